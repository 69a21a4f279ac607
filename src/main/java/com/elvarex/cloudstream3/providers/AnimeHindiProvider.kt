/*
 * Adapts AnimeHindiClient responses into the app's home page, search, detail and playback-link
 * models. getMainPage and both search overloads convert each AnimeHindiAnime through
 * toSearchResponse, whose slug becomes the url later handed to load. load takes the last path
 * segment as a slug, fetches details and episodes (retrying by record id), and builds a movie or
 * anime response whose data strings are ids. loadLinks turns such an id into sources from the
 * watch endpoint, then episode details, then the data string itself, and feeds each to
 * loadExtractor, re-resolving toon-stream.site links. fixPosterUrl and toGenreList normalize
 * poster paths and genre fields for these paths.
 */
package com.elvarex.cloudstream3.providers

import com.elvarex.api.Log
import com.elvarex.cloudstream3.DubStatus
import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.Score
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.SearchResponseList
import com.elvarex.cloudstream3.SubtitleFile
import com.elvarex.cloudstream3.TvType
import com.elvarex.cloudstream3.addEpisodes
import com.elvarex.cloudstream3.mainPageOf
import com.elvarex.cloudstream3.newAnimeLoadResponse
import com.elvarex.cloudstream3.newAnimeSearchResponse
import com.elvarex.cloudstream3.newEpisode
import com.elvarex.cloudstream3.newHomePageResponse
import com.elvarex.cloudstream3.newMovieLoadResponse
import com.elvarex.cloudstream3.newMovieSearchResponse
import com.elvarex.cloudstream3.newSearchResponseList
import com.elvarex.cloudstream3.network.AnimeHindiAnime
import com.elvarex.cloudstream3.network.AnimeHindiClient
import com.elvarex.cloudstream3.network.AnimeHindiSource
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.loadExtractor
import com.elvarex.cloudstream3.utils.newExtractorLink

class AnimeHindiProvider : MainAPI() {
    init {
        println("AnimeHindiProvider: Initialized built-in provider")
    }

    override var name = "AnimeHindi"
    override var mainUrl = "https://animehindi.in"
    override var lang = "hi"
    override val hasMainPage = true
    override val hasQuickSearch = true

    override val supportedTypes = setOf(
        TvType.Anime,
        TvType.AnimeMovie,
        TvType.Movie
    )

    /**
     * Each key is the request.data value that getMainPage dispatches on; the second string is the
     * section title shown to the user.
     */
    override val mainPage = mainPageOf(
        "trending" to "Trending Now",
        "latest" to "Latest Episodes",
        "movies" to "Recent Movies",
        "anime" to "All Anime",
    )

    override suspend fun getMainPage(page: Int, request: MainPageRequest): HomePageResponse? {
        println("AnimeHindi: Starting getMainPage for ${request.name} (data=${request.data}) page $page")

        // Trending ignores the page number, and an unknown key yields null. Any exception is
        // logged and also becomes null, so a failing section is simply left out rather than
        // breaking the whole home page.
        val response = try {
            when (request.data) {
                "latest" -> AnimeHindiClient.getLatest(page)
                "movies" -> AnimeHindiClient.getMovies(page)
                "anime" -> AnimeHindiClient.getAnimeList(page)
                "trending" -> AnimeHindiClient.getTrending()
                else -> null
            }
        } catch (e: Exception) {
            println("AnimeHindi: Exception in getMainPage: ${e.message}")
            null
        }

        val items = response?.data?.map { toSearchResponse(it) }
        // An empty list is treated the same as a failed call, so null is returned instead of an
        // empty section.
        if (!items.isNullOrEmpty()) {
            println("AnimeHindi: Successfully loaded ${items.size} items for ${request.name}")
            // When the response carries no pagination, paging is assumed to continue. It then
            // stops only once a later page comes back empty, because that page returns null.
            return newHomePageResponse(
                request.name,
                items,
                hasNext = response?.pagination?.hasNext ?: true
            )
        }

        println("AnimeHindi: No data or error for section ${request.name}")
        return null
    }

    override suspend fun search(query: String): List<SearchResponse>? {
        println("AnimeHindi: Quick search for '$query'")
        // Quick search always asks for page 1; a null client response passes through as null.
        return AnimeHindiClient.search(query, 1)?.data?.map { toSearchResponse(it) }
    }

