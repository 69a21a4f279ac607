/*
 * Wraps a JSON HTTP API in a singleton. Each public suspend function sends a GET request with
 * shared headers, then passes the reply through handleResponse, which turns it into an
 * AnimeHindiResponse<T> or null. Most fetchers try the versioned base URL first. They repeat the
 * request once against the unversioned base, but only when the first reply was a 404. getWatch
 * instead walks an ordered list of candidate URLs until one yields non-empty sources. The API key
 * is shared state that getHeaders reads on every request, so setApiKey must run before any request
 * that needs the X-API-Key header.
 */
package com.elvarex.cloudstream3.network

import com.fasterxml.jackson.core.type.TypeReference
import java.lang.reflect.ParameterizedType
import com.elvarex.api.Log
import com.elvarex.nicehttp.Requests
import com.elvarex.cloudstream3.mapper
import com.elvarex.nicehttp.NiceResponse

object AnimeHindiClient {
    private const val BASE_URL = "https://api.animehindi.in/api/v1"
    /**
     * Unversioned host root, used for the single 404 retry in each fetcher and as the prefix of
     * the /api/v2 watch paths.
     */
    private const val FALLBACK_BASE_URL = "https://api.animehindi.in"
    
    /**
     * While this stays empty, getHeaders leaves out the key header entirely.
     */
    private var apiKey: String = ""

    /**
     * One client instance serves every request in this object, including the retries.
     */
    private val client = Requests()

    /**
     * Blank input is ignored and the previous key is kept, so this method cannot clear a key once
     * it is set.
     */
    fun setApiKey(key: String) {
        if (key.isNotBlank()) {
            apiKey = key
            Log.d("AnimeHindi", "API Key updated successfully")
        }
    }

