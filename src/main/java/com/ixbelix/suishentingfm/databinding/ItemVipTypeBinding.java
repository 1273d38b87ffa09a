/*
 * Holds typed references to the views of the item_vip_type layout: a ConstraintLayout root with
 * four TextViews and one plain View. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each child by id and creates the binding only when all five are found, so
 * a caller gets either a fully populated binding or an exception.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;

/**
 * Every field is final and set once in the private constructor, so one instance always refers to
 * the views of a single inflation.
 */
public final class ItemVipTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDayText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View viewLine;

  private ItemVipTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDayText,
      @NonNull TextView tvPrice, @NonNull TextView tvSub, @NonNull TextView tvTop,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvDayText = tvDayText;
    this.tvPrice = tvPrice;
    this.tvSub = tvSub;
    this.tvTop = tvTop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
   * the parent instead of the new root and bind would search the wrong view. The parent still
   * supplies layout params, and addView then appends the root as its last child. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the id tried last, so the exception names the first missing
    // view; if tv_day_text and tv_price were both absent, only tv_day_text is reported.
    missingId: {
      id = R.id.tv_day_text;
      TextView tvDayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDayText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This cast expects the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here even though all five children were found.
      return new ItemVipTypeBinding((ConstraintLayout) rootView, tvDayText, tvPrice, tvSub, tvTop,
          viewLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
