/*
 * Binds the contact-us layout: a LinearLayout root holding a LinearLayout and two TextViews. The
 * inflate overloads build the view hierarchy and pass it to bind. bind looks up each child by id
 * and either constructs the binding or throws an exception naming the first id it could not find.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;

/**
 * A view binding class for the {@code R.layout.activity_contact_us} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlContactUs;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlContactUs, @NonNull TextView tvContactUs,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rlContactUs = rlContactUs;
    this.tvContactUs = tvContactUs;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are resolved against it, but the view is attached
    // only afterwards. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id.
    // Lookups run in the order rl_contact_us, tv_contact_us, tv_version_name.
    missingId: {
      id = R.id.rl_contact_us;
      LinearLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityContactUsBinding((LinearLayout) rootView, rlContactUs, tvContactUs,
          tvVersionName);
    }
    // getResourceName turns the numeric id into its resource name so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
