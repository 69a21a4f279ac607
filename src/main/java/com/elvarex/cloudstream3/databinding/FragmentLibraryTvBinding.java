/*
 * Holds typed, final references to the views of the fragment_library_tv layout, so callers never
 * have to look them up by id again. Callers get an instance from inflate, which builds the view
 * tree and passes its root to bind, or from bind alone when the tree already exists. bind finds
 * each required child by id in a fixed order. It then either returns a holder containing all of
 * them or throws, naming the first id it could not find. Every field is set once in the private
 * constructor, so an instance always refers to the one tree it was bound from.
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

/**
 * Implements ViewBinding so that code written for any binding can reach the view tree through
 * getRoot.
 */
public final class FragmentLibraryTvBinding implements ViewBinding {
  /**
   * The top of the bound tree and the value getRoot returns; bind sets it to the same object as
   * libraryRoot, because the layout's root is itself the CoordinatorLayout.
   */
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
   * Not found by an id lookup: bind casts the root view to get it, so this field and getRoot
   * always return the same object.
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
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private FragmentLibraryTvBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyListTextview, @NonNull GridView gridview,
      @NonNull LinearLayout libraryLoadingOverlay,
      @NonNull ShimmerFrameLayout libraryLoadingShimmer,
      @NonNull ExtendedFloatingActionButton libraryRandom, @NonNull ImageView libraryRandomButtonTv,
      @NonNull CoordinatorLayout libraryRoot, @NonNull ImageView librarySort,
      @NonNull TabLayout libraryTabLayout, @NonNull ImageView listSelector,
      @NonNull SearchView mainSearch, @NonNull ImageView providerSelector,
      @NonNull AppBarLayout searchBar, @NonNull ExtendedFloatingActionButton sortFab,
      @NonNull ViewPager2 viewpager) {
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

  /**
   * Returns the view given to bind; when the instance came from inflate, this is the freshly
   * inflated root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. Passing the parent
    // still lets the inflater create layout parameters that suit it. Because the attach happens
    // before bind, a missing view throws after the root has already been added to the parent.
    View root = inflater.inflate(R.layout.fragment_library_tv, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to the single error path after it, with id still
    // holding the id that failed. For example, if the layout lacks the gridview, the break happens
    // while id equals R.id.gridview, and the message names that resource.
    missingId: {
      id = R.id.empty_list_textview;
      // findChildViewById searches the tree below rootView for this id; a null result means the
      // layout has no such view and binding fails.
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

      // The root is cast instead of being looked up, and id is not updated here. If the root is
      // not a CoordinatorLayout, this fails with a ClassCastException rather than the missing-view
      // message.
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

      // Reached only when every lookup has succeeded; the root is passed twice, once as rootView
      // and once as libraryRoot.
      return new FragmentLibraryTvBinding((CoordinatorLayout) rootView, emptyListTextview, gridview,
          libraryLoadingOverlay, libraryLoadingShimmer, libraryRandom, libraryRandomButtonTv,
          libraryRoot, librarySort, libraryTabLayout, listSelector, mainSearch, providerSelector,
          searchBar, sortFab, viewpager);
    }
    // Converts the numeric id of the failed lookup into its full resource name for the message.
    // Since lookups stop at the first miss, only one missing view is ever reported, even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so a caller that catches only other
    // exception types will not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
