/*
 * Binds R.layout.activity_more_sound_effect, rooted in a LinearLayout, to five typed views: two
 * image views, the app's ADSmartRefreshLayout and two RecyclerView lists. inflate loads the layout
 * and passes its root to bind. bind resolves iv_close, iv_volume, refreshLayout, rv_list and
 * rv_select_list in that order. The first id that resolves to nothing aborts bind with a
 * NullPointerException naming it, so a constructed holder has all five views, and getRoot returns
 * the cast root.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.ADSmartRefreshLayout;

public final class ActivityMoreSoundEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ADSmartRefreshLayout refreshLayout;

  /**
   * rvList and rvSelectList are separate RecyclerView instances under distinct ids; bind checks
   * rv_list before rv_select_list.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSelectList;

  private ActivityMoreSoundEffectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivVolume,
      @NonNull ADSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvSelectList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVolume = ivVolume;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.rvSelectList = rvSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflation, so parent must be
    // non-null in that case; otherwise parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_more_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSoundEffectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Assigning the lookup result to ADSmartRefreshLayout casts the found view, so a view with
      // this id but of another class throws ClassCastException rather than the missing-view error.
      ADSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_select_list;
      RecyclerView rvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectList == null) {
        break missingId;
      }

      return new ActivityMoreSoundEffectBinding((LinearLayout) rootView, ivClose, ivVolume,
          refreshLayout, rvList, rvSelectList);
    }
    // The id left by the failing lookup is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
