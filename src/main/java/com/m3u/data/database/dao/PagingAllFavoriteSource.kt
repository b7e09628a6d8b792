/*
 * Builds Channel objects from one LIMIT/OFFSET page at a time for a Room paging source. Each
 * convertRows call prepares the page's SQL on a read-only connection, binds the arguments carried
 * by the RoomRawQuery, maps every returned row to a Channel and closes the statement before
 * returning. Which channels are included depends only on the query passed to the constructor,
 * because convertRows reads the favourite column but filters nothing by it.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.m3u.data.database.model.Channel

/**
 * The same instance serves every page; only the constructor arguments persist, and each page's
 * statement lives only inside one convertRows call.
 */
@Suppress("UNCHECKED_CAST")
internal class PagingAllFavoriteSource(
  sourceQuery: RoomRawQuery,
  @JvmField
  val `_db`: ChannelDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<Channel>(sourceQuery, db, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> = performSuspending(`_db`.__db, true, false) { _connection ->
    val _stmt = _connection.prepare(limitOffsetQuery.sql)
    // The binding function carries the query's argument values and must run on this statement
    // before it is stepped.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // All lookups happen before the loop, so the per-row reads below only index by position.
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
      // An empty page, such as one past the last row, leaves this list empty, and it is returned
      // as is.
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
        // Playlist url and content type are read as plain text without an isNull check, like url,
        // group and title.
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
        // Narrowing to Int keeps the low 32 bits, so a stored 2147483648, for example, would come
        // back as -2147483648.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
        // Favourite is true for any nonzero integer; 0 is the only value that gives false.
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
          // A REAL rating is read as double and then narrowed to Float, so a value like 8.3 is
          // kept only to float precision.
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
        // Positional arguments follow the column order above; Channel's constructor must accept
        // them in that order for each field to land correctly.
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      // Returned after the finally block has closed the statement.
      _result
    } finally {
      _stmt.close()
    }
  }
}
