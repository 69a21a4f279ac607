/*
 * Wraps the fragment_extensions layout so callers get typed, non-null references to its views
 * instead of repeated id lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind looks up each required child by id, casts the root to CoordinatorLayout and builds
 * the instance through the private constructor. A layout lacking any of those ids makes bind throw
 * rather than return a partly filled binding, so every public field is set once and never null
 * afterwards.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elvarex.cloudstream3.R;

/**
 * Holds one reference per id'd view; all fields are final and filled only by the private
 * constructor, which only bind calls.
 */
public final class FragmentExtensionsBinding implements ViewBinding {
  /**
   * bind stores the same object here and in extensionsRoot, so the two always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addRepoButton;

  @NonNull
  public final ImageView addRepoButtonImageview;

  @NonNull
  public final LinearLayout addRepoButtonImageviewHolder;

  @NonNull
  public final LinearLayout blankRepoScreen;

  @NonNull
  public final CoordinatorLayout extensionsRoot;

  /**
   * The three plugin status views are kept as plain View, so only View methods are reachable on
   * them without a cast.
   */
  @NonNull
  public final View pluginDisabled;

  @NonNull
  public final TextView pluginDisabledTxt;

  @NonNull
  public final View pluginDownload;

  @NonNull
  public final TextView pluginDownloadTxt;

  @NonNull
  public final View pluginNotDownloaded;

  @NonNull
  public final TextView pluginNotDownloadedTxt;

  @NonNull
  public final LinearLayout pluginStorageAppbar;

  @NonNull
  public final RecyclerView repoRecyclerView;

  private FragmentExtensionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addRepoButton, @NonNull ImageView addRepoButtonImageview,
      @NonNull LinearLayout addRepoButtonImageviewHolder, @NonNull LinearLayout blankRepoScreen,
      @NonNull CoordinatorLayout extensionsRoot, @NonNull View pluginDisabled,
      @NonNull TextView pluginDisabledTxt, @NonNull View pluginDownload,
      @NonNull TextView pluginDownloadTxt, @NonNull View pluginNotDownloaded,
      @NonNull TextView pluginNotDownloadedTxt, @NonNull LinearLayout pluginStorageAppbar,
      @NonNull RecyclerView repoRecyclerView) {
    this.rootView = rootView;
    this.addRepoButton = addRepoButton;
    this.addRepoButtonImageview = addRepoButtonImageview;
    this.addRepoButtonImageviewHolder = addRepoButtonImageviewHolder;
    this.blankRepoScreen = blankRepoScreen;
    this.extensionsRoot = extensionsRoot;
    this.pluginDisabled = pluginDisabled;
    this.pluginDisabledTxt = pluginDisabledTxt;
    this.pluginDownload = pluginDownload;
    this.pluginDownloadTxt = pluginDownloadTxt;
    this.pluginNotDownloaded = pluginNotDownloaded;
    this.pluginNotDownloadedTxt = pluginNotDownloadedTxt;
    this.pluginStorageAppbar = pluginStorageAppbar;
    this.repoRecyclerView = repoRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root stands alone and its XML layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent and uses parent only to build layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_extensions, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtensionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null; each generic result is cast to
      // the declared type, so a view with this id but another class throws ClassCastException here
      // instead.
      id = R.id.add_repo_button;
      ExtendedFloatingActionButton addRepoButton = ViewBindings.findChildViewById(rootView, id);
      if (addRepoButton == null) {
        break missingId;
      }

      id = R.id.add_repo_button_imageview;
      ImageView addRepoButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (addRepoButtonImageview == null) {
        break missingId;
      }

      id = R.id.add_repo_button_imageview_holder;
      LinearLayout addRepoButtonImageviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (addRepoButtonImageviewHolder == null) {
        break missingId;
      }

      id = R.id.blank_repo_screen;
      LinearLayout blankRepoScreen = ViewBindings.findChildViewById(rootView, id);
      if (blankRepoScreen == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a CoordinatorLayout throws
      // ClassCastException here, but only after the four lookups above have succeeded.
      CoordinatorLayout extensionsRoot = (CoordinatorLayout) rootView;

      id = R.id.plugin_disabled;
      View pluginDisabled = ViewBindings.findChildViewById(rootView, id);
      if (pluginDisabled == null) {
        break missingId;
      }

      id = R.id.plugin_disabled_txt;
      TextView pluginDisabledTxt = ViewBindings.findChildViewById(rootView, id);
      if (pluginDisabledTxt == null) {
        break missingId;
      }

      id = R.id.plugin_download;
      View pluginDownload = ViewBindings.findChildViewById(rootView, id);
      if (pluginDownload == null) {
        break missingId;
      }

      id = R.id.plugin_download_txt;
      TextView pluginDownloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (pluginDownloadTxt == null) {
        break missingId;
      }

      id = R.id.plugin_not_downloaded;
      View pluginNotDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (pluginNotDownloaded == null) {
        break missingId;
      }

      id = R.id.plugin_not_downloaded_txt;
      TextView pluginNotDownloadedTxt = ViewBindings.findChildViewById(rootView, id);
      if (pluginNotDownloadedTxt == null) {
        break missingId;
      }

      id = R.id.plugin_storage_appbar;
      LinearLayout pluginStorageAppbar = ViewBindings.findChildViewById(rootView, id);
      if (pluginStorageAppbar == null) {
        break missingId;
      }

      id = R.id.repo_recycler_view;
      RecyclerView repoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (repoRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so the constructor never receives null.
      return new FragmentExtensionsBinding((CoordinatorLayout) rootView, addRepoButton,
          addRepoButtonImageview, addRepoButtonImageviewHolder, blankRepoScreen, extensionsRoot,
          pluginDisabled, pluginDisabledTxt, pluginDownload, pluginDownloadTxt,
          pluginNotDownloaded, pluginNotDownloadedTxt, pluginStorageAppbar, repoRecyclerView);
    }
    // id still holds the failing lookup; with plugin_download_txt absent, getResourceName gives
    // the package:type/entry form and the message ends with <package>:id/plugin_download_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
