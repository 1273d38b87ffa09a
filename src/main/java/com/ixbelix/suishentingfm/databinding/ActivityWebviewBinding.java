/*
 * Binds the web page screen, rooted at a LinearLayout from R.layout.activity_webview, to a title
 * bar and an X5WebView. inflate builds the tree and passes it to bind. bind requires both children
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;
import com.ixbelix.suishentingfm.ui.widget.TitleBarLayout;
import com.ixbelix.suishentingfm.ui.widget.X5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the given root to LinearLayout, so the layout must have one
   * at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleView;

  @NonNull
  public final X5WebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBarLayout titleView,
      @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
    missingId: {
      // This id is written in camelCase in the layout, unlike the snake_case ids in the other
      // layouts, so it matches the field name exactly.
      id = R.id.titleView;
      TitleBarLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webview;
      X5WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when both views are found. If titleView is missing, the lookup for webview
      // never runs.
      return new ActivityWebviewBinding((LinearLayout) rootView, titleView, webview);
    }
    // Converts the remembered id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
