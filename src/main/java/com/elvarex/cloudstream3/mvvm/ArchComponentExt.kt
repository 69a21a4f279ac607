/*
 * Resource holds the outcome of background work as success, failure or loading, and safe runs a
 * block, logging any Exception and giving null instead of throwing.
 */
package com.elvarex.cloudstream3.mvvm

import android.util.Log

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    /**
     * Failure and Loading extend Resource<Nothing>, so with the out variance they fit any
     * Resource<T>.
     */
    data class Failure(val isNetworkError: Boolean, val errorString: String?) : Resource<Nothing>()
    data class Loading(val url: String? = null) : Resource<Nothing>()
}

fun logError(throwable: Throwable) {
    Log.e("ArchComponentExt", "Error: ${throwable.message}", throwable)
}

/** Runs [block]; an exception is logged and gives null. */
inline fun <T> safe(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    logError(e)
    null
}
