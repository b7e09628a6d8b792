/*
 * Snapshot of an EPG refresh: its phase, programme counts, and coverage before and after.
 */
package app.refresh

data class EpgRefreshState(
    val phase: String,
    val programmeCount: Int = 0,
    val done: Boolean = false,
    val beforeCoverage: EpgCoverage?,
    val afterCoverage: EpgCoverage? = null,
    val beforeProgrammeCount: Int
)
