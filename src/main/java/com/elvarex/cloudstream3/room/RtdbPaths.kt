/*
 * Builds every Firebase Realtime Database reference the room feature uses, so callers never
 * assemble path strings themselves, and mints random room codes. Room data nests under
 * rooms/<code>, with meta, state, members, messages, queue, reactions and voice children, and
 * voice splits into members and signal. Presence lives in a separate presence/<code>/members tree,
 * so removing a room node leaves its presence entries in place. Each function only builds a
 * reference and performs no read or write.
 */
package com.elvarex.cloudstream3.room

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import kotlin.random.Random

/**
 * Firebase RTDB path schema.
 *
 * Every path is built off the `FirebaseDatabase` instance.
 */
object RtdbPaths {

    fun rooms(db: FirebaseDatabase): DatabaseReference = db.getReference("rooms")
    fun room(db: FirebaseDatabase, code: String): DatabaseReference =
        rooms(db).child(code)
    fun meta(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("meta")
    fun state(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("state")
    fun members(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("members")
    fun member(db: FirebaseDatabase, code: String, uid: String): DatabaseReference =
        members(db, code).child(uid)
    fun messages(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("messages")
    fun queue(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("queue")
    fun reactions(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("reactions")
    fun voiceMembers(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("voice").child("members")
    fun voiceMember(db: FirebaseDatabase, code: String, uid: String): DatabaseReference =
        voiceMembers(db, code).child(uid)
    fun voiceSignal(db: FirebaseDatabase, code: String): DatabaseReference =
        room(db, code).child("voice").child("signal")
    fun voiceSignalTo(db: FirebaseDatabase, code: String, toUid: String): DatabaseReference =
        voiceSignal(db, code).child(toUid)
    /**
     * Signals are keyed by recipient first, giving voice/signal/<toUid>/<fromUid>, so one listener
     * on voiceSignalTo sees messages from every sender.
     */
    fun voiceSignalFromTo(db: FirebaseDatabase, code: String, fromUid: String, toUid: String): DatabaseReference =
        voiceSignalTo(db, code, toUid).child(fromUid)

    /** Presence node, kept outside the room tree. */
    fun presence(db: FirebaseDatabase, code: String): DatabaseReference =
        db.getReference("presence").child(code).child("members")
    fun presenceMember(db: FirebaseDatabase, code: String, uid: String): DatabaseReference =
        presence(db, code).child(uid)

    /** Room-code alphabet — no 0/O/1/I. */
    private const val CODE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

    /** Generate a fresh 6-char room code. */
    fun generateRoomCode(): String = buildString {
        // Draws 6 characters independently from a 32-symbol alphabet, giving 32^6 = 1,073,741,824
        // possible codes, and the same code can be drawn twice.
        repeat(6) { append(CODE_ALPHABET[Random.nextInt(CODE_ALPHABET.length)]) }
    }
}
