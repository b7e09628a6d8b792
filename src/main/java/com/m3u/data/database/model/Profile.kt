package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.content.AgeGroup

/**
 * Profile data model for the app
 */
@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val type: AgeGroup,
    val avatarId: Int,
    val createdAt: Long = System.currentTimeMillis(),
    val lastUsed: Long = System.currentTimeMillis(),
    val pin: String? = null,
    val requirePinForAdult: Boolean = false,

    val preferredAudioLanguage: String? = null,
    val preferredSubtitleLanguage: String? = null,
    val preferDubbedOverSubbed: Boolean = true,
    val filterAdultContent: Boolean = true,
    val subtitleSize: Int = 22,
    val liveTvPreview: Boolean = true
)
