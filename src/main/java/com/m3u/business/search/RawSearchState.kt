/*
 * Holds a per-search snapshot before the metadata merge, with isSearching true only while the
 * repository call runs.
 */
package com.m3u.business.search

import com.m3u.data.database.model.Playlist

data class RawSearchState(
    val query: String,
    val filters: SearchFilters,
    val results: List<SearchResult>,
    val categories: List<String>,
    val playlists: List<Playlist>,
    val isSearching: Boolean
)
