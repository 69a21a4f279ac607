/*
 * Binds the views of the TV home header layout to typed, final fields so callers can reach them
 * without their own id lookups. Either inflate method creates the layout and hands its root to
 * bind. Bind looks up each required view under that root, in a fixed order, and passes them all to
 * the private constructor. The constructor only stores them, and getRoot returns the root view. If
 * any view is absent, bind throws instead of returning a partly filled object, so every field of a
 * returned binding is set.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elvarex.cloudstream3.R;

/**
 * Holds one reference per id found in the layout, plus the root. Apart from the root, each field
 * is public and final and is assigned exactly once, in the constructor.
 */
public final class FragmentHomeHeadTvBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to LinearLayout, so the
   * layout's top element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is filled by bind from a findChildViewById lookup that
   * must not return null. Once a binding exists, a caller can use the field without a null check.
   */
  @NonNull
  public final LinearLayout alternateHomeHeadProfilePadding;

  @NonNull
  public final ImageView alternateHomeHeadProfilePic;

  @NonNull
  public final LinearLayout alternativeAccountPadding;

  @NonNull
  public final ImageView homeBackgroundPosterWatermarkBadgeHolder;

  @NonNull
  public final ImageView homeBookmarkParentItemMoreInfo;

  @NonNull
  public final FrameLayout homeBookmarkParentItemTitle;

  @NonNull
  public final RecyclerView homeBookmarkedChildRecyclerview;

  @NonNull
  public final LinearLayout homeBookmarkedHolder;

  @NonNull
  public final LinearLayout homeHeadProfilePadding;

  @NonNull
  public final ImageView homeHeadProfilePic;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout homeHeader;

  /**
   * Typed as plain View, so bind accepts any widget class for this id and callers get only the
   * base View methods.
   */
  @NonNull
  public final View homeNonePadding;

  @NonNull
  public final LinearLayout homePadding;

  @NonNull
  public final Chip homePlanToWatchBtt;

  @NonNull
  public final TextView homePreviewCast;

  @NonNull
  public final TextView homePreviewDescription;

  @NonNull
  public final TextView homePreviewDuration;

  /**
   * Like the field below, this is bound as a bare View. bind only checks that a view with the id
   * exists, not what kind it is.
   */
  @NonNull
  public final View homePreviewHiddenNextFocus;

  @NonNull
  public final View homePreviewHiddenPrevFocus;

  @NonNull
  public final CardView homePreviewInfoBtt;

  @NonNull
  public final TextView homePreviewScore;

  @NonNull
  public final ChipGroup homePreviewTags;

  @NonNull
  public final TextView homePreviewText;

  @NonNull
  public final ViewPager2 homePreviewViewpager;

  @NonNull
  public final LinearLayout homePreviewViewpagerText;

  @NonNull
  public final TextView homePreviewYear;

  @NonNull
  public final Chip homeTypeCompletedBtt;

  @NonNull
  public final Chip homeTypeDroppedBtt;

  @NonNull
  public final ChipGroup homeTypeHolder;

  @NonNull
  public final Chip homeTypeOnHoldBtt;

  @NonNull
  public final Chip homeTypeWatchingBtt;

  @NonNull
  public final RecyclerView homeWatchChildRecyclerview;

  @NonNull
  public final LinearLayout homeWatchHolder;

  @NonNull
  public final TextView homeWatchParentItemTitle;

  @NonNull
  public final HorizontalScrollView horizontalScrollChips;

  /**
   * Private, so bind is the only way to create a binding. Every argument is a view bind has
   * already found, and the root argument is also passed again as homeHeader.
   */
  private FragmentHomeHeadTvBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alternateHomeHeadProfilePadding,
      @NonNull ImageView alternateHomeHeadProfilePic,
      @NonNull LinearLayout alternativeAccountPadding,
      @NonNull ImageView homeBackgroundPosterWatermarkBadgeHolder,
      @NonNull ImageView homeBookmarkParentItemMoreInfo,
      @NonNull FrameLayout homeBookmarkParentItemTitle,
      @NonNull RecyclerView homeBookmarkedChildRecyclerview,
      @NonNull LinearLayout homeBookmarkedHolder,
      @NonNull LinearLayout homeHeadProfilePadding, @NonNull ImageView homeHeadProfilePic,
      @NonNull LinearLayout homeHeader, @NonNull View homeNonePadding,
      @NonNull LinearLayout homePadding, @NonNull Chip homePlanToWatchBtt,
      @NonNull TextView homePreviewCast, @NonNull TextView homePreviewDescription,
      @NonNull TextView homePreviewDuration, @NonNull View homePreviewHiddenNextFocus,
      @NonNull View homePreviewHiddenPrevFocus, @NonNull CardView homePreviewInfoBtt,
      @NonNull TextView homePreviewScore, @NonNull ChipGroup homePreviewTags,
      @NonNull TextView homePreviewText, @NonNull ViewPager2 homePreviewViewpager,
      @NonNull LinearLayout homePreviewViewpagerText, @NonNull TextView homePreviewYear,
      @NonNull Chip homeTypeCompletedBtt, @NonNull Chip homeTypeDroppedBtt,
      @NonNull ChipGroup homeTypeHolder, @NonNull Chip homeTypeOnHoldBtt,
      @NonNull Chip homeTypeWatchingBtt, @NonNull RecyclerView homeWatchChildRecyclerview,
      @NonNull LinearLayout homeWatchHolder, @NonNull TextView homeWatchParentItemTitle,
      @NonNull HorizontalScrollView horizontalScrollChips) {
    // The constructor does no checks or lookups of its own. It relies on bind having found every
    // view first.
    this.rootView = rootView;
    this.alternateHomeHeadProfilePadding = alternateHomeHeadProfilePadding;
    this.alternateHomeHeadProfilePic = alternateHomeHeadProfilePic;
    this.alternativeAccountPadding = alternativeAccountPadding;
    this.homeBackgroundPosterWatermarkBadgeHolder = homeBackgroundPosterWatermarkBadgeHolder;
    this.homeBookmarkParentItemMoreInfo = homeBookmarkParentItemMoreInfo;
    this.homeBookmarkParentItemTitle = homeBookmarkParentItemTitle;
    this.homeBookmarkedChildRecyclerview = homeBookmarkedChildRecyclerview;
    this.homeBookmarkedHolder = homeBookmarkedHolder;
    this.homeHeadProfilePadding = homeHeadProfilePadding;
    this.homeHeadProfilePic = homeHeadProfilePic;
    this.homeHeader = homeHeader;
    this.homeNonePadding = homeNonePadding;
    this.homePadding = homePadding;
    this.homePlanToWatchBtt = homePlanToWatchBtt;
    this.homePreviewCast = homePreviewCast;
    this.homePreviewDescription = homePreviewDescription;
    this.homePreviewDuration = homePreviewDuration;
    this.homePreviewHiddenNextFocus = homePreviewHiddenNextFocus;
    this.homePreviewHiddenPrevFocus = homePreviewHiddenPrevFocus;
    this.homePreviewInfoBtt = homePreviewInfoBtt;
    this.homePreviewScore = homePreviewScore;
    this.homePreviewTags = homePreviewTags;
    this.homePreviewText = homePreviewText;
    this.homePreviewViewpager = homePreviewViewpager;
    this.homePreviewViewpagerText = homePreviewViewpagerText;
    this.homePreviewYear = homePreviewYear;
    this.homeTypeCompletedBtt = homeTypeCompletedBtt;
    this.homeTypeDroppedBtt = homeTypeDroppedBtt;
    this.homeTypeHolder = homeTypeHolder;
    this.homeTypeOnHoldBtt = homeTypeOnHoldBtt;
    this.homeTypeWatchingBtt = homeTypeWatchingBtt;
    this.homeWatchChildRecyclerview = homeWatchChildRecyclerview;
    this.homeWatchHolder = homeWatchHolder;
    this.homeWatchParentItemTitle = homeWatchParentItemTitle;
    this.horizontalScrollChips = horizontalScrollChips;
  }

  /**
   * Returns the LinearLayout that was passed to bind, the same object stored in homeHeader. A
   * caller hands this view to whatever hosts the layout, for example as a fragment's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * does not turn the root element's layout_ attributes into LayoutParams. A caller who needs them
   * kept should use the three-argument overload with a parent.
   */
  @NonNull
  public static FragmentHomeHeadTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the root is then added to it directly.
   */
  @NonNull
  public static FragmentHomeHeadTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when a parent is given. The parent is
    // still used to build the root's LayoutParams, and the result is the layout root itself, not
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_home_head_tv, parent, false);
    // Attaching is done here by hand so that root stays the inflated layout. A null parent with
    // attachToParent true makes this addView call fail.
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same lookups as binding a view inflated elsewhere, so a layout missing an
    // id fails here too.
    return bind(root);
  }

  /**
   * Accepts a view that has already been inflated and checks it against the expected ids. Either
   * every field is found and a binding is returned, or an exception names the first missing id. No
   * partly bound object is ever returned.
   */
  @NonNull
  public static FragmentHomeHeadTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after the block.
    // The only normal exit is the return at the end, so getting past the block means one view was
    // null.
    missingId: {
      // Setting id before each lookup is what lets the error path report the view that failed. The
      // lookups run in a fixed order, so only the first missing view is named. If both
      // home_preview_cast and home_preview_year were absent, the message would name
      // home_preview_cast, since it is checked earlier.
      id = R.id.alternate_home_head_profile_padding;
      // findChildViewById looks among the root's descendants. Its generic return type is inferred
      // from the variable, so a view with the right id but a different class shows up as a
      // ClassCastException on this assignment, not as a null.
      LinearLayout alternateHomeHeadProfilePadding = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadProfilePadding == null) {
        break missingId;
      }

      id = R.id.alternate_home_head_profile_pic;
      ImageView alternateHomeHeadProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadProfilePic == null) {
        break missingId;
      }

      id = R.id.alternative_account_padding;
      LinearLayout alternativeAccountPadding = ViewBindings.findChildViewById(rootView, id);
      if (alternativeAccountPadding == null) {
        break missingId;
      }

      id = R.id.home_background_poster_watermark_badge_holder;
      ImageView homeBackgroundPosterWatermarkBadgeHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeBackgroundPosterWatermarkBadgeHolder == null) {
        break missingId;
      }

      id = R.id.home_bookmark_parent_item_more_info;
      ImageView homeBookmarkParentItemMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkParentItemMoreInfo == null) {
        break missingId;
      }

      id = R.id.home_bookmark_parent_item_title;
      FrameLayout homeBookmarkParentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkParentItemTitle == null) {
        break missingId;
      }

      id = R.id.home_bookmarked_child_recyclerview;
      RecyclerView homeBookmarkedChildRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkedChildRecyclerview == null) {
        break missingId;
      }

      id = R.id.home_bookmarked_holder;
      LinearLayout homeBookmarkedHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkedHolder == null) {
        break missingId;
      }

      id = R.id.home_head_profile_padding;
      LinearLayout homeHeadProfilePadding = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadProfilePadding == null) {
        break missingId;
      }

      id = R.id.home_head_profile_pic;
      ImageView homeHeadProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadProfilePic == null) {
        break missingId;
      }

      // No lookup and no null check happen for this field: the root is cast and reused. A root
      // that is not a LinearLayout throws here, after the first ten views have already been found.
      LinearLayout homeHeader = (LinearLayout) rootView;

      // Declared as View, so any kind of view with this id passes. The null check still makes the
      // id itself required.
      id = R.id.home_none_padding;
      View homeNonePadding = ViewBindings.findChildViewById(rootView, id);
      if (homeNonePadding == null) {
        break missingId;
      }

      id = R.id.home_padding;
      LinearLayout homePadding = ViewBindings.findChildViewById(rootView, id);
      if (homePadding == null) {
        break missingId;
      }

      id = R.id.home_plan_to_watch_btt;
      Chip homePlanToWatchBtt = ViewBindings.findChildViewById(rootView, id);
      if (homePlanToWatchBtt == null) {
        break missingId;
      }

      id = R.id.home_preview_cast;
      TextView homePreviewCast = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewCast == null) {
        break missingId;
      }

      id = R.id.home_preview_description;
      TextView homePreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewDescription == null) {
        break missingId;
      }

      id = R.id.home_preview_duration;
      TextView homePreviewDuration = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewDuration == null) {
        break missingId;
      }

      id = R.id.home_preview_hidden_next_focus;
      View homePreviewHiddenNextFocus = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewHiddenNextFocus == null) {
        break missingId;
      }

      id = R.id.home_preview_hidden_prev_focus;
      View homePreviewHiddenPrevFocus = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewHiddenPrevFocus == null) {
        break missingId;
      }

      id = R.id.home_preview_info_btt;
      CardView homePreviewInfoBtt = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewInfoBtt == null) {
        break missingId;
      }

      id = R.id.home_preview_score;
      TextView homePreviewScore = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewScore == null) {
        break missingId;
      }

      id = R.id.home_preview_tags;
      ChipGroup homePreviewTags = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewTags == null) {
        break missingId;
      }

      id = R.id.home_preview_text;
      TextView homePreviewText = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewText == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager;
      ViewPager2 homePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpager == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager_text;
      LinearLayout homePreviewViewpagerText = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpagerText == null) {
        break missingId;
      }

      id = R.id.home_preview_year;
      TextView homePreviewYear = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewYear == null) {
        break missingId;
      }

      id = R.id.home_type_completed_btt;
      Chip homeTypeCompletedBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeCompletedBtt == null) {
        break missingId;
      }

      id = R.id.home_type_dropped_btt;
      Chip homeTypeDroppedBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeDroppedBtt == null) {
        break missingId;
      }

      id = R.id.home_type_holder;
      ChipGroup homeTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeHolder == null) {
        break missingId;
      }

      id = R.id.home_type_on_hold_btt;
      Chip homeTypeOnHoldBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeOnHoldBtt == null) {
        break missingId;
      }

      id = R.id.home_type_watching_btt;
      Chip homeTypeWatchingBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeWatchingBtt == null) {
        break missingId;
      }

      id = R.id.home_watch_child_recyclerview;
      RecyclerView homeWatchChildRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchChildRecyclerview == null) {
        break missingId;
      }

      id = R.id.home_watch_holder;
      LinearLayout homeWatchHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchHolder == null) {
        break missingId;
      }

      id = R.id.home_watch_parent_item_title;
      TextView homeWatchParentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchParentItemTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_chips;
      HorizontalScrollView horizontalScrollChips = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollChips == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to LinearLayout
      // again for the root field, matching the earlier homeHeader cast.
      return new FragmentHomeHeadTvBinding((LinearLayout) rootView,
          alternateHomeHeadProfilePadding, alternateHomeHeadProfilePic, alternativeAccountPadding,
          homeBackgroundPosterWatermarkBadgeHolder, homeBookmarkParentItemMoreInfo,
          homeBookmarkParentItemTitle, homeBookmarkedChildRecyclerview, homeBookmarkedHolder,
          homeHeadProfilePadding, homeHeadProfilePic, homeHeader, homeNonePadding, homePadding,
          homePlanToWatchBtt, homePreviewCast, homePreviewDescription, homePreviewDuration,
          homePreviewHiddenNextFocus, homePreviewHiddenPrevFocus, homePreviewInfoBtt,
          homePreviewScore, homePreviewTags, homePreviewText, homePreviewViewpager,
          homePreviewViewpagerText, homePreviewYear, homeTypeCompletedBtt, homeTypeDroppedBtt,
          homeTypeHolder, homeTypeOnHoldBtt, homeTypeWatchingBtt, homeWatchChildRecyclerview,
          homeWatchHolder, homeWatchParentItemTitle, horizontalScrollChips);
    }
    // This turns the numeric id into its full resource name for the message, for example
    // "com.elvarex.cloudstream3:id/home_preview_cast". That gives a readable error when a layout
    // variant lacks one of these views.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, with the resolved resource name appended to a fixed prefix, so
    // the error points at the exact view missing from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
