package com.m3u.tv.screens.profile

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.QueueMusic
import androidx.compose.material.icons.rounded.Coffee
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.ui.graphics.vector.ImageVector
import com.m3u.tv.R

/**
 * The sections of the settings overlay, in menu order; each one's route is its name.
 */
enum class ProfileScreens(@StringRes val title: Int, val icon: ImageVector) {
    Profiles(R.string.feat_setting_profiles, Icons.Rounded.Person),
    Playlists(R.string.feat_setting_playlists, Icons.AutoMirrored.Rounded.QueueMusic),
    About(R.string.feat_about_title, Icons.Rounded.Info),
    Support(R.string.feat_setting_support, Icons.Rounded.SupportAgent),
    Feedback(R.string.feat_setting_feedback, Icons.Rounded.Feedback),
    Donate(R.string.feat_setting_donate, Icons.Rounded.Coffee);

    operator fun invoke(): String = name
}
