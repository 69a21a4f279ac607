/*
 * Installs a bundled list of extension providers and checks that the expected ones end up loaded.
 * Provider entries are parsed from a JSON asset, and each one goes through
 * installProviderWithRetry. That method downloads it through PluginManager, tries a .jar URL when
 * the .cs3 download fails, bounds each attempt with a timeout and retries after growing delays.
 * Verification copies APIHolder's provider lists and matches names through ProviderNameMapper.
 * fixMissingProviders and ensureAllServersLoaded reinstall only what verification reports as
 * missing, one provider at a time in the calling coroutine.
 */
package com.elvarex.cloudstream3.plugins

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.mvvm.safe
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * PreloadedExtensionsManager
 *
 * Key points:
 * 1. Reads provider data from the bundled asset preloaded_providers.json
 * 2. Suspending install methods
 * 3. 45-second install timeout per provider
 * 4. Backoff retry logic per provider
 * 5. Hash verification passed on to the plugin download
 * 6. Final fallback: force-reload if a provider is still missing
 */
object PreloadedExtensionsManager {

    private const val PRELOADED_PROVIDERS_FILE  = "preloaded_providers.json"
    /**
     * Asset read by getPreloadedRepository and parsed as a single Repository.
     */
    private const val PRELOADED_REPO_FILE        = "preloaded_repo.json"
    /**
     * Repository URL passed to every download whose provider entry has no repositoryUrl of its
     * own.
     */
    private const val PRELOADED_REPO_URL         = "https://raw.githubusercontent.com/Acme/acme-extensions/master/repo.json"
    private const val PRELOADED_REPO_NAME        = "Acme Official"

    // ─── Expected providers ──────────────────────────────────────────────────
    internal val EXPECTED_PROVIDERS = setOf(
        "AnimeHindi", "Toonhub", "AnimeDekhoProvider", "Animesalt",
        "AnimeDubHindi", "HindiSubAnime", "Animenosub", "Animexin"
    )

    // ─── Install timing ───────────────────────────────────────────────────────
    private const val INSTALL_TIMEOUT_MS = 45_000L
    /**
     * Counts every attempt including the first, so a provider gets five tries with four waits
     * between them.
     */
    private const val MAX_RETRY_ATTEMPTS  = 5

    // Backoff delays: 1s → 2s → 3s → 5s → 8s
    private val RETRY_DELAYS = listOf(1_000L, 2_000L, 3_000L, 5_000L, 8_000L)

    /**
     * Unknown JSON keys in the assets are ignored, so extra fields in an entry do not make the
     * whole read fail.
     */
    private val mapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    // ─── Data classes ────────────────────────────────────────────────────────

    /**
     * PreloadedProvider with hash/fileSize support.
     *
     * fileHash and fileSize come from the bundled preloaded_providers.json asset.
     */
    data class PreloadedProvider(
        val url: String,
        val status: Int,
        val version: Int,
        val name: String,
        val internalName: String,
        val authors: List<String>,
        val description: String? = null,
        val fileSize: Long? = null,
        val repositoryUrl: String? = null,
        val language: String? = null,
        val tvTypes: List<String>? = null,
        val iconUrl: String? = null,
        val apiVersion: Int = 1,
        /** Hash of the .cs3 file (null = no hash available). */
        val fileHash: String? = null,
        /** .jar file size for this provider (null if no JAR fallback). */
        val jarFileSize: Long? = null,
        /** .jar fallback download URL (null = no JAR fallback available). */
        val jarUrl: String? = null,
        /** .jar fallback file hash for integrity verification. */
        val jarHash: String? = null,
    ) {
        /**
         * Whether the provider comes from the app's own GitHub repositories.
         */
        val isTrustedGithub: Boolean
            get() = url.contains("githubusercontent.com/Acme", ignoreCase = true) ||
                repositoryUrl?.contains("github.com/Acme", ignoreCase = true) == true

        /**
         * Whether the provider comes from the app's own repositories or the sampleuser repositories.
         */
        val isTrustedPreloadedSource: Boolean
            get() = isTrustedGithub ||
                url.contains("sampleuser", ignoreCase = true) ||
                repositoryUrl?.contains("sampleuser", ignoreCase = true) == true

        // The three jar fields are not carried over, so a .jar fallback is only ever tried inside
        // installProviderWithRetry.
        fun toSitePlugin() = SitePlugin(
            url            = url,
            status         = status,
            version        = version,
            apiVersion     = apiVersion,
            name           = name,
            internalName   = internalName,
            authors        = authors,
            description    = description,
            repositoryUrl  = repositoryUrl,
            tvTypes        = tvTypes,
            language       = language,
            iconUrl        = iconUrl,
            fileSize       = fileSize,
            fileHash       = fileHash,
        )
    }

