/*
 * Wraps the inflated home-header layout, whose root is a LinearLayout, in one object that holds a
 * typed reference to each of its 27 named views, so callers avoid repeated lookups. Control flows
 * from either inflate overload into bind. bind searches the root's descendants once per id, in a
 * fixed order, and hands the results to the private constructor. bind is the only way to build an
 * instance, and it either returns a fully populated object or throws. As a result, every public
 * field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elvarex.cloudstream3.R;

/**
 * Implements ViewBinding, whose contract is getRoot; the remaining members are this layout's own
 * view references.
 */
public final class FragmentHomeHeadBinding implements ViewBinding {
  /**
   * The outermost view of the inflated tree; it is private and reached only through getRoot, while
   * homeHeader holds the same object publicly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alternateHomeHeadProfilePadding;

  @NonNull
  public final ImageView alternateHomeHeadProfilePic;

  @NonNull
  public final LinearLayout alternativeAccountPadding;

  /**
   * Typed only as View, so callers need a cast for anything beyond plain View methods.
   */
  @NonNull
  public final View homeBookmarkParentItemTitle;

  @NonNull
  public final RecyclerView homeBookmarkedChildRecyclerview;

  @NonNull
  public final LinearLayout homeBookmarkedHolder;

  @NonNull
  public final LinearLayout homeHeadProfilePadding;

  @NonNull
  public final ImageView homeHeadProfilePic;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout homeHeader;

  @NonNull
  public final View homeNonePadding;

  @NonNull
  public final LinearLayout homePadding;

  @NonNull
  public final Chip homePlanToWatchBtt;

  @NonNull
  public final TextView homePreviewBookmark;

  @NonNull
  public final TextView homePreviewInfo;

  @NonNull
  public final MaterialButton homePreviewPlay;

  @NonNull
  public final LinearLayout homePreviewTitleHolder;

  @NonNull
  public final ViewPager2 homePreviewViewpager;

  @NonNull
  public final FrameLayout homePreviewViewpagerText;

