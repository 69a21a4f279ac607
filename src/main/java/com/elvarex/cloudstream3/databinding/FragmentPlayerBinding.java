/*
 * Keeps typed, final references to the views of the fragment_player layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind fetches each required
 * child by id and either returns a holder containing all of them or throws, naming the first id it
 * could not find. The private constructor is reached only through bind, so every field is non-null
 * once an instance exists.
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

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mainLoad;

  @NonNull
  public final MaterialButton overlayLoadingSkipButton;

  /**
   * The same object as rootView: bind gets it by casting the root rather than by looking it up by
   * id.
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
   * Only bind calls this, and only after every lookup has produced a view, so no argument is null.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar mainLoad,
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
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches at this step; adding the view manually
    // afterwards keeps parent-based layout parameters while leaving the attach decision to the
    // flag.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // attachToParent set to true with a null parent makes addView throw, so callers that pass true
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id pointing
    // at the view that was missing. If player_view is absent, for instance, id equals
    // R.id.player_view when control reaches the error path.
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

      // No id is recorded for this step. A root that is not a ConstraintLayout fails here with a
      // ClassCastException instead of the message below.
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

      // Reached only after all six lookups succeed.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, mainLoad,
          overlayLoadingSkipButton, playerBackground, playerLoadingGoBack, playerLoadingOverlay,
          playerView, videoGoBackHolderHolder);
    }
    // Turns the failed id into its resource name; only the first missing view is named, because
    // the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
