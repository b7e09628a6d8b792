/*
 * Carries one section's type, id, title, position and visibility, with channel and
 * continue-watching lists that default to empty and a count that defaults to zero.
 */
package app.content

data class HomeSection(
    val sectionType: SectionType,
    val sectionId: String,
    val title: String,
    val position: Int,
    val isVisible: Boolean,
    val channels: List<ChannelItem> = emptyList(),
    val continueWatchingItems: List<ContinueWatchingEntity> = emptyList(),
    val originalChannelCount: Int = 0
)
