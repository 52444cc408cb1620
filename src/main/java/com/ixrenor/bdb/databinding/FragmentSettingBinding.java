/*
 * Binds the fragment_setting layout to fifteen typed view fields plus a LinearLayout root. inflate
 * creates the tree from the layout and can add it to a parent, then passes it to bind. bind
 * resolves the ids in a fixed order and stops at the first absent one. On success, each resolved
 * view is stored in the field of the same name. On failure, it throws NullPointerException naming
 * that id.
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

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout, because bind casts the view it is given to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivPayVip;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llDeleteAccountAndExit;

  @NonNull
  public final LinearLayout llLoginData;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout tvAbout;

  @NonNull
  public final LinearLayout tvAgreement;

  @NonNull
  public final LinearLayout tvDeleteAccount;

  @NonNull
  public final LinearLayout tvExit;

  @NonNull
  public final LinearLayout tvFeedback;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final LinearLayout tvPrivacyAgreement;

  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final TextView tvUsername;

  /**
   * Positional list of sixteen views, several of the same type. The order here must line up with
   * the call in bind, or fields silently receive the wrong views.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView ivPayVip,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llDeleteAccountAndExit,
      @NonNull LinearLayout llLoginData, @NonNull LinearLayout payLayout,
      @NonNull LinearLayout tvAbout, @NonNull LinearLayout tvAgreement,
      @NonNull LinearLayout tvDeleteAccount, @NonNull LinearLayout tvExit,
      @NonNull LinearLayout tvFeedback, @NonNull TextView tvLogin, @NonNull TextView tvMember,
      @NonNull LinearLayout tvPrivacyAgreement, @NonNull LinearLayout tvShare,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivPayVip = ivPayVip;
    this.ivReturn = ivReturn;
    this.llDeleteAccountAndExit = llDeleteAccountAndExit;
    this.llLoginData = llLoginData;
    this.payLayout = payLayout;
    this.tvAbout = tvAbout;
    this.tvAgreement = tvAgreement;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvExit = tvExit;
    this.tvFeedback = tvFeedback;
    this.tvLogin = tvLogin;
    this.tvMember = tvMember;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvShare = tvShare;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout's own root. When parent is
    // non-null it still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null one with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing. For
    // example, if payLayout is absent, the four lookups before it succeed and id ends as
    // R.id.payLayout.
    missingId: {
      id = R.id.ivPayVip;
      // Each local's type must match the element type in the layout. Here that is a TextView
      // despite the iv prefix, and a mismatch throws ClassCastException.
      TextView ivPayVip = rootView.findViewById(id);
      if (ivPayVip == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      // Lookups cover the whole subtree under rootView, including rootView itself.
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.llDeleteAccountAndExit;
      // Several ll and tv ids here are typed LinearLayout. The layout element for each must be a
      // LinearLayout or a subclass.
      LinearLayout llDeleteAccountAndExit = rootView.findViewById(id);
      if (llDeleteAccountAndExit == null) {
        break missingId;
      }

      id = R.id.llLoginData;
      LinearLayout llLoginData = rootView.findViewById(id);
      if (llLoginData == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      // This view is typed LinearLayout although it is tv-named. Changing it to a TextView in
      // the layout would make this assignment throw.
      LinearLayout tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      LinearLayout tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      LinearLayout tvDeleteAccount = rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvExit;
      LinearLayout tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      LinearLayout tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      // The result is cast to TextView on assignment, so a different element type under this id
      // throws ClassCastException.
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      LinearLayout tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvShare;
      LinearLayout tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned a view. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, ivPayVip, ivReturn,
          llDeleteAccountAndExit, llLoginData, payLayout, tvAbout, tvAgreement, tvDeleteAccount,
          tvExit, tvFeedback, tvLogin, tvMember, tvPrivacyAgreement, tvShare, tvUsername);
    }
    // Turns the numeric id into its package:type/entry name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
