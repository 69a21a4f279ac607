/*
 * Binds the dialog_member_popup layout: the title, the member list and its close button.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

/**
 * Exposes the root, the close button, the title and the member RecyclerView. bind builds it only
 * when all three children are found.
 */
public final class DialogMemberPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseMembers;

  @NonNull
  public final TextView memberPopupTitle;

  /**
   * The binding sets no adapter or layout manager on this list; the caller supplies both.
   */
  @NonNull
  public final RecyclerView popupMemberRecycler;

  private DialogMemberPopupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCloseMembers, @NonNull TextView memberPopupTitle, @NonNull RecyclerView popupMemberRecycler) {
    this.rootView = rootView;
    this.btnCloseMembers = btnCloseMembers;
    this.memberPopupTitle = memberPopupTitle;
    this.popupMemberRecycler = popupMemberRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from its XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent afterwards, so bind receives the
    // layout's own root. Attaching during inflate would return parent instead.
    View root = inflater.inflate(R.layout.dialog_member_popup, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on a break id is the first id not found, and the
    // later ones are skipped.
    missingId: {
      id = R.id.btn_close_members;
      MaterialButton btnCloseMembers = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMembers == null) {
        break missingId;
      }

      id = R.id.member_popup_title;
      TextView memberPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberPopupTitle == null) {
        break missingId;
      }

      id = R.id.popup_member_recycler;
      RecyclerView popupMemberRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popupMemberRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogMemberPopupBinding((LinearLayout) rootView, btnCloseMembers, memberPopupTitle, popupMemberRecycler);
    }
    // Turns the id into its resource name for the message, ending for example in
    // id/popup_member_recycler when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
