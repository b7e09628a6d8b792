/*
 * Keeps per-profile, per-channel viewing state (a seen value, favourite and hidden flags, and a
 * user rating) in the profile_channel_data table, and joins that table with streams to list
 * channels for one profile. Writes take one of three paths: an insert-or-replace adapter for the
 * whole row, paired INSERT OR IGNORE and UPDATE statements that each touch one column, or
 * transaction wrappers around the interface's own default bodies. One-shot reads run on a
 * read-only connection. The observe methods return Flows that run their query again whenever a
 * table they name changes. Every method prepares its statement, binds arguments by 1-based
 * position, steps it and closes it in a finally block, and it maps result columns by name rather
 * than by position.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileChannelData
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements ProfileChannelDataDao against a single RoomDatabase. The only state the class holds
 * is the database reference and the insert adapter; all data lives in the database.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ProfileChannelDataDao_Impl(
  __db: RoomDatabase,
) : ProfileChannelDataDao {
  /**
   * The database that every statement, transaction and Flow in this class runs against. It is
   * assigned once in init and never reassigned.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Used only by insertOrUpdate. With OR REPLACE, a row that conflicts on a unique or primary key
   * is removed and the new row inserted, so all six columns are overwritten, not just the ones a
   * caller changed.
   */
  private val __insertAdapterOfProfileChannelData: EntityInsertAdapter<ProfileChannelData> = object
      : EntityInsertAdapter<ProfileChannelData>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `profile_channel_data` (`profile_id`,`channel_id`,`seen`,`favourite`,`hidden`,`user_rating`) VALUES (?,?,?,?,?,?)"

    // Binds in the same order as the column list in createQuery, from position 1 (profile_id) to 6
    // (user_rating). Reordering one side without the other would store values in the wrong
    // columns.
    protected override fun bind(statement: SQLiteStatement, entity: ProfileChannelData) {
      statement.bindLong(1, entity.profileId.toLong())
      statement.bindLong(2, entity.channelId.toLong())
      statement.bindLong(3, entity.seen)
      // SQLite has no boolean type, so flags are stored as 1 or 0. The readers below turn any
      // nonzero value back into true.
      val _tmp: Int = if (entity.favourite) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      val _tmp_1: Int = if (entity.hidden) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      statement.bindLong(6, entity.userRating.toLong())
    }
  }

  /**
   * Writes the whole entity in one statement. The arguments false and true ask for a writable
   * connection and wrap the insert in a transaction. For example, data with favourite = true,
   * hidden = false and userRating = 4 stores 1, 0 and 4, replacing any conflicting row that held
   * the same key.
   */
  public override suspend fun insertOrUpdate(data: ProfileChannelData): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfProfileChannelData.insert(_connection, data)
  }

  /**
   * Runs the interface's default reportPlayed body inside one transaction. Every statement that
   * body issues then commits together or not at all, and other connections see either none of its
   * changes or all of them.
   */
  public override suspend fun reportPlayed(
    profileId: Int,
    channelId: Int,
    timestamp: Long,
  ): Unit = performInTransactionSuspending(__db) {
    super@ProfileChannelDataDao_Impl.reportPlayed(profileId, channelId, timestamp)
  }

  /**
   * Wraps the default toggleFavorite body in a transaction, so all of its steps commit as one
   * unit.
   */
  public override suspend fun toggleFavorite(profileId: Int, channelId: Int): Unit = performInTransactionSuspending(__db) {
    super@ProfileChannelDataDao_Impl.toggleFavorite(profileId, channelId)
  }

  /**
   * Wraps the default toggleHidden body in a transaction, as toggleFavorite does.
   */
  public override suspend fun toggleHidden(profileId: Int, channelId: Int): Unit = performInTransactionSuspending(__db) {
    super@ProfileChannelDataDao_Impl.toggleHidden(profileId, channelId)
  }

  /**
   * Wraps the default setRating body in a transaction, so its statements commit or roll back
   * together.
   */
  public override suspend fun setRating(
    profileId: Int,
    channelId: Int,
    rating: Int,
  ): Unit = performInTransactionSuspending(__db) {
    super@ProfileChannelDataDao_Impl.setRating(profileId, channelId, rating)
  }

  /**
   * Returns the state row for one profile and channel pair, or null when there is none. trimMargin
   * strips each line up to and including the bar, which leaves a leading blank line and some
   * spaces that SQLite ignores.
   */
  public override suspend fun get(profileId: Int, channelId: Int): ProfileChannelData? {
    val _sql: String = """
        |
        |        SELECT * FROM profile_channel_data
        |        WHERE profile_id = ? AND channel_id = ?
        |    
        """.trimMargin()
    // The arguments true and false request a read-only connection with no transaction, which is
    // enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are 1-based. Index 1 is profile_id and index 2 is channel_id, in the order
        // they appear in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        // Indexes are looked up by name, so the mapping does not depend on the column order of
        // SELECT *. getColumnIndexOrThrow throws if a column is missing from the result, so a
        // schema change shows up as an exception instead of a misread value.
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfUserRating: Int = getColumnIndexOrThrow(_stmt, "user_rating")
        val _result: ProfileChannelData?
        if (_stmt.step()) {
          val _tmpProfileId: Int
          // Integers come back from SQLite as 64-bit values and are narrowed to Int here, the
          // reverse of the toLong used when binding.
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpSeen: Long
          _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          // Any nonzero value counts as true. A stored 0 gives false, while 1 or any other number
          // gives true.
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpUserRating: Int
          _tmpUserRating = _stmt.getLong(_columnIndexOfUserRating).toInt()
          _result = ProfileChannelData(
            profileId = _tmpProfileId,
            channelId = _tmpChannelId,
            seen = _tmpSeen,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            userRating = _tmpUserRating,
          )
        } else {
          _result = null
        }
        // The last expression of the lambda is its value. performSuspending returns it, and it
        // becomes the method's result.
        _result
      } finally {
        // The statement is closed in finally, so it is released even if binding or mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * The Flow counterpart of get. createFlow runs the query when the Flow is collected and again
   * after each write to profile_channel_data, emitting null while no matching row exists. Change
   * tracking works per table, not per row, so writes to other profiles' rows also trigger a new
   * query, which may emit a value equal to the previous one.
   */
  public override fun observe(profileId: Int, channelId: Int): Flow<ProfileChannelData?> {
    val _sql: String = """
        |
        |        SELECT * FROM profile_channel_data
        |        WHERE profile_id = ? AND channel_id = ?
        |    
        """.trimMargin()
    // The first argument, false, means the query does not run in a transaction. The array lists
    // the tables whose changes invalidate the query; a table left out of it would not cause a new
    // emission.
    return createFlow(__db, false, arrayOf("profile_channel_data")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfUserRating: Int = getColumnIndexOrThrow(_stmt, "user_rating")
        val _result: ProfileChannelData?
        if (_stmt.step()) {
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpSeen: Long
          _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpUserRating: Int
          _tmpUserRating = _stmt.getLong(_columnIndexOfUserRating).toInt()
          _result = ProfileChannelData(
            profileId = _tmpProfileId,
            channelId = _tmpChannelId,
            seen = _tmpSeen,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            userRating = _tmpUserRating,
          )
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
   * Emits the channel with the largest nonzero seen value for the profile, or null when it has
   * none. For example, if three channels have seen values 0, 1200 and 1500, the 0 row is filtered
   * out and ORDER BY seen DESC LIMIT 1 picks the 1500 row.
   */
  public override fun observePlayedRecently(profileId: Int): Flow<Channel?> {
    val _sql: String = """
        |
        |        SELECT c.* FROM streams c
        |        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        |        WHERE pcd.profile_id = ? AND pcd.seen != 0
        |        ORDER BY pcd.seen DESC
        |        LIMIT 1
        |    
        """.trimMargin()
    // Both joined tables are watched, so the Flow runs its query again when a channel's row in
    // streams changes, not only when the profile's state changes.
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        // The SELECT returns only c.*, so every column mapped here, including favourite, hidden
        // and seen, comes from the streams table. The profile_channel_data values used to filter
        // and sort are not copied into the Channel.
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        // The column named group is mapped to the category property of Channel below.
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
        val _columnIndexOfTitleNormalized: Int = getColumnIndexOrThrow(_stmt, "title_norm")
        val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
        val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
        val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
        val _result: Channel?
        if (_stmt.step()) {
          // Nullable columns are checked with isNull first, so a SQL NULL becomes a Kotlin null.
          // Columns read directly are expected to always hold a value.
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpGroupTitle: String
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroup)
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
          val _tmpTitleNormalized: String?
          if (_stmt.isNull(_columnIndexOfTitleNormalized)) {
            _tmpTitleNormalized = null
          } else {
            _tmpTitleNormalized = _stmt.getText(_columnIndexOfTitleNormalized)
          }
          val _tmpXtreamRating: Float?
          if (_stmt.isNull(_columnIndexOfXtreamRating)) {
            _tmpXtreamRating = null
          } else {
            // The rating is read as a double and narrowed to the Float that Channel holds.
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
          // Named arguments tie each value to its property, so the constructor's parameter order
          // does not matter here.
          _result = Channel(
            url = _tmpUrl,
            category = _tmpGroupTitle,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
            contentType = _tmpContentType,
            seriesKey = _tmpSeriesKey,
            titleNorm = _tmpTitleNormalized,
            xtreamRating = _tmpXtreamRating,
            xtreamYear = _tmpXtreamYear,
            xtreamBackdrop = _tmpXtreamBackdrop,
          )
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
   * Lists every channel whose state row for this profile has favourite = 1, sorted by title
   * ascending, and emits an empty list when there are none. The filter matches exactly 1, whereas
   * the readers treat any nonzero value as true; every write in this class stores the flag as 1 or
   * 0.
   */
  public override fun observeAllFavorites(profileId: Int): Flow<List<Channel>> {
    val _sql: String = """
        |
        |        SELECT c.* FROM streams c
        |        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        |        WHERE pcd.profile_id = ? AND pcd.favourite = 1
        |        ORDER BY c.title ASC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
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
        val _columnIndexOfTitleNormalized: Int = getColumnIndexOrThrow(_stmt, "title_norm")
        val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
        val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
        val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
        // Unlike the single-row reads, this one loops step() until it returns false. Each matching
        // row becomes one Channel, in the order set by ORDER BY.
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          val _item: Channel
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpGroupTitle: String
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroup)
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
          val _tmpTitleNormalized: String?
          if (_stmt.isNull(_columnIndexOfTitleNormalized)) {
            _tmpTitleNormalized = null
          } else {
            _tmpTitleNormalized = _stmt.getText(_columnIndexOfTitleNormalized)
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
          _item = Channel(
            url = _tmpUrl,
            category = _tmpGroupTitle,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
            contentType = _tmpContentType,
            seriesKey = _tmpSeriesKey,
            titleNorm = _tmpTitleNormalized,
            xtreamRating = _tmpXtreamRating,
            xtreamYear = _tmpXtreamYear,
            xtreamBackdrop = _tmpXtreamBackdrop,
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
   * Lists favourite channels that were never seen (seen = 0), or whose seen plus limit is still
   * below current, sorted by title. For example, take seen = 1000 and limit = 500. With current =
   * 1600, 1500 < 1600, so the channel is included. With current = 1400, or with current = 1500
   * because the comparison is strict, it is left out. seen, limit and current must all be in the
   * same unit for the comparison to mean anything.
   */
  public override fun observeAllUnseenFavorites(
    profileId: Int,
    limit: Long,
    current: Long,
  ): Flow<List<Channel>> {
    val _sql: String = """
        |
        |        SELECT c.* FROM streams c
        |        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        |        WHERE pcd.profile_id = ?
        |        AND pcd.favourite = 1
        |        AND (pcd.seen = 0 OR (pcd.seen + ?) < ?)
        |        ORDER BY c.title ASC
        |    
        """.trimMargin()
    // current is bound once, when the Flow is built. Emissions caused by later table changes still
    // compare against that same value, and the passing of time alone never causes a new emission.
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding order is 1 profile_id, 2 limit, 3 current, matching the order of the
        // placeholders in the query text.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit)
        _argIndex = 3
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
        val _columnIndexOfTitleNormalized: Int = getColumnIndexOrThrow(_stmt, "title_norm")
        val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
        val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
        val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
        // Starts empty, so a profile with no qualifying favourites emits an empty list rather than
        // null.
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          val _item: Channel
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpGroupTitle: String
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroup)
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
          val _tmpTitleNormalized: String?
          if (_stmt.isNull(_columnIndexOfTitleNormalized)) {
            _tmpTitleNormalized = null
          } else {
            _tmpTitleNormalized = _stmt.getText(_columnIndexOfTitleNormalized)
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
          _item = Channel(
            url = _tmpUrl,
            category = _tmpGroupTitle,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
            contentType = _tmpContentType,
            seriesKey = _tmpSeriesKey,
            titleNorm = _tmpTitleNormalized,
            xtreamRating = _tmpXtreamRating,
            xtreamYear = _tmpXtreamYear,
            xtreamBackdrop = _tmpXtreamBackdrop,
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
   * Lists at most 50 channels that this profile rated above 0, highest rating first, with ties
   * broken by title. For example, ratings of 5 for "B", 5 for "A" and 3 for "C" come out as A, B,
   * C. Rows with a rating of 0 or below are excluded.
   */
  public override fun observeRatedChannels(profileId: Int): Flow<List<Channel>> {
    val _sql: String = """
        |
        |        SELECT c.* FROM streams c
        |        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        |        WHERE pcd.profile_id = ?
        |        AND pcd.user_rating > 0
        |        ORDER BY pcd.user_rating DESC, c.title ASC
        |        LIMIT 50
        |    
        """.trimMargin()
    // Watches both tables, so rating changes and edits to channel rows both produce a new list.
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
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
        val _columnIndexOfTitleNormalized: Int = getColumnIndexOrThrow(_stmt, "title_norm")
        val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
        val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
        val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          val _item: Channel
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpGroupTitle: String
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroup)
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
          val _tmpTitleNormalized: String?
          if (_stmt.isNull(_columnIndexOfTitleNormalized)) {
            _tmpTitleNormalized = null
          } else {
            _tmpTitleNormalized = _stmt.getText(_columnIndexOfTitleNormalized)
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
          _item = Channel(
            url = _tmpUrl,
            category = _tmpGroupTitle,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
            contentType = _tmpContentType,
            seriesKey = _tmpSeriesKey,
            titleNorm = _tmpTitleNormalized,
            xtreamRating = _tmpXtreamRating,
            xtreamYear = _tmpXtreamYear,
            xtreamBackdrop = _tmpXtreamBackdrop,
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
   * Lists up to 20 channels with a nonzero seen value for the profile, most recent first. It uses
   * the same filter and order as observePlayedRecently but returns the whole list instead of only
   * the top row.
   */
  public override fun observeContinueWatching(profileId: Int): Flow<List<Channel>> {
    val _sql: String = """
        |
        |        SELECT c.* FROM streams c
        |        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        |        WHERE pcd.profile_id = ?
        |        AND pcd.seen != 0
        |        ORDER BY pcd.seen DESC
        |        LIMIT 20
        |    
        """.trimMargin()
    // Any write to streams or profile_channel_data makes this query run again and emit a fresh
    // list.
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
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
        val _columnIndexOfTitleNormalized: Int = getColumnIndexOrThrow(_stmt, "title_norm")
        val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
        val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
        val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
        val _result: MutableList<Channel> = mutableListOf()
        while (_stmt.step()) {
          val _item: Channel
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpGroupTitle: String
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroup)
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
          val _tmpTitleNormalized: String?
          if (_stmt.isNull(_columnIndexOfTitleNormalized)) {
            _tmpTitleNormalized = null
          } else {
            _tmpTitleNormalized = _stmt.getText(_columnIndexOfTitleNormalized)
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
          _item = Channel(
            url = _tmpUrl,
            category = _tmpGroupTitle,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
            contentType = _tmpContentType,
            seriesKey = _tmpSeriesKey,
            titleNorm = _tmpTitleNormalized,
            xtreamRating = _tmpXtreamRating,
            xtreamYear = _tmpXtreamYear,
            xtreamBackdrop = _tmpXtreamBackdrop,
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
   * Sets seen on an existing row only. If no row matches the profile and channel pair, nothing
   * changes and no error is raised; creating a missing row is left to insertSeen.
   */
  public override suspend fun updateSeen(
    profileId: Int,
    channelId: Int,
    timestamp: Long,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        UPDATE profile_channel_data
        |        SET seen = ?
        |        WHERE profile_id = ? AND channel_id = ?
        |    
        """.trimMargin()
    // The statement is prepared on the connection that performSuspending opened for writing,
    // inside its transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // timestamp is bound first because the SET placeholder comes before the two WHERE
      // placeholders in the SQL.
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, channelId.toLong())
      // A single step runs the UPDATE. It returns no rows, and the result of step() is ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Creates a row with only seen set; the other columns take the table's defaults. If a
   * conflicting row already exists, OR IGNORE turns the statement into a no-op and leaves that
   * row's seen untouched. Calling insertSeen and then updateSeen therefore sets seen whether or
   * not the row existed before.
   */
  public override suspend fun insertSeen(
    profileId: Int,
    channelId: Int,
    timestamp: Long,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen)
        |        VALUES (?, ?, ?)
        |    
        """.trimMargin()
    // Bound in the column order of the INSERT: profile_id, channel_id, then timestamp for seen.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, channelId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, timestamp)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets favourite on an existing row only, writing true as 1 and false as 0. A missing row is
   * left missing, so pair this method with insertFavourite when the row may not exist yet.
   */
  public override suspend fun updateFavourite(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        UPDATE profile_channel_data
        |        SET favourite = ?
        |        WHERE profile_id = ? AND channel_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (value) 1 else 0
      // The flag is converted to 1 or 0 before binding, matching what observeAllFavorites filters
      // on.
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Creates a row with only favourite set, as 1 or 0, and leaves the other columns at their
   * defaults. An existing conflicting row is not changed.
   */
  public override suspend fun insertFavourite(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, favourite)
        |        VALUES (?, ?, ?)
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, channelId.toLong())
      _argIndex = 3
      val _tmp: Int = if (value) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets hidden on an existing row only, writing 1 or 0. The statement does nothing when the
   * profile and channel pair has no row.
   */
  public override suspend fun updateHidden(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        UPDATE profile_channel_data
        |        SET hidden = ?
        |        WHERE profile_id = ? AND channel_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (value) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Creates a row with only hidden set, as 1 or 0. OR IGNORE leaves any existing conflicting row
   * exactly as it was.
   */
  public override suspend fun insertHidden(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, hidden)
        |        VALUES (?, ?, ?)
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, channelId.toLong())
      _argIndex = 3
      val _tmp: Int = if (value) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets user_rating on an existing row, storing the value as given with no range check.
   * observeRatedChannels lists only ratings above 0, so writing 0 or a negative number takes the
   * channel out of that list.
   */
  public override suspend fun updateRating(
    profileId: Int,
    channelId: Int,
    rating: Int,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        UPDATE profile_channel_data
        |        SET user_rating = ?
        |        WHERE profile_id = ? AND channel_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, rating.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Creates a row with only user_rating set. As with the other insert helpers, the statement does
   * nothing if a conflicting row exists, so the earlier rating is kept.
   */
  public override suspend fun insertRating(
    profileId: Int,
    channelId: Int,
    rating: Int,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |
        |        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, user_rating)
        |        VALUES (?, ?, ?)
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, channelId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, rating.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every state row for the profile in one statement inside a write transaction. It does
   * not fail when the profile has no rows, and it leaves other profiles' rows untouched. Flows
   * watching profile_channel_data run their queries again afterwards.
   */
  public override suspend fun deleteAllForProfile(profileId: Int): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM profile_channel_data WHERE profile_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The only placeholder is bound directly at index 1, with no argument counter.
      _stmt.bindLong(1, profileId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports the type converter classes this DAO needs. The list is empty because every column is
   * bound and read directly as an integer, a double or text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
