/*
 * Generic response envelope where data and error may each be absent.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: Boolean,
    val data: T? = null,
    val error: ApiError? = null
)
