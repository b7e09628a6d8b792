package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.AdjacentChannels
import com.m3u.data.database.model.Channel
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ChannelDao] backed by the `streams` table.
 */
@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class ChannelDao_Impl(
  __db: RoomDatabase,
) : ChannelDao {

  /**
   * The database supplies the connections used by every query and the invalidation tracking behind
   * the Flow methods.
   */
  internal val __db: RoomDatabase

  init {
      this.__db = __db
  }

  /**
   * A single adapter is reused for both single and bulk inserts, so the column list and the bind
   * positions are defined in one place.
   */
  private val __insertAdapterOfChannel: EntityInsertAdapter<Channel> = object :
      EntityInsertAdapter<Channel>() {
    // An id of 0 is bound as NULL so that SQLite assigns a new row id.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`,`content_type`,`series_key`,`title_norm`,`xtream_rating`,`xtream_year`,`xtream_backdrop`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    // Parameter positions must follow the column list in createQuery exactly. Position 8 is `id`,
    // wrapped in nullif, so binding 0 there makes SQLite pick a fresh row id instead of writing
    // row 0.
    protected override fun bind(statement: SQLiteStatement, entity: Channel) {
        statement.bindText(1, entity.url)
        statement.bindText(2, entity.category)
        statement.bindText(3, entity.title)
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCover)
        }
        statement.bindText(5, entity.playlistUrl)
        val _tmpLicenseType: String? = entity.licenseType
        if (_tmpLicenseType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLicenseType)
        }
        val _tmpLicenseKey: String? = entity.licenseKey
        if (_tmpLicenseKey == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLicenseKey)
        }
        // Because of nullif in the query, a Channel with id 0 is inserted as a new row. Any other
        // id replaces the existing row with that id, since the query uses INSERT OR REPLACE.
        statement.bindLong(8, entity.id.toLong())
        // Booleans are stored as 1 or 0. The read paths treat any non-zero value as true.
        val _tmp: Int = if (entity.favourite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.hidden) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        // seen is stored as-is. The "played recently" queries treat 0 as never played.
        statement.bindLong(11, entity.seen)
        val _tmpRelationId: String? = entity.relationId
        if (_tmpRelationId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRelationId)
        }
        statement.bindText(13, entity.contentType)
        val _tmpSeriesKey: String? = entity.seriesKey
        if (_tmpSeriesKey == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSeriesKey)
        }
        val _tmpTitleNorm: String? = entity.titleNorm
        if (_tmpTitleNorm == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTitleNorm)
        }
        val _tmpXtreamRating: Float? = entity.xtreamRating
        if (_tmpXtreamRating == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpXtreamRating.toDouble())
        }
        val _tmpXtreamYear: Int? = entity.xtreamYear
        if (_tmpXtreamYear == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpXtreamYear.toLong())
        }
        val _tmpXtreamBackdrop: String? = entity.xtreamBackdrop
        if (_tmpXtreamBackdrop == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpXtreamBackdrop)
        }
      }
  }

  /**
   * Only the id column takes part in deletion.
   */
  private val __deleteAdapterOfChannel: EntityDeleteOrUpdateAdapter<Channel> = object :
      EntityDeleteOrUpdateAdapter<Channel>() {
    protected override fun createQuery(): String =
        "DELETE FROM `streams` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Channel) {
        statement.bindLong(1, entity.id.toLong())
      }
  }

  /**
   * Returns the row id SQLite assigned or kept. For a Channel with id 0, this is the only way to
   * learn the new id.
   */
  public override suspend fun insertOrReplace(channel: Channel): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfChannel.insertAndReturnId(_connection, channel)
    _result
  }

  /**
   * Inserts the whole array through the same OR REPLACE statement. Rows with id 0 each get a new
   * id, but those ids are not returned.
   */
  public override suspend fun insertOrReplaceAll(channels: Array<Channel>) = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfChannel.insert(_connection, channels)
  }

  /**
   * Deletes by id only, so every other field of the passed Channel is ignored. An id that matches
   * no row deletes nothing.
   */
  public override suspend fun delete(channel: Channel): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfChannel.handle(_connection, channel)
  }

  /**
   * Returns the distinct `group` values of one playlist whose title_norm starts with the
   * lower-cased query. Each group is ordered by the smallest id it holds, so groups keep the order
   * in which their first channel was inserted. An empty query matches every row whose title_norm
   * is not NULL, and rows with a NULL title_norm never match.
   */
  public override suspend fun getCategoriesByPlaylistUrl(playlistUrl: String, query: String):
      List<String> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |            SELECT `group`
        |            FROM streams
        |            WHERE playlist_url = ?
        |            AND title_norm LIKE LOWER(?)||'%'
        |            GROUP BY `group`
        |            ORDER BY MIN(id) ASC
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, playlistUrl)
      _argIndex = 2
      // The query is lower-cased in SQL but title_norm is not, so matching assumes title_norm is
      // already stored in lower case. LIKE wildcards in the query are not escaped. For example, a
      // query of "a_c" also matches "abc…", and "%" matches everything.
      _stmt.bindText(_argIndex, query)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same query as getCategoriesByPlaylistUrl, but it re-runs and emits a new list whenever the
   * `streams` table changes. The emitted order follows the same MIN(id) rule.
   */
  public override fun observeCategoriesByPlaylistUrl(playlistUrl: String, query: String):
      Flow<List<String>> = createFlow(__db, false, arrayOf("streams")) { _connection ->
    val _sql: String = """
        |
        |            SELECT `group`
        |            FROM streams
        |            WHERE playlist_url = ?
        |            AND title_norm LIKE LOWER(?)||'%'
        |            GROUP BY `group`
        |            ORDER BY MIN(id) ASC
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, playlistUrl)
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects relation_id values of favourite or hidden rows across the given playlists. Rows with
   * a NULL relation_id are left out here and covered by
   * getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId.
   */
  public override suspend fun getFavOrHiddenRelationIdsByPlaylistUrl(playlistUrls: Array<String>):
      List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT relation_id FROM streams WHERE relation_id IS NOT NULL AND playlist_url IN (")
    val _inputSize: Int = playlistUrls.size
    // Adds one "?" per playlist URL. With an empty array the SQL becomes "IN ()", so that case
    // depends on how SQLite treats an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND (favourite = 1 OR hidden = 1)")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order must match the placeholders appended above, starting at position 1.
        for (_item: String in playlistUrls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Complements getFavOrHiddenRelationIdsByPlaylistUrl. For favourite or hidden rows that have no
   * relation_id, it returns the url instead. Together the two calls cover every favourite or
   * hidden row in the given playlists.
   */
  public override suspend fun getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(playlistUrls: Array<String>):
      List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT url FROM streams WHERE relation_id IS NULL AND playlist_url IN (")
    val _inputSize: Int = playlistUrls.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND (favourite = 1 OR hidden = 1)")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in playlistUrls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the channel with the largest non-zero seen value, or null if none has been seen. Ties
   * are broken by SQLite's order.
   */
  public override suspend fun getPlayedRecently(): Channel? {
    val _sql: String = "SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name because the query uses SELECT *. A renamed or
        // missing column throws here, before any row is read.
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
          // id is read as a Long and narrowed to Int. Values above Int.MAX_VALUE would wrap.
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
            // The rating is stored as a double and narrowed back to Float, which matches the
            // widening done in bind.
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
          _result = Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop)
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
   * Same query as getPlayedRecently, re-emitted on every change to `streams`. It emits null while
   * no channel has a non-zero seen.
   */
  public override fun observePlayedRecently(): Flow<Channel?> {
    val _sql: String = "SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1"
    return createFlow(__db, false, arrayOf("streams")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
          _result = Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop)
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
   * Looks up a single row by primary key. Returns null if no row has that id, including id 0,
   * which inserts never store.
   */
  public override suspend fun get(id: Int): Channel? {
    val _sql: String = "SELECT * FROM streams WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
          _result = Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop)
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
   * Returns channels whose id is in ids. Rows come back in the order SQLite produces, not the
   * order of ids. A duplicate id still matches its row only once, so [3, 3, 5] gives at most two
   * channels. An empty list gives the SQL "id IN ()", which SQLite accepts and which matches no
   * rows, so the result is an empty list.
   */
  public override suspend fun getByIds(ids: List<Int>): List<Channel> {
    val _sql: String = buildString {
      append("SELECT * FROM streams")
      append(" WHERE id IN (")
      val _inputSize: Int = ids.size
      // Adds one "?" per element, comma separated, so three ids give "IN (?,?,?)". The bind loop
      // below must bind exactly this many values in the same order, or the statement fails or
      // binds the wrong ids.
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    // The second argument marks the work as read-only and the third says not to wrap it in a
    // transaction. Each query here is a single SELECT, so no transaction is needed for
    // consistency.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite bind indexes start at 1, not 0. Each id is widened to Long because SQLite
        // integers are 64-bit.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Columns are looked up by name because the query uses SELECT *. If the streams table
        // loses or renames any of these columns, this throws before any row is read, rather than
        // returning partial data.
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
        // Rows are collected fully inside the connection block, because the statement is closed
        // once it returns. Nothing lazy may escape this block.
        val _result: MutableList<Channel> = mutableListOf<Channel>()
        while (_stmt.step()) {
          val _item_1: Channel
          val _tmpUrl: String
          // This column is read without a null check, so the mapping relies on url being stored
          // non-null. The same applies to group, title, playlist_url and content_type.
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
          // The id is stored as a 64-bit integer and truncated to Int. A value above 2147483647
          // would wrap to a negative id.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          // SQLite has no boolean type, so the flag is stored as an integer and any nonzero value
          // reads as true. For example, 0 gives false, while 1 and 2 both give true.
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpSeen: Long
          // Read as a raw Long with no conversion. It is non-null, so a NULL stored in the column
          // would read back as 0.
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
            // SQLite stores REAL values as 64-bit doubles, and narrowing to Float keeps about
            // seven significant digits. For example, 7.123456789 becomes about 7.1234564.
            _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
          }
          val _tmpXtreamYear: Int?
          if (_stmt.isNull(_columnIndexOfXtreamYear)) {
            _tmpXtreamYear = null
          } else {
            // A NULL year stays null instead of becoming 0. Non-null values are truncated from
            // Long to Int.
            _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
          }
          val _tmpXtreamBackdrop: String?
          if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
            _tmpXtreamBackdrop = null
          } else {
            _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
          }
          // The Channel constructor is called by position. The argument order must match the
          // constructor's parameter order exactly, because adjacent String? and String arguments
          // would compile even if swapped.
          _item_1 =
              Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Picks one random channel that is not hidden and whose playlist_url is not in
   * seriesPlaylistUrls. Returns null when nothing qualifies.
   */
  public override suspend fun randomIgnoreSeriesAndHidden(seriesPlaylistUrls: Array<String>):
      Channel? {
    val _sql: String = buildString {
      // The newlines and indentation come from the query text as written. SQLite ignores this
      // whitespace, so it does not change the result.
      append("\n")
      append("        SELECT * FROM streams")
      append("\n")
      // Only a stored 0 counts as visible here, while the mapping reads any nonzero value as
      // hidden. The two rules agree only while the column holds just 0 or 1.
      append("        WHERE hidden = 0")
      append("\n")
      append("        AND playlist_url NOT IN (")
      val _inputSize: Int = seriesPlaylistUrls.size
      // An empty array produces "NOT IN ()". SQLite treats that as true for every row, so no
      // playlist is excluded and only the hidden filter applies.
      appendPlaceholders(this, _inputSize)
      append(")")
      append("\n")
      // ORDER BY RANDOM() assigns a random key to every matching row and sorts them all before
      // LIMIT 1 applies. The cost therefore grows with the number of visible channels, not with
      // the single row returned.
      append("        ORDER BY RANDOM()")
      append("\n")
      append("        LIMIT 1")
      append("\n")
      append("    ")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in seriesPlaylistUrls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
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
   * Picks one random favourite channel whose playlist_url is not in seriesPlaylistUrls. Returns
   * null when no favourite qualifies. An empty array excludes nothing, the same as in
   * randomIgnoreSeriesAndHidden.
   */
  public override suspend fun randomIgnoreSeriesInFavorite(seriesPlaylistUrls: Array<String>):
      Channel? {
    val _sql: String = buildString {
      append("\n")
      append("        SELECT * FROM streams")
      append("\n")
      // This matches the stored value 1 exactly. The row mapping below treats any nonzero value as
      // favourite, so a row storing 2 would read back as a favourite but would never be picked
      // here.
      append("        WHERE favourite = 1")
      append("\n")
      append("        AND playlist_url NOT IN (")
      val _inputSize: Int = seriesPlaylistUrls.size
      appendPlaceholders(this, _inputSize)
      append(")")
      append("\n")
      append("        ORDER BY RANDOM()")
      append("\n")
      append("        LIMIT 1")
      append("\n")
      append("    ")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in seriesPlaylistUrls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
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
   * Looks up a channel by its url within one playlist. If several rows match, only the first row
   * SQLite returns is used, and which one that is is not defined. No match gives null.
   */
  public override suspend fun getByPlaylistUrlAndUrl(playlistUrl: String, url: String): Channel? {
    // The placeholders are url first, then playlist_url. This is the reverse of the parameter
    // order, so the binds below follow the SQL, not the function signature.
    val _sql: String = "SELECT * FROM streams WHERE url = ? AND playlist_url = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 is the url placeholder. Swapping this bind with index 2 would silently compare
        // url against playlistUrl and match nothing.
        _stmt.bindText(_argIndex, url)
        _argIndex = 2
        _stmt.bindText(_argIndex, playlistUrl)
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



        /**
         * Reads the first row of a query taking one integer parameter and maps it to Channel;
         * returns null when the query yields no row, and ignores any rows after the first.
         */
        private fun queryById(
            _sql: String,
            id: Int,
            _connection: SQLiteConnection,
        ): Channel? {
            // The caller supplies the SQL, which must select every column looked up below and have
            // its integer placeholder at position 1.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The Int id widens to Long with no loss because SQLite integers are 64-bit.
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
                // Assigned exactly once in either branch, so the val stays definite for the
                // return.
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
                    // Reads the integer flag and converts with != 0, so any non-zero stored value
                    // yields true.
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
                        // Stored as a double and narrowed to Float, so very precise ratings lose
                        // digits.
                        _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
                    }
                    val _tmpXtreamYear: Int?
                    if (_stmt.isNull(_columnIndexOfXtreamYear)) {
                        _tmpXtreamYear = null
                    } else {
                        // Narrowed from Long to Int; a stored value above Int range would wrap.
                        _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
                    }
                    val _tmpXtreamBackdrop: String?
                    if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
                        _tmpXtreamBackdrop = null
                    } else {
                        _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
                    }
                    // Arguments are positional and must stay in Channel's declared parameter
                    // order.
                    _result =
                        Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
                } else {
                    _result = null
                }
                return _result
            } finally {
                // Runs on both the found and not-found paths and when a read throws, so the
                // statement is always released.
                _stmt.close()
            }
        }

    /**
     * Emits the channels of one playlist and re-emits whenever the "streams" table changes; an
     * unknown playlistUrl gives an empty list, not null.
     */
    public override fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>> {
        val _sql: String = "SELECT * FROM streams WHERE playlist_url = ?"
        // The second argument false means the query is not wrapped in a transaction, and the table
        // array names the only table whose writes retrigger this query; a query that joins another
        // table would need that table listed too or it would not refresh.
        return createFlow(__db, false, arrayOf("streams")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // SQLite bind positions start at 1, so the single placeholder takes index 1;
                // binding at 0 would fail.
                _stmt.bindText(_argIndex, playlistUrl)
                // Indices are resolved once before the row loop and reused for every row;
                // getColumnIndexOrThrow throws if the result lacks the column, so a renamed or
                // dropped column fails here rather than reading a wrong value.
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
                // An empty result yields an empty list, which still is emitted so observers can
                // clear their view.
                val _result: MutableList<Channel> = mutableListOf()
                // step() advances one row per call and returns false after the last one, ending
                // the loop.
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
                    // The id is read as a 64-bit value and narrowed to Int; ids above
                    // Int.MAX_VALUE would wrap, for example 2147483648 becomes -2147483648.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers: any non-zero value maps to true, so 1 and 2
                    // both read as favourite, while 0 reads as false.
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    val _tmpSeen: Long
                    // seen is kept as the full Long with no narrowing.
                    _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
                    val _tmpRelationId: String?
                    if (_stmt.isNull(_columnIndexOfRelationId)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
                    }
                    val _tmpContentType: String
                    // content_type is read without a null check, so the column must never hold
                    // NULL for a row to map.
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
                        // The rating is read as a double and narrowed to Float, so precision
                        // beyond about seven significant digits is dropped; 7.123456789 becomes
                        // roughly 7.123457.
                        _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
                    }
                    val _tmpXtreamYear: Int?
                    if (_stmt.isNull(_columnIndexOfXtreamYear)) {
                        _tmpXtreamYear = null
                    } else {
                        // The year is narrowed from Long to Int the same way as the id.
                        _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
                    }
                    val _tmpXtreamBackdrop: String?
                    if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
                        _tmpXtreamBackdrop = null
                    } else {
                        _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
                    }
                    // Constructor arguments are positional; their order must match Channel's
                    // declared parameter order, and adding a field to Channel means adding it here
                    // in the same slot.
                    _item =
                        Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
                    _result.add(_item)
                }
                // The list is the value of the try block, so it is returned before finally closes
                // the statement.
                _result
            } finally {
                // Closing in finally frees the prepared statement even when a column lookup or
                // read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Emits every channel whose hidden flag is exactly 0; since mapping treats any non-zero as
     * hidden, a row with hidden = 2 is excluded here and reads as hidden elsewhere.
     */
    public override fun observeAllUnhidden(): Flow<List<Channel>> {
        // No placeholders are used, so nothing is bound before reading.
        val _sql: String = "SELECT * FROM streams WHERE hidden = 0"
        return createFlow(__db, false, arrayOf("streams")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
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

    /**
     * Emits channels whose favourite flag is exactly 1; a row storing another non-zero value would
     * map to favourite = true yet be left out of this list.
     */
    public override fun observeAllFavorite(): Flow<List<Channel>> {
        val _sql: String = "SELECT * FROM streams WHERE favourite = 1"
        return createFlow(__db, false, arrayOf("streams")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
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

    /**
     * Emits channels whose hidden flag is exactly 1, refreshed on any write to "streams".
     */
    public override fun observeAllHidden(): Flow<List<Channel>> {
        val _sql: String = "SELECT * FROM streams WHERE hidden = 1"
        return createFlow(__db, false, arrayOf("streams")) { _connection ->
            observeAllHiddenQuery(_sql, _connection)}
    }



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


    /**
     * Prefix search over title_norm. The parameter is lowercased but title_norm is compared as
     * stored. The query text is used as a LIKE pattern, so a '%' or '_' typed by the user acts as
     * a wildcard. An empty query becomes the pattern '%' and matches every non-null title_norm.
     * Example: "bb" lowercased gives LOWER('BB')||'%' = 'bb%', matching "bbc one". There is no
     * ORDER BY, so page order is whatever SQLite returns. Hidden rows are not excluded.
     */
    override fun query(query: String): PagingSource<Int, Channel> {
        val _statement: RoomRawQuery = RoomRawQuery(
            sql = buildString {
                append("\n")
                append("            SELECT * FROM streams\n")
                append("            WHERE title_norm LIKE LOWER(?)||'%'\n")
                append("        ")
            },
            onBindStatement = { _stmt ->
                _stmt.bindText(1, query)
            }
        )
        // Passing "streams" as the observed table makes the paging source invalidate whenever that
        // table changes, so Paging reloads with fresh offsets. A query that reads another table
        // must list it here, or its changes will not refresh the pages.
        return object : LimitOffsetPagingSource<Channel>(_statement, __db, "streams") {
            // itemCount is ignored. The row count comes from whatever the wrapped LIMIT/OFFSET
            // query returns.
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> =
                __convertChannelRows(limitOffsetQuery)
        }
    }

    /**
     * All favourite rows with no ORDER BY, so their order across pages is not guaranteed stable.
     * Hidden rows are not excluded. "WHERE 1" lets each condition start with AND.
     */
    override fun pagingAllFavorite(): PagingSource<Int, Channel> {
        val _statement: RoomRawQuery = RoomRawQuery(
            sql = buildString {
                append("\n")
                append("            SELECT * FROM streams WHERE 1\n")
                append("            AND favourite = 1\n")
                append("        ")
            }
        )
        return object : LimitOffsetPagingSource<Channel>(_statement, __db, "streams") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> =
                __convertChannelRows(limitOffsetQuery)
        }
    }

    /**
     * Favourites sorted by title using SQLite's default BINARY collation, so uppercase letters
     * sort before lowercase ones ("Zed" comes before "apple").
     */
    override fun pagingAllFavoriteAsc(): PagingSource<Int, Channel> {
        val _statement: RoomRawQuery = RoomRawQuery(
            sql = buildString {
                append("\n")
                append("            SELECT * FROM streams WHERE 1\n")
                append("            AND favourite = 1\n")
                append("            ORDER BY title ASC\n")
                append("            \n")
                append("        ")
            }
        )
        return object : LimitOffsetPagingSource<Channel>(_statement, __db, "streams") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> =
                __convertChannelRows(limitOffsetQuery)
        }
    }

    /**
     * Favourites in reverse title order, with the same byte-wise collation as the ascending
     * variant.
     */
    override fun pagingAllFavoriteDesc(): PagingSource<Int, Channel> {
        val _statement: RoomRawQuery = RoomRawQuery(
            sql = buildString {
                append("\n")
                append("            SELECT * FROM streams WHERE 1\n")
                append("            AND favourite = 1\n")
                append("            ORDER BY title DESC\n")
                append("        ")
            }
        )
        return object : LimitOffsetPagingSource<Channel>(_statement, __db, "streams") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> =
                __convertChannelRows(limitOffsetQuery)
        }
    }

    /**
     * Favourites ordered by the seen column, largest value first. Rows with equal seen values have
     * no defined order relative to each other.
     */
    override fun pagingAllFavoriteRecently(): PagingSource<Int, Channel> {
        val _statement: RoomRawQuery = RoomRawQuery(
            sql = buildString {
                append("\n")
                append("            SELECT * FROM streams WHERE 1\n")
                append("            AND favourite = 1\n")
                append("            ORDER BY seen DESC\n")
                append("        ")
            }
        )
        return object : LimitOffsetPagingSource<Channel>(_statement, __db, "streams") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> =
                __convertChannelRows(limitOffsetQuery)
        }
    }

    /**
     * Like query(), but an empty string short-circuits the CASE to 1 and returns every row,
     * including rows whose title_norm is NULL. Those rows would fail the LIKE branch, because NULL
     * LIKE anything is not true.
     */
    override fun pagingAll(query: String): PagingSource<Int, Channel> {
        val _statement: RoomRawQuery = RoomRawQuery(
            sql = buildString {
                append("\n")
                append("            SELECT * FROM streams\n")
                // The same text is bound twice because SQLite numbers each plain '?' separately.
                // Parameter 1 feeds the emptiness test and parameter 2 feeds the pattern.
                // Reordering the conditions requires reordering the bindText calls.
                append("            WHERE (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n")
                append("        ")
            },
            onBindStatement = { _stmt ->
                _stmt.bindText(1, query)
                _stmt.bindText(2, query)
            }
        )
        return object : LimitOffsetPagingSource<Channel>(_statement, __db, "streams") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Channel> =
                __convertChannelRows(limitOffsetQuery)
        }
    }

    // Runs one page query of the paging sources and maps its rows to channels.
    private suspend fun __convertChannelRows(limitOffsetQuery: RoomRawQuery): List<Channel> {
        // The SQL read here is the paging library's wrapped query with LIMIT and OFFSET appended,
        // not the SQL built in the methods above.
        val _sql: String = limitOffsetQuery.sql
        // The connection is opened read-only (true) and outside a transaction (false). The block
        // may therefore only read.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Binding must happen before step(). This applies the caller's onBindStatement values,
            // such as the search text, to the wrapped statement.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            // The finally block closes the statement whether the mapping succeeds or throws, so a
            // failed page does not leak the prepared statement.
            try {
                // Columns are looked up by name because the queries use SELECT *. A renamed or
                // dropped column throws here rather than shifting values into the wrong fields.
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
                // Each step() moves to the next row and returns false after the last one. An empty
                // page yields an empty list.
                while (_stmt.step()) {
                    val _tmpCover: String? = if (_stmt.isNull(_columnIndexOfCover)) null else _stmt.getText(_columnIndexOfCover)
                    val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.getText(_columnIndexOfLicenseType)
                    val _tmpLicenseKey: String? = if (_stmt.isNull(_columnIndexOfLicenseKey)) null else _stmt.getText(_columnIndexOfLicenseKey)
                    val _tmpRelationId: String? = if (_stmt.isNull(_columnIndexOfRelationId)) null else _stmt.getText(_columnIndexOfRelationId)
                    val _tmpSeriesKey: String? = if (_stmt.isNull(_columnIndexOfSeriesKey)) null else _stmt.getText(_columnIndexOfSeriesKey)
                    val _tmpTitleNorm: String? = if (_stmt.isNull(_columnIndexOfTitleNorm)) null else _stmt.getText(_columnIndexOfTitleNorm)
                    // The rating is stored as a double and narrowed to Float, which can lose
                    // precision. Example: 7.123456789 becomes about 7.123457.
                    val _tmpXtreamRating: Float? = if (_stmt.isNull(_columnIndexOfXtreamRating)) null else _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
                    // The year is read as a Long and narrowed with toInt(). Values outside the Int
                    // range wrap around instead of failing.
                    val _tmpXtreamYear: Int? = if (_stmt.isNull(_columnIndexOfXtreamYear)) null else _stmt.getLong(_columnIndexOfXtreamYear).toInt()
                    val _tmpXtreamBackdrop: String? = if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) null else _stmt.getText(_columnIndexOfXtreamBackdrop)
                    // Arguments are positional and must match Channel's constructor order exactly.
                    // Swapping two String columns would compile and silently put values in the
                    // wrong fields.
                    val _item = Channel(
                        _stmt.getText(_columnIndexOfUrl),
                        _stmt.getText(_columnIndexOfGroup),
                        _stmt.getText(_columnIndexOfTitle),
                        _tmpCover,
                        _stmt.getText(_columnIndexOfPlaylistUrl),
                        _tmpLicenseType,
                        _tmpLicenseKey,
                        _stmt.getLong(_columnIndexOfId).toInt(),
                        _stmt.getLong(_columnIndexOfFavourite).toInt() != 0,
                        _stmt.getLong(_columnIndexOfHidden).toInt() != 0,
                        _stmt.getLong(_columnIndexOfSeen),
                        _tmpRelationId,
                        _stmt.getText(_columnIndexOfContentType),
                        _tmpSeriesKey,
                        _tmpTitleNorm,
                        _tmpXtreamRating,
                        _tmpXtreamYear,
                        _tmpXtreamBackdrop
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Non-hidden rows with the highest id first, treated as the most recently added. A negative
     * limit means no limit in SQLite, and 0 returns an empty list.
     */
    override suspend fun getLatestAddedChannels(limit: Int): List<Channel> {
        val _sql: String = "\n            SELECT * FROM streams\n            WHERE hidden = 0\n            ORDER BY id DESC\n            LIMIT ?\n        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // limit is bound as parameter 1, the only '?' in the statement.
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
                    // The id is read as a Long and narrowed to Int. Ids above Int.MAX_VALUE would
                    // wrap to negative values.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    // Any non-zero stored value counts as favourite, not only 1. Note that the
                    // paging queries filter on favourite = 1 exactly.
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
                    _item = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same as getLatestAddedChannels but restricted to content_type 'MOVIE'. The comparison is
     * case-sensitive, so 'movie' would not match.
     */
    override suspend fun getLatestMovieChannels(limit: Int): List<Channel> {
        val _sql: String = "\n            SELECT * FROM streams\n            WHERE content_type = 'MOVIE'\n            AND hidden = 0\n            ORDER BY id DESC\n            LIMIT ?\n        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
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
                    _item = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same as getLatestAddedChannels but restricted to content_type 'SERIES', also matched
     * case-sensitively.
     */
    override suspend fun getLatestSeriesChannels(limit: Int): List<Channel> {
        val _sql: String = "\n            SELECT * FROM streams\n            WHERE content_type = 'SERIES'\n            AND hidden = 0\n            ORDER BY id DESC\n            LIMIT ?\n        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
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
                    _item = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts non-hidden movie rows. These are the rows getLatestMovieChannels draws from, so the
     * count is an upper bound on what it can return.
     */
    override suspend fun countMovieChannels(): Int {
        val _sql: String = "SELECT COUNT(*) FROM streams WHERE content_type = 'MOVIE' AND hidden = 0"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // An aggregate COUNT always yields exactly one row, so the fallback 0 only covers
                // an unexpected empty result.
                if (_stmt.step()) {
                    // Column 0 is the single COUNT(*) value. It is narrowed to Int, which is exact
                    // for counts up to Int.MAX_VALUE.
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

    /**
     * Counts non-hidden series rows, mirroring countMovieChannels with 'SERIES'.
     */
    override suspend fun countSeriesChannels(): Int {
        val _sql: String = "SELECT COUNT(*) FROM streams WHERE content_type = 'SERIES' AND hidden = 0"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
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

    /**
     * Emits the full list of non-hidden live rows, then re-queries and emits again each time the
     * streams table changes. Changes to other tables do not trigger a new emission.
     */
    override fun observeAllLiveChannels(): Flow<List<Channel>> {
        val _sql: String = "SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0"
        // false means the query runs outside a transaction. "streams" is the table whose
        // invalidation re-runs the block.
        return createFlow(__db, false, arrayOf("streams")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The index names carry a trailing 1 only to keep them distinct. Their lookups
                // behave the same as in the other methods.
                val _columnIndexOfUrl1: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfGroup1: Int = getColumnIndexOrThrow(_stmt, "group")
                val _columnIndexOfTitle1: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfCover1: Int = getColumnIndexOrThrow(_stmt, "cover")
                val _columnIndexOfPlaylistUrl1: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
                val _columnIndexOfLicenseType1: Int = getColumnIndexOrThrow(_stmt, "license_type")
                val _columnIndexOfLicenseKey1: Int = getColumnIndexOrThrow(_stmt, "license_key")
                val _columnIndexOfId1: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFavourite1: Int = getColumnIndexOrThrow(_stmt, "favourite")
                val _columnIndexOfHidden1: Int = getColumnIndexOrThrow(_stmt, "hidden")
                val _columnIndexOfSeen1: Int = getColumnIndexOrThrow(_stmt, "seen")
                val _columnIndexOfRelationId1: Int = getColumnIndexOrThrow(_stmt, "relation_id")
                val _columnIndexOfContentType1: Int = getColumnIndexOrThrow(_stmt, "content_type")
                val _columnIndexOfSeriesKey1: Int = getColumnIndexOrThrow(_stmt, "series_key")
                val _columnIndexOfTitleNorm1: Int = getColumnIndexOrThrow(_stmt, "title_norm")
                val _columnIndexOfXtreamRating1: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
                val _columnIndexOfXtreamYear1: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
                val _columnIndexOfXtreamBackdrop1: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
                val _result: MutableList<Channel> = mutableListOf()
                // The whole result is collected in memory on every emission. A large live list is
                // rebuilt in full after any change to streams.
                while (_stmt.step()) {
                    val _item: Channel
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl1)
                    val _tmpGroup: String
                    _tmpGroup = _stmt.getText(_columnIndexOfGroup1)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle1)
                    val _tmpCover: String?
                    if (_stmt.isNull(_columnIndexOfCover1)) {
                        _tmpCover = null
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover1)
                    }
                    val _tmpPlaylistUrl: String
                    _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl1)
                    val _tmpLicenseType: String?
                    if (_stmt.isNull(_columnIndexOfLicenseType1)) {
                        _tmpLicenseType = null
                    } else {
                        _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType1)
                    }
                    val _tmpLicenseKey: String?
                    if (_stmt.isNull(_columnIndexOfLicenseKey1)) {
                        _tmpLicenseKey = null
                    } else {
                        _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey1)
                    }
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId1).toInt()
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFavourite1).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden1).toInt()
                    _tmpHidden = _tmp_1 != 0
                    val _tmpSeen: Long
                    _tmpSeen = _stmt.getLong(_columnIndexOfSeen1)
                    val _tmpRelationId: String?
                    if (_stmt.isNull(_columnIndexOfRelationId1)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getText(_columnIndexOfRelationId1)
                    }
                    val _tmpContentType: String
                    _tmpContentType = _stmt.getText(_columnIndexOfContentType1)
                    val _tmpSeriesKey: String?
                    if (_stmt.isNull(_columnIndexOfSeriesKey1)) {
                        _tmpSeriesKey = null
                    } else {
                        _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey1)
                    }
                    val _tmpTitleNorm: String?
                    if (_stmt.isNull(_columnIndexOfTitleNorm1)) {
                        _tmpTitleNorm = null
                    } else {
                        _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm1)
                    }
                    val _tmpXtreamRating: Float?
                    if (_stmt.isNull(_columnIndexOfXtreamRating1)) {
                        _tmpXtreamRating = null
                    } else {
                        _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating1).toFloat()
                    }
                    val _tmpXtreamYear: Int?
                    if (_stmt.isNull(_columnIndexOfXtreamYear1)) {
                        _tmpXtreamYear = null
                    } else {
                        _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear1).toInt()
                    }
                    val _tmpXtreamBackdrop: String?
                    if (_stmt.isNull(_columnIndexOfXtreamBackdrop1)) {
                        _tmpXtreamBackdrop = null
                    } else {
                        _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop1)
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




  public override fun observeFavoriteLiveChannels(): Flow<List<Channel>> {
    val _sql: String = "SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0 AND favourite = 1"
    // The flow re-runs the query each time the streams table is invalidated. The false argument
    // means it runs outside a transaction. A change to a table not in this array will not trigger
    // a new emission.
    return createFlow(__db, false, arrayOf("streams")) { _connection ->
      observeFavoriteLiveChannelsRows(_sql, _connection)
    }
  }

  public override suspend fun getSeriesCategoriesByPlaylist(playlistUrl: String): List<String> {
    // DISTINCT collapses repeated group names, so each category appears once per result no matter
    // how many series share it. The order of the rows is not fixed by the query.
    val _sql: String = "\n" +
            "            SELECT DISTINCT `group` FROM streams\n" +
            "            WHERE content_type = 'SERIES'\n" +
            "            AND playlist_url = ?\n" +
            "            AND `group` != ''\n" +
            "        "
    // The arguments mark the call as read-only and not in a transaction. The block runs on a
    // connection that the helper lends and takes back once it returns.
    return performSuspending(__db, true, false) { _connection ->
      getSeriesCategoriesByPlaylistRows(_sql, playlistUrl, _connection)
    }
  }

  public override suspend fun getAllSeriesCategories(): List<String> {
    val _sql: String = "\n" +
            "            SELECT DISTINCT `group` FROM streams\n" +
            "            WHERE content_type = 'SERIES'\n" +
            "            AND `group` != ''\n" +
            "        "
    return performSuspending(__db, true, false) { _connection ->
      getAllSeriesCategoriesRows(_sql, _connection)
    }
  }

  public override suspend fun getChannelsByCategory(
    playlistUrl: String,
    category: String,
    limit: Int,
  ): List<Channel> {
    val _sql: String = "\n" +
            "            SELECT * FROM streams\n" +
            "            WHERE playlist_url = ?\n" +
            "            AND `group` = ?\n" +
            "            AND hidden = 0\n" +
            "            ORDER BY id ASC\n" +
            "            LIMIT ?\n" +
            "        "
    return performSuspending(__db, true, false) { _connection ->
      getChannelsByCategoryRows(_sql, playlistUrl, category, limit, _connection)
    }
  }

  public override suspend fun countChannelsByCategory(playlistUrl: String, category: String): Int {
    val _sql: String = "\n" +
            "            SELECT COUNT(*) FROM streams\n" +
            "            WHERE playlist_url = ?\n" +
            "            AND `group` = ?\n" +
            "            AND hidden = 0\n" +
            "        "
    return performSuspending(__db, true, false) { _connection ->
      countChannelsByCategoryRows(_sql, playlistUrl, category, _connection)
    }
  }

  public override suspend fun getFeaturedCandidates(minRating: Float, limit: Int):
      List<ChannelWithTmdb> {
    // Rows with no tmdb_cache match get NULL for t.vote_average, and NULL >= ? is never true, so
    // the WHERE clause drops them. Only streams with a cached rating at or above minRating come
    // back, despite the LEFT JOIN.
    val _sql: String = "\n" +
            "        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n" +
            "        FROM streams s\n" +
            "        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n" +
            "        WHERE s.hidden = 0\n" +
            "        AND s.content_type IN ('MOVIE', 'SERIES')\n" +
            "        AND t.vote_average >= ?\n" +
            "        ORDER BY s.id DESC\n" +
            "        LIMIT ?\n" +
            "    "
    return performSuspending(__db, true, false) { _connection ->
      getFeaturedCandidatesLambda46(_sql, minRating, limit, _connection)
    }
  }

  // Query bodies run on the connection handed out by the DAO methods.
    /**
     * These helpers prepare a statement on the given connection, bind any arguments, map every
     * row, and close the statement in finally. The statement is released even when a column lookup
     * or step throws.
     */
    public fun observeAllLiveChannelsRows(_sql: String, _connection: SQLiteConnection): List<Channel> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column index is resolved by name once per statement, not per row. If the result set
        // lacks a name, the call throws before any row is read, so the Entity's column names must
        // match the SELECT.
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
          // url, group, title, playlist_url and content_type are read without a null check. A NULL
          // in any of them breaks the non-null Channel field.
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
          // The id is stored as a 64-bit integer but narrowed to Int. Values above Int.MAX_VALUE
          // would wrap.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          val _tmp: Int
          // SQLite has no boolean type, so flags are stored as integers. Any nonzero value reads
          // as true, e.g. 1 or 2 both give favourite = true.
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpSeen: Long
          // seen keeps the full 64-bit value, so no narrowing happens here.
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
            // The rating is read as a double and narrowed to Float. Precision beyond about seven
            // significant digits is lost.
            _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
          }
          val _tmpXtreamYear: Int?
          if (_stmt.isNull(_columnIndexOfXtreamYear)) {
            _tmpXtreamYear = null
          } else {
            // The year is read as a 64-bit integer and narrowed to Int, which holds every
            // plausible year.
            _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
          }
          val _tmpXtreamBackdrop: String?
          if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
            _tmpXtreamBackdrop = null
          } else {
            _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
          }
          // The argument order must follow the Channel constructor's parameter order exactly. A
          // swapped pair of same-typed fields, such as two Strings, would still compile.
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
     * The mapping is the same as in observeAllLiveChannelsRows. The filtering to live, visible
     * favourites comes only from the SQL passed in.
     */
    public fun observeFavoriteLiveChannelsRows(_sql: String, _connection: SQLiteConnection): List<Channel> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    public fun getSeriesCategoriesByPlaylistRows(
      _sql: String,
      playlistUrl: String,
      _connection: SQLiteConnection,
    ): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indices start at 1, matching the position of each ? in the SQL.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is the single selected group column. Because empty groups are filtered out in
          // SQL, every item is a non-empty string.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    public fun getAllSeriesCategoriesRows(_sql: String, _connection: SQLiteConnection): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    public fun getChannelsByCategoryRows(
      _sql: String,
      playlistUrl: String,
      category: String,
      limit: Int,
      _connection: SQLiteConnection,
    ): List<Channel> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding order must track the ? order in the SQL: playlist_url, then group, then the
        // limit. Reordering the WHERE clauses without changing these indices would filter on the
        // wrong values.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 2
        _stmt.bindText(_argIndex, category)
        _argIndex = 3
        // limit is widened to Long because SQLite binds integers as 64-bit values.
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    public fun countChannelsByCategoryRows(
      _sql: String,
      playlistUrl: String,
      category: String,
      _connection: SQLiteConnection,
    ): Int {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 2
        _stmt.bindText(_argIndex, category)
        val _result: Int
        // COUNT(*) always yields exactly one row. The else branch only covers a step that returns
        // no row, and it reports 0.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is narrowed from 64-bit to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }


  /**
   * Prefix search limited to one playlist, with the same hidden filter and ranking as
   * searchChannels. The statement takes four arguments in order: playlist URL, query, query again,
   * limit.
   */
  override suspend fun searchChannelsByPlaylist(
    query: String,
    playlistUrl: String,
    limit: Int,
  ): List<Channel> {
    // title_norm is matched against the lowercased query plus a trailing '%'. A '%' or '_' inside
    // the query still acts as a LIKE wildcard. An empty query matches every visible row whose
    // title_norm is not NULL. Rows with a NULL title_norm never match.
    val _sql: String = """
        |
        |        SELECT * FROM streams
        |        WHERE hidden = 0
        |        AND playlist_url = ?
        |        AND title_norm LIKE LOWER(?) || '%'
        |        ORDER BY
        |            CASE
        |                WHEN title_norm = LOWER(?) THEN 0
        |                ELSE 1
        |            END,
        |            title ASC
        |        LIMIT ?
        |    
        """.trimMargin()
    // Runs as a read-only operation outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
        searchChannelsByPlaylistQuery(_sql, playlistUrl, query, limit, _connection)
    }
  }


  /**
   * Fetches channels with their joined vote_average, year, poster_url and backdrop_url columns. It
   * binds a minimum rating and then a row limit, so the SQL passed in must have exactly those two
   * placeholders in that order.
   */
  private fun getFeaturedCandidatesLambda46(
    sql: String,
    minRating: Float,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<ChannelWithTmdb> {
    // The statement is closed in the finally block, so an exception while binding or reading rows
    // still releases it.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The Float rating is widened to a double because REAL columns are bound as doubles.
      _stmt.bindDouble(_argIndex, minRating.toDouble())
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      // Each column index is looked up once before stepping. A missing column throws here rather
      // than partway through the rows, so the SQL must select every streams column plus the four
      // joined columns.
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
      // These four columns come from the joined table and are read into ChannelWithTmdb, not into
      // Channel.
      val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
      val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
      val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
      val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
      val _result: MutableList<ChannelWithTmdb> = mutableListOf()
      // Each step() produces one row. The result is an empty list when no row qualifies.
      while (_stmt.step()) {
        val _item: ChannelWithTmdb
        val _tmpStreamsVoteAverage: Float?
        if (_stmt.isNull(_columnIndexOfVoteAverage)) {
          _tmpStreamsVoteAverage = null
        } else {
          // REAL values are read as doubles and narrowed to Float, so they can lose precision.
          _tmpStreamsVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
        }
        val _tmpStreamsYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpStreamsYear = null
        } else {
          _tmpStreamsYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpStreamsPosterUrl: String?
        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
          _tmpStreamsPosterUrl = null
        } else {
          _tmpStreamsPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
        }
        val _tmpStreamsBackdropUrl: String?
        if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
          _tmpStreamsBackdropUrl = null
        } else {
          _tmpStreamsBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
        }
        // url, group, title, playlist_url and content_type are read without a NULL check, so the
        // mapping treats them as always present.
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
        // The 64-bit id is narrowed to Int. A value above Int.MAX_VALUE wraps around.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        // Booleans are stored as integers. Any nonzero value reads as true, for example 2 gives
        // true and 0 gives false.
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
        _item = ChannelWithTmdb(
            channel = com.m3u.data.database.model.Channel(url = _tmpUrl,category = _tmpGroup,title = _tmpTitle,cover = _tmpCover,playlistUrl = _tmpPlaylistUrl,licenseType = _tmpLicenseType,licenseKey = _tmpLicenseKey,id = _tmpId,favourite = _tmpFavourite,hidden = _tmpHidden,seen = _tmpSeen,relationId = _tmpRelationId,contentType = _tmpContentType,seriesKey = _tmpSeriesKey,titleNorm = _tmpTitleNorm,xtreamRating = _tmpXtreamRating,xtreamYear = _tmpXtreamYear,xtreamBackdrop = _tmpXtreamBackdrop),
            voteAverage = _tmpStreamsVoteAverage,
            year = _tmpStreamsYear,
            posterUrl = _tmpStreamsPosterUrl,
            backdropUrl = _tmpStreamsBackdropUrl
        )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Movies from the given year that have a cached metadata row. The INNER JOIN drops every channel
   * without a tmdb_cache entry.
   */
  public override suspend fun getMoviesByYear(year: Int, limit: Int): List<ChannelWithTmdb> {
    // Only s.* and four named columns of t are selected. If more t columns were added and shared a
    // name with a streams column, the by-name index lookup could resolve to either column.
    val _sql: String = """
        |
        |        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url
        |        FROM streams s
        |        INNER JOIN tmdb_cache t ON s.id = t.channel_id
        |        WHERE s.hidden = 0
        |        AND s.content_type = 'MOVIE'
        |        AND t.year = ?
        |        ORDER BY t.vote_average DESC, s.id DESC
        |        LIMIT ?
        |    
        """.trimMargin()
    // Read-only and non-transactional, as in the other queries.
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The year is compared with t.year, the cached year, not with xtream_year.
          _stmt.bindLong(_argIndex, year.toLong())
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
          // vote_average, year, poster_url and backdrop_url are the joined tmdb_cache columns.
          val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
          val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
          val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
          val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
          val _result: MutableList<ChannelWithTmdb> = mutableListOf()
          while (_stmt.step()) {
            val _item: ChannelWithTmdb
            val _tmpStreamsVoteAverage: Float?
            if (_stmt.isNull(_columnIndexOfVoteAverage)) {
              _tmpStreamsVoteAverage = null
            } else {
              _tmpStreamsVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
            }
            val _tmpStreamsYear: Int?
            if (_stmt.isNull(_columnIndexOfYear)) {
              _tmpStreamsYear = null
            } else {
              _tmpStreamsYear = _stmt.getLong(_columnIndexOfYear).toInt()
            }
            val _tmpStreamsPosterUrl: String?
            if (_stmt.isNull(_columnIndexOfPosterUrl)) {
              _tmpStreamsPosterUrl = null
            } else {
              _tmpStreamsPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
            }
            val _tmpStreamsBackdropUrl: String?
            if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
              _tmpStreamsBackdropUrl = null
            } else {
              _tmpStreamsBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
            }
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
            _item = ChannelWithTmdb(
                channel = com.m3u.data.database.model.Channel(url = _tmpUrl,category = _tmpGroup,title = _tmpTitle,cover = _tmpCover,playlistUrl = _tmpPlaylistUrl,licenseType = _tmpLicenseType,licenseKey = _tmpLicenseKey,id = _tmpId,favourite = _tmpFavourite,hidden = _tmpHidden,seen = _tmpSeen,relationId = _tmpRelationId,contentType = _tmpContentType,seriesKey = _tmpSeriesKey,titleNorm = _tmpTitleNorm,xtreamRating = _tmpXtreamRating,xtreamYear = _tmpXtreamYear,xtreamBackdrop = _tmpXtreamBackdrop),
                voteAverage = _tmpStreamsVoteAverage,
                year = _tmpStreamsYear,
                posterUrl = _tmpStreamsPosterUrl,
                backdropUrl = _tmpStreamsBackdropUrl
            )
            _result.add(_item)
          }
          // The list is the lambda's value, so it is what performSuspending returns.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Prefix search across all visible channels, ranked so an exact normalized-title match comes
   * first and the rest sort by title. For the query "News", a row whose title_norm is "news" ranks
   * 0 and comes before "news 24", which ranks 1. Within each rank rows are ordered by title
   * ascending.
   */
  public override suspend fun searchChannels(query: String, limit: Int): List<Channel> {
    val _sql: String = """
        |
        |        SELECT * FROM streams
        |        WHERE hidden = 0
        |        AND title_norm LIKE LOWER(?) || '%'
        |        ORDER BY
        |            CASE
        |                WHEN title_norm = LOWER(?) THEN 0
        |                ELSE 1
        |            END,
        |            title ASC
        |        LIMIT ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The query fills both the LIKE prefix and the exact-match CASE, so it is bound twice.
          // Dropping either bind leaves a placeholder NULL, and then nothing matches.
          _stmt.bindText(_argIndex, query)
          _argIndex = 2
          _stmt.bindText(_argIndex, query)
          _argIndex = 3
          // The LIMIT is applied after ordering, so exact matches survive even a small limit.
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
          // The rows are plain Channel values because no joined columns are selected here.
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
            _item = Channel(url = _tmpUrl,category = _tmpGroup,title = _tmpTitle,cover = _tmpCover,playlistUrl = _tmpPlaylistUrl,licenseType = _tmpLicenseType,licenseKey = _tmpLicenseKey,id = _tmpId,favourite = _tmpFavourite,hidden = _tmpHidden,seen = _tmpSeen,relationId = _tmpRelationId,contentType = _tmpContentType,seriesKey = _tmpSeriesKey,titleNorm = _tmpTitleNorm,xtreamRating = _tmpXtreamRating,xtreamYear = _tmpXtreamYear,xtreamBackdrop = _tmpXtreamBackdrop)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }



  // Body of the playlist-scoped search; the second argument fills two placeholders.
  private fun searchChannelsByPlaylistQuery(
    _sql: String,
    playlistUrl: String,
    query: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Channel> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, playlistUrl)
      _stmt.bindText(2, query)
      _stmt.bindText(3, query)
      _stmt.bindLong(4, limit.toLong())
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
      val _result: MutableList<Channel> = mutableListOf<Channel>()
      while (_stmt.step()) {
        val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String? = if (_stmt.isNull(_columnIndexOfCover)) null else _stmt.getText(_columnIndexOfCover)
        val _tmpPlaylistUrl: String = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.getText(_columnIndexOfLicenseType)
        val _tmpLicenseKey: String? = if (_stmt.isNull(_columnIndexOfLicenseKey)) null else _stmt.getText(_columnIndexOfLicenseKey)
        val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
        val _tmpHidden: Boolean = _stmt.getLong(_columnIndexOfHidden).toInt() != 0
        val _tmpSeen: Long = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String? = if (_stmt.isNull(_columnIndexOfRelationId)) null else _stmt.getText(_columnIndexOfRelationId)
        val _tmpContentType: String = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String? = if (_stmt.isNull(_columnIndexOfSeriesKey)) null else _stmt.getText(_columnIndexOfSeriesKey)
        val _tmpTitleNorm: String? = if (_stmt.isNull(_columnIndexOfTitleNorm)) null else _stmt.getText(_columnIndexOfTitleNorm)
        val _tmpXtreamRating: Float? = if (_stmt.isNull(_columnIndexOfXtreamRating)) null else _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        val _tmpXtreamYear: Int? = if (_stmt.isNull(_columnIndexOfXtreamYear)) null else _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        val _tmpXtreamBackdrop: String? = if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) null else _stmt.getText(_columnIndexOfXtreamBackdrop)
        _result.add(Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun searchCategories(query: String): List<String> {
    val _sql: String =
        "\n        SELECT DISTINCT `group` FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE LOWER(?) || '%'\n        LIMIT 50\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          val _tmp: String
          _tmp = _stmt.getText(0)
          _item = _tmp
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLatestSeriesWithNames(limit: Int): List<ChannelWithSeriesInfo> {
    val _sql: String =
        "\n        SELECT s.*, parent.title as series_name\n        FROM streams s\n        LEFT JOIN streams parent ON s.relation_id = parent.relation_id\n            AND parent.content_type = 'SERIES'\n            AND parent.relation_id IS NOT NULL\n        WHERE s.hidden = 0\n        AND s.content_type = 'SERIES'\n        ORDER BY s.id DESC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "series_name")
        val _result: MutableList<ChannelWithSeriesInfo> = mutableListOf<ChannelWithSeriesInfo>()
        while (_stmt.step()) {
          val _tmpSeriesName: String?
          if (_stmt.isNull(_columnIndexOfSeriesName)) {
            _tmpSeriesName = null
          } else {
            _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          }
          val _item: ChannelWithSeriesInfo
          val _tmpChannel: Channel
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
          val _tmp_3: Channel
          _tmp_3 = Channel(_tmpUrl,_tmpGroup,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId,_tmpContentType,_tmpSeriesKey,_tmpTitleNorm,_tmpXtreamRating,_tmpXtreamYear,_tmpXtreamBackdrop)
          _tmpChannel = _tmp_3
          _item = ChannelWithSeriesInfo(_tmpChannel,_tmpSeriesName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchChannelsFTS5(query: String, limit: Int): List<Channel> {
    val _sql: String =
        "\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n        ORDER BY rank\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf<Channel>()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchChannelsByPlaylistFTS5(
    query: String,
    playlistUrl: String,
    limit: Int,
  ): List<Channel> {
    val _sql: String =
        "\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n        AND s.playlist_url = ?\n        ORDER BY rank\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf<Channel>()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchCategoriesFTS5(query: String): List<String> {
    val _sql: String =
        "\n        SELECT DISTINCT s.`group` FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          val _tmp: String
          _tmp = _stmt.getText(0)
          _item = _tmp
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchChannelsFTS4(query: String, limit: Int): List<Channel> {
    val _sql: String =
        "\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE fts.title MATCH ?\n        AND s.hidden = 0\n        ORDER BY s.id DESC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf<Channel>()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchChannelsByPlaylistFTS4(
    query: String,
    playlistUrl: String,
    limit: Int,
  ): List<Channel> {
    val _sql: String =
        "\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE fts.title MATCH ?\n        AND s.hidden = 0\n        AND s.playlist_url = ?\n        ORDER BY s.id DESC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf<Channel>()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchCategoriesFTS4(query: String): List<String> {
    val _sql: String =
        "\n        SELECT DISTINCT s.`group` FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE fts.title MATCH ?\n        AND s.hidden = 0\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          val _tmp: String
          _tmp = _stmt.getText(0)
          _item = _tmp
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchChannelsPrefixFallback(query: String, limit: Int): List<Channel> {
    val _sql: String =
        "\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        ORDER BY title ASC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf<Channel>()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }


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




  // ---- methods only the decompiled ChannelDaoImpl.java had; their SQL comes from its query
  // classes (DatabaseQuery, ChannelQueryCallable, DatabaseQueryTask, DatabaseQuery2, MappedListQuery)

  /**
   * Substring search over every visible row, ranked exact match, then prefix match, then the rest,
   * then by title. The query fills the filter and both ranking tests.
   */
  public override suspend fun searchChannelsSubstringFallback(query: String, limit: Int): List<Channel> {
    val _sql: String = "\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, query)
        _stmt.bindText(2, query)
        _stmt.bindText(3, query)
        _stmt.bindLong(4, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same ranking as [searchChannelsSubstringFallback], limited to one playlist.
   */
  public override suspend fun searchChannelsByPlaylistSubstringFallback(
    query: String,
    playlistUrl: String,
    limit: Int,
  ): List<Channel> {
    val _sql: String = "\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND playlist_url = ?\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, query)
        _stmt.bindText(2, playlistUrl)
        _stmt.bindText(3, query)
        _stmt.bindText(4, query)
        _stmt.bindLong(5, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Up to [limit] visible channels of each of the given categories of one playlist, first added
   * first. The column list leaves out the row_num helper column.
   */
  public override suspend fun getChannelsForCategories(
    playlistUrl: String,
    categories: List<String>,
    limit: Int,
  ): List<Channel> {
    val _sql: String = buildString {
      append("\n            SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n                   id, favourite, hidden, seen, relation_id, content_type, series_key,\n                   title_norm, xtream_rating, xtream_year, xtream_backdrop\n            FROM (\n                SELECT *, ROW_NUMBER() OVER (PARTITION BY `group` ORDER BY id ASC) AS row_num\n                FROM streams\n                WHERE playlist_url = ?\n                AND hidden = 0\n                AND `group` IN (")
      appendPlaceholders(this, categories.size)
      append(")\n            ) WHERE row_num <= ?\n        ")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistUrl)
        _argIndex = 2
        for (_item: String in categories) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countAllChannels(): Int =
      countQuery("SELECT COUNT(*) FROM streams", emptyList())

  /**
   * 'UNKNOWN' rows count as live, as in [countLiveChannelsByPlaylists].
   */
  public override suspend fun countLiveChannels(): Int =
      countQuery("SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN')", emptyList())

  /**
   * Series of every playlist counted once per series_key, like [countUniqueSeriesByPlaylist].
   */
  public override suspend fun countUniqueSeriesGlobal(): Int =
      countQuery("\n        SELECT COUNT(DISTINCT series_key) FROM streams\n        WHERE series_key IS NOT NULL\n        AND hidden = 0\n    ", emptyList())

  public override suspend fun countTotalChannelsByPlaylists(playlistUrls: List<String>): Int =
      countQuery(playlistCountSql(playlistUrls.size, ""), playlistUrls)

  public override suspend fun countLiveChannelsByPlaylists(playlistUrls: List<String>): Int =
      countQuery(playlistCountSql(playlistUrls.size, " AND content_type IN ('LIVE', 'UNKNOWN')"), playlistUrls)

  public override suspend fun countMovieChannelsByPlaylists(playlistUrls: List<String>): Int =
      countQuery(playlistCountSql(playlistUrls.size, " AND content_type = 'MOVIE'"), playlistUrls)

  public override suspend fun countSeriesChannelsByPlaylists(playlistUrls: List<String>): Int =
      countQuery(playlistCountSql(playlistUrls.size, " AND content_type = 'SERIES'"), playlistUrls)

  private fun playlistCountSql(size: Int, filter: String): String = buildString {
    append("SELECT COUNT(*) FROM streams WHERE playlist_url IN (")
    appendPlaceholders(this, size)
    append(")")
    append(filter)
  }

  // Runs a single COUNT query with text arguments; no row gives 0.
  private suspend fun countQuery(_sql: String, args: List<String>): Int =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in args) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getMoviesNewest(limit: Int, offset: Int): List<Channel> =
      pageQuery("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY id DESC\n        LIMIT ? OFFSET ?\n    ", limit, offset)

  public override suspend fun getMoviesAlphabetical(limit: Int, offset: Int): List<Channel> =
      pageQuery("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY title ASC\n        LIMIT ? OFFSET ?\n    ", limit, offset)

  public override suspend fun getMoviesTopRated(limit: Int, offset: Int): List<Channel> =
      pageQuery("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY COALESCE(xtream_rating, 0) DESC, title ASC\n        LIMIT ? OFFSET ?\n    ", limit, offset)

  public override suspend fun getMoviesByYearAndRating(limit: Int, offset: Int): List<Channel> =
      pageQuery("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY COALESCE(xtream_year, 0) DESC, COALESCE(xtream_rating, 0) DESC, title ASC\n        LIMIT ? OFFSET ?\n    ", limit, offset)

  public override suspend fun getSeriesNewest(limit: Int, offset: Int): List<Channel> =
      pageQuery(seriesDedupSql("ORDER BY id DESC"), limit, offset)

  public override suspend fun getSeriesAlphabetical(limit: Int, offset: Int): List<Channel> =
      pageQuery(seriesDedupSql("ORDER BY title ASC"), limit, offset)

  public override suspend fun getSeriesTopRated(limit: Int, offset: Int): List<Channel> =
      pageQuery(seriesDedupSql("ORDER BY COALESCE(xtream_rating, 0) DESC, title ASC"), limit, offset)

  public override suspend fun getSeriesByYearAndRating(limit: Int, offset: Int): List<Channel> =
      pageQuery(seriesDedupSql("ORDER BY COALESCE(xtream_year, 0) DESC, COALESCE(xtream_rating, 0) DESC, title ASC"), limit, offset)

  /**
   * Series rows sharing a series_key collapse to the one with the smallest id; rows with no
   * series_key are added back unmerged. The outer select names the columns so the result has the
   * same columns as the movie queries.
   */
  private fun seriesDedupSql(orderBy: String): String =
      "\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND content_type = 'SERIES' AND hidden = 0\n                GROUP BY series_key\n            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id\n            UNION ALL\n            SELECT * FROM streams\n            WHERE series_key IS NULL AND content_type = 'SERIES' AND hidden = 0\n        )\n        $orderBy\n        LIMIT ? OFFSET ?\n    "

  // LIMIT is bound first and OFFSET second; the offset counts rows, not pages.
  private suspend fun pageQuery(_sql: String, limit: Int, offset: Int): List<Channel> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, limit.toLong())
      _stmt.bindLong(2, offset.toLong())
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__entityStatementConverter_comM3uDataDatabaseModelChannel(_stmt))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The shown mapping needs no type converters. Booleans and nullable primitives are converted
     * inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
