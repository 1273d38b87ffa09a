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

import com.ixbelix.suishentingfm.ui.widget.LoadProgressView;

import com.ixbelix.suishentingfm.R;

/**
 * A view binding class for the {@code R.layout.item_more_sound_effect} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class ItemMoreSoundEffectBinding implements ViewBinding {
  /**
   * All views are non-null: bind throws before construction if one is missing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LoadProgressView ivLoad;

  @NonNull
  public final TextView ivText;

  private ItemMoreSoundEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull LoadProgressView ivLoad, @NonNull TextView ivText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLoad = ivLoad;
    this.ivText = ivText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params. A null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.item_more_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSoundEffectBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in declaration order, and the first missing one stops the binding.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_load;
      LoadProgressView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_text;
      TextView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      // The item_more_sound_effect root must be a LinearLayout.
      return new ItemMoreSoundEffectBinding((LinearLayout) rootView, ivImage, ivLoad, ivText);
    }
    // Names the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