    /**
     * A new map is built on every call, so a key set by setApiKey applies to all later requests.
     */
    private fun getHeaders(): Map<String, String> {
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "Referer" to "https://animehindi.in/"
        )
        if (apiKey.isNotEmpty()) {
            headers["X-API-Key"] = apiKey
        }
        return headers
    }

    /**
     * Rejects the reply in this order: non-200 status, a body that fits neither the wrapper nor
     * the bare data type, then a wrapper whose success is false. Every rejection is logged and
     * returns null, so callers cannot tell which one happened.
     */
    private fun <T> handleResponse(response: NiceResponse, reference: TypeReference<AnimeHindiResponse<T>>): AnimeHindiResponse<T>? {
        Log.d("AnimeHindi", "API Response ${response.code} for ${response.url}")
        if (response.code != 200) {
            // Only the first 500 characters of the body are logged.
            Log.e("AnimeHindi", "Error Body: ${response.text.take(500)}")
            return null
        }
        
        val parsed = try {
            mapper.readValue(response.text, reference)
        } catch (e: Exception) {
            Log.e("AnimeHindi", "Parsing exception: ${e.message}")
            // Try parsing as raw T in case the success/data wrapper is missing
            try {
                // The cast holds because each caller passes an anonymous TypeReference subclass,
                // which keeps its generic argument at runtime. For
                // TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>, element 0 is
                // List<AnimeHindiAnime>.
                val dataType = (reference.type as ParameterizedType).actualTypeArguments[0]
                val data: T = mapper.readValue(response.text, mapper.typeFactory.constructType(dataType))
                // A bare payload is wrapped as a success; the other constructor parameters, such
                // as error, keep their defaults.
                AnimeHindiResponse(success = true, data = data)
            } catch (e2: Exception) {
                Log.e("AnimeHindi", "Secondary parsing also failed: ${e2.message}")
                Log.d("AnimeHindi", "JSON: ${response.text.take(1000)}")
                null
            }
        }
        if (parsed == null) {
            Log.e("AnimeHindi", "Failed to parse response from ${response.url}")
            return null
        }
        // This runs on both parse paths but can only fail for a real wrapper, because the
        // bare-payload path always sets success to true.
        if (!parsed.success) {
            Log.e("AnimeHindi", "API returned success=false. Error: ${parsed.error}")
            return null
        }
        return parsed
    }

    suspend fun getHome(): AnimeHindiResponse<List<AnimeHindiAnime>>? {
        // The anonymous object keeps the full generic type at runtime, which the fallback parse in
        // handleResponse depends on.
        val ref = object : TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>() {}
        val response = client.get("$BASE_URL/home", headers = getHeaders(), timeout = 30)
        
        val parsed = handleResponse(response, ref)
        // A parsed result from the versioned URL is returned without trying the fallback.
        if (parsed != null) return parsed

        // Fall back to the unversioned path on 404
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/home", headers = getHeaders(), timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getLatest(page: Int = 1, limit: Int = 20): AnimeHindiResponse<List<AnimeHindiAnime>>? {
        val ref = object : TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>() {}
        // The numbers are sent as query strings, for example page=2&limit=20, and the same map is
        // reused in the retry.
        val params = mapOf("page" to page.toString(), "limit" to limit.toString())
        val response = client.get("$BASE_URL/latest", headers = getHeaders(), params = params, timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/latest", headers = getHeaders(), params = params, timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getAnimeList(page: Int = 1, limit: Int = 20): AnimeHindiResponse<List<AnimeHindiAnime>>? {
        val ref = object : TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>() {}
        val params = mapOf("page" to page.toString(), "limit" to limit.toString())
        val response = client.get("$BASE_URL/anime", headers = getHeaders(), params = params, timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/anime", headers = getHeaders(), params = params, timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getAnimeDetails(slug: String): AnimeHindiResponse<AnimeHindiAnime>? {
        val ref = object : TypeReference<AnimeHindiResponse<AnimeHindiAnime>>() {}
        // The slug is placed into the path exactly as given.
        val response = client.get("$BASE_URL/anime/$slug", headers = getHeaders(), timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            // The retry result is returned as is, even when it is null.
            val retry = client.get("$FALLBACK_BASE_URL/anime/$slug", headers = getHeaders(), timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getAnimeEpisodes(slug: String): AnimeHindiResponse<AnimeHindiEpisodeListData>? {
        val ref = object : TypeReference<AnimeHindiResponse<AnimeHindiEpisodeListData>>() {}
        // The reply type here is an episode-list wrapper rather than a plain list.
        val response = client.get("$BASE_URL/anime/$slug/episodes", headers = getHeaders(), timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/anime/$slug/episodes", headers = getHeaders(), timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getEpisodeDetails(id: String): AnimeHindiResponse<AnimeHindiEpisode>? {
        val ref = object : TypeReference<AnimeHindiResponse<AnimeHindiEpisode>>() {}
        // The id becomes a path segment on both the primary and the fallback host.
        val response = client.get("$BASE_URL/episode/$id", headers = getHeaders(), timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/episode/$id", headers = getHeaders(), timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getWatch(episodeId: String): AnimeHindiResponse<AnimeHindiWatchResponse>? {
        val ref = object : TypeReference<AnimeHindiResponse<AnimeHindiWatchResponse>>() {}
        
        // Order decides priority: versioned paths first, then /api/v2 on the root, then
        // unversioned paths. At most six requests are made.
        val endpoints = listOf(
            "$BASE_URL/watch/episode/$episodeId",
            "$BASE_URL/watch/$episodeId",
            "$FALLBACK_BASE_URL/api/v2/watch/$episodeId",
            "$FALLBACK_BASE_URL/api/v2/watch/episode/$episodeId",
            "$FALLBACK_BASE_URL/watch/$episodeId",
            "$FALLBACK_BASE_URL/watch/episode/$episodeId"
        )
        
        for (url in endpoints) {
            Log.d("AnimeHindi", "Trying watch URL: $url")
            val response = client.get(url, headers = getHeaders(), timeout = 30)
            // Non-200 replies skip parsing altogether; handleResponse would reject them anyway.
            if (response.code == 200) {
                val parsed = handleResponse(response, ref)
                // A 200 reply that parses but has missing or empty sources counts as a failure,
                // and the loop moves on to the next URL.
                if (parsed?.success == true && !parsed.data?.sources.isNullOrEmpty()) {
                    Log.d("AnimeHindi", "Successfully got links from: $url")
                    return parsed
                }
            }
            // This also runs for 200 replies rejected above, so a logged code of 200 here means an
            // empty or unparsable result.
            Log.w("AnimeHindi", "Failed URL: $url (Code: ${response.code})")
        }
        
        // Reached only after all six URLs have failed.
        return null
    }

    suspend fun getMovies(page: Int = 1, limit: Int = 20): AnimeHindiResponse<List<AnimeHindiAnime>>? {
        val ref = object : TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>() {}
        val params = mapOf("page" to page.toString(), "limit" to limit.toString())
        // Same pattern as getLatest: the paging parameters go to both the versioned and the
        // fallback movies path.
        val response = client.get("$BASE_URL/movies", headers = getHeaders(), params = params, timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/movies", headers = getHeaders(), params = params, timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun search(query: String, page: Int = 1, limit: Int = 20): AnimeHindiResponse<List<AnimeHindiAnime>>? {
        val ref = object : TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>() {}
        // The query text is sent as the q parameter next to the paging values. Encoding is left to
        // the client's params handling.
        val params = mapOf("q" to query, "page" to page.toString(), "limit" to limit.toString())
        val response = client.get("$BASE_URL/search", headers = getHeaders(), params = params, timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/search", headers = getHeaders(), params = params, timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getTrending(): AnimeHindiResponse<List<AnimeHindiAnime>>? {
        val ref = object : TypeReference<AnimeHindiResponse<List<AnimeHindiAnime>>>() {}
        // Takes no parameters; the retry differs only in the base URL.
        val response = client.get("$BASE_URL/trending", headers = getHeaders(), timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            val retry = client.get("$FALLBACK_BASE_URL/trending", headers = getHeaders(), timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }

    suspend fun getHealth(): AnimeHindiResponse<Map<String, Any>>? {
        // Map<String, Any> accepts any JSON object under data, so the health payload is not held
        // to a fixed shape.
        val ref = object : TypeReference<AnimeHindiResponse<Map<String, Any>>>() {}
        val response = client.get("$BASE_URL/health", headers = getHeaders(), timeout = 30)
        
        val parsed = handleResponse(response, ref)
        if (parsed != null) return parsed

        // Fallback
        if (response.code == 404) {
            // As in the other fetchers, this fallback runs only on a 404 from the versioned health
            // path.
            val retry = client.get("$FALLBACK_BASE_URL/health", headers = getHeaders(), timeout = 30)
            return handleResponse(retry, ref)
        }
        return null
    }
}
