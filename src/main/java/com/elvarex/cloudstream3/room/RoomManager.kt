/*
 * RoomManager keeps a shared room in Firebase Realtime Database and mirrors it into StateFlows.
 * createRoom or joinRoom sets currentCode and currentUid, writes the caller's member record, then
 * calls startListening. startListening attaches four value listeners (connection, members,
 * presence, meta) and a 15-second heartbeat, and stopListening detaches them. leaveRoom removes
 * the caller's records and stops listening; when the host leaves, a delayed job on its own scope
 * deletes the room unless the host has come back. Remote Config supplies the member limit and the
 * deletion delay, with fallbacks of 50 and 300 seconds.
 */
package com.elvarex.cloudstream3.room

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * RoomManager handles the full room lifecycle using FirebaseDatabase.
 */
class RoomManager(
    private val db: FirebaseDatabase,
    private val scope: CoroutineScope,
) {
    // ── Public observable state ──────────────────────────────────────────────

    private val _roomCode = MutableStateFlow("")
    /**
     * Empty while not in a room; leaveRoom sets it back to "".
     */
    val roomCode: StateFlow<String> = _roomCode

    /**
     * Null until a create or join succeeds, and reset to null by leaveRoom.
     */
    private val _meta = MutableStateFlow<RoomMeta?>(null)
    val meta: StateFlow<RoomMeta?> = _meta

    /**
     * Host entries come first, and each entry's online flag comes from the presence listener.
     */
    private val _members = MutableStateFlow<List<RoomMember>>(emptyList())
    val members: StateFlow<List<RoomMember>> = _members

    /**
     * Mirrors .info/connected; stopListening does not reset it, so it keeps its last value after
     * leaving.
     */
    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected

    /**
     * Holds the latest failure text; a successful create or join clears it.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    // ── Internal state ────────────────────────────────────────────────────────

    private var currentCode = ""
    /**
     * leaveRoom clears only currentCode, so this keeps the last uid; the guards below test both
     * fields.
     */
    private var currentUid = ""

    /**
     * Each reference is paired with its listener so stopListening can detach exactly the listener
     * that was attached.
     */
    private var connectedRef: DatabaseReference? = null
    private var memberRef: DatabaseReference? = null
    private var presenceRef: DatabaseReference? = null
    private var metaRef: DatabaseReference? = null

    private var connectedListener: ValueEventListener? = null
    private var memberListener: ValueEventListener? = null
    private var presenceListener: ValueEventListener? = null
    private var metaListener: ValueEventListener? = null

    /**
     * Runs in the caller's scope, so cancelling that scope also ends the heartbeat.
     */
    private var heartbeatJob: Job? = null

    // Scope for room cleanup, independent of the caller's scope
    private val cleanupScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // ─────────────────────────────────────────────────────────────────────────
    // Create Room
    // ─────────────────────────────────────────────────────────────────────────

    fun createRoom(name: String, myUid: String, myName: String): String? {
        // The setValue tasks below are not awaited, so this catch only sees errors thrown
        // synchronously; a later server rejection never reaches _error.
        return try {
            // currentCode must be set before writeMember and startListening, because both build
            // their paths from it.
            val code = generateUniqueRoomCode()
            currentCode = code
            currentUid = myUid
            _roomCode.value = code
            _error.value = null

            val roomRef = RtdbPaths.room(db, code)

            // Example: a blank name with myName "Sam" gives "Sam's Room".
            val roomName = name.ifBlank { "$myName's Room" }

            roomRef.child("meta").setValue(
                mapOf(
                    "name" to roomName,
                    "hostUid" to myUid,
                    "hostName" to myName,
                    "createdAt" to ServerValue.TIMESTAMP,
                )
            )

            // Initial playback state: no video, paused, rate 1.0, sequence 0.
            roomRef.child("state").setValue(
                mapOf(
                    "videoId" to "",
                    "title" to "",
                    "url" to "",
                    "currentTime" to 0L,
                    "playing" to false,
                    "playbackRate" to 1.0,
                    "serverTime" to 0L,
                    "seq" to 0L,
                )
            )

            // Uses the device clock locally while the server stores its own timestamp; the meta
            // listener later replaces this value with the server's copy.
            _meta.value = RoomMeta(
                name = roomName,
                hostUid = myUid,
                hostName = myName,
                createdAt = System.currentTimeMillis(),
            )

            // The creator is written with isHost true and role "host".
            writeMember(myUid, myName, true, "host")
            startListening()

            code
        } catch (e: Exception) {
            Log.e("RoomManager", "Failed to create room: ${e.message}")
            _error.value = "Create failed: ${e.message}"
            null
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Join Room
    // ─────────────────────────────────────────────────────────────────────────

    suspend fun joinRoom(code: String, myUid: String, myName: String): RoomMeta? {
        val cleanCode = code.trim().uppercase()
            .removePrefix("HTTPS://")
            .substringAfterLast("/")
            .takeLast(8)
            .filter { it.isLetterOrDigit() }
            .take(6)

        // Inputs with fewer than six letters or digits after cleaning are rejected before any
        // database read.
        if (cleanCode.length < 6) {
            _error.value = "Invalid room code"
            return null
        }

        val metaSnap = RtdbPaths.meta(db, cleanCode).get().await()
        val roomMeta = metaSnap.toRoomMeta()

        // An empty hostUid is taken to mean no room exists at that code.
        if (roomMeta.hostUid.isEmpty()) {
            _error.value = "Room not found: $cleanCode"
            return null
        }

        // A limit of 0 turns the cap off, because the check below requires maxMembers > 0.
        val maxMembers = maxRoomMembers()
        val memberCount = RtdbPaths.members(db, cleanCode).get().await().childrenCount
        val alreadyMember = RtdbPaths.member(db, cleanCode, myUid).get().await().exists()
        val isHost = roomMeta.hostUid == myUid

        // Existing members and the host skip the cap; with a limit of 50 and 50 members, a new
        // viewer is refused but the host still gets in.
        if (maxMembers > 0 && memberCount >= maxMembers && !alreadyMember && !isHost) {
            _error.value = "Room is full"
            return null
        }

        // The room is entered only once it has room for this member.
        currentCode = cleanCode
        currentUid = myUid
        _roomCode.value = cleanCode

        // setValue replaces the whole member node, so a returning non-host is written as "viewer"
        // even if they were an admin before.
        writeMember(myUid, myName, isHost, if (isHost) "host" else "viewer")
        _meta.value = roomMeta
        _error.value = null
        startListening()

        return roomMeta
    }

    /**
     * Re-applies the defaults and a zero fetch interval on every call, then fetches. A failed read
     * falls back to 50, a negative value becomes 0 (no cap), and any other exception also gives
     * 50.
     */
    private suspend fun maxRoomMembers(): Long {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setDefaultsAsync(mapOf("max_room_members" to 50L))
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
            )
            remoteConfig.fetchAndActivate().await()
            runCatching {
                remoteConfig.getLong("max_room_members")
            }.getOrDefault(50L).coerceAtLeast(0L)
        } catch (e: Exception) {
            50L
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Room code generator
    // ─────────────────────────────────────────────────────────────────────────

    private fun generateUniqueRoomCode(): String = RtdbPaths.generateRoomCode()

    // ─────────────────────────────────────────────────────────────────────────
    // Member management
    // ─────────────────────────────────────────────────────────────────────────

    private fun writeMember(uid: String, name: String, isHost: Boolean, role: String) {
        // Overwrites the entire member node, including lastSeen, with the server's timestamp.
        RtdbPaths.member(db, currentCode, uid).setValue(
            mapOf(
                "name" to name,
                "isHost" to isHost,
                "role" to role,
                "lastSeen" to ServerValue.TIMESTAMP,
            )
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Room controls
    // ─────────────────────────────────────────────────────────────────────────

    fun makeAdmin(targetUid: String) {
        if (currentCode.isEmpty() || targetUid.isEmpty()) return
        // Only the role field changes; name, isHost and lastSeen stay as they are.
        RtdbPaths.member(db, currentCode, targetUid).child("role").setValue("admin")
    }

    fun removeAdmin(targetUid: String) {
        if (currentCode.isEmpty() || targetUid.isEmpty()) return
        RtdbPaths.member(db, currentCode, targetUid).child("role").setValue("viewer")
    }

    fun changeDisplayName(newName: String) {
        if (currentCode.isEmpty() || currentUid.isEmpty() || newName.isBlank()) return
        // Renames only the current user's member entry; hostName in meta is not updated.
        RtdbPaths.member(db, currentCode, currentUid).child("name").setValue(newName)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Leave Room
    // ─────────────────────────────────────────────────────────────────────────

    fun leaveRoom() {
        if (currentCode.isEmpty() || currentUid.isEmpty()) return

        // Read from the local meta before it is cleared below.
        val isHost = _meta.value?.hostUid == currentUid
        val codeToDelete = currentCode

        // These removals are not awaited, so the catch only covers errors thrown synchronously.
        try {
            RtdbPaths.member(db, currentCode, currentUid).removeValue()
            RtdbPaths.presenceMember(db, currentCode, currentUid).removeValue()
        } catch (_: Exception) {
        }

        // Listeners are detached before the lists are cleared so a late snapshot cannot fill
        // members or meta again.
        stopListening()

        currentCode = ""
        _roomCode.value = ""
        _members.value = emptyList()
        _meta.value = null

        // Host schedules room cleanup after the remotely configured delay.
        if (isHost && codeToDelete.isNotEmpty()) {
            // Runs on cleanupScope, so the deletion still happens if the caller's scope is
            // cancelled.
            scheduleRoomDeletion(codeToDelete)
        }
    }

    private fun scheduleRoomDeletion(code: String) {
        cleanupScope.launch {
            val delaySeconds = roomAutoDeleteSeconds()
            // A configured delay of 0 turns auto-deletion off.
            if (delaySeconds <= 0) return@launch

            // Example: the default 300 seconds waits 300000 ms.
            delay(delaySeconds * 1000L)

            deleteRoom(code)
        }
    }

    private suspend fun deleteRoom(code: String) {
        try {
            // Meta is read again at deletion time, so what counts is the room's state after the
            // delay.
            val m = RtdbPaths.meta(db, code).get().await().toRoomMeta()
            // An empty hostUid is treated as an already removed room, and a host who is a member
            // again has come back to it; either way nothing is deleted.
            if (m.hostUid.isEmpty() || RtdbPaths.member(db, code, m.hostUid).get().await().exists()) return

            // Presence sits at a separate path from the room, so it is removed on its own.
            RtdbPaths.room(db, code).removeValue().await()
            RtdbPaths.presence(db, code).removeValue().await()
        } catch (_: Exception) {
        }
    }

    /**
     * Same fetch pattern as maxRoomMembers: default 300, negative values become 0, and any
     * exception gives 300.
     */
    private suspend fun roomAutoDeleteSeconds(): Long {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setDefaultsAsync(
                mapOf("room_auto_delete_seconds" to 300L)
            )
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
            )
            remoteConfig.fetchAndActivate().await()

            runCatching {
                remoteConfig.getLong("room_auto_delete_seconds")
            }.getOrDefault(300L).coerceAtLeast(0L)
        } catch (_: Exception) {
            300L
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Real-time listeners
    // ─────────────────────────────────────────────────────────────────────────

    private fun startListening() {
        // Clearing first means a repeat call never leaves duplicate listeners or a second
        // heartbeat running.
        stopListening()

        connectedRef = db.getReference(".info/connected")
        connectedListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // This fires again on each reconnect, so presence is rewritten and the
                // onDisconnect handlers are registered again every time.
                val isConnected = snapshot.getValue(Boolean::class.java) ?: false
                _connected.value = isConnected
                if (isConnected) {
                    setupPresence()
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }
        connectedRef?.addValueEventListener(connectedListener!!)

        memberRef = RtdbPaths.members(db, currentCode)
        memberListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Children without a key are skipped; the sort is stable, so non-host members keep
                // the database's key order.
                val list = snapshot.children
                    .mapNotNull { it.key?.let { k -> it.toRoomMember(k) } }
                    .sortedByDescending { it.isHost }

                // The members snapshot has no presence data, so online flags carry over from the
                // previous list; uids not seen before count as online until presence updates them.
                val previousOnlineMap = _members.value.associate { it.uid to it.online }

                _members.value = list.map { member ->
                    member.copy(online = previousOnlineMap[member.uid] ?: true)
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }
        memberRef?.addValueEventListener(memberListener!!)

        presenceRef = RtdbPaths.presence(db, currentCode)
        presenceListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Only the keys (uids) matter; the stored values are ignored.
                val onlineUids = snapshot.children.mapNotNull { it.key }.toSet()
                _members.value = _members.value.map { member ->
                    member.copy(online = member.uid in onlineUids)
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }
        presenceRef?.addValueEventListener(presenceListener!!)

        metaRef = RtdbPaths.meta(db, currentCode)
        metaListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val latestMeta = snapshot.toRoomMeta()
                // Snapshots without a hostUid (for example after the room is deleted) are ignored,
                // so the last known meta stays in place.
                if (latestMeta.hostUid.isNotEmpty()) {
                    _meta.value = latestMeta
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }
        metaRef?.addValueEventListener(metaListener!!)

        heartbeatJob?.cancel()
        // Writes the server timestamp to lastSeen every 15 seconds; the first write comes 15
        // seconds in, because writeMember already set lastSeen.
        heartbeatJob = scope.launch {
            while (isActive) {
                delay(15_000)
                if (currentCode.isEmpty() || currentUid.isEmpty()) continue
                try {
                    RtdbPaths.member(db, currentCode, currentUid)
                        .child("lastSeen")
                        .setValue(ServerValue.TIMESTAMP)
                } catch (_: Exception) {
                }
            }
        }
    }

    private fun setupPresence() {
        // The onDisconnect removal is registered before the marker is written, so the server drops
        // the marker when the connection is lost.
        if (currentCode.isEmpty() || currentUid.isEmpty()) return

        val presenceMemberRef = RtdbPaths.presenceMember(db, currentCode, currentUid)
        presenceMemberRef.onDisconnect().removeValue()
        presenceMemberRef.setValue(true)

        // Host status comes from local meta; if the host disconnects, the room and presence are
        // deleted at once, without leaveRoom's delay.
        if (_meta.value?.hostUid == currentUid) {
            RtdbPaths.room(db, currentCode).onDisconnect().removeValue()
            RtdbPaths.presence(db, currentCode).onDisconnect().removeValue()
        }
    }

    /**
     * After one call every field is null, so calling it again does nothing.
     */
    fun stopListening() {
        connectedListener?.let { connectedRef?.removeEventListener(it) }
        memberListener?.let { memberRef?.removeEventListener(it) }
        presenceListener?.let { presenceRef?.removeEventListener(it) }
        metaListener?.let { metaRef?.removeEventListener(it) }
        heartbeatJob?.cancel()

        connectedRef = null
        memberRef = null
        presenceRef = null
        metaRef = null
        memberListener = null
        presenceListener = null
        connectedListener = null
        metaListener = null
        heartbeatJob = null
    }
}

// Suspends until the Firebase task completes and returns its result.
private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val exception = task.exception
        // The task's exception is checked first, then cancellation, which cancels the coroutine
        // instead of throwing; only then is the result returned.
        when {
            exception != null -> continuation.resumeWithException(exception)
            task.isCanceled -> continuation.cancel()
            else -> continuation.resume(task.result)
        }
    }
}
