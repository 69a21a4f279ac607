/*
 * Gives typed, final access to the views of the fragment_plugin_details layout: a LinearLayout
 * root with thirteen required children, including text fields, icons and buttons. inflate builds
 * the tree and hands its root to bind. bind finds each child by id and either assembles the holder
 * or throws, naming the first id that is missing. Unlike the other bindings here, no field reuses
 * the root, so every public field comes from an id lookup. The private constructor means bind is
 * the only way to create an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;

public final class FragmentPluginDetailsBinding implements ViewBinding {
  /**
   * The only reference to the layout's root; getRoot returns it, and no public field points at the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionSettings;

  @NonNull
  public final ImageView githubBtn;

  @NonNull
  public final TextView pluginAuthor;

  @NonNull
  public final TextView pluginDescription;

  @NonNull
  public final ImageView pluginIcon;

  @NonNull
  public final TextView pluginLang;

  @NonNull
  public final TextView pluginName;

  @NonNull
  public final TextView pluginSize;

  @NonNull
  public final TextView pluginStatus;

  @NonNull
  public final TextView pluginTypes;

  @NonNull
  public final TextView pluginVersion;

  @NonNull
  public final TextView pluginVotes;

  @NonNull
  public final ImageView upvote;

  /**
   * Called solely by bind, after all thirteen lookups have returned a view, so every field is
   * non-null.
   */
  private FragmentPluginDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionSettings, @NonNull ImageView githubBtn,
      @NonNull TextView pluginAuthor, @NonNull TextView pluginDescription,
      @NonNull ImageView pluginIcon, @NonNull TextView pluginLang, @NonNull TextView pluginName,
      @NonNull TextView pluginSize, @NonNull TextView pluginStatus, @NonNull TextView pluginTypes,
      @NonNull TextView pluginVersion, @NonNull TextView pluginVotes, @NonNull ImageView upvote) {
    this.rootView = rootView;
    this.actionSettings = actionSettings;
    this.githubBtn = githubBtn;
    this.pluginAuthor = pluginAuthor;
    this.pluginDescription = pluginDescription;
    this.pluginIcon = pluginIcon;
    this.pluginLang = pluginLang;
    this.pluginName = pluginName;
    this.pluginSize = pluginSize;
    this.pluginStatus = pluginStatus;
    this.pluginTypes = pluginTypes;
    this.pluginVersion = pluginVersion;
    this.pluginVotes = pluginVotes;
    this.upvote = upvote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; if the instance came from inflate, this is the root
    // that was just inflated.
    return rootView;
  }

  @NonNull
  public static FragmentPluginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root is not yet in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent is passed only so it can supply layout parameters,
    // and attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_plugin_details, parent, false);
    // attachToParent set to true requires a non-null parent, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps out of this block to the single error path, with id holding the id
    // being searched. The lookups run in the order written, so when several views are absent, the
    // one reported is the first in that order. For example, if both plugin_icon and upvote are
    // missing, the message names plugin_icon.
    missingId: {
      id = R.id.action_settings;
      // findChildViewById searches the tree below rootView; a null result means this layout has no
      // view with that id.
      ImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.github_btn;
      ImageView githubBtn = ViewBindings.findChildViewById(rootView, id);
      if (githubBtn == null) {
        break missingId;
      }

      id = R.id.plugin_author;
      TextView pluginAuthor = ViewBindings.findChildViewById(rootView, id);
      if (pluginAuthor == null) {
        break missingId;
      }

      id = R.id.plugin_description;
      TextView pluginDescription = ViewBindings.findChildViewById(rootView, id);
      if (pluginDescription == null) {
        break missingId;
      }

      id = R.id.plugin_icon;
      ImageView pluginIcon = ViewBindings.findChildViewById(rootView, id);
      if (pluginIcon == null) {
        break missingId;
      }

      id = R.id.plugin_lang;
      TextView pluginLang = ViewBindings.findChildViewById(rootView, id);
      if (pluginLang == null) {
        break missingId;
      }

      id = R.id.plugin_name;
      TextView pluginName = ViewBindings.findChildViewById(rootView, id);
      if (pluginName == null) {
        break missingId;
      }

      id = R.id.plugin_size;
      TextView pluginSize = ViewBindings.findChildViewById(rootView, id);
      if (pluginSize == null) {
        break missingId;
      }

      id = R.id.plugin_status;
      TextView pluginStatus = ViewBindings.findChildViewById(rootView, id);
      if (pluginStatus == null) {
        break missingId;
      }

      id = R.id.plugin_types;
      TextView pluginTypes = ViewBindings.findChildViewById(rootView, id);
      if (pluginTypes == null) {
        break missingId;
      }

      id = R.id.plugin_version;
      TextView pluginVersion = ViewBindings.findChildViewById(rootView, id);
      if (pluginVersion == null) {
        break missingId;
      }

      id = R.id.plugin_votes;
      TextView pluginVotes = ViewBindings.findChildViewById(rootView, id);
      if (pluginVotes == null) {
        break missingId;
      }

      id = R.id.upvote;
      ImageView upvote = ViewBindings.findChildViewById(rootView, id);
      if (upvote == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check of the root's type; a root of any other type
      // throws a ClassCastException here, after all the lookups have passed.
      return new FragmentPluginDetailsBinding((LinearLayout) rootView, actionSettings, githubBtn,
          pluginAuthor, pluginDescription, pluginIcon, pluginLang, pluginName, pluginSize,
          pluginStatus, pluginTypes, pluginVersion, pluginVotes, upvote);
    }
    // Turns the numeric id into its full resource name, so the failure message identifies the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
