/*
 * Binds the pop_fm_play layout, whose LinearLayout root holds seven ImageViews, four TextViews and
 * an ExoVisualizer. Both inflate overloads end in bind, which searches the twelve children by id
 * in a fixed order. It returns a binding only when every child is found, so each public field is
 * non-null from construction on. A missing child stops the search and raises a
 * NullPointerException naming its id; a child whose class does not match its field's type fails
 * with ClassCastException when it is assigned.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.exovisualizer.ExoVisualizer;

public final class PopFmPlayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view to add to a window or parent, while
   * the public fields point at its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBofang;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShizhong;

  @NonNull
  public final ImageView ivXiala;

  @NonNull
  public final ImageView ivYou;

  @NonNull
  public final ImageView ivZuo;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvShizhong;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisualizerTitle;

  /**
   * Typed as ExoVisualizer rather than View, so callers can use its own methods without a cast.
   * The lookup in bind fails with ClassCastException if the view with id visualizer is another
   * class.
   */
  @NonNull
  public final ExoVisualizer visualizer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The parameter order must match the call in bind, because several parameters share a type
   * and a swap would still compile.
   */
  private PopFmPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBofang,
      @NonNull ImageView ivDot, @NonNull ImageView ivImage, @NonNull ImageView ivShizhong,
      @NonNull ImageView ivXiala, @NonNull ImageView ivYou, @NonNull ImageView ivZuo,
      @NonNull TextView tvProgramName, @NonNull TextView tvShizhong, @NonNull TextView tvTitle,
      @NonNull TextView tvVisualizerTitle, @NonNull ExoVisualizer visualizer) {
    this.rootView = rootView;
    this.ivBofang = ivBofang;
    this.ivDot = ivDot;
    this.ivImage = ivImage;
    this.ivShizhong = ivShizhong;
    this.ivXiala = ivXiala;
    this.ivYou = ivYou;
    this.ivZuo = ivZuo;
    this.tvProgramName = tvProgramName;
    this.tvShizhong = tvShizhong;
    this.tvTitle = tvTitle;
    this.tvVisualizerTitle = tvVisualizerTitle;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes have no parent layout params to be built
   * into, and the view is not attached anywhere.
   */
  @NonNull
  public static PopFmPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFmPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the pop_fm_play root rather than the
    // parent. The parent, which must be non-null when attachToParent is true, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.pop_fm_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFmPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched. For example, if iv_dot is missing, the break leaves
    // id equal to R.id.iv_dot, the ten later lookups never run, and the message below names iv_dot
    // even if others are missing too.
    missingId: {
      id = R.id.iv_bofang;
      ImageView ivBofang = ViewBindings.findChildViewById(rootView, id);
      if (ivBofang == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shizhong;
      ImageView ivShizhong = ViewBindings.findChildViewById(rootView, id);
      if (ivShizhong == null) {
        break missingId;
      }

      id = R.id.iv_xiala;
      ImageView ivXiala = ViewBindings.findChildViewById(rootView, id);
      if (ivXiala == null) {
        break missingId;
      }

      id = R.id.iv_you;
      ImageView ivYou = ViewBindings.findChildViewById(rootView, id);
      if (ivYou == null) {
        break missingId;
      }

      id = R.id.iv_zuo;
      ImageView ivZuo = ViewBindings.findChildViewById(rootView, id);
      if (ivZuo == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_shizhong;
      TextView tvShizhong = ViewBindings.findChildViewById(rootView, id);
      if (tvShizhong == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_visualizer_title;
      TextView tvVisualizerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisualizerTitle == null) {
        break missingId;
      }

      // The visualizer is searched last, so it is reported only when the eleven earlier views all
      // exist.
      id = R.id.visualizer;
      ExoVisualizer visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PopFmPlayBinding((LinearLayout) rootView, ivBofang, ivDot, ivImage, ivShizhong,
          ivXiala, ivYou, ivZuo, tvProgramName, tvShizhong, tvTitle, tvVisualizerTitle, visualizer);
    }
    // getResourceName gives the readable name of the id recorded at the break, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
