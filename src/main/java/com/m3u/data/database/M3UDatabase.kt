/*
 * Declares the app's Room database: the entity classes that become its tables, its schema version,
 * the steps Room may migrate between automatically, and one abstract getter per DAO. Room
 * generates the implementing subclass, so the class is instantiated through a Room database
 * builder rather than directly, and that generated code fills in each DAO getter. Converters is
 * registered for the whole database.
 */
package com.m3u.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.ContinueWatchingDao
import com.m3u.data.database.dao.DownloadDao
import com.m3u.data.database.dao.EpisodeDao
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.FollowedSeriesDao
import com.m3u.data.database.dao.MovieListDao
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao
import com.m3u.data.database.dao.PinnedChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.dao.RecentLiveChannelDao
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.dao.WatchHistoryDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.database.model.Download
import com.m3u.data.database.model.Episode
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.FollowedSeries
import com.m3u.data.database.model.MovieList
import com.m3u.data.database.model.PendingPlaylistConfirmation
import com.m3u.data.database.model.PinnedChannel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileCategoryPreference
import com.m3u.data.database.model.ProfileChannelData
import com.m3u.data.database.model.ProfileHomeSectionPreference
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.RecentLiveChannel
import com.m3u.data.database.model.TmdbCache
import com.m3u.data.database.model.WatchHistory

/**
 * Each of the eighteen listed classes becomes a table, so any change to one alters the schema and
 * needs a version above 45 with a migration path from 45. Room chains migrations to reach 45, and
 * the auto migrations here need exported schema files for both ends; 14 to 16 spans two versions
 * in one step. Steps not listed, such as 7 to 8, 20 to 29 and 36 to 45, must come from Migration
 * objects given to the builder. Without them, opening a database at those versions fails unless
 * destructive fallback is enabled. Specs supply what Room cannot infer, such as renames or
 * deletions.
 */
@Database(
    entities = [
        Playlist::class,
        Channel::class,
        Programme::class,
        Episode::class,
        Profile::class,
        ProfileCategoryPreference::class,
        ProfileChannelData::class,
        ProfileHomeSectionPreference::class,
        TmdbCache::class,
        Favorite::class,
        WatchHistory::class,
        PinnedChannel::class,
        MovieList::class,
        Download::class,
        ContinueWatchingSummary::class,
        FollowedSeries::class,
        RecentLiveChannel::class,
        PendingPlaylistConfirmation::class
    ],
    version = 45,
    autoMigrations = [
        AutoMigration(from = 3, to = 4, spec = DatabaseMigrations.AutoMigration3To4::class),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 8, to = 9, spec = DatabaseMigrations.AutoMigration8To9::class),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 16, spec = DatabaseMigrations.AutoMigrate14To16::class),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 17, to = 18),
        AutoMigration(from = 18, to = 19, spec = DatabaseMigrations.AutoMigrate18To19::class),
        AutoMigration(from = 19, to = 20, spec = DatabaseMigrations.AutoMigrate19To20::class),
        AutoMigration(from = 29, to = 30),
        AutoMigration(from = 31, to = 32),
        AutoMigration(from = 32, to = 33),
        AutoMigration(from = 35, to = 36)
    ]
)
/**
 * Registering Converters at database level makes its conversions available to every entity and DAO
 * here.
 */
@TypeConverters(Converters::class)
abstract class M3UDatabase : RoomDatabase() {
    // Each of the eighteen getters is implemented by Room's generated subclass and returns a DAO
    // that works on this database.
    abstract fun channelDao(): ChannelDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun continueWatchingDao(): ContinueWatchingDao
    abstract fun movieListDao(): MovieListDao
    abstract fun profileDao(): ProfileDao
    abstract fun pendingPlaylistConfirmationDao(): PendingPlaylistConfirmationDao
    abstract fun programmeDao(): ProgrammeDao
    abstract fun downloadDao(): DownloadDao
    abstract fun watchHistoryDao(): WatchHistoryDao
    abstract fun tmdbCacheDao(): TmdbCacheDao
    abstract fun followedSeriesDao(): FollowedSeriesDao
    abstract fun episodeDao(): EpisodeDao
    abstract fun pinnedChannelDao(): PinnedChannelDao
    abstract fun profileCategoryPreferenceDao(): ProfileCategoryPreferenceDao
    abstract fun profileHomeSectionPreferenceDao(): ProfileHomeSectionPreferenceDao
    abstract fun recentLiveChannelDao(): RecentLiveChannelDao
    abstract fun profileChannelDataDao(): ProfileChannelDataDao
}
