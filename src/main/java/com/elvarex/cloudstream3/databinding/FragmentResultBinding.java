/*
 * Wraps one inflated fragment_result layout and hands each of its identified views to callers as a
 * typed final field, so views are looked up once instead of on every use. Control runs from
 * inflate to bind to the private constructor. inflate builds the tree from
 * R.layout.fragment_result and may attach it to a parent; bind finds every required id under the
 * root and stops at the first one that is absent; the constructor stores what bind found. The
 * nested trailer view is not exposed raw but wrapped in its own FragmentTrailerBinding. The root
 * of the tree must be a FrameLayout, because bind casts it and stores it twice, as rootView and as
 * resultRoot.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.download.button.DownloadButton;

/**
 * An instance exists only when every one of its views was found, since the sole constructor is
 * private and bind reaches it only after all null checks pass. It holds strong references to every
 * view it names, so the whole view tree stays reachable for as long as the binding itself is
 * reachable.
 */
public final class FragmentResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as resultRoot, since bind passes the one cast
     * rootView into both constructor parameters.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field below is set once in the constructor and never reassigned, and each
     * points at a view inside the tree rooted at rootView.
     */
    @NonNull
    public final ImageView backgroundPosterWatermarkBadge;

    @NonNull
    public final FrameLayout bannerContainerResult;

    @NonNull
    public final FrameLayout bannerContainerResultBottom;

    @NonNull
    public final FrameLayout bannerContainerResultMid;

    /**
     * bind assigns the found view straight to this app-defined type, so the view under
     * download_button in the layout has to be a DownloadButton or a subclass, or bind fails with a
     * ClassCastException rather than with the missing-view message.
     */
    @NonNull
    public final DownloadButton downloadButton;

    @NonNull
    public final ImageView episodePlayIcon;

    /**
     * Holds a binding, not a view: bind finds the view with id fragment_trailer and passes it to
     * FragmentTrailerBinding.bind, so the trailer's own children are reached through that object's
     * fields.
     */
    @NonNull
    public final FragmentTrailerBinding fragmentTrailer;

    @NonNull
    public final LinearLayout progressGroup;

    @NonNull
    public final MaterialButton resultAddSync;

    @NonNull
    public final ImageView resultBatchDownloadButton;

    /**
     * This class sets no adapter on either RecyclerView field; whatever fills resultCastItems or
     * resultEpisodes has to attach one itself.
     */
    @NonNull
    public final RecyclerView resultCastItems;

    @NonNull
    public final TextView resultCastText;

    @NonNull
    public final TextView resultComingSoon;

    @NonNull
    public final LinearLayout resultDataHolder;

    @NonNull
    public final TextView resultDescription;

    @NonNull
    public final MaterialButton resultDubSelect;

    @NonNull
    public final ShimmerFrameLayout resultEpisodeLoading;

    @NonNull
    public final MaterialButton resultEpisodeSelect;

    @NonNull
    public final RecyclerView resultEpisodes;

    @NonNull
    public final TextView resultEpisodesText;

    @NonNull
    public final TextView resultErrorText;

    @NonNull
    public final LinearLayout resultFinishLoading;

    @NonNull
    public final TextView resultInfo;

    /**
     * Both ShimmerFrameLayout fields, this one and resultEpisodeLoading, are only stored here;
     * this class starts and stops no shimmer on them.
     */
    @NonNull
    public final ShimmerFrameLayout resultLoading;

    @NonNull
    public final LinearLayout resultLoadingError;

    @NonNull
    public final MaterialButton resultMetaContentRating;

    @NonNull
    public final TextView resultMetaDuration;

    @NonNull
    public final TextView resultMetaRating;

    @NonNull
    public final MaterialButton resultMetaSite;

    @NonNull
    public final TextView resultMetaStatus;

    @NonNull
    public final TextView resultMetaType;

    @NonNull
    public final TextView resultMetaYear;

    @NonNull
    public final LinearLayout resultMovieParent;

    @NonNull
    public final TextView resultNextAiring;

    @NonNull
    public final LinearLayout resultNextAiringHolder;

    @NonNull
    public final TextView resultNextAiringTime;

    @NonNull
    public final MaterialButton resultNextSeriesButton;

    @NonNull
    public final TextView resultNoEpisodes;

    @NonNull
    public final MaterialButton resultPlayMovie;

    @NonNull
    public final LinearLayout resultPlayParent;

    @NonNull
    public final ImageView resultPoster;

    @NonNull
    public final ImageView resultPosterBackground;

    @NonNull
    public final FrameLayout resultPosterBackgroundHolder;

    @NonNull
    public final CardView resultPosterHolder;

    @NonNull
    public final MaterialButton resultReloadConnectionOpenInBrowser;

    @NonNull
    public final MaterialButton resultReloadConnectionerror;

    @NonNull
    public final LinearLayout resultResumeParent;

    @NonNull
    public final FrameLayout resultResumeProgressHolder;

    @NonNull
    public final MaterialButton resultResumeSeriesButton;

    /**
     * Only stored; this class sets no progress value or maximum on the indicator or on its
     * companion text field.
     */
    @NonNull
    public final CircularProgressIndicator resultResumeSeriesProgress;

    @NonNull
    public final TextView resultResumeSeriesProgressText;

    @NonNull
    public final TextView resultResumeSeriesTitle;

    /**
     * Unlike the other fields, this one is not found by id; it is the root view itself after a
     * cast, so it is the same reference that getRoot returns.
     */
    @NonNull
    public final FrameLayout resultRoot;

    @NonNull
    public final NestedScrollView resultScroll;

    @NonNull
    public final MaterialButton resultSeasonButton;

    @NonNull
    public final FrameLayout resultSmallscreenHolder;

    @NonNull
    public final MaterialButton resultSortButton;

    /**
     * Only the ChipGroup is typed as a container here; resultTagHolder, just below, is a TextView
     * despite its name, and the two are independent fields.
     */
    @NonNull
    public final ChipGroup resultTag;

    @NonNull
    public final TextView resultTagHolder;

    @NonNull
    public final TextView resultTitle;

    @NonNull
    public final FrameLayout resultTopHolder;

    @NonNull
    public final TextView resultVpn;

    @NonNull
    public final FrameLayout watchProgressContainer;

    /**
     * Only bind calls this, after every lookup succeeded, so no argument is null. The argument
     * order at the call in bind must match this parameter list exactly. Many parameters share a
     * type, such as TextView or MaterialButton, so swapping two of the same type still compiles
     * but wires each field to the other view.
     */
    private FragmentResultBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundPosterWatermarkBadge,
            @NonNull FrameLayout bannerContainerResult,
            @NonNull FrameLayout bannerContainerResultBottom,
            @NonNull FrameLayout bannerContainerResultMid, @NonNull DownloadButton downloadButton,
            @NonNull ImageView episodePlayIcon, @NonNull FragmentTrailerBinding fragmentTrailer,
            @NonNull LinearLayout progressGroup, @NonNull MaterialButton resultAddSync,
            @NonNull ImageView resultBatchDownloadButton, @NonNull RecyclerView resultCastItems,
            @NonNull TextView resultCastText, @NonNull TextView resultComingSoon,
            @NonNull LinearLayout resultDataHolder, @NonNull TextView resultDescription,
            @NonNull MaterialButton resultDubSelect,
            @NonNull ShimmerFrameLayout resultEpisodeLoading,
            @NonNull MaterialButton resultEpisodeSelect, @NonNull RecyclerView resultEpisodes,
            @NonNull TextView resultEpisodesText, @NonNull TextView resultErrorText,
            @NonNull LinearLayout resultFinishLoading, @NonNull TextView resultInfo,
            @NonNull ShimmerFrameLayout resultLoading, @NonNull LinearLayout resultLoadingError,
            @NonNull MaterialButton resultMetaContentRating, @NonNull TextView resultMetaDuration,
            @NonNull TextView resultMetaRating, @NonNull MaterialButton resultMetaSite,
            @NonNull TextView resultMetaStatus, @NonNull TextView resultMetaType,
            @NonNull TextView resultMetaYear, @NonNull LinearLayout resultMovieParent,
            @NonNull TextView resultNextAiring, @NonNull LinearLayout resultNextAiringHolder,
            @NonNull TextView resultNextAiringTime,
            @NonNull MaterialButton resultNextSeriesButton, @NonNull TextView resultNoEpisodes,
            @NonNull MaterialButton resultPlayMovie, @NonNull LinearLayout resultPlayParent,
            @NonNull ImageView resultPoster, @NonNull ImageView resultPosterBackground,
            @NonNull FrameLayout resultPosterBackgroundHolder, @NonNull CardView resultPosterHolder,
            @NonNull MaterialButton resultReloadConnectionOpenInBrowser,
            @NonNull MaterialButton resultReloadConnectionerror,
            @NonNull LinearLayout resultResumeParent,
            @NonNull FrameLayout resultResumeProgressHolder,
            @NonNull MaterialButton resultResumeSeriesButton,
            @NonNull CircularProgressIndicator resultResumeSeriesProgress,
            @NonNull TextView resultResumeSeriesProgressText,
            @NonNull TextView resultResumeSeriesTitle, @NonNull FrameLayout resultRoot,
            @NonNull NestedScrollView resultScroll, @NonNull MaterialButton resultSeasonButton,
            @NonNull FrameLayout resultSmallscreenHolder, @NonNull MaterialButton resultSortButton,
            @NonNull ChipGroup resultTag, @NonNull TextView resultTagHolder,
            @NonNull TextView resultTitle, @NonNull FrameLayout resultTopHolder,
            @NonNull TextView resultVpn, @NonNull FrameLayout watchProgressContainer) {
        // Plain one-to-one assignment; the constructor performs no lookups, checks or listener
        // setup of its own.
        this.rootView = rootView;
        this.backgroundPosterWatermarkBadge = backgroundPosterWatermarkBadge;
        this.bannerContainerResult = bannerContainerResult;
        this.bannerContainerResultBottom = bannerContainerResultBottom;
        this.bannerContainerResultMid = bannerContainerResultMid;
        this.downloadButton = downloadButton;
        this.episodePlayIcon = episodePlayIcon;
        this.fragmentTrailer = fragmentTrailer;
        this.progressGroup = progressGroup;
        this.resultAddSync = resultAddSync;
        this.resultBatchDownloadButton = resultBatchDownloadButton;
        this.resultCastItems = resultCastItems;
        this.resultCastText = resultCastText;
        this.resultComingSoon = resultComingSoon;
        this.resultDataHolder = resultDataHolder;
        this.resultDescription = resultDescription;
        this.resultDubSelect = resultDubSelect;
        this.resultEpisodeLoading = resultEpisodeLoading;
        this.resultEpisodeSelect = resultEpisodeSelect;
        this.resultEpisodes = resultEpisodes;
        this.resultEpisodesText = resultEpisodesText;
        this.resultErrorText = resultErrorText;
        this.resultFinishLoading = resultFinishLoading;
        this.resultInfo = resultInfo;
        this.resultLoading = resultLoading;
        this.resultLoadingError = resultLoadingError;
        this.resultMetaContentRating = resultMetaContentRating;
        this.resultMetaDuration = resultMetaDuration;
        this.resultMetaRating = resultMetaRating;
        this.resultMetaSite = resultMetaSite;
        this.resultMetaStatus = resultMetaStatus;
        this.resultMetaType = resultMetaType;
        this.resultMetaYear = resultMetaYear;
        this.resultMovieParent = resultMovieParent;
        this.resultNextAiring = resultNextAiring;
        this.resultNextAiringHolder = resultNextAiringHolder;
        this.resultNextAiringTime = resultNextAiringTime;
        this.resultNextSeriesButton = resultNextSeriesButton;
        this.resultNoEpisodes = resultNoEpisodes;
        this.resultPlayMovie = resultPlayMovie;
        this.resultPlayParent = resultPlayParent;
        this.resultPoster = resultPoster;
        this.resultPosterBackground = resultPosterBackground;
        this.resultPosterBackgroundHolder = resultPosterBackgroundHolder;
        this.resultPosterHolder = resultPosterHolder;
        this.resultReloadConnectionOpenInBrowser = resultReloadConnectionOpenInBrowser;
        this.resultReloadConnectionerror = resultReloadConnectionerror;
        this.resultResumeParent = resultResumeParent;
        this.resultResumeProgressHolder = resultResumeProgressHolder;
        this.resultResumeSeriesButton = resultResumeSeriesButton;
        this.resultResumeSeriesProgress = resultResumeSeriesProgress;
        this.resultResumeSeriesProgressText = resultResumeSeriesProgressText;
        this.resultResumeSeriesTitle = resultResumeSeriesTitle;
        this.resultRoot = resultRoot;
        this.resultScroll = resultScroll;
        this.resultSeasonButton = resultSeasonButton;
        this.resultSmallscreenHolder = resultSmallscreenHolder;
        this.resultSortButton = resultSortButton;
        this.resultTag = resultTag;
        this.resultTagHolder = resultTagHolder;
        this.resultTitle = resultTitle;
        this.resultTopHolder = resultTopHolder;
        this.resultVpn = resultVpn;
        this.watchProgressContainer = watchProgressContainer;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to FrameLayout, which holds because bind
     * only builds an instance after casting the root to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. With a null parent, LayoutInflater builds no layout params for
     * the root, so the root's layout_ attributes from the XML take no effect until the caller adds
     * the view to a container with params of its own.
     */
    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        // attachToParent must stay false on this path, since true together with the null parent
        // would reach addView on null in the overload below.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, because
        // inflating with attachment returns the parent instead of the layout root, and bind needs
        // the layout root. Passing parent still lets the inflater build layout params of the
        // parent's type from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.fragment_result, parent, false);
        // Attaching is done by hand after inflation. If attachToParent is true while parent is
        // null, addView is called on null and a NullPointerException is thrown before any binding
        // exists.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a required view is missing, the exception from
        // bind leaves the new tree already added to parent.
        return bind(root);
    }

    /**
     * Takes an already inflated tree, for example one from inflate or one a fragment inflated
     * itself, and finds each required child by id in a fixed order. It returns a binding only if
     * every lookup succeeds; the first missing id ends the search. rootView must be a FrameLayout,
     * or the cast for resultRoot throws ClassCastException, unless an earlier lookup has already
     * failed.
     */
    @NonNull
    public static FragmentResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block used as a forward jump: every break leaves the block and falls to the
        // throw below, with id holding the value most recently assigned. The block's only normal
        // exit is the return at its end, so the throw is reached only through a break.
        missingId: {
            id = R.id.background_poster_watermark_badge;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, which is why resultRoot is taken by a cast further down instead of by id.
            // The generic result is assigned to the declared type, so a view of another class
            // under this id fails here with ClassCastException instead of breaking out.
            ImageView backgroundPosterWatermarkBadge = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPosterWatermarkBadge == null) {
                break missingId;
            }

            id = R.id.banner_container_result;
            FrameLayout bannerContainerResult = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerResult == null) {
                break missingId;
            }

            id = R.id.banner_container_result_bottom;
            FrameLayout bannerContainerResultBottom = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerResultBottom == null) {
                break missingId;
            }

            id = R.id.banner_container_result_mid;
            FrameLayout bannerContainerResultMid = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerResultMid == null) {
                break missingId;
            }

            id = R.id.download_button;
            DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.episode_play_icon;
            ImageView episodePlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (episodePlayIcon == null) {
                break missingId;
            }

            id = R.id.fragment_trailer;
            // Kept as a plain View because it only serves as the root for
            // FragmentTrailerBinding.bind. The null check comes before that call, so a missing
            // trailer is reported under fragment_trailer by this method.
            View fragmentTrailer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTrailer == null) {
                break missingId;
            }
            // Not inside any try, so an exception thrown by FragmentTrailerBinding.bind propagates
            // out of this method unchanged, and the lookups after this point are not run.
            FragmentTrailerBinding binding_fragmentTrailer = FragmentTrailerBinding.bind(fragmentTrailer);

            id = R.id.progress_group;
            LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.result_add_sync;
            MaterialButton resultAddSync = ViewBindings.findChildViewById(rootView, id);
            if (resultAddSync == null) {
                break missingId;
            }

            id = R.id.result_batch_download_button;
            ImageView resultBatchDownloadButton = ViewBindings.findChildViewById(rootView, id);
            if (resultBatchDownloadButton == null) {
                break missingId;
            }

            id = R.id.result_cast_items;
            RecyclerView resultCastItems = ViewBindings.findChildViewById(rootView, id);
            if (resultCastItems == null) {
                break missingId;
            }

            id = R.id.result_cast_text;
            TextView resultCastText = ViewBindings.findChildViewById(rootView, id);
            if (resultCastText == null) {
                break missingId;
            }

            id = R.id.result_coming_soon;
            TextView resultComingSoon = ViewBindings.findChildViewById(rootView, id);
            if (resultComingSoon == null) {
                break missingId;
            }

            id = R.id.result_data_holder;
            LinearLayout resultDataHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultDataHolder == null) {
                break missingId;
            }

            id = R.id.result_description;
            TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
            if (resultDescription == null) {
                break missingId;
            }

            id = R.id.result_dub_select;
            MaterialButton resultDubSelect = ViewBindings.findChildViewById(rootView, id);
            if (resultDubSelect == null) {
                break missingId;
            }

            id = R.id.result_episode_loading;
            ShimmerFrameLayout resultEpisodeLoading = ViewBindings.findChildViewById(rootView, id);
            if (resultEpisodeLoading == null) {
                break missingId;
            }

            id = R.id.result_episode_select;
            MaterialButton resultEpisodeSelect = ViewBindings.findChildViewById(rootView, id);
            if (resultEpisodeSelect == null) {
                break missingId;
            }

            id = R.id.result_episodes;
            RecyclerView resultEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (resultEpisodes == null) {
                break missingId;
            }

            id = R.id.result_episodes_text;
            TextView resultEpisodesText = ViewBindings.findChildViewById(rootView, id);
            if (resultEpisodesText == null) {
                break missingId;
            }

            id = R.id.result_error_text;
            TextView resultErrorText = ViewBindings.findChildViewById(rootView, id);
            if (resultErrorText == null) {
                break missingId;
            }

            id = R.id.result_finish_loading;
            LinearLayout resultFinishLoading = ViewBindings.findChildViewById(rootView, id);
            if (resultFinishLoading == null) {
                break missingId;
            }

            id = R.id.result_info;
            TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
            if (resultInfo == null) {
                break missingId;
            }

            id = R.id.result_loading;
            ShimmerFrameLayout resultLoading = ViewBindings.findChildViewById(rootView, id);
            if (resultLoading == null) {
                break missingId;
            }

            id = R.id.result_loading_error;
            LinearLayout resultLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (resultLoadingError == null) {
                break missingId;
            }

            id = R.id.result_meta_content_rating;
            MaterialButton resultMetaContentRating = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaContentRating == null) {
                break missingId;
            }

            id = R.id.result_meta_duration;
            TextView resultMetaDuration = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaDuration == null) {
                break missingId;
            }

            id = R.id.result_meta_rating;
            TextView resultMetaRating = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaRating == null) {
                break missingId;
            }

            id = R.id.result_meta_site;
            MaterialButton resultMetaSite = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaSite == null) {
                break missingId;
            }

            id = R.id.result_meta_status;
            TextView resultMetaStatus = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaStatus == null) {
                break missingId;
            }

            id = R.id.result_meta_type;
            TextView resultMetaType = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaType == null) {
                break missingId;
            }

            id = R.id.result_meta_year;
            TextView resultMetaYear = ViewBindings.findChildViewById(rootView, id);
            if (resultMetaYear == null) {
                break missingId;
            }

            id = R.id.result_movie_parent;
            LinearLayout resultMovieParent = ViewBindings.findChildViewById(rootView, id);
            if (resultMovieParent == null) {
                break missingId;
            }

            id = R.id.result_next_airing;
            TextView resultNextAiring = ViewBindings.findChildViewById(rootView, id);
            if (resultNextAiring == null) {
                break missingId;
            }

            id = R.id.result_next_airing_holder;
            LinearLayout resultNextAiringHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultNextAiringHolder == null) {
                break missingId;
            }

            id = R.id.result_next_airing_time;
            TextView resultNextAiringTime = ViewBindings.findChildViewById(rootView, id);
            if (resultNextAiringTime == null) {
                break missingId;
            }

            id = R.id.result_next_series_button;
            MaterialButton resultNextSeriesButton = ViewBindings.findChildViewById(rootView, id);
            if (resultNextSeriesButton == null) {
                break missingId;
            }

            id = R.id.result_no_episodes;
            TextView resultNoEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (resultNoEpisodes == null) {
                break missingId;
            }

            id = R.id.result_play_movie;
            MaterialButton resultPlayMovie = ViewBindings.findChildViewById(rootView, id);
            if (resultPlayMovie == null) {
                break missingId;
            }

            id = R.id.result_play_parent;
            LinearLayout resultPlayParent = ViewBindings.findChildViewById(rootView, id);
            if (resultPlayParent == null) {
                break missingId;
            }

            id = R.id.result_poster;
            ImageView resultPoster = ViewBindings.findChildViewById(rootView, id);
            if (resultPoster == null) {
                break missingId;
            }

            id = R.id.result_poster_background;
            ImageView resultPosterBackground = ViewBindings.findChildViewById(rootView, id);
            if (resultPosterBackground == null) {
                break missingId;
            }

            id = R.id.result_poster_background_holder;
            FrameLayout resultPosterBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultPosterBackgroundHolder == null) {
                break missingId;
            }

            id = R.id.result_poster_holder;
            CardView resultPosterHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultPosterHolder == null) {
                break missingId;
            }

            id = R.id.result_reload_connection_open_in_browser;
            MaterialButton resultReloadConnectionOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
            if (resultReloadConnectionOpenInBrowser == null) {
                break missingId;
            }

            id = R.id.result_reload_connectionerror;
            MaterialButton resultReloadConnectionerror = ViewBindings.findChildViewById(rootView, id);
            if (resultReloadConnectionerror == null) {
                break missingId;
            }

            id = R.id.result_resume_parent;
            LinearLayout resultResumeParent = ViewBindings.findChildViewById(rootView, id);
            if (resultResumeParent == null) {
                break missingId;
            }

            id = R.id.result_resume_progress_holder;
            FrameLayout resultResumeProgressHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultResumeProgressHolder == null) {
                break missingId;
            }

            id = R.id.result_resume_series_button;
            MaterialButton resultResumeSeriesButton = ViewBindings.findChildViewById(rootView, id);
            if (resultResumeSeriesButton == null) {
                break missingId;
            }

            id = R.id.result_resume_series_progress;
            CircularProgressIndicator resultResumeSeriesProgress = ViewBindings.findChildViewById(rootView, id);
            if (resultResumeSeriesProgress == null) {
                break missingId;
            }

            id = R.id.result_resume_series_progress_text;
            TextView resultResumeSeriesProgressText = ViewBindings.findChildViewById(rootView, id);
            if (resultResumeSeriesProgressText == null) {
                break missingId;
            }

            id = R.id.result_resume_series_title;
            TextView resultResumeSeriesTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultResumeSeriesTitle == null) {
                break missingId;
            }

            // No id is assigned for this step, so id still holds result_resume_series_title, and a
            // failing cast throws ClassCastException directly instead of taking the missing-view
            // path. With a LinearLayout root whose children are all present, for example, the
            // failure happens here, after 52 successful lookups.
            FrameLayout resultRoot = (FrameLayout) rootView;

            id = R.id.result_scroll;
            NestedScrollView resultScroll = ViewBindings.findChildViewById(rootView, id);
            if (resultScroll == null) {
                break missingId;
            }

            id = R.id.result_season_button;
            MaterialButton resultSeasonButton = ViewBindings.findChildViewById(rootView, id);
            if (resultSeasonButton == null) {
                break missingId;
            }

            id = R.id.result_smallscreen_holder;
            FrameLayout resultSmallscreenHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultSmallscreenHolder == null) {
                break missingId;
            }

            id = R.id.result_sort_button;
            MaterialButton resultSortButton = ViewBindings.findChildViewById(rootView, id);
            if (resultSortButton == null) {
                break missingId;
            }

            id = R.id.result_tag;
            ChipGroup resultTag = ViewBindings.findChildViewById(rootView, id);
            if (resultTag == null) {
                break missingId;
            }

            id = R.id.result_tag_holder;
            TextView resultTagHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultTagHolder == null) {
                break missingId;
            }

            id = R.id.result_title;
            TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            id = R.id.result_top_holder;
            FrameLayout resultTopHolder = ViewBindings.findChildViewById(rootView, id);
            if (resultTopHolder == null) {
                break missingId;
            }

            id = R.id.result_vpn;
            TextView resultVpn = ViewBindings.findChildViewById(rootView, id);
            if (resultVpn == null) {
                break missingId;
            }

            // Last lookup in the order. If only this view is missing, all 61 earlier lookups and
            // the trailer bind have already run before the throw, which then names
            // watch_progress_container.
            id = R.id.watch_progress_container;
            FrameLayout watchProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (watchProgressContainer == null) {
                break missingId;
            }

            // Argument order mirrors the constructor's parameter list. rootView is cast a second
            // time for the first parameter and is also passed as resultRoot, and the trailer goes
            // in as its binding rather than as the raw view.
            return new FragmentResultBinding((FrameLayout) rootView, backgroundPosterWatermarkBadge,
                    bannerContainerResult, bannerContainerResultBottom, bannerContainerResultMid,
                    downloadButton, episodePlayIcon, binding_fragmentTrailer, progressGroup,
                    resultAddSync, resultBatchDownloadButton, resultCastItems, resultCastText,
                    resultComingSoon, resultDataHolder, resultDescription, resultDubSelect,
                    resultEpisodeLoading, resultEpisodeSelect, resultEpisodes, resultEpisodesText,
                    resultErrorText, resultFinishLoading, resultInfo, resultLoading,
                    resultLoadingError, resultMetaContentRating, resultMetaDuration,
                    resultMetaRating, resultMetaSite, resultMetaStatus, resultMetaType,
                    resultMetaYear, resultMovieParent, resultNextAiring, resultNextAiringHolder,
                    resultNextAiringTime, resultNextSeriesButton, resultNoEpisodes, resultPlayMovie,
                    resultPlayParent, resultPoster, resultPosterBackground,
                    resultPosterBackgroundHolder, resultPosterHolder,
                    resultReloadConnectionOpenInBrowser, resultReloadConnectionerror,
                    resultResumeParent, resultResumeProgressHolder, resultResumeSeriesButton,
                    resultResumeSeriesProgress, resultResumeSeriesProgressText,
                    resultResumeSeriesTitle, resultRoot, resultScroll, resultSeasonButton,
                    resultSmallscreenHolder, resultSortButton, resultTag, resultTagHolder,
                    resultTitle, resultTopHolder, resultVpn, watchProgressContainer);
        }
        // The message names the resource in package:type/entry form. A missing result_vpn, for
        // example, reads "Missing required view with ID:
        // com.elvarex.cloudstream3:id/result_vpn".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the rule that a returned binding has
        // every field set. id always holds a value at this point, because every break follows an
        // assignment to it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
