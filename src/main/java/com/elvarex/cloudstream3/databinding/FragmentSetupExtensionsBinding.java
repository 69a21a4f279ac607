/*
 * Binds the fragment_setup_extensions layout, a LinearLayout root with five required descendant
 * views, to typed fields. inflate produces the root and passes it to bind. bind checks the five
 * ids in turn, reuses the root as setupRoot and calls the private constructor. The first missing
 * child ends bind with a NullPointerException naming it.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

public final class FragmentSetupExtensionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyBttHolder;

  @NonNull
  public final LinearLayout blankRepoScreen;

  @NonNull
  public final MaterialButton nextBtt;

  @NonNull
  public final MaterialButton prevBtt;

  @NonNull
  public final RecyclerView repoRecyclerView;

  @NonNull
  public final LinearLayout setupRoot;

  private FragmentSetupExtensionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applyBttHolder, @NonNull LinearLayout blankRepoScreen,
      @NonNull MaterialButton nextBtt, @NonNull MaterialButton prevBtt,
      @NonNull RecyclerView repoRecyclerView, @NonNull LinearLayout setupRoot) {
    this.rootView = rootView;
    this.applyBttHolder = applyBttHolder;
    this.blankRepoScreen = blankRepoScreen;
    this.nextBtt = nextBtt;
    this.prevBtt = prevBtt;
    this.repoRecyclerView = repoRecyclerView;
    this.setupRoot = setupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupExtensionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupExtensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the root itself. Attaching happens below only
    // on request, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_extensions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupExtensionsBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and leaves id set to the view that was not found. For example, a
    // layout that has the three earlier ids but lacks prev_btt fails with prev_btt's name.
    missingId: {
      id = R.id.apply_btt_holder;
      LinearLayout applyBttHolder = ViewBindings.findChildViewById(rootView, id);
      if (applyBttHolder == null) {
        break missingId;
      }

      id = R.id.blank_repo_screen;
      LinearLayout blankRepoScreen = ViewBindings.findChildViewById(rootView, id);
      if (blankRepoScreen == null) {
        break missingId;
      }

      id = R.id.next_btt;
      MaterialButton nextBtt = ViewBindings.findChildViewById(rootView, id);
      if (nextBtt == null) {
        break missingId;
      }

      id = R.id.prev_btt;
      MaterialButton prevBtt = ViewBindings.findChildViewById(rootView, id);
      if (prevBtt == null) {
        break missingId;
      }

      id = R.id.repo_recycler_view;
      RecyclerView repoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (repoRecyclerView == null) {
        break missingId;
      }

      // Cast directly because findChildViewById searches only below the root; a root of another
      // type fails with a ClassCastException.
      LinearLayout setupRoot = (LinearLayout) rootView;

      return new FragmentSetupExtensionsBinding((LinearLayout) rootView, applyBttHolder,
          blankRepoScreen, nextBtt, prevBtt, repoRecyclerView, setupRoot);
    }
    // getResourceName turns the id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
