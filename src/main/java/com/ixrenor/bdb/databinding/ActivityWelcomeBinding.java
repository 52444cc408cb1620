/*
 * Wraps activity_welcome, rooted in a ConstraintLayout, and keeps all four views that bind
 * resolves, each under a field name that differs from its id. Unlike the other bindings here, it
 * makes no adLayout lookup. bind requires adsRl, ivIcon, skipView and tvName in that order and
 * throws NullPointerException naming the first one absent.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.adsRl, which must be a RelativeLayout because findViewById's result is cast
   * on assignment.
   */
  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Resolved from R.id.skipView, which must be a TextView.
   */
  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView nameText;

  /**
   * Arguments arrive in bind's lookup order and map one to one onto fields.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adsLayout, @NonNull ImageView iconImage, @NonNull TextView skipText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.iconImage = iconImage;
    this.skipText = skipText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adsRl;
      RelativeLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.skipView;
      TextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, adsLayout, iconImage, skipText,
          nameText);
    }
    // id holds the lookup that failed; for example, a layout without skipView produces a message
    // ending in id/skipView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
