package com.elvarex.cloudstream3.plugins

import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI

/**
 * Shows the preloaded providers as "Server 1" … "Server N", in the order of
 * PreloadedExtensionsManager.EXPECTED_PROVIDERS, and maps those labels back.
 */
object ProviderNameMapper {
    private val originalNames: List<String> get() = PreloadedExtensionsManager.EXPECTED_PROVIDERS.toList()

    val serverNamesInOrder: List<String> get() = originalNames.indices.map { "Server ${it + 1}" }

    /** The server label of a provider name or label; any other name is given back as it is. */
    fun getServerName(name: String?): String {
        if (name == null) return ""
        val index = originalNames.indexOfFirst { it.equals(name, ignoreCase = true) }
        return if (index >= 0) "Server ${index + 1}" else name
    }

    /** The provider name behind a server label; any other name is given back as it is. */
    fun getOriginalName(name: String): String {
        val index = serverNamesInOrder.indexOfFirst { it.equals(name.trim(), ignoreCase = true) }
        return if (index >= 0) originalNames[index] else name
    }

    fun resolveProviderForSelection(apis: List<MainAPI>, name: String): MainAPI? {
        val label = getServerName(getOriginalName(name))
        return apis.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: apis.firstOrNull { getServerName(getOriginalName(it.name)).equals(label, ignoreCase = true) }
    }

    /** Renames every registered provider that has a server label to that label. */
    fun applyAllNameMappings() {
        val providers = synchronized(APIHolder.allProviders) { APIHolder.allProviders.toList() }
        for (api in providers) {
            val label = getServerName(api.name)
            if (label != api.name) api.name = label
        }
    }
}
