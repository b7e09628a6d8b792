package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of ChannelDao over the streams table. Every query selects all columns and
 * maps each row to Channel by hand.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChannelDao_Impl(
  __db: RoomDatabase,
) : ChannelDao {
  /**
   * The only state is this database handle. Each call opens its own statement and closes it before
   * returning, so no statement outlives a call.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Returns every row whose playlist_url equals the argument, in SQLite's row order. Returns an
   * empty list when nothing matches.
   */
  public override suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel> {
    val _sql: String = "SELECT * FROM streams WHERE playlist_url = ?"
    // The flags ask for a read-only connection and no transaction. The block runs off the caller's
    // thread and suspends until it finishes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions are 1-based. Position 1 is the single ? in the query.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        // Columns are looked up by name, not by position, because the query uses SELECT *. If the
        // table loses any of these columns, this throws before any row is read.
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
        // The list starts empty and grows one Channel per row. No matches give an empty list,
        // never null.
        val _result: MutableList<Channel> = mutableListOf()
        // step() moves to the next row and returns false after the last one. This loop therefore
        // reads every match.
        while (_stmt.step()) {
          val _item: Channel
          val _tmpUrl: String
          // url, group, title, playlist_url and content_type are read without a null check. They
          // must stay NOT NULL in the schema for these non-null fields to hold.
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
          // SQLite integers are 64-bit. The id is narrowed to Int to match Channel's field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          val _tmp: Int
          // Booleans are stored as integers. Any nonzero value reads as true, so both 1 and 2
          // become true and only 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpSeen: Long
          // seen is kept as the full 64-bit value with no narrowing.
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
            // SQLite REAL is a double. It is narrowed to Float here, so a stored 7.35 may come
            // back as the nearest float, about 7.3499999.
            _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
          }
          val _tmpXtreamYear: Int?
          if (_stmt.isNull(_columnIndexOfXtreamYear)) {
            _tmpXtreamYear = null
          } else {
            // The isNull check above keeps a stored 0 year apart from a missing year. Without it,
            // both would read as 0.
            _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
          }
          val _tmpXtreamBackdrop: String?
          if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
            _tmpXtreamBackdrop = null
          } else {
            _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
          }
          // Arguments are passed by position. Their order must match Channel's constructor
          // parameters exactly, or fields of the same type, such as the many Strings, would
          // silently swap.
          _item =
              Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row matching both playlist_url and title, or null if there is none. Any
   * further matches are ignored.
   */
  public override suspend fun getByPlaylistUrlAndTitle(
    playlistUrl: String,
    title: String,
  ): Channel? {
    // Both conditions are exact, case-sensitive text equality under SQLite's default collation.
    val _sql: String = "SELECT * FROM streams WHERE playlist_url = ? AND title = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        // Position 2 binds the second ?, which is title. The order of the two binds must follow
        // the order of the placeholders in the query.
        _argIndex = 2
        _stmt.bindText(_argIndex, title)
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
        // The result is assigned on both branches. This makes "no row" an explicit null rather
        // than an exception.
        val _result: Channel?
        if (_stmt.step()) {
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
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
          _result =
              Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        } else {
          // No matching row gives null. The Channel mapping above never runs in that case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as the title lookup, but keyed on relation_id. Rows whose relation_id is NULL can
   * never match, because = never equals NULL in SQL.
   */
  public override suspend fun getByPlaylistUrlAndRelationId(playlistUrl: String, relationId: String):
      Channel? {
    val _sql: String = "SELECT * FROM streams WHERE playlist_url = ? AND relation_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 2
        // relationId fills the second ?, after playlistUrl in position 1.
        _stmt.bindText(_argIndex, relationId)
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
        val _result: Channel?
        if (_stmt.step()) {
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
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
          _result =
              Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with this relation_id across all playlists, because playlist_url is not
   * filtered. Returns an empty list when nothing matches.
   */
  public override suspend fun getByRelationId(relationId: String): List<Channel> {
    val _sql: String = "SELECT * FROM streams WHERE relation_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A NULL relation_id never equals a bound value, so such rows are never returned here.
        _stmt.bindText(_argIndex, relationId)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow instead of suspending. The query runs when the flow is collected and again
   * whenever Room reports a change to streams.
   */
  public override fun observeById(id: Int): Flow<Channel?> {
    val _sql: String = "SELECT * FROM streams WHERE id = ?"
    // Here false means no transaction. The array names the tables whose writes make the query run
    // again. Writes to any other table do not re-emit, even if they would change the meaning of
    // the row.
    return createFlow(__db, false, arrayOf("streams")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long, because SQLite binds integers as 64-bit.
        _stmt.bindLong(_argIndex, id.toLong())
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
        // Each emission holds at most one Channel. A deleted or never-existing id emits null
        // instead of ending the flow.
        val _result: Channel?
        if (_stmt.step()) {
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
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
          _result =
              Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        } else {
          // Null is emitted whenever the row is absent. Collectors must therefore handle null on
          // each emission, not just the first.
          _result = null
        }
        _result
      } finally {
        // Closing here ends only this run of the query. The flow prepares a new statement each
        // time it re-runs.
        _stmt.close()
      }
    }
  }
}
