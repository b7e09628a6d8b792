/*
 * Pairs an integer id with a non-null title string.
 */
package app.database.queries

data class IdTitle(val id: Int, val title: String)
