package app.ui.playlist

// Header row showing a year
data class YearHeader(val year: String) : ListItem()
