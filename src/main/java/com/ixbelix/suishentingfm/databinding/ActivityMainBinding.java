/*
 * Binds the main screen layout, whose root is a RelativeLayout, to typed references for twenty
 * child views: a seek bar, three constraint layouts, two of the app's scroll views, twelve image
 * views, a RecyclerView and an inner RelativeLayout. Either inflate overload loads
 * R.layout.activity_main and passes the root to bind. bind looks each view up by id in declaration
 * order and builds the holder only if all twenty exist. The first absent id ends the search and
 * becomes a NullPointerException naming it, so callers never receive a holder with a null field.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.NonEventHorizontalScrollView;
import com.ixbelix.suishentingfm.ui.widget.NonEventScrollView;

/**
 * Every public field is non-null and final, set once from the views bind found in one inflated
 * tree, so reading them after inflate needs no null checks.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar alarmTimeProgress;

  @NonNull
  public final ConstraintLayout clAlarm;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Typed as the app's NonEventHorizontalScrollView. bind assigns the lookup result to this type,
   * so the layout must declare that class for the id, or the assignment fails with
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final NonEventHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivAlarmLight;

  @NonNull
  public final ImageView ivBgTime;

  @NonNull
  public final ImageView ivEarth;

  @NonNull
  public final ImageView ivFm;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTimeDot;

  @NonNull
  public final ImageView ivTimeHour1;

  @NonNull
  public final ImageView ivTimeHour2;

  @NonNull
  public final ImageView ivTimeMinute1;

  @NonNull
  public final ImageView ivTimeMinute2;

  @NonNull
  public final ImageView ivTimeProgressBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout scaleContent;

  @NonNull
  public final NonEventScrollView scrollView;

  @NonNull
  public final RelativeLayout viewContent;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar alarmTimeProgress, @NonNull ConstraintLayout clAlarm,
      @NonNull ConstraintLayout clLeft, @NonNull NonEventHorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivAlarmLight, @NonNull ImageView ivBgTime,
      @NonNull ImageView ivEarth, @NonNull ImageView ivFm, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTimeDot, @NonNull ImageView ivTimeHour1, @NonNull ImageView ivTimeHour2,
      @NonNull ImageView ivTimeMinute1, @NonNull ImageView ivTimeMinute2,
      @NonNull ImageView ivTimeProgressBar, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout scaleContent, @NonNull NonEventScrollView scrollView,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.alarmTimeProgress = alarmTimeProgress;
    this.clAlarm = clAlarm;
    this.clLeft = clLeft;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAlarm = ivAlarm;
    this.ivAlarmLight = ivAlarmLight;
    this.ivBgTime = ivBgTime;
    this.ivEarth = ivEarth;
    this.ivFm = ivFm;
    this.ivSetting = ivSetting;
    this.ivTimeDot = ivTimeDot;
    this.ivTimeHour1 = ivTimeHour1;
    this.ivTimeHour2 = ivTimeHour2;
    this.ivTimeMinute1 = ivTimeMinute1;
    this.ivTimeMinute2 = ivTimeMinute2;
    this.ivTimeProgressBar = ivTimeProgressBar;
    this.rvList = rvList;
    this.scaleContent = scaleContent;
    this.scrollView = scrollView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for use without a parent: no container supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it. Attaching happens
    // separately below and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.alarm_time_progress;
      SeekBar alarmTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeProgress == null) {
        break missingId;
      }

      id = R.id.cl_alarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      NonEventHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView,
          id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_alarm_light;
      ImageView ivAlarmLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmLight == null) {
        break missingId;
      }

      id = R.id.iv_bg_time;
      ImageView ivBgTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTime == null) {
        break missingId;
      }

      id = R.id.iv_earth;
      ImageView ivEarth = ViewBindings.findChildViewById(rootView, id);
      if (ivEarth == null) {
        break missingId;
      }

      id = R.id.iv_fm;
      ImageView ivFm = ViewBindings.findChildViewById(rootView, id);
      if (ivFm == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_time_dot;
      ImageView ivTimeDot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeDot == null) {
        break missingId;
      }

      // The four time digit images are looked up as hour 1, hour 2, minute 1, minute 2. With all
      // earlier views present and iv_time_hour_2 missing, the error names iv_time_hour_2 even if
      // the minute views are missing too.
      id = R.id.iv_time_hour_1;
      ImageView ivTimeHour1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeHour1 == null) {
        break missingId;
      }

      id = R.id.iv_time_hour_2;
      ImageView ivTimeHour2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeHour2 == null) {
        break missingId;
      }

      id = R.id.iv_time_minute_1;
      ImageView ivTimeMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeMinute1 == null) {
        break missingId;
      }

      id = R.id.iv_time_minute_2;
      ImageView ivTimeMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeMinute2 == null) {
        break missingId;
      }

      id = R.id.iv_time_progress_bar;
      ImageView ivTimeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scale_content;
      ConstraintLayout scaleContent = ViewBindings.findChildViewById(rootView, id);
      if (scaleContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NonEventScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_content;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty lookups succeed. A root that is not a
      // RelativeLayout therefore throws ClassCastException rather than the missing-view error, and
      // only once every child was found.
      return new ActivityMainBinding((RelativeLayout) rootView, alarmTimeProgress, clAlarm, clLeft,
          horizontalScrollView, ivAlarm, ivAlarmLight, ivBgTime, ivEarth, ivFm, ivSetting,
          ivTimeDot, ivTimeHour1, ivTimeHour2, ivTimeMinute1, ivTimeMinute2, ivTimeProgressBar,
          rvList, scaleContent, scrollView, viewContent);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null; getResourceName turns it into a readable name using the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
