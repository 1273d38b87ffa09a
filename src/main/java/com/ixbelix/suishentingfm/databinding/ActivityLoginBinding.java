/*
 * Binds the login screen layout to typed view references. inflate loads R.layout.activity_login
 * and hands the root to bind, which looks up nine child views by id in a fixed order and builds an
 * immutable holder from them. A lookup that finds nothing stops bind at once and raises a
 * NullPointerException naming that resource id, so a holder only exists when every view was found.
 * The root must be a ConstraintLayout, and getRoot and the public rootView field both return that
 * same cast root.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.yanzhenjie.sofia.StatusView;

/**
 * Fields are final and set only in the private constructor, so a holder always points at the views
 * of one inflated tree.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CheckBox cbServiceClause;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llServiceClause;

  /**
   * Holds the same object that getRoot() returns, since bind passes the one cast root both as
   * rootView_ and as this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceClause;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CheckBox cbServiceClause, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llServiceClause,
      @NonNull ConstraintLayout rootView, @NonNull StatusView statusView,
      @NonNull TextView tvAgreement, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvServiceClause) {
    this.rootView_ = rootView_;
    this.cbServiceClause = cbServiceClause;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llLogin = llLogin;
    this.llServiceClause = llServiceClause;
    this.rootView = rootView;
    this.statusView = statusView;
    this.tvAgreement = tvAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceClause = tvServiceClause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view, which is then added by hand below; when attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cb_service_clause;
      CheckBox cbServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (cbServiceClause == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_service_clause;
      LinearLayout llServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (llServiceClause == null) {
        break missingId;
      }

      // The cast runs before status_view is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException even when a later view is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.status_view;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service_clause;
      TextView tvServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceClause == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, cbServiceClause, ivClose, ivTop,
          llLogin, llServiceClause, rootView_, statusView, tvAgreement, tvPrivacyPolicy,
          tvServiceClause);
    }
    // Example: if cb_service_clause is found but iv_close is not, id still holds R.id.iv_close
    // here, and the message ends with that id's full resource name in the package:type/entry form
    // that Resources returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
