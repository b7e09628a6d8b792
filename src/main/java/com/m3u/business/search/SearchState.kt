/*
 * Holds the search screen's state, with defaults that describe an idle, empty search and
 * groupedResults partitioning results by content type.
 */
package com.m3u.business.search

import com.m3u.data.database.model.Playlist

data class SearchState(
    val query: String = "",
    val filters: SearchFilters = SearchFilters(),
    val results: List<SearchResult> = emptyList(),
    val groupedResults: Map<ContentType, List<SearchResult>> = emptyMap(),
    val categories: List<String> = emptyList(),
    val playlists: List<Playlist> = emptyList(),
    val isSearching: Boolean = false
)