    override suspend fun search(query: String, page: Int): SearchResponseList? {
        println("AnimeHindi: Paginated search for '$query' page $page")
        // A null response gives null, but a response without data gives an empty list. hasNext is
        // true only when the API explicitly says so.
        val response = AnimeHindiClient.search(query, page) ?: return null
        return newSearchResponseList(
            response.data?.map { toSearchResponse(it) } ?: emptyList(),
            response.pagination?.hasNext == true
        )
    }

    private fun toSearchResponse(anime: AnimeHindiAnime): SearchResponse {
        // Entries from episode feeds wrap the show in nestedAnime. The nested record supplies
        // type, title, slug, poster and score, while the episode number comes from the outer
        // record. For example, nested title "Naruto" with episodeNumber 5 becomes "Naruto Ep 5".
        val source = anime.nestedAnime ?: anime
        // _type is preferred over type, and only the exact value "movie" selects the movie branch.
        val isMovie = (source._type ?: source.type) == "movie"
        val baseTitle = source.title?.takeIf { it.isNotBlank() } ?: "Unknown Title"
        // Format title with episode number if available
        val title = if (anime.episodeNumber != null && anime.nestedAnime != null) {
            "$baseTitle Ep ${anime.episodeNumber}"
        } else baseTitle
        // Order is slug, then id, then _id, with blank slug or id skipped; _id is used as is. This
        // string is the url that load later receives.
        val slug = source.slug?.takeIf { it.isNotBlank() } ?: source.id?.takeIf { it.isNotBlank() } ?: source._id
        
        return when (isMovie) {
            true -> newMovieSearchResponse(title, slug, TvType.AnimeMovie) {
                this.posterUrl = fixPosterUrl(source.posterPath)
                // voteAverage arrives as text. A value that cannot be parsed yields a score of 0.0
                // rather than no score, on a scale of 10.
                this.score = source.voteAverage?.let { Score.from(it.toDoubleOrNull() ?: 0.0, 10) }
            }
            false -> newAnimeSearchResponse(title, slug, TvType.Anime) {
                this.posterUrl = fixPosterUrl(source.posterPath)
                this.score = source.voteAverage?.let { Score.from(it.toDoubleOrNull() ?: 0.0, 10) }
            }
        }
    }

    override suspend fun load(url: String): LoadResponse? {
        val slug = url.removeSuffix("/").substringAfterLast("/")
        println("AnimeHindi: Loading details for slug '$slug' (from url '$url')")
        val animeResponse = AnimeHindiClient.getAnimeDetails(slug)
        val details = animeResponse?.data ?: return null
        // A non-blank id wins over _id. This value is the movie's link data and the fallback key
        // for the episode lookup.
        val animeUuid = details.id?.takeIf { it.isNotBlank() } ?: details._id
        println("AnimeHindi: Detail found. Title='${details.title}', ID='$animeUuid'")

        // Try fetching episodes using slug first
        var episodesResponse = AnimeHindiClient.getAnimeEpisodes(slug)
        var episodes = episodesResponse?.data?.episodes
        
        // If no episodes found by slug, try by ID
        if (episodes.isNullOrEmpty() && animeUuid.isNotBlank()) {
            // The second lookup runs only when the slug gave no episodes and a non-blank id
            // exists; otherwise the slug result is kept.
            println("AnimeHindi: No episodes for slug '$slug', trying ID '$animeUuid'...")
            episodesResponse = AnimeHindiClient.getAnimeEpisodes(animeUuid)
            episodes = episodesResponse?.data?.episodes
        }

        if (!episodes.isNullOrEmpty()) {
            println("AnimeHindi: Found ${episodes.size} episodes.")
        } else {
            println("AnimeHindi: WARNING - Still no episodes found for '$slug' after ID fallback.")
        }

        // Only details.type is checked here, not _type as in toSearchResponse, so the detail page
        // and the search card can disagree on the type.
        val tvType = if (details.type == "movie") TvType.AnimeMovie else TvType.Anime
        return if (tvType == TvType.AnimeMovie) {
            // animeUuid becomes the data string loadLinks receives for a movie. The episodes
            // fetched above are not used in this branch.
            newMovieLoadResponse(details.title, url, tvType, animeUuid) {
                this.posterUrl = fixPosterUrl(details.posterPath)
                this.plot = details.description
                // The year is the text before the first dash, so "2019-04-06" gives 2019. A
                // non-numeric prefix gives null.
                this.year = details.releaseDate?.split("-")?.firstOrNull()?.toIntOrNull()
                this.score = details.voteAverage?.let { Score.from(it.toDoubleOrNull() ?: 0.0, 10) }
                // genres may be a comma-separated string or a list; see toGenreList.
                this.tags = details.genres.toGenreList()
            }
        } else {
            newAnimeLoadResponse(details.title, url, tvType) {
                this.posterUrl = fixPosterUrl(details.posterPath)
                this.plot = details.description
                this.year = details.releaseDate?.split("-")?.firstOrNull()?.toIntOrNull()
                this.score = details.voteAverage?.let { Score.from(it.toDoubleOrNull() ?: 0.0, 10) }
                this.tags = details.genres.toGenreList()
                
                val episodeList = episodes?.map { ep ->
                    val epId = ep._id.takeIf { it.isNotBlank() } ?: ep.id
                    // _id is preferred over id when non-blank. That string is the episode data
                    // passed to loadLinks.
                    newEpisode(epId) {
                        this.name = ep.title ?: ep.episodeName
                        // A missing episode or season number defaults to 1, so several unnumbered
                        // episodes all show as episode 1 of season 1.
                        this.episode = ep.episode ?: 1
                        this.season = ep.season ?: 1
                        this.description = ep.episodeOverview
                        this.posterUrl = fixPosterUrl(ep.stillPath)
                    }
                } ?: emptyList()
                
                // The same episode list is offered under both the dubbed and the subbed category
                println("AnimeHindi: Mapping ${episodeList.size} episodes to Dubbed/Subbed categories.")
                // The dubbed list is always added, even when empty; the subbed copy is added only
                // when there are episodes.
                addEpisodes(DubStatus.Dubbed, episodeList)
                if (episodeList.isNotEmpty()) {
                    addEpisodes(DubStatus.Subbed, episodeList)
                }
            }
        }
    }

