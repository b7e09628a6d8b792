/*
 * Result reporting a failed refresh, carrying its error message into EpgResult.
 */
package app.refresh

data class RefreshFailed(val error: String) : EpgResult(error)
