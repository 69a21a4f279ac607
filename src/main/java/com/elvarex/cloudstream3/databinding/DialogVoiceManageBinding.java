/*
 * Maps the views of the dialog_voice_manage layout, whose root is a CardView, to final typed
 * fields. A caller either inflates the layout through inflate or passes an already inflated root
 * to bind. bind then looks up nineteen child ids in sequence and builds the binding only if each
 * one resolves. The first unresolved id ends the lookups and is reported by resource name in a
 * NullPointerException. Once built, the binding never changes, and every field refers into the one
 * tree returned by getRoot.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

public final class DialogVoiceManageBinding implements ViewBinding {
  /**
   * The layout's root, taken from the view passed to bind and cast to CardView rather than looked
   * up by id. A differently typed root fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView vmAboutName;

  @NonNull
  public final TextView vmAboutRole;

  @NonNull
  public final TextView vmAvatar;

  @NonNull
  public final ImageView vmClose;

  @NonNull
  public final MaterialButton vmForceMute;

  @NonNull
  public final TextView vmMuteHint;

  @NonNull
  public final TextView vmName;

  @NonNull
  public final LinearLayout vmRoleBadge;

  @NonNull
  public final ImageView vmRoleIcon;

  @NonNull
  public final TextView vmRoleText;

  @NonNull
  public final View vmStatusDot;

  @NonNull
  public final View vmVoiceStatusDot;

  @NonNull
  public final LinearLayout vmVoiceStatusLayout;

  @NonNull
  public final TextView vmVoiceStatusText;

  @NonNull
  public final LinearLayout vmVolumeLayout;

  @NonNull
  public final SeekBar vmVolumeSlider;

  @NonNull
  public final TextView vmVolumeText;

  @NonNull
  public final ImageView vmWaveform;

  /**
   * Private, so construction goes only through bind, which guarantees none of the nineteen view
   * arguments is null.
   */
  private DialogVoiceManageBinding(@NonNull CardView rootView,
      @NonNull FrameLayout avatarContainer, @NonNull TextView vmAboutName,
      @NonNull TextView vmAboutRole, @NonNull TextView vmAvatar, @NonNull ImageView vmClose,
      @NonNull MaterialButton vmForceMute, @NonNull TextView vmMuteHint, @NonNull TextView vmName,
      @NonNull LinearLayout vmRoleBadge, @NonNull ImageView vmRoleIcon, @NonNull TextView vmRoleText,
      @NonNull View vmStatusDot, @NonNull View vmVoiceStatusDot,
      @NonNull LinearLayout vmVoiceStatusLayout, @NonNull TextView vmVoiceStatusText,
      @NonNull LinearLayout vmVolumeLayout, @NonNull SeekBar vmVolumeSlider,
      @NonNull TextView vmVolumeText, @NonNull ImageView vmWaveform) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.vmAboutName = vmAboutName;
    this.vmAboutRole = vmAboutRole;
    this.vmAvatar = vmAvatar;
    this.vmClose = vmClose;
    this.vmForceMute = vmForceMute;
    this.vmMuteHint = vmMuteHint;
    this.vmName = vmName;
    this.vmRoleBadge = vmRoleBadge;
    this.vmRoleIcon = vmRoleIcon;
    this.vmRoleText = vmRoleText;
    this.vmStatusDot = vmStatusDot;
    this.vmVoiceStatusDot = vmVoiceStatusDot;
    this.vmVoiceStatusLayout = vmVoiceStatusLayout;
    this.vmVoiceStatusText = vmVoiceStatusText;
    this.vmVolumeLayout = vmVolumeLayout;
    this.vmVolumeSlider = vmVolumeSlider;
    this.vmVolumeText = vmVolumeText;
    this.vmWaveform = vmWaveform;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the view bind was given. This is the view to attach so that the referenced children
    // are displayed.
    return rootView;
  }

  @NonNull
  public static DialogVoiceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached tree whose root layout
    // parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. The parent only shapes layout parameters, so the value
    // passed on to bind is always the layout's own root, whatever the flag.
    View root = inflater.inflate(R.layout.dialog_voice_manage, parent, false);
    // With the flag true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceManageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails and breaks out, id still identifies the
    // view that could not be found.
    int id;
    missingId: {
      id = R.id.avatar_container;
      // Lookups run in the order shown, and the first null stops all later ones. Example: if
      // vm_role_badge is missing, eight lookups succeed, id is R.id.vm_role_badge, and the message
      // names it.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.vm_about_name;
      TextView vmAboutName = ViewBindings.findChildViewById(rootView, id);
      if (vmAboutName == null) {
        break missingId;
      }

      id = R.id.vm_about_role;
      TextView vmAboutRole = ViewBindings.findChildViewById(rootView, id);
      if (vmAboutRole == null) {
        break missingId;
      }

      id = R.id.vm_avatar;
      TextView vmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vmAvatar == null) {
        break missingId;
      }

      id = R.id.vm_close;
      ImageView vmClose = ViewBindings.findChildViewById(rootView, id);
      if (vmClose == null) {
        break missingId;
      }

      id = R.id.vm_force_mute;
      MaterialButton vmForceMute = ViewBindings.findChildViewById(rootView, id);
      if (vmForceMute == null) {
        break missingId;
      }

      id = R.id.vm_mute_hint;
      TextView vmMuteHint = ViewBindings.findChildViewById(rootView, id);
      if (vmMuteHint == null) {
        break missingId;
      }

      id = R.id.vm_name;
      TextView vmName = ViewBindings.findChildViewById(rootView, id);
      if (vmName == null) {
        break missingId;
      }

      id = R.id.vm_role_badge;
      LinearLayout vmRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (vmRoleBadge == null) {
        break missingId;
      }

      id = R.id.vm_role_icon;
      ImageView vmRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vmRoleIcon == null) {
        break missingId;
      }

      id = R.id.vm_role_text;
      TextView vmRoleText = ViewBindings.findChildViewById(rootView, id);
      if (vmRoleText == null) {
        break missingId;
      }

      id = R.id.vm_status_dot;
      // Declared as plain View, so any view class with this id is accepted. Only a missing id can
      // fail here, never a type mismatch.
      View vmStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (vmStatusDot == null) {
        break missingId;
      }

      id = R.id.vm_voice_status_dot;
      View vmVoiceStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (vmVoiceStatusDot == null) {
        break missingId;
      }

      id = R.id.vm_voice_status_layout;
      LinearLayout vmVoiceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (vmVoiceStatusLayout == null) {
        break missingId;
      }

      id = R.id.vm_voice_status_text;
      TextView vmVoiceStatusText = ViewBindings.findChildViewById(rootView, id);
      if (vmVoiceStatusText == null) {
        break missingId;
      }

      id = R.id.vm_volume_layout;
      LinearLayout vmVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vmVolumeLayout == null) {
        break missingId;
      }

      id = R.id.vm_volume_slider;
      // Unlike the View-typed lookups, this one requires a SeekBar or a subclass of it. Any other
      // class under this id throws a ClassCastException on assignment.
      SeekBar vmVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (vmVolumeSlider == null) {
        break missingId;
      }

      id = R.id.vm_volume_text;
      TextView vmVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (vmVolumeText == null) {
        break missingId;
      }

      id = R.id.vm_waveform;
      ImageView vmWaveform = ViewBindings.findChildViewById(rootView, id);
      if (vmWaveform == null) {
        break missingId;
      }

      // Only reached when all nineteen lookups returned a view. This is where rootView must turn
      // out to be a CardView.
      return new DialogVoiceManageBinding((CardView) rootView, avatarContainer, vmAboutName,
          vmAboutRole, vmAvatar, vmClose, vmForceMute, vmMuteHint, vmName, vmRoleBadge, vmRoleIcon,
          vmRoleText, vmStatusDot, vmVoiceStatusDot, vmVoiceStatusLayout, vmVoiceStatusText,
          vmVolumeLayout, vmVolumeSlider, vmVolumeText, vmWaveform);
    }
    // Only reachable after a break, since success returns inside the block. The numeric id is
    // turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
