/*
 * Binds the tvtypes_chips_scroll layout, included by the plugin and search layouts: a horizontal scroll root.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvarex.cloudstream3.R;

/**
 * Binds only the HorizontalScrollView root, so any children are reached through getRoot rather
 * than through fields.
 */
public final class TvtypesChipsScrollBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  private TvtypesChipsScrollBinding(@NonNull HorizontalScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvtypesChipsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from its XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvtypesChipsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the scroll view itself is returned, then added to parent when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.tvtypes_chips_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvtypesChipsScrollBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView, rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root other than a HorizontalScrollView throws ClassCastException.
    return new TvtypesChipsScrollBinding((HorizontalScrollView) rootView);
  }
}
