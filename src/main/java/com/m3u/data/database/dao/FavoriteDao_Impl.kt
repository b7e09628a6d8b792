/*
 * Stores and reads favorites, each one row keyed by profile id, content type and content id, with
 * an optional user rating. The one-shot writes and the existence check run through
 * performSuspending, while the observe methods return Flows from createFlow that re-run their
 * query whenever the favorites table changes. The database handle and the insert adapter are set
 * once in init and shared by every method. Each query prepares its statement, binds arguments in
 * placeholder order, steps through the rows and closes the statement in a finally block, so it is
 * released even when reading a row throws.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL")
/**
 * Needs a RoomDatabase that already has the favorites table, since every statement below names
 * that table and its columns directly.
 */
public class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every add call, so the INSERT text and binding logic live in
   * one place.
   */
  private val __insertAdapterOfFavorite: EntityInsertAdapter<Favorite>
  init {
    this.__db = __db
    this.__insertAdapterOfFavorite = object : EntityInsertAdapter<Favorite>() {
      // An id of 0 is turned into NULL so SQLite assigns a new row id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favorites` (`id`,`profile_id`,`content_type`,`content_id`,`added_at`,`user_rating`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Bind indexes 1 to 6 follow the column order in createQuery, so changing that column list
      // means renumbering here too; a null rating is bound as SQL NULL, not as 0.
      protected override fun bind(statement: SQLiteStatement, entity: Favorite) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.profileId.toLong())
        statement.bindText(3, entity.contentType)
        statement.bindLong(4, entity.contentId.toLong())
        statement.bindLong(5, entity.addedAt)
        val _tmpUserRating: Int? = entity.userRating
        if (_tmpUserRating == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpUserRating.toLong())
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction. Because of INSERT OR REPLACE, a favorite that collides
   * with an existing key overwrites that row instead of throwing.
   */
  public override suspend fun add(favorite: Favorite): Unit = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfFavorite.insert(_connection, favorite)
  }

  /**
   * The Flow watches the favorites table, so any add, remove, rating change or clear triggers a
   * fresh full query for this profile, newest added_at first.
   */
  public override fun observeByProfile(profileId: Int): Flow<List<Favorite>> {
    val _sql: String = "SELECT * FROM favorites WHERE profile_id = ? ORDER BY added_at DESC"
    return createFlow(__db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        // Column positions are looked up by name on each run because the query uses SELECT *; a
        // missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "added_at")
        val _columnIndexOfUserRating: Int = getColumnIndexOrThrow(_stmt, "user_rating")
        val _result: MutableList<Favorite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Favorite
          val _tmpId: Int
          // Integer columns are read as 64-bit values and narrowed with toInt to fit the Int
          // fields of Favorite.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUserRating: Int?
          if (_stmt.isNull(_columnIndexOfUserRating)) {
            _tmpUserRating = null
          } else {
            _tmpUserRating = _stmt.getLong(_columnIndexOfUserRating).toInt()
          }
          _item =
              Favorite(_tmpId,_tmpProfileId,_tmpContentType,_tmpContentId,_tmpAddedAt,_tmpUserRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as observeByProfile, filtered by content type as well; placeholder 1 takes the
   * profile id and placeholder 2 takes the type text.
   */
  public override fun observeByType(profileId: Int, type: String): Flow<List<Favorite>> {
    val _sql: String =
        "SELECT * FROM favorites WHERE profile_id = ? AND content_type = ? ORDER BY added_at DESC"
    return createFlow(__db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "added_at")
        val _columnIndexOfUserRating: Int = getColumnIndexOrThrow(_stmt, "user_rating")
        val _result: MutableList<Favorite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Favorite
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUserRating: Int?
          if (_stmt.isNull(_columnIndexOfUserRating)) {
            _tmpUserRating = null
          } else {
            _tmpUserRating = _stmt.getLong(_columnIndexOfUserRating).toInt()
          }
          _item =
              Favorite(_tmpId,_tmpProfileId,_tmpContentType,_tmpContentId,_tmpAddedAt,_tmpUserRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction. The query returns EXISTS as 1 or 0, so a single
   * matching row gives true and no match gives false.
   */
  public override suspend fun isFavorite(
    profileId: Int,
    type: String,
    contentId: Int,
  ): Boolean {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindLong(_argIndex, contentId.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null both when no favorite matches and when the matching row has no rating, so the value
   * alone does not tell the two apart. If several rows matched, only the first one stepped would
   * be read.
   */
  public override fun observeRating(
    profileId: Int,
    type: String,
    contentId: Int,
  ): Flow<Int?> {
    val _sql: String =
        "SELECT user_rating FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?"
    return createFlow(__db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindLong(_argIndex, contentId.toLong())
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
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
   * Deletes every row matching all three keys inside a write transaction; when nothing matches, it
   * completes without error.
   */
  public override suspend fun remove(
    profileId: Int,
    type: String,
    contentId: Int,
  ) {
    val _sql: String =
        "DELETE FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindLong(_argIndex, contentId.toLong())
        // A single step executes the DELETE. The returned flag is ignored because a DELETE
        // produces no result rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all favorites of one profile in one statement, which in turn makes every open observe
   * Flow re-run and emit its now-smaller result.
   */
  public override suspend fun clearByProfile(profileId: Int) {
    val _sql: String = "DELETE FROM favorites WHERE profile_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only updates rows that already exist, so rating content that is not a favorite changes nothing
   * and creates no row. Passing null clears a rating; for example, setRating(1, "movie", 5, null)
   * sets user_rating to NULL on that one row.
   */
  public override suspend fun setRating(
    profileId: Int,
    type: String,
    contentId: Int,
    rating: Int?,
  ) {
    val _sql: String =
        "UPDATE favorites SET user_rating = ? WHERE profile_id = ? AND content_type = ? AND content_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The rating binds to placeholder 1 because SET comes before WHERE in the SQL, which
        // shifts profile id, type and content id to placeholders 2 to 4.
        if (rating == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, rating.toLong())
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, type)
        _argIndex = 4
        _stmt.bindLong(_argIndex, contentId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every Favorite field maps straight to an SQLite integer or text column, so no
     * type converter has to be supplied to this DAO.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
