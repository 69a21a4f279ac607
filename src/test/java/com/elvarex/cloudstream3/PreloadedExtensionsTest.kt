/*
 * Checks the preloaded extension setup against the local server in three ways: a normal start of
 * the main activity, a failed install while the server is down followed by one install by label
 * once it is back, and the hash check and by-label loading of one downloaded plugin. Each test
 * launches through ServerTest, so activities are destroyed and the provider lists and the loaded
 * flag are reset after it. repoUrl and pluginUrl are remote addresses, and the HTTP client sends
 * them to the local server by their path and query.
 */
package com.elvarex.cloudstream3

import android.app.Activity
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.cloudstream3.plugins.PreloadedExtensionsManager
import com.elvarex.nicehttp.Requests
import com.elvarex.stubs.LocalServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PreloadedExtensionsTest : ServerTest() {
    private val repoUrl = "https://raw.githubusercontent.com/Acme/acme-extensions/master/repo.json"
    private fun pluginUrl(name: String) = "https://raw.githubusercontent.com/Acme/acme-extensions/builds/$name.cs3"

    @Test
    fun startInstallsAllEightServers() {
        val activity = launch(MainActivity::class.java).get()
        // loadedOnlinePlugins is set back to false after every test, so this wait can only pass on
        // this start's own loading.
        waitUntil(60_000, "the preloaded plugins") { PluginManager.loadedOnlinePlugins }
        val status = PreloadedExtensionsManager.getProviderStatus(activity)
        // Comparing lists checks order as well, so the labels must come in order from Server 1 to
        // Server 8.
        assertEquals((1..8).map { "Server $it" }, status.keys.toList())
        assertTrue(status.values.all { it })
        val verification = PreloadedExtensionsManager.verifyAllProvidersInstalled(activity)
        assertTrue(verification.isComplete)
        assertEquals(8, verification.presentCount)
        assertEquals("Acme Official", PreloadedExtensionsManager.getPreloadedRepository(activity)!!.name)
    }

    @Test
    fun installsFailWithTheServerDownAndALaterInstallByLabelFixesOne() = runTest {
        // The server is stopped before the activity starts, so every download in this test fails
        // until a new server is started.
        stopServer()
        val activity = launch(Activity::class.java).get()
        // the retries' back-off runs on the test scheduler's virtual time
        val result = PreloadedExtensionsManager.downloadAndLoadPreloadedExtensions(activity)
        assertEquals(7, result.totalProviders)
        assertEquals(7, result.failedCount)
        assertFalse(result.isComplete)
        // Even with nothing downloadable, the test expects Server 1 and no other label to read as
        // installed.
        assertEquals(listOf("Server 1"), PreloadedExtensionsManager.getProviderStatus(activity).filterValues { it }.keys.toList())

        // The new server listens on a new free port, so the base URL is pointed at it again;
        // stopServer had left it on port 9, where nothing answers.
        server = LocalServer.start().also { System.setProperty("nicehttp.baseUrl", it.baseUrl) }
        // on real time: the test scheduler's virtual time would end the download's 45 s bound at once
        assertTrue(withContext(Dispatchers.IO) { PreloadedExtensionsManager.installServerByLabel(activity, "Server 2") })
        assertTrue(PreloadedExtensionsManager.isProviderInstalled("Toonhub"))
        // Installing Server 2 must give its own provider only and not install the others.
        assertFalse(PreloadedExtensionsManager.isProviderInstalled("Animexin"))
    }

    @Test
    fun pluginHashIsCheckedAndADownloadedPluginLoadsByLabel() = runBlocking {
        val activity = launch(Activity::class.java).get()
        try {
            // A wrong SHA-256 hex string must make the download throw, and no provider may appear.
            PluginManager.downloadPlugin(activity, pluginUrl("Animexin"), "0".repeat(64), "Animexin", repoUrl, true)
            fail("a wrong hash was accepted")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("hash mismatch"))
        }
        assertFalse(PreloadedExtensionsManager.isProviderInstalled("Animexin"))

        val bytes = Requests().get(pluginUrl("Animexin")).bytes
        // The digest is turned into lowercase hex here and passed uppercase below, so the test
        // expects the hash check to ignore case.
        val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        assertTrue(PluginManager.downloadPlugin(activity, pluginUrl("Animexin"), hash.uppercase(), "Animexin", repoUrl, false))
        // A successful download alone does not install the provider; only the load by label on the
        // next line does.
        assertFalse(PreloadedExtensionsManager.isProviderInstalled("Animexin"))
        assertTrue(PluginManager.loadPluginByServerLabel(activity, "Server 8"))
        assertTrue(PreloadedExtensionsManager.isProviderInstalled("Animexin"))
        // A label whose plugin this test never downloaded must give false.
        assertFalse(PluginManager.loadPluginByServerLabel(activity, "Server 3"))
    }
}
