package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.AdjacentChannels
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

public class ChannelDao_Impl public constructor(
  __db: RoomDatabase,
) : ChannelDao {
  private val __db: RoomDatabase

  /**
   * This maps every row of an already-written SQL string into a Channel and closes the statement
   * even if reading throws. No bind happens here, so sqlQuery must carry no placeholders. An empty
   * result gives an empty list.
   */
  private fun observeAllHiddenQuery(
    sqlQuery: String,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(sqlQuery)
    try {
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
      // Text columns read without an isNull check map to non-null fields: url, group, title,
      // playlist_url and content_type. A NULL stored there does not become a Kotlin null here.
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
        // id is stored as a 64-bit integer and narrowed to Int. Values beyond the Int range would
        // wrap.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        // Booleans are stored as integers, and any non-zero value reads as true. The Long is
        // narrowed to Int first, so a value whose low 32 bits are all zero would read as false.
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
          // The rating is read as a double and narrowed to Float, so stored precision beyond Float
          // is lost.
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

  /**
   * This query filters by playlist, title prefix and exact group, with no ORDER BY. Offset paging
   * over an unordered result can shift rows between pages if the planner changes its plan.
   */
  public override fun pagingAllByPlaylistUrl(
    url: String,
    category: String,
    query: String,
  ): PagingSource<Int, Channel> {
    // An empty query turns the search condition into constant 1, so every title passes. Otherwise
    // the row matches when title_norm starts with LOWER(query); for example, "Ne" matches
    // title_norm "news 24". The query is placed into the LIKE pattern as it stands, so % or _
    // typed by the user act as wildcards. A row whose title_norm is NULL never matches a non-empty
    // query.
    val _rawStatement: RoomRawQuery = RoomRawQuery("""
            |
            |            SELECT * FROM streams
            |            WHERE playlist_url = ?
            |            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)
            |            AND `group` = ?
            |        
        """.trimMargin(), {
      // The query is bound twice because it fills both the emptiness test and the LIKE pattern.
      // Slot indices 1 to 4 must follow the ? order in the SQL: url, query, query, category.
      _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, url)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      _argIndex = 3
      _stmt.bindText(_argIndex, query)
      _argIndex = 4
      _stmt.bindText(_argIndex, category)
    })
    // The "streams" table name tells the paging source which table to watch. A write to streams
    // invalidates this source, and the pager then builds a new one.
    return object : LimitOffsetPagingSource<Channel>(_rawStatement, __db, "streams") {
      // Room wraps the query with LIMIT and OFFSET and passes it here per page. The binds are
      // replayed from the stored binding function, since a fresh statement starts with no bound
      // values. If a column named here is missing from the result, getColumnIndexOrThrow throws.
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Channel> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binding must happen after prepare and before the first step(). The call sits outside
        // try, so if binding throws, close() in finally is never reached.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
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
  }

  /**
   * This is the same filter as pagingAllByPlaylistUrl but sorted by title ascending. Title order,
   * not title_norm order, decides the sequence.
   */
  public override fun pagingAllByPlaylistUrlAsc(
    url: String,
    category: String,
    query: String,
  ): PagingSource<Int, Channel> {
    val _rawStatement: RoomRawQuery = RoomRawQuery("""
            |
            |            SELECT * FROM streams
            |            WHERE playlist_url = ?
            |            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)
            |            AND `group` = ?
            |            ORDER BY title ASC
            |        
        """.trimMargin(), {
      _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, url)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      _argIndex = 3
      _stmt.bindText(_argIndex, query)
      _argIndex = 4
      _stmt.bindText(_argIndex, category)
    })
    return object : LimitOffsetPagingSource<Channel>(_rawStatement, __db, "streams") {
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Channel> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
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
  }

  /**
   * This is the same filter sorted by title descending.
   */
  public override fun pagingAllByPlaylistUrlDesc(
    url: String,
    category: String,
    query: String,
  ): PagingSource<Int, Channel> {
    val _rawStatement: RoomRawQuery = RoomRawQuery("""
            |
            |            SELECT * FROM streams
            |            WHERE playlist_url = ?
            |            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)
            |            AND `group` = ?
            |            ORDER BY title DESC
            |        
        """.trimMargin(), {
      _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, url)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      _argIndex = 3
      _stmt.bindText(_argIndex, query)
      _argIndex = 4
      _stmt.bindText(_argIndex, category)
    })
    return object : LimitOffsetPagingSource<Channel>(_rawStatement, __db, "streams") {
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Channel> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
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
  }

  /**
   * This is the same filter sorted by seen descending, so the largest seen value comes first.
   * Equal seen values have no tiebreak, so their order between pages is not fixed.
   */
  public override fun pagingAllByPlaylistUrlRecently(
    url: String,
    category: String,
    query: String,
  ): PagingSource<Int, Channel> {
    val _rawStatement: RoomRawQuery = RoomRawQuery("""
            |
            |            SELECT * FROM streams
            |            WHERE playlist_url = ?
            |            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)
            |            AND `group` = ?
            |            ORDER BY seen DESC
            |        
        """.trimMargin(), {
      _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, url)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      _argIndex = 3
      _stmt.bindText(_argIndex, query)
      _argIndex = 4
      _stmt.bindText(_argIndex, category)
    })
    return object : LimitOffsetPagingSource<Channel>(_rawStatement, __db, "streams") {
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Channel> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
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
  }

  /**
   * Unlike the other paging sources, this one has no group condition and only three bound slots:
   * url, query, query. It covers every group of the playlist, and with no ORDER BY the row order
   * is whatever SQLite returns.
   */
  public override fun pagingAllByPlaylistUrlMixed(url: String, query: String):
      PagingSource<Int, Channel> {
    val _rawStatement: RoomRawQuery = RoomRawQuery("""
            |
            |            SELECT * FROM streams
            |            WHERE playlist_url = ?
            |            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)
            |        
        """.trimMargin(), {
      _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, url)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      _argIndex = 3
      _stmt.bindText(_argIndex, query)
    })
    return object : LimitOffsetPagingSource<Channel>(_rawStatement, __db, "streams") {
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Channel> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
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
  }

  public override fun observeCountByPlaylistUrl(playlistUrl: String): Flow<Int> {
    // COUNT(playlist_url) counts non-NULL playlist_url values. The WHERE already requires equality
    // with a bound value, so this equals the count of matching rows.
    val _sql: String = "SELECT COUNT(playlist_url) FROM streams WHERE playlist_url = ?"
    return createFlow(__db, false, arrayOf("streams"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        val _result: Int
        // An aggregate without GROUP BY always returns one row, so the else branch that yields 0
        // acts only as a guard.
        if (_stmt.step()) {
          val _tmp: Int
          // The Long count is narrowed to Int. Counts above Int.MAX_VALUE would wrap.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * This is the one-shot form of observeCountByPlaylistUrl. It runs the same SQL on a read
   * connection, not inside a transaction.
   */
  public override suspend fun getCountByPlaylistUrl(playlistUrl: String): Int {
    val _sql: String = "SELECT COUNT(playlist_url) FROM streams WHERE playlist_url = ?"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The flow re-runs the query whenever the streams table is invalidated. The current value is
   * fixed when the flow is created, so rows do not cross the threshold just because time passes. A
   * new flow with a new current is needed for that.
   */
  public override fun observeAllUnseenFavorites(limit: Long, current: Long): Flow<List<Channel>> {
    // A favourite is included when seen + limit < current, meaning it was last seen more than
    // limit units before current. For example, with seen=1000, limit=500 and current=1600, the
    // test is 1500 < 1600, so the row is included. With current=1500 the test is 1500 < 1500,
    // which is false, so the row is excluded. Both values are compared as raw integers, so limit
    // and current must use the same unit as seen. Results come oldest-seen first.
    val _sql: String = "SELECT * FROM streams WHERE favourite = 1 AND seen + ? < ? ORDER BY seen"
    return createFlow(__db, false, arrayOf("streams"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit)
        _argIndex = 2
        _stmt.bindLong(_argIndex, current)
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
    })
  }

  public override fun observeAdjacentChannels(
    channelId: Int,
    playlistUrl: String,
    category: String,
  ): Flow<AdjacentChannels> {
    // Channels are ordered by title alone, within the same playlist_url and group. Neighbours are
    // found by strict < and >, so a channel that shares its title with the target is never
    // returned as prev or next. If the id is absent, or exists under another playlist or group,
    // TargetChannel is empty and both comparisons become NULL, so prev_id and next_id are both
    // NULL. That case still yields one row, not zero rows.
    val _sql: String = """
        |
        |            WITH TargetChannel AS (
        |                SELECT *
        |                FROM streams
        |                WHERE id = ?
        |                AND playlist_url = ?
        |                AND `group` = ?
        |            )
        |            SELECT
        |                (SELECT id FROM streams
        |                 WHERE playlist_url = ?
        |                   AND `group` = ?
        |                   AND title < (SELECT title FROM TargetChannel)
        |                   ORDER BY title DESC LIMIT 1) AS prev_id,
        |                (SELECT id FROM streams
        |                 WHERE playlist_url = ?
        |                   AND `group` = ?
        |                   AND title > (SELECT title FROM TargetChannel)
        |                   ORDER BY title ASC LIMIT 1) AS next_id
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("streams"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The bind order must match the ? order in the SQL. That order is id, then playlist_url
        // and group for the CTE, then playlist_url and group again for prev_id, then for next_id,
        // seven slots in all. Reordering the WHERE clauses without reordering these binds would
        // compare url against group silently.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 3
        _stmt.bindText(_argIndex, category)
        _argIndex = 4
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 5
        _stmt.bindText(_argIndex, category)
        _argIndex = 6
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 7
        _stmt.bindText(_argIndex, category)
        // The column indexes come from the statement's result columns, so prev_id and next_id must
        // keep these aliases in the SQL.
        val _columnIndexOfPrevId: Int = getColumnIndexOrThrow(_stmt, "prev_id")
        val _columnIndexOfNextId: Int = getColumnIndexOrThrow(_stmt, "next_id")
        val _result: AdjacentChannels?
        if (_stmt.step()) {
          val _tmpPrevId: Int?
          if (_stmt.isNull(_columnIndexOfPrevId)) {
            _tmpPrevId = null
          } else {
            _tmpPrevId = _stmt.getLong(_columnIndexOfPrevId).toInt()
          }
          val _tmpNextId: Int?
          if (_stmt.isNull(_columnIndexOfNextId)) {
            _tmpNextId = null
          } else {
            _tmpNextId = _stmt.getLong(_columnIndexOfNextId).toInt()
          }
          _result = AdjacentChannels(_tmpPrevId,_tmpNextId)
        } else {
          _result = null
        }
        // A SELECT of two scalar subqueries always produces exactly one row, so this branch is
        // reached only if step() returns false. It turns that into an exception inside the flow
        // instead of emitting null.
        if (_result == null) {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.m3u.`data`.database.model.AdjacentChannels>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override fun observeAdjacentChannelsAllCategories(channelId: Int): Flow<AdjacentChannels> {
    // This version ignores playlist_url and group, so prev and next are drawn from every row in
    // streams, ordered by title. When titles repeat across playlists, rows with the same title as
    // the target are skipped by the strict comparisons. Which playlist a neighbour belongs to is
    // not controlled.
    val _sql: String = """
        |
        |            WITH TargetChannel AS (
        |                SELECT *
        |                FROM streams
        |                WHERE id = ?
        |            )
        |            SELECT
        |                (SELECT id FROM streams
        |                 WHERE title < (SELECT title FROM TargetChannel)
        |                   ORDER BY title DESC LIMIT 1) AS prev_id,
        |                (SELECT id FROM streams
        |                 WHERE title > (SELECT title FROM TargetChannel)
        |                   ORDER BY title ASC LIMIT 1) AS next_id
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("streams"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfPrevId: Int = getColumnIndexOrThrow(_stmt, "prev_id")
        val _columnIndexOfNextId: Int = getColumnIndexOrThrow(_stmt, "next_id")
        val _result: AdjacentChannels?
        if (_stmt.step()) {
          val _tmpPrevId: Int?
          if (_stmt.isNull(_columnIndexOfPrevId)) {
            _tmpPrevId = null
          } else {
            _tmpPrevId = _stmt.getLong(_columnIndexOfPrevId).toInt()
          }
          val _tmpNextId: Int?
          if (_stmt.isNull(_columnIndexOfNextId)) {
            _tmpNextId = null
          } else {
            _tmpNextId = _stmt.getLong(_columnIndexOfNextId).toInt()
          }
          _result = AdjacentChannels(_tmpPrevId,_tmpNextId)
        } else {
          _result = null
        }
        // As in observeAdjacentChannels, a missing target id still gives one row of two NULLs, so
        // this error fires only when step() finds no row at all.
        if (_result == null) {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.m3u.`data`.database.model.AdjacentChannels>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }
}
