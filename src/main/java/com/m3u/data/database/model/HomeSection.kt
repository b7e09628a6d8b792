/*
 * Describes one section with a type, id, title, position and visibility flag; its channel and
 * continue-watching lists both default to empty.
 */
package com.m3u.data.database.model

data class HomeSection(
    val sectionType: HomeSectionType,
    val sectionId: String,
    val title: String,
    val position: Int,
    val isVisible: Boolean,
    val channels: List<Channel> = emptyList(),
    val continueWatchingItems: List<ContinueWatchingSummary> = emptyList(),
    val originalChannelCount: Int = 0
)
