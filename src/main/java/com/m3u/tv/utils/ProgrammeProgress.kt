package com.m3u.tv.utils

import com.m3u.data.database.model.Programme

/**
 * The share of the programme that has run by now, from 0 (not started) to 1 (ended).
 */
val Programme.progress: Float
    get() {
        if (end <= start) return 0f
        return ((System.currentTimeMillis() - start).toFloat() / (end - start)).coerceIn(0f, 1f)
    }
