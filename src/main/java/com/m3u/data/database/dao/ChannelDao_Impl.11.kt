package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel
import kotlin.reflect.KClass

/**
 * Room implementation of [ChannelDao], reading and writing the streams table.
 */
@Suppress("ClassName", "NON_FINAL_MEMBER_IN_FINAL_CLASS", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "REDUNDANT_NULLABLE")
public class ChannelDao_Impl(
  __db: RoomDatabase,
) : ChannelDao {
  /**
   * The database passed to the constructor is the only source of connections for every query here.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  override suspend fun favouriteOrUnfavourite(id: Int, target: Boolean): Unit {
    // The flags open a writable connection inside a transaction, so the update commits or rolls
    // back as a whole.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE streams SET favourite = ? WHERE id = ?"
      // use closes the prepared statement even when binding or stepping throws.
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // target is stored as 1 or 0, which the readers turn back into true when nonzero.
        val _tmp: Int = if (target) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        // A single step runs the UPDATE; an id matching no row changes nothing and raises no
        // error.
        _stmt.step()
      }
    }
  }

  override suspend fun hide(id: Int, target: Boolean): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE streams SET hidden = ? WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Same 1/0 encoding as favourite; readers in this class exclude rows with hidden set to
        // nonzero.
        val _tmp: Int = if (target) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      }
    }
  }

  override suspend fun updateSeen(id: Int, target: Long): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE streams SET seen = ? WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // target is stored unchanged as a 64-bit integer; no range is checked here.
        _stmt.bindLong(_argIndex, target)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      }
    }
  }

  override suspend fun getSeriesByCategoryDeduped(
    playlistUrl: String,
    group: String,
    limit: Int,
  ): List<Channel> {
    // Only visible rows with a non-null series_key from one group and playlist are returned,
    // sorted case-insensitively by title; LIMIT is bound as the third argument, so the parameter
    // order must match the placeholders.
    val _sql: String = "\n        SELECT * FROM streams\n        WHERE `group` = ?\n        AND playlist_url = ?\n        AND hidden = 0\n        AND series_key IS NOT NULL\n        ORDER BY title COLLATE NOCASE ASC\n        LIMIT ?\n    "
    // The flags open a read-only connection outside a transaction, which is enough for a single
    // SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally so an exception from a column lookup or row read still
      // releases it.
      try {
        var _argIndex: Int = 1
        // Bind positions follow placeholder order in the SQL, not parameter order in the
        // signature: group is 1, playlistUrl is 2, limit is 3.
        _stmt.bindText(_argIndex, group)
        _argIndex = 2
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        // Column positions are looked up once by name before stepping, so a renamed or dropped
        // column fails here with an exception rather than partway through reading rows.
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
        // An empty result leaves the loop immediately and the method returns an empty list, never
        // null.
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
          // id is read as a Long and narrowed to Int, matching the Int id bound as a Long by the
          // update methods.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          // Booleans are stored as integers; any nonzero value reads as true, so 2 or -1 become
          // true, like 1.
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
            // SQLite keeps REAL values as doubles; narrowing to Float can lose precision, for
            // example 7.123456789 reads back as about 7.1234565.
            _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
          }
          val _tmpXtreamYear: Int?
          if (_stmt.isNull(_columnIndexOfXtreamYear)) {
            _tmpXtreamYear = null
          } else {
            // Narrowing with toInt keeps only the low 32 bits, so a stored value outside Int range
            // wraps rather than failing.
            _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
          }
          val _tmpXtreamBackdrop: String?
          if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
            _tmpXtreamBackdrop = null
          } else {
            _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
          }
          _item = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun countUniqueSeriesByPlaylist(playlistUrl: String): Int {
    // COUNT(DISTINCT series_key) counts each series once however many episode rows share the key;
    // NULL keys are excluded in the WHERE clause and would be ignored by COUNT anyway.
    val _sql: String = "\n        SELECT COUNT(DISTINCT series_key) FROM streams\n        WHERE series_key IS NOT NULL\n        AND hidden = 0\n        AND playlist_url = ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        val _result: Int
        // An aggregate query always yields one row, so the 0 branch only protects against step
        // returning false.
        if (_stmt.step()) {
          // The count arrives as a Long and is narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getEpisodesBySeriesKey(seriesKey: String): List<Channel> {
    // Episodes of one series come back in ascending id order; this query does not filter by
    // playlist, so equal series keys from different playlists are merged.
    val _sql: String = "\n        SELECT * FROM streams\n        WHERE series_key = ?\n        AND hidden = 0\n        ORDER BY id ASC\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, seriesKey)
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
          _item = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteByUrl(url: String): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM streams WHERE url = ?"
      // Every row with this url is removed, so duplicates of one url are all deleted together.
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        _stmt.step()
      }
    }
  }

  override suspend fun deleteByPlaylistUrl(playlistUrl: String): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM streams WHERE playlist_url = ?"
      // Removes every row of the playlist, including favourite and hidden ones.
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        _stmt.step()
      }
    }
  }

  override suspend fun deleteByPlaylistUrlIgnoreFavOrHidden(playlistUrl: String): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM streams WHERE playlist_url = ? AND (favourite = 0 AND hidden = 0)"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // A playlistUrl matching no row deletes nothing and raises no error.
        _stmt.bindText(_argIndex, playlistUrl)
        _stmt.step()
      }
    }
  }

  private fun __entityStatementConverter_comM3uDataDatabaseModelChannel(statement: SQLiteStatement):
      Channel {
    // getColumnIndex returns -1 for a column absent from the result, unlike the OrThrow variant,
    // so each read below guards on -1 and the statement may carry only a subset of columns.
    val _columnIndexOfUrl: Int = getColumnIndex(statement, "url")
    val _columnIndexOfGroup: Int = getColumnIndex(statement, "group")
    val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
    val _columnIndexOfCover: Int = getColumnIndex(statement, "cover")
    val _columnIndexOfPlaylistUrl: Int = getColumnIndex(statement, "playlist_url")
    val _columnIndexOfLicenseType: Int = getColumnIndex(statement, "license_type")
    val _columnIndexOfLicenseKey: Int = getColumnIndex(statement, "license_key")
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfFavourite: Int = getColumnIndex(statement, "favourite")
    val _columnIndexOfHidden: Int = getColumnIndex(statement, "hidden")
    val _columnIndexOfSeen: Int = getColumnIndex(statement, "seen")
    val _columnIndexOfRelationId: Int = getColumnIndex(statement, "relation_id")
    val _columnIndexOfContentType: Int = getColumnIndex(statement, "content_type")
    val _columnIndexOfSeriesKey: Int = getColumnIndex(statement, "series_key")
    val _columnIndexOfTitleNorm: Int = getColumnIndex(statement, "title_norm")
    val _columnIndexOfXtreamRating: Int = getColumnIndex(statement, "xtream_rating")
    val _columnIndexOfXtreamYear: Int = getColumnIndex(statement, "xtream_year")
    val _columnIndexOfXtreamBackdrop: Int = getColumnIndex(statement, "xtream_backdrop")
    val _result: Channel
    // A missing non-null column fails with error() instead of inventing a value; url, group,
    // title, playlist_url and content_type are all treated this way.
    if (_columnIndexOfUrl == -1) {
      error("Missing value for a NON-NULL column 'url', found NULL value instead.")
    } else {
      val _tmpUrl: String
      _tmpUrl = statement.getText(_columnIndexOfUrl)
      val _tmpGroup: String
      if (_columnIndexOfGroup == -1) {
        error("Missing value for a NON-NULL column 'group', found NULL value instead.")
      } else {
        _tmpGroup = statement.getText(_columnIndexOfGroup)
      }
      val _tmpTitle: String
      if (_columnIndexOfTitle == -1) {
        error("Missing value for a NON-NULL column 'title', found NULL value instead.")
      } else {
        _tmpTitle = statement.getText(_columnIndexOfTitle)
      }
      val _tmpCover: String?
      if (_columnIndexOfCover == -1 || statement.isNull(_columnIndexOfCover)) {
        _tmpCover = null
      } else {
        _tmpCover = statement.getText(_columnIndexOfCover)
      }
      val _tmpPlaylistUrl: String
      if (_columnIndexOfPlaylistUrl == -1) {
        error("Missing value for a NON-NULL column 'playlist_url', found NULL value instead.")
      } else {
        _tmpPlaylistUrl = statement.getText(_columnIndexOfPlaylistUrl)
      }
      val _tmpLicenseType: String?
      if (_columnIndexOfLicenseType == -1 || statement.isNull(_columnIndexOfLicenseType)) {
        _tmpLicenseType = null
      } else {
        _tmpLicenseType = statement.getText(_columnIndexOfLicenseType)
      }
      val _tmpLicenseKey: String?
      if (_columnIndexOfLicenseKey == -1 || statement.isNull(_columnIndexOfLicenseKey)) {
        _tmpLicenseKey = null
      } else {
        _tmpLicenseKey = statement.getText(_columnIndexOfLicenseKey)
      }
      var _tmpId: Int
      // A missing id falls back to 0, so a Channel built from a partial projection has id 0 and
      // cannot be matched to a stored row by id.
      _tmpId = (if (_columnIndexOfId == -1) {
        0
      } else {
        statement.getLong(_columnIndexOfId)
      }).toInt()
      val _tmpFavourite: Boolean = if (_columnIndexOfFavourite == -1) {
        false
      } else {
        statement.getLong(_columnIndexOfFavourite).toInt() != 0
      }
      val _tmpHidden: Boolean
      // Short-circuit keeps getLong from being called with index -1; a missing hidden column reads
      // as false.
      _tmpHidden = _columnIndexOfHidden != -1 && statement.getLong(_columnIndexOfHidden).toInt() !=
          0
      var _tmpSeen: Long
      // A missing seen column reads as 0, the same value the converter gives a row whose seen is
      // stored as 0.
      _tmpSeen = if (_columnIndexOfSeen == -1) {
        0
      } else {
        statement.getLong(_columnIndexOfSeen)
      }
      val _tmpRelationId: String?
      if (_columnIndexOfRelationId == -1 || statement.isNull(_columnIndexOfRelationId)) {
        _tmpRelationId = null
      } else {
        _tmpRelationId = statement.getText(_columnIndexOfRelationId)
      }
      val _tmpContentType: String
      if (_columnIndexOfContentType == -1) {
        error("Missing value for a NON-NULL column 'content_type', found NULL value instead.")
      } else {
        _tmpContentType = statement.getText(_columnIndexOfContentType)
      }
      val _tmpSeriesKey: String?
      if (_columnIndexOfSeriesKey == -1 || statement.isNull(_columnIndexOfSeriesKey)) {
        _tmpSeriesKey = null
      } else {
        _tmpSeriesKey = statement.getText(_columnIndexOfSeriesKey)
      }
      val _tmpTitleNorm: String?
      if (_columnIndexOfTitleNorm == -1 || statement.isNull(_columnIndexOfTitleNorm)) {
        _tmpTitleNorm = null
      } else {
        _tmpTitleNorm = statement.getText(_columnIndexOfTitleNorm)
      }
      val _tmpXtreamRating: Float?
      if (_columnIndexOfXtreamRating == -1 || statement.isNull(_columnIndexOfXtreamRating)) {
        _tmpXtreamRating = null
      } else {
        _tmpXtreamRating = statement.getDouble(_columnIndexOfXtreamRating).toFloat()
      }
      val _tmpXtreamYear: Int?
      if (_columnIndexOfXtreamYear == -1 || statement.isNull(_columnIndexOfXtreamYear)) {
        _tmpXtreamYear = null
      } else {
        _tmpXtreamYear = statement.getLong(_columnIndexOfXtreamYear).toInt()
      }
      val _tmpXtreamBackdrop: String?
      if (_columnIndexOfXtreamBackdrop == -1 || statement.isNull(_columnIndexOfXtreamBackdrop)) {
        _tmpXtreamBackdrop = null
      } else {
        _tmpXtreamBackdrop = statement.getText(_columnIndexOfXtreamBackdrop)
      }
      _result = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
    }
    return _result
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to a primitive, Boolean or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
