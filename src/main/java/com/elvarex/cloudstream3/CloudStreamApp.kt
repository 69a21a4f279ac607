/*
 * Runs once when the process starts: stores the application context for app-wide reads, registers
 * the built-in provider, then applies the provider name mappings to whatever is registered by
 * then.
 */
package com.elvarex.cloudstream3

import android.app.Application
import android.content.Context
import com.elvarex.cloudstream3.plugins.ProviderNameMapper
import com.elvarex.cloudstream3.providers.AnimeHindiProvider

class CloudStreamApp : Application() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        // The built-in provider; the preloaded extensions add the others at start.
        APIHolder.addProvider(AnimeHindiProvider())
        ProviderNameMapper.applyAllNameMappings()
    }

    companion object {
        /**
         * Null until onCreate has run, and only this class can set it.
         */
        var context: Context? = null
            private set
    }
}
