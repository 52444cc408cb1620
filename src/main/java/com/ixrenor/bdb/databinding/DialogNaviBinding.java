/*
 * Wraps the dialog_navi layout, whose root must be a LinearLayout, after checking that a close
 * image and three text views exist under that root. Both inflate overloads create the view tree
 * and then call bind, which runs every lookup and either builds the binding or throws an exception
 * naming the first view it could not find; getRoot returns the root view.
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
 * A view binding class for the layout "dialog_navi.xml".
 */
public final class DialogNaviBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogNaviBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAmap, @NonNull TextView tvBaidu, @NonNull TextView tvTencent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. A given parent still supplies layout params, and the addView below does the
    // attaching, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNaviBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its null test, so a break leaves id naming the missing view. For
    // example, if tvBaidu is absent, ivClose and tvAmap pass, id holds R.id.tvBaidu, and the
    // message names that resource.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAmap;
      TextView tvAmap = rootView.findViewById(id);
      if (tvAmap == null) {
        break missingId;
      }

      id = R.id.tvBaidu;
      TextView tvBaidu = rootView.findViewById(id);
      if (tvBaidu == null) {
        break missingId;
      }

      id = R.id.tvTencent;
      TextView tvTencent = rootView.findViewById(id);
      if (tvTencent == null) {
        break missingId;
      }

      return new DialogNaviBinding((LinearLayout) rootView, ivClose, tvAmap, tvBaidu, tvTencent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
