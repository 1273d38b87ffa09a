/*
 * Wraps the keyboard_popup_window layout, whose root LinearLayout is also the only view it
 * exposes. inflate creates the view and bind just casts it, so getRoot and popuplayout return the
 * same object.
 */
package com.ixbelix.suishentingfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbelix.suishentingfm.R;

public final class KeyboardPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popuplayout;

  private KeyboardPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popuplayout) {
    this.rootView = rootView;
    this.popuplayout = popuplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyboard_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupWindowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below unchanged and produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here: popuplayout is the root itself, so a root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout popuplayout = (LinearLayout) rootView;

    return new KeyboardPopupWindowBinding((LinearLayout) rootView, popuplayout);
  }
}