    override suspend fun loadLinks(
        data: String,
        isCasting: Boolean,
        subtitleCallback: (SubtitleFile) -> Unit,
        callback: (ExtractorLink) -> Unit
    ): Boolean {
        Log.d("AnimeHindi", "Loading links for episodeId '$data'")

        // The last path segment of the data, without any query, is used as the episode ID
        val rawId = data.substringAfterLast("/").substringBefore("?")
        Log.d("AnimeHindi", "Watch API will use ID '$rawId'")

        // Try the main watch API first
        val watchSources = try {
            // Both an exception and a null response become an empty mutable list, so the fallbacks
            // below can append to it.
            AnimeHindiClient.getWatch(rawId)?.data?.sources?.toMutableList()
        } catch (e: Exception) {
            Log.e("AnimeHindi", "getWatch Exception: ${e.message}")
            null
        } ?: mutableListOf<AnimeHindiSource>()

        // FALLBACK: If no watch sources, check the episode details endpoint for a direct link
        if (watchSources.isEmpty()) {
            Log.d("AnimeHindi", "No sources from watch API, trying episode details fallback...")
            val episodeDetails = AnimeHindiClient.getEpisodeDetails(rawId)?.data
            episodeDetails?.episodeUrl?.let { url ->
                if (url.isNotBlank()) {
                    Log.d("AnimeHindi", "Found episode_url in details: $url")
                    // A source is added only when episodeUrl is non-blank, labelled "Direct".
                    watchSources.add(
                        AnimeHindiSource(
                            provider = "Direct",
                            sourceUrl = url,
                            priority = 1
                        )
                    )
                }
            }
        }

        // FINAL SAFETY NET: If still no sources, use the data string itself when it looks like a direct or embed link
        if (watchSources.isEmpty() && data.startsWith("http")) {
            // The original data is checked, not rawId. These are plain substring tests, so "embed"
            // anywhere in the string qualifies.
            if (data.contains(".mp4") || data.contains(".m3u8") || data.contains("embed")) {
                Log.d("AnimeHindi", "No sources found, but data looks like a direct link: $data")
                watchSources.add(
                    AnimeHindiSource(
                        provider = "Server 2",
                        sourceUrl = data,
                        priority = 1
                    )
                )
            }
        }

        // false is returned only when the watch API, episode details and data checks all produced
        // nothing.
        if (watchSources.isEmpty()) {
            Log.e("AnimeHindi", "No sources available for episodeId '$rawId' after all fallbacks.")
            return false
        }

        Log.d("AnimeHindi", "Processing ${watchSources.size} sources")

        for (source in watchSources) {
            val sourceUrl = source.sourceUrl
            Log.d(
                "AnimeHindi",
                "Source provider='${source.provider}' url='$sourceUrl' priority=${source.priority}"
            )

            if (sourceUrl.isBlank()) {
                Log.w("AnimeHindi", "Skipping blank source URL")
                continue
            }

            // A null isWorking counts as usable; only an explicit false skips the source.
            if (source.isWorking == false) {
                Log.w("AnimeHindi", "Skipping source marked as not working")
                continue
            }

            // Links pointing to ToonStream wrappers are collected and resolved again below
            val wrappers = ArrayDeque<String>()
            // Any link whose url contains toon-stream.site is queued instead of delivered; all
            // others go straight to the caller. The same lambda is reused during re-resolution, so
            // wrappers found inside wrappers are queued too.
            val relinkCallback: (ExtractorLink) -> Unit = { link ->
                if (link.url.contains("toon-stream.site")) wrappers.add(link.url) else callback(link)
            }

            val handled = loadExtractor(
                url = sourceUrl,
                referer = "https://animehindi.in/",
                subtitleCallback = subtitleCallback,
                callback = relinkCallback
            )

            // When no extractor matched, only urls containing .mp4, .m3u8 or .mkv are emitted
            // directly, with quality -1 and fixed browser headers. Anything else is skipped.
            if (!handled) {
                // Try direct link fallback for common video formats
                if (sourceUrl.contains(".mp4") || sourceUrl.contains(".m3u8") || sourceUrl.contains(
                        ".mkv"
                    )
                ) {
                    Log.d("AnimeHindi", "No extractor for '$sourceUrl', using direct link")
                    callback(
                        newExtractorLink(
                            source = source.provider?.takeIf { it.isNotBlank() } ?: "AnimeHindi",
                            name = source.provider?.takeIf { it.isNotBlank() } ?: "AnimeHindi",
                            url = sourceUrl
                        ) {
                            this.referer = "https://animehindi.in/"
                            this.quality = -1
                            this.headers = mapOf(
                                "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
                                "Referer" to "https://animehindi.in/"
                            )
                        }
                    )
                } else {
                    Log.w(
                        "AnimeHindi",
                        "No extractor for '$sourceUrl' and it's not a direct media file, skipping"
                    )
                }
            } else {
                Log.d("AnimeHindi", "Extractor handled '$sourceUrl'")
            }

            // Process any captured wrappers (e.g., ToonStream)
            var depth = 0
            // depth counts resolutions, not nesting levels. At most five queued wrapper urls are
            // resolved per source, and any still queued afterwards are dropped. The queue is
            // recreated for every source.
            while (wrappers.isNotEmpty() && depth < 5) {
                val wUrl = wrappers.removeFirst()
                Log.d("AnimeHindi", "Re-resolving ToonStream wrapper '$wUrl'")
                loadExtractor(
                    url = wUrl,
                    referer = "https://animehindi.in/",
                    subtitleCallback = subtitleCallback,
                    callback = relinkCallback
                )
                depth++
            }
        }

        // true means at least one source had a non-blank url, whether or not any link was actually
        // emitted.
        return watchSources.any { it.sourceUrl.isNotBlank() }
    }

