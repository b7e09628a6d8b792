package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Error part of [ApiResponse]; both fields are required.
 */
@Serializable
data class ApiError(
    val code: String,
    val message: String
)
