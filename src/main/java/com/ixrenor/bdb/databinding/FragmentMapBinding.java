/*
 * Binds the map-screen layout, rooted in a ConstraintLayout, to typed fields: a TextureMapView,
 * several ImageViews and LinearLayouts, and a set of TextViews. Both inflate overloads delegate to
 * bind, which checks thirty ids in a fixed order and throws on the first one that is absent.
 * Twenty-three of those views become fields. The other seven must still be present, but callers
 * can reach them only through getRoot. Nothing here calls methods on the map view; any setup is
 * left to whoever holds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * Its root is a ConstraintLayout, so getRoot returns that type and bind casts to it.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compass;

  @NonNull
  public final ImageView ivMapAdd;

  @NonNull
  public final ImageView ivMapMin;

  @NonNull
  public final LinearLayout ivMapType;

  @NonNull
  public final ImageView ivRestartLocation;

  @NonNull
  public final LinearLayout llAccuracy;

  @NonNull
  public final LinearLayout llMenu1;

  @NonNull
  public final LinearLayout llMenu2;

  @NonNull
  public final LinearLayout llMenu3;

  /**
   * Stored as found; the binding calls none of its methods, so setup and lifecycle calls are left
   * to the caller.
   */
  @NonNull
  public final TextureMapView mMapView;

  @NonNull
  public final ImageView searchLayout;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAirPressure;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvMeasurement;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final View viewSpace;

  /**
   * Takes thirty-one views but keeps twenty-four, including the root. llAirPressure, llAltitude,
   * llCity, llContent, llContentLayout, llMenu4 and llMenuLayout are dropped once bind has proved
   * they exist. Argument order must match the call in bind exactly, because most neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView compass,
      @NonNull ImageView ivMapAdd, @NonNull ImageView ivMapMin, @NonNull LinearLayout ivMapType,
      @NonNull ImageView ivRestartLocation, @NonNull LinearLayout llAccuracy,
      @NonNull LinearLayout llAirPressure, @NonNull LinearLayout llAltitude,
      @NonNull LinearLayout llCity, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llMenu1,
      @NonNull LinearLayout llMenu2, @NonNull LinearLayout llMenu3, @NonNull LinearLayout llMenu4,
      @NonNull LinearLayout llMenuLayout, @NonNull TextureMapView mMapView,
      @NonNull ImageView searchLayout, @NonNull TextView tvAccuracy,
      @NonNull TextView tvAirPressure, @NonNull TextView tvAltitude, @NonNull TextView tvCity,
      @NonNull TextView tvLatitude, @NonNull TextView tvLocationAddress,
      @NonNull TextView tvLongitude, @NonNull TextView tvMapNo, @NonNull TextView tvMeasurement,
      @NonNull TextView tvTemperature, @NonNull TextView tvWindDirection,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.compass = compass;
    this.ivMapAdd = ivMapAdd;
    this.ivMapMin = ivMapMin;
    this.ivMapType = ivMapType;
    this.ivRestartLocation = ivRestartLocation;
    this.llAccuracy = llAccuracy;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.llMenu3 = llMenu3;
    this.mMapView = mMapView;
    this.searchLayout = searchLayout;
    this.tvAccuracy = tvAccuracy;
    this.tvAirPressure = tvAirPressure;
    this.tvAltitude = tvAltitude;
    this.tvCity = tvCity;
    this.tvLatitude = tvLatitude;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLongitude = tvLongitude;
    this.tvMapNo = tvMapNo;
    this.tvMeasurement = tvMeasurement;
    this.tvTemperature = tvTemperature;
    this.tvWindDirection = tvWindDirection;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the root as the ConstraintLayout it was cast to in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams, attaching happens after inflation, and attachToParent
   * set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole subtree from rootView, and the first null jumps past the return
   * to the shared throw.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if the layout lacked both llMenu4 and viewSpace, the error
    // would name llMenu4.
    missingId: {
      id = R.id.compass;
      ImageView compass = rootView.findViewById(id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.ivMapAdd;
      ImageView ivMapAdd = rootView.findViewById(id);
      if (ivMapAdd == null) {
        break missingId;
      }

      id = R.id.ivMapMin;
      ImageView ivMapMin = rootView.findViewById(id);
      if (ivMapMin == null) {
        break missingId;
      }

      // The assignment is the type check: a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      id = R.id.ivMapType;
      LinearLayout ivMapType = rootView.findViewById(id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivRestartLocation;
      ImageView ivRestartLocation = rootView.findViewById(id);
      if (ivRestartLocation == null) {
        break missingId;
      }

      id = R.id.llAccuracy;
      LinearLayout llAccuracy = rootView.findViewById(id);
      if (llAccuracy == null) {
        break missingId;
      }

      // The five ids from llAirPressure to llContentLayout are checked but not kept. In the
      // constructor's argument list they sit between llAccuracy and llMenu1, so inserting an
      // argument here shifts every later one.
      id = R.id.llAirPressure;
      LinearLayout llAirPressure = rootView.findViewById(id);
      if (llAirPressure == null) {
        break missingId;
      }

      id = R.id.llAltitude;
      LinearLayout llAltitude = rootView.findViewById(id);
      if (llAltitude == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = rootView.findViewById(id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.llMenu1;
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

      // llMenu4 is required here even though, unlike llMenu1 to llMenu3, it gets no field, so
      // removing it from the layout still makes bind fail.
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

      // Typed TextureMapView, so a layout that declares another map view class under mMapView
      // throws ClassCastException at this assignment.
      id = R.id.mMapView;
      TextureMapView mMapView = rootView.findViewById(id);
      if (mMapView == null) {
        break missingId;
      }

      // searchLayout is typed ImageView, so the layout must declare an ImageView or a subclass
      // under this id.
      id = R.id.searchLayout;
      ImageView searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAirPressure;
      TextView tvAirPressure = rootView.findViewById(id);
      if (tvAirPressure == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView tvAltitude = rootView.findViewById(id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress;
      TextView tvLocationAddress = rootView.findViewById(id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvMapNo;
      TextView tvMapNo = rootView.findViewById(id);
      if (tvMapNo == null) {
        break missingId;
      }

      id = R.id.tvMeasurement;
      TextView tvMeasurement = rootView.findViewById(id);
      if (tvMeasurement == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvWindDirection;
      TextView tvWindDirection = rootView.findViewById(id);
      if (tvWindDirection == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      // Typed View, so any view type satisfies this id. Only its absence fails.
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after all thirty lookups, so a wrong root type
      // shows up only when every id is present.
      return new FragmentMapBinding((ConstraintLayout) rootView, compass, ivMapAdd, ivMapMin,
          ivMapType, ivRestartLocation, llAccuracy, llAirPressure, llAltitude, llCity, llContent,
          llContentLayout, llMenu1, llMenu2, llMenu3, llMenu4, llMenuLayout, mMapView, searchLayout,
          tvAccuracy, tvAirPressure, tvAltitude, tvCity, tvLatitude, tvLocationAddress, tvLongitude,
          tvMapNo, tvMeasurement, tvTemperature, tvWindDirection, viewSpace);
    }
    // The message carries the full resource name; for example, it ends in id/viewSpace when only
    // that view is absent. Callers receive a NullPointerException, not a cast or resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
