/*
 * Stand-ins for the third-party extension plugins that the app preloads (their code can't be had):
 * each is a provider registered under its own name, whose site is served by the local server in
 * stubs/ (paths /ext/<name>/...): a paged home section, details and a direct media link.
 */
package com.elvarex.stubs.extensions

import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.SubtitleFile
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.mainPageOf
import com.elvarex.cloudstream3.mapper
import com.elvarex.cloudstream3.newHomePageResponse
import com.elvarex.cloudstream3.newMovieLoadResponse
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.newExtractorLink
import com.elvarex.nicehttp.Requests

abstract class StandInExtension(providerName: String) : MainAPI() {
    private val site = providerName
    override var name = providerName
    override var mainUrl = "https://${providerName.lowercase()}.example"
    override val hasMainPage = true
    override val supportedTypes = setOf(TvType.Anime, TvType.Movie)
    override val mainPage = mainPageOf("home" to "$providerName Picks")

    private val client = Requests()

    /** The site's answer to [path], or null when it has none. */
    private suspend fun fetch(path: String, params: Map<String, String> = emptyMap()) =
        client.get("$mainUrl/ext/$site/$path", params = params).takeIf { it.code == 200 }?.let { mapper.readTree(it.text) }

    override suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse? {
        val body = fetch(request.data, mapOf("page" to page.toString(), "limit" to "10")) ?: return null
        val items = body["data"].map { newMovieSearchResponse(it["title"].asText(), "$mainUrl/title/${it["slug"].asText()}", TvType.Movie) }
        return newHomePageResponse(request.name, items, hasNext = body["pagination"]?.get("hasNext")?.asBoolean() ?: false)
    }

    override suspend fun load(url: String): LoadResponse? {
        val data = fetch("title/${url.substringAfterLast('/')}")?.get("data") ?: return null
        return newMovieLoadResponse(data["title"].asText(), url, TvType.Movie, data["mediaUrl"].asText()) {
            plot = data["description"]?.asText()
        }
    }

    override suspend fun loadLinks(
        data: String,
        isCasting: Boolean,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit
    ): Boolean {
        callback(newExtractorLink(source = name, name = name, url = data))
        return true
    }
}

class Toonhub : StandInExtension("Toonhub")
class AnimeDekhoProvider : StandInExtension("AnimeDekhoProvider")
class Animesalt : StandInExtension("Animesalt")
class AnimeDubHindi : StandInExtension("AnimeDubHindi")
class HindiSubAnime : StandInExtension("HindiSubAnime")
class Animenosub : StandInExtension("Animenosub")
class Animexin : StandInExtension("Animexin")
