package com.elvarex.cloudstream3.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.HomePageResponse
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.ui.APIRepository
import com.elvarex.cloudstream3.ui.APIRepository.Companion.noneApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/** The home page: the sections of the chosen provider and a preview of some of their titles. */
class HomeViewModel : ViewModel() {
    data class ExpandableHomepageList(var list: HomePageList, var currentPage: Int, var hasNext: Boolean)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The load that shows its provider now; a new provider load cancels it. */
    private var activeLoad: Job? = null

    /** Providers that failed since the last choice, so that a fallback never returns to them. */
    private val failedProviders = mutableSetOf<String>()

    var repo: APIRepository? = null
    var addJob: Job? = null
    var isCurrentlyLoadingName: String? = null

    val _apiName = MutableLiveData<String>()
    val apiName: LiveData<String> = _apiName

    val _randomItems = MutableLiveData<List<SearchResponse>>()

    val _page = MutableLiveData<Resource<Map<String, ExpandableHomepageList>>>()
    val page: LiveData<Resource<Map<String, ExpandableHomepageList>>> = _page

    val _preview = MutableLiveData<Resource<Pair<Boolean, List<LoadResponse>>>>()
    val preview: LiveData<Resource<Pair<Boolean, List<LoadResponse>>>> = _preview

    val expandable: MutableMap<String, ExpandableHomepageList> = LinkedHashMap()
    val previewResponses: MutableList<LoadResponse> = mutableListOf()
    val previewResponsesAdded: MutableSet<String> = mutableSetOf()
    var currentShuffledList: List<SearchResponse> = emptyList()

    suspend fun loadHomePageResult(): Resource<List<HomePageResponse?>> =
        repo?.getMainPage(1) ?: Resource.Failure(false, "No provider")

    /** Loads the details of [items] until [responses] holds [count] of them. */
    suspend fun updatePreviewResponses(
        responses: MutableList<LoadResponse>,
        added: MutableSet<String>,
        items: List<SearchResponse>,
        count: Int,
    ) {
        val repository = repo ?: return
        for (item in items) {
            if (responses.size >= count) break
            if (!added.add(item.url)) continue
            (repository.load(item.url) as? Resource.Success)?.let { responses.add(it.value) }
        }
    }

    /** [api] gave no page: the next provider with a home page that has not failed, else None. */
    suspend fun handleProviderFallback(api: MainAPI) {
        failedProviders.add(api.name)
        val next = synchronized(APIHolder.apis) {
            APIHolder.apis.firstOrNull { it.hasMainPage && it.name !in failedProviders }
        }
        loadAndCancel(next ?: noneApi)
    }

    suspend fun loadAndCancel(api: MainAPI) {
        val job = coroutineContext[Job]
        if (activeLoad !== job) activeLoad?.cancel()
        activeLoad = job
        isCurrentlyLoadingName = api.name
        try {
            loadProvider(api)
        } finally {
            isCurrentlyLoadingName = null
        }
    }

    /** Loads the provider called [preferredApiName] (a provider name, a server label, None or Random). */
    fun loadAndCancel(preferredApiName: String?, forceReload: Boolean = true, fromUI: Boolean = false): Job =
        scope.launch {
            failedProviders.clear()
            loadAndCancelSelection(preferredApiName, forceReload, fromUI)
        }

    /** No account data (bookmarks, resume list) is kept in this app, so there is nothing to reload. */
    suspend fun reloadAccount() {}

    override fun onCleared() {
        scope.cancel()
    }
}