    /**
     * Every builder in this object sets isComplete to whether failedProviders is empty.
     */
    data class InstallationResult(
        val totalProviders:     Int,
        val successfulCount:    Int,
        val failedCount:        Int,
        val successfulProviders: List<String>,
        val failedProviders:    List<String>,
        val isComplete:         Boolean,
    )

    /**
     * Only built by verifyAllProvidersInstalled, where present and missing split the expected
     * names between them.
     */
    data class VerificationResult(
        val expectedCount:    Int,
        val installedCount:   Int,
        val presentCount:     Int,
        val missingProviders: List<String>,
        val extraProviders:   List<String>,
        val presentProviders: List<String>,
        val isComplete:       Boolean,
    )

    // ─── Loaders ─────────────────────────────────────────────────────────────

    fun loadPreloadedProviders(context: Context): List<PreloadedProvider> {
        /**
         * The asset is re-read and re-parsed on every call; when safe yields null the caller gets
         * an empty list, so the install loops simply do nothing.
         */
        return safe {
            val json = context.assets.open(PRELOADED_PROVIDERS_FILE)
                .bufferedReader().use { it.readText() }
            mapper.readValue(json, object : TypeReference<List<PreloadedProvider>>() {})
        } ?: emptyList()
    }

    fun getPreloadedRepository(context: Context): Repository? {
        // Unlike the provider list, there is no empty fallback here, so callers must handle null.
        return safe {
            val json = context.assets.open(PRELOADED_REPO_FILE)
                .bufferedReader().use { it.readText() }
            mapper.readValue(json, Repository::class.java)
        }
    }

    fun getPreloadedPlugins(context: Context): List<SitePlugin> {
        // Keeps the asset's order, which the critical/remaining split below relies on.
        return loadPreloadedProviders(context).map { it.toSitePlugin() }
    }

    // ─── Install with timeout + retry ────────────────────────────────────────

