/*
 * Binds the views of the fragment_search layout, whose root is a ConstraintLayout, to typed
 * fields. inflate inflates the layout and passes its root to bind. bind checks each required child
 * by id in turn, wraps the included chips-scroll layout in its own binding and reuses the root
 * itself as searchRoot, and only then calls the private constructor. A missing child ends bind
 * with a NullPointerException naming that id, so every field of a returned instance is set.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.AutofitRecyclerView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentArea;

  @NonNull
  public final SearchView mainSearch;

  @NonNull
  public final AutofitRecyclerView searchAutofitResults;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final LinearLayout searchEmptyView;

  @NonNull
  public final CardView searchFilter;

  @NonNull
  public final RecyclerView searchHistoryRecycler;

  @NonNull
  public final ContentLoadingProgressBar searchLoadingBar;

  @NonNull
  public final RecyclerView searchMasterRecycler;

  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final RecyclerView searchSuggestionsRecycler;

  @NonNull
  public final TvtypesChipsScrollBinding tvtypesChipsScroll;

  @NonNull
  public final CardView voiceSearch;

  /**
   * Reachable only from bind, which calls it after all checks pass.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentArea, @NonNull SearchView mainSearch,
      @NonNull AutofitRecyclerView searchAutofitResults, @NonNull LinearLayout searchBarContainer,
      @NonNull LinearLayout searchEmptyView, @NonNull CardView searchFilter,
      @NonNull RecyclerView searchHistoryRecycler,
      @NonNull ContentLoadingProgressBar searchLoadingBar,
      @NonNull RecyclerView searchMasterRecycler, @NonNull ConstraintLayout searchRoot,
      @NonNull RecyclerView searchSuggestionsRecycler,
      @NonNull TvtypesChipsScrollBinding tvtypesChipsScroll, @NonNull CardView voiceSearch) {
    this.rootView = rootView;
    this.contentArea = contentArea;
    this.mainSearch = mainSearch;
    this.searchAutofitResults = searchAutofitResults;
    this.searchBarContainer = searchBarContainer;
    this.searchEmptyView = searchEmptyView;
    this.searchFilter = searchFilter;
    this.searchHistoryRecycler = searchHistoryRecycler;
    this.searchLoadingBar = searchLoadingBar;
    this.searchMasterRecycler = searchMasterRecycler;
    this.searchRoot = searchRoot;
    this.searchSuggestionsRecycler = searchSuggestionsRecycler;
    this.tvtypesChipsScroll = tvtypesChipsScroll;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, since inflating with attach set would return the parent rather
    // than the root. This way bind always receives the inflated root itself. The root is then
    // added by hand when asked, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id holding the id of the view that was not found, and the code after the
    // block turns that id into the message.
    missingId: {
      id = R.id.content_area;
      FrameLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.main_search;
      SearchView mainSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.search_autofit_results;
      AutofitRecyclerView searchAutofitResults = ViewBindings.findChildViewById(rootView, id);
      if (searchAutofitResults == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      LinearLayout searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      CardView searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_history_recycler;
      RecyclerView searchHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.search_loading_bar;
      ContentLoadingProgressBar searchLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingBar == null) {
        break missingId;
      }

      id = R.id.search_master_recycler;
      RecyclerView searchMasterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchMasterRecycler == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root cannot be found by id; it is
      // taken from rootView directly, with no null check. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, before the remaining lookups run.
      ConstraintLayout searchRoot = (ConstraintLayout) rootView;

      id = R.id.search_suggestions_recycler;
      RecyclerView searchSuggestionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionsRecycler == null) {
        break missingId;
      }

      id = R.id.tvtypes_chips_scroll;
      View tvtypesChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvtypesChipsScroll == null) {
        break missingId;
      }
      // Binding the included layout right away means a failure inside it surfaces before
      // voice_search is checked.
      TvtypesChipsScrollBinding binding_tvtypesChipsScroll = TvtypesChipsScrollBinding.bind(tvtypesChipsScroll);

      id = R.id.voice_search;
      CardView voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, contentArea, mainSearch,
          searchAutofitResults, searchBarContainer, searchEmptyView, searchFilter,
          searchHistoryRecycler, searchLoadingBar, searchMasterRecycler, searchRoot,
          searchSuggestionsRecycler, binding_tvtypesChipsScroll, voiceSearch);
    }
    // The numeric id becomes its full resource name; for example, a missing voice_search gives a
    // message ending in id/voice_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
