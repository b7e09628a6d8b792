/*
 * The states a download can be in.
 */
package com.m3u.data.database.model

enum class DownloadStatus {
    DOWNLOADING,
    COMPLETED,
    PAUSED,
    FAILED
}
