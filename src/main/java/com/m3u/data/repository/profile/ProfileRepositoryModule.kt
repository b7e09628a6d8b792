/*
 * Binds ProfileRepository to ProfileRepositoryImpl as one instance shared across the singleton
 * component, so every injection site sees the same repository.
 */
package com.m3u.data.repository.profile

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface ProfileRepositoryModule {
    @Binds
    @Singleton
    fun bindProfileRepository(repository: ProfileRepositoryImpl): ProfileRepository
}