    /**
     * From a list, only String elements are kept. From a string, parts are trimmed and blanks
     * dropped, so "Action, , Comedy" gives ["Action", "Comedy"].
     */
    private fun Any?.toGenreList(): List<String> {
        return when (this) {
            is String -> this.split(",").map { it.trim() }.filter { it.isNotBlank() }
            is List<*> -> this.filterIsInstance<String>()
            else -> emptyList()
        }
    }

    /**
     * The single-slash check must come before the "http" check, because "https:/abc.jpg" also
     * starts with "http". It gives ".../w500/abc.jpg", and "/abc.jpg" gives ".../w500/abc.jpg"
     * too. A string longer than 20 characters with no spaces is treated as a bare file name.
     * Shorter strings are returned unchanged.
     */
    private fun fixPosterUrl(path: String?): String? {
        if (path.isNullOrBlank()) return null
        // A collapsed "https:/" prefix followed by an image path is mapped to the TMDB image host
        if (path.startsWith("https:/") && !path.startsWith("https://")) {
            val cleanId = path.removePrefix("https:/")
            return "https://image.tmdb.org/t/p/w500/$cleanId"
        }
        if (path.startsWith("http")) return path
        if (path.startsWith("/")) return "https://image.tmdb.org/t/p/w500$path"
        if (path.length > 20 && !path.contains(" ")) return "https://image.tmdb.org/t/p/w500/$path"
        return path
    }
}
