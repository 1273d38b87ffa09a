/*
 * Binds the forget-password layout, whose FrameLayout root holds phone, verification-code,
 * password and graphical-captcha inputs. It also holds the captcha and refresh images, three
 * LinearLayouts, a TimeButton and a mask view. inflate creates the hierarchy and delegates to
 * bind. bind resolves twelve children by id in a fixed order and either constructs the binding or
 * throws with the first missing id. The root is exposed both through getRoot and through the
 * public rootView field.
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

/**
 * A view binding class for the {@code R.layout.activity_forget_password} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same FrameLayout object that bind also assigns to the public
   * rootView field.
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
   * Set by bind to the layout root itself, so rootView and getRoot() return one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TimeButton tbGetVcode;

  @NonNull
  public final View viewMask;

  /**
   * Private, so instances exist only once bind has found every required view.
   */
  private ActivityForgetPasswordBinding(@NonNull FrameLayout rootView_,
      @NonNull CommonButton buttonLogin, @NonNull InputEditText etGraphicalCaptcha,
      @NonNull InputEditText etPassword, @NonNull InputEditText etPhone,
      @NonNull InputEditText etVcode, @NonNull ImageView ivGraphicalCaptcha,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llGraphicalCaptcha,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llVcode, @NonNull FrameLayout rootView,
      @NonNull TimeButton tbGetVcode, @NonNull View viewMask) {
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
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching happens separately. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id holding that view's id. The
    // order runs from button_login through view_mask, so the message names the earliest missing
    // view in that sequence.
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

      // The root is cast here, before the last two lookups. A root that is not a FrameLayout
      // throws ClassCastException even when every view is present.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tb_get_vcode;
      TimeButton tbGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tbGetVcode == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast root fills rootView_ and the local rootView_ fills the rootView field. Both are
      // the same object, so the two fields stay identical.
      return new ActivityForgetPasswordBinding((FrameLayout) rootView, buttonLogin,
          etGraphicalCaptcha, etPassword, etPhone, etVcode, ivGraphicalCaptcha, ivRefresh,
          llGraphicalCaptcha, llPhone, llVcode, rootView_, tbGetVcode, viewMask);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
