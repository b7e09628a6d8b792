package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

/**
 * Both warnings are suppressed across the class.
 */
@Suppress(names = ["SpreadOperator", "UNCHECKED_CAST"])
public class ChannelDao_Impl(
  db: RoomDatabase,
) : ChannelDao {
  private val db: RoomDatabase

  /**
   * The database is held so every query can run on a connection it provides through
   * performSuspending.
   */
  init {
    this.db = db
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
    return performSuspending(db, true, false) { _connection ->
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
    return performSuspending(db, true, false) { _connection ->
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
    return performSuspending(db, true, false) { _connection ->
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
    return performSuspending(db, true, false) { _connection ->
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
   * Looks up a channel by exact title within one playlist. Comparison uses the column's collation,
   * which is case-sensitive for SQLite's default BINARY. Only the first matching row is returned,
   * and no match gives null.
   */
  public override suspend fun getByPlaylistUrlAndTitle(playlistUrl: String, title: String):
      Channel? {
    // The title placeholder comes first, so title binds to index 1 and playlistUrl to index 2,
    // even though playlistUrl is the first parameter.
    val _sql: String = "SELECT * FROM streams WHERE title = ? AND playlist_url = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, title)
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
}
