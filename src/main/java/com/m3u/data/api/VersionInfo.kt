/*
 * Version-check result with two update flags and an update URL; only updateMessage may be omitted.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class VersionInfo(
    val currentVersion: String,
    val latestVersion: String,
    val minimumVersion: String,
    val needsUpdate: Boolean,
    val forceUpdate: Boolean,
    val updateUrl: String,
    val updateMessage: String? = null
)
