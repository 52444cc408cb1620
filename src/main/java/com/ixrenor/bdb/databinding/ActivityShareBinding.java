/*
 * Wraps activity_share, a layout rooted in a LinearLayout, and exposes an ImageView and a TextView
 * under field names that differ from their ids, ivQrCode and tvShare. inflate builds the tree and
 * hands it to bind. bind requires adLayout, ivQrCode and tvShare in that order and throws on the
 * first one absent; adLayout is required but not kept.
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

import com.xingzhigaoqingdittu.zuoshou.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.ivQrCode, which must be an ImageView.
   */
  @NonNull
  public final ImageView qrCodeImage;

  /**
   * Resolved from R.id.tvShare, which must be a TextView.
   */
  @NonNull
  public final TextView shareText;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ImageView qrCodeImage, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.qrCodeImage = qrCodeImage;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true, addView appends it as the last
    // child of parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      // The cast to LinearLayout must match the layout's actual root type, or this throws
      // ClassCastException.
      return new ActivityShareBinding((LinearLayout) rootView, adLayout, qrCodeImage, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
