/*
 * Forwards every value from foryouCategoriesBody, built lazily inside a new flow, to this
 * collector; the cast throws unless input is a ForyouCategoriesInput.
 */
package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any?>.emitForyouCategories(
    input: Any?,
    model: ShowsViewModel,
) {
    emitAll(
        flow {
            foryouCategoriesBody(input as ForyouCategoriesInput, model)
                .collect { emit(it) }
        }
    )
}
