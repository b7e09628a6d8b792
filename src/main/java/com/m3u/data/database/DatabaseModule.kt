package com.m3u.data.database

import android.content.Context
import androidx.room.Room
import app.database.SQLiteCapabilityProbe
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.ContinueWatchingDao
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.MovieListDao
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao
import com.m3u.data.database.dao.PinnedChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.dao.WatchHistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The one database of the app and its DAOs. The database opens through the schema of
 * SchemaCallback (version 45); older files are brought up by the manual migrations below and the
 * auto-migrations M3UDatabase_Impl returns.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): M3UDatabase =
        Room.databaseBuilder(context, M3UDatabase::class.java, "m3u-database")
            .addMigrations(
                DatabaseMigrations.MIGRATION_1_2,
                DatabaseMigrations.MIGRATION_2_3,
                DatabaseMigrations.MIGRATION_7_8,
                DatabaseMigrations.MIGRATION_10_11,
                DatabaseMigrations.MIGRATION_20_21,
                DatabaseMigrations.MIGRATION_21_22,
                DatabaseMigrations.MIGRATION_22_23,
                DatabaseMigrations.MIGRATION_23_24,
                DatabaseMigrations.MIGRATION_24_25,
                DatabaseMigrations.MIGRATION_25_26,
                DatabaseMigrations.MIGRATION_26_27,
                DatabaseMigrations.MIGRATION_27_28,
                DatabaseMigrations.MIGRATION_28_29,
                DatabaseMigrations.MIGRATION_30_31,
                DatabaseMigrations.MIGRATION_33_34,
                DatabaseMigrations.MIGRATION_34_35
            )
            .addCallback(SQLiteCapabilityProbe.INSTANCE)
            .build()

    @Provides
    @Singleton
    fun provideChannelDao(database: M3UDatabase): ChannelDao = database.channelDao()

    @Provides
    @Singleton
    fun providePlaylistDao(database: M3UDatabase): PlaylistDao = database.playlistDao()

    @Provides
    @Singleton
    fun provideProgrammeDao(database: M3UDatabase): ProgrammeDao = database.programmeDao()

    @Provides
    @Singleton
    fun provideProfileDao(database: M3UDatabase): ProfileDao = database.profileDao()

    @Provides
    @Singleton
    fun provideProfileCategoryPreferenceDao(database: M3UDatabase): ProfileCategoryPreferenceDao =
        database.profileCategoryPreferenceDao()

    @Provides
    @Singleton
    fun provideProfileChannelDataDao(database: M3UDatabase): ProfileChannelDataDao =
        database.profileChannelDataDao()

    @Provides
    @Singleton
    fun provideProfileHomeSectionPreferenceDao(database: M3UDatabase): ProfileHomeSectionPreferenceDao =
        database.profileHomeSectionPreferenceDao()

    @Provides
    @Singleton
    fun provideContinueWatchingDao(database: M3UDatabase): ContinueWatchingDao = database.continueWatchingDao()

    @Provides
    @Singleton
    fun provideFavoriteDao(database: M3UDatabase): FavoriteDao = database.favoriteDao()

    @Provides
    @Singleton
    fun providePendingPlaylistConfirmationDao(database: M3UDatabase): PendingPlaylistConfirmationDao =
        database.pendingPlaylistConfirmationDao()

    @Provides
    @Singleton
    fun provideTmdbCacheDao(database: M3UDatabase): TmdbCacheDao = database.tmdbCacheDao()

    @Provides
    @Singleton
    fun provideWatchHistoryDao(database: M3UDatabase): WatchHistoryDao = database.watchHistoryDao()

    @Provides
    @Singleton
    fun providePinnedChannelDao(database: M3UDatabase): PinnedChannelDao = database.pinnedChannelDao()

    @Provides
    @Singleton
    fun provideMovieListDao(database: M3UDatabase): MovieListDao = database.movieListDao()
}
