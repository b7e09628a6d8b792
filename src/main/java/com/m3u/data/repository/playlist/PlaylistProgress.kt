package com.m3u.data.repository.playlist

/**
 * How far an import has come: the channels stored so far, the count per category and, for Xtream
 * imports, the phase (live, movies, series) being read.
 */
data class PlaylistProgress(
    val totalCount: Int = 0,
    val categoryGroups: Map<String, Int> = emptyMap(),
    val currentPhase: String = "",
    val currentPhaseIndex: Int = 0,
    val totalPhases: Int = 0
) {
    companion object {
        val EMPTY = PlaylistProgress()
    }
}
