package com.elvarex.cloudstream3

import android.os.Looper
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.stubs.LocalServer
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the local server stand-in for each test and points the HTTP client at it. */
abstract class ServerTest {
    protected var server: LocalServer? = null
    private val controllers = mutableListOf<ActivityController<*>>()

    /** Starts [type] as the system would; it is destroyed after the test. */
    protected fun <T : android.app.Activity> launch(type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type).setup().also { controllers.add(it) }

    protected fun close(activity: android.app.Activity) = close(controllers.first { it.get() === activity })

    protected fun close(controller: ActivityController<*>) {
        if (controllers.remove(controller)) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun startServer() {
        server = LocalServer.start()
        System.setProperty("nicehttp.baseUrl", server!!.baseUrl)
    }

    @After
    fun resetApp() {
        controllers.toList().forEach { close(it) }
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

/**
 * Runs the main looper until [condition] holds, failing after [timeoutMs]. The device clock
 * (SystemClock) moves on with the real time that passes, as a phone's does.
 */
fun waitUntil(timeoutMs: Long = 20_000, message: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    var last = System.currentTimeMillis()
    while (true) {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
        if (condition()) return
        if (now > end) throw AssertionError("Timed out waiting for $message")
        Thread.sleep(20)
    }
}
