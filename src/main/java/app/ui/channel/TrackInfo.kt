/*
 * Immutable record of one track's id, language, label and optional codec.
 */
package app.ui.channel

data class TrackInfo(
    val id: String,
    val language: String,
    val label: String,
    val codec: String?,
)
