/*
 * Progress of one EPG source refresh; the error stays null unless it is set.
 */
package app.refresh

data class EpgSourceRefreshStatus(
    val phase: String,
    val programmeCount: Int = 0,
    val done: Boolean = false,
    val error: String? = null
)
