/*
 * Lists room members with an initial avatar, a host or admin badge and an online state, and
 * reports long-presses to the callback its owner supplies. submit replaces the whole list and
 * redraws it. Each MemberVH looks up its views once and rebinds them for every member it shows.
 */
package com.elvarex.cloudstream3.ui.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.room.RoomMember

class MemberAdapter(
    private val onLongClick: (RoomMember) -> Unit
) : RecyclerView.Adapter<MemberAdapter.MemberVH>() {

    private val items = mutableListOf<RoomMember>()

    fun submit(list: List<RoomMember>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_room_member, parent, false)
        return MemberVH(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MemberVH, position: Int) {
        holder.bind(items[position])
    }

    inner class MemberVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: TextView = itemView.findViewById(R.id.member_avatar)
        private val name: TextView = itemView.findViewById(R.id.member_name)
        private val badge: TextView = itemView.findViewById(R.id.member_badge)
        private val dot: View = itemView.findViewById(R.id.member_dot)
        private val roleText: TextView = itemView.findViewById(R.id.member_role_text)

        fun bind(member: RoomMember) {
            // Re-set on every bind because holders are recycled, so the lambda must capture the
            // member now shown in this row.
            itemView.setOnLongClickListener {
                onLongClick(member)
                true
            }

            avatar.text = member.name.take(1).uppercase()
            name.text = member.name

            // A member counts as host if either the isHost flag is set or the role is "host". Host
            // wins over admin for the badge text and color.
            val isHost = member.isHost || member.role == "host"
            val isAdmin = member.role == "admin"

            badge.visibility = if (isHost || isAdmin) View.VISIBLE else View.GONE
            badge.text = if (isHost) "HOST" else "ADMIN"
            badge.setTextColor(if (isHost) 0xFFFF6D00.toInt() else 0xFF4CAF50.toInt())

            dot.visibility = if (member.online) View.VISIBLE else View.GONE
            // The status text follows online even though the dot is hidden for offline members.
            roleText.text = if (member.online) "Online" else "Offline"
        }
    }
}
