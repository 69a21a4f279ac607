package com.elvarex.cloudstream3.room

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.abs

/**
 * Drives playback for ONE watch-room peer. Works against the [SyncPlayer] surface, so the exact
 * same logic runs the host and viewers.
 *
 *  - Host: mutates playback locally, then publishes the authoritative state to the room
 *    ([writeState]). A heartbeat re-publishes while playing so late-joiners / drift converge.
 *  - Viewer: adopts the server's state via [onServerState], loads the right video, and each tick
 *    computes the expected position from the server anchor + shared clock, applying a graded
 *    correction (small drift -> speed bend, large -> hard seek). Uses playback rate for small
 *    errors instead of seeking.
 *  - Stall-aware: while the local player is buffering during playback, the engine waits;
 *    when the player is stopped but the room is playing it re-seeks onto the expected position.
 *
 * It never writes room state itself — it hands state to [writeState] (host) and reads [target].
 */
class PlaybackSyncEngine(
    private val clock: ServerClock,
    private val player: SyncPlayer,
    private val scope: CoroutineScope,
    private val isHost: () -> Boolean,
    /** Host publishes authoritative state to the room. */
    private val writeState: (PlaybackState) -> Unit,
    /** Called when the engine adopts a new videoId (viewers load this into their player). */
    private val onVideoChange: (PlaybackState) -> Unit,
    /** Called when the current video finishes playing on the host side (triggers auto-advance). */
    private val onVideoEnded: () -> Unit = {}
) {
    /** The state peers converge toward. */
    private val _target = MutableStateFlow(PlaybackState.empty())
    // Viewers read this to learn what to converge on. The host also echoes its own published
    // states here, so its tick sees the latest one.
    val target: StateFlow<PlaybackState> = _target

    private val _syncOffset = MutableStateFlow(0L)
    val syncOffset: StateFlow<Long> = _syncOffset

    private var lastSeq = -1L
    private var loadedVideoId: String = ""
    private var lastTriggeredVideoId: String = ""
    private var lastHeartbeatAt = 0L
    private var tickJob: Job? = null
    private var userScrubbing = false
    private var lastSeekBackAt = 0L
    private var lastSpeedBendAt = 0L
    private var hasTriggeredEnd = false

    /** Tunables (ms). */
    private val tickIntervalMs = 250L
    private val heartbeatIntervalMs = 2_500L

    /** Host: begin the 250ms tick + heartbeat loop. Viewer: begin the drift-correction loop. */
    fun start() {
        // Calling start twice keeps a single loop.
        if (tickJob?.isActive == true) return
        tickJob = scope.launch {
            while (isActive) {
                tick()
                delay(tickIntervalMs)
            }
        }
    }

    fun stop() {
        tickJob?.cancel()
        tickJob = null
    }

    /** Feed a state read from the bus. Adopts it if newer; triggers load on videoId change. */
    fun onServerState(state: PlaybackState) {
        // newer-seq guard tolerates a host that has no seq yet (seq <= 0).
        if (state.seq > 0 && state.seq <= lastSeq) return
        if (loadedVideoId.isNotEmpty()) {
            // A positive stale seq has already returned above, so this only rejects a video switch
            // carried by a state with seq 0 or below.
            if (state.videoId.isNotEmpty() && state.videoId != loadedVideoId && state.seq <= lastSeq) return
        }
        lastSeq = state.seq
        _target.value = state
        if (state.videoId.isNotEmpty() && state.videoId != loadedVideoId) {
            // The end-of-video latch is cleared only for a different id. Reloading the id that
            // already ended keeps it, so auto-advance cannot fire twice for it.
            if (state.videoId != lastTriggeredVideoId) lastTriggeredVideoId = ""
            loadedVideoId = state.videoId
            hasTriggeredEnd = false
            onVideoChange(state)
        }
    }

    /** Player reports its video is loaded + what it is, so the engine can match videoId. */
    fun onVideoLoaded(videoId: String) {
        loadedVideoId = videoId
    }

    /** True while the LOCAL user is dragging the seek bar — engine won't fight the user. */
    fun setUserScrubbing(scrubbing: Boolean) {
        userScrubbing = scrubbing
        // Host commits its authoritative position when the scrub ends.
        if (!scrubbing && isHost()) sendHostState()
    }

    /** Host action: play/pause/seek/rate then republish. No-op for viewers. */
    fun hostPlay() {
        if (!isHost()) return
        player.isPlaying = true
        // A non-positive speed would leave the host stalled, so play resumes at 1x.
        player.speed = player.speed.let { if (it <= 0f) 1f else it }
        sendHostState(playing = true)
    }

    fun hostPause() {
        if (!isHost()) return
        player.isPlaying = false
        sendHostState(playing = false)
    }

    fun hostSeekTo(ms: Long) {
        if (!isHost()) return
        player.seekToMs(ms)
        sendHostState()
    }

    fun hostSetSpeed(rate: Float) {
        if (!isHost()) return
        player.speed = rate
        sendHostState()
    }

    /**
     * Host: load a NEW video in the room, start it locally and publish its state to viewers.
     */
    fun hostLoadVideo(
        videoId: String,
        title: String,
        url: String,
        startMs: Long = 0L,
        source: String = "",
        type: String = "",
        referer: String = "",
        headers: Map<String, String> = emptyMap(),
        autoPlay: Boolean = true
    ) {
        if (!isHost()) return
        if (videoId != lastTriggeredVideoId) lastTriggeredVideoId = ""
        loadedVideoId = videoId
        hasTriggeredEnd = false
        val seek = startMs.coerceAtLeast(0L)
        val rate = player.speed.takeIf { it > 0f } ?: 1f
        // Host and adopted server states share one counter, so this write outranks every seq this
        // peer has seen.
        val nextSeq = ++lastSeq
        val s = PlaybackState(
            videoId = videoId, title = title, url = url, source = source, type = type,
            referer = referer, headers = headers, currentTime = seek, playing = autoPlay,
            playbackRate = rate, serverTime = clock.serverNowMs(), seq = nextSeq
        )
        // Locally load, too, so the host plays immediately.
        onVideoChange(s)
        writeState(s)
        _target.value = s
    }

    /** Caller invokes once the player is READY after it loads a video, to apply seek + play. */
    fun onPlayerReady() {
        val st = _target.value
        if (st.videoId.isEmpty()) return
        // Seek to the correct expected position
        if (st.playing) {
            val localPos = player.position ?: 0L
            val expectedPos = expectedPosition(st)
            // Skip the seek when the state starts at 0 or the player is already within 300 ms.
            if (st.currentTime != 0L && abs(expectedPos - localPos) > 300L) {
                player.seekToMs(expectedPos)
            }
            player.isPlaying = true
            player.speed = st.playbackRate
        }
    }

    /** Host: build + publish a state from current local playback. */
    fun sendHostState(playing: Boolean? = null) {
        if (!isHost()) return
        val cur = _target.value
        val now = clock.serverNowMs()
        val pos = player.position ?: cur.currentTime
        val nextSeq = ++lastSeq
        val s = PlaybackState(
            videoId = cur.videoId, title = cur.title, url = cur.url,
            source = cur.source, type = cur.type, referer = cur.referer, headers = cur.headers,
            currentTime = pos, playing = playing ?: cur.playing,
            playbackRate = player.speed.takeIf { it > 0f } ?: cur.playbackRate,
            serverTime = now, seq = nextSeq
        )
        writeState(s)
        // Echoing the state locally stops the next tick from judging drift against the previous
        // state.
        _target.value = s   // echo locally
    }

    private fun tick() {
        if (userScrubbing) return
        val st = _target.value
        if (st.videoId.isEmpty()) return

        // Host heartbeat: keep publishing while playing.
        if (isHost() && player.isPlaying) {
            // Only the interval matters here, so the local wall clock is enough and server time is
            // not needed.
            val nowMs = System.currentTimeMillis()
            if (nowMs - lastHeartbeatAt >= heartbeatIntervalMs) {
                lastHeartbeatAt = nowMs
                sendHostState()
            }
        }

        // Viewer (and a host with a video not yet loaded): only act once the player is ready+right video
        if (st.videoId != loadedVideoId) return
        // Drift is only measured against the right video once it has loaded.
        if (!player.isReady) return

        // Freeze while loading — but let viewers pause if host is paused
        val buffering = player.isBuffering
        // Buffering only freezes the engine while the room is playing. A paused room still falls
        // through, so the viewer gets paused.
        if (buffering && st.playing) {
            // host is playing, viewer is buffering. Just wait for it to load, don't pause/seek yet.
            return
        }

        val duration = player.duration ?: 0L
        // Without a known position there is nothing to compare against, so the tick is skipped.
        val localPos = player.position ?: return

        // Videos of 5 s or less never auto-advance. Longer ones trigger within the last 1.5 s, for
        // example at 118_500 ms or later for a 120_000 ms video.
        if (isHost() && duration > 5_000L && localPos >= duration - 1_500L && st.playing && !hasTriggeredEnd) {
            // Trigger the end only once per video ID.
            if (st.videoId != lastTriggeredVideoId) {
                Log.d("RoomSync", "Host reached end of video (videoId=${st.videoId}). Triggering next.")
                hasTriggeredEnd = true
                lastTriggeredVideoId = st.videoId
                onVideoEnded()
                return
            }
        }

        val expected = if (st.playing) {
            expectedPosition(st, duration)
        } else {
            st.currentTime.coerceIn(0L, if (duration <= 0) Long.MAX_VALUE else duration)
        }

        val error = expected - localPos   // >0 = local is behind
        // Expose the live drift.
        _syncOffset.value = abs(error)
        val desiredRate: Float = st.playbackRate.takeIf { it > 0f } ?: 1f
        val now = System.currentTimeMillis()

        // PAUSED DRIFT WATCHDOG:
        if (!st.playing) {
            if (player.isPlaying) player.isPlaying = false
            player.speed = desiredRate
            // When paused, drift up to 3 s is tolerated to avoid repeated seeks.
            if (abs(error) > 3_000L && !player.isPlaying) {
                player.seekToMs(expected)
            }
            return
        }

        // The room is playing but the local player has stopped, so it jumps to the live position
        // and resumes.
        if (!player.isPlaying) {
            player.seekToMs(expected)
            player.speed = desiredRate
            player.isPlaying = true
            return
        }

        val absErr = abs(error)
        when {
            // In sync — lock gently onto the desired rate.
            absErr <= 1_500L -> {
                if (player.speed != desiredRate) player.speed = desiredRate
            }
            // We're BEHIND by up to 5s: don't yank, just speed up a touch so we close it.
            error > 1_500L && error <= 5_000L -> {
                // Catch-up rate is 8% faster, capped at 2x. For example, 1.0 becomes 1.08 and 2.0
                // stays at 2.
                player.speed = (desiredRate * 1.08f).coerceAtMost(2f)
            }
            // Large lag (> 5s): snap back to match host, rate-limited.
            error > 5_000L -> {
                // Both hard-seek branches share one timestamp, so at most one seek happens per 3
                // s, whichever direction the drift is.
                if ((now - lastSeekBackAt) >= 3_000L) {
                    lastSeekBackAt = now
                    player.seekToMs(expected)
                }
            }
            // AHEAD by more than 5s: hard seek back to reflect host, rate-limited.
            error < -5_000L -> {
                if ((now - lastSeekBackAt) >= 3_000L) {
                    lastSeekBackAt = now
                    player.seekToMs(expected)
                }
            }
            // Slightly ahead: slow down a touch, rate-limited.
            else -> {
                if (now - lastSpeedBendAt >= 1_500L) {
                    lastSpeedBendAt = now
                    player.speed = (desiredRate * 0.95f)
                }
            }
        }
    }

    private fun expectedPosition(st: PlaybackState, duration: Long = 0L): Long {
        // A negative elapsed time, from clock skew, is floored to 0 so the anchor never runs
        // backwards. For example, currentTime 10_000 and serverTime 2_000 ms ago at rate 1.5 gives
        // 13_000.
        val elapsedMs = (clock.serverNowMs() - st.serverTime).coerceAtLeast(0L)
        val advanced = (elapsedMs * st.playbackRate).toLong()
        // A duration of 0 or less means unknown, so the position is not capped at the upper end.
        return (st.currentTime + advanced).coerceIn(0L, if (duration <= 0) Long.MAX_VALUE else duration)
    }
}
