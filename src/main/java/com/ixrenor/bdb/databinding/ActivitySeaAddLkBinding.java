/*
 * Binds the activity_sea_add_lk layout, a LinearLayout root holding an AppCompatEditText, a
 * RecyclerView, a SmartRefreshLayout, an ImageView, a TextView and several LinearLayouts, each
 * exposed as a final field. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up nine ids in a fixed order and throws at the first one not found. Only a fully
 * resolved tree yields an instance, so every public field is non-null. The root is cast rather
 * than looked up.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xingzhigaoqingdittu.zuoshou.R;

public final class ActivitySeaAddLkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final SmartRefreshLayout addressRefreshLayout;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final ImageView imgBacks;

  @NonNull
  public final LinearLayout linVisibleTitle;

  @NonNull
  public final LinearLayout llNotSearchInfo;

  @NonNull
  public final LinearLayout llSearchResultContainer;

  @NonNull
  public final TextView tvSearchs;

  /**
   * Arguments arrive in bind's lookup order; adLayout has to be supplied but no field is set from
   * it.
   */
  private ActivitySeaAddLkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull RecyclerView addressRecycler, @NonNull SmartRefreshLayout addressRefreshLayout,
      @NonNull AppCompatEditText etAddress, @NonNull ImageView imgBacks,
      @NonNull LinearLayout linVisibleTitle, @NonNull LinearLayout llNotSearchInfo,
      @NonNull LinearLayout llSearchResultContainer, @NonNull TextView tvSearchs) {
    this.rootView = rootView;
    this.addressRecycler = addressRecycler;
    this.addressRefreshLayout = addressRefreshLayout;
    this.etAddress = etAddress;
    this.imgBacks = imgBacks;
    this.linVisibleTitle = linVisibleTitle;
    this.llNotSearchInfo = llNotSearchInfo;
    this.llSearchResultContainer = llSearchResultContainer;
    this.tvSearchs = tvSearchs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySeaAddLkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeaAddLkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sea_add_lk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeaAddLkBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can still read the last id
    // tried.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one, adLayout before addressRecycler and so on.
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.addressRecycler;
      RecyclerView addressRecycler = rootView.findViewById(id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.addressRefreshLayout;
      SmartRefreshLayout addressRefreshLayout = rootView.findViewById(id);
      if (addressRefreshLayout == null) {
        break missingId;
      }

      id = R.id.etAddress;
      AppCompatEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.imgBacks;
      ImageView imgBacks = rootView.findViewById(id);
      if (imgBacks == null) {
        break missingId;
      }

      id = R.id.linVisibleTitle;
      LinearLayout linVisibleTitle = rootView.findViewById(id);
      if (linVisibleTitle == null) {
        break missingId;
      }

      id = R.id.llNotSearchInfo;
      LinearLayout llNotSearchInfo = rootView.findViewById(id);
      if (llNotSearchInfo == null) {
        break missingId;
      }

      id = R.id.llSearchResultContainer;
      LinearLayout llSearchResultContainer = rootView.findViewById(id);
      if (llSearchResultContainer == null) {
        break missingId;
      }

      id = R.id.tvSearchs;
      TextView tvSearchs = rootView.findViewById(id);
      if (tvSearchs == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all nine ids were found.
      return new ActivitySeaAddLkBinding((LinearLayout) rootView, adLayout, addressRecycler,
          addressRefreshLayout, etAddress, imgBacks, linVisibleTitle, llNotSearchInfo,
          llSearchResultContainer, tvSearchs);
    }
    // getResourceName turns the numeric id into its full resource name, and concat appends it to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
