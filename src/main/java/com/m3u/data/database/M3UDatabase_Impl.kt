/*
 * Supplies Room with the concrete pieces of M3UDatabase: the open delegate, an invalidation
 * tracker over eighteen tables, table clearing, the provided-converter and auto-migration
 * declarations, and one accessor per DAO. SchemaCallback is returned from createOpenDelegate and
 * drives the schema work. It calls back into initInvalidationTracker with the live connection. The
 * same table-name list appears in both createInvalidationTracker and clearAllTables, and the two
 * copies are identical. Each DAO accessor reads a lazy field whose initializer passes this
 * database to a private companion factory, so a DAO is built only on first use and then shared.
 */
package com.m3u.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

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

import app.database.SchemaCallback

import androidx.sqlite.SQLiteConnection

import com.m3u.data.database.dao.ChannelDao_Impl
import com.m3u.data.database.dao.ContinueWatchingDao_Impl
import com.m3u.data.database.dao.DownloadDao_Impl
import com.m3u.data.database.dao.EpisodeDao_Impl
import com.m3u.data.database.dao.FavoriteDao_Impl
import com.m3u.data.database.dao.FollowedSeriesDao_Impl
import com.m3u.data.database.dao.MovieListDao_Impl
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao_Impl
import com.m3u.data.database.dao.PinnedChannelDao_Impl
import com.m3u.data.database.dao.PlaylistDao_Impl
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao_Impl
import com.m3u.data.database.dao.ProfileChannelDataDao_Impl
import com.m3u.data.database.dao.ProfileDao_Impl
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao_Impl
import com.m3u.data.database.dao.ProgrammeDao_Impl
import com.m3u.data.database.dao.RecentLiveChannelDao_Impl
import com.m3u.data.database.dao.TmdbCacheDao_Impl
import com.m3u.data.database.dao.WatchHistoryDao_Impl

import kotlin.reflect.KClass

/**
 * Each of the eighteen DAOs follows the same pattern: a private Lazy field typed as the DAO
 * interface, a public override that returns its value, and a companion factory that builds the
 * matching implementation class. Adding a DAO means touching all three places, plus the method it
 * overrides in M3UDatabase.
 */
public class M3UDatabase_Impl : M3UDatabase() {
  /**
   * lazy without a mode argument uses synchronized initialization, so concurrent first calls to
   * channelDao() still create only one ChannelDao_Impl. The lambda captures this but runs only on
   * first access, after construction has finished, so the DAO never receives a half-built
   * database.
   */
  private val _channelDao: Lazy<ChannelDao> = lazy { channelDaoFactory(this) }

  private val _playlistDao: Lazy<PlaylistDao> = lazy { playlistDaoFactory(this) }

  private val _episodeDao: Lazy<EpisodeDao> = lazy { episodeDaoFactory(this) }

  private val _programmeDao: Lazy<ProgrammeDao> = lazy { programmeDaoFactory(this) }

  private val _profileDao: Lazy<ProfileDao> = lazy { profileDaoFactory(this) }

  private val _profileCategoryPreferenceDao: Lazy<ProfileCategoryPreferenceDao> =
      lazy { profileCategoryPreferenceDaoFactory(this) }

  private val _profileChannelDataDao: Lazy<ProfileChannelDataDao> =
      lazy { profileChannelDataDaoFactory(this) }

  private val _profileHomeSectionPreferenceDao: Lazy<ProfileHomeSectionPreferenceDao> =
      lazy { profileHomeSectionPreferenceDaoFactory(this) }

  private val _tmdbCacheDao: Lazy<TmdbCacheDao> = lazy { tmdbCacheDaoFactory(this) }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy { favoriteDaoFactory(this) }

  private val _watchHistoryDao: Lazy<WatchHistoryDao> = lazy { watchHistoryDaoFactory(this) }

  private val _pinnedChannelDao: Lazy<PinnedChannelDao> = lazy { pinnedChannelDaoFactory(this) }

  private val _movieListDao: Lazy<MovieListDao> = lazy { movieListDaoFactory(this) }

  private val _downloadDao: Lazy<DownloadDao> = lazy { downloadDaoFactory(this) }

  private val _continueWatchingDao: Lazy<ContinueWatchingDao> = lazy { continueWatchingDaoFactory(this) }

  private val _followedSeriesDao: Lazy<FollowedSeriesDao> = lazy { followedSeriesDaoFactory(this) }

  private val _recentLiveChannelDao: Lazy<RecentLiveChannelDao> =
      lazy { recentLiveChannelDaoFactory(this) }

