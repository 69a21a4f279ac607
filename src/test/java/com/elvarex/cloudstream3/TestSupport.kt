package com.elvarex.cloudstream3

import android.os.Looper
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.stubs.LocalServer
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** Starts the local server stand-in for each test and points the HTTP client at it. */
abstract class ServerTest {
    protected var server: LocalServer? = null

    @Before
    fun startServer() {
        server = LocalServer.start()
        System.setProperty("nicehttp.baseUrl", server!!.baseUrl)
    }

    @After
    fun resetApp() {
        server?.stop()
        System.clearProperty("nicehttp.baseUrl")
        synchronized(APIHolder.apis) { APIHolder.apis.clear() }
        synchronized(APIHolder.allProviders) { APIHolder.allProviders.clear() }
        PluginManager.loadedOnlinePlugins = false
    }

    /** Points the client at a port where nothing answers. */
    protected fun stopServer() {
        server?.stop()
        server = null
        System.setProperty("nicehttp.baseUrl", "http://localhost:9")
    }
}

/** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 20_000, message: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $message")
        Thread.sleep(20)
    }
}
