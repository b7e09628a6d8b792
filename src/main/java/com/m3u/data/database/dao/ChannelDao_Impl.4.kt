package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "REDUNDANT_PROJECTION",
)
/**
 * Implements ChannelDao against the "streams" table; every reader below maps a row to Channel by
 * looking columns up by name, so column order in the table does not matter but every listed column
 * must exist.
 */
class ChannelDao_Impl(__db: RoomDatabase) : ChannelDao {
    private val __db: RoomDatabase = __db

    companion object {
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
            queryAllHidden(_sql, _connection)}
    }
}
