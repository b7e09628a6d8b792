/*
 * Room entity storing one programme listing per channel and time slot, along with the guide URL it
 * came from.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.Index

/**
 * Channel plus start time is the primary key, so one channel cannot hold two programmes that start
 * at the same moment.
 */
@Entity(
    tableName = "programmes",
    indices = [
        Index(value = ["channelId", "start"]),
        Index(value = ["epgUrl", "start", "end"]),
        Index(value = ["channelId", "end"])
    ],
    primaryKeys = ["channelId", "start"]
)
data class Programme(
    val channelId: String,
    val epgUrl: String,
    val start: Long,
    val end: Long,
    val title: String,
    val description: String,
    val icon: String? = null,
    val categories: List<String>,
    val id: Int = 0
)
