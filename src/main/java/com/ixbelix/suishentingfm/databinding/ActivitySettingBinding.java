/*
 * Gives typed access to the settings screen's views, rooted at a LinearLayout from
 * R.layout.activity_setting. inflate builds the view tree and passes it to bind; bind can also be
 * called on a tree inflated elsewhere. bind searches for seventeen child views one after another
 * and constructs the binding only when all of them are present. Otherwise it resolves the id of
 * the first view not found to its resource name and throws it inside a NullPointerException. Every
 * reference is final after construction, so the object is a read-only mapping from layout ids to
 * views.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.SwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind gets it by casting the view it was given, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUnLock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * Nothing in this class sets an adapter on this list; the code that uses the binding has to
   * attach one before it can show items.
   */
  @NonNull
  public final RecyclerView rvXiaoguo;

  @NonNull
  public final SwitchButton switchAlarm;

  /**
   * Typed as ImageView even though the name suggests a switch, so SwitchButton methods are not
   * available through this field.
   */
  @NonNull
  public final ImageView switchBreathingLight;

  @NonNull
  public final SwitchButton switchReverb;

  @NonNull
  public final SwitchButton switchVoiceEffect;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJieshuoTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Declared as a plain View, so without a cast only View methods can be reached through this
   * field.
   */
  @NonNull
  public final View viewTop;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUnLock, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlMine,
      @NonNull RelativeLayout rlShare, @NonNull RecyclerView rvXiaoguo,
      @NonNull SwitchButton switchAlarm, @NonNull ImageView switchBreathingLight,
      @NonNull SwitchButton switchReverb, @NonNull SwitchButton switchVoiceEffect,
      @NonNull TextView tvInfo, @NonNull TextView tvJieshuoTitle, @NonNull TextView tvName,
      @NonNull TextView tvSub, @NonNull TextView tvUser, @NonNull TextView tvVersionName,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.clUnLock = clUnLock;
    this.ivClose = ivClose;
    this.rlFeedback = rlFeedback;
    this.rlMine = rlMine;
    this.rlShare = rlShare;
    this.rvXiaoguo = rvXiaoguo;
    this.switchAlarm = switchAlarm;
    this.switchBreathingLight = switchBreathingLight;
    this.switchReverb = switchReverb;
    this.switchVoiceEffect = switchVoiceEffect;
    this.tvInfo = tvInfo;
    this.tvJieshuoTitle = tvJieshuoTitle;
    this.tvName = tvName;
    this.tvSub = tvSub;
    this.tvUser = tvUser;
    this.tvVersionName = tvVersionName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by handing back the LinearLayout root, for example so it can be passed
    // to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent is used only to create fitting LayoutParams;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so once a break happens it holds the id of the view
        // that was not found.
        int id;
    // A break skips the constructor and jumps to the throw. Example: if rl_share is absent, the
    // first four lookups succeed, id is left as R.id.rl_share, and the other twelve views are
    // never searched.
    missingId: {
      id = R.id.cl_un_lock;
      ConstraintLayout clUnLock = ViewBindings.findChildViewById(rootView, id);
      if (clUnLock == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_mine;
      RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rv_xiaoguo;
      RecyclerView rvXiaoguo = ViewBindings.findChildViewById(rootView, id);
      if (rvXiaoguo == null) {
        break missingId;
      }

      id = R.id.switch_alarm;
      SwitchButton switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.switch_breathing_light;
      // The generic lookup result is cast to ImageView on assignment. If the layout gives this id
      // a different view class, the assignment fails with ClassCastException instead of returning
      // null.
      ImageView switchBreathingLight = ViewBindings.findChildViewById(rootView, id);
      if (switchBreathingLight == null) {
        break missingId;
      }

      id = R.id.switch_reverb;
      SwitchButton switchReverb = ViewBindings.findChildViewById(rootView, id);
      if (switchReverb == null) {
        break missingId;
      }

      id = R.id.switch_voice_effect;
      SwitchButton switchVoiceEffect = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceEffect == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_jieshuo_title;
      TextView tvJieshuoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshuoTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Fetched as a plain View, so any view class carrying this id satisfies the lookup.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all seventeen lookups succeed. A root of
      // another class then fails with ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, clUnLock, ivClose, rlFeedback,
          rlMine, rlShare, rvXiaoguo, switchAlarm, switchBreathingLight, switchReverb,
          switchVoiceEffect, tvInfo, tvJieshuoTitle, tvName, tvSub, tvUser, tvVersionName, viewTop);
    }
    // Converts the stored numeric id into its package:type/entry name, so the exception message
    // identifies the view by its layout id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
