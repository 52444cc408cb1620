/*
 * Wraps adapter_internall_list, whose root must be a RelativeLayout, and exposes only that root.
 * bind resolves iv_icon, ivVipFlag, relSetWidth and tv_name, throwing on the first one absent, but
 * the constructor stores none of them.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

public final class AdapterInternallListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rootLayout is the same object as rootView, because bind passes the root twice.
   */
  private AdapterInternallListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView vipFlag, @NonNull LinearLayout relSetWidth,
      @NonNull RelativeLayout rootLayout, @NonNull TextView name) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInternallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_internall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternallListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids mix underscore and camel-case forms, and each must match the layout exactly or bind
      // throws.
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      id = R.id.relSetWidth;
      LinearLayout relSetWidth = rootView.findViewById(id);
      if (relSetWidth == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it needs no lookup or null check. If the root is
      // not a RelativeLayout, this cast throws ClassCastException before tv_name is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new AdapterInternallListBinding((RelativeLayout) rootView, icon, vipFlag, relSetWidth,
          rootLayout, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
