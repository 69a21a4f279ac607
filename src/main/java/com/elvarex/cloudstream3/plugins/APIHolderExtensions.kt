package com.elvarex.cloudstream3.plugins

import com.elvarex.cloudstream3.MainAPI

object APIHolderExtensions {
    /** A provider needs a name and a site to be loaded. */
    fun isValidAPI(api: MainAPI): Boolean = api.name.isNotBlank() && api.mainUrl.isNotBlank()
}
