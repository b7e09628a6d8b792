package com.m3u.tv.screens.profile

import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl
import com.m3u.data.repository.profile.ProfileHomeLayoutRepositoryImpl
import com.m3u.data.repository.profile.ProfileRepositoryImpl

// The profile repositories and view model as the Dagger component builds them, on the rule's
// database.

fun SettingsTestRule.homeLayoutRepository() = ProfileHomeLayoutRepositoryImpl(
    database.profileHomeSectionPreferenceDao(),
    database.profileCategoryPreferenceDao(),
    repositories.channelRepository,
    ContinueWatchingRepositoryImpl(database.continueWatchingDao()),
    repositories.playlistRepository,
    database.profileChannelDataDao()
)

fun SettingsTestRule.profileRepository() = ProfileRepositoryImpl(
    database.profileDao(),
    database.profileCategoryPreferenceDao(),
    database.profileChannelDataDao(),
    homeLayoutRepository()
)

fun SettingsTestRule.profileViewModel() = ProfileViewModel(
    profileRepository(),
    repositories.channelRepository,
    repositories.playlistRepository,
    homeLayoutRepository(),
    settings
)
