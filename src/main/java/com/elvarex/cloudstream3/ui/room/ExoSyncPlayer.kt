/*
 * ExoSyncPlayer adapts an ExoPlayer to SyncPlayer, so PlaybackSyncEngine can read and set the play
 * flag, speed and position.
 */
package com.elvarex.cloudstream3.ui.room

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.elvarex.cloudstream3.room.SyncPlayer

/** The room's ExoPlayer as PlaybackSyncEngine drives it. */
class ExoSyncPlayer(private val player: ExoPlayer) : SyncPlayer {
    /**
     * This is playWhenReady, not whether frames are moving, so it stays true while buffering.
     */
    override var isPlaying: Boolean
        get() = player.playWhenReady
        set(value) {
            player.playWhenReady = value
        }

    override var speed: Float
        get() = player.playbackParameters.speed
        set(value) {
            // Speeds of zero or less are ignored, since ExoPlayer does not accept them.
            if (value > 0f) player.setPlaybackSpeed(value)
        }

    override val position: Long?
        get() = if (player.currentMediaItem == null) null else player.currentPosition

    /**
     * C.TIME_UNSET becomes null while the duration is not yet known.
     */
    override val duration: Long?
        get() = player.duration.takeIf { it != C.TIME_UNSET }

    override val isReady: Boolean get() = player.playbackState == Player.STATE_READY

    override val isBuffering: Boolean get() = player.playbackState == Player.STATE_BUFFERING

    /**
     * This seeks the raw player directly, not through the room's forwarding controls.
     */
    override fun seekToMs(ms: Long) = player.seekTo(ms)
}
