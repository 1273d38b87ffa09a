/*
 * Binds R.layout.activity_more, a LinearLayout holding a FragmentContainerView and a
 * CommonTabLayout, to typed references. inflate loads the layout and passes its root to bind. bind
 * resolves frameLayout first and tabLayout second, and throws a NullPointerException naming the
 * first id it cannot find, so a holder always has both views.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.ixbelix.suishentingfm.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView frameLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ActivityMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView frameLayout, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent right after inflation, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If both views are missing, id is still R.id.frameLayout when the block exits, so only that
    // one is reported.
    missingId: {
      id = R.id.frameLayout;
      FragmentContainerView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // With both views found, the root is cast to LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityMoreBinding((LinearLayout) rootView, frameLayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
