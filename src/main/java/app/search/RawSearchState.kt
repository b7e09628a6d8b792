package app.search

/**
 * Search state before metadata merge and grouping; results empty while isSearching is true.
 */
data class RawSearchState(
    val query: String,
    val filters: CategoryFilterSpec,
    val results: List<SearchResult>,
    val categories: List<Category>,
    val playlists: List<Playlist>,
    val isSearching: Boolean
)
