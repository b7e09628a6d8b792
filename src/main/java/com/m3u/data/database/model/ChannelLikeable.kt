/*
 * Defines channel equivalence by seven content fields and builds membership tests on it. Fields
 * such as contentType and relationId are ignored, so channels differing only there still match.
 */
package com.m3u.data.database.model

infix fun Channel.like(another: Channel): Boolean {
    return this.url == another.url
        && this.category == another.category
        && this.title == another.title
        && this.cover == another.cover
        && this.playlistUrl == another.playlistUrl
        && this.licenseType == another.licenseType
        && this.licenseKey == another.licenseKey
}

infix fun Channel.unlike(another: Channel): Boolean = !like(another)

infix fun Channel.belong(collection: Collection<Channel>): Boolean {
    // An empty collection gives false, which any would also return.
    return if (collection.isEmpty()) false else collection.any { it like this }
}

infix fun Channel.notbelong(collection: Collection<Channel>): Boolean {
    // An empty collection gives true, so notbelong is always the exact negation of belong.
    return if (collection.isEmpty()) true else collection.all { it unlike this }
}

infix fun Collection<Channel>.hold(element: Channel): Boolean = element belong this

infix fun Collection<Channel>.nothold(element: Channel): Boolean = element notbelong this
