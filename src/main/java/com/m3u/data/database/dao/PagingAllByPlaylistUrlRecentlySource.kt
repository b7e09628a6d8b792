/*
 * Converts the rows of one paged channel query into Channel values for Room's
 * LimitOffsetPagingSource. The parent runs the count and paging logic and calls convertRows with
 * the page's SQL. convertRows runs that SQL on a read-only connection through performSuspending,
 * looks up the eighteen column positions once, then reads each row's values into a new Channel. No
 * state is kept between calls apart from the constructor arguments.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.m3u.data.database.model.Channel

/**
 * The tables given here are passed to the parent, which uses them to invalidate the source when
 * those tables change, so later pages reflect new data.
 */
@Suppress("UNCHECKED_CAST")
internal class PagingAllByPlaylistUrlRecentlySource(
  sourceQuery: RoomRawQuery,
  @JvmField
  val `_db`: ChannelDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<Channel>(sourceQuery, db, *tables) {
  /**
   * performSuspending gets the read-only flag and no transaction, and suspends the caller until
   * the block's list is ready.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> = performSuspending(`_db`.__db, true, false) { _connection ->
    val _stmt = _connection.prepare(limitOffsetQuery.sql)
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // Looking up by name throws when the result set lacks a column, so a query that selects
      // fewer columns fails here before any row is read.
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
      // One Channel is built and added per row, so the returned list holds exactly as many entries
      // as the page has rows.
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
        // License type and key are each nullable and checked independently, so a row may carry
        // either, both or neither.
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
        // The id comes back as a 64-bit value and toInt keeps its low 32 bits; within Int range it
        // is unchanged.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
        // Stored flags become Boolean by comparing with zero: 0 gives false, while 1 or any other
        // nonzero value gives true.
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
          // Year is narrowed to Int the same way as id, but only when the column is not NULL.
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        // Values are passed by position into Channel, in the same order as the column lookups
        // above; a change to Channel's parameter order has to be mirrored here.
        _item =
            Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
        _result.add(_item)
      }
      _result
    } finally {
      // The statement is closed in finally, so it is released even when a column lookup throws.
      _stmt.close()
    }
  }
}
