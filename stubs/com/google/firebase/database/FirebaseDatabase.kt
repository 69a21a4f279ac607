/*
 * Stand-in for the Firebase Realtime Database (not served): one in-memory tree per process, shared by
 * every reference. Writes apply at once; each value listener gets the current value when it is added
 * and again whenever its node changes. ServerValue.TIMESTAMP is resolved at write time from this
 * machine's clock, ".info/connected" is always true and ".info/serverTimeOffset" is 0. On-disconnect
 * handlers are kept; this client never disconnects, so none runs.
 */
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import java.util.concurrent.atomic.AtomicLong

/**
 * Imitates the Realtime Database client with one locked in-memory tree: a write normalizes its
 * value, edits the tree, drops emptied parents, then calls every listener whose node now reads
 * differently, synchronously on the writing thread rather than on the main thread as the Android
 * client does.
 */
object ServerValue {
    @JvmField
    val TIMESTAMP: Map<String, String> = mapOf(".sv" to "timestamp")
}

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DataSnapshot internal constructor(val key: String?, val value: Any?) {

    fun child(path: String): DataSnapshot {
        var node: Any? = value
        val parts = splitPath(path)
        for (part in parts) node = (node as? Map<*, *>)?.get(part)
        return DataSnapshot(parts.lastOrNull() ?: key, node)
    }

    /**
     * Children sort by key as plain strings, unlike the real client, which puts integer-like keys
     * first in numeric order.
     */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.entries
            ?.sortedBy { it.key.toString() }
            ?.map { DataSnapshot(it.key.toString(), it.value) }
            ?: emptyList()

    val childrenCount: Long get() = (value as? Map<*, *>)?.size?.toLong() ?: 0L

    fun exists(): Boolean = value != null

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(type: Class<T>): T? {
        val v = value ?: return null
        val boxed = (type as Class<*>).kotlin.javaObjectType
        return if (boxed.isInstance(v)) v as T else null
    }
}

class OnDisconnect internal constructor(private val ref: DatabaseReference) {
    fun removeValue(): Task<Void?> {
        ref.db.addDisconnectHandler { ref.removeValue() }
        return Task.forResult(null)
    }
}

class DatabaseReference internal constructor(internal val db: FirebaseDatabase, internal val path: List<String>) {

    fun child(pathString: String) = DatabaseReference(db, path + splitPath(pathString))

    /** A child under a new key; keys sort in the order they were made. */
    fun push(): DatabaseReference = child("m" + pushCounter.incrementAndGet().toString().padStart(19, '0'))

    fun setValue(value: Any?): Task<Void?> {
        db.write(path, value)
        return Task.forResult(null)
    }

    fun removeValue(): Task<Void?> = setValue(null)

    fun get(): Task<DataSnapshot> = Task.forResult(DataSnapshot(path.lastOrNull(), db.read(path)))

    fun onDisconnect() = OnDisconnect(this)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        db.addListener(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = db.removeListener(path, listener)

    private companion object {
        val pushCounter = AtomicLong(System.currentTimeMillis() * 1000)
    }
}

class FirebaseDatabase private constructor() {
    private val root = LinkedHashMap<String, Any?>()
    private val lock = Any()

    private class Registration(val path: List<String>, val listener: ValueEventListener) {
        var last: Any? = Unset
    }

    private object Unset

    private val registrations = mutableListOf<Registration>()
    private val disconnectHandlers = mutableListOf<() -> Unit>()

    fun getReference(path: String) = DatabaseReference(this, splitPath(path))

    internal fun addDisconnectHandler(handler: () -> Unit) {
        synchronized(lock) { disconnectHandlers.add(handler) }
    }

    internal fun read(path: List<String>): Any? = synchronized(lock) {
        if (path.firstOrNull() == ".info") {
            return when (path.getOrNull(1)) {
                "connected" -> true
                "serverTimeOffset" -> 0L
                else -> null
            }
        }
        var node: Any? = root
        for (part in path) node = (node as? Map<*, *>)?.get(part)
        deepCopy(node)
    }

    internal fun write(path: List<String>, value: Any?) {
        require(path.isNotEmpty() && path.first() != ".info") { "Cannot write to /${path.joinToString("/")}" }
        val normalized = normalize(value)
        synchronized(lock) {
            val parents = ArrayList<MutableMap<String, Any?>>()
            var node: MutableMap<String, Any?> = root
            for (part in path.dropLast(1)) {
                parents.add(node)
                @Suppress("UNCHECKED_CAST")
                node = (node[part] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { node[part] = it }
            }
            if (normalized == null) node.remove(path.last()) else node[path.last()] = normalized
            // Empty parents disappear, as in the real database.
            for (i in path.size - 2 downTo 0) {
                if (node.isNotEmpty()) break
                node = parents[i].also { it.remove(path[i]) }
            }
        }
        notifyListeners()
    }

    internal fun addListener(path: List<String>, listener: ValueEventListener) {
        synchronized(lock) { registrations.add(Registration(path, listener)) }
        notifyListeners()
    }

    internal fun removeListener(path: List<String>, listener: ValueEventListener) {
        synchronized(lock) { registrations.removeAll { it.path == path && it.listener === listener } }
    }

    private fun notifyListeners() {
        val due = synchronized(lock) {
            registrations.toList().mapNotNull { reg ->
                val now = read(reg.path)
                if (reg.last == now) null else { reg.last = now; reg to now }
            }
        }
        for ((reg, value) in due) {
            val stillRegistered = synchronized(lock) { registrations.contains(reg) }
            if (stillRegistered) reg.listener.onDataChange(DataSnapshot(reg.path.lastOrNull(), value))
        }
    }

    /**
     * Anything but maps, lists and primitives throws here, whereas the real client also stores
     * objects through their bean properties.
     */
    private fun normalize(value: Any?): Any? = when (value) {
        null -> null
        ServerValue.TIMESTAMP -> System.currentTimeMillis()
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { out ->
            value.forEach { (k, v) -> normalize(v)?.let { out[k.toString()] = it } }
        }.takeIf { it.isNotEmpty() }
        is List<*> -> normalize(value.withIndex().associate { it.index.toString() to it.value })
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Long, is Double, is Boolean, is String -> value
        else -> throw IllegalArgumentException("Unsupported value type ${value.javaClass.name}")
    }

    private fun deepCopy(node: Any?): Any? =
        if (node is Map<*, *>) LinkedHashMap<String, Any?>().also { out -> node.forEach { (k, v) -> out[k.toString()] = deepCopy(v) } }
        else node

    companion object {
        private val shared by lazy { FirebaseDatabase() }
        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}

internal fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
