/*
 * Inflates or wraps the dialog_satellite_type_filtrate layout and exposes its RecyclerView and two
 * text views as public fields next to a LinearLayout root. Both inflate overloads inflate detached
 * and then call bind, which finds the three views in a fixed order. It returns a binding only when
 * all three are present; otherwise it throws an exception naming the first view it failed to find.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * A view binding class for the layout "dialog_satellite_type_filtrate.xml".
 */
public final class DialogSatelliteTypeFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the two text-view fields below are final and set only by the constructor, so
   * after bind succeeds they are never null.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogSatelliteTypeFiltrateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSatelliteTypeFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSatelliteTypeFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_satellite_type_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSatelliteTypeFiltrateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order mRecyclerView, tvCancel, tvConfirm and stop at the first absent
    // view, whose id is left in id for the error message.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout. Any other view type throws
      // ClassCastException, and this only happens after all three lookups have passed.
      return new DialogSatelliteTypeFiltrateBinding((LinearLayout) rootView, mRecyclerView,
          tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
