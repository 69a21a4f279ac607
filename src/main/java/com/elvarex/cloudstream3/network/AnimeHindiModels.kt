/*
 * These classes hold the parts of an AnimeHindi API answer: an envelope with data and page info,
 * titles, episode lists and watch sources. Every field has a default value, so each class can be
 * built with no arguments.
 */
package com.elvarex.cloudstream3.network

/** The envelope of every AnimeHindi API answer. */
data class AnimeHindiResponse<T>(
    val success: Boolean = false,
    val data: T? = null,
    val error: String? = null,
    val pagination: AnimeHindiPagination? = null,
)

/**
 * hasNext is nullable, so an answer that has no such flag can be told apart from one that says
 * false.
 */
data class AnimeHindiPagination(
    val page: Int = 1,
    val limit: Int = 20,
    val total: Int = 0,
    val hasNext: Boolean? = null,
)

/** A title, or an episode item that carries its title in [nestedAnime]. */
data class AnimeHindiAnime(
    val _id: String = "",
    val id: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val type: String? = null,
    val _type: String? = null,
    val posterPath: String? = null,
    val voteAverage: String? = null,
    val description: String? = null,
    val releaseDate: String? = null,
    val genres: Any? = null,
    val episodeNumber: Int? = null,
    val nestedAnime: AnimeHindiAnime? = null,
)

/**
 * episodes is null rather than empty when the answer has no list.
 */
data class AnimeHindiEpisodeListData(
    val episodes: List<AnimeHindiEpisode>? = null,
)

/**
 * Both _id and id default to empty strings, and an episode can carry both a title and an
 * episodeName.
 */
data class AnimeHindiEpisode(
    val _id: String = "",
    val id: String = "",
    val title: String? = null,
    val episodeName: String? = null,
    val episode: Int? = null,
    val season: Int? = null,
    val episodeOverview: String? = null,
    val stillPath: String? = null,
    val episodeUrl: String? = null,
)

/**
 * The sources list is null, not empty, when the answer gives none.
 */
data class AnimeHindiWatchResponse(
    val sources: List<AnimeHindiSource>? = null,
)

/**
 * sourceUrl is the only field that is not nullable here, and it defaults to an empty string.
 */
data class AnimeHindiSource(
    val provider: String? = null,
    val sourceUrl: String = "",
    val priority: Int? = null,
    val isWorking: Boolean? = null,
)