  @NonNull
  public final SearchView homeSearch;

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

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. The parameter
   * order must match the argument order in bind's return statement, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentHomeHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alternateHomeHeadProfilePadding,
      @NonNull ImageView alternateHomeHeadProfilePic,
      @NonNull LinearLayout alternativeAccountPadding,
      @NonNull View homeBookmarkParentItemTitle,
      @NonNull RecyclerView homeBookmarkedChildRecyclerview,
      @NonNull LinearLayout homeBookmarkedHolder,
      @NonNull LinearLayout homeHeadProfilePadding, @NonNull ImageView homeHeadProfilePic,
      @NonNull LinearLayout homeHeader, @NonNull View homeNonePadding,
      @NonNull LinearLayout homePadding, @NonNull Chip homePlanToWatchBtt,
      @NonNull TextView homePreviewBookmark, @NonNull TextView homePreviewInfo,
      @NonNull MaterialButton homePreviewPlay, @NonNull LinearLayout homePreviewTitleHolder,
      @NonNull ViewPager2 homePreviewViewpager, @NonNull FrameLayout homePreviewViewpagerText,
      @NonNull SearchView homeSearch, @NonNull Chip homeTypeCompletedBtt,
      @NonNull Chip homeTypeDroppedBtt, @NonNull ChipGroup homeTypeHolder,
      @NonNull Chip homeTypeOnHoldBtt, @NonNull Chip homeTypeWatchingBtt,
      @NonNull RecyclerView homeWatchChildRecyclerview, @NonNull LinearLayout homeWatchHolder,
      @NonNull TextView homeWatchParentItemTitle) {
    this.rootView = rootView;
    this.alternateHomeHeadProfilePadding = alternateHomeHeadProfilePadding;
    this.alternateHomeHeadProfilePic = alternateHomeHeadProfilePic;
    this.alternativeAccountPadding = alternativeAccountPadding;
    this.homeBookmarkParentItemTitle = homeBookmarkParentItemTitle;
    this.homeBookmarkedChildRecyclerview = homeBookmarkedChildRecyclerview;
    this.homeBookmarkedHolder = homeBookmarkedHolder;
    this.homeHeadProfilePadding = homeHeadProfilePadding;
    this.homeHeadProfilePic = homeHeadProfilePic;
    this.homeHeader = homeHeader;
    this.homeNonePadding = homeNonePadding;
    this.homePadding = homePadding;
    this.homePlanToWatchBtt = homePlanToWatchBtt;
    this.homePreviewBookmark = homePreviewBookmark;
    this.homePreviewInfo = homePreviewInfo;
    this.homePreviewPlay = homePreviewPlay;
    this.homePreviewTitleHolder = homePreviewTitleHolder;
    this.homePreviewViewpager = homePreviewViewpager;
    this.homePreviewViewpagerText = homePreviewViewpagerText;
    this.homeSearch = homeSearch;
    this.homeTypeCompletedBtt = homeTypeCompletedBtt;
    this.homeTypeDroppedBtt = homeTypeDroppedBtt;
    this.homeTypeHolder = homeTypeHolder;
    this.homeTypeOnHoldBtt = homeTypeOnHoldBtt;
    this.homeTypeWatchingBtt = homeTypeWatchingBtt;
    this.homeWatchChildRecyclerview = homeWatchChildRecyclerview;
    this.homeWatchHolder = homeWatchHolder;
    this.homeWatchParentItemTitle = homeWatchParentItemTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type, while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_home_head, parent, false);
    // Attachment happens here, after inflation and before any id lookup takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares the lookup and validation step with callers that inflate the layout themselves.
    return bind(root);
  }

  /**
   * Accepts an already inflated view. rootView must be a LinearLayout, since it is cast twice
   * below and any other type raises ClassCastException.
   */
  @NonNull
  public static FragmentHomeHeadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: a failed lookup breaks out with id still set, skipping the return so control
    // falls through to the throw. A fully successful pass returns from inside the block.
    missingId: {
      id = R.id.alternate_home_head_profile_padding;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. A view of the wrong type raises ClassCastException at this assignment instead of being
      // reported as missing.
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

      id = R.id.home_bookmark_parent_item_title;
      View homeBookmarkParentItemTitle = ViewBindings.findChildViewById(rootView, id);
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

      // The root is taken directly, with no id check, so this entry can never send control to the
      // throw.
      LinearLayout homeHeader = (LinearLayout) rootView;

      // Lookup order decides which id is reported. With home_preview_play and home_search both
      // absent, play is checked first (the 14th lookup), so it is the one named.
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

      id = R.id.home_preview_bookmark;
      TextView homePreviewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewBookmark == null) {
        break missingId;
      }

      id = R.id.home_preview_info;
      TextView homePreviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewInfo == null) {
        break missingId;
      }

      id = R.id.home_preview_play;
      MaterialButton homePreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewPlay == null) {
        break missingId;
      }

      id = R.id.home_preview_title_holder;
      LinearLayout homePreviewTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewTitleHolder == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager;
      ViewPager2 homePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpager == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager_text;
      FrameLayout homePreviewViewpagerText = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpagerText == null) {
        break missingId;
      }

      // Example: if only home_search is missing, the 17 lookups before it succeed, id then holds
      // R.id.home_search, the break fires, and the message names that id.
      id = R.id.home_search;
      SearchView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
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

      // Reached only when all 26 id lookups found a view; homeHeader is passed separately even
      // though it is the same object as the root cast in the first argument.
      return new FragmentHomeHeadBinding((LinearLayout) rootView, alternateHomeHeadProfilePadding,
          alternateHomeHeadProfilePic, alternativeAccountPadding, homeBookmarkParentItemTitle,
          homeBookmarkedChildRecyclerview, homeBookmarkedHolder, homeHeadProfilePadding,
          homeHeadProfilePic, homeHeader, homeNonePadding, homePadding, homePlanToWatchBtt,
          homePreviewBookmark, homePreviewInfo, homePreviewPlay, homePreviewTitleHolder,
          homePreviewViewpager, homePreviewViewpagerText, homeSearch, homeTypeCompletedBtt,
          homeTypeDroppedBtt, homeTypeHolder, homeTypeOnHoldBtt, homeTypeWatchingBtt,
          homeWatchChildRecyclerview, homeWatchHolder, homeWatchParentItemTitle);
    }
    // Converts the numeric id back into its resource name for the message. This line is reached
    // only through a break, so id always holds the last id tried, whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
