package com.m3u.tv

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app-wide image loader. Both caches are built lazily, on the loader's first request.
 */
@Module
@InstallIn(SingletonComponent::class)
object ImageLoaderModule {
    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .memoryCache { createMemoryCache(context) }
            .diskCache { createDiskCache(context) }
            .build()

    fun createMemoryCache(context: Context): MemoryCache = MemoryCache.Builder(context).build()

    fun createDiskCache(context: Context): DiskCache = DiskCache.Builder()
        .directory(context.cacheDir.resolve("image_cache"))
        .build()
}
