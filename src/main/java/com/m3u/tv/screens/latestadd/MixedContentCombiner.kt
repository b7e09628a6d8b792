/*
 * Bundles an index, an optional profile and a category list into one Triple.
 */
package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Profile

class MixedContentCombiner {
    suspend operator fun invoke(index: Int, profile: Profile?, categories: List<String>) = Triple(index, profile, categories)
}
