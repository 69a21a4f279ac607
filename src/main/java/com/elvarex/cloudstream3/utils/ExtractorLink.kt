package com.elvarex.cloudstream3.utils

import com.elvarex.cloudstream3.SubtitleFile

open class ExtractorLink(
    val source: String,
    val name: String,
    val url: String,
    var referer: String = "",
    var quality: Int = -1,
    var headers: Map<String, String> = emptyMap(),
)

suspend fun newExtractorLink(
    source: String,
    name: String,
    url: String,
    initializer: suspend ExtractorLink.() -> Unit = {},
): ExtractorLink = ExtractorLink(source, name, url).also { it.initializer() }

/**
 * Hands [url] to the extractor for its host. The app ships no extractor, so no host is handled
 * here and callers fall back to their own direct links.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun loadExtractor(
    url: String,
    referer: String?,
    subtitleCallback: (SubtitleFile) -> Unit,
    callback: (ExtractorLink) -> Unit,
): Boolean = false
