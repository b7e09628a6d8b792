/*
 * Defines the dashboard sidebar's destinations, each pairing a rounded icon for the active state
 * with the outlined style of the same glyph for the inactive state, a navigation route string and
 * a localized label resource.
 */
package com.m3u.tv.screens.dashboard

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fireplace
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Theaters
import androidx.compose.material.icons.outlined.Tv
import androidx.compose.material.icons.rounded.Fireplace
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Movie
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Theaters
import androidx.compose.material.icons.rounded.Tv
import androidx.compose.ui.graphics.vector.ImageVector
import com.m3u.i18n.R

/**
 * Declaration order sets each constant's ordinal and the order of entries, so moving a constant
 * reorders anything that iterates over the tabs.
 */
enum class SidebarTab(
    val iconActive: ImageVector,
    val iconInactive: ImageVector,
    val route: String,
    @StringRes val labelResId: Int
) {
    /**
     * All seven route strings are distinct lowercase identifiers, and the route is the only string
     * key a tab carries, so a new tab needs a route no other tab uses.
     */
    HOME(Icons.Rounded.Home, Icons.Outlined.Home, "home", R.string.ui_destination_home),
    LIVE_TV(Icons.Rounded.Tv, Icons.Outlined.Tv, "live_tv", R.string.ui_destination_live_tv),
    MOVIES(Icons.Rounded.Movie, Icons.Outlined.Movie, "movies", R.string.ui_destination_movies),
    SHOWS(Icons.Rounded.Theaters, Icons.Outlined.Theaters, "shows", R.string.ui_destination_shows),
    LATEST_ADDED(
        Icons.Rounded.Fireplace,
        Icons.Outlined.Fireplace,
        "latest_added",
        R.string.ui_destination_latest_added
    ),
    MY_IPFLIX(
        Icons.Rounded.Person,
        Icons.Outlined.Person,
        "my_ipflix",
        R.string.ui_destination_my_ipflix
    ),
    /**
     * Search is declared last, so it has the highest ordinal of the seven tabs.
     */
    SEARCH(Icons.Rounded.Search, Icons.Outlined.Search, "search", R.string.ui_destination_search);
}
