package com.m3u.tv.screens

/**
 * The app's routes, for the root graph and the dashboard's own graph. A route is the entry name
 * followed by one "/{arg}" per argument: [invoke] gives the pattern a destination registers,
 * [withArgs] the concrete route a caller navigates to.
 */
enum class Screens(private val args: List<String>? = null) {
    // Root graph
    Onboarding,
    Dashboard,
    Paywall,
    ForceUpdate,
    Playlist(listOf("url")),
    ChannelDetail(listOf("channelId")),
    SeriesDetail(listOf("seriesChannelId")),
    Channel,

    // Dashboard graph
    Foryou,
    LiveTV,
    Movies,
    Shows,
    LatestAdded,
    MyIpflix,
    MyIpflixCategory(listOf("categoryType")),
    Search,
    CategoryDetail(listOf("playlistUrl", "categoryName", "categoryTag")),
    Profile,
    ProfileSelector;

    operator fun invoke(): String = name + args.orEmpty().joinToString("") { "/{$it}" }

    fun withArgs(vararg args: Any): String = name + args.joinToString("") { "/$it" }
}
