/*
 * Keeps small values as JSON strings in one private preferences file through the shared mapper. It
 * also stores the saved home page choice there, read and written through the application context.
 */
package com.elvarex.cloudstream3.utils

import android.content.Context
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.mapper

/** Small values kept as JSON in the app's shared preferences. */
object DataStore {
    const val PREFERENCES_NAME = "rebuild_preference"

    fun getPreferences(context: Context) = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun <T> setKey(context: Context, path: String, value: T) {
        getPreferences(context).edit().putString(path, mapper.writeValueAsString(value)).apply()
    }

    /**
     * Reified so that the stored JSON can be read into T; a missing key and JSON that does not
     * parse as T both give null.
     */
    inline fun <reified T : Any> getKey(context: Context, path: String): T? {
        val json = getPreferences(context).getString(path, null) ?: return null
        return try {
            mapper.readValue(json, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun removeKey(context: Context, path: String) {
        getPreferences(context).edit().remove(path).apply()
    }
}

object DataStoreHelper {
    private const val HOME_PAGE_KEY = "home_api_used"

    /** The home page provider the user picked, kept across starts. */
    var currentHomePage: String?
        get() = CloudStreamApp.context?.let { DataStore.getKey<String>(it, HOME_PAGE_KEY) }
        set(value) {
            // Without an application context, a write is dropped and a read gives null; setting
            // null removes the key.
            val context = CloudStreamApp.context ?: return
            if (value == null) DataStore.removeKey(context, HOME_PAGE_KEY)
            else DataStore.setKey(context, HOME_PAGE_KEY, value)
        }
}
