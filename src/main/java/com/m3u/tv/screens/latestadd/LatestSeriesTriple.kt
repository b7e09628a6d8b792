package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Profile

/** Bundles the latest-series inputs into one value. */
internal fun latestSeriesTriple(
    counter: Int,
    profile: Profile?,
    categories: List<String>,
) = Triple(counter, profile, categories)
