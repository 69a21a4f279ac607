/*
 * Shows a full-width dialog listing room members, built from a list stored in its arguments.
 * setMembers must run before the popup's view is created, because onViewCreated reads the
 * arguments once to fill MemberAdapter and the title count. Long-press handling only acts when the
 * popup is hosted by RoomActivity.
 */
package com.elvarex.cloudstream3.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvarex.cloudstream3.databinding.DialogMemberPopupBinding
import com.elvarex.cloudstream3.room.RoomMember

/**
 * Full-width list of room members.
 * Long-press a member row to open MemberActionDialog (Make/Remove Admin, Rename).
 */
class MemberPopupDialog : DialogFragment() {

    private var _binding: DialogMemberPopupBinding? = null
    private val binding get() = _binding!!

    /**
     * Created with the fragment, not the view, so it outlives onDestroyView while the binding is
     * dropped.
     */
    private val memberAdapter = MemberAdapter { member -> handleMemberLongClick(member) }

    @Suppress("UNCHECKED_CAST")
    private val members: List<RoomMember> get() = arguments?.getSerializable("members") as? List<RoomMember> ?: emptyList()

    private fun handleMemberLongClick(member: RoomMember) {
        val act = activity ?: return
        if (act !is RoomActivity) return
        val dlg = MemberActionDialog.newInstance(member)
        // Using childFragmentManager nests the action dialog under this popup, so it goes away if
        // the popup is destroyed.
        dlg.show(childFragmentManager, "memberAction")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMemberPopupBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.popupMemberRecycler.layoutManager = LinearLayoutManager(context)
        binding.popupMemberRecycler.adapter = memberAdapter
        memberAdapter.submit(members)
        // The count comes from the same arguments list, so it matches the rows just submitted.
        binding.memberPopupTitle.text = "Room Members (${members.size})"

        binding.btnCloseMembers.setOnClickListener { dismiss() }
    }

    /**
     * Only stores the list, in the arguments so that a rebuilt popup keeps it; nothing is redrawn.
     */
    fun setMembers(list: List<RoomMember>) {
        arguments = Bundle().apply { putSerializable("members", ArrayList(list)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
