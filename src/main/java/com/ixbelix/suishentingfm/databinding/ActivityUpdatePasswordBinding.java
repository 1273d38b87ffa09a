/*
 * Binds the change-password form, rooted at a LinearLayout from R.layout.activity_update_password,
 * to one button and three input fields. inflate builds the tree and delegates to bind, which looks
 * up the four children in a fixed order. Only when all four are found is a binding returned.
 * Otherwise the first id not found is reported in a NullPointerException.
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

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind obtains it by casting the given root, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton buttonUpdatePassword;

  @NonNull
  public final InputEditText etConfirmNewPassword;

  @NonNull
  public final InputEditText etNewPassword;

  @NonNull
  public final InputEditText etOldPassword;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton buttonUpdatePassword,
      @NonNull InputEditText etConfirmNewPassword, @NonNull InputEditText etNewPassword,
      @NonNull InputEditText etOldPassword) {
    this.rootView = rootView;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A non-null parent only supplies matching LayoutParams; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
        int id;
    // A break skips the constructor. Example: if et_new_password is missing, the button and
    // et_confirm_new_password are found first, id stays R.id.et_new_password, and et_old_password
    // is never searched.
    missingId: {
      id = R.id.button_update_password;
      CommonButton buttonUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_new_password;
      InputEditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      InputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      InputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed. Any other root class fails
      // with ClassCastException.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, buttonUpdatePassword,
          etConfirmNewPassword, etNewPassword, etOldPassword);
    }
    // Turns the remembered numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
