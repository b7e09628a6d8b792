package com.m3u.data.database

import androidx.room.RoomDatabase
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

/**
 * Room generates each DAO accessor. Callers get DAOs only through these methods, and a new
 * accessor's entities must be registered with the database.
 */
abstract class M3UDatabase : RoomDatabase() {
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
