/*
 * Binds the views of the dialog_voice_chat layout, whose root is a MaterialCardView, to typed
 * public fields. inflate builds the view tree and hands its root to bind. bind resolves sixteen
 * child ids one after another and constructs the binding only when all of them are present. A
 * missing id leaves the labeled block early, and the method throws instead of returning a partly
 * filled object. Callers then work with the fields and getRoot, and no further lookups happen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvarex.cloudstream3.R;

public final class DialogVoiceChatBinding implements ViewBinding {
  /**
   * Not found by id. It is the view given to bind, cast to MaterialCardView, so a layout whose
   * root has another type fails at that cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton vcAction;

  @NonNull
  public final ImageView vcClose;

  @NonNull
  public final TextView vcConnectionStatus;

  @NonNull
  public final FrameLayout vcHeaderJoined;

  @NonNull
  public final ImageView vcHeaderMicPre;

  @NonNull
  public final LinearLayout vcJoinedView;

  @NonNull
  public final FloatingActionButton vcLeaveAction;

  @NonNull
  public final TextView vcMuteText;

  @NonNull
  public final FloatingActionButton vcMuteToggle;

  @NonNull
  public final TextView vcParticipantsCountText;

  @NonNull
  public final RecyclerView vcParticipantsRecycler;

  @NonNull
  public final LinearLayout vcPrejoinAvatars;

  @NonNull
  public final TextView vcPrejoinStatus;

  @NonNull
  public final LinearLayout vcPrejoinView;

  @NonNull
  public final TextView vcSpeakerText;

  @NonNull
  public final FloatingActionButton vcSpeakerToggle;

  /**
   * Reachable only from bind, after every argument has been checked for null. This constructor
   * only stores its arguments.
   */
  private DialogVoiceChatBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton vcAction, @NonNull ImageView vcClose,
      @NonNull TextView vcConnectionStatus, @NonNull FrameLayout vcHeaderJoined,
      @NonNull ImageView vcHeaderMicPre, @NonNull LinearLayout vcJoinedView,
      @NonNull FloatingActionButton vcLeaveAction, @NonNull TextView vcMuteText,
      @NonNull FloatingActionButton vcMuteToggle, @NonNull TextView vcParticipantsCountText,
      @NonNull RecyclerView vcParticipantsRecycler, @NonNull LinearLayout vcPrejoinAvatars,
      @NonNull TextView vcPrejoinStatus, @NonNull LinearLayout vcPrejoinView,
      @NonNull TextView vcSpeakerText, @NonNull FloatingActionButton vcSpeakerToggle) {
    this.rootView = rootView;
    this.vcAction = vcAction;
    this.vcClose = vcClose;
    this.vcConnectionStatus = vcConnectionStatus;
    this.vcHeaderJoined = vcHeaderJoined;
    this.vcHeaderMicPre = vcHeaderMicPre;
    this.vcJoinedView = vcJoinedView;
    this.vcLeaveAction = vcLeaveAction;
    this.vcMuteText = vcMuteText;
    this.vcMuteToggle = vcMuteToggle;
    this.vcParticipantsCountText = vcParticipantsCountText;
    this.vcParticipantsRecycler = vcParticipantsRecycler;
    this.vcPrejoinAvatars = vcPrejoinAvatars;
    this.vcPrejoinStatus = vcPrejoinStatus;
    this.vcPrejoinView = vcPrejoinView;
    this.vcSpeakerText = vcSpeakerText;
    this.vcSpeakerToggle = vcSpeakerToggle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the view bind received, which is the view to place in a dialog or container so the
    // fields below become visible.
    return rootView;
  }

  @NonNull
  public static DialogVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attaching. The result is a detached tree whose root
    // has no resolved parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters, and attaching is done separately
    // below. This keeps the returned root equal to the layout's own outer view, which bind casts.
    View root = inflater.inflate(R.layout.dialog_voice_chat, parent, false);
    // Requires a non-null parent whenever the flag is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceChatBinding bind(@NonNull View rootView) {
    // Records the id being looked up before each lookup, so the throw after the block names
    // exactly the first view that was not found.
    int id;
    missingId: {
      id = R.id.vc_action;
      // The lookup's generic result is checked against MaterialButton on assignment. A view of
      // another class under this id causes a ClassCastException rather than the missing-view
      // error.
      MaterialButton vcAction = ViewBindings.findChildViewById(rootView, id);
      if (vcAction == null) {
        break missingId;
      }

      id = R.id.vc_close;
      ImageView vcClose = ViewBindings.findChildViewById(rootView, id);
      if (vcClose == null) {
        break missingId;
      }

      id = R.id.vc_connection_status;
      TextView vcConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (vcConnectionStatus == null) {
        break missingId;
      }

      id = R.id.vc_header_joined;
      FrameLayout vcHeaderJoined = ViewBindings.findChildViewById(rootView, id);
      if (vcHeaderJoined == null) {
        break missingId;
      }

      id = R.id.vc_header_mic_pre;
      ImageView vcHeaderMicPre = ViewBindings.findChildViewById(rootView, id);
      if (vcHeaderMicPre == null) {
        break missingId;
      }

      id = R.id.vc_joined_view;
      LinearLayout vcJoinedView = ViewBindings.findChildViewById(rootView, id);
      if (vcJoinedView == null) {
        break missingId;
      }

      id = R.id.vc_leave_action;
      FloatingActionButton vcLeaveAction = ViewBindings.findChildViewById(rootView, id);
      if (vcLeaveAction == null) {
        break missingId;
      }

      id = R.id.vc_mute_text;
      TextView vcMuteText = ViewBindings.findChildViewById(rootView, id);
      if (vcMuteText == null) {
        break missingId;
      }

      id = R.id.vc_mute_toggle;
      // The participant and toggle views below follow the same pattern. Example: if vc_mute_toggle
      // is missing, the eight lookups before it succeed, id is R.id.vc_mute_toggle, and the
      // remaining seven are never tried.
      FloatingActionButton vcMuteToggle = ViewBindings.findChildViewById(rootView, id);
      if (vcMuteToggle == null) {
        break missingId;
      }

      id = R.id.vc_participants_count_text;
      TextView vcParticipantsCountText = ViewBindings.findChildViewById(rootView, id);
      if (vcParticipantsCountText == null) {
        break missingId;
      }

      id = R.id.vc_participants_recycler;
      RecyclerView vcParticipantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vcParticipantsRecycler == null) {
        break missingId;
      }

      id = R.id.vc_prejoin_avatars;
      LinearLayout vcPrejoinAvatars = ViewBindings.findChildViewById(rootView, id);
      if (vcPrejoinAvatars == null) {
        break missingId;
      }

      id = R.id.vc_prejoin_status;
      TextView vcPrejoinStatus = ViewBindings.findChildViewById(rootView, id);
      if (vcPrejoinStatus == null) {
        break missingId;
      }

      id = R.id.vc_prejoin_view;
      LinearLayout vcPrejoinView = ViewBindings.findChildViewById(rootView, id);
      if (vcPrejoinView == null) {
        break missingId;
      }

      id = R.id.vc_speaker_text;
      TextView vcSpeakerText = ViewBindings.findChildViewById(rootView, id);
      if (vcSpeakerText == null) {
        break missingId;
      }

      id = R.id.vc_speaker_toggle;
      FloatingActionButton vcSpeakerToggle = ViewBindings.findChildViewById(rootView, id);
      if (vcSpeakerToggle == null) {
        break missingId;
      }

      // Only reached when every one of the sixteen lookups returned a view. rootView must also be
      // a MaterialCardView for the cast to succeed.
      return new DialogVoiceChatBinding((MaterialCardView) rootView, vcAction, vcClose,
          vcConnectionStatus, vcHeaderJoined, vcHeaderMicPre, vcJoinedView, vcLeaveAction,
          vcMuteText, vcMuteToggle, vcParticipantsCountText, vcParticipantsRecycler,
          vcPrejoinAvatars, vcPrejoinStatus, vcPrejoinView, vcSpeakerText, vcSpeakerToggle);
    }
    // Executed only through a break, because success returns inside the block. getResourceName
    // turns the numeric id into the full resource name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
