/*
 * Holds the shared JSON mapper, the provider registry, the result model and the base class that
 * providers extend. A provider subclasses MainAPI, overrides what it supports and is registered
 * through APIHolder.addProvider. Callers then find it by name with getApiFromNameNull. Its results
 * are built with the new... helpers, which copy the provider's current name into apiName. The base
 * methods return null or false, so a provider that overrides nothing yields no pages, results or
 * links.
 */
package com.elvarex.cloudstream3

import com.elvarex.cloudstream3.utils.ExtractorLink
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** The JSON mapper shared by the app; fields a class does not know are skipped. */
val mapper: ObjectMapper = jacksonObjectMapper()
    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

/** Every provider the app knows; [apis] are the ones offered to the user. */
object APIHolder {
    // The accesses here lock on the list itself before reading or writing it. addProvider keeps at
    // most one provider per class in each list.
    val allProviders: MutableList<MainAPI> = ArrayList()
    val apis: MutableList<MainAPI> = ArrayList()

    /** Adds a provider, replacing one of the same class. */
    fun addProvider(api: MainAPI) {
        // The two lists are locked one after the other, not together. Between the two blocks, a
        // provider can already be in allProviders but not yet in apis.
        synchronized(allProviders) {
            // Matching is on exact runtime class. Adding a second AnimeHindiProvider drops the
            // first and appends the new one, while a subclass counts as a different class, so both
            // are kept.
            allProviders.removeAll { it.javaClass == api.javaClass }
            allProviders.add(api)
        }
        synchronized(apis) {
            apis.removeAll { it.javaClass == api.javaClass }
            apis.add(api)
        }
    }

    // A null name gives null. Names compare exactly and case-sensitively. apis is searched before
    // allProviders, and the first match in list order wins.
    fun getApiFromNameNull(apiName: String?): MainAPI? {
        if (apiName == null) return null
        return synchronized(apis) { apis.firstOrNull { it.name == apiName } }
            ?: synchronized(allProviders) { allProviders.firstOrNull { it.name == apiName } }
    }
}

enum class TvType { Movie, AnimeMovie, TvSeries, Anime }

enum class DubStatus { Dubbed, Subbed }

data class Score(val value: Double) {
    /**
     * from scales linearly to 10: from(4.5, 5) is 9.0 and from(85.0, 100) is 8.5. The division is
     * done in Double, so a maxScore of 0 gives Infinity, or NaN for a score of 0, instead of
     * throwing.
     */
    companion object {
        /** [score] out of [maxScore], kept on a scale of 10. */
        fun from(score: Double, maxScore: Int): Score = Score(score * 10.0 / maxScore)
    }
}

data class SubtitleFile(val lang: String, val url: String)

data class MainPageData(val name: String, val data: String)

data class MainPageRequest(val name: String, val data: String)

/**
 * Each pair reads data to name, in that order: "latest" to "Latest" gives data "latest" and name
 * "Latest".
 */
fun mainPageOf(vararg elements: Pair<String, String>): List<MainPageData> =
    elements.map { (data, name) -> MainPageData(name = name, data = data) }

data class HomePageList(val name: String, val list: List<SearchResponse>)

data class HomePageResponse(val items: List<HomePageList>, val hasNext: Boolean = false)

data class SearchResponseList(val items: List<SearchResponse>, val hasNext: Boolean)

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
interface SearchResponse {
    val name: String
    val url: String
    val apiName: String
    var type: TvType?
    var posterUrl: String?
    var score: Score?
}

data class MovieSearchResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override var type: TvType? = null,
    override var posterUrl: String? = null,
    override var score: Score? = null,
) : SearchResponse

data class AnimeSearchResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override var type: TvType? = null,
    override var posterUrl: String? = null,
    override var score: Score? = null,
) : SearchResponse

interface LoadResponse {
    val name: String
    val url: String
    val apiName: String
    val type: TvType
    var posterUrl: String?
    var plot: String?
    var year: Int?
    var score: Score?
    var tags: List<String>?
}

data class MovieLoadResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override val type: TvType,
    val dataUrl: String,
    override var posterUrl: String? = null,
    override var plot: String? = null,
    override var year: Int? = null,
    override var score: Score? = null,
    override var tags: List<String>? = null,
) : LoadResponse

