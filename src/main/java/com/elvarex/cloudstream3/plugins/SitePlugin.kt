package com.elvarex.cloudstream3.plugins

/** A plugin as a repository lists it. */
data class SitePlugin(
    val url: String,
    val status: Int,
    val version: Int,
    val apiVersion: Int,
    val name: String,
    val internalName: String,
    val authors: List<String>,
    val description: String?,
    val repositoryUrl: String?,
    val tvTypes: List<String>?,
    val language: String?,
    val iconUrl: String?,
    val fileSize: Long?,
    val fileHash: String? = null,
)

/** A plugin repository's manifest. */
data class Repository(
    val name: String,
    val description: String? = null,
    val manifestVersion: Int = 1,
    val pluginLists: List<String> = emptyList(),
)
