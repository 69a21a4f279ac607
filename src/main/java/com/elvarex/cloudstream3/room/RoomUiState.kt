/*
 * Holds everything the room screen renders as one immutable value, with member counts derived from
 * the member list on each read rather than stored.
 */
package com.elvarex.cloudstream3.room

/**
 * Single state object for the room screen.
 */
data class RoomUiState(
    val roomCode: String = "",
    val meta: RoomMeta? = null,
    val members: List<RoomMember> = emptyList(),
    val state: PlaybackState = PlaybackState.empty(),
    val messages: List<ChatMessage> = emptyList(),
    val isHost: Boolean = false,
    val myName: String = "",
    val myUid: String = "",
    val syncStatus: String = "Connecting…",
    /** ms */
    val syncOffsetMs: Long = 0L,
    val connected: Boolean = false,
    val joining: Boolean = false,
    val error: String? = null,
) {
    /**
     * Counts every listed member, whether online or not.
     */
    val memberCount: Int get() = members.size
    /**
     * Counts only members whose online flag is set, so it never exceeds memberCount.
     */
    val onlineCount: Int get() = members.count { it.online }
    /** Convenience: same as [connected]. */
    val live: Boolean get() = connected
}
