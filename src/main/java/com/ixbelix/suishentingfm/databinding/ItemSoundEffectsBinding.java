package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;

/**
 * A view binding class for the {@code R.layout.item_sound_effects} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class ItemSoundEffectsBinding implements ViewBinding {
  /**
   * Both image views are non-null: bind builds the binding only after finding each.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivEffect;

  private ItemSoundEffectsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLight, @NonNull ImageView ivEffect) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.ivEffect = ivEffect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sound_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundEffectsBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in declaration order, and the first missing one stops the binding.
    missingId: {
      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      // The item_sound_effects root must be a FrameLayout.
      return new ItemSoundEffectsBinding((FrameLayout) rootView, ivLight, ivEffect);
    }
    // Names the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
