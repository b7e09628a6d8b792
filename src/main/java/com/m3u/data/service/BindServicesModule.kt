/*
 * Hilt module that binds the cast, messaging, file and player service interfaces to their internal
 * implementations. Each binding is scoped @Singleton, so the app shares one instance per service
 * for as long as the singleton component lives.
 */
package com.m3u.data.service

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.m3u.data.service.internal.CastServiceImpl
import com.m3u.data.service.internal.FileProviderImpl
import com.m3u.data.service.internal.MessagerImpl
import com.m3u.data.service.internal.PlayerManagerImpl

@Module
@InstallIn(SingletonComponent::class)
interface BindServicesModule {
    /**
     * Code that injects CastService gets the shared CastServiceImpl.
     */
    @Binds
    @Singleton
    fun bindCastService(impl: CastServiceImpl): CastService

    /**
     * Anything injecting Messager receives the MessagerImpl instance, also reachable through
     * MessagerEntryPoint.
     */
    @Binds
    @Singleton
    fun bindMessageManager(service: MessagerImpl): Messager

    @Binds
    @Singleton
    fun bindFileProvider(provider: FileProviderImpl): FileProvider

    /**
     * PlayerManager consumers share a single PlayerManagerImpl.
     */
    @Binds
    @Singleton
    fun bindPlayerManager(impl: PlayerManagerImpl): PlayerManager
}
