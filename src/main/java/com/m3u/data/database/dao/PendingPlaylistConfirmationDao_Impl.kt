package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.PendingPlaylistConfirmation
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [PendingPlaylistConfirmationDao] over `pending_playlist_confirmations`.
 * A confirmation is retried until it has failed 10 times.
 */
public class PendingPlaylistConfirmationDao_Impl(
  __db: RoomDatabase,
) : PendingPlaylistConfirmationDao {
  private val __db: RoomDatabase = __db

  // An id of 0 is bound through nullif as NULL, so each new confirmation gets its own row id.
  private val __insertAdapterOfPendingPlaylistConfirmation: EntityInsertAdapter<PendingPlaylistConfirmation> =
      object : EntityInsertAdapter<PendingPlaylistConfirmation>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `pending_playlist_confirmations` (`id`,`backend_url_id`,`playlist_url`,`playlist_name`,`device_id`,`attempt_count`,`last_attempt_at`,`created_at`,`last_error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PendingPlaylistConfirmation) {
      __bindColumns(statement, entity)
    }
  }

  private val __updateAdapterOfPendingPlaylistConfirmation: EntityDeleteOrUpdateAdapter<PendingPlaylistConfirmation> =
      object : EntityDeleteOrUpdateAdapter<PendingPlaylistConfirmation>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `pending_playlist_confirmations` SET `id` = ?,`backend_url_id` = ?,`playlist_url` = ?,`playlist_name` = ?,`device_id` = ?,`attempt_count` = ?,`last_attempt_at` = ?,`created_at` = ?,`last_error` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: PendingPlaylistConfirmation) {
      __bindColumns(statement, entity)
      statement.bindLong(10, entity.id.toLong())
    }
  }

  private fun __bindColumns(statement: SQLiteStatement, entity: PendingPlaylistConfirmation) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.backendUrlId)
    statement.bindText(3, entity.playlistUrl)
    statement.bindText(4, entity.playlistName)
    statement.bindText(5, entity.deviceId)
    statement.bindLong(6, entity.attemptCount.toLong())
    statement.bindLong(7, entity.lastAttemptAt)
    statement.bindLong(8, entity.createdAt)
    val _tmpLastError: String? = entity.lastError
    if (_tmpLastError == null) statement.bindNull(9) else statement.bindText(9, _tmpLastError)
  }

  public override suspend fun insert(confirmation: PendingPlaylistConfirmation): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPendingPlaylistConfirmation.insertAndReturnId(_connection, confirmation)
  }

  public override suspend fun update(confirmation: PendingPlaylistConfirmation): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPendingPlaylistConfirmation.handle(_connection, confirmation)
  }

  public override suspend fun deleteByBackendUrlId(backendUrlId: String) {
    val _sql: String = "DELETE FROM pending_playlist_confirmations WHERE backend_url_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, backendUrlId)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByBackendUrlId(backendUrlId: String): PendingPlaylistConfirmation? {
    val _sql: String = "SELECT * FROM pending_playlist_confirmations WHERE backend_url_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, backendUrlId)
        if (_stmt.step()) __readConfirmation(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Confirmations with fewer than 10 attempts that were never tried or last tried before
   * [minTimestamp], oldest first.
   */
  public override suspend fun getPendingRetries(minTimestamp: Long, limit: Int): List<PendingPlaylistConfirmation> {
    val _sql: String = "\n        SELECT * FROM pending_playlist_confirmations\n        WHERE attempt_count < 10\n        AND (last_attempt_at = 0 OR last_attempt_at < ?)\n        ORDER BY created_at ASC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, minTimestamp)
        _stmt.bindLong(2, limit.toLong())
        val _result: MutableList<PendingPlaylistConfirmation> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readConfirmation(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<PendingPlaylistConfirmation>> =
      createFlow(__db, false, arrayOf("pending_playlist_confirmations")) { _connection ->
    __queryAll(_connection)
  }

  public override suspend fun getAll(): List<PendingPlaylistConfirmation> =
      performSuspending(__db, true, false) { _connection ->
    __queryAll(_connection)
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM pending_playlist_confirmations"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Drops the confirmations that used up their 10 attempts and were created before [maxAge].
   */
  public override suspend fun deleteExpired(maxAge: Long) {
    val _sql: String = "\n        DELETE FROM pending_playlist_confirmations\n        WHERE attempt_count >= 10\n        AND created_at < ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, maxAge)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __queryAll(_connection: SQLiteConnection): List<PendingPlaylistConfirmation> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM pending_playlist_confirmations ORDER BY created_at DESC")
    try {
      val _result: MutableList<PendingPlaylistConfirmation> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readConfirmation(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __readConfirmation(_stmt: SQLiteStatement): PendingPlaylistConfirmation {
    val _lastError: Int = getColumnIndexOrThrow(_stmt, "last_error")
    return PendingPlaylistConfirmation(
      id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
      backendUrlId = _stmt.getText(getColumnIndexOrThrow(_stmt, "backend_url_id")),
      playlistUrl = _stmt.getText(getColumnIndexOrThrow(_stmt, "playlist_url")),
      playlistName = _stmt.getText(getColumnIndexOrThrow(_stmt, "playlist_name")),
      deviceId = _stmt.getText(getColumnIndexOrThrow(_stmt, "device_id")),
      attemptCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "attempt_count")).toInt(),
      lastAttemptAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "last_attempt_at")),
      createdAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "created_at")),
      lastError = if (_stmt.isNull(_lastError)) null else _stmt.getText(_lastError),
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
