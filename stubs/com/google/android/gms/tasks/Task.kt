/*
 * Stand-in for Google Play services Tasks (not served): a task that is already complete when it is
 * handed out, as the in-memory Firebase stand-ins in stubs/ finish their work at once.
 */
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(
    private val value: T?,
    val exception: Exception?,
) {
    val isComplete: Boolean get() = true
    val isCanceled: Boolean get() = false
    val isSuccessful: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = exception?.let { throw RuntimeException(it) } ?: value as T

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> forResult(value: T): Task<T> = Task(value, null)
        fun <T> forException(e: Exception): Task<T> = Task(null, e)
    }
}
