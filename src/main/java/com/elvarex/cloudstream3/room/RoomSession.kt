/*
 * RoomSession ties one user's room stay together. RoomManager supplies the code, meta, members,
 * connection and error flows, and this class adds chat and the server time offset from database
 * listeners, merging all of it into one StateFlow. attachPlayer builds a PlaybackSyncEngine, which
 * starts on entering a room, or at once if already in one. The room's state node feeds the engine,
 * and the engine writes back through writeState. Every listener added on entering is kept, so
 * leave can detach them.
 */
package com.elvarex.cloudstream3.room

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * One user's stay in a watch room: the RoomManager, the room's chat and playback state nodes, and
 * the PlaybackSyncEngine that keeps the local player on the room's state. The screen reads [uiState].
 */
class RoomSession(
    private val scope: CoroutineScope,
    val myUid: String,
    myName: String,
    private val db: FirebaseDatabase = FirebaseDatabase.getInstance(),
) {
    /**
     * An empty roomCode means the user is not in a room, and attachPlayer, writeState, sendMessage
     * and changeDisplayNameInRoom all check it.
     */
    val roomManager = RoomManager(db, scope)

    /**
     * Only changeDisplayNameInRoom sets this, and uiState picks up the new name only on the next
     * emission of a combined flow.
     */
    var myName: String = myName
        private set

    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    var engine: PlaybackSyncEngine? = null
        private set

    /**
     * Each reference is paired with its listener, so leave can remove every one and then clear the
     * list.
     */
    private val listeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /**
     * This is written by a database listener and read through clock, possibly on another thread.
     */
    @Volatile
    private var serverTimeOffset = 0L
    /**
     * The clock gives local time corrected by the reported offset: local 1,000,000 ms with an
     * offset of -250 gives 999,750.
     */
    val clock = ServerClock { System.currentTimeMillis() + serverTimeOffset }

    /**
     * The inner combine takes five flows, the most that a typed combine overload accepts, so chat
     * is joined in a second step. isHost stays false until meta arrives with a hostUid.
     */
    val uiState: StateFlow<RoomUiState> = combine(
        combine(roomManager.roomCode, roomManager.meta, roomManager.members, roomManager.connected, roomManager.error) { code, meta, members, connected, error ->
            RoomUiState(roomCode = code, meta = meta, members = members, connected = connected, error = error)
        },
        messages,
    ) { base, chat ->
        base.copy(messages = chat, isHost = base.meta?.hostUid == myUid, myUid = myUid, myName = myName)
    }.stateIn(scope, SharingStarted.Eagerly, RoomUiState(myUid = myUid, myName = myName))

    /**
     * isHost is read from meta on each call, so the engine's isHost lambda follows host changes.
     */
    val isHost: Boolean get() = roomManager.meta.value?.hostUid == myUid

    /** Drives [player] from the room: the host publishes, viewers follow. */
    fun attachPlayer(player: SyncPlayer, onVideoChange: (PlaybackState) -> Unit) {
        // The old engine is stopped before being replaced, so that two engines do not drive the
        // same player.
        engine?.stop()
        engine = PlaybackSyncEngine(
            clock = clock,
            player = player,
            scope = scope,
            isHost = { isHost },
            writeState = { state -> writeState(state) },
            onVideoChange = onVideoChange,
        )
        // The engine starts here only if already in a room; otherwise enterRoom starts it.
        if (roomManager.roomCode.value.isNotEmpty()) engine?.start()
    }

    /**
     * This gives null when RoomManager could not create the room; on success the listeners are set
     * up at once.
     */
    fun createRoom(name: String = ""): String? {
        val code = roomManager.createRoom(name, myUid, myName) ?: return null
        enterRoom(code)
        return code
    }

    /**
     * This runs in scope because joinRoom suspends, and it enters using the code RoomManager
     * stored, not the raw input, which may be a link.
     */
    fun joinRoom(codeOrLink: String) = scope.launch {
        if (roomManager.joinRoom(codeOrLink, myUid, myName) != null) enterRoom(roomManager.roomCode.value)
    }

    private fun enterRoom(code: String) {
        // This is the database's estimate of server minus local time in ms, and a missing value
        // resets it to 0.
        listen(db.getReference(".info/serverTimeOffset")) { serverTimeOffset = (it.value as? Number)?.toLong() ?: 0L }
        // Each change replaces the whole chat list with all children in key order, which for push
        // keys is creation order.
        listen(RtdbPaths.messages(db, code)) { snapshot ->
            messages.value = snapshot.children.map {
                ChatMessage(uid = it.asString("uid"), name = it.asString("name"), text = it.asString("text"), ts = it.asLong("ts"))
            }
        }
        // An absent state node is skipped, so the engine keeps its last state while the room has
        // no video.
        listen(RtdbPaths.state(db, code)) { snapshot ->
            if (snapshot.exists()) engine?.onServerState(snapshot.toPlaybackState())
        }
        engine?.start()
    }

    private fun listen(ref: DatabaseReference, onChange: (DataSnapshot) -> Unit) {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onChange(snapshot)
            // Cancellation is ignored, and the listener stays in listeners until leave.
            override fun onCancelled(error: DatabaseError) {}
        }
        listeners.add(ref to listener)
        ref.addValueEventListener(listener)
    }

    /**
     * The whole node is overwritten with the keys that toPlaybackState reads back, so a new field
     * must be added on both sides. Nothing is written outside a room.
     */
    private fun writeState(state: PlaybackState) {
        val code = roomManager.roomCode.value
        if (code.isEmpty()) return
        RtdbPaths.state(db, code).setValue(
            mapOf(
                "videoId" to state.videoId,
                "title" to state.title,
                "url" to state.url,
                "source" to state.source,
                "type" to state.type,
                "referer" to state.referer,
                "headers" to state.headers,
                "currentTime" to state.currentTime,
                "playing" to state.playing,
                "playbackRate" to state.playbackRate,
                "serverTime" to state.serverTime,
                "seq" to state.seq,
            )
        )
    }

    /** Sends a chat message; a blank one is not sent. */
    fun sendMessage(text: String): Boolean {
        val code = roomManager.roomCode.value
        if (code.isEmpty() || text.isBlank()) return false
        // push gives each message its own key, and ts is filled in by the server, so all clients
        // order messages by one clock.
        RtdbPaths.messages(db, code).push().setValue(
            mapOf("uid" to myUid, "name" to myName, "text" to text.trim(), "ts" to ServerValue.TIMESTAMP)
        )
        return true
    }

    /** Renames this user in the room; gives an error message, or null when done. */
    fun changeDisplayNameInRoom(newName: String): String? {
        // This returns an error text for the caller to show, rather than throwing.
        if (roomManager.roomCode.value.isEmpty()) return "You are not in a room"
        if (newName.isBlank()) return "The name can't be empty"
        myName = newName.trim()
        roomManager.changeDisplayName(myName)
        return null
    }

    /**
     * The engine stops first, so it no longer writes state. Then the listeners are detached and
     * the chat cleared, so a later room starts empty, and last the room is left through
     * RoomManager.
     */
    fun leave() {
        engine?.stop()
        listeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        listeners.clear()
        messages.value = emptyList()
        roomManager.leaveRoom()
    }
}
