/*
 * Drives the home screen under Robolectric against the test server. It checks which provider page
 * shows at start, how a choice is stored and survives a restart, None and Random, fallback when a
 * provider fails, a cached page when the server is down, and unknown labels before and after
 * plugins load. Loads go through loadAndCancel with forceReload and fromUI set, and each check
 * polls with waitUntil until the page Resource and the provider label agree. A provider's label
 * can differ from its name: loading AnimeHindi shows and stores Server 1.
 */
package com.elvarex.cloudstream3

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.cloudstream3.ui.home.HomeViewModel
import com.elvarex.cloudstream3.ui.room.RoomActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elvarex.cloudstream3.utils.DataStoreHelper
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeTest : ServerTest() {
    /**
     * Server 1's sections, in the order the page must show them.
     */
    private val animeHindiSections = listOf("Trending Now", "Latest Episodes", "Recent Movies", "All Anime")

    /**
     * Null while the page is loading or has failed.
     */
    private fun sections(activity: MainActivity): Map<String, HomeViewModel.ExpandableHomepageList>? =
        (activity.viewModel.page.value as? Resource.Success)?.value

    private fun waitForPage(activity: MainActivity, provider: String) = waitUntil(30_000, "$provider's page") {
        // Both the label and a non-empty page are needed, since the label can change before the
        // page does.
        activity.homeBinding.homeChangeApi.text == provider && sections(activity)?.isNotEmpty() == true
    }

    /**
     * Starts the home screen and waits for its page and for the reload that follows the plugin
     * install (the start's second page resolution), which can replace a choice still loading.
     */
    private fun startHome(): MainActivity {
        // Counts the HomeCache log lines that mark the start of a page resolution.
        val resolutions = { ShadowLog.getLogsForTag("HomeCache").count { it.msg.startsWith("CACHE_RESOLVE_START") } }
        val before = resolutions()
        val activity = launch(MainActivity::class.java).get()
        // The start resolves its page twice, at launch and again after the plugin install; waiting
        // for two new resolutions keeps a later choice from being replaced by that reload.
        waitUntil(60_000, "the preloaded plugins") { PluginManager.loadedOnlinePlugins && resolutions() >= before + 2 }
        waitForPage(activity, "Server 1")
        return activity
    }

    /** A provider whose page needs no network, to fall back to; it answers after a moment, as a server would. */
    private class OfflineProvider : MainAPI() {
        override var name = "Offline"
        override var mainUrl = "https://offline.example"
        override val hasMainPage = true
        override val mainPage = mainPageOf("all" to "Offline Picks")
        override suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse {
            delay(300)
            return newHomePageResponse(request.name, listOf(newMovieSearchResponse("Kept Title", "$mainUrl/kept")), hasNext = false)
        }
    }

    /**
     * A provider whose preview details never arrive, so its load stays in the preview step; once
     * cancelled, it gives way only after the next load has started.
     */
    private class SlowPreviewProvider : MainAPI() {
        override var name = "Slow"
        override var mainUrl = "https://slow.example"
        override val hasMainPage = true
        override val mainPage = mainPageOf("all" to "Slow Picks")
        /**
         * Volatile because load sets it on a worker thread while the test thread polls it.
         */
        @Volatile var previewAsked = false
        override suspend fun getMainPage(page: Int, request: MainPageRequest) =
            newHomePageResponse(request.name, listOf(newMovieSearchResponse("Slow Title", "$mainUrl/slow")), hasNext = false)
        override suspend fun load(url: String): LoadResponse? {
            previewAsked = true
            try {
                // Suspends until the load is cancelled.
                awaitCancellation()
            } finally {
                // A blocking sleep rather than delay, so cancellation cannot cut it short.
                Thread.sleep(100)
            }
        }
    }

    @Test
    fun startShowsAnimeHindiSectionsAndPreview() {
        val activity = startHome()
        // The page at start is Server 1's, with its four sections in order.
        assertEquals(animeHindiSections, sections(activity)!!.keys.toList())
        waitUntil(message = "the section rows") { activity.homeBinding.homeMasterRecycler.childCount > 0 }
        val firstRow = activity.homeBinding.homeMasterRecycler.getChildAt(0)
        assertEquals("Trending Now", firstRow.findViewById<TextView>(R.id.home_parent_item_title).text.toString())
        waitUntil(message = "the preview") { activity.viewModel.preview.value is Resource.Success }
        val preview = (activity.viewModel.preview.value as Resource.Success).value.second
        val pageUrls = sections(activity)!!.values.flatMap { it.list.list }.map { it.url }.toSet()
        // The preview picks 3 items, each taken from this page's lists and each with a name.
        assertEquals(3, preview.size)
        assertTrue(preview.all { it.url in pageUrls && it.name.isNotBlank() })

        // The watch-together tab starts RoomActivity.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_watch_together
        assertEquals(RoomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun choiceIsKeptAcrossStartsAndNoneEmptiesThePage() {
        val activity = startHome()
        activity.homeBinding.homeChangeApi.performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        val labels = (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() }
        // Eight server labels, then None and Random.
        assertEquals((1..8).map { "Server $it" } + listOf("None", "Random"), labels)
        // Row 1 is Server 2, whose page has a single section.
        choice.listView.performItemClick(null, 1, 1)
        waitUntil(30_000, "Server 2's page") { sections(activity)?.keys == setOf("Toonhub Picks") }
        assertEquals("Server 2", DataStoreHelper.currentHomePage)

        // The load is by provider name, yet the label shown and stored is Server 1.
        activity.viewModel.loadAndCancel("AnimeHindi", forceReload = true, fromUI = true)
        waitForPage(activity, "Server 1")
        assertEquals("Server 1", DataStoreHelper.currentHomePage)
        close(activity)

        // A restart: the new start installs the plugins again, as a new process would.
        PluginManager.loadedOnlinePlugins = false
        // With the flag reset above, this start waits for a fresh plugin install.
        val again = startHome()
        // None loads no provider: the page is empty and None is stored as the choice.
        again.viewModel.loadAndCancel("None", forceReload = true, fromUI = true)
        waitUntil(message = "an empty page") { again.homeBinding.homeChangeApi.text == "None" && sections(again)?.isEmpty() == true }
        assertEquals("None", DataStoreHelper.currentHomePage)

        again.viewModel.loadAndCancel("Random", forceReload = true, fromUI = true)
        // The Random branch stores its pick only once that provider's load (previews included) returns.
        waitUntil(30_000, "a random provider's page") { sections(again)?.isNotEmpty() == true && DataStoreHelper.currentHomePage != "None" }
        // The random pick is one of the server labels; dropLast(2) drops None and Random.
        assertTrue(DataStoreHelper.currentHomePage in again.providerChoices().dropLast(2))
    }

    @Test
    fun choiceMadeWhileAnotherPageLoadsIsKept() {
        val activity = startHome()
        val slow = SlowPreviewProvider()
        // Providers added to the shared list become loadable by name.
        APIHolder.addProvider(slow)
        APIHolder.addProvider(OfflineProvider())
        activity.viewModel.loadAndCancel(slow.name, forceReload = true, fromUI = true)
        // Switches only once the slow load is stuck in its preview step.
        waitUntil(message = "the slow provider's previews") { slow.previewAsked }
        // The cancelled load must not fall back to another provider over this choice.
        activity.viewModel.loadAndCancel("Offline", forceReload = true, fromUI = true)
        // Offline's page must show even though the cancelled slow load ends after it started.
        waitForPage(activity, "Offline")
    }

    @Test
    fun cachedPageShowsWhenTheServerIsDown() {
        val first = launch(MainActivity::class.java)
        waitForPage(first.get(), "Server 1")
        // Items are compared by name, per section.
        val shown = sections(first.get())!!.mapValues { (_, v) -> v.list.list.map { it.name } }
        close(first)

        // With the server down, the restart's page can only come from the disk cache.
        stopServer()
        val again = launch(MainActivity::class.java).get()
        waitForPage(again, "Server 1")
        assertEquals(shown, sections(again)!!.mapValues { (_, v) -> v.list.list.map { it.name } })
    }

    @Test
    fun failedProviderFallsBackToAnotherThenToNone() {
        // Server 1 cannot load, so the home page falls back to another provider that has a main
        // page.
        stopServer()
        APIHolder.addProvider(OfflineProvider())
        val activity = launch(MainActivity::class.java).get()
        activity.viewModel.loadAndCancel("Server 1", forceReload = true, fromUI = true)
        waitForPage(activity, "Offline")
        assertEquals(setOf("Offline Picks"), sections(activity)!!.keys)

        // Removed under the list's lock; with no provider left to fall back to, the page ends at
        // None, empty.
        synchronized(APIHolder.apis) { APIHolder.apis.removeAll { it is OfflineProvider } }
        activity.viewModel.loadAndCancel("Server 1", forceReload = true, fromUI = true)
        waitUntil(30_000, "None") { activity.homeBinding.homeChangeApi.text == "None" && sections(activity)?.isEmpty() == true }
    }

    @Test
    fun unknownLabelShowsLoadingUntilPluginsAreLoaded() {
        val activity = startHome()
        PluginManager.loadedOnlinePlugins = false
        // Server 9 matches no provider; while plugins are not loaded, the page stays Loading under
        // that label.
        activity.viewModel.loadAndCancel("Server 9", forceReload = true, fromUI = true)
        waitUntil(message = "Loading") { activity.viewModel.page.value is Resource.Loading && activity.homeBinding.homeChangeApi.text == "Server 9" }

        PluginManager.loadedOnlinePlugins = true
        // With plugins loaded, an unknown label resolves to None.
        activity.viewModel.loadAndCancel("Server 9", forceReload = true, fromUI = true)
        waitUntil(message = "None") { activity.homeBinding.homeChangeApi.text == "None" }
    }
}
