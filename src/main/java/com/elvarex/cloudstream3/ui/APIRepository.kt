/*
 * APIRepository wraps one MainAPI so that home page, search and load calls come back as Resource
 * values instead of throwing, while link loading passes through as it is. The companion holds two
 * placeholder providers, None and Random, with no supported types.
 */
package com.elvarex.cloudstream3.ui

import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainPageRequest
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.SubtitleFile
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.utils.ExtractorLink

/** Calls into one provider, turning its failures into Resource.Failure. */
class APIRepository(val api: MainAPI) {
    val name: String get() = api.name
    val hasMainPage: Boolean get() = api.hasMainPage

    private suspend fun <T> safeApiCall(block: suspend () -> T): Resource<T> = try {
        Resource.Success(block())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        // An IOException marks a network error, and without a message the class name, such as
        // NullPointerException, becomes the text.
        Resource.Failure(e is java.io.IOException, e.message ?: e.javaClass.simpleName)
    }

    /** Page [page] of every home page section of the provider. */
    suspend fun getMainPage(page: Int): Resource<List<HomePageResponse?>> = safeApiCall {
        // Sections load one after another, so one failing section turns the whole page into a
        // Failure.
        api.mainPage.map { api.getMainPage(page, MainPageRequest(it.name, it.data)) }
    }

    suspend fun search(query: String): Resource<List<SearchResponse>> = safeApiCall {
        // A null search result becomes an empty list, not a failure.
        api.search(query) ?: emptyList()
    }

    /**
     * A null load result becomes a Failure with isNetworkError false, naming the url.
     */
    suspend fun load(url: String): Resource<LoadResponse> = when (val r = safeApiCall { api.load(url) }) {
        is Resource.Success -> r.value?.let { Resource.Success(it) } ?: Resource.Failure(false, "Nothing found at $url")
        is Resource.Failure -> r
        is Resource.Loading -> r
    }

    /**
     * This call is not wrapped, so exceptions reach the caller, and subtitle files are ignored.
     */
    suspend fun loadLinks(data: String, callback: (ExtractorLink) -> Unit): Boolean =
        api.loadLinks(data, false, { _: SubtitleFile -> }, callback)

    companion object {
        val noneApi: MainAPI = object : MainAPI() {
            override var name = "None"
            override val supportedTypes = emptySet<com.elvarex.cloudstream3.TvType>()
        }
        val randomApi: MainAPI = object : MainAPI() {
            override var name = "Random"
            override val supportedTypes = emptySet<com.elvarex.cloudstream3.TvType>()
        }
    }
}
