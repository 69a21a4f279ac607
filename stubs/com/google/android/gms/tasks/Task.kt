/*
 * Stand-in for Google Play services Tasks (not served): a task that has already succeeded when it is
 * handed out, as the in-memory Firebase stand-ins in stubs/ finish their work at once.
 */
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(val result: T) {
    val exception: Exception? get() = null
    val isCanceled: Boolean get() = false

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> forResult(value: T): Task<T> = Task(value)
    }
}
