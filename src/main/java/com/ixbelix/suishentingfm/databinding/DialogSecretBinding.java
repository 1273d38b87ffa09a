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
 * A view binding class for the {@code R.layout.dialog_secret} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class DialogSecretBinding implements ViewBinding {
  /**
   * Every view field is non-null because bind throws unless all views are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSecret;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private DialogSecretBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSecret, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvSecret = tvSecret;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in declaration order, and the first missing one stops the binding.
    missingId: {
      id = R.id.tv_secret;
      TextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogSecretBinding((LinearLayout) rootView, tvSecret, btnCancel, btnConfirm);
    }
    // id still holds the failed lookup's id, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
