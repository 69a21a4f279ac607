/*
 * These are plain models of a watch room's database nodes: meta, members, chat and voice
 * participants. They sit beside the clock and player interfaces that the playback sync uses.
 */
package com.elvarex.cloudstream3.room

data class RoomMeta(
    val name: String,
    val hostUid: String,
    val hostName: String,
    val createdAt: Long,
)

/**
 * RoomMember is the only one of these models that is Serializable, so it can be put into a Bundle
 * as it is.
 */
data class RoomMember(
    val uid: String,
    val name: String,
    val isHost: Boolean,
    val role: String,
    val lastSeen: Long,
    val online: Boolean,
) : java.io.Serializable

data class ChatMessage(
    val uid: String,
    val name: String,
    val text: String,
    val ts: Long,
)

data class VoiceParticipant(
    val uid: String,
    val name: String,
    val joinedAt: Long,
    val isMuted: Boolean,
)

/** The room's shared clock. */
fun interface ServerClock {
    fun serverNowMs(): Long
}

/** The player surface that PlaybackSyncEngine drives. */
interface SyncPlayer {
    var isPlaying: Boolean
    var speed: Float
    /**
     * This is null when the player has no position to give, as ExoSyncPlayer reports when no media
     * item is set.
     */
    val position: Long?
    val duration: Long?
    val isReady: Boolean
    val isBuffering: Boolean
    fun seekToMs(ms: Long)
}
