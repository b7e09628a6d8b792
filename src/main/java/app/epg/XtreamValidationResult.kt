package app.epg

/**
 * Result of Xtream API validation
 */
internal data class XtreamValidationResult(
    val isValid: Boolean,
    val liveCount: Int,
    val vodCount: Int,
    val seriesCount: Int,
    val server: String,
    val username: String,
    val password: String
)
