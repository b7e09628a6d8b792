package app.search

/**
 * State exposed to the UI; groupedResults keys are contentType names of the results.
 */
data class SearchState(
    val query: String,
    val filters: CategoryFilterSpec,
    val results: List<SearchResult>,
    val groupedResults: Map<String, List<SearchResult>>,
    val categories: List<Category>,
    val playlists: List<Playlist>,
    val isSearching: Boolean
)
