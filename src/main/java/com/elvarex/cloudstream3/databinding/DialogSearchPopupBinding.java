/*
 * Holds typed references to the views of the dialog_search_popup layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads inflate the layout and pass the new root
 * to bind. bind looks up each required child id in a fixed order and builds an instance only when
 * every lookup succeeds. The first id that finds nothing stops the lookups and is reported in a
 * NullPointerException that names that resource. Instances never change after construction, and
 * every field points into the single view tree kept as rootView.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.AutofitRecyclerView;

public final class DialogSearchPopupBinding implements ViewBinding {
  /**
   * The layout's outer view, which is not looked up by id. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException before this
   * field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPopupBack;

  @NonNull
  public final ImageView btnPopupClose;

  @NonNull
  public final ImageView detailBackdrop;

  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final RecyclerView detailEpisodeRecycler;

  @NonNull
  public final ChipGroup detailGenres;

  @NonNull
  public final ProgressBar detailLoading;

  @NonNull
  public final TextView detailMeta;

  @NonNull
  public final ImageView detailPoster;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final NestedScrollView popupDetailsView;

  @NonNull
  public final AutofitRecyclerView popupSearchResults;

  @NonNull
  public final SearchView popupSearchView;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final TextView searchEmptyText;

  @NonNull
  public final LinearLayout searchEmptyView;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final MaterialButton seasonSelectButton;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup. None
   * of the fields can therefore hold null.
   */
  private DialogSearchPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPopupBack, @NonNull ImageView btnPopupClose,
      @NonNull ImageView detailBackdrop, @NonNull TextView detailDescription,
      @NonNull RecyclerView detailEpisodeRecycler, @NonNull ChipGroup detailGenres,
      @NonNull ProgressBar detailLoading, @NonNull TextView detailMeta,
      @NonNull ImageView detailPoster, @NonNull TextView detailTitle,
      @NonNull NestedScrollView popupDetailsView, @NonNull AutofitRecyclerView popupSearchResults,
      @NonNull SearchView popupSearchView, @NonNull TextView popupTitle,
      @NonNull CardView posterCard, @NonNull TextView searchEmptyText,
      @NonNull LinearLayout searchEmptyView, @NonNull ProgressBar searchLoading,
      @NonNull MaterialButton seasonSelectButton) {
    this.rootView = rootView;
    this.btnPopupBack = btnPopupBack;
    this.btnPopupClose = btnPopupClose;
    this.detailBackdrop = detailBackdrop;
    this.detailDescription = detailDescription;
    this.detailEpisodeRecycler = detailEpisodeRecycler;
    this.detailGenres = detailGenres;
    this.detailLoading = detailLoading;
    this.detailMeta = detailMeta;
    this.detailPoster = detailPoster;
    this.detailTitle = detailTitle;
    this.popupDetailsView = popupDetailsView;
    this.popupSearchResults = popupSearchResults;
    this.popupSearchView = popupSearchView;
    this.popupTitle = popupTitle;
    this.posterCard = posterCard;
    this.searchEmptyText = searchEmptyText;
    this.searchEmptyView = searchEmptyView;
    this.searchLoading = searchLoading;
    this.seasonSelectButton = seasonSelectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, so attaching it to a window or container
    // shows every view held by the public fields.
    return rootView;
  }

  @NonNull
  public static DialogSearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, and the parent only supplies layout parameters. Attaching
    // happens below by hand, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_search_popup, parent, false);
    // A true flag needs a non-null parent. With a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchPopupBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that failed, which the error
    // message then reports. Example: if detail_genres is absent, the five earlier lookups succeed,
    // id stays at R.id.detail_genres, and the message names that resource.
    int id;
    missingId: {
      id = R.id.btn_popup_back;
      // The result is assigned to the declared type, so a view with this id but an unrelated class
      // fails here with a ClassCastException instead of being treated as missing.
      ImageView btnPopupBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupBack == null) {
        break missingId;
      }

      id = R.id.btn_popup_close;
      ImageView btnPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupClose == null) {
        break missingId;
      }

      id = R.id.detail_backdrop;
      ImageView detailBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (detailBackdrop == null) {
        break missingId;
      }

      id = R.id.detail_description;
      TextView detailDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailDescription == null) {
        break missingId;
      }

      id = R.id.detail_episode_recycler;
      RecyclerView detailEpisodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailEpisodeRecycler == null) {
        break missingId;
      }

      id = R.id.detail_genres;
      ChipGroup detailGenres = ViewBindings.findChildViewById(rootView, id);
      if (detailGenres == null) {
        break missingId;
      }

      id = R.id.detail_loading;
      ProgressBar detailLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailLoading == null) {
        break missingId;
      }

      id = R.id.detail_meta;
      TextView detailMeta = ViewBindings.findChildViewById(rootView, id);
      if (detailMeta == null) {
        break missingId;
      }

      id = R.id.detail_poster;
      ImageView detailPoster = ViewBindings.findChildViewById(rootView, id);
      if (detailPoster == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.popup_details_view;
      NestedScrollView popupDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (popupDetailsView == null) {
        break missingId;
      }

      id = R.id.popup_search_results;
      // The same rule applies to the custom AutofitRecyclerView. The view inflated under this id
      // must be that class or a subclass of it.
      AutofitRecyclerView popupSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (popupSearchResults == null) {
        break missingId;
      }

      id = R.id.popup_search_view;
      SearchView popupSearchView = ViewBindings.findChildViewById(rootView, id);
      if (popupSearchView == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.poster_card;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.search_empty_text;
      TextView searchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyText == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      LinearLayout searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.search_loading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.season_select_button;
      MaterialButton seasonSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectButton == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have found a view. This is the single success
      // exit, and the cast of rootView to ConstraintLayout happens here.
      return new DialogSearchPopupBinding((ConstraintLayout) rootView, btnPopupBack, btnPopupClose,
          detailBackdrop, detailDescription, detailEpisodeRecycler, detailGenres, detailLoading,
          detailMeta, detailPoster, detailTitle, popupDetailsView, popupSearchResults,
          popupSearchView, popupTitle, posterCard, searchEmptyText, searchEmptyView, searchLoading,
          seasonSelectButton);
    }
    // Runs only after a break, because the success path returns inside the labeled block. It turns
    // the failing numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
