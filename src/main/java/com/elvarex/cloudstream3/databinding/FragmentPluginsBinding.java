/*
 * Binds the fragment_plugins layout: a CoordinatorLayout root, a list, a toolbar, and an included
 * section that gets its own nested binding. bind first takes the root by casting it, then finds
 * the other children by id. It hands the included view to TvtypesChipsScrollBinding.bind and
 * stores the resulting binding rather than the raw view. If a lookup fails, it throws naming the
 * first missing id.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.elvarex.cloudstream3.R;

public final class FragmentPluginsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout extensionsRoot;

  @NonNull
  public final RecyclerView pluginRecyclerView;

  @NonNull
  public final MaterialToolbar settingsToolbar;

  /**
   * Holds a nested binding instead of a view, so the included views are reached through this
   * object's own fields.
   */
  @NonNull
  public final TvtypesChipsScrollBinding tvtypesChipsScroll;

  private FragmentPluginsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout extensionsRoot, @NonNull RecyclerView pluginRecyclerView,
      @NonNull MaterialToolbar settingsToolbar,
      @NonNull TvtypesChipsScrollBinding tvtypesChipsScroll) {
    this.rootView = rootView;
    this.extensionsRoot = extensionsRoot;
    this.pluginRecyclerView = pluginRecyclerView;
    this.settingsToolbar = settingsToolbar;
    this.tvtypesChipsScroll = tvtypesChipsScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plugins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id is recorded. A root that is not a CoordinatorLayout fails
      // with a ClassCastException, not the missing-view message.
      CoordinatorLayout extensionsRoot = (CoordinatorLayout) rootView;

      id = R.id.plugin_recycler_view;
      RecyclerView pluginRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pluginRecyclerView == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      MaterialToolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.tvtypes_chips_scroll;
      // Looked up as a plain View, because only the root of the included layout is needed to build
      // the nested binding.
      View tvtypesChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvtypesChipsScroll == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the included view
      // and never null.
      TvtypesChipsScrollBinding binding_tvtypesChipsScroll = TvtypesChipsScrollBinding.bind(tvtypesChipsScroll);

      return new FragmentPluginsBinding((CoordinatorLayout) rootView, extensionsRoot,
          pluginRecyclerView, settingsToolbar, binding_tvtypesChipsScroll);
    }
    // Names the first id that could not be found; id still holds it from the lookup that broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
