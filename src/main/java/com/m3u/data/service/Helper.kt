package com.m3u.data.service

/**
 * What the screens reach through LocalHelper: the activity-wide helper that starts playback.
 */
interface Helper {
    suspend fun play(mediaCommand: MediaCommand)
}
