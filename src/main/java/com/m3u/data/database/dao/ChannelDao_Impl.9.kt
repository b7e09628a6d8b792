package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel
import javax.`annotation`.processing.Generated

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "ktlint:standard:property-naming"])
@Generated(value = ["androidx.room.RoomProcessor"])
public class ChannelDao_Impl(
  __db: RoomDatabase,
) : ChannelDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfChannel: EntityInsertAdapter<Channel>

  private val __upsertAdapterOfChannel: EntityUpsertAdapter<Channel>

  init {
    this.__db = __db
    this.__insertAdapterOfChannel = object : EntityInsertAdapter<Channel>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`,`content_type`,`series_key`,`title_norm`,`xtream_rating`,`xtream_year`,`xtream_backdrop`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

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
        statement.bindLong(8, entity.id.toLong())
        val _tmp: Int = if (entity.favourite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.hidden) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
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
    this.__upsertAdapterOfChannel = EntityUpsertAdapter<Channel>(object : EntityInsertAdapter<Channel>() {
      protected override fun createQuery(): String =
          "INSERT INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`,`content_type`,`series_key`,`title_norm`,`xtream_rating`,`xtream_year`,`xtream_backdrop`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?) ON CONFLICT(`url`,`playlist_url`) DO UPDATE SET `url` = excluded.`url`,`group` = excluded.`group`,`title` = excluded.`title`,`cover` = excluded.`cover`,`playlist_url` = excluded.`playlist_url`,`license_type` = excluded.`license_type`,`license_key` = excluded.`license_key`,`id` = excluded.`id`,`favourite` = excluded.`favourite`,`hidden` = excluded.`hidden`,`seen` = excluded.`seen`,`relation_id` = excluded.`relation_id`,`content_type` = excluded.`content_type`,`series_key` = excluded.`series_key`,`title_norm` = excluded.`title_norm`,`xtream_rating` = excluded.`xtream_rating`,`xtream_year` = excluded.`xtream_year`,`xtream_backdrop` = excluded.`xtream_backdrop`"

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
        statement.bindLong(8, entity.id.toLong())
        val _tmp: Int = if (entity.favourite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.hidden) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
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
    }, object : EntityDeleteOrUpdateAdapter<Channel>() {
      protected override fun createQuery(): String =
          "UPDATE `streams` SET `url` = ?,`group` = ?,`title` = ?,`cover` = ?,`playlist_url` = ?,`license_type` = ?,`license_key` = ?,`id` = ?,`favourite` = ?,`hidden` = ?,`seen` = ?,`relation_id` = ?,`content_type` = ?,`series_key` = ?,`title_norm` = ?,`xtream_rating` = ?,`xtream_year` = ?,`xtream_backdrop` = ? WHERE `url` = ? AND `playlist_url` = ?"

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
        statement.bindLong(8, entity.id.toLong())
        val _tmp: Int = if (entity.favourite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.hidden) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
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
        statement.bindText(19, entity.url)
        statement.bindText(20, entity.playlistUrl)
      }
    })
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
}
