/*
 * Binds the item_room_chat_received layout: another member's message, with its sender's name and the host badge.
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

import com.elvarex.cloudstream3.R;

/**
 * Holds the root and five TextViews for one received chat row. Instances come only from bind, so
 * all five are non-null.
 */
public final class ItemRoomChatReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatAvatar;

  /**
   * The badge is required like the others, so every row has one. The binding never changes its
   * visibility.
   */
  @NonNull
  public final TextView chatHostBadge;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView chatTime;

  private ItemRoomChatReceivedBinding(@NonNull LinearLayout rootView, @NonNull TextView chatAvatar, @NonNull TextView chatHostBadge, @NonNull TextView chatName, @NonNull TextView chatText, @NonNull TextView chatTime) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatHostBadge = chatHostBadge;
    this.chatName = chatName;
    this.chatText = chatText;
    this.chatTime = chatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomChatReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a parentless inflate, no layout params are made for the root from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so inflate hands back this
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.item_room_chat_received, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomChatReceivedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the block is left with id still set to that lookup, and the
    // remaining ids are not checked.
    missingId: {
      id = R.id.chat_avatar;
      TextView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_host_badge;
      TextView chatHostBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatHostBadge == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; anything else throws ClassCastException.
      return new ItemRoomChatReceivedBinding((LinearLayout) rootView, chatAvatar, chatHostBadge, chatName, chatText, chatTime);
    }
    // getResourceName turns the numeric id into a readable name, so the exception shows which view
    // the row layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
