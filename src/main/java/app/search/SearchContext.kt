/*
 * Bundles the query, filters and selected profile that drive one search run.
 */
package app.search

import com.m3u.data.database.model.Profile

data class SearchContext(
    val query: String,
    val filters: CategoryFilterSpec,
    val profile: Profile?
)
