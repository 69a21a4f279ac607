/*
 * Shows one room member's details in a full-width dialog, with admin toggling for the host and
 * renaming for the user's own entry. The member comes from the fragment arguments set by
 * newInstance. Role checks and the actions themselves go through the hosting RoomActivity.
 * onCreateView inflates the binding, onStart sizes the window, onViewCreated fills the view and
 * wires its clicks, and onDestroyView drops the binding.
 */
package com.elvarex.cloudstream3.ui.room

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.databinding.DialogMemberManageBinding
import com.elvarex.cloudstream3.room.RoomMember

class MemberActionDialog : DialogFragment() {

    private var _binding: DialogMemberManageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Re-read from the arguments on each access; it is null when the key is missing or holds
     * another type.
     */
    private val member: RoomMember? get() = arguments?.getSerializable("member") as? RoomMember

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMemberManageBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog is shown, so the window spans the screen width and
        // wraps its content height.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a RoomActivity host or a member argument, the view keeps its layout defaults and
        // no clicks are wired.
        val act = activity as? RoomActivity ?: return
        val m = member ?: return
        val isSelf = m.uid == act.myUid()
        val isHostUser = act.isHost()

        // Header
        binding.mmAvatar.text = m.name.take(1).uppercase()
        binding.mmName.text = if (isSelf) "${m.name} (You)" else m.name
        binding.mmRole.text = when {
            // Host is checked first, so a host whose role is "admin" still shows "Host".
            m.uid == act.hostUid() -> "Host"
            m.role == "admin" -> "Admin"
            else -> "Member"
        }

        // Status dot
        val dotColor = if (m.online) 0xFF4CAF50.toInt() else 0xFF888888.toInt()
        binding.mmStatusDot.backgroundTintList = ColorStateList.valueOf(dotColor)

        // Show Make/Remove Admin only to host, for other members
        if (isHostUser && !isSelf) {
            binding.mmActionAdmin.visibility = View.VISIBLE
            // Captured once at bind time, so the click acts on this snapshot and not on the
            // member's current role.
            val isAdmin = m.role == "admin"
            binding.mmAdminTitle.text = if (isAdmin) "Remove Admin" else "Make Admin"
            binding.mmAdminSub.text = if (isAdmin) {
                "Revoke playback control permissions."
            } else {
                "Admins can control playback but cannot promote others."
            }
            binding.mmActionAdmin.setOnClickListener {
                if (isAdmin) act.removeAdmin(m.uid) else act.makeAdmin(m.uid)
                // This dialog closes right after calling makeAdmin or removeAdmin.
                dismiss()
            }
        }

        // Show Rename only for self
        binding.mmActionRename.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.mmActionRename.setOnClickListener {
            showRenameDialog(act, m.name)
        }

        binding.mmBtnCancel.setOnClickListener { dismiss() }
        binding.mmBtnClose.setOnClickListener { dismiss() }
        binding.mmCloseTop.setOnClickListener { dismiss() }
    }

    private fun showRenameDialog(act: RoomActivity, currentName: String) {
        val editText = EditText(requireContext())
        editText.setText(currentName)
        editText.setSelection(currentName.length)
        AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
            .setTitle("Rename")
            .setView(editText)
            .setPositiveButton("Save") { _, _ ->
                val newName = editText.text.toString().trim()
                // A blank or whitespace-only entry does nothing here, and the AlertDialog still
                // closes on the button press.
                if (newName.isNotBlank()) {
                    // A null result closes this member dialog, including when session is null. A
                    // non-null result is shown as a toast and leaves the dialog open.
                    val error = act.session?.changeDisplayNameInRoom(newName)
                    if (error != null) {
                        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                    } else {
                        dismiss()
                    }
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(member: RoomMember): MemberActionDialog {
            // member is passed through arguments, so a rebuilt dialog still has it.
            return MemberActionDialog().also { it.arguments = Bundle().apply { putSerializable("member", member) } }
        }
    }
}
