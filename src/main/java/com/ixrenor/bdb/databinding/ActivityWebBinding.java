/*
 * Wraps activity_web, whose root must be a RelativeLayout, and exposes four of its descendants
 * under names that differ from their ids. bind resolves adLayout, ivReturn, llTitleContainer,
 * tvTitle and webview in that order. It leaves the labeled block at the first absent one and
 * throws with that id's resource name. An instance is built only when all five exist, so every
 * public field is non-null.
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

public final class ActivityWebBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of most sibling bindings, so getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView returnIcon;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleText;

  /**
   * The view with id webview must be a LinearLayout, because findViewById's generic result is cast
   * on assignment in bind; any other type throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout webViewContainer;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ImageView returnIcon, @NonNull LinearLayout titleContainer,
      @NonNull TextView titleText, @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.returnIcon = returnIcon;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is neither attached nor
    // given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView returnIcon = rootView.findViewById(id);
      if (returnIcon == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tvTitle and webview reports tvTitle.
      id = R.id.webview;
      LinearLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebBinding((RelativeLayout) rootView, adLayout, returnIcon, titleContainer,
          titleText, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
