/*
 * Inflates or wraps the fragment_discover_vista layout, whose root is a RelativeLayout. It exposes
 * two clickable images, a title text and a LinearLayout container as public fields. The inflate
 * overloads create the tree detached, attach it on request and then call bind. bind checks six
 * views in order and throws an exception naming the first one it cannot find. The title field is
 * filled from the view whose id is tvTitles.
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

/**
 * A view binding class for the layout "fragment_discover_vista.xml".
 */
public final class FragmentDiscoverVistaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLeftClick;

  @NonNull
  public final ImageView imgRightClick;

  /**
   * This field holds the TextView looked up under id tvTitles, so code that uses titleText works
   * on that view. No view with id titleText is involved.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The field is declared as a LinearLayout, so the view with id webview must be a LinearLayout or
   * a subclass. Otherwise its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout webview;

  /**
   * Four of these parameters are ImageViews, and they are passed by position from bind. Swapping
   * imgLeftClick, imgLefts, imgRightClick or introduct in either place still compiles but wires
   * the wrong view into a field.
   */
  private FragmentDiscoverVistaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLeftClick, @NonNull ImageView imgLefts,
      @NonNull ImageView imgRightClick, @NonNull ImageView introduct, @NonNull TextView tvTitles,
      @NonNull LinearLayout webview) {
    this.rootView = rootView;
    this.imgLeftClick = imgLeftClick;
    this.imgRightClick = imgRightClick;
    this.titleText = tvTitles;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverVistaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverVistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means root is the RelativeLayout from the layout file,
    // which bind later casts to.
    View root = inflater.inflate(R.layout.fragment_discover_vista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverVistaBinding bind(@NonNull View rootView) {
    int id;
    // The order is imgLeftClick, imgLefts, imgRightClick, introduct, tvTitles, webview. For
    // example, with introduct absent, three lookups pass, id becomes R.id.introduct, and that name
    // is reported.
    missingId: {
      id = R.id.imgLeftClick;
      ImageView imgLeftClick = rootView.findViewById(id);
      if (imgLeftClick == null) {
        break missingId;
      }

      id = R.id.imgLefts;
      ImageView imgLefts = rootView.findViewById(id);
      if (imgLefts == null) {
        break missingId;
      }

      id = R.id.imgRightClick;
      ImageView imgRightClick = rootView.findViewById(id);
      if (imgRightClick == null) {
        break missingId;
      }

      id = R.id.introduct;
      ImageView introduct = rootView.findViewById(id);
      if (introduct == null) {
        break missingId;
      }

      id = R.id.tvTitles;
      TextView tvTitles = rootView.findViewById(id);
      if (tvTitles == null) {
        break missingId;
      }

      id = R.id.webview;
      LinearLayout webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root of fragment_discover_vista to be a RelativeLayout and is
      // reached only after all six views were found.
      return new FragmentDiscoverVistaBinding((RelativeLayout) rootView, imgLeftClick, imgLefts,
          imgRightClick, introduct, tvTitles, webview);
    }
    // The resource name is resolved from the id left by the failed step, so the exception names
    // one specific view even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
