package com.elvarex.cloudstream3.ui.home

import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.plugins.ProviderNameMapper
import com.elvarex.cloudstream3.ui.APIRepository.Companion.noneApi
import com.elvarex.cloudstream3.ui.APIRepository.Companion.randomApi
import com.elvarex.cloudstream3.utils.AppContextUtils.filterProviderByPreferredMedia
import com.elvarex.cloudstream3.utils.DataStoreHelper

internal suspend fun HomeViewModel.loadAndCancelSelection(
    preferredApiName: String?,
    forceReload: Boolean,
    fromUI: Boolean
) {
    // DEBUG: Trace entry
    android.util.Log.d(
        "HomeCache",
        "CACHE_RESOLVE_START: preferredApiName='$preferredApiName' currentHomePage='${DataStoreHelper.currentHomePage}' forceReload=$forceReload fromUI=$fromUI"
    )

    // Without forceReload, a page that already has content, or a load already running under the
    // same name, ends the call before any resolution.
    val currentPage = page.value
    val isLoading = isCurrentlyLoadingName

    // CACHE: Skip if we already have valid data or this provider is already loading
    if (!forceReload &&
        ((currentPage is Resource.Success && currentPage.value.isNotEmpty())
            || (isLoading != null && isLoading == preferredApiName))) {
        return
    }

    var switchToApi: MainAPI? = null

    // SYNC: Use snapshot for safe iteration (prevents ConcurrentModificationException)
    val apiSnapshot = synchronized(APIHolder.apis) { APIHolder.apis.toList() }

    // Resolve through ProviderNameMapper first
    if (preferredApiName != null) {
        // Mapper resolution works on the snapshot, while the direct lookups below query APIHolder
        // itself.
        switchToApi = ProviderNameMapper.resolveProviderForSelection(apiSnapshot, preferredApiName)
    }

    // If still not found, try direct lookup
    if (switchToApi == null) {
        switchToApi = APIHolder.getApiFromNameNull(preferredApiName)
        if (switchToApi == null && preferredApiName != null) {
            // Try with original name directly
            val origName = ProviderNameMapper.getOriginalName(preferredApiName)
            // This is the last lookup before the fallback branch: the mapped label is converted
            // back to its original name.
            switchToApi = APIHolder.getApiFromNameNull(origName)
        }
    }

    // DEBUG: Trace outcome
    val resolutionBranch =
        when {
            // resolutionBranch feeds only the log line below.
            switchToApi != null &&
                    preferredApiName != noneApi.name &&
                    preferredApiName != randomApi.name -> "direct"
            preferredApiName == noneApi.name -> "noneApi"
            preferredApiName == randomApi.name -> "randomApi"
            else -> "fallback"
        }
    android.util.Log.d(
        "HomeCache",
        "CACHE_RESOLVE_RESULT: preferred='$preferredApiName' -> " +
                "resolved='${switchToApi?.name}' branch='$resolutionBranch'"
    )

    when {
        // noneApi and randomApi are matched by name before switchToApi, so these reserved names
        // win even when a provider also resolved.
        preferredApiName == noneApi.name -> {
            if (fromUI) DataStoreHelper.currentHomePage = noneApi.name
            loadAndCancel(noneApi)
            reloadAccount()
        }
        preferredApiName == randomApi.name -> {
            val validAPIs = CloudStreamApp.context?.filterProviderByPreferredMedia()
            if (validAPIs?.isNotEmpty() == true) {
                val randomApi = validAPIs.random()
                loadAndCancel(randomApi)
                if (fromUI) DataStoreHelper.currentHomePage = randomApi.name
                reloadAccount()
            } else {
                // Fallback to None if no APIs are available
                loadAndCancel(noneApi)
                reloadAccount()
            }
        }
        switchToApi != null -> {
            if (fromUI) {
                val serverName = ProviderNameMapper.getServerName(switchToApi.name)
                // The mapped name is stored only when it starts with "Server". Otherwise the
                // provider's own name is stored.
                DataStoreHelper.currentHomePage = if (serverName.startsWith("Server")) {
                    // Mapped server name
                    serverName
                } else {
                    // No server name - store original name
                    switchToApi.name
                }
            }
            loadAndCancel(switchToApi)
            reloadAccount()
        }
        else -> {
            val context = CloudStreamApp.context

            // Provider not registered yet: try loading its plugin by the server label
            if (preferredApiName != null && context != null) {
                val loaded = com.elvarex.cloudstream3.plugins.PluginManager.loadPluginByServerLabel(context, preferredApiName)
                if (loaded) {
                     // Plugin loaded! Map names and refresh snapshot.
                     ProviderNameMapper.applyAllNameMappings()
                     val freshSnapshot = synchronized(APIHolder.apis) { APIHolder.apis.toList() }
                     val found = ProviderNameMapper.resolveProviderForSelection(freshSnapshot, preferredApiName)

                     if (found != null) {
                         if (fromUI) DataStoreHelper.currentHomePage = ProviderNameMapper.getServerName(found.name)
                         loadAndCancel(found)
                         // This branch returns without reloadAccount, unlike every other branch.
                         return
                     }
                }
            }

            // Outside safe mode, while online plugins are still loading, the page shows Loading
            // rather than switching to None.
            if (!com.elvarex.cloudstream3.plugins.PluginManager.loadedOnlinePlugins &&
                !com.elvarex.cloudstream3.plugins.PluginManager.isSafeMode) {
                // Online plugins not loaded yet, show loading state
                _page.postValue(Resource.Loading())
                if (preferredApiName != null) {
                    // Show the requested name while loading
                    _apiName.postValue(ProviderNameMapper.getServerName(preferredApiName))
                }
            } else {
                // Plugins are loaded or safe mode is on but this name wasn't found: show no homepage
                loadAndCancel(noneApi)
            }
            reloadAccount()
        }
    }
}
