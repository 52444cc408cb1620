/*
 * Wraps an inflated home-screen layout, whose root must be a RelativeLayout, and exposes its child
 * views as final fields so callers skip repeated findViewById lookups. Both inflate overloads lead
 * into bind, which looks up every required id once, in a fixed order, and either builds the
 * binding or throws on the first absent id. The constructor only copies references, so all
 * checking lives in bind. Once built, a binding holds non-null views for as long as it is kept.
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

import com.ixrenor.bdb.view.CompassSatelliteView;
import com.ixrenor.bdb.view.ProgressView;
import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * Holds references only and never reads or writes view state, so text, visibility and listeners
 * are set by callers through the public fields.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llLowVersionSatelliteCountLayout;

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

  /**
   * A project view class that bind casts to, so the layout must declare this exact class or a
   * subclass under its id.
   */
  @NonNull
  public final CompassSatelliteView compassRadarView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView notLocationTip;

  @NonNull
  public final LinearLayout satelliteSignalIntensity;

  @NonNull
  public final LinearLayout satelliteStateLayout;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvAltitudeMSL;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionAccuracy;

  @NonNull
  public final TextView tvHVAccuracy;

  @NonNull
  public final TextView tvHVDOP;

  @NonNull
  public final TextView tvInvisibleMarker;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvLowVersionSatelliteCount;

  @NonNull
  public final TextView tvLowVersionSatelliteVisible;

  @NonNull
  public final TextView tvPDOP;

  @NonNull
  public final TextView tvSatelliteCount;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedAccuracy;

  @NonNull
  public final TextView tvTTFF;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView visibilityMarker;

  /**
   * Takes more views than it keeps. llMenuLayout, rootLayout and titleLayout are required
   * by bind but get no field, so callers must find them under getRoot(). Argument order must match
   * the call in bind exactly, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFiltrate,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llLowVersionSatelliteCountLayout,
      @NonNull LinearLayout llMenu1, @NonNull LinearLayout llMenu2, @NonNull LinearLayout llMenu3,
      @NonNull LinearLayout llMenu4, @NonNull LinearLayout llMenuLayout,
      @NonNull LinearLayout llPayVipTip, @NonNull CompassSatelliteView compassRadarView,
      @NonNull ProgressView progressView, @NonNull TextView notLocationTip,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout satelliteSignalIntensity,
      @NonNull LinearLayout satelliteStateLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAltitude, @NonNull TextView tvAltitudeMSL, @NonNull TextView tvDirection,
      @NonNull TextView tvDirectionAccuracy, @NonNull TextView tvHVAccuracy,
      @NonNull TextView tvHVDOP, @NonNull TextView tvInvisibleMarker, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvLowVersionSatelliteCount,
      @NonNull TextView tvLowVersionSatelliteVisible, @NonNull TextView tvPDOP,
      @NonNull TextView tvSatelliteCount, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedAccuracy, @NonNull TextView tvTTFF, @NonNull TextView tvTime,
      @NonNull TextView visibilityMarker) {
    this.rootView = rootView;
    this.ivFiltrate = ivFiltrate;
    this.ivSetting = ivSetting;
    this.llLowVersionSatelliteCountLayout = llLowVersionSatelliteCountLayout;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.llMenu3 = llMenu3;
    this.llMenu4 = llMenu4;
    this.llPayVipTip = llPayVipTip;
    this.compassRadarView = compassRadarView;
    this.progressView = progressView;
    this.notLocationTip = notLocationTip;
    this.satelliteSignalIntensity = satelliteSignalIntensity;
    this.satelliteStateLayout = satelliteStateLayout;
    this.tvAltitude = tvAltitude;
    this.tvAltitudeMSL = tvAltitudeMSL;
    this.tvDirection = tvDirection;
    this.tvDirectionAccuracy = tvDirectionAccuracy;
    this.tvHVAccuracy = tvHVAccuracy;
    this.tvHVDOP = tvHVDOP;
    this.tvInvisibleMarker = tvInvisibleMarker;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvLowVersionSatelliteCount = tvLowVersionSatelliteCount;
    this.tvLowVersionSatelliteVisible = tvLowVersionSatelliteVisible;
    this.tvPDOP = tvPDOP;
    this.tvSatelliteCount = tvSatelliteCount;
    this.tvSpeed = tvSpeed;
    this.tvSpeedAccuracy = tvSpeedAccuracy;
    this.tvTTFF = tvTTFF;
    this.tvTime = tvTime;
    this.visibilityMarker = visibilityMarker;
  }

  /**
   * Returns the same view that bind received, already cast when the binding was built, so repeated
   * calls never search the tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the root gets no LayoutParams
   * from a container and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching because LayoutInflater.inflate returns the parent,
   * not the layout's root, when asked to attach, and bind would then search and cast the wrong
   * view. Passing the parent still gives the root LayoutParams that suit that container before the
   * optional addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, or addView throws
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, not only one produced by inflate. The
   * view itself must be a RelativeLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after any break, the code below the block
    // knows which view was missing.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, so every null
    // check shares one error path. Checks run top to bottom: if both llMenu3 and tvTime are
    // absent, the exception names llMenu3 and tvTime is never searched.
    missingId: {
      id = R.id.ivFiltrate;
      // findViewById searches rootView and its descendants. A view found under this id but of
      // another type fails the assignment with ClassCastException before the null check runs.
      ImageView ivFiltrate = rootView.findViewById(id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llLowVersionSatelliteCountLayout;
      LinearLayout llLowVersionSatelliteCountLayout = rootView.findViewById(id);
      if (llLowVersionSatelliteCountLayout == null) {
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

      // The id carries an m prefix that the field lacks, so the lookup must use the id as declared
      // in the layout while the field keeps its shorter name.
      id = R.id.mCompassRadarView;
      CompassSatelliteView compassRadarView = rootView.findViewById(id);
      if (compassRadarView == null) {
        break missingId;
      }

      // Same pattern as above: the field progressView is filled from the id mProgressView.
      id = R.id.mProgressView;
      ProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.notLocationTip;
      TextView notLocationTip = rootView.findViewById(id);
      if (notLocationTip == null) {
        break missingId;
      }

      // This must be a LinearLayout inside the tree. The root itself is cast to RelativeLayout at
      // the end, and neither class extends the other, so the root cannot also satisfy this lookup.
      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.satelliteSignalIntensity;
      LinearLayout satelliteSignalIntensity = rootView.findViewById(id);
      if (satelliteSignalIntensity == null) {
        break missingId;
      }

      id = R.id.satelliteStateLayout;
      LinearLayout satelliteStateLayout = rootView.findViewById(id);
      if (satelliteStateLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView tvAltitude = rootView.findViewById(id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvAltitudeMSL;
      TextView tvAltitudeMSL = rootView.findViewById(id);
      if (tvAltitudeMSL == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvDirectionAccuracy;
      TextView tvDirectionAccuracy = rootView.findViewById(id);
      if (tvDirectionAccuracy == null) {
        break missingId;
      }

      id = R.id.tvHVAccuracy;
      TextView tvHVAccuracy = rootView.findViewById(id);
      if (tvHVAccuracy == null) {
        break missingId;
      }

      id = R.id.tvHVDOP;
      TextView tvHVDOP = rootView.findViewById(id);
      if (tvHVDOP == null) {
        break missingId;
      }

      id = R.id.tvInvisibleMarker;
      TextView tvInvisibleMarker = rootView.findViewById(id);
      if (tvInvisibleMarker == null) {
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

      id = R.id.tvLowVersionSatelliteCount;
      TextView tvLowVersionSatelliteCount = rootView.findViewById(id);
      if (tvLowVersionSatelliteCount == null) {
        break missingId;
      }

      id = R.id.tvLowVersionSatelliteVisible;
      TextView tvLowVersionSatelliteVisible = rootView.findViewById(id);
      if (tvLowVersionSatelliteVisible == null) {
        break missingId;
      }

      id = R.id.tvPDOP;
      TextView tvPDOP = rootView.findViewById(id);
      if (tvPDOP == null) {
        break missingId;
      }

      id = R.id.tvSatelliteCount;
      TextView tvSatelliteCount = rootView.findViewById(id);
      if (tvSatelliteCount == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedAccuracy;
      TextView tvSpeedAccuracy = rootView.findViewById(id);
      if (tvSpeedAccuracy == null) {
        break missingId;
      }

      id = R.id.tvTTFF;
      TextView tvTTFF = rootView.findViewById(id);
      if (tvTTFF == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.visibilityMarker;
      TextView visibilityMarker = rootView.findViewById(id);
      if (visibilityMarker == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error. Arguments follow the constructor's
      // order, including the three views that get no field.
      return new FragmentHomeBinding((RelativeLayout) rootView, ivFiltrate, ivSetting,
          llLowVersionSatelliteCountLayout, llMenu1, llMenu2, llMenu3, llMenu4, llMenuLayout,
          llPayVipTip, compassRadarView, progressView, notLocationTip, rootLayout,
          satelliteSignalIntensity, satelliteStateLayout, titleLayout, tvAltitude, tvAltitudeMSL,
          tvDirection, tvDirectionAccuracy, tvHVAccuracy, tvHVDOP, tvInvisibleMarker, tvLatitude,
          tvLongitude, tvLowVersionSatelliteCount, tvLowVersionSatelliteVisible, tvPDOP,
          tvSatelliteCount, tvSpeed, tvSpeedAccuracy, tvTTFF, tvTime, visibilityMarker);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tvTime gives
    // a message ending in id/tvTime. The NullPointerException here signals a missing view, not a
    // null argument, so code that catches it should read the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
