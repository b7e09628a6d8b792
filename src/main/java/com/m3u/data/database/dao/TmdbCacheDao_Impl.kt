package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.TmdbCache
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [TmdbCacheDao] over `tmdb_cache`, one entry per channel (unique index on
 * channel_id), so inserting for a channel again replaces its entry.
 */
public class TmdbCacheDao_Impl(
  __db: RoomDatabase,
) : TmdbCacheDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfTmdbCache: EntityInsertAdapter<TmdbCache> = object :
      EntityInsertAdapter<TmdbCache>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tmdb_cache` (`id`,`channel_id`,`tmdb_id`,`content_type`,`response_json`,`poster_url`,`backdrop_url`,`vote_average`,`year`,`genres`,`overview`,`last_updated`,`fetch_priority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TmdbCache) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.channelId.toLong())
      statement.bindLong(3, entity.tmdbId.toLong())
      statement.bindText(4, entity.contentType)
      statement.bindText(5, entity.responseJson)
      val _tmpPosterUrl: String? = entity.posterUrl
      if (_tmpPosterUrl == null) statement.bindNull(6) else statement.bindText(6, _tmpPosterUrl)
      val _tmpBackdropUrl: String? = entity.backdropUrl
      if (_tmpBackdropUrl == null) statement.bindNull(7) else statement.bindText(7, _tmpBackdropUrl)
      statement.bindDouble(8, entity.voteAverage.toDouble())
      val _tmpYear: Int? = entity.year
      if (_tmpYear == null) statement.bindNull(9) else statement.bindLong(9, _tmpYear.toLong())
      statement.bindText(10, entity.genres)
      val _tmpOverview: String? = entity.overview
      if (_tmpOverview == null) statement.bindNull(11) else statement.bindText(11, _tmpOverview)
      statement.bindLong(12, entity.lastUpdated)
      statement.bindLong(13, entity.fetchPriority.toLong())
    }
  }

  public override suspend fun insertOrReplace(cache: TmdbCache): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTmdbCache.insertAndReturnId(_connection, cache)
  }

  public override suspend fun insertOrReplaceAll(caches: Array<TmdbCache>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTmdbCache.insert(_connection, caches)
  }

  public override suspend fun getByChannelId(channelId: Int): TmdbCache? = performSuspending(__db, true, false) { _connection ->
    __queryByChannelId(_connection, channelId)
  }

  public override suspend fun getByChannelIds(channelIds: List<Int>): List<TmdbCache> = performSuspending(__db, true, false) { _connection ->
    __queryByChannelIds(_connection, channelIds)
  }

  /**
   * The entry of the first channel whose relation_id matches.
   */
  public override suspend fun getByRelationId(relationId: String): TmdbCache? {
    val _sql: String = "\n        SELECT tc.* FROM tmdb_cache tc\n        INNER JOIN streams s ON tc.channel_id = s.id\n        WHERE s.relation_id = ?\n        LIMIT 1\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, relationId)
        if (_stmt.step()) __readTmdbCache(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByChannelId(channelId: Int) {
    val _sql: String = "DELETE FROM tmdb_cache WHERE channel_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, channelId.toLong())
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of entries deleted.
   */
  public override suspend fun deleteExpired(expiryTime: Long): Int {
    val _sql: String = "DELETE FROM tmdb_cache WHERE last_updated < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, expiryTime)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByChannelId(channelId: Int): Flow<TmdbCache?> =
      createFlow(__db, false, arrayOf("tmdb_cache")) { _connection ->
    __queryByChannelId(_connection, channelId)
  }

  public override fun observeByChannelIds(channelIds: List<Int>): Flow<List<TmdbCache>> =
      createFlow(__db, false, arrayOf("tmdb_cache")) { _connection ->
    __queryByChannelIds(_connection, channelIds)
  }

  public override suspend fun getCacheCount(): Int = __count("SELECT COUNT(*) FROM tmdb_cache", null)

  public override suspend fun getCachedCountSince(since: Long): Int =
      __count("SELECT COUNT(*) FROM tmdb_cache WHERE last_updated >= ?", since)

  /**
   * Entries last updated before [expiryTime], oldest first.
   */
  public override suspend fun getExpiredCaches(expiryTime: Long, limit: Int): List<TmdbCache> {
    val _sql: String = "\n        SELECT * FROM tmdb_cache\n        WHERE last_updated < ?\n        ORDER BY last_updated ASC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, expiryTime)
        _stmt.bindLong(2, limit.toLong())
        val _result: MutableList<TmdbCache> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readTmdbCache(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTopRatedContent(limit: Int): List<TmdbCache> {
    val _sql: String = "\n        SELECT * FROM tmdb_cache\n        WHERE vote_average > 0\n        ORDER BY vote_average DESC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, limit.toLong())
        val _result: MutableList<TmdbCache> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readTmdbCache(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private suspend fun __count(_sql: String, argument: Long?): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      if (argument != null) _stmt.bindLong(1, argument)
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  private fun __queryByChannelId(_connection: SQLiteConnection, channelId: Int): TmdbCache? {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM tmdb_cache WHERE channel_id = ?")
    try {
      _stmt.bindLong(1, channelId.toLong())
      return if (_stmt.step()) __readTmdbCache(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  private fun __queryByChannelIds(_connection: SQLiteConnection, channelIds: List<Int>): List<TmdbCache> {
    val _sql: String = buildString {
      append("SELECT * FROM tmdb_cache WHERE channel_id IN (")
      appendPlaceholders(this, channelIds.size)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: Int in channelIds) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      val _result: MutableList<TmdbCache> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readTmdbCache(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __readTmdbCache(_stmt: SQLiteStatement): TmdbCache {
    val _posterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
    val _backdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
    val _year: Int = getColumnIndexOrThrow(_stmt, "year")
    val _overview: Int = getColumnIndexOrThrow(_stmt, "overview")
    return TmdbCache(
      id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
      channelId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "channel_id")).toInt(),
      tmdbId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "tmdb_id")).toInt(),
      contentType = _stmt.getText(getColumnIndexOrThrow(_stmt, "content_type")),
      responseJson = _stmt.getText(getColumnIndexOrThrow(_stmt, "response_json")),
      posterUrl = if (_stmt.isNull(_posterUrl)) null else _stmt.getText(_posterUrl),
      backdropUrl = if (_stmt.isNull(_backdropUrl)) null else _stmt.getText(_backdropUrl),
      voteAverage = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "vote_average")).toFloat(),
      year = if (_stmt.isNull(_year)) null else _stmt.getLong(_year).toInt(),
      genres = _stmt.getText(getColumnIndexOrThrow(_stmt, "genres")),
      overview = if (_stmt.isNull(_overview)) null else _stmt.getText(_overview),
      lastUpdated = _stmt.getLong(getColumnIndexOrThrow(_stmt, "last_updated")),
      fetchPriority = _stmt.getLong(getColumnIndexOrThrow(_stmt, "fetch_priority")).toInt(),
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
