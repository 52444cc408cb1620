/*
 * Gives typed access to the address-details screen: its map view, zoom and map-type controls,
 * return and route controls, and the text views for address, city, coordinates and other labels.
 * inflate builds the view tree and bind resolves sixteen child IDs in a fixed order, throwing with
 * the resource name of the first one missing. A layout edit that drops any of these IDs therefore
 * fails at bind time rather than later as a null view. getRoot returns the outer LinearLayout.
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

import com.amap.api.maps.MapView;
import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * A view binding for {@link ActivityAddressDetailsBinding} instances.
 */
public final class ActivityAddressDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapAdd;

  @NonNull
  public final ImageView ivMapMin;

  /**
   * Held as a LinearLayout, the type bind assigns the view under this ID to.
   */
  @NonNull
  public final LinearLayout ivMapType;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Held as a TextView, matching the lookup in bind.
   */
  @NonNull
  public final TextView ivRoute;

  /**
   * Filled from the view whose ID is mMapView, so the field name and the layout ID differ.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvPay;

  /**
   * adLayout, airPressureLayout, contentLayout and llMapButtonLayout are passed in but not
   * assigned to fields, so callers cannot reach them through this binding.
   */
  private ActivityAddressDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout airPressureLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivMapAdd, @NonNull ImageView ivMapMin, @NonNull LinearLayout ivMapType,
      @NonNull ImageView ivReturn, @NonNull TextView ivRoute,
      @NonNull LinearLayout llMapButtonLayout, @NonNull MapView mapView,
      @NonNull TextView tvAddress, @NonNull TextView tvCity, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvMapNo, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ivMapAdd = ivMapAdd;
    this.ivMapMin = ivMapMin;
    this.ivMapType = ivMapType;
    this.ivReturn = ivReturn;
    this.ivRoute = ivRoute;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvMapNo = tvMapNo;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the return value is the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break out of this labeled block leaves it holding
    // the ID of the first view not found.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.airPressureLayout;
      LinearLayout airPressureLayout = rootView.findViewById(id);
      if (airPressureLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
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

      id = R.id.ivMapType;
      LinearLayout ivMapType = rootView.findViewById(id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivRoute;
      TextView ivRoute = rootView.findViewById(id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.llMapButtonLayout;
      LinearLayout llMapButtonLayout = rootView.findViewById(id);
      if (llMapButtonLayout == null) {
        break missingId;
      }

      // The lookup uses mMapView while the field is mapView; renaming either side in the layout or
      // here must keep the other in step.
      id = R.id.mMapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Arguments must follow the constructor's
      // parameter order exactly, because many parameters share a type and a swapped pair would
      // still compile.
      return new ActivityAddressDetailsBinding((LinearLayout) rootView, adLayout, airPressureLayout,
          contentLayout, ivMapAdd, ivMapMin, ivMapType, ivReturn, ivRoute, llMapButtonLayout,
          mapView, tvAddress, tvCity, tvLatitude, tvLongitude, tvMapNo, tvPay);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
