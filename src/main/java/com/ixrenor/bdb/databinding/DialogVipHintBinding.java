/*
 * Inflates or wraps the dialog_vip_hint layout, whose root must be a LinearLayout, after
 * confirming that three text views and a close image are present. The inflate overloads create the
 * tree and pass it to bind. bind either returns a binding that exposes the root through getRoot or
 * throws an exception naming the first view it could not find.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * A view binding class for the layout "dialog_vip_hint.xml".
 */
public final class DialogVipHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogVipHintBinding(@NonNull LinearLayout rootView, @NonNull TextView alg342,
      @NonNull TextView algin3, @NonNull ImageView imgClose, @NonNull TextView tvClickYes) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. Attaching
    // happens only through addView, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipHintBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order alg342, algin3, imgClose, tvClickYes. If imgClose is
    // absent, the two text views pass, id becomes R.id.imgClose, and the thrown message ends with
    // that resource's name.
    missingId: {
      id = R.id.alg342;
      TextView alg342 = rootView.findViewById(id);
      if (alg342 == null) {
        break missingId;
      }

      id = R.id.algin3;
      TextView algin3 = rootView.findViewById(id);
      if (algin3 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvClickYes;
      TextView tvClickYes = rootView.findViewById(id);
      if (tvClickYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // four views were found.
      return new DialogVipHintBinding((LinearLayout) rootView, alg342, algin3, imgClose,
          tvClickYes);
    }
    // The lookup failure surfaces as a NullPointerException carrying the resolved resource name,
    // not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
