package com.m3u.core.util

/**
 * Orders category sections by the category sort preference: 0 (the default), 2 and 3 keep the
 * order given (newest first, as the repositories return them); any other value sorts by [name],
 * ignoring case.
 */
fun <T> sortCategories(categories: List<T>, sortPreference: Int, name: (T) -> String): List<T> =
    when (sortPreference) {
        0, 2, 3 -> categories
        else -> categories.sortedBy { name(it).lowercase() }
    }
