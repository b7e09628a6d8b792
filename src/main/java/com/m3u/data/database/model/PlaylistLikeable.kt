/*
 * Infix helpers that treat two playlists as alike when title, url and source all match, ignoring
 * every other field.
 */
package com.m3u.data.database.model

infix fun Playlist.like(another: Playlist): Boolean =
    title == another.title && url == another.url && source == another.source

infix fun Playlist.unlike(another: Playlist): Boolean =
    !(this like another)

infix fun Playlist.belong(collection: Collection<Playlist>): Boolean =
    collection.any { it like this }

/**
 * True for an empty collection because all holds vacuously; belong returns false there.
 */
infix fun Playlist.notbelong(collection: Collection<Playlist>): Boolean =
    collection.all { it unlike this }

infix fun Collection<Playlist>.hold(element: Playlist): Boolean =
    element belong this

infix fun Collection<Playlist>.nothold(element: Playlist): Boolean =
    element notbelong this
