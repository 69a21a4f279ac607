/*
 * Binds the views of the fragment_library layout to typed final fields. Either inflate overload
 * builds the tree and passes it to bind. bind finds each required child by id and constructs the
 * object only if all of them are present; otherwise it throws with the name of the first missing
 * id. libraryRoot is not looked up but is the root view itself, so getRoot and libraryRoot return
 * the same CoordinatorLayout.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elvarex.cloudstream3.R;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyListTextview;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final LinearLayout libraryLoadingOverlay;

  @NonNull
  public final ShimmerFrameLayout libraryLoadingShimmer;

  @NonNull
  public final ExtendedFloatingActionButton libraryRandom;

  @NonNull
  public final ImageView libraryRandomButtonTv;

  /**
   * Same object as rootView, filled in bind by casting the root rather than by an id search.
   */
  @NonNull
  public final CoordinatorLayout libraryRoot;

  @NonNull
  public final ImageView librarySort;

  @NonNull
  public final TabLayout libraryTabLayout;

  @NonNull
  public final ImageView listSelector;

  @NonNull
  public final SearchView mainSearch;

  @NonNull
  public final ImageView providerSelector;

  @NonNull
  public final AppBarLayout searchBar;

  @NonNull
  public final ExtendedFloatingActionButton sortFab;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, and bind calls it only after every lookup returned non-null, which keeps all fields
   * non-null.
   */
  private FragmentLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyListTextview, @NonNull GridView gridview,
      @NonNull LinearLayout libraryLoadingOverlay,
      @NonNull ShimmerFrameLayout libraryLoadingShimmer,
      @NonNull ExtendedFloatingActionButton libraryRandom,
      @NonNull ImageView libraryRandomButtonTv, @NonNull CoordinatorLayout libraryRoot,
      @NonNull ImageView librarySort, @NonNull TabLayout libraryTabLayout,
      @NonNull ImageView listSelector, @NonNull SearchView mainSearch,
      @NonNull ImageView providerSelector, @NonNull AppBarLayout searchBar,
      @NonNull ExtendedFloatingActionButton sortFab, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.emptyListTextview = emptyListTextview;
    this.gridview = gridview;
    this.libraryLoadingOverlay = libraryLoadingOverlay;
    this.libraryLoadingShimmer = libraryLoadingShimmer;
    this.libraryRandom = libraryRandom;
    this.libraryRandomButtonTv = libraryRandomButtonTv;
    this.libraryRoot = libraryRoot;
    this.librarySort = librarySort;
    this.libraryTabLayout = libraryTabLayout;
    this.listSelector = listSelector;
    this.mainSearch = mainSearch;
    this.providerSelector = providerSelector;
    this.searchBar = searchBar;
    this.sortFab = sortFab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent, and the layout's own
    // layout_ attributes stay unapplied until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root. If attachToParent is
    // true and parent is null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each lookup, so on the first null result the break leaves that view's id in
   * id for the error message, and the lookups after it are not attempted.
   */
  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_list_textview;
      // findChildViewById searches only the descendants of rootView and yields null for a missing
      // id or for a root that is not a ViewGroup.
      TextView emptyListTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextview == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.library_loading_overlay;
      LinearLayout libraryLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (libraryLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.library_loading_shimmer;
      ShimmerFrameLayout libraryLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (libraryLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.library_random;
      ExtendedFloatingActionButton libraryRandom = ViewBindings.findChildViewById(rootView, id);
      if (libraryRandom == null) {
        break missingId;
      }

      id = R.id.library_random_button_tv;
      ImageView libraryRandomButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (libraryRandomButtonTv == null) {
        break missingId;
      }

      // Cast instead of searched, because a child search never matches the root. A root of another
      // type throws ClassCastException here, but only once the six lookups above have succeeded.
      CoordinatorLayout libraryRoot = (CoordinatorLayout) rootView;

      id = R.id.library_sort;
      ImageView librarySort = ViewBindings.findChildViewById(rootView, id);
      if (librarySort == null) {
        break missingId;
      }

      id = R.id.library_tab_layout;
      TabLayout libraryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (libraryTabLayout == null) {
        break missingId;
      }

      id = R.id.list_selector;
      ImageView listSelector = ViewBindings.findChildViewById(rootView, id);
      if (listSelector == null) {
        break missingId;
      }

      id = R.id.main_search;
      SearchView mainSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.provider_selector;
      ImageView providerSelector = ViewBindings.findChildViewById(rootView, id);
      if (providerSelector == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AppBarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.sort_fab;
      ExtendedFloatingActionButton sortFab = ViewBindings.findChildViewById(rootView, id);
      if (sortFab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all 14 child lookups succeed; rootView fills both the binding root and
      // libraryRoot.
      return new FragmentLibraryBinding((CoordinatorLayout) rootView, emptyListTextview,
          gridview, libraryLoadingOverlay, libraryLoadingShimmer, libraryRandom,
          libraryRandomButtonTv, libraryRoot, librarySort, libraryTabLayout, listSelector,
          mainSearch, providerSelector, searchBar, sortFab, viewpager);
    }
    // For example, if list_selector is absent, the eight lookups before it succeed, its own lookup
    // breaks out, and the resource name in the message ends with id/list_selector.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw stands in for a null return, so a caller either gets every view bound or gets no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
