/*
 * Immutable result that pairs the latest movie and series channel lists with the category
 * sections.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel

data class ForyouCategoriesState(
    val latestMovies: List<Channel>,
    val latestSeries: List<Channel>,
    val categories: List<CategorySection>
)
