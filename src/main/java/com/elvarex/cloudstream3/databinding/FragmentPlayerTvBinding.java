/*
 * Binds the fragment_player_tv layout to the same set of typed, final fields as the phone player
 * binding: a ConstraintLayout root plus six required children. Callers go through inflate, which
 * builds the tree and passes its root to bind, or through bind directly when the view already
 * exists. bind looks up each child by id in field order and either builds the holder or throws,
 * naming the first absent id. Any code that drives either player layout can rely on identical
 * field names and types.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

public final class FragmentPlayerTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mainLoad;

  @NonNull
  public final MaterialButton overlayLoadingSkipButton;

  /**
   * Not a separate child: bind obtains it by casting the root, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout playerBackground;

  @NonNull
  public final ImageView playerLoadingGoBack;

  @NonNull
  public final FrameLayout playerLoadingOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout videoGoBackHolderHolder;

  /**
   * Private and called only from bind, once every required view has been found.
   */
  private FragmentPlayerTvBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar mainLoad,
      @NonNull MaterialButton overlayLoadingSkipButton,
      @NonNull ConstraintLayout playerBackground, @NonNull ImageView playerLoadingGoBack,
      @NonNull FrameLayout playerLoadingOverlay, @NonNull PlayerView playerView,
      @NonNull FrameLayout videoGoBackHolderHolder) {
    this.rootView = rootView;
    this.mainLoad = mainLoad;
    this.overlayLoadingSkipButton = overlayLoadingSkipButton;
    this.playerBackground = playerBackground;
    this.playerLoadingGoBack = playerLoadingGoBack;
    this.playerLoadingOverlay = playerLoadingOverlay;
    this.playerView = playerView;
    this.videoGoBackHolderHolder = videoGoBackHolderHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the resulting root wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so that the flag below alone decides whether the root
    // joins the parent, while the parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_player_tv, parent, false);
    // A true flag with a null parent leads to a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to the id that was being searched. For example, a
    // layout without overlay_loading_skip_button ends with id equal to
    // R.id.overlay_loading_skip_button, and the message names it.
    missingId: {
      id = R.id.main_load;
      ProgressBar mainLoad = ViewBindings.findChildViewById(rootView, id);
      if (mainLoad == null) {
        break missingId;
      }

      id = R.id.overlay_loading_skip_button;
      MaterialButton overlayLoadingSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLoadingSkipButton == null) {
        break missingId;
      }

      // The root is taken by a cast rather than by an id lookup. A root of the wrong type fails
      // here with a ClassCastException that the error path below never sees.
      ConstraintLayout playerBackground = (ConstraintLayout) rootView;

      id = R.id.player_loading_go_back;
      ImageView playerLoadingGoBack = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingGoBack == null) {
        break missingId;
      }

      id = R.id.player_loading_overlay;
      FrameLayout playerLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.video_go_back_holder_holder;
      FrameLayout videoGoBackHolderHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoGoBackHolderHolder == null) {
        break missingId;
      }

      // Every lookup above returned non-null, so the holder is complete.
      return new FragmentPlayerTvBinding((ConstraintLayout) rootView, mainLoad,
          overlayLoadingSkipButton, playerBackground, playerLoadingGoBack, playerLoadingOverlay,
          playerView, videoGoBackHolderHolder);
    }
    // Reports only the first missing view by its resource name, since the lookups stop at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