  private val _pendingPlaylistConfirmationDao: Lazy<PendingPlaylistConfirmationDao> =
      lazy { pendingPlaylistConfirmationDaoFactory(this) }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Room calls this once when opening; SchemaCallback receives this database and handles
    // creating, validating and migrating the schema.
    val _delegate: RoomOpenDelegate = SchemaCallback(this)
    return _delegate
  }

  /**
   * SchemaCallback lives in another package, so it reaches RoomDatabase's protected tracker setup
   * through this.
   */
  public fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty, so no shadow tables and no views are registered and the tracker
    // watches only the base tables named below.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Changes are tracked only for tables named here, so a new entity's table must be added to
    // this list for its reactive queries to see updates. Names such as "streams" are schema table
    // names, not DAO names, so match them against entity table names when editing.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlists", "streams", "programmes", "episodes", "profiles", "profile_category_preferences", "profile_channel_data", "profile_home_section_preferences", "tmdb_cache", "favorites", "watch_history", "pinned_channels", "movie_list", "downloads", "continue_watching_summary", "followed_series", "recent_live_channels", "pending_playlist_confirmations")
  }

  public override fun clearAllTables() {
    // The true argument tells Room the schema uses foreign keys, so it defers foreign key checks
    // while it deletes from every listed table. A parent row can therefore be removed before its
    // children without failing, since all of them are gone by commit. Keep this list identical to
    // the tracker's list in createInvalidationTracker.
    super.performClear(true, "playlists", "streams", "programmes", "episodes", "profiles", "profile_category_preferences", "profile_channel_data", "profile_home_section_preferences", "tmdb_cache", "favorites", "watch_history", "pinned_channels", "movie_list", "downloads", "continue_watching_summary", "followed_series", "recent_live_channels", "pending_playlist_confirmations")
  }

  /**
   * Room reads this map to check that every provided type converter a DAO needs was registered on
   * the builder. Every list here is empty, so no DAO demands a provided converter and the builder
   * needs no addTypeConverter call for them.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf()
    __typeConvertersMap.put(ChannelDao::class, listOf())
    __typeConvertersMap.put(PlaylistDao::class, listOf())
    __typeConvertersMap.put(EpisodeDao::class, listOf())
    __typeConvertersMap.put(ProgrammeDao::class, listOf())
    __typeConvertersMap.put(ProfileDao::class, listOf())
    __typeConvertersMap.put(ProfileCategoryPreferenceDao::class, listOf())
    __typeConvertersMap.put(ProfileChannelDataDao::class, listOf())
    __typeConvertersMap.put(ProfileHomeSectionPreferenceDao::class, listOf())
    __typeConvertersMap.put(TmdbCacheDao::class, listOf())
    __typeConvertersMap.put(FavoriteDao::class, listOf())
    __typeConvertersMap.put(WatchHistoryDao::class, listOf())
    __typeConvertersMap.put(PinnedChannelDao::class, listOf())
    __typeConvertersMap.put(MovieListDao::class, listOf())
    __typeConvertersMap.put(DownloadDao::class, listOf())
    __typeConvertersMap.put(ContinueWatchingDao::class, listOf())
    __typeConvertersMap.put(FollowedSeriesDao::class, listOf())
    __typeConvertersMap.put(RecentLiveChannelDao::class, listOf())
    __typeConvertersMap.put(PendingPlaylistConfirmationDao::class, listOf())
    return __typeConvertersMap
  }

  /**
   * The auto-migration specs have no-argument constructors and each migration builds its own, so
   * the builder needs no spec instances.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is empty, which matches createAutoMigrations never reading its autoMigrationSpecs
    // argument.
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  /**
   * The generated auto-migrations; the steps between them are the manual migrations that
   * DatabaseModule adds on the builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    // Room picks a migration by its start and end versions, not by its position in this list; for
    // example, a database at version 35 reaches 36 through the 35_36 entry.
    autoMigrations.add(M3UDatabase_AutoMigration_3_4_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_4_5_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_5_6_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_6_7_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_8_9_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_9_10_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_11_12_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_12_13_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_13_14_Impl())
    // This one step jumps from 14 straight to 16, so the list has no separate 14 to 15 or 15 to 16
    // auto-migration.
    autoMigrations.add(M3UDatabase_AutoMigration_14_16_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_16_17_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_17_18_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_18_19_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_19_20_Impl())
    // The previous entry ends at 20 and this one starts at 29, so the climb from 20 to 29 is not
    // covered by this list.
    autoMigrations.add(M3UDatabase_AutoMigration_29_30_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_31_32_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_32_33_Impl())
    autoMigrations.add(M3UDatabase_AutoMigration_35_36_Impl())
    return autoMigrations
  }

  /**
   * Every call returns the instance held by the lazy field, so repeated calls and calls from
   * different threads get the same ChannelDao for this database. The same holds for every accessor
   * below.
   */
  public override fun channelDao(): ChannelDao = _channelDao.value

  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  public override fun episodeDao(): EpisodeDao = _episodeDao.value

  public override fun programmeDao(): ProgrammeDao = _programmeDao.value

  public override fun profileDao(): ProfileDao = _profileDao.value

  public override fun profileCategoryPreferenceDao(): ProfileCategoryPreferenceDao =
      _profileCategoryPreferenceDao.value

  public override fun profileChannelDataDao(): ProfileChannelDataDao = _profileChannelDataDao.value

  public override fun profileHomeSectionPreferenceDao(): ProfileHomeSectionPreferenceDao =
      _profileHomeSectionPreferenceDao.value

  public override fun tmdbCacheDao(): TmdbCacheDao = _tmdbCacheDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun watchHistoryDao(): WatchHistoryDao = _watchHistoryDao.value

  public override fun pinnedChannelDao(): PinnedChannelDao = _pinnedChannelDao.value

  public override fun movieListDao(): MovieListDao = _movieListDao.value

  public override fun downloadDao(): DownloadDao = _downloadDao.value

  public override fun continueWatchingDao(): ContinueWatchingDao = _continueWatchingDao.value

  public override fun followedSeriesDao(): FollowedSeriesDao = _followedSeriesDao.value

  public override fun recentLiveChannelDao(): RecentLiveChannelDao = _recentLiveChannelDao.value

  public override fun pendingPlaylistConfirmationDao(): PendingPlaylistConfirmationDao =
      _pendingPlaylistConfirmationDao.value

  /**
   * The factories are private to the companion, so the only path to a DAO implementation is
   * through the lazy fields above. Each factory returns the concrete _Impl type, which the field
   * stores under the interface type.
   */
  private companion object {
    private fun channelDaoFactory(_db: M3UDatabase_Impl): ChannelDao_Impl = ChannelDao_Impl(_db)

    private fun playlistDaoFactory(_db: M3UDatabase_Impl): PlaylistDao_Impl = PlaylistDao_Impl(_db)

    private fun episodeDaoFactory(_db: M3UDatabase_Impl): EpisodeDao_Impl = EpisodeDao_Impl(_db)

    private fun programmeDaoFactory(_db: M3UDatabase_Impl): ProgrammeDao_Impl = ProgrammeDao_Impl(_db)

    private fun profileDaoFactory(_db: M3UDatabase_Impl): ProfileDao_Impl = ProfileDao_Impl(_db)

    private fun profileCategoryPreferenceDaoFactory(_db: M3UDatabase_Impl):
        ProfileCategoryPreferenceDao_Impl = ProfileCategoryPreferenceDao_Impl(_db)

    private fun profileChannelDataDaoFactory(_db: M3UDatabase_Impl): ProfileChannelDataDao_Impl =
        ProfileChannelDataDao_Impl(_db)

    private fun profileHomeSectionPreferenceDaoFactory(_db: M3UDatabase_Impl):
        ProfileHomeSectionPreferenceDao_Impl = ProfileHomeSectionPreferenceDao_Impl(_db)

    private fun tmdbCacheDaoFactory(_db: M3UDatabase_Impl): TmdbCacheDao_Impl = TmdbCacheDao_Impl(_db)

    private fun favoriteDaoFactory(_db: M3UDatabase_Impl): FavoriteDao_Impl = FavoriteDao_Impl(_db)

    private fun watchHistoryDaoFactory(_db: M3UDatabase_Impl): WatchHistoryDao_Impl =
        WatchHistoryDao_Impl(_db)

    private fun pinnedChannelDaoFactory(_db: M3UDatabase_Impl): PinnedChannelDao_Impl =
        PinnedChannelDao_Impl(_db)

    private fun movieListDaoFactory(_db: M3UDatabase_Impl): MovieListDao_Impl = MovieListDao_Impl(_db)

    private fun downloadDaoFactory(_db: M3UDatabase_Impl): DownloadDao_Impl = DownloadDao_Impl(_db)

    private fun continueWatchingDaoFactory(_db: M3UDatabase_Impl):
        ContinueWatchingDao_Impl = ContinueWatchingDao_Impl(_db)

    private fun followedSeriesDaoFactory(_db: M3UDatabase_Impl): FollowedSeriesDao_Impl =
        FollowedSeriesDao_Impl(_db)

    private fun recentLiveChannelDaoFactory(_db: M3UDatabase_Impl): RecentLiveChannelDao_Impl =
        RecentLiveChannelDao_Impl(_db)

    /**
     * Like the others, this factory receives the database whose accessor triggered it, so a DAO
     * implementation is never shared between two database instances.
     */
    private fun pendingPlaylistConfirmationDaoFactory(_db: M3UDatabase_Impl):
        PendingPlaylistConfirmationDao_Impl = PendingPlaylistConfirmationDao_Impl(_db)
  }
}
