package com.elvarex.cloudstream3.ui.home

import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.mvvm.logError
import com.elvarex.cloudstream3.plugins.APIHolderExtensions
import com.elvarex.cloudstream3.plugins.ProviderNameMapper
import com.elvarex.cloudstream3.ui.APIRepository
import com.elvarex.cloudstream3.utils.AppContextUtils
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun HomeViewModel.loadProvider(api: MainAPI) {
    // An invalid provider is swapped out before repo or any LiveData is touched.
    if (!APIHolderExtensions.isValidAPI(api)) {
        println("HomeViewModel: Provider ${api.name} failed health check, switching...")
        handleProviderFallback(api)
        return
    }

    repo = APIRepository(api)
    _apiName.postValue(ProviderNameMapper.getServerName(repo?.name))
    _randomItems.postValue(emptyList())

    // Check if provider supports main page
    if (repo?.hasMainPage != true) {
        // A provider without a main page gets an empty page and no network fetch.
        _page.postValue(Resource.Success(emptyMap()))
        _preview.postValue(Resource.Failure(false, "No homepage"))
        return
    }

    // CACHE: Verify the cache, failures are ignored
    try {
        com.elvarex.cloudstream3.utils.HomePageCacheManager.verifyCache()
    } catch (_: Exception) {
    }

    // DEBUG: Log the exact cache key being used
    val apiKey = api.name
    val mappedKey = ProviderNameMapper.getServerName(apiKey)
    android.util.Log.d("HomeCache", "CACHE_KEY_DEBUG: api.name='$apiKey' mapped='$mappedKey' hashCode=${apiKey.hashCode()}")

    // CACHE: Check if we have a valid cache
    val cachedData = com.elvarex.cloudstream3.utils.HomePageCacheManager.load(apiKey)
    // hasCache decides what a failed, empty or timed-out fetch does further down. With a cache the
    // cached page stays on screen; without one the provider fallback runs.
    var hasCache = cachedData != null && cachedData.isNotEmpty()

    if (hasCache) {
        val age = com.elvarex.cloudstream3.utils.HomePageCacheManager.getCacheAge(apiKey) ?: 0L
        android.util.Log.d("HomeCache", "CACHE_HIT for $apiKey (age: ${age/1000}s)")

        // Show cached data
        _page.postValue(Resource.Success(cachedData!!))
    } else {
        // CACHE MISS: Only show loading if we have nothing
        android.util.Log.d("HomeCache", "CACHE_MISS for $apiKey mapped=$mappedKey")
        // Loading is posted only on a cache miss, so cached content is not blanked while the fresh
        // fetch runs.
        _page.postValue(Resource.Loading())
        _preview.postValue(Resource.Loading())
    }

    // Cancel previous job
    addJob?.cancel()

    // CACHE: Always fetch fresh data (with timeout)
    val startTime = System.currentTimeMillis()
    // withTimeoutOrNull returns null after 30000 ms (30 s), and the null branch below handles that
    // as the timeout case. Any other outcome is the Resource from loadHomePageResult.
    val result = withTimeoutOrNull(30000L) {
        loadHomePageResult()
    }
    val fetchTime = System.currentTimeMillis() - startTime
    android.util.Log.d("HomeCache", "Network fetch took ${fetchTime}ms for $apiKey")

    when (result) {
        is Resource.Success<List<HomePageResponse?>> -> {
            try {
                expandable.clear()
                for (res in result.value) {
                    res?.items?.forEach { homePageList ->
                        // Filter by film quality
                        val app = CloudStreamApp.context
                        // Without an app context, or when the filter returns null, the unfiltered
                        // section is used.
                        val filteredList = if (app != null) {
                            AppContextUtils.filterHomePageListByFilmQuality(app, homePageList)
                        } else {
                            null
                        } ?: homePageList

                        // Copy the items into a new list
                        val safeList = filteredList.copy(list = java.util.concurrent.CopyOnWriteArrayList(filteredList.list))

                        // Sections are keyed by the name of the unfiltered section, so two
                        // sections with the same name overwrite each other and the last one wins.
                        // Each section starts at page 1, and res.hasNext carries the paging flag.
                        expandable[homePageList.name] = HomeViewModel.ExpandableHomepageList(safeList, 1, res.hasNext)
                    }
                }

                // Check if we got valid data
                if (expandable.isEmpty()) {
                    // An empty result falls back only when nothing cached is visible. The return
                    // also skips the preview and page updates below.
                    if (!hasCache) {
                        println("HomeViewModel: Provider load failed: ${api.name} returned EMPTY homepage, falling back...")
                        handleProviderFallback(api)
                    }
                    // If cache exists, just keep showing it
                    return
                }

                // CACHE: Save with the api name as key
                val serverName = ProviderNameMapper.getServerName(apiKey)
                android.util.Log.d("HomeCache", "CACHE_KEY_SAVE: api.name='$apiKey' mapped='$serverName' hashCode=${apiKey.hashCode()}")
                // The save uses api.name, the same key as load above, and not the mapped server
                // name, so a later load finds this entry.
                com.elvarex.cloudstream3.utils.HomePageCacheManager.save(apiKey, expandable)
                android.util.Log.d("HomeCache", "CACHE_SAVED: ${expandable.size} sections for $apiKey")

                val items = result.value.mapNotNull { it?.items }.flatten()
                // The preview lists are cleared here so they hold only items from this result.
                previewResponses.clear()
                previewResponsesAdded.clear()

                val random = if (items.isNotEmpty()) {
                    val shuffledList = items.shuffled()

                    // Keep only non-empty sections
                    val filteredList = shuffledList.filter {
                        it.list.isNotEmpty()
                    }

                    // Collect all items of these sections
                    filteredList.map {
                        it.list
                    }.flatten().let {
                        // Remove duplicates by url
                        it.distinctBy { item -> item.url }.toList()
                    }
                } else null

                if (random != null && random.isNotEmpty()) {
                    val app = CloudStreamApp.context
                    val filteredRandom = if (app != null) {
                        AppContextUtils.filterSearchResultByFilmQuality(app, random.shuffled())
                    } else {
                        random.shuffled()
                    } ?: random.shuffled()

                    updatePreviewResponses(previewResponses, previewResponsesAdded, filteredRandom, 3)
                    _randomItems.postValue(filteredRandom)
                    currentShuffledList = filteredRandom
                }

            } catch (e: Exception) {
                // A failure while building sections returns before the page is posted, so a page
                // already shown stays; with nothing shown, the provider fallback runs, unless a newer
                // choice cancelled this load. expandable may be left partly filled.
                _randomItems.postValue(emptyList())
                logError(e)
                if (!hasCache && e !is kotlinx.coroutines.CancellationException) handleProviderFallback(api)
                return
            }
            try {
                if (previewResponses.isEmpty()) {
                    _preview.postValue(Resource.Failure(false, "No homepage responses"))
                } else {
                    // The Boolean is true while some items of currentShuffledList have not yet
                    // been added to the preview.
                    _preview.postValue(
                        Resource.Success(
                            Pair(
                                previewResponsesAdded.size < currentShuffledList.size,
                                previewResponses
                            )
                        )
                    )
                }
                // Always show the fresh data
                _page.postValue(Resource.Success(expandable))
                android.util.Log.d("HomeCache", "CACHE: UI updated with fresh data for $apiKey")
            } catch (e: Exception) {
                _randomItems.postValue(emptyList())
                logError(e)
            }
        }
        is Resource.Failure -> {
            android.util.Log.d("HomeCache", "CACHE: Network fetch failed for $apiKey")
            if (!hasCache) {
                // Only fallback if we have NO visible data
                println("HomeViewModel: Provider load failed: ${api.name} FAILED (${result.errorString}), falling back...")
                handleProviderFallback(api)
            }
            // If hasCache is true, keep showing cached data
        }
        null -> {
            android.util.Log.e("HomeCache", "CACHE: Network timeout (30s) for $apiKey")
            if (!hasCache) {
                // Timeout and no cache - fallback
                println("HomeViewModel: Provider timeout: ${api.name} TIMEOUT (30s), falling back...")
                handleProviderFallback(api)
            }
        }
        else -> {}
    }
}