/**
 * The default map is made anew for each instance, so episodes added to one response never appear
 * in another.
 */
data class AnimeLoadResponse(
    override val name: String,
    override val url: String,
    override val apiName: String,
    override val type: TvType,
    val episodes: MutableMap<DubStatus, List<Episode>> = mutableMapOf(),
    override var posterUrl: String? = null,
    override var plot: String? = null,
    override var year: Int? = null,
    override var score: Score? = null,
    override var tags: List<String>? = null,
) : LoadResponse

data class Episode(
    val data: String,
    var name: String? = null,
    var season: Int? = null,
    var episode: Int? = null,
    var posterUrl: String? = null,
    var description: String? = null,
)

/**
 * A null list leaves the map as it was. A non-null list, even an empty one, replaces whatever that
 * status held, with no merging.
 */
fun AnimeLoadResponse.addEpisodes(status: DubStatus, episodes: List<Episode>?) {
    if (episodes == null) return
    this.episodes[status] = episodes
}

/** A content source: its home page sections, search, details and playable links. */
abstract class MainAPI {
    /**
     * The builder helpers copy this into apiName, and getApiFromNameNull matches on it. Results
     * built before a change keep the old value.
     */
    open var name = "NONE"
    open var mainUrl = "NONE"
    open var lang = "en"
    open val hasMainPage = false
    open val hasQuickSearch = false
    open val supportedTypes: Set<TvType> = setOf(TvType.Movie, TvType.TvSeries)
    open val mainPage: List<MainPageData> = emptyList()

    open suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse? = null

    open suspend fun search(query: String): List<SearchResponse>? = null

    /**
     * The default ignores page and wraps the unpaged result with hasNext false. A null result
     * stays null.
     */
    open suspend fun search(query: String, page: Int): SearchResponseList? =
        search(query)?.let { SearchResponseList(it, false) }

    open suspend fun load(url: String): LoadResponse? = null

    /**
     * Links and subtitles arrive through the callbacks, not through the return value. The default
     * calls neither and returns false.
     */
    open suspend fun loadLinks(
        data: String,
        isCasting: Boolean,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit
    ): Boolean = false
}

fun newHomePageResponse(name: String, list: List<SearchResponse>, hasNext: Boolean): HomePageResponse =
    HomePageResponse(listOf(HomePageList(name, list)), hasNext)

fun newSearchResponseList(list: List<SearchResponse>, hasNext: Boolean) = SearchResponseList(list, hasNext)

/**
 * initializer runs on the new object after construction, so it can set posterUrl or score. apiName
 * is taken from this provider's name at that moment.
 */
fun MainAPI.newMovieSearchResponse(
    name: String,
    url: String,
    type: TvType = TvType.Movie,
    initializer: MovieSearchResponse.() -> Unit = {},
) = MovieSearchResponse(name, url, this.name, type).apply(initializer)

fun MainAPI.newAnimeSearchResponse(
    name: String,
    url: String,
    type: TvType = TvType.Anime,
    initializer: AnimeSearchResponse.() -> Unit = {},
) = AnimeSearchResponse(name, url, this.name, type).apply(initializer)

/**
 * A null name becomes an empty string. Here the initializer may suspend, and the same object is
 * returned once it finishes.
 */
suspend fun MainAPI.newMovieLoadResponse(
    name: String?,
    url: String,
    type: TvType,
    dataUrl: String,
    initializer: suspend MovieLoadResponse.() -> Unit = {},
): MovieLoadResponse = MovieLoadResponse(name ?: "", url, this.name, type, dataUrl).also { it.initializer() }

suspend fun MainAPI.newAnimeLoadResponse(
    name: String?,
    url: String,
    type: TvType,
    initializer: suspend AnimeLoadResponse.() -> Unit = {},
): AnimeLoadResponse = AnimeLoadResponse(name ?: "", url, this.name, type).also { it.initializer() }

fun MainAPI.newEpisode(data: String, initializer: Episode.() -> Unit = {}): Episode =
    Episode(data).apply(initializer)
