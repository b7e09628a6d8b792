/*
 * Result reporting a failed EPG delete, carrying its error message.
 */
package app.refresh

data class DeleteFailed(val error: String) : EpgResult(error)
