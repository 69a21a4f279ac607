package com.elvarex.api

/**
 * The provider API's logger: providers log through it without naming android.util.Log.
 */
object Log {
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    fun e(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
