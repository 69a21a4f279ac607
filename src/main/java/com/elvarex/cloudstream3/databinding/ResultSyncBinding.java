/*
 * Binds the result_sync layout, included by fragment_result_swipe: the sync panel.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvarex.cloudstream3.R;

/**
 * Binds no children, only the LinearLayout root, which getRoot returns.
 */
public final class ResultSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ResultSyncBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from its XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params get built. The attach happens by hand below, so bind
    // gets the inflated root.
    View root = inflater.inflate(R.layout.result_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultSyncBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation alone does not stop it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or the cast throws.
    return new ResultSyncBinding((LinearLayout) rootView);
  }
}
