/*
 * Binds activity_search_address, whose root must be a LinearLayout. It exposes five of the
 * layout's views, while bind also requires four more ids that it resolves but does not keep. The
 * inflate overloads build the view tree and pass it to bind. bind resolves nine ids in sequence
 * and throws on the first absent one, so a returned binding always has all its fields set.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * Binding for R.layout.activity_search_address. Field names differ from their ids: emptyLayout is
 * R.id.empty, addressInput is R.id.etAddress, searchIcon is R.id.ivSearchAddress, recyclerView is
 * R.id.mRecyclerView and hintText is R.id.tvHint.
 */
public final class ActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView hintText;

  /**
   * Receives all nine resolved views in bind's lookup order; adLayout, ivReturn, llReturn and
   * searchLayout reach no field, and ivSearchAddress is stored as searchIcon.
   */
  private ActivitySearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull LinearLayout emptyLayout,
      @NonNull EditText addressInput, @NonNull ImageView ivReturn,
      @NonNull ImageView ivSearchAddress, @NonNull LinearLayout llReturn,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.addressInput = addressInput;
    this.searchIcon = ivSearchAddress;
    this.recyclerView = recyclerView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    // Only here is the view attached, because inflate was told not to attach it, so the root is
    // added exactly once. A null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      // ivReturn, llReturn and searchLayout are still required: if any of them is missing the
      // whole bind fails, even though the binding keeps none of them.
      id = R.id.ivReturn;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivSearchAddress;
      ImageView ivSearchAddress = rootView.findViewById(id);
      if (ivSearchAddress == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = rootView.findViewById(id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      return new ActivitySearchAddressBinding((LinearLayout) rootView, adLayout, emptyLayout,
          addressInput, ivReturn, ivSearchAddress, llReturn, recyclerView, searchLayout, hintText);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a layout
    // lacking tvHint gives a message ending in id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
