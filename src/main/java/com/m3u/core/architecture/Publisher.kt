package com.m3u.core.architecture

/**
 * What the app says about itself to the servers it talks to: its id and version, e.g. in the
 * user agent of the player's requests.
 */
interface Publisher {
    val applicationId: String
    val versionName: String
    val versionCode: Int
}
