package app.ui.playlist

import com.m3u.data.database.model.Channel

// Card item for a single channel
data class ChannelCard(val channel: Channel) : ListItem()
