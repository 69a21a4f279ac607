/*
 * Checks the AnimeHindi provider against the test server from ServerTest, mostly through
 * APIRepository, whose calls return Resource values. It covers search matches and misses, and a
 * search response served without its wrapping object. It also covers paging of lists and search,
 * loading an anime and a movie, and direct episode links.
 */
package com.elvarex.cloudstream3

import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.providers.AnimeHindiProvider
import com.elvarex.cloudstream3.ui.APIRepository
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimeHindiProviderTest : ServerTest() {
    private val provider = AnimeHindiProvider()
    private val repo = APIRepository(provider)

    @Test
    fun searchFindsTitlesByPartAndNothingForNoMatch() = runBlocking {
        val found = (repo.search("dragon") as Resource.Success).value
        assertTrue(found.isNotEmpty())
        assertTrue(found.all { it.name.contains("Dragon") })
        // A search with no match is still a Success, carrying an empty list.
        assertEquals(emptyList<SearchResponse>(), (repo.search("zzz-no-such-title") as Resource.Success).value)
    }

    @Test
    fun searchReadsAPayloadWithoutItsWrapper() = runBlocking {
        // The server's own response, whose data field holds the bare payload.
        val wrapped = mapper.readTree(URL("${server!!.baseUrl}/api/v1/search?q=dragon").readText())
        val expected = (repo.search("dragon") as Resource.Success).value.map { it.name }
        // Port 0 lets the system pick a free port, and the handler answers every path with only
        // that data field.
        val bare = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        bare.createContext("/") { exchange ->
            val body = wrapped["data"].toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        bare.start()
        try {
            // The same search, now sent to the unwrapped payload, must give the same names.
            System.setProperty("nicehttp.baseUrl", "http://127.0.0.1:${bare.address.port}")
            assertEquals(expected, (repo.search("dragon") as Resource.Success).value.map { it.name })
        } finally {
            bare.stop(0)
        }
    }

    @Test
    fun laterPagesOfAListDiffer() = runBlocking {
        val request = MainPageRequest("All Anime", "anime")
        val first = provider.getMainPage(1, request)!!
        val second = provider.getMainPage(2, request)!!
        assertTrue(first.hasNext)
        assertTrue(second.items.single().list.isNotEmpty())
        // Pages 1 and 2 of one list share no URL.
        assertTrue(first.items.single().list.map { it.url }.intersect(second.items.single().list.map { it.url }.toSet()).isEmpty())
        val searchPage = provider.search("a", 2)!!
        assertNotEquals(provider.search("a", 1)!!.items, searchPage.items)
    }

    @Test
    fun loadGivesAnimeWithEpisodesAndMovieWithData() = runBlocking {
        val anime = (repo.load("https://animehindi.in/anime/rising-dragon") as Resource.Success).value as AnimeLoadResponse
        assertEquals("Rising Dragon", anime.name)
        assertEquals(TvType.Anime, anime.type)
        assertEquals(listOf("Action", "Adventure"), anime.tags)
        val episodes = anime.episodes[DubStatus.Dubbed]!!
        assertEquals(listOf("a001e01", "a001e02", "a001e03"), episodes.map { it.data })
        // The subbed and dubbed lists hold the same episodes.
        assertEquals(anime.episodes[DubStatus.Subbed], episodes)

        // The movie's URL is taken from the Recent Movies list rather than written out.
        val movieSlug = provider.getMainPage(1, MainPageRequest("Recent Movies", "movies"))!!.items.single().list.first().url
        val movie = (repo.load(movieSlug) as Resource.Success).value as MovieLoadResponse
        assertEquals(TvType.AnimeMovie, movie.type)
        // Its data starts with a0, like the episode data above.
        assertTrue(movie.dataUrl.startsWith("a0"))
        assertTrue(movie.year != null && movie.plot!!.isNotBlank())

        // Called on the provider directly, an unknown slug gives null rather than a Resource.
        assertNull(provider.load("https://animehindi.in/anime/no-such-slug"))
    }

    @Test
    fun loadLinksGivesAnEpisodesDirectLink() = runBlocking {
        val links = mutableListOf<ExtractorLink>()
        // An episode's data is the key for its links: one direct link under the server's media
        // path, with the site's referer.
        assertTrue(repo.loadLinks("a001e02") { links.add(it) })
        assertEquals("${server!!.baseUrl}/media/a001e02.mp4", links.single().url)
        assertEquals("https://animehindi.in/", links.single().referer)

        val none = mutableListOf<ExtractorLink>()
        // An unknown episode returns false and never calls back.
        assertEquals(false, repo.loadLinks("no-such-episode") { none.add(it) })
        assertTrue(none.isEmpty())
    }
}
