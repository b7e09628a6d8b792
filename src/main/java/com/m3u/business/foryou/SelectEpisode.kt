package com.m3u.business.foryou

import com.m3u.data.database.model.Channel

// Keeps the series channel; the paired value is ignored.
suspend fun Channel.selectedEpisode(index: Int): Channel = this
