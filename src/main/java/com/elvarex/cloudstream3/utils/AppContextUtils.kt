package com.elvarex.cloudstream3.utils

import android.content.Context
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.SearchResponse

object AppContextUtils {
    /**
     * Results carry no film quality in this app, so no section loses an item; null tells the
     * caller to keep its own list.
     */
    @Suppress("UNUSED_PARAMETER")
    fun filterHomePageListByFilmQuality(context: Context, list: HomePageList): HomePageList? = null

    @Suppress("UNUSED_PARAMETER")
    fun filterSearchResultByFilmQuality(context: Context, list: List<SearchResponse>): List<SearchResponse>? = null

    /** The providers that have a home page. */
    fun Context.filterProviderByPreferredMedia(): List<MainAPI> =
        synchronized(APIHolder.apis) { APIHolder.apis.filter { it.hasMainPage } }
}
