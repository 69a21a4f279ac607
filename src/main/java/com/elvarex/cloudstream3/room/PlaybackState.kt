/*
 * Holds one immutable playback snapshot where every field has a default, so an empty state means
 * no video, position zero, paused and rate 1.0.
 */
package com.elvarex.cloudstream3.room

/**
 * Oynatma durumunu tutan state modeli.
 */
data class PlaybackState(
    val videoId: String = NONE,
    val title: String = "",
    val url: String = "",
    val source: String = "",
    val type: String = "",
    val referer: String = "",
    val headers: Map<String, String> = emptyMap(),
    val currentTime: Long = 0L,
    val playing: Boolean = false,
    val playbackRate: Float = 1.0f,
    val serverTime: Long = 0L,
    val seq: Long = 0L
) {
    companion object {
        /**
         * NONE is the default videoId and marks that no video is set.
         */
        const val NONE = ""
        fun empty() = PlaybackState()
    }
}
