/*
 * Stand-in for Firebase Remote Config (not served): no remote fetch. getLong gives the value of the
 * system property "remoteconfig.<key>" when it is set, else the default given to setDefaultsAsync.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

/** Fetch settings; with no remote fetch here, the interval changes nothing. */
class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = this
        fun build() = FirebaseRemoteConfigSettings()
    }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.putAll(values)
        return Task.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Task.forResult(null)

    fun fetchAndActivate(): Task<Boolean> = Task.forResult(true)

    fun getLong(key: String): Long {
        System.getProperty("remoteconfig.$key")?.let { return it.trim().toLong() }
        return when (val v = defaults[key]) {
            is Number -> v.toLong()
            is String -> v.toLongOrNull() ?: 0L
            else -> 0L
        }
    }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
