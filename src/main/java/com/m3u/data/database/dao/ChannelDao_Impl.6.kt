package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Suppresses lint warnings for unused members, unused imports and over-long lines, which the long
 * SQL strings and column lookups below would otherwise trigger.
 */
@Suppress(names = ["unused", "ktlint:standard:no-unused-imports", "ktlint:standard:max-line-length"])
class ChannelDao_Impl(
    private val __db: RoomDatabase,
) : ChannelDao {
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

}
