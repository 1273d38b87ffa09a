/*
 * Binds the VIP purchase screen, rooted at a FrameLayout from R.layout.activity_vip_open, to six
 * child views: a pay button, a checkbox, a close image, a price list and two text views. inflate
 * builds the tree and calls bind, which looks the children up in a fixed order. It returns a
 * binding only when all six exist. Otherwise the first id not found is named in a
 * NullPointerException.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.CommonButton;

public final class ActivityVipOpenBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the given root to FrameLayout, so the layout must have one
   * at the top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButton buttonPay;

  @NonNull
  public final CheckBox cbXy;

  @NonNull
  public final ImageView ivClose;

  /**
   * No adapter is attached in this class; code using the binding must set one before prices can be
   * listed.
   */
  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView textUnLock;

  @NonNull
  public final TextView tvTips;

  private ActivityVipOpenBinding(@NonNull FrameLayout rootView, @NonNull CommonButton buttonPay,
      @NonNull CheckBox cbXy, @NonNull ImageView ivClose, @NonNull RecyclerView rvPrice,
      @NonNull TextView textUnLock, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.cbXy = cbXy;
    this.ivClose = ivClose;
    this.rvPrice = rvPrice;
    this.textUnLock = textUnLock;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A non-null parent only shapes the LayoutParams; adding the root is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_vip_open, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOpenBinding bind(@NonNull View rootView) {
        int id;
    // A break skips the constructor. Example: if text_un_lock is absent, the first four lookups
    // succeed, id stays R.id.text_un_lock, and tv_tips is never searched.
    missingId: {
      id = R.id.button_pay;
      CommonButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.cb_xy;
      CheckBox cbXy = ViewBindings.findChildViewById(rootView, id);
      if (cbXy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.text_un_lock;
      TextView textUnLock = ViewBindings.findChildViewById(rootView, id);
      if (textUnLock == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups succeed. Any other root class fails
      // with ClassCastException.
      return new ActivityVipOpenBinding((FrameLayout) rootView, buttonPay, cbXy, ivClose, rvPrice,
          textUnLock, tvTips);
    }
    // Resolves the remembered id to its package:type/entry name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
