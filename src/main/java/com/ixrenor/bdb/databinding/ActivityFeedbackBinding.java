/*
 * Gives typed access to the feedback form: two text inputs, a submit control and a text view for
 * the input count. inflate builds the layout and bind checks five IDs in order, stopping at the
 * first missing one and throwing with its resource name. The constructor keeps the root and four
 * of the checked views as fields.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * A view binding for {@link ActivityFeedbackBinding} instances.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  /**
   * Held as a TextView, the type it is looked up as in bind.
   */
  @NonNull
  public final TextView llSubmit;

  @NonNull
  public final TextView tvInputNumber;

  /**
   * adLayout is required by bind but not assigned to a field, so the binding does not expose it.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull EditText etContent, @NonNull EditText etPhone, @NonNull TextView llSubmit,
      @NonNull TextView tvInputNumber) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.llSubmit = llSubmit;
    this.tvInputNumber = tvInputNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent if asked, so the returned root is the layout
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this block leaves id on the first view
    // that was not found.
    missingId: {
      id = R.id.adLayout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      TextView llSubmit = rootView.findViewById(id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.tvInputNumber;
      TextView tvInputNumber = rootView.findViewById(id);
      if (tvInputNumber == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; arguments follow the
      // constructor's parameter order.
      return new ActivityFeedbackBinding((LinearLayout) rootView, adLayout, etContent, etPhone,
          llSubmit, tvInputNumber);
    }
    // Builds the error message from the failing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
