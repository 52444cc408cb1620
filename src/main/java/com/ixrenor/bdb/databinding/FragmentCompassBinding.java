/*
 * Inflates or wraps the fragment_compass layout, whose root is a LinearLayout. It gives callers
 * typed, non-null access to a CompassView, coordinate and direction text views, a return image and
 * a location row. The inflate overloads build the view tree and then call bind, which looks up
 * fifteen views one after another. bind builds the binding only when every lookup succeeds;
 * otherwise it throws an exception that names the first missing view. getRoot hands back the root
 * so that the owning screen can show it.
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

import com.ixrenor.bdb.view.CompassView;
import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * A view binding class for the layout "fragment_compass.xml".
 */
public final class FragmentCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve public fields from here down are final, assigned once in the constructor and
   * non-null after a successful bind, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llLocation;

  /**
   * Because the field is typed as CompassView, the view with id mCompassView must be of that class
   * or a subclass. Otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final CompassView mCompassView;

  @NonNull
  public final TextView notLocationTip;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLatitudeTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvLongitudeTitle;

  /**
   * The parameters follow bind's lookup order, and the return in bind passes them positionally.
   * Many of them share the type TextView or LinearLayout, so reordering parameters without
   * reordering the call still compiles but silently swaps views.
   */
  private FragmentCompassBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLocation,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llBottomButton,
      @NonNull LinearLayout llLocation, @NonNull CompassView mCompassView,
      @NonNull TextView notLocationTip, @NonNull LinearLayout rootLayout, @NonNull TextView tvAngle,
      @NonNull TextView tvDirection, @NonNull TextView tvLatitude,
      @NonNull TextView tvLatitudeTitle, @NonNull TextView tvLocation, @NonNull TextView tvLock,
      @NonNull TextView tvLongitude, @NonNull TextView tvLongitudeTitle) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.llLocation = llLocation;
    this.mCompassView = mCompassView;
    this.notLocationTip = notLocationTip;
    this.tvAngle = tvAngle;
    this.tvDirection = tvDirection;
    this.tvLatitude = tvLatitude;
    this.tvLatitudeTitle = tvLatitudeTitle;
    this.tvLocation = tvLocation;
    this.tvLock = tvLock;
    this.tvLongitude = tvLongitude;
    this.tvLongitudeTitle = tvLongitudeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no parent-supplied layout params,
    // which suits a caller that attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so bind
    // receives the expected LinearLayout even when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and in that case parent must not be
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompassBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen views are required and checked in declaration order. Because id is assigned before
    // each null check, the first absent view stops the search, and its id is the one reported.
    // Reordering these steps changes which view the error names when several are missing.
    missingId: {
      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.llBottomButton;
      LinearLayout llBottomButton = rootView.findViewById(id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.mCompassView;
      CompassView mCompassView = rootView.findViewById(id);
      if (mCompassView == null) {
        break missingId;
      }

      id = R.id.notLocationTip;
      TextView notLocationTip = rootView.findViewById(id);
      if (notLocationTip == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvAngle;
      TextView tvAngle = rootView.findViewById(id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLatitudeTitle;
      TextView tvLatitudeTitle = rootView.findViewById(id);
      if (tvLatitudeTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvLongitudeTitle;
      TextView tvLongitudeTitle = rootView.findViewById(id);
      if (tvLongitudeTitle == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed and throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentCompassBinding((LinearLayout) rootView, ivLocation, ivReturn,
          llBottomButton, llLocation, mCompassView, notLocationTip, rootLayout, tvAngle, tvDirection,
          tvLatitude, tvLatitudeTitle, tvLocation, tvLock, tvLongitude, tvLongitudeTitle);
    }
    // If tvLock and tvLongitude are both absent, the check for tvLock comes first, so id holds
    // R.id.tvLock and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
