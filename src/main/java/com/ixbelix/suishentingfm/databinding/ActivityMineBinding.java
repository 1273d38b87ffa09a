/*
 * Binds the profile screen layout, rooted in a FrameLayout, to fourteen typed child views: two
 * CommonButton instances, two image views, two linear layouts, three relative layouts, a
 * StatusView and four text views. inflate loads R.layout.activity_mine and hands its root to bind.
 * bind searches for each id in turn and stops at the first that is absent, throwing a
 * NullPointerException that carries the resource name. Only a fully resolved set of views reaches
 * the private constructor, which stores them in final fields.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.CommonButton;
import com.yanzhenjie.sofia.StatusView;

/**
 * Instances come only from bind, reached either through an inflate overload or by a direct call on
 * an existing root view.
 */
public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButton buttonLogoff;

  @NonNull
  public final CommonButton buttonLogout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llMainVip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlContactUs;

  @NonNull
  public final RelativeLayout rlYinsixieyi;

  @NonNull
  public final RelativeLayout rlYonghuxieyi;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvVip;

  private ActivityMineBinding(@NonNull FrameLayout rootView,
      @NonNull CommonButton buttonLogoff, @NonNull CommonButton buttonLogout,
      @NonNull ImageView ivClose, @NonNull ImageView ivHead, @NonNull LinearLayout llMainVip,
      @NonNull LinearLayout llVip, @NonNull RelativeLayout rlContactUs,
      @NonNull RelativeLayout rlYinsixieyi, @NonNull RelativeLayout rlYonghuxieyi,
      @NonNull StatusView statusView, @NonNull TextView tvNickName, @NonNull TextView tvNoLogin,
      @NonNull TextView tvRenew, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.buttonLogoff = buttonLogoff;
    this.buttonLogout = buttonLogout;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.llMainVip = llMainVip;
    this.llVip = llVip;
    this.rlContactUs = rlContactUs;
    this.rlYinsixieyi = rlYinsixieyi;
    this.rlYonghuxieyi = rlYonghuxieyi;
    this.statusView = statusView;
    this.tvNickName = tvNickName;
    this.tvNoLogin = tvNoLogin;
    this.tvRenew = tvRenew;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout parameters from it. Adding the
   * root to parent is done separately and only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // button_logoff is checked before button_logout, so if both are absent the error names
      // button_logoff.
      id = R.id.button_logoff;
      CommonButton buttonLogoff = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogoff == null) {
        break missingId;
      }

      id = R.id.button_logout;
      CommonButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_main_vip;
      LinearLayout llMainVip = ViewBindings.findChildViewById(rootView, id);
      if (llMainVip == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rl_contact_us;
      RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.rl_yinsixieyi;
      RelativeLayout rlYinsixieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlYinsixieyi == null) {
        break missingId;
      }

      id = R.id.rl_yonghuxieyi;
      RelativeLayout rlYonghuxieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlYonghuxieyi == null) {
        break missingId;
      }

      // The found view is assigned to the imported StatusView type. A view with this id but of
      // another class fails that assignment with ClassCastException instead of being reported as
      // missing.
      id = R.id.status_view;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all fourteen lookups succeed; the cast throws
      // ClassCastException if the root of activity_mine is another kind of view.
      return new ActivityMineBinding((FrameLayout) rootView, buttonLogoff, buttonLogout, ivClose,
          ivHead, llMainVip, llVip, rlContactUs, rlYinsixieyi, rlYonghuxieyi, statusView, tvNickName,
          tvNoLogin, tvRenew, tvVip);
    }
    // The numeric id that caused the break becomes its package:type/entry name here, so the
    // message points at the exact layout id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
