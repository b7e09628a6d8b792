/*
 * Two profile kinds to choose from: KID and ADULT.
 */
package com.m3u.data.database.model

enum class ProfileType {
    KID, ADULT
}
