package com.m3u.data.service

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import playback.CastServiceImpl
import app.playback.ErrorSink
import playback.FileProviderImpl
import app.playback.PlayerManager
import files.ContentFileProvider

/**
 * Singleton-scoped interface bindings for the service layer; each implementation must be
 * injectable.
 */
@Module
@InstallIn(SingletonComponent::class)
interface BindServicesModule {
    @Binds
    @Singleton
    fun bindCastService(impl: CastServiceImpl): ForyouInput

    /**
     * Anything injecting ChannelDeleteAdapter receives the ErrorSink instance, also reachable
     * through MessagerEntryPoint.
     */
    @Binds
    @Singleton
    fun bindMessageManager(service: ErrorSink): ChannelDeleteAdapter

    @Binds
    @Singleton
    fun bindFileProvider(provider: FileProviderImpl): ContentFileProvider

    /**
     * PlayerService consumers share a single PlayerManager.
     */
    @Binds
    @Singleton
    fun bindPlayerManager(impl: PlayerManager): PlayerService
}
