/*
 * Drives PlaybackSyncEngine with a fixed clock, a fake player and a test scope, stepping virtual
 * time to check how a viewer corrects drift and follows a pause, and what the host writes. States
 * are built with serverTime equal to the clock. The position the engine aims at is therefore each
 * state's currentTime, as the asserted seeks to 10 000 and 30 000 show.
 */
package com.elvarex.cloudstream3

import com.elvarex.cloudstream3.room.PlaybackState
import com.elvarex.cloudstream3.room.PlaybackSyncEngine
import com.elvarex.cloudstream3.room.SyncPlayer
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The engine's correction rules, against a player whose position the test sets. */
@RunWith(RobolectricTestRunner::class)
class PlaybackSyncEngineTest {
    /**
     * A seek records its target and moves the position there, as a real seek would.
     */
    private class Player : SyncPlayer {
        override var isPlaying = false
        override var speed = 1f
        override var position: Long? = 0L
        override var duration: Long? = 120_000L
        override var isReady = true
        override var isBuffering = false
        val seeks = mutableListOf<Long>()
        override fun seekToMs(ms: Long) { seeks.add(ms); position = ms }
    }

    private val now = 5_000_000L
    private val player = Player()
    private val scope = TestScope()
    private val loads = mutableListOf<String>()
    private val written = mutableListOf<PlaybackState>()
    private var ended = 0

    /**
     * Each engine is started at once; the callbacks only record loads, written states and ends.
     */
    private fun engine(host: Boolean) = PlaybackSyncEngine(
        clock = { now }, player = player, scope = scope, isHost = { host },
        writeState = { written.add(it) }, onVideoChange = { loads.add(it.videoId) }, onVideoEnded = { ended++ },
    ).also { it.start() }

    /**
     * One 250 ms step of virtual time, after which whatever became due runs.
     */
    private fun tick() = scope.run { advanceTimeBy(250); runCurrent() }

    private fun state(time: Long, playing: Boolean, seq: Long) =
        PlaybackState(videoId = "ep2", url = "u", currentTime = time, playing = playing, serverTime = now, seq = seq)

    @Test
    fun viewerCorrectsDriftByBand() {
        val engine = engine(host = false)
        engine.onServerState(state(10_000, playing = true, seq = 1))
        engine.onVideoLoaded("ep2")
        // Only one load for ep2 across the server state and onVideoLoaded.
        assertEquals(listOf("ep2"), loads)
        player.isPlaying = true

        player.position = 7_000   // 3 s behind: speeds up
        tick(); assertEquals(1.08f, player.speed)
        player.position = 10_500  // within 1.5 s: back to the room's rate
        tick(); assertEquals(1f, player.speed)
        player.position = 12_000  // 2 s ahead: slows down
        tick(); assertEquals(0.95f, player.speed)
        player.position = 2_000   // 8 s behind: seeks
        tick(); assertEquals(listOf(10_000L), player.seeks)

        engine.onServerState(state(50_000, playing = true, seq = 1))  // a stale seq is ignored
        assertEquals(10_000L, engine.target.value.currentTime)
        player.isBuffering = true  // buffering while the room plays: wait
        player.position = 0
        // Still only the one seek from before.
        tick(); assertEquals(listOf(10_000L), player.seeks)
    }

    @Test
    fun pausedRoomPausesAndToleratesThreeSeconds() {
        val engine = engine(host = false)
        engine.onServerState(state(30_000, playing = false, seq = 1))
        engine.onVideoLoaded("ep2")
        player.isPlaying = true
        player.position = 28_000
        tick()
        // Two seconds off in a paused room pauses the player without a seek.
        assertFalse(player.isPlaying)
        assertTrue(player.seeks.isEmpty())
        player.position = 26_000
        tick()
        // Four seconds off exceeds the three-second tolerance, so the player seeks to 30 000.
        assertEquals(listOf(30_000L), player.seeks)
        player.duration = null  // length not known yet: the room's position still holds
        player.position = 26_000
        tick()
        assertEquals(listOf(30_000L, 30_000L), player.seeks)
    }

    @Test
    fun hostPublishesAndEndsAVideoOnce() {
        val engine = engine(host = true)
        engine.hostLoadVideo(videoId = "ep2", title = "t", url = "u")
        engine.onVideoLoaded("ep2")
        assertEquals(listOf("ep2"), loads)
        // Loading a video writes one state with seq 0, and the pause then writes seq 1.
        assertEquals(listOf(0L), written.map { it.seq })
        player.isPlaying = true
        engine.hostPause()
        assertEquals(false to 1L, written.last().playing to written.last().seq)
        engine.hostPlay()
        player.position = 119_000
        // Two ticks near the 120 000 ms end still count the end only once.
        tick(); tick()
        assertEquals(1, ended)
    }
}
