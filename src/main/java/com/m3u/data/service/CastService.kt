package com.m3u.data.service

import kotlinx.coroutines.flow.StateFlow

/**
 * Casting the playing channel to a Google Cast receiver.
 */
interface CastService {
    /**
     * Names of the cast devices found; empty when there is none.
     */
    val devices: StateFlow<List<String>>
}
