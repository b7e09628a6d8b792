package app.ui.playlist

/** A row of the year-grouped browse list: a [YearHeader] or a [ChannelCard]. */
sealed class ListItem
