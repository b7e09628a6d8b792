package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.Converters
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.PlaylistWithChannels
import com.m3u.data.database.model.PlaylistWithStats
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [PlaylistDao] over `playlists`. The category and EPG lists are stored as
 * JSON arrays and the source by its value, through [Converters].
 */
public class PlaylistDao_Impl(
  __db: RoomDatabase,
) : PlaylistDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfPlaylist: EntityInsertAdapter<Playlist> = object :
      EntityInsertAdapter<Playlist>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `playlists` (`title`,`url`,`pinned_groups`,`hidden_groups`,`adult_categories`,`source`,`user_agent`,`epg_urls`,`auto_refresh_programmes`,`is_deleted`,`auto_refresh_interval`,`last_refreshed`,`cached_channel_count`,`cached_movie_count`,`cached_series_count`,`prev_channel_count`,`prev_movie_count`,`prev_series_count`,`stats_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Playlist) {
      statement.bindText(1, entity.title)
      statement.bindText(2, entity.url)
      statement.bindText(3, Converters.fromStringList(entity.pinnedCategories))
      statement.bindText(4, Converters.fromStringList(entity.hiddenCategories))
      statement.bindText(5, Converters.fromStringList(entity.adultCategories))
      statement.bindText(6, Converters.fromDataSource(entity.source))
      val _tmpUserAgent: String? = entity.userAgent
      if (_tmpUserAgent == null) statement.bindNull(7) else statement.bindText(7, _tmpUserAgent)
      statement.bindText(8, Converters.fromStringList(entity.epgUrls))
      statement.bindLong(9, if (entity.autoRefreshProgrammes) 1L else 0L)
      statement.bindLong(10, if (entity.isDeleted) 1L else 0L)
      statement.bindText(11, entity.autoRefreshInterval)
      statement.bindLong(12, entity.lastRefreshed)
      statement.bindLong(13, entity.cachedChannelCount.toLong())
      statement.bindLong(14, entity.cachedMovieCount.toLong())
      statement.bindLong(15, entity.cachedSeriesCount.toLong())
      statement.bindLong(16, entity.prevChannelCount.toLong())
      statement.bindLong(17, entity.prevMovieCount.toLong())
      statement.bindLong(18, entity.prevSeriesCount.toLong())
      statement.bindLong(19, entity.statsUpdatedAt)
    }
  }

  private val __deleteAdapterOfPlaylist: EntityDeleteOrUpdateAdapter<Playlist> = object :
      EntityDeleteOrUpdateAdapter<Playlist>() {
    protected override fun createQuery(): String = "DELETE FROM `playlists` WHERE `url` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Playlist) {
      statement.bindText(1, entity.url)
    }
  }

  public override suspend fun insertOrReplace(playlist: Playlist): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlaylist.insertAndReturnId(_connection, playlist)
  }

  public override suspend fun insertOrReplaceAll(vararg playlists: Playlist): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlaylist.insert(_connection, playlists)
  }

  public override suspend fun delete(vararg playlists: Playlist): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPlaylist.handleMultiple(_connection, playlists)
    Unit
  }

  public override suspend fun deleteByUrl(url: String): Unit =
      __write("DELETE FROM playlists WHERE url = ?") { it.bindText(1, url) }

  /**
   * A soft delete: the row stays with is_deleted = 1 and drops out of the list readers.
   */
  public override suspend fun markDeletedByUrl(url: String): Unit =
      __write("UPDATE playlists SET is_deleted = 1 WHERE url = ?") { it.bindText(1, url) }

  public override suspend fun get(url: String): Playlist? = performSuspending(__db, true, false) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE url = ?") { it.bindText(1, url) }.firstOrNull()
  }

  public override fun observeByUrl(url: String): Flow<Playlist?> =
      createFlow(__db, false, arrayOf("playlists")) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE url = ? ORDER BY title") { it.bindText(1, url) }.firstOrNull()
  }

  /**
   * The playlist with every stream whose playlist_url is its url, read in one transaction.
   */
  public override suspend fun getWithChannels(url: String): PlaylistWithChannels? =
      performSuspending(__db, true, true) { _connection ->
    val _playlist: Playlist = __queryPlaylists(_connection, "SELECT * FROM playlists WHERE url = ? ORDER BY title") {
      it.bindText(1, url)
    }.firstOrNull() ?: return@performSuspending null
    PlaylistWithChannels(_playlist, __queryChannels(_connection, _playlist.url))
  }

  public override suspend fun getAll(): List<Playlist> = performSuspending(__db, true, false) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title") { }
  }

  public override fun observeAll(): Flow<List<Playlist>> = createFlow(__db, false, arrayOf("playlists")) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title") { }
  }

  public override suspend fun getAllAutoRefresh(): List<Playlist> = performSuspending(__db, true, false) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE auto_refresh_programmes = 1 AND is_deleted = 0 ORDER BY title") { }
  }

  public override suspend fun getByAutoRefreshInterval(interval: String): List<Playlist> =
      performSuspending(__db, true, false) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE auto_refresh_interval = ? AND is_deleted = 0 ORDER BY title") {
      it.bindText(1, interval)
    }
  }

  public override fun observeAllEpgs(): Flow<List<Playlist>> = createFlow(__db, false, arrayOf("playlists")) { _connection ->
    __queryPlaylists(_connection, "SELECT * FROM playlists WHERE source = \"epg\" AND is_deleted = 0 ORDER BY title") { }
  }

  public override fun observeByUrlWithStats(url: String): Flow<PlaylistWithStats?> {
    val _sql: String = "\n        SELECT playlists.*,\n            SUM(CASE\n                WHEN streams.url NOT LIKE '%/movie/%' AND streams.url NOT LIKE '%/series/%'\n                THEN 1 ELSE 0\n            END) AS channel_count,\n            SUM(CASE\n                WHEN streams.url LIKE '%/movie/%'\n                THEN 1 ELSE 0\n            END) AS movie_count,\n            SUM(CASE\n                WHEN streams.url LIKE '%/series/%'\n                THEN 1 ELSE 0\n            END) AS series_count\n        FROM playlists\n        LEFT JOIN streams ON playlists.url = streams.playlist_url AND streams.hidden = 0\n        WHERE playlists.url = ?\n        GROUP BY playlists.url\n        "
    return createFlow(__db, false, arrayOf("playlists", "streams")) { _connection ->
      __queryWithStats(_connection, _sql) { it.bindText(1, url) }.firstOrNull()
    }
  }

  public override fun observeAllWithStats(): Flow<List<PlaylistWithStats>> {
    val _sql: String = "\n        SELECT playlists.*,\n            cached_channel_count AS channel_count,\n            cached_movie_count AS movie_count,\n            cached_series_count AS series_count\n        FROM playlists\n        WHERE source != \"epg\" AND is_deleted = 0\n        ORDER BY playlists.title\n        "
    return createFlow(__db, false, arrayOf("playlists")) { _connection ->
      __queryWithStats(_connection, _sql) { }
    }
  }

  /**
   * SQLite reads every right-hand side from the row before the update, so prev_* receive the old
   * cached counts.
   */
  public override suspend fun updateStats(
    url: String,
    channelCount: Int,
    movieCount: Int,
    seriesCount: Int,
    updatedAt: Long,
  ): Unit = __write("\n        UPDATE playlists SET\n            prev_channel_count = cached_channel_count,\n            prev_movie_count = cached_movie_count,\n            prev_series_count = cached_series_count,\n            cached_channel_count = ?,\n            cached_movie_count = ?,\n            cached_series_count = ?,\n            stats_updated_at = ?\n        WHERE url = ?\n        ") {
    it.bindLong(1, channelCount.toLong())
    it.bindLong(2, movieCount.toLong())
    it.bindLong(3, seriesCount.toLong())
    it.bindLong(4, updatedAt)
    it.bindText(5, url)
  }

  public override suspend fun updateLastRefreshed(url: String, timestamp: Long): Unit =
      __write("UPDATE playlists SET last_refreshed = ? WHERE url = ?") {
    it.bindLong(1, timestamp)
    it.bindText(2, url)
  }

  public override suspend fun hideOrUnhideCategory(url: String, category: String): Unit = performInTransactionSuspending(__db) {
    super.hideOrUnhideCategory(url, category)
  }

  public override suspend fun updatePinnedCategories(url: String, updater: (List<String>) -> List<String>): Unit =
      performInTransactionSuspending(__db) {
    super.updatePinnedCategories(url, updater)
  }

  public override suspend fun updateEpgUrls(url: String, updater: (List<String>) -> List<String>): Unit =
      performInTransactionSuspending(__db) {
    super.updateEpgUrls(url, updater)
  }

  public override suspend fun updateUrl(oldUrl: String, newUrl: String): Unit = performInTransactionSuspending(__db) {
    super.updateUrl(oldUrl, newUrl)
  }

  public override suspend fun updateUserAgent(url: String, userAgent: String?): Unit = performInTransactionSuspending(__db) {
    super.updateUserAgent(url, userAgent)
  }

  public override suspend fun addEpgUrlToAllPlaylists(epgUrl: String): Unit = performInTransactionSuspending(__db) {
    super.addEpgUrlToAllPlaylists(epgUrl)
  }

  public override suspend fun removeEpgUrlForAllPlaylists(epgUrl: String): Unit = performInTransactionSuspending(__db) {
    super.removeEpgUrlForAllPlaylists(epgUrl)
  }

  private suspend fun __write(_sql: String, bind: (SQLiteStatement) -> Unit): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      _stmt.step()
      Unit
    } finally {
      _stmt.close()
    }
  }

  private fun __queryPlaylists(
    _connection: SQLiteConnection,
    _sql: String,
    bind: (SQLiteStatement) -> Unit,
  ): List<Playlist> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      val _result: MutableList<Playlist> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readPlaylist(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __queryWithStats(
    _connection: SQLiteConnection,
    _sql: String,
    bind: (SQLiteStatement) -> Unit,
  ): List<PlaylistWithStats> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      val _columnIndexOfChannelCount: Int = getColumnIndexOrThrow(_stmt, "channel_count")
      val _columnIndexOfMovieCount: Int = getColumnIndexOrThrow(_stmt, "movie_count")
      val _columnIndexOfSeriesCount: Int = getColumnIndexOrThrow(_stmt, "series_count")
      val _result: MutableList<PlaylistWithStats> = mutableListOf()
      while (_stmt.step()) {
        _result.add(
          PlaylistWithStats(
            __readPlaylist(_stmt),
            _stmt.getLong(_columnIndexOfChannelCount).toInt(),
            _stmt.getLong(_columnIndexOfMovieCount).toInt(),
            _stmt.getLong(_columnIndexOfSeriesCount).toInt(),
          )
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __queryChannels(_connection: SQLiteConnection, playlistUrl: String): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `streams` WHERE `playlist_url` = ?")
    try {
      _stmt.bindText(1, playlistUrl)
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readChannel(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __readPlaylist(_stmt: SQLiteStatement): Playlist {
    val _userAgent: Int = getColumnIndexOrThrow(_stmt, "user_agent")
    return Playlist(
      title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
      url = _stmt.getText(getColumnIndexOrThrow(_stmt, "url")),
      pinnedCategories = Converters.toStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "pinned_groups"))),
      hiddenCategories = Converters.toStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "hidden_groups"))),
      adultCategories = Converters.toStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "adult_categories"))),
      source = Converters.toDataSource(_stmt.getText(getColumnIndexOrThrow(_stmt, "source"))),
      userAgent = if (_stmt.isNull(_userAgent)) null else _stmt.getText(_userAgent),
      epgUrls = Converters.toStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "epg_urls"))),
      autoRefreshProgrammes = _stmt.getLong(getColumnIndexOrThrow(_stmt, "auto_refresh_programmes")).toInt() != 0,
      isDeleted = _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_deleted")).toInt() != 0,
      autoRefreshInterval = _stmt.getText(getColumnIndexOrThrow(_stmt, "auto_refresh_interval")),
      lastRefreshed = _stmt.getLong(getColumnIndexOrThrow(_stmt, "last_refreshed")),
      cachedChannelCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "cached_channel_count")).toInt(),
      cachedMovieCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "cached_movie_count")).toInt(),
      cachedSeriesCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "cached_series_count")).toInt(),
      prevChannelCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "prev_channel_count")).toInt(),
      prevMovieCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "prev_movie_count")).toInt(),
      prevSeriesCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "prev_series_count")).toInt(),
      statsUpdatedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "stats_updated_at")),
    )
  }

  private fun __readChannel(_stmt: SQLiteStatement): Channel {
    val _cover: Int = getColumnIndexOrThrow(_stmt, "cover")
    val _licenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
    val _licenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
    val _relationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
    val _seriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
    val _titleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
    val _xtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
    val _xtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
    val _xtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
    return Channel(
      url = _stmt.getText(getColumnIndexOrThrow(_stmt, "url")),
      category = _stmt.getText(getColumnIndexOrThrow(_stmt, "group")),
      title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
      cover = if (_stmt.isNull(_cover)) null else _stmt.getText(_cover),
      playlistUrl = _stmt.getText(getColumnIndexOrThrow(_stmt, "playlist_url")),
      licenseType = if (_stmt.isNull(_licenseType)) null else _stmt.getText(_licenseType),
      licenseKey = if (_stmt.isNull(_licenseKey)) null else _stmt.getText(_licenseKey),
      id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
      favourite = _stmt.getLong(getColumnIndexOrThrow(_stmt, "favourite")).toInt() != 0,
      hidden = _stmt.getLong(getColumnIndexOrThrow(_stmt, "hidden")).toInt() != 0,
      seen = _stmt.getLong(getColumnIndexOrThrow(_stmt, "seen")),
      relationId = if (_stmt.isNull(_relationId)) null else _stmt.getText(_relationId),
      contentType = _stmt.getText(getColumnIndexOrThrow(_stmt, "content_type")),
      seriesKey = if (_stmt.isNull(_seriesKey)) null else _stmt.getText(_seriesKey),
      titleNorm = if (_stmt.isNull(_titleNorm)) null else _stmt.getText(_titleNorm),
      xtreamRating = if (_stmt.isNull(_xtreamRating)) null else _stmt.getDouble(_xtreamRating).toFloat(),
      xtreamYear = if (_stmt.isNull(_xtreamYear)) null else _stmt.getLong(_xtreamYear).toInt(),
      xtreamBackdrop = if (_stmt.isNull(_xtreamBackdrop)) null else _stmt.getText(_xtreamBackdrop),
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)
  }
}
