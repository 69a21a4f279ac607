/*
 * Checks room-synced playback and the saved player state. The first test has a host pick an
 * episode in the search popup, then checks that the guest follows playback, pause, seek and speed,
 * that it is pulled back in sync after drifting, and that a newly opened room screen gets the
 * saved speed and position. The second test drives PlayerStateManager directly with separate
 * ExoPlayers, checking that state saved for one media item is not applied to another and that a
 * network error leads to a new try. Positions are in milliseconds, and 1.5 s is the allowed sync
 * gap.
 */
package com.elvarex.cloudstream3

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.elvarex.cloudstream3.utils.DataStore
import kotlin.math.abs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.ui.player.PlayerStateManager
import com.elvarex.cloudstream3.ui.room.RoomActivity
import com.elvarex.cloudstream3.ui.room.SearchPopupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SyncTest : ServerTest() {
    /**
     * Unlike the version in RoomTest, this waits only for a room code, so a failed join runs into
     * the time limit instead of returning.
     */
    private fun enter(code: String?): RoomActivity {
        val activity = launch(RoomActivity::class.java).get()
        val entry = ShadowDialog.getLatestDialog()
        if (code != null) entry.findViewById<EditText>(R.id.input_room).setText(code)
        entry.findViewById<View>(if (code == null) R.id.btn_create_room else R.id.btn_join_room).performClick()
        waitUntil(message = "the room") { activity.findViewById<TextView>(R.id.room_code_text).text.isNotEmpty() }
        return activity
    }

    /**
     * Every row must be a TextView or the cast throws, and first throws when no label matches.
     */
    private fun RecyclerView.clickRow(label: (String) -> Boolean) {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1000, 8000)
        (0 until childCount).map { getChildAt(it) as TextView }.first { label(it.text.toString()) }.performClick()
    }

    @Test
    fun hostPicksAnEpisodeAndTheGuestFollows() {
        val host = enter(null)
        val guest = enter(host.findViewById<TextView>(R.id.room_code_text).text.toString())
        host.findViewById<View>(R.id.btn_top_plus).performClick()
        waitUntil(message = "the search popup") { host.supportFragmentManager.findFragmentByTag("search")?.view != null }
        val popup = host.supportFragmentManager.findFragmentByTag("search") as SearchPopupDialog
        popup.binding.popupSearchView.setQuery("rising dragon", true)
        waitUntil(message = "results") { (popup.binding.popupSearchResults.adapter?.itemCount ?: 0) > 0 }
        popup.binding.popupSearchResults.clickRow { it == "Rising Dragon" }
        waitUntil(message = "episodes") { (popup.binding.detailEpisodeRecycler.adapter?.itemCount ?: 0) > 0 }
        // Chooses episode 2 by its label prefix, and both players must then load that episode's
        // media address.
        popup.binding.detailEpisodeRecycler.clickRow { it.startsWith("E2 ") }
        val url = "${server!!.baseUrl}/media/a001e02.mp4"
        waitUntil(30_000, "both players on episode 2") {
            listOf(host, guest).all { it.player.currentMediaItem?.localConfiguration?.uri?.toString() == url }
        }
        waitUntil(30_000, "both players playing") {
            listOf(host, guest).all { it.player.playbackState == Player.STATE_READY && it.player.playWhenReady }
        }

        // the host's controls go through the room
        val controls = host.findViewById<PlayerView>(R.id.player_view).player!!
        // The guest's player view shows no controls, so only the host can drive playback.
        assertFalse(guest.findViewById<PlayerView>(R.id.player_view).useController)
        controls.pause()
        waitUntil(1_000, "the guest's pause") { !guest.player.playWhenReady }
        controls.play()
        controls.seekTo(60_000)
        // After the host seeks to 60 s and resumes, the guest must be playing and within 1.5 s of
        // the host.
        waitUntil(10_000, "the guest at 60 s") {
            guest.player.playWhenReady && host.player.currentPosition >= 60_000 &&
                abs(guest.player.currentPosition - host.player.currentPosition) <= 1_500
        }
        controls.setPlaybackSpeed(1.5f)
        waitUntil(10_000, "the guest at 1.5x") { guest.player.playbackParameters.speed == 1.5f }

        // The guest jumps 10 s back on its own, and within 15 s it must be back within 1.5 s of
        // the host.
        guest.player.seekTo(guest.player.currentPosition - 10_000)
        waitUntil(15_000, "the guest back in sync") {
            abs(guest.player.currentPosition - host.player.currentPosition) <= 1_500
        }

        // the player state is kept for the next player
        close(guest)
        // The host activity serves here only as a context for reading the stored playback_state
        // JSON after the guest has closed.
        val saved = Json.parseToJsonElement(DataStore.getKey<String>(host, "playback_state")!!).jsonObject
        val reopened = launch(RoomActivity::class.java).get()
        assertEquals(saved["playbackSpeed"]!!.jsonPrimitive.float, reopened.player.playbackParameters.speed)
        assertEquals(saved["position"]!!.jsonPrimitive.long, reopened.player.currentPosition)
        // The saved position must be past the 60 s seek, so the state was stored after it and not
        // at the start.
        assertTrue(saved["position"]!!.jsonPrimitive.long > 60_000)
    }

    @Test
    fun playerStateKeepsToItsMediaAndRecoversFromNetworkErrors() {
        val context = RuntimeEnvironment.getApplication()
        val states = PlayerStateManager.getInstance(context)
        fun playerFor(id: String) = ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.Builder().setUri("${server!!.baseUrl}/media/$id.mp4").setMediaId(id).build())
        }
        val first = playerFor("a001e01")
        // State is saved for media a001e01 at 1.5x; a player on a002 media must still start at 1x,
        // so saved state must only apply to its own media.
        states.attachPlayer(first)
        first.setPlaybackSpeed(1.5f)
        first.seekTo(30_000)
        states.detachPlayer()
        first.release()
        val other = playerFor("a001e02")
        states.attachPlayer(other)
        assertEquals(1f, other.playbackParameters.speed)
        states.detachPlayer()
        other.release()

        // The address is built before stopServer sets server to null, since server!! would throw
        // after that.
        val url = "${server!!.baseUrl}/media/a001e01.mp4"
        stopServer()
        val broken = ExoPlayer.Builder(context).build()
        var errors = 0
        broken.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) { errors++ }
        })
        broken.setMediaItem(MediaItem.fromUri(url))
        states.attachPlayer(broken)
        broken.prepare()
        // Each failure calls onPlayerError, so a second error means the player was prepared again
        // after the first.
        waitUntil(40_000, "a new try after the network error") { errors >= 2 }
        states.detachPlayer()
        broken.release()
    }
}
