package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

@Suppress(
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "UnusedImport",
)
/**
 * Every public query runs on a read-only connection and maps rows into Channel through the same
 * column-by-column pattern.
 */
public class ChannelDao_Impl(
    private val __db: RoomDatabase,
) : ChannelDao {
  public override suspend fun searchChannelsByPlaylistPrefixFallback(
    prefix: String,
    playlistUrl: String,
    limit: Int,
  ): List<Channel> {
        // The prefix is lowercased here but title_norm is compared as stored, so matching relies
        // on title_norm already holding lowercase text. Any % or _ inside the prefix still act as
        // LIKE wildcards, because only a trailing % is appended. An empty prefix matches every
        // visible row of the playlist that has a non-NULL title_norm.
        val _sql: String = "\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        AND playlist_url = ?\n        ORDER BY title ASC\n        LIMIT ?\n    "
        // The two flags open a read-only connection with no transaction around it. The query and
        // the row mapping both run inside this block, so the connection is only used while the
        // block executes.
        return performSuspending(__db, true, false) { _connection ->
            searchChannelsByPlaylistPrefixFallbackQuery(_sql, prefix, playlistUrl, limit, _connection)
        }
  }

  public override suspend fun searchCategoriesPrefixFallback(prefix: String): List<String> {
        // DISTINCT works on `group` values, while the filter works on titles. The result is the
        // set of categories that contain at least one visible row whose title_norm starts with the
        // prefix. The fixed LIMIT 50 has no ORDER BY, so which 50 categories come back is not
        // defined. This query does not filter by playlist.
        val _sql: String = "\n        SELECT DISTINCT `group` FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        LIMIT 50\n    "
        return performSuspending(__db, true, false) { _connection ->
            searchCategoriesPrefixFallbackQuery(_sql, prefix, _connection)
        }
  }

  /**
   * Series deduplication: one row per `series_key` (the one with the highest id),
   * sorted by id, newest first.
   */
  public override suspend fun getLatestSeriesDeduped(playlistUrl: String, limit: Int):
      List<Channel> {
        // The inner query keeps, for each series_key, only the largest id among visible rows of
        // this playlist. Joining on both series_key and id then brings back that single full row.
        // For example, rows with ids 7, 12 and 30 sharing one key produce only row 30. Rows whose
        // series_key is NULL never join, so they are never returned.
        val _sql: String = "\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_url = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    "
        return performSuspending(__db, true, false) { _connection ->
            getLatestSeriesDedupedQuery(_sql, playlistUrl, limit, _connection)
        }
  }

  public override suspend fun getLatestSeriesDedupedGlobal(limit: Int): List<Channel> {
        // This is the same dedup as the per-playlist version, but without the playlist_url filter.
        // So a series_key shared by several playlists gives one row overall, namely the one with
        // the highest id in any playlist.
        val _sql: String = "\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    "
        return performSuspending(__db, true, false) { _connection ->
            getLatestSeriesDedupedGlobalQuery(_sql, limit, _connection)
        }
  }

  /**
   * like [getLatestSeriesDeduped] but scoped to a single [category]
   * (`group` column) and sorted by title.
   */
  public override suspend fun getSeriesByCategoryDeduped(
    playlistUrl: String,
    category: String,
    limit: Int,
  ): List<Channel> {
        // The `group` filter sits inside the subquery, so MAX(id) is taken only over rows in this
        // category. A series whose newest row lies in another category still appears here,
        // represented by its newest row within this category. The output is ordered by title
        // rather than id, and LIMIT is applied after that ordering.
        val _sql: String = "\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_url = ?\n            AND `group` = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.title ASC\n        LIMIT ?\n    "
        return performSuspending(__db, true, false) { _connection ->
            getSeriesByCategoryDedupedQuery(_sql, playlistUrl, category, limit, _connection)
        }
  }

  private fun searchChannelsPrefixFallbackQuery(
    sql: String,
    prefix: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, prefix)
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
      val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
      val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
      val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
      val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
      val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
      val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
      val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
      val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
      val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
      val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
      val _result: MutableList<Channel> = mutableListOf()
      // step returns false once the rows are exhausted, so an empty result returns an empty list
      // rather than null.
      while (_stmt.step()) {
        val _item: Channel
        val _tmpUrl: String
        // Non-null fields are read without an isNull check, so they depend on the schema declaring
        // those columns NOT NULL.
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpPlaylistUrl: String
        _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String?
        if (_stmt.isNull(_columnIndexOfLicenseType)) {
          _tmpLicenseType = null
        } else {
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
        }
        val _tmpLicenseKey: String?
        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
          _tmpLicenseKey = null
        } else {
          _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
        }
        val _tmpId: Int
        // The id is read as a 64-bit value and narrowed with toInt, which keeps only the low 32
        // bits.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        // Booleans are stored as integers, and any nonzero value counts as true, not only 1.
        _tmpFavourite = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
        val _tmpHidden: Boolean
        _tmpHidden = _stmt.getLong(_columnIndexOfHidden).toInt() != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        val _tmpContentType: String
        _tmpContentType = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String?
        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
          _tmpSeriesKey = null
        } else {
          _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
        }
        val _tmpTitleNorm: String?
        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
          _tmpTitleNorm = null
        } else {
          _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
        }
        val _tmpXtreamRating: Float?
        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
          _tmpXtreamRating = null
        } else {
          // REAL values are read as Double and narrowed to Float, which can lose precision.
          _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        }
        val _tmpXtreamYear: Int?
        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
          _tmpXtreamYear = null
        } else {
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is closed in finally, so it is released even when a column lookup or row
      // read throws.
      _stmt.close()
    }
  }

  private fun searchChannelsByPlaylistPrefixFallbackQuery(
    sql: String,
    prefix: String,
    playlistUrl: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Bind positions must follow the order of the ? placeholders in the SQL: prefix first, then
      // playlist_url, then LIMIT. Reordering the WHERE clauses without also reordering these binds
      // would silently swap the values.
      _stmt.bindText(_argIndex, prefix)
      _argIndex = 2
      _stmt.bindText(_argIndex, playlistUrl)
      _argIndex = 3
      _stmt.bindLong(_argIndex, limit.toLong())
      // Columns are looked up by name once per statement rather than once per row. A missing
      // column throws here, before any row is read. The `group` name needs no quoting at this
      // point because it is matched as a result-column label, not parsed as SQL.
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
      val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
      val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
      val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
      val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
      val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
      val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
      val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
      val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
      val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
      val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        val _item: Channel
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpPlaylistUrl: String
        _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String?
        if (_stmt.isNull(_columnIndexOfLicenseType)) {
          _tmpLicenseType = null
        } else {
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
        }
        val _tmpLicenseKey: String?
        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
          _tmpLicenseKey = null
        } else {
          _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
        }
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        _tmpFavourite = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
        val _tmpHidden: Boolean
        _tmpHidden = _stmt.getLong(_columnIndexOfHidden).toInt() != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        val _tmpContentType: String
        _tmpContentType = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String?
        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
          _tmpSeriesKey = null
        } else {
          _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
        }
        val _tmpTitleNorm: String?
        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
          _tmpTitleNorm = null
        } else {
          _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
        }
        val _tmpXtreamRating: Float?
        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
          _tmpXtreamRating = null
        } else {
          _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        }
        val _tmpXtreamYear: Int?
        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
          _tmpXtreamYear = null
        } else {
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun searchCategoriesPrefixFallbackQuery(
    sql: String,
    prefix: String,
    _connection: SQLiteConnection,
  ): List<String> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, prefix)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        // There is a single selected column, so index 0 is the `group` value. A NULL group would
        // be read here as text instead of null.
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getLatestSeriesDedupedQuery(
    sql: String,
    playlistUrl: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The playlist URL binds to the only ? inside the subquery, and the limit binds to the outer
      // LIMIT.
      _stmt.bindText(_argIndex, playlistUrl)
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
      val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
      val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
      val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
      val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
      val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
      val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
      val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
      val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
      val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
      val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        val _item: Channel
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpPlaylistUrl: String
        _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String?
        if (_stmt.isNull(_columnIndexOfLicenseType)) {
          _tmpLicenseType = null
        } else {
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
        }
        val _tmpLicenseKey: String?
        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
          _tmpLicenseKey = null
        } else {
          _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
        }
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        _tmpFavourite = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
        val _tmpHidden: Boolean
        _tmpHidden = _stmt.getLong(_columnIndexOfHidden).toInt() != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        val _tmpContentType: String
        _tmpContentType = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String?
        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
          _tmpSeriesKey = null
        } else {
          _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
        }
        val _tmpTitleNorm: String?
        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
          _tmpTitleNorm = null
        } else {
          _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
        }
        val _tmpXtreamRating: Float?
        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
          _tmpXtreamRating = null
        } else {
          _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        }
        val _tmpXtreamYear: Int?
        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
          _tmpXtreamYear = null
        } else {
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getLatestSeriesDedupedGlobalQuery(
    sql: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // LIMIT is the only parameter in this query. A negative limit means no limit in SQLite, and
      // 0 returns an empty list.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
      val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
      val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
      val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
      val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
      val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
      val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
      val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
      val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
      val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
      val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        val _item: Channel
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpPlaylistUrl: String
        _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String?
        if (_stmt.isNull(_columnIndexOfLicenseType)) {
          _tmpLicenseType = null
        } else {
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
        }
        val _tmpLicenseKey: String?
        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
          _tmpLicenseKey = null
        } else {
          _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
        }
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        _tmpFavourite = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
        val _tmpHidden: Boolean
        _tmpHidden = _stmt.getLong(_columnIndexOfHidden).toInt() != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        val _tmpContentType: String
        _tmpContentType = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String?
        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
          _tmpSeriesKey = null
        } else {
          _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
        }
        val _tmpTitleNorm: String?
        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
          _tmpTitleNorm = null
        } else {
          _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
        }
        val _tmpXtreamRating: Float?
        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
          _tmpXtreamRating = null
        } else {
          _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        }
        val _tmpXtreamYear: Int?
        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
          _tmpXtreamYear = null
        } else {
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getSeriesByCategoryDedupedQuery(
    sql: String,
    playlistUrl: String,
    category: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The order is playlist_url, then `group`, then LIMIT, matching their positions in the SQL
      // text.
      _stmt.bindText(_argIndex, playlistUrl)
      _argIndex = 2
      _stmt.bindText(_argIndex, category)
      _argIndex = 3
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
      val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
      val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
      val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
      val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
      val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
      val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
      val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
      val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
      val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
      val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        val _item: Channel
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpPlaylistUrl: String
        _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String?
        if (_stmt.isNull(_columnIndexOfLicenseType)) {
          _tmpLicenseType = null
        } else {
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
        }
        val _tmpLicenseKey: String?
        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
          _tmpLicenseKey = null
        } else {
          _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
        }
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        _tmpFavourite = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
        val _tmpHidden: Boolean
        _tmpHidden = _stmt.getLong(_columnIndexOfHidden).toInt() != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        val _tmpContentType: String
        _tmpContentType = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String?
        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
          _tmpSeriesKey = null
        } else {
          _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
        }
        val _tmpTitleNorm: String?
        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
          _tmpTitleNorm = null
        } else {
          _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
        }
        val _tmpXtreamRating: Float?
        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
          _tmpXtreamRating = null
        } else {
          _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        }
        val _tmpXtreamYear: Int?
        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
          _tmpXtreamYear = null
        } else {
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

}
