/*
 * Holds one category name paired with its integer count.
 */
package app.database.queries

data class CategoryCount(val category: String, val count: Int)
