package com.elvarex.cloudstream3.utils

import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.ui.home.HomeViewModel
import com.fasterxml.jackson.core.type.TypeReference
import java.io.File

/** The last home page of each provider, kept on disk so that a later start shows it at once. */
object HomePageCacheManager {
    private data class Entry(val savedAt: Long, val sections: Map<String, HomeViewModel.ExpandableHomepageList>)

    private val entryType = object : TypeReference<Entry>() {}

    private fun folder(): File? = CloudStreamApp.context?.let { File(it.filesDir, "home_cache") }

    private fun file(key: String): File? = folder()?.let { File(it, key.hashCode().toUInt().toString(16) + ".json") }

    private fun read(file: File): Entry? = try {
        mapper.readValue(file, entryType)
    } catch (e: Exception) {
        null
    }

    /** Removes cache files that can no longer be read. */
    fun verifyCache() {
        folder()?.listFiles()?.forEach { if (read(it) == null) it.delete() }
    }

    fun load(key: String): Map<String, HomeViewModel.ExpandableHomepageList>? =
        file(key)?.takeIf { it.exists() }?.let { read(it)?.sections }

    /** Milliseconds since the page of [key] was saved. */
    fun getCacheAge(key: String): Long? =
        file(key)?.takeIf { it.exists() }?.let { read(it)?.savedAt }?.let { System.currentTimeMillis() - it }

    fun save(key: String, data: Map<String, HomeViewModel.ExpandableHomepageList>) {
        val file = file(key) ?: return
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        mapper.writeValue(tmp, Entry(System.currentTimeMillis(), LinkedHashMap(data)))
        tmp.renameTo(file)
    }
}
