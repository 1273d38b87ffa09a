package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbelix.suishentingfm.R;

/**
 * A view binding class for the {@code R.layout.item_sound_volume} layout file.
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public final class ItemSoundVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SeekBar volumeProgress;

  private ItemSoundVolumeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull SeekBar volumeProgress) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.volumeProgress = volumeProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root itself is returned; passing true would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_sound_volume, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundVolumeBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in declaration order, and the first missing one stops the binding.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      SeekBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSoundVolumeBinding((LinearLayout) rootView, ivLogo, volumeProgress);
    }
    // Resolves the id to its resource name, such as "package:id/iv_logo", for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
