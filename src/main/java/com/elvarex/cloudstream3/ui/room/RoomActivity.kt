/*
 * The watch-together screen builds an ExoPlayer and a RoomSession with a random uid, attaches the
 * player, and asks in a dialog to create or join a room. The session's uiState drives render,
 * which updates the code, member count, host-only controls and chat. When the engine reports a new
 * video, loadVideo prepares it with its headers, and a player listener tells the engine once it is
 * ready. Player view controls go through a ForwardingPlayer, so the host's taps become room
 * commands. onDestroy leaves the room and releases the player.
 */
package com.elvarex.cloudstream3.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.room.PlaybackState
import com.elvarex.cloudstream3.room.RoomSession
import com.elvarex.cloudstream3.room.RoomUiState
import com.elvarex.cloudstream3.ui.player.PlayerStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.UUID

/** The watch-together screen: a room's player, its members and its chat. */
class RoomActivity : AppCompatActivity() {
    /**
     * Main.immediate keeps uiState collection and render on the UI thread, and the scope is
     * cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The uid is a UUID without dashes cut to 16 hex characters, new for each activity instance,
     * so a recreated screen joins as a different member.
     */
    private val uid = UUID.randomUUID().toString().replace("-", "").take(16)

    var session: RoomSession? = null
        private set
    lateinit var player: ExoPlayer
        private set
    private var entryDialog: AlertDialog? = null
    private var chatAdapter: ChatAdapter? = null
    /**
     * loadVideo sets this and the first STATE_READY clears it, so the engine hears of each load
     * only once.
     */
    private var pendingVideoId: String? = null
    /**
     * lastState lets render compare errors and hosts with the previous state, and the member
     * dialog and helper methods read it too.
     */
    private var lastState = RoomUiState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room)

        player = ExoPlayer.Builder(this).build()
        PlayerStateManager.getInstance(this).attachPlayer(player)
        // The name is built from the first four uid characters in upper case, so a uid starting
        // 3fa8 gives User 3FA8.
        val session = RoomSession(scope, uid, "User ${uid.take(4).uppercase()}").also { session = it }
        // The player is attached before any room is entered, so the engine waits for enterRoom to
        // start it.
        session.attachPlayer(ExoSyncPlayer(player)) { state -> loadVideo(state) }
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Later buffering and READY cycles of the same video return here and are ignored.
                val videoId = pendingVideoId ?: return
                if (playbackState != Player.STATE_READY) return
                pendingVideoId = null
                // The engine is told of the loaded video before it is told the player is ready.
                session.engine?.onVideoLoaded(videoId)
                session.engine?.onPlayerReady()
            }
        })
        // The view gets the forwarding player while the engine drives the raw ExoPlayer through
        // ExoSyncPlayer, so engine commands do not loop back into host commands.
        findViewById<PlayerView>(R.id.player_view).player = hostControls(player)

        findViewById<RecyclerView>(R.id.chat_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.chat_send).setOnClickListener {
            val input = findViewById<EditText>(R.id.chat_input)
            // The input is cleared only when the message was sent, so blank text or text typed
            // outside a room stays.
            if (session.sendMessage(input.text.toString())) input.setText("")
        }
        findViewById<View>(R.id.member_pill).setOnClickListener {
            // The dialog gets the members of the last rendered state at the moment of the tap.
            MemberPopupDialog().apply { setMembers(lastState.members) }.show(supportFragmentManager, "members")
        }
        findViewById<View>(R.id.btn_top_plus).setOnClickListener {
            SearchPopupDialog().show(supportFragmentManager, "search")
        }

        showEntryDialog()
        scope.launch { session.uiState.collect { render(it) } }
    }

    /** The controls of the player view: the host's go through the room, viewers get none. */
    private fun hostControls(exo: ExoPlayer): Player = object : ForwardingPlayer(exo) {
        // Each control call becomes a host command on the engine, and with no session or engine it
        // does nothing.
        override fun play() { session?.engine?.hostPlay() }
        override fun pause() { session?.engine?.hostPause() }
        // This routes through play and pause, so both paths reach the engine.
        override fun setPlayWhenReady(playWhenReady: Boolean) = if (playWhenReady) play() else pause()
        override fun seekTo(positionMs: Long) { session?.engine?.hostSeekTo(positionMs) }
        // The item index is dropped, and only the position is sent.
        override fun seekTo(mediaItemIndex: Int, positionMs: Long) { session?.engine?.hostSeekTo(positionMs) }
        override fun setPlaybackSpeed(speed: Float) { session?.engine?.hostSetSpeed(speed) }
        override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
            session?.engine?.hostSetSpeed(playbackParameters.speed)
        }
    }

    private fun showEntryDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_room_entry, null)
        val input = view.findViewById<EditText>(R.id.input_room)
        // Both buttons act through the session, and the dialog stays open until render sees a room
        // code.
        view.findViewById<View>(R.id.btn_create_room).setOnClickListener { session?.createRoom() }
        view.findViewById<View>(R.id.btn_join_room).setOnClickListener { session?.joinRoom(input.text.toString()) }
        entryDialog = AlertDialog.Builder(this)
            .setView(view)
            .setOnCancelListener { finish() }
            .show()
    }

    private fun render(state: RoomUiState) {
        val previous = lastState
        lastState = state
        // A toast shows only when the error text changes, so a re-emitted state does not repeat
        // it.
        if (state.error != null && state.error != previous.error) {
            Toast.makeText(this, state.error, Toast.LENGTH_LONG).show()
        }
        val inRoom = state.roomCode.isNotEmpty()
        if (inRoom) entryDialog?.takeIf { it.isShowing }?.dismiss()
        findViewById<TextView>(R.id.room_code_text).text = state.roomCode
        findViewById<TextView>(R.id.member_count_text).text = state.memberCount.toString()
        findViewById<View>(R.id.btn_top_plus).visibility = if (state.isHost) View.VISIBLE else View.GONE
        // Viewers get no controller, and their player follows the engine alone.
        findViewById<PlayerView>(R.id.player_view).useController = state.isHost

        val hostUid = hostUid()
        val recycler = findViewById<RecyclerView>(R.id.chat_recycler)
        // hostUid() already reads the new state, so it is compared with the previous host, and the
        // adapter is rebuilt when the host changes.
        if (chatAdapter == null || previous.meta?.hostUid != hostUid) {
            chatAdapter = ChatAdapter(uid, hostUid).also { recycler.adapter = it }
        }
        chatAdapter?.submit(state.messages)
    }

    private fun loadVideo(state: PlaybackState) {
        // A non-blank referer is added as a Referer header and wins over the same key in headers,
        // since the right-hand map wins in +.
        val headers = state.headers + if (state.referer.isNotBlank()) mapOf("Referer" to state.referer) else emptyMap()
        val http = DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers)
        val item = MediaItem.Builder().setUri(state.url).setMediaId(state.videoId).build()
        // This is set before prepare, so the listener sees the READY of this video.
        pendingVideoId = state.videoId
        player.setMediaSource(DefaultMediaSourceFactory(DefaultDataSource.Factory(this, http)).createMediaSource(item))
        player.prepare()
        // A currentTime of 0 skips the seek, which goes to the raw player in ms.
        if (state.currentTime > 0) player.seekTo(state.currentTime)
    }

    fun myUid(): String = uid

    fun isHost(): Boolean = lastState.isHost

    /**
     * This is null until the room meta is known.
     */
    fun hostUid(): String? = lastState.meta?.hostUid

    fun makeAdmin(uid: String) = session?.roomManager?.makeAdmin(uid)

    fun removeAdmin(uid: String) = session?.roomManager?.removeAdmin(uid)

    /**
     * The room is left first, so the engine stops and the listeners go before the player is
     * released. Then the scope is cancelled to end uiState collection.
     */
    override fun onDestroy() {
        session?.leave()
        PlayerStateManager.getInstance(this).detachPlayer()
        player.release()
        scope.cancel()
        super.onDestroy()
    }
}
