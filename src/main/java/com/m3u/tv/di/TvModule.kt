/*
 * Supplies one TvPreferences instance to the singleton Hilt component. The block runs with the
 * application context as its receiver, so `dataStore` resolves against that context. It calls
 * `a()` fourteen times on that store and then returns the newly built preferences object.
 */
package com.m3u.tv.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import preferences.TvPreferences
import preferences.dataStore

@Module
@InstallIn(SingletonComponent::class)
object TvModule {
    @Provides
    @Singleton
    fun provideTvPreferences(
        @ApplicationContext context: Context
    ): TvPreferences = with(context) {
        val tvPreferences = TvPreferences()
        val store = dataStore
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        store.a()
        tvPreferences
    }
}
