/*
 * Inflates the item_search_address_result layout and, through bind, requires its ivRoute, tvSub
 * and tvTitle views to exist before returning a binding whose getRoot gives the LinearLayout root.
 * A missing view makes bind throw NullPointerException with the id's resource name.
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

public final class ItemSearchAddressResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Arguments are positional and must follow the order used in bind.
   */
  private ItemSearchAddressResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoute, @NonNull TextView tvSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAddressResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAddressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item's own root, while a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_search_address_result, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAddressResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first. For example, when tvSub is absent, the block exits with id
    // equal to R.id.tvSub after ivRoute was found.
    missingId: {
      id = R.id.ivRoute;
      ImageView ivRoute = rootView.findViewById(id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemSearchAddressResultBinding((LinearLayout) rootView, ivRoute, tvSub, tvTitle);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
