package com.m3u.tv

import app.background.NoOpHandler
import app.publisher.ChannelSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AppModule {

    /**
     * Every injection of ChannelSource gets the same app-wide NoOpHandler instance.
     */
    @Binds
    @Singleton
    fun bindPublisher(provider: NoOpHandler): ChannelSource
}
