/*
 * Holds typed references to the views of the phone login screen, whose root is a FrameLayout.
 * Callers get an instance from inflate, which inflates R.layout.activity_phone_login and hands the
 * root to bind, or by calling bind on a view tree inflated elsewhere. bind looks up eleven child
 * views by id in a fixed order and builds the binding only when every one is found. The first id
 * that is not found ends the search with a NullPointerException naming that id. After construction
 * the object holds only final view references and no other state.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.CommonButton;
import com.ixbelix.suishentingfm.ui.widget.InputEditText;
import com.ixbelix.suishentingfm.ui.widget.TimeButton;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Value returned by getRoot(). It is the same FrameLayout object as the public rootView field,
   * because bind passes one root view for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final CommonButton buttonLogin;

  @NonNull
  public final InputEditText etGraphicalCaptcha;

  @NonNull
  public final InputEditText etPassword;

  @NonNull
  public final InputEditText etPhone;

  @NonNull
  public final InputEditText etVcode;

  @NonNull
  public final ImageView ivGraphicalCaptcha;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llGraphicalCaptcha;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llVcode;

  /**
   * Exposes the root as a field. Since bind supplies the same instance as rootView_, comparing
   * this field with getRoot() by identity gives true.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TimeButton tbGetVcode;

  /**
   * The root arrives twice, once as getRoot()'s value and once as rootView for the public
   * rootView field.
   */
  private ActivityPhoneLoginBinding(@NonNull FrameLayout rootView_, @NonNull CommonButton buttonLogin,
      @NonNull InputEditText etGraphicalCaptcha, @NonNull InputEditText etPassword,
      @NonNull InputEditText etPhone, @NonNull InputEditText etVcode,
      @NonNull ImageView ivGraphicalCaptcha, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llGraphicalCaptcha, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llVcode, @NonNull FrameLayout rootView,
      @NonNull TimeButton tbGetVcode) {
    this.rootView_ = rootView_;
    this.buttonLogin = buttonLogin;
    this.etGraphicalCaptcha = etGraphicalCaptcha;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.ivGraphicalCaptcha = ivGraphicalCaptcha;
    this.ivRefresh = ivRefresh;
    this.llGraphicalCaptcha = llGraphicalCaptcha;
    this.llPhone = llPhone;
    this.llVcode = llVcode;
    this.rootView = rootView;
    this.tbGetVcode = tbGetVcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Satisfies ViewBinding, so an activity can pass this root to setContentView.
    return rootView_;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When parent is non-null, the inflater still uses it to build
    // matching LayoutParams for the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed, and
        // the throw below reads it.
        int id;
    // Any break leaves this block and skips the constructor; only a run where every lookup
    // succeeds reaches the return. Example: if et_phone is absent, button_login,
    // et_graphical_captcha and et_password are found, then the break leaves id equal to
    // R.id.et_phone and the remaining views are never searched.
    missingId: {
      id = R.id.button_login;
      CommonButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.et_graphical_captcha;
      InputEditText etGraphicalCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etGraphicalCaptcha == null) {
        break missingId;
      }

      id = R.id.et_password;
      InputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      InputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      InputEditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.iv_graphical_captcha;
      ImageView ivGraphicalCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphicalCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_graphical_captcha;
      LinearLayout llGraphicalCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llGraphicalCaptcha == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_vcode;
      LinearLayout llVcode = ViewBindings.findChildViewById(rootView, id);
      if (llVcode == null) {
        break missingId;
      }

      // This cast runs before tb_get_vcode is looked up. A root that is not a FrameLayout
      // therefore fails with ClassCastException even when that view is missing.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tb_get_vcode;
      TimeButton tbGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tbGetVcode == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object cast twice; together they fill
      // getRoot()'s field and the public rootView field.
      return new ActivityPhoneLoginBinding((FrameLayout) rootView, buttonLogin, etGraphicalCaptcha,
          etPassword, etPhone, etVcode, ivGraphicalCaptcha, ivRefresh, llGraphicalCaptcha, llPhone,
          llVcode, rootView_, tbGetVcode);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in id/et_phone
    // for example, so the message shows the layout id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
