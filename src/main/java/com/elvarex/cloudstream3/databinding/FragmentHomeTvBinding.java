/*
 * Binds the views of the fragment_home_tv layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind, or
 * a caller passes an existing tree to bind directly. bind looks up every required child by id and
 * calls the private constructor only after all of them are found. The finished object holds only
 * view references. It exposes the tree's root through getRoot, which is the view a caller attaches
 * or returns as its content.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elvarex.cloudstream3.R;

public final class FragmentHomeTvBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It is the same object as homeRoot,
   * because bind casts the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ExtendedFloatingActionButton homeApiFab;

  @NonNull
  public final LinearLayout homeApiHolder;

  @NonNull
  public final MaterialButton homeChangeApi;

  @NonNull
  public final MaterialButton homeGoToSettings;

  @NonNull
  public final FrameLayout homeLoading;

  @NonNull
  public final LinearLayout homeLoadingError;

  @NonNull
  public final ShimmerFrameLayout homeLoadingShimmer;

  @NonNull
  public final ImageView homeLogoText;

  @NonNull
  public final RecyclerView homeMasterRecycler;

  @NonNull
  public final ImageView homePreviewInfoBtt;

  @NonNull
  public final ImageView homePreviewReloadProvider;

  @NonNull
  public final ImageView homePreviewSearchButton;

  @NonNull
  public final CardView homeProfileCard;

  @NonNull
  public final ImageView homeProfilePic;

  @NonNull
  public final ExtendedFloatingActionButton homeRandom;

  @NonNull
  public final ImageView homeRandomButtonTv;

  @NonNull
  public final MaterialButton homeRefreshProviders;

  @NonNull
  public final MaterialButton homeReloadConnectionGoToDownloads;

  @NonNull
  public final MaterialButton homeReloadConnectionOpenInBrowser;

  @NonNull
  public final MaterialButton homeReloadConnectionerror;

  /**
   * Not found by an id search: bind fills this with the root view itself, so it always refers to
   * the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout homeRoot;

  @NonNull
  public final NestedScrollView homeScrollParent;

  @NonNull
  public final SearchView homeSearchBar;

  @NonNull
  public final ConstraintLayout homeTopBar;

  @NonNull
  public final TextView resultErrorText;

  /**
   * Private, so every instance comes from bind, which calls it only after each lookup returned a
   * view; that is what lets every field be declared non-null.
   */
  private FragmentHomeTvBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ExtendedFloatingActionButton homeApiFab,
      @NonNull LinearLayout homeApiHolder, @NonNull MaterialButton homeChangeApi,
      @NonNull MaterialButton homeGoToSettings, @NonNull FrameLayout homeLoading,
      @NonNull LinearLayout homeLoadingError, @NonNull ShimmerFrameLayout homeLoadingShimmer,
      @NonNull ImageView homeLogoText, @NonNull RecyclerView homeMasterRecycler,
      @NonNull ImageView homePreviewInfoBtt, @NonNull ImageView homePreviewReloadProvider,
      @NonNull ImageView homePreviewSearchButton, @NonNull CardView homeProfileCard,
      @NonNull ImageView homeProfilePic, @NonNull ExtendedFloatingActionButton homeRandom,
      @NonNull ImageView homeRandomButtonTv, @NonNull MaterialButton homeRefreshProviders,
      @NonNull MaterialButton homeReloadConnectionGoToDownloads,
      @NonNull MaterialButton homeReloadConnectionOpenInBrowser,
      @NonNull MaterialButton homeReloadConnectionerror, @NonNull CoordinatorLayout homeRoot,
      @NonNull NestedScrollView homeScrollParent, @NonNull SearchView homeSearchBar,
      @NonNull ConstraintLayout homeTopBar, @NonNull TextView resultErrorText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.homeApiFab = homeApiFab;
    this.homeApiHolder = homeApiHolder;
    this.homeChangeApi = homeChangeApi;
    this.homeGoToSettings = homeGoToSettings;
    this.homeLoading = homeLoading;
    this.homeLoadingError = homeLoadingError;
    this.homeLoadingShimmer = homeLoadingShimmer;
    this.homeLogoText = homeLogoText;
    this.homeMasterRecycler = homeMasterRecycler;
    this.homePreviewInfoBtt = homePreviewInfoBtt;
    this.homePreviewReloadProvider = homePreviewReloadProvider;
    this.homePreviewSearchButton = homePreviewSearchButton;
    this.homeProfileCard = homeProfileCard;
    this.homeProfilePic = homeProfilePic;
    this.homeRandom = homeRandom;
    this.homeRandomButtonTv = homeRandomButtonTv;
    this.homeRefreshProviders = homeRefreshProviders;
    this.homeReloadConnectionGoToDownloads = homeReloadConnectionGoToDownloads;
    this.homeReloadConnectionOpenInBrowser = homeReloadConnectionOpenInBrowser;
    this.homeReloadConnectionerror = homeReloadConnectionerror;
    this.homeRoot = homeRoot;
    this.homeScrollParent = homeScrollParent;
    this.homeSearchBar = homeSearchBar;
    this.homeTopBar = homeTopBar;
    this.resultErrorText = resultErrorText;
  }

  /**
   * Satisfies ViewBinding by returning the CoordinatorLayout that bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent. The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home_tv, parent, false);
    // With attachToParent true the caller must pass a non-null parent, otherwise addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stores its id in id before each lookup, so
   * the first null result leaves the missing view's id behind when the labeled block is exited.
   */
  @NonNull
  public static FragmentHomeTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id still naming the view just searched. It skips the
    // construction at the block's end and falls through to the throw, so only a full run reaches
    // the return.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself. It returns null when nothing has the id or when the root is not a ViewGroup.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Lookups run in field declaration order, which is also the order in which a missing view is
      // detected; when several views are missing, only the first is reported.
      id = R.id.home_api_fab;
      ExtendedFloatingActionButton homeApiFab = ViewBindings.findChildViewById(rootView, id);
      if (homeApiFab == null) {
        break missingId;
      }

      id = R.id.home_api_holder;
      LinearLayout homeApiHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeApiHolder == null) {
        break missingId;
      }

      id = R.id.home_change_api;
      MaterialButton homeChangeApi = ViewBindings.findChildViewById(rootView, id);
      if (homeChangeApi == null) {
        break missingId;
      }

      id = R.id.home_go_to_settings;
      MaterialButton homeGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (homeGoToSettings == null) {
        break missingId;
      }

      id = R.id.home_loading;
      FrameLayout homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      id = R.id.home_loading_error;
      LinearLayout homeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingError == null) {
        break missingId;
      }

      id = R.id.home_loading_shimmer;
      ShimmerFrameLayout homeLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.home_logo_text;
      ImageView homeLogoText = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoText == null) {
        break missingId;
      }

      id = R.id.home_master_recycler;
      RecyclerView homeMasterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeMasterRecycler == null) {
        break missingId;
      }

      id = R.id.home_preview_info_btt;
      ImageView homePreviewInfoBtt = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewInfoBtt == null) {
        break missingId;
      }

      id = R.id.home_preview_reload_provider;
      ImageView homePreviewReloadProvider = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewReloadProvider == null) {
        break missingId;
      }

      id = R.id.home_preview_search_button;
      ImageView homePreviewSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewSearchButton == null) {
        break missingId;
      }

      id = R.id.home_profile_card;
      CardView homeProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (homeProfileCard == null) {
        break missingId;
      }

      id = R.id.home_profile_pic;
      ImageView homeProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (homeProfilePic == null) {
        break missingId;
      }

      id = R.id.home_random;
      ExtendedFloatingActionButton homeRandom = ViewBindings.findChildViewById(rootView, id);
      if (homeRandom == null) {
        break missingId;
      }

      id = R.id.home_random_button_tv;
      ImageView homeRandomButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (homeRandomButtonTv == null) {
        break missingId;
      }

      id = R.id.home_refresh_providers;
      MaterialButton homeRefreshProviders = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshProviders == null) {
        break missingId;
      }

      id = R.id.home_reload_connection_go_to_downloads;
      MaterialButton homeReloadConnectionGoToDownloads = ViewBindings.findChildViewById(rootView, id);
      if (homeReloadConnectionGoToDownloads == null) {
        break missingId;
      }

      id = R.id.home_reload_connection_open_in_browser;
      MaterialButton homeReloadConnectionOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (homeReloadConnectionOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.home_reload_connectionerror;
      MaterialButton homeReloadConnectionerror = ViewBindings.findChildViewById(rootView, id);
      if (homeReloadConnectionerror == null) {
        break missingId;
      }

      // The root's own id is not searched for, since the child lookup never matches the root; the
      // root is cast instead. This throws ClassCastException if the layout's root is not a
      // CoordinatorLayout, but it only runs once the earlier lookups have succeeded, so a missing
      // earlier view is reported first.
      CoordinatorLayout homeRoot = (CoordinatorLayout) rootView;

      id = R.id.home_scroll_parent;
      NestedScrollView homeScrollParent = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollParent == null) {
        break missingId;
      }

      id = R.id.home_search_bar;
      SearchView homeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBar == null) {
        break missingId;
      }

      id = R.id.home_top_bar;
      ConstraintLayout homeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBar == null) {
        break missingId;
      }

      id = R.id.result_error_text;
      TextView resultErrorText = ViewBindings.findChildViewById(rootView, id);
      if (resultErrorText == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups succeeded. rootView is passed twice, once as the
      // binding root and once as homeRoot.
      return new FragmentHomeTvBinding((CoordinatorLayout) rootView, bannerContainer,
          homeApiFab, homeApiHolder, homeChangeApi, homeGoToSettings, homeLoading,
          homeLoadingError, homeLoadingShimmer, homeLogoText, homeMasterRecycler,
          homePreviewInfoBtt, homePreviewReloadProvider, homePreviewSearchButton,
          homeProfileCard, homeProfilePic, homeRandom, homeRandomButtonTv,
          homeRefreshProviders, homeReloadConnectionGoToDownloads,
          homeReloadConnectionOpenInBrowser, homeReloadConnectionerror, homeRoot,
          homeScrollParent, homeSearchBar, homeTopBar, resultErrorText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // home_loading is absent, the lookups from banner_container through home_go_to_settings
    // succeed, the home_loading lookup returns null, and the message ends with id/home_loading.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
