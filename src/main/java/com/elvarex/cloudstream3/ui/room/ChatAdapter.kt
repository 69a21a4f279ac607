/*
 * Shows room chat messages in a RecyclerView, choosing a sent or received row layout by whether
 * the sender uid equals the local user's. submit replaces the list. getItemViewType picks the
 * layout, onCreateViewHolder inflates its binding, and onBindViewHolder passes the message to that
 * holder, which formats the time with the adapter's shared formatter.
 */
package com.elvarex.cloudstream3.ui.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.databinding.ItemRoomChatReceivedBinding
import com.elvarex.cloudstream3.databinding.ItemRoomChatSentBinding
import com.elvarex.cloudstream3.room.ChatMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatAdapter(
    private val myUid: String,
    private val hostUid: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ChatMessage>()
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    fun submit(list: List<ChatMessage>) {
        // Copies the elements, so later edits to the caller's list do not show until submit is
        // called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any sender other than myUid, the host included, gets the received layout.
        return if (items[position].uid == myUid) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_SENT) {
            val binding = ItemRoomChatSentBinding.inflate(inflater, parent, false)
            SentVH(binding)
        } else {
            val binding = ItemRoomChatReceivedBinding.inflate(inflater, parent, false)
            ReceivedVH(binding)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = items[position]
        when (holder) {
            is SentVH -> holder.bind(msg)
            is ReceivedVH -> holder.bind(msg)
        }
    }

    inner class SentVH(private val binding: ItemRoomChatSentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(msg: ChatMessage) {
            // Takes the first character and uppercases it, so "ann" gives "A"; an empty name
            // leaves the avatar blank.
            binding.chatAvatar.text = msg.name.take(1).uppercase()
            binding.chatText.text = msg.text
            // ts is taken as epoch milliseconds, as Date(Long) expects.
            binding.chatTime.text = timeFormat.format(Date(msg.ts))
        }
    }

    inner class ReceivedVH(private val binding: ItemRoomChatReceivedBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(msg: ChatMessage) {
            val isHost = msg.uid == hostUid
            binding.chatAvatar.text = msg.name.take(1).uppercase()
            binding.chatName.text = msg.name
            binding.chatText.text = msg.text
            binding.chatTime.text = timeFormat.format(Date(msg.ts))
            // Set on every bind so a recycled row does not keep the badge from an earlier host
            // message.
            binding.chatHostBadge.visibility = if (isHost) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val VIEW_TYPE_SENT = 1
        private const val VIEW_TYPE_RECEIVED = 2
    }
}
