/*
 * Binds the views of the fragment_result_swipe layout to typed fields, so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up every required child by id and wraps three included sub-layouts in their own binding
 * classes. Only then does it build the instance through the private constructor. A missing child
 * stops bind with a NullPointerException naming the resource, so every field of a returned binding
 * is non-null.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.discord.panels.OverlappingPanelsLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elvarex.cloudstream3.R;

public final class FragmentResultSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout centerPanel;

  @NonNull
  public final FrameLayout endPanel;

  @NonNull
  public final FragmentResultBinding fragmentResult;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout mediaRouteButtonHolder;

  @NonNull
  public final ImageView resultBack;

  @NonNull
  public final ExtendedFloatingActionButton resultBookmarkFab;

  @NonNull
  public final ImageView resultFavorite;

  @NonNull
  public final FrameLayout resultFullscreenHolder;

  @NonNull
  public final FrameLayout resultMainHolder;

  @NonNull
  public final ImageView resultMiniSync;

  @NonNull
  public final ImageView resultOpenInBrowser;

  @NonNull
  public final OverlappingPanelsLayout resultOverlappingPanels;

  @NonNull
  public final ResultRecommendationsBinding resultRecommendations;

  @NonNull
  public final ImageView resultRecommendationsBtt;

  @NonNull
  public final ImageView resultSearch;

  @NonNull
  public final ImageView resultShare;

  @NonNull
  public final ImageView resultSubscribe;

  @NonNull
  public final ResultSyncBinding resultSync;

  @NonNull
  public final FrameLayout resultTopBar;

  @NonNull
  public final FrameLayout startPanel;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it stores its
   * arguments without further checks.
   */
  private FragmentResultSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout centerPanel, @NonNull FrameLayout endPanel,
      @NonNull FragmentResultBinding fragmentResult, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull LinearLayout mediaRouteButtonHolder, @NonNull ImageView resultBack,
      @NonNull ExtendedFloatingActionButton resultBookmarkFab, @NonNull ImageView resultFavorite,
      @NonNull FrameLayout resultFullscreenHolder, @NonNull FrameLayout resultMainHolder,
      @NonNull ImageView resultMiniSync, @NonNull ImageView resultOpenInBrowser,
      @NonNull OverlappingPanelsLayout resultOverlappingPanels,
      @NonNull ResultRecommendationsBinding resultRecommendations,
      @NonNull ImageView resultRecommendationsBtt, @NonNull ImageView resultSearch,
      @NonNull ImageView resultShare, @NonNull ImageView resultSubscribe,
      @NonNull ResultSyncBinding resultSync, @NonNull FrameLayout resultTopBar,
      @NonNull FrameLayout startPanel) {
    this.rootView = rootView;
    this.centerPanel = centerPanel;
    this.endPanel = endPanel;
    this.fragmentResult = fragmentResult;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButtonHolder = mediaRouteButtonHolder;
    this.resultBack = resultBack;
    this.resultBookmarkFab = resultBookmarkFab;
    this.resultFavorite = resultFavorite;
    this.resultFullscreenHolder = resultFullscreenHolder;
    this.resultMainHolder = resultMainHolder;
    this.resultMiniSync = resultMiniSync;
    this.resultOpenInBrowser = resultOpenInBrowser;
    this.resultOverlappingPanels = resultOverlappingPanels;
    this.resultRecommendations = resultRecommendations;
    this.resultRecommendationsBtt = resultRecommendationsBtt;
    this.resultSearch = resultSearch;
    this.resultShare = resultShare;
    this.resultSubscribe = resultSubscribe;
    this.resultSync = resultSync;
    this.resultTopBar = resultTopBar;
    this.startPanel = startPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout on its own: no parent is consulted and nothing is attached.
   */
  @NonNull
  public static FragmentResultSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is always left to the explicit addView below, so bind runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_result_swipe, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultSwipeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check jump straight to the throw below, with id still
    // holding the id that was being looked up. That is why id is assigned before each lookup
    // rather than inline.
    missingId: {
      id = R.id.center_panel;
      // findChildViewById searches only below rootView and returns null when the id is not found
      // there.
      FrameLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.end_panel;
      FrameLayout endPanel = ViewBindings.findChildViewById(rootView, id);
      if (endPanel == null) {
        break missingId;
      }

      id = R.id.fragment_result;
      View fragmentResult = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResult == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, so a failure inside its own bind
      // propagates out before any later lookup runs.
      FragmentResultBinding binding_fragmentResult = FragmentResultBinding.bind(fragmentResult);

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.media_route_button_holder;
      LinearLayout mediaRouteButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonHolder == null) {
        break missingId;
      }

      id = R.id.result_back;
      ImageView resultBack = ViewBindings.findChildViewById(rootView, id);
      if (resultBack == null) {
        break missingId;
      }

      id = R.id.result_bookmark_fab;
      ExtendedFloatingActionButton resultBookmarkFab = ViewBindings.findChildViewById(rootView, id);
      if (resultBookmarkFab == null) {
        break missingId;
      }

      id = R.id.result_favorite;
      ImageView resultFavorite = ViewBindings.findChildViewById(rootView, id);
      if (resultFavorite == null) {
        break missingId;
      }

      id = R.id.result_fullscreen_holder;
      FrameLayout resultFullscreenHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultFullscreenHolder == null) {
        break missingId;
      }

      id = R.id.result_main_holder;
      FrameLayout resultMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultMainHolder == null) {
        break missingId;
      }

      id = R.id.result_mini_sync;
      ImageView resultMiniSync = ViewBindings.findChildViewById(rootView, id);
      if (resultMiniSync == null) {
        break missingId;
      }

      id = R.id.result_open_in_browser;
      ImageView resultOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (resultOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.result_overlapping_panels;
      OverlappingPanelsLayout resultOverlappingPanels = ViewBindings.findChildViewById(rootView, id);
      if (resultOverlappingPanels == null) {
        break missingId;
      }

      id = R.id.result_recommendations;
      View resultRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendations == null) {
        break missingId;
      }
      // The second included layout is bound the same way; the constructor receives the nested
      // binding, not the raw view.
      ResultRecommendationsBinding binding_resultRecommendations = ResultRecommendationsBinding.bind(resultRecommendations);

      id = R.id.result_recommendations_btt;
      ImageView resultRecommendationsBtt = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsBtt == null) {
        break missingId;
      }

      id = R.id.result_search;
      ImageView resultSearch = ViewBindings.findChildViewById(rootView, id);
      if (resultSearch == null) {
        break missingId;
      }

      id = R.id.result_share;
      ImageView resultShare = ViewBindings.findChildViewById(rootView, id);
      if (resultShare == null) {
        break missingId;
      }

      id = R.id.result_subscribe;
      ImageView resultSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (resultSubscribe == null) {
        break missingId;
      }

      id = R.id.result_sync;
      View resultSync = ViewBindings.findChildViewById(rootView, id);
      if (resultSync == null) {
        break missingId;
      }
      // This is the third nested binding; together with fragmentResult and resultRecommendations,
      // these are the only fields that are not plain views.
      ResultSyncBinding binding_resultSync = ResultSyncBinding.bind(resultSync);

      id = R.id.result_top_bar;
      FrameLayout resultTopBar = ViewBindings.findChildViewById(rootView, id);
      if (resultTopBar == null) {
        break missingId;
      }

      id = R.id.start_panel;
      FrameLayout startPanel = ViewBindings.findChildViewById(rootView, id);
      if (startPanel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded. A root of
      // another type therefore passes all the checks and then fails here with a
      // ClassCastException.
      return new FragmentResultSwipeBinding((LinearLayout) rootView, centerPanel, endPanel,
          binding_fragmentResult, mediaRouteButton, mediaRouteButtonHolder, resultBack,
          resultBookmarkFab, resultFavorite, resultFullscreenHolder, resultMainHolder, resultMiniSync,
          resultOpenInBrowser, resultOverlappingPanels, binding_resultRecommendations,
          resultRecommendationsBtt, resultSearch, resultShare, resultSubscribe, binding_resultSync,
          resultTopBar, startPanel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
