package com.m3u.data.service

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gives code outside injection, such as static helpers, access to the singleton
 * Messager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface MessagerEntryPoint {
    val messager: Messager
}
