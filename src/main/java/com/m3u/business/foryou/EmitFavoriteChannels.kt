/*
 * Emits favorite channels for a positive profile id from the DAO, otherwise whatever
 * favoriteChannelsEmpty emits.
 */
package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any?>.emitFavoriteChannels(
    profileId: Any?,
    model: ShowsViewModel,
) {
    // The cast throws unless profileId is a non-null Number, and fractions truncate, so 2.9
    // becomes 2.
    val pid = (profileId as Number).toInt()
    emitAll(
        if (pid > 0) {
            model.favoriteDao.observeByProfile(pid).favoriteChannelsMap(model)
        } else {
            flow { favoriteChannelsEmpty() }
        }
    )
}
