package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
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
  private val __db: RoomDatabase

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
        statement.bindText(2, entity.group)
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

  public companion object {
    /**
     * The shown mapping needs no type converters. Booleans and nullable primitives are converted
     * inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
