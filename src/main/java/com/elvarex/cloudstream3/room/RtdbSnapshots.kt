/*
 * Converts Firebase snapshots into the room models without throwing on missing or mistyped fields.
 * Typed getters read one named child, coerce its value and fall back to a default. The parsers
 * build each model by applying those getters field by field, so a sparse or partly malformed node
 * still yields a complete object.
 */
package com.elvarex.cloudstream3.room

import com.google.firebase.database.DataSnapshot

// ────────────────────────────────────────────────────────────────
// Indexing helpers
// ────────────────────────────────────────────────────────────────

/**
 * Read a snapshot child as Long. Long, Int, Double and Boolean values are
 * coerced; anything else yields the fallback.
 */
fun DataSnapshot.asLong(child: String, fallback: Long = 0L): Long {
    val v = this.child(child).value
    // Doubles truncate toward zero, so 12.9 becomes 12, and a string such as "5" gives the
    // fallback.
    return when (v) {
        is Long -> v; is Int -> v.toLong(); is Double -> v.toLong()
        is Boolean -> if (v) 1L else 0L
        else -> fallback
    }
}

fun DataSnapshot.asBool(child: String, fallback: Boolean = false): Boolean {
    val v = this.child(child).value
    // Strings are true only for "true" in any case or "1" and are otherwise false rather than the
    // fallback; any nonzero Long is true, and Doubles or other types give the fallback.
    return when (v) {
        is Boolean -> v; is String -> v.equals("true", ignoreCase = true) || v == "1"
        is Long -> v != 0L
        else -> fallback
    }
}

fun DataSnapshot.asFloat(child: String, fallback: Float = 1f): Float {
    val v = this.child(child).value
    // Booleans and numeric strings are not coerced and give the fallback, which defaults to 1f.
    return when (v) {
        is Double -> v.toFloat(); is Long -> v.toFloat(); is Int -> v.toFloat()
        else -> fallback
    }
}

fun DataSnapshot.asString(child: String, fallback: String = ""): String {
    val v = this.child(child).value
    // Any non-null value is stringified, so a stored number 42 reads as "42"; only an absent or
    // null child gives the fallback.
    return v?.toString() ?: fallback
}

// ────────────────────────────────────────────────────────────────
// Parsers — defensive, return a fully-defaulted model.
// ────────────────────────────────────────────────────────────────

fun DataSnapshot.toPlaybackState(): PlaybackState = PlaybackState(
    videoId = asString("videoId"),
    title = asString("title"),
    url = asString("url"),
    source = asString("source"),
    type = asString("type"),
    referer = asString("referer"),
    headers = (child("headers").value as? Map<*, *>)
        ?.entries
        ?.mapNotNull { (k, v) -> if (k != null && v != null) k.toString() to v.toString() else null }
        ?.toMap() ?: emptyMap(),
    currentTime = asLong("currentTime"),
    playing = asBool("playing"),
    playbackRate = asFloat("playbackRate", 1f),
    serverTime = asLong("serverTime"),
    seq = asLong("seq"),
)

fun DataSnapshot.toRoomMeta(): RoomMeta = RoomMeta(
    name = asString("name"),
    hostUid = asString("hostUid"),
    hostName = asString("hostName"),
    createdAt = asLong("createdAt"),
)

/**
 * A missing name falls back to the uid key and a missing role falls back to "viewer"; online is
 * always set true here, whatever the stored data holds.
 */
fun DataSnapshot.toRoomMember(uidKey: String): RoomMember = RoomMember(
    uid = uidKey,
    name = asString("name", uidKey),
    isHost = asBool("isHost"),
    role = asString("role", "viewer"),
    lastSeen = asLong("lastSeen"),
    online = true,
)

fun DataSnapshot.toVoiceParticipant(uidKey: String): VoiceParticipant = VoiceParticipant(
    uid = uidKey,
    name = asString("name", uidKey),
    joinedAt = asLong("joinedAt"),
    isMuted = asBool("isMuted"),
)
