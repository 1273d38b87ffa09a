package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.ui.widget.ADSmartRefreshLayout;

import com.ixbelix.suishentingfm.R;

/**
 * A view binding class for the {@code R.layout.fragment_fm} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class FragmentFmBinding implements ViewBinding {
  /**
   * Each of the ten views below must exist in fragment_fm. bind throws unless it finds all of
   * them.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView ivInFuseAnim;

  @NonNull
  public final ImageView ivInFuse;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout loadview;

  @NonNull
  public final ADSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentFmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCountry, @NonNull ImageView ivCountry, @NonNull TextView tvArea, @NonNull TextView tvType, @NonNull ImageView ivInFuseAnim, @NonNull ImageView ivInFuse, @NonNull ImageView ivClose, @NonNull FrameLayout loadview, @NonNull ADSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llCountry = llCountry;
    this.ivCountry = ivCountry;
    this.tvArea = tvArea;
    this.tvType = tvType;
    this.ivInFuseAnim = ivInFuseAnim;
    this.ivInFuse = ivInFuse;
    this.ivClose = ivClose;
    this.loadview = loadview;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params. A null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFmBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in declaration order, and the first missing one stops the binding.
    missingId: {
      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.iv_in_fuse_anim;
      ImageView ivInFuseAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivInFuseAnim == null) {
        break missingId;
      }

      id = R.id.iv_in_fuse;
      ImageView ivInFuse = ViewBindings.findChildViewById(rootView, id);
      if (ivInFuse == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadview;
      FrameLayout loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be an ADSmartRefreshLayout. A plain layout under that id
      // fails with ClassCastException here.
      ADSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The lookup searches descendants of the root, so the views may sit at any depth of the
      // layout, but not as the root.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentFmBinding((LinearLayout) rootView, llCountry, ivCountry, tvArea, tvType, ivInFuseAnim, ivInFuse, ivClose, loadview, refreshLayout, rvList);
    }
    // Named through id, which the last attempted lookup left set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
