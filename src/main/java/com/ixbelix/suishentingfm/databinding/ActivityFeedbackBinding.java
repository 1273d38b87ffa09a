/*
 * Binds the feedback layout: a LinearLayout root holding a CommonButton for submitting and an
 * InputEditText for text. inflate creates the hierarchy and delegates to bind. bind resolves both
 * children by id and throws, naming the id, when either is missing.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.CommonButton;
import com.ixbelix.suishentingfm.ui.widget.InputEditText;

/**
 * A view binding class for the {@code R.layout.activity_feedback} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton buttonSubmit;

  @NonNull
  public final InputEditText etInput;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton buttonSubmit, @NonNull InputEditText etInput) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etInput = etInput;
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
    // Inflated with the parent only for layout params and attached afterwards. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the submit button is looked up first, then the input. A failed lookup breaks
    // out with id set to the missing view's id.
    missingId: {
      id = R.id.button_submit;
      CommonButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_input;
      InputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown.
      return new ActivityFeedbackBinding((LinearLayout) rootView, buttonSubmit, etInput);
    }
    // Builds the exception message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
