package com.m3u.data.repository.media

/**
 * Where the app keeps its pictures and downloads; Hilt binds it to MediaRepositoryImpl.
 */
interface MediaRepository
