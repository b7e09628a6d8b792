package com.m3u.tv

import com.m3u.core.architecture.Publisher
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AppModule {

    /**
     * Every injection of Publisher gets the same app-wide AppPublisher instance.
     */
    @Binds
    @Singleton
    fun bindPublisher(provider: AppPublisher): Publisher
}
