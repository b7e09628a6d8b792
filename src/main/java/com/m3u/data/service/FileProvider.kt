package com.m3u.data.service

/**
 * Files the app keeps for itself (bound to FileProviderImpl).
 */
interface FileProvider