    /**
     * Install a single provider with timeout and backoff retry.
     *
     * Strategy:
     *  1. Try .cs3 first
     *  2. If the .cs3 download fails and a .jar fallback is configured,
     *     try the .jar version
     *  3. Retry with backoff up to [MAX_RETRY_ATTEMPTS]
     */
    private suspend fun installProviderWithRetry(
        context: Context,
        provider: PreloadedProvider,
        attemptNumber: Int = 1
    ): Boolean {
        // The delay is picked up front for use after a failure: attempt 1 waits 1000 ms and
        // attempt 4 waits 5000 ms. Attempt 5 never retries, so the worst case is 1+2+3+5 = 11 s of
        // waiting on top of five 45 s timeouts.
        val delayMs = RETRY_DELAYS.getOrElse(attemptNumber - 1) { 4_000L }

        return try {
            println("PreloadedExtensionsManager: Installing ${provider.name} (attempt $attemptNumber/$MAX_RETRY_ATTEMPTS)")

            // Bound each install with 45s to prevent indefinite hangs
            val result = withTimeoutOrNull(INSTALL_TIMEOUT_MS) {
                // The caller's context must be an Activity; any other context throws here, lands
                // in the catch below and is retried like any other failure.
                val activity = context as Activity
                // The expected hash is forwarded so the check happens inside the download. The
                // boolean result decides whether the .jar fallback runs.
                val cs3Success = PluginManager.downloadPlugin(
                    activity,
                    provider.url,
                    provider.fileHash,
                    provider.internalName,
                    provider.repositoryUrl
                        ?: PRELOADED_REPO_URL,
                    true,
                )
                // If .cs3 failed and a .jar fallback exists, try the .jar
                if (!cs3Success && provider.jarUrl != null) {
                    println("PreloadedExtensionsManager: ⚠️ .cs3 failed for ${provider.name}, trying .jar fallback...")
                    // The .jar result becomes the block's result. One 45 s budget covers both
                    // downloads, so a slow .cs3 attempt leaves less time for the .jar.
                    PluginManager.downloadPlugin(
                        activity,
                        provider.jarUrl,
                        provider.jarHash,
                        provider.internalName,
                        provider.repositoryUrl ?: PRELOADED_REPO_URL,
                        true,
                    )
                } else cs3Success
            } ?: false

            // False here covers three cases: a failed download, a timeout (withTimeoutOrNull gave
            // null) and a failed .jar fallback.
            if (result) {
                println("PreloadedExtensionsManager: ✅ Successfully installed ${provider.name}")
                true
            } else {
                println("PreloadedExtensionsManager: ❌ Failed to install ${provider.name} - DOWNLOAD_FAIL (attempt $attemptNumber)")

                // attemptNumber starts at 1, so this stops after the fifth try.
                if (attemptNumber >= MAX_RETRY_ATTEMPTS) {
                    println("PreloadedExtensionsManager: ❌ Max retries reached for ${provider.name}")
                    // Specific error log for Server 8 (Animexin) download failure
                    if (provider.name == "Animexin" || ProviderNameMapper.getServerName(provider.name).startsWith("Server 8")) {
                        // Extra error-level log under the app's tag for one specific provider or
                        // server label, on top of the println.
                        Log.e("Acme", "Server8 failed: Max retries reached for ${provider.name}")
                    }
                    false
                } else {
                    println("PreloadedExtensionsManager: Retrying in ${delayMs}ms...")
                    delay(delayMs)
                    // Recursion depth is bounded by MAX_RETRY_ATTEMPTS, and each level suspends
                    // for its delay before calling the next.
                    installProviderWithRetry(context, provider, attemptNumber + 1)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the download or the cast follow the same retry schedule as a plain
            // false result.
            println("PreloadedExtensionsManager: ❌ Exception installing ${provider.name}: ${e.message}")
            if (provider.name == "Animexin" || ProviderNameMapper.getServerName(provider.name).startsWith("Server 8")) {
                Log.e("Acme", "Server8 failed: Exception during install: ${e.message}")
            }
            // Security: flag hash mismatches separately
            if (e is IllegalStateException && e.message?.contains("hash mismatch", ignoreCase = true) == true) {
                // A hash mismatch is recognised only by exception type and message text. It is
                // logged, then retried like any other failure.
                println("PreloadedExtensionsManager: 🛡️ HASH FAILURE detected for ${provider.name}")
            }
            if (attemptNumber >= MAX_RETRY_ATTEMPTS) false
            else {
                delay(delayMs)
                installProviderWithRetry(context, provider, attemptNumber + 1)
            }
        }
    }

    // ─── Main entry points ───────────────────────────────────────────────────

    /**
     * Install ALL preloaded providers.
     *
     * Each provider has a 45-second timeout and up to 5 attempts with backoff.
     */
    suspend fun downloadAndLoadPreloadedExtensions(context: Context): InstallationResult {
        println("\n" + "=".repeat(60))
        println("PRELOADED EXTENSIONS MANAGER - INSTALLATION START")
        println("=".repeat(60))

        // If the asset is missing or unreadable, the loop does nothing and the result reports 0
        // total and complete.
        val providers = loadPreloadedProviders(context)

        val successful = mutableListOf<String>()
        val failed     = mutableListOf<String>()
        val total      = providers.size

        // Providers install strictly one after another. For 8 providers the worst case is about 8
        // × (5 × 45 + 11) = 1888 s.
        for (provider in providers) {
            val ok = installProviderWithRetry(context, provider)
            if (ok) successful.add(provider.name) else failed.add(provider.name)
        }

        println("\n" + "=".repeat(60))
        println("INSTALLATION SUMMARY:")
        println("  Total: $total")
        println("  Successful: ${successful.size}")
        println("  Failed: ${failed.size}")
        println("=".repeat(60) + "\n")

        // isComplete is true whenever nothing failed, including when the list was empty.
        return InstallationResult(
            totalProviders      = total,
            successfulCount     = successful.size,
            failedCount         = failed.size,
            successfulProviders = successful,
            failedProviders     = failed,
            isComplete          = failed.isEmpty(),
        )
    }

    // ─── Verification ────────────────────────────────────────────────────────

    /**
     * Verify that a specific provider (by its ORIGINAL name) is loaded.
     * Checks both APIHolder.apis and APIHolder.allProviders.
     */
    fun isProviderInstalled(expectedPluginName: String): Boolean {
        // Each list is copied while holding its own lock, so the matching below never walks a list
        // that code synchronizing on it is changing.
        val apis         = synchronized(APIHolder.apis) { APIHolder.apis.toList() }
        val allProviders = synchronized(APIHolder.allProviders) { APIHolder.allProviders.toList() }

        // Exact or server-name or original-name match
        val serverName = ProviderNameMapper.getServerName(expectedPluginName)

        // A loaded name matches in three ways: exactly, ignoring case; by the same server name; or
        // when it maps back to the expected original name. This lets a provider that has already
        // been renamed to its server label still be found.
        fun match(name: String) =
            name.equals(expectedPluginName, ignoreCase = true) ||
            ProviderNameMapper.getServerName(name) == serverName ||
            ProviderNameMapper.getOriginalName(name).equals(expectedPluginName, ignoreCase = true)

        // apis is checked first; allProviders is only scanned when apis has no match.
        if (apis.any { match(it.name) }) return true
        if (allProviders.any { match(it.name) }) return true

        return false
    }

    /**
     * Verify all expected providers are currently loaded.
     */
    fun verifyAllProvidersInstalled(context: Context): VerificationResult {

        // The expected set comes from ProviderNameMapper's ordered server names, mapped back to
        // original names, not from EXPECTED_PROVIDERS or the asset.
        val pairs = ProviderNameMapper.serverNamesInOrder.map { sn ->
            sn to ProviderNameMapper.getOriginalName(sn)
        }

        // present is derived from missing rather than rechecked, so present plus missing always
        // equals expectedCount.
        val missing = pairs.filter { !isProviderInstalled(it.second) }.map { it.second }
        val present = pairs.map { it.second }.filter { it !in missing }
        // extraProviders is always empty, and installedCount and presentCount always hold the same
        // value.
        val extra   = emptyList<String>()

        return VerificationResult(
            expectedCount    = pairs.size,
            installedCount   = present.size,
            presentCount     = present.size,
            missingProviders = missing,
            extraProviders   = extra,
            presentProviders = present,
            isComplete       = missing.isEmpty()
        )
    }

    /**
     * Force-reload a single provider if it is missing.
     * Returns false when no config matches the name.
     */
    suspend fun reloadMissingProvider(context: Context, name: String): Boolean {
        val configs = loadPreloadedProviders(context)
        // A config is found by display name, internal name or a matching server name, so both a
        // server label and an original name resolve. The first match in asset order wins.
        val config  = configs.firstOrNull {
            it.name.equals(name, ignoreCase = true) ||
            it.internalName.equals(name, ignoreCase = true) ||
            ProviderNameMapper.getServerName(it.name).equals(ProviderNameMapper.getServerName(name), ignoreCase = true)
        }
        // With no matching config nothing is downloaded.
        if (config == null) {
            return false
        }

        println("PreloadedExtensionsManager: Force reloading provider: ${config.name}")
        val result = installProviderWithRetry(context, config)
        // Name mappings are reapplied only after a successful install.
        if (result) ProviderNameMapper.applyAllNameMappings()
        return result
    }

    /**
     * Install a specific server by its label.
     */
    suspend fun installServerByLabel(context: Context, serverLabel: String): Boolean {
        // The label is turned into an original name first, so an already-loaded server causes no
        // download.
        val original = ProviderNameMapper.getOriginalName(serverLabel)
        if (isProviderInstalled(original)) return true
        return reloadMissingProvider(context, original)
    }

    /**
     * Full initialization: fix missing providers, verify, then run a second pass if needed.
     */
    suspend fun ensureAllServersLoaded(context: Context): InstallationResult {
        // The first pass only installs what verification already reports as missing.
        val first = fixMissingProviders(context)

        // Mappings are applied before verifying, since verification matches loaded names through
        // ProviderNameMapper.
        ProviderNameMapper.applyAllNameMappings()

        val verification = verifyAllProvidersInstalled(context)
        // When everything is present after the first pass, its result is returned unchanged.
        if (verification.isComplete) return first

        println("PreloadedExtensionsManager: Second pass for: ${verification.missingProviders}")
        val second = fixMissingProviders(context)

        ProviderNameMapper.applyAllNameMappings()

        // Every field comes from the second pass except successfulCount, which takes the larger of
        // the two passes' counts.
        return InstallationResult(
            totalProviders      = second.totalProviders,
            successfulCount     = maxOf(first.successfulCount, second.successfulCount),
            failedCount         = second.failedCount,
            successfulProviders = second.successfulProviders,
            failedProviders     = second.failedProviders,
            isComplete          = second.isComplete
        )
    }

    /**
     * Status of each server (true = loaded, false = missing).
     */
    fun getProviderStatus(context: Context): Map<String, Boolean> {
        // associateWith keeps the order of serverNamesInOrder, so the map iterates in server
        // order.
        return ProviderNameMapper.serverNamesInOrder.associateWith { sn ->
            isProviderInstalled(ProviderNameMapper.getOriginalName(sn))
        }
    }

    /**
     * Auto-fix missing providers after initial installation.
     */
    suspend fun fixMissingProviders(context: Context): InstallationResult {
        println("PreloadedExtensionsManager: Running auto-fix for missing providers...")

        // Verification runs before any install, so providers that are already loaded are never
        // downloaded again.
        val verification = verifyAllProvidersInstalled(context)
        if (verification.isComplete) {
            println("PreloadedExtensionsManager: All providers already present, no fix needed.")
            // Positional arguments follow InstallationResult's order: total, successful count,
            // failed count, successful names, failed names, complete.
            return InstallationResult(
                verification.expectedCount,
                verification.presentCount,
                0,
                verification.presentProviders,
                emptyList(),
                true
            )
        }

        println("PreloadedExtensionsManager: Found ${verification.missingProviders.size} missing providers")

        val allConfigs    = loadPreloadedProviders(context)
        val nowSuccessful = verification.presentCount
        val successList   = verification.presentProviders.toMutableList()
        val failedList    = mutableListOf<String>()

        for (missingName in verification.missingProviders) {
            // Only the display name or internal name is matched here, not the server name as in
            // reloadMissingProvider. A name with no config counts as failed without any download.
            val cfg = allConfigs.firstOrNull {
                it.name.equals(missingName, ignoreCase = true) ||
                it.internalName.equals(missingName, ignoreCase = true)
            }
            if (cfg != null) {
                val ok = installProviderWithRetry(context, cfg)
                if (ok) { successList.add(missingName); }
                else     { failedList.add(missingName) }
            } else {
                println("PreloadedExtensionsManager: ⚠️ Could not find config for missing provider: $missingName")
                failedList.add(missingName)
            }
        }

        // nowSuccessful equals presentCount, so successfulCount works out to successList.size,
        // which covers both already-present and newly installed providers. For example, 6 present
        // and 2 missing with 1 installed gives 7 successful and 1 failed.
        return InstallationResult(
            totalProviders      = verification.expectedCount,
            successfulCount     = nowSuccessful + successList.size - verification.presentCount,
            failedCount         = failedList.size,
            successfulProviders = successList,
            failedProviders     = failedList,
            isComplete          = failedList.isEmpty()
        )
    }

    // ─── Lazy APIs ───────────────────────────────────────────────────────────

    /**
     * Download and load only the first (critical) provider.
     */
    suspend fun downloadAndLoadCriticalProvider(context: Context): Boolean {
        // The first entry in asset order is treated as the critical one; an empty or unreadable
        // asset returns false.
        val first = loadPreloadedProviders(context).firstOrNull() ?: return false
        println("PreloadedExtensionsManager: Loading critical provider: ${first.name}")
        return installProviderWithRetry(context, first)
    }

    /**
     * Download and load all remaining providers (index 1…N) one after another.
     */
    suspend fun downloadAndLoadRemainingProviders(context: Context): InstallationResult {
        val all     = loadPreloadedProviders(context)
        // Everything after the first entry. With 0 or 1 entries the result reports 0 total and
        // complete.
        val remaining = if (all.size > 1) all.drop(1) else emptyList()

        println("PreloadedExtensionsManager: Loading ${remaining.size} remaining providers in background...")

        val successful = mutableListOf<String>()
        val failed     = mutableListOf<String>()

        for (provider in remaining) {
            val ok = installProviderWithRetry(context, provider)
            if (ok) successful.add(provider.name) else failed.add(provider.name)
        }

        println("PreloadedExtensionsManager: Background load complete — ${successful.size} ok, ${failed.size} failed")
        // Unlike fixMissingProviders, the counts here cover only the remaining providers, not the
        // critical one.
        return InstallationResult(remaining.size, successful.size, failed.size,
            successful, failed, failed.isEmpty())
    }
}
