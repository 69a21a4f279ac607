package com.elvarex.cloudstream3.plugins

import android.app.Activity
import android.content.Context
import android.util.Log
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.mapper
import com.elvarex.nicehttp.Requests
import dalvik.system.DexClassLoader
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipFile

/**
 * Downloads plugin files (.cs3 or .jar: a zip with classes.dex and manifest.json) into the app's
 * files and loads them: the class that the manifest names is a provider, registered in APIHolder.
 */
object PluginManager {
    private const val TAG = "PluginManager"
    private const val PLUGINS_DIR = "plugins"

    /** Set once the start has installed the online (preloaded) plugins. */
    var loadedOnlinePlugins = false

    /** In safe mode no plugin is loaded. */
    var isSafeMode = false

    private val client = Requests()

    data class PluginManifest(val name: String, val pluginClassName: String, val version: Int = 1)

    private fun pluginFile(context: Context, internalName: String, repositoryUrl: String, pluginUrl: String): File {
        val folder = repositoryUrl.hashCode().toUInt().toString(16)
        val extension = if (pluginUrl.substringBefore('?').endsWith(".jar")) "jar" else "cs3"
        return File(context.filesDir, "$PLUGINS_DIR/$folder/${internalName.replace(Regex("[^A-Za-z0-9_-]"), "_")}.$extension")
    }

    /**
     * Downloads [pluginUrl]; when [fileHash] is given, the file's SHA-256 must match it, else an
     * IllegalStateException tells of the hash mismatch and the file is removed.
     */
    suspend fun downloadPlugin(
        activity: Activity,
        pluginUrl: String,
        fileHash: String?,
        internalName: String,
        repositoryUrl: String,
        loadPlugin: Boolean,
    ): Boolean {
        val response = client.get(pluginUrl, timeout = 60)
        if (!response.isSuccessful) {
            Log.w(TAG, "Download of $internalName failed with ${response.code}")
            return false
        }
        if (fileHash != null) {
            val actual = MessageDigest.getInstance("SHA-256").digest(response.bytes)
                .joinToString("") { "%02x".format(it) }
            if (!actual.equals(fileHash.trim(), ignoreCase = true)) {
                throw IllegalStateException("Plugin $internalName hash mismatch: expected $fileHash, got $actual")
            }
        }
        val file = pluginFile(activity, internalName, repositoryUrl, pluginUrl)
        file.parentFile?.mkdirs()
        // a loaded plugin file is read-only, so a new version replaces it rather than writing into it
        file.delete()
        file.writeBytes(response.bytes)
        return !loadPlugin || loadPlugin(activity, file)
    }

    private fun readManifest(file: File): PluginManifest? = try {
        ZipFile(file).use { zip ->
            val entry = zip.getEntry("manifest.json") ?: return null
            mapper.readValue(zip.getInputStream(entry), PluginManifest::class.java)
        }
    } catch (e: Exception) {
        Log.e(TAG, "Unreadable plugin ${file.name}: ${e.message}")
        null
    }

    /** Loads the plugin in [file] and registers its provider. */
    fun loadPlugin(context: Context, file: File): Boolean {
        if (isSafeMode) return false
        val manifest = readManifest(file) ?: return false
        return try {
            val codeCache = File(context.codeCacheDir, PLUGINS_DIR).apply { mkdirs() }
            file.setReadOnly()
            val loader = DexClassLoader(file.absolutePath, codeCache.absolutePath, null, context.classLoader)
            val provider = loader.loadClass(manifest.pluginClassName).getDeclaredConstructor().newInstance()
            if (provider !is MainAPI) return false
            APIHolder.addProvider(provider)
            Log.d(TAG, "Loaded plugin ${manifest.name} (${provider.name})")
            true
        } catch (e: Throwable) {
            Log.e(TAG, "Failed to load plugin ${manifest.name}: ${e.message}")
            false
        }
    }

    /** Loads the downloaded plugin whose provider shows under [label]. */
    suspend fun loadPluginByServerLabel(context: Context, label: String): Boolean {
        val original = ProviderNameMapper.getOriginalName(label)
        val files = File(context.filesDir, PLUGINS_DIR).walkTopDown().filter { it.isFile }.toList()
        val match = files.firstOrNull { file ->
            val name = readManifest(file)?.name ?: return@firstOrNull false
            name.equals(original, ignoreCase = true) ||
                ProviderNameMapper.getServerName(name).equals(label, ignoreCase = true)
        } ?: return false
        return loadPlugin(context, match)
    }
}
