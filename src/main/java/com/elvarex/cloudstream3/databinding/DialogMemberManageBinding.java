/*
 * Binds the dialog_member_manage layout: one member's header, the admin and rename actions, and the close buttons.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

/**
 * Gives direct typed references to eleven views of the layout plus its root. Instances come only
 * from bind, which fails before construction if any view is missing, so no field is ever null.
 */
public final class DialogMemberManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mmActionAdmin;

  @NonNull
  public final LinearLayout mmActionRename;

  @NonNull
  public final TextView mmAdminSub;

  @NonNull
  public final TextView mmAdminTitle;

  @NonNull
  public final TextView mmAvatar;

  @NonNull
  public final MaterialButton mmBtnCancel;

  @NonNull
  public final MaterialButton mmBtnClose;

  @NonNull
  public final MaterialButton mmCloseTop;

  @NonNull
  public final TextView mmName;

  @NonNull
  public final TextView mmRole;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mmStatusDot;

  private DialogMemberManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mmActionAdmin, @NonNull LinearLayout mmActionRename, @NonNull TextView mmAdminSub, @NonNull TextView mmAdminTitle, @NonNull TextView mmAvatar, @NonNull MaterialButton mmBtnCancel, @NonNull MaterialButton mmBtnClose, @NonNull MaterialButton mmCloseTop, @NonNull TextView mmName, @NonNull TextView mmRole, @NonNull View mmStatusDot) {
    this.rootView = rootView;
    this.mmActionAdmin = mmActionAdmin;
    this.mmActionRename = mmActionRename;
    this.mmAdminSub = mmAdminSub;
    this.mmAdminTitle = mmAdminTitle;
    this.mmAvatar = mmAvatar;
    this.mmBtnCancel = mmBtnCancel;
    this.mmBtnClose = mmBtnClose;
    this.mmCloseTop = mmCloseTop;
    this.mmName = mmName;
    this.mmRole = mmRole;
    this.mmStatusDot = mmStatusDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so the root's layout_
   * attributes from its XML are ignored.
   */
  @NonNull
  public static DialogMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // rather than the layout root that bind needs. Passing parent still lets the root's layout
    // params be built.
    View root = inflater.inflate(R.layout.dialog_member_manage, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last looked up, so a break leaves it naming the first missing view,
    // and later views go unchecked.
    missingId: {
      id = R.id.mm_action_admin;
      // A null result means no view with this id exists under rootView.
      LinearLayout mmActionAdmin = ViewBindings.findChildViewById(rootView, id);
      if (mmActionAdmin == null) {
        break missingId;
      }

      id = R.id.mm_action_rename;
      LinearLayout mmActionRename = ViewBindings.findChildViewById(rootView, id);
      if (mmActionRename == null) {
        break missingId;
      }

      id = R.id.mm_admin_sub;
      TextView mmAdminSub = ViewBindings.findChildViewById(rootView, id);
      if (mmAdminSub == null) {
        break missingId;
      }

      id = R.id.mm_admin_title;
      TextView mmAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (mmAdminTitle == null) {
        break missingId;
      }

      id = R.id.mm_avatar;
      TextView mmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mmAvatar == null) {
        break missingId;
      }

      id = R.id.mm_btn_cancel;
      MaterialButton mmBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mmBtnCancel == null) {
        break missingId;
      }

      id = R.id.mm_btn_close;
      MaterialButton mmBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mmBtnClose == null) {
        break missingId;
      }

      id = R.id.mm_close_top;
      MaterialButton mmCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (mmCloseTop == null) {
        break missingId;
      }

      id = R.id.mm_name;
      TextView mmName = ViewBindings.findChildViewById(rootView, id);
      if (mmName == null) {
        break missingId;
      }

      id = R.id.mm_role;
      TextView mmRole = ViewBindings.findChildViewById(rootView, id);
      if (mmRole == null) {
        break missingId;
      }

      id = R.id.mm_status_dot;
      View mmStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (mmStatusDot == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other view throws ClassCastException.
      return new DialogMemberManageBinding((LinearLayout) rootView, mmActionAdmin, mmActionRename, mmAdminSub, mmAdminTitle, mmAvatar, mmBtnCancel, mmBtnClose, mmCloseTop, mmName, mmRole, mmStatusDot);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing
    // view by its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so a layout lacking one of these views fails at
    // bind instead of later on use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
