/*
 * Wraps the fragment_nmea layout so callers reach its views through typed fields instead of
 * repeated lookups. inflate builds the view tree from the layout, optionally adds it to a parent,
 * and passes it to bind. bind looks up each required id in turn and either builds the binding or
 * throws, naming the first id it could not find. The returned object holds no other state; getRoot
 * gives back the tree's top view.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

public final class FragmentNmeaBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to LinearLayout, so the layout's outermost element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMenu1;

  @NonNull
  public final LinearLayout llMenu2;

  @NonNull
  public final LinearLayout llMenu3;

  @NonNull
  public final LinearLayout llMenu4;

  @NonNull
  public final LinearLayout llPayVipTip;

  @NonNull
  public final TextView notLocationTip;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNmeaText;

  @NonNull
  public final TextView tvStopUpdate;

  /**
   * Parameters are positional and many share the LinearLayout or TextView type, so their order
   * must match the call in bind exactly. A swap still compiles but wires the wrong view to a
   * field.
   */
  private FragmentNmeaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMenu1,
      @NonNull LinearLayout llMenu2, @NonNull LinearLayout llMenu3, @NonNull LinearLayout llMenu4,
      @NonNull LinearLayout llMenuLayout, @NonNull LinearLayout llPayVipTip,
      @NonNull TextView notLocationTip, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout titleRoot,
      @NonNull TextView tvClear, @NonNull TextView tvNmeaText, @NonNull TextView tvStopUpdate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.llMenu3 = llMenu3;
    this.llMenu4 = llMenu4;
    this.llPayVipTip = llPayVipTip;
    this.notLocationTip = notLocationTip;
    this.scrollView = scrollView;
    this.tvClear = tvClear;
    this.tvNmeaText = tvNmeaText;
    this.tvStopUpdate = tvStopUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNmeaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNmeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the call returns the
    // inflated root rather than the parent. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_nmea, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNmeaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed. For
    // example, a layout without tvClear exits with id equal to R.id.tvClear after the nine earlier
    // lookups succeeded.
    missingId: {
      id = R.id.llMenu1;
      // findViewById searches rootView and all its descendants. Its result is cast to this local's
      // type, so an element of a different type throws ClassCastException instead of yielding
      // null.
      LinearLayout llMenu1 = rootView.findViewById(id);
      if (llMenu1 == null) {
        break missingId;
      }

      id = R.id.llMenu2;
      LinearLayout llMenu2 = rootView.findViewById(id);
      if (llMenu2 == null) {
        break missingId;
      }

      id = R.id.llMenu3;
      LinearLayout llMenu3 = rootView.findViewById(id);
      if (llMenu3 == null) {
        break missingId;
      }

      id = R.id.llMenu4;
      LinearLayout llMenu4 = rootView.findViewById(id);
      if (llMenu4 == null) {
        break missingId;
      }

      id = R.id.llMenuLayout;
      LinearLayout llMenuLayout = rootView.findViewById(id);
      if (llMenuLayout == null) {
        break missingId;
      }

      id = R.id.llPayVipTip;
      LinearLayout llPayVipTip = rootView.findViewById(id);
      if (llPayVipTip == null) {
        break missingId;
      }

      id = R.id.notLocationTip;
      TextView notLocationTip = rootView.findViewById(id);
      if (notLocationTip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      RelativeLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvNmeaText;
      TextView tvNmeaText = rootView.findViewById(id);
      if (tvNmeaText == null) {
        break missingId;
      }

      id = R.id.tvStopUpdate;
      TextView tvStopUpdate = rootView.findViewById(id);
      if (tvStopUpdate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new FragmentNmeaBinding((LinearLayout) rootView, llMenu1, llMenu2, llMenu3, llMenu4,
          llMenuLayout, llPayVipTip, notLocationTip, scrollView, titleRoot, tvClear, tvNmeaText,
          tvStopUpdate, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/tvClear for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
