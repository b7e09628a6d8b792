package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.WatchHistory
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [WatchHistoryDao] over `watch_history`, one row per profile and channel
 * (unique index), so an upsert of the same pair replaces the row.
 */
public class WatchHistoryDao_Impl(
  __db: RoomDatabase,
) : WatchHistoryDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfWatchHistory: EntityInsertAdapter<WatchHistory> = object :
      EntityInsertAdapter<WatchHistory>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `watch_history` (`id`,`profile_id`,`channel_id`,`watched_at`,`progress_ms`,`duration_ms`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: WatchHistory) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.profileId.toLong())
      statement.bindLong(3, entity.channelId.toLong())
      statement.bindLong(4, entity.watchedAt)
      statement.bindLong(5, entity.progressMs)
      statement.bindLong(6, entity.durationMs)
      statement.bindLong(7, if (entity.completed) 1L else 0L)
    }
  }

  public override suspend fun upsert(history: WatchHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWatchHistory.insert(_connection, history)
  }

  /**
   * Started, unfinished items under 90 % of their duration, newest first, at most 10.
   */
  public override fun observeContinueWatching(profileId: Int): Flow<List<WatchHistory>> {
    val _sql: String = "\n        SELECT * FROM watch_history\n        WHERE profile_id = ?\n          AND completed = 0\n          AND progress_ms > 0\n          AND (progress_ms * 1.0 / NULLIF(duration_ms, 0)) < 0.9\n        ORDER BY watched_at DESC\n        LIMIT 10\n    "
    return createFlow(__db, false, arrayOf("watch_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        val _result: MutableList<WatchHistory> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readWatchHistory(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeRecent(profileId: Int, limit: Int): Flow<List<WatchHistory>> {
    val _sql: String = "SELECT * FROM watch_history WHERE profile_id = ? ORDER BY watched_at DESC LIMIT ?"
    return createFlow(__db, false, arrayOf("watch_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        _stmt.bindLong(2, limit.toLong())
        val _result: MutableList<WatchHistory> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readWatchHistory(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getForChannel(profileId: Int, channelId: Int): WatchHistory? {
    val _sql: String = "SELECT * FROM watch_history WHERE profile_id = ? AND channel_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        _stmt.bindLong(2, channelId.toLong())
        if (_stmt.step()) __readWatchHistory(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateProgress(
    profileId: Int,
    channelId: Int,
    progressMs: Long,
    watchedAt: Long,
  ) {
    val _sql: String = "UPDATE watch_history SET progress_ms = ?, watched_at = ? WHERE profile_id = ? AND channel_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, progressMs)
        _stmt.bindLong(2, watchedAt)
        _stmt.bindLong(3, profileId.toLong())
        _stmt.bindLong(4, channelId.toLong())
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearByProfile(profileId: Int) {
    val _sql: String = "DELETE FROM watch_history WHERE profile_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __readWatchHistory(_stmt: SQLiteStatement): WatchHistory = WatchHistory(
    id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
    profileId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "profile_id")).toInt(),
    channelId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "channel_id")).toInt(),
    watchedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "watched_at")),
    progressMs = _stmt.getLong(getColumnIndexOrThrow(_stmt, "progress_ms")),
    durationMs = _stmt.getLong(getColumnIndexOrThrow(_stmt, "duration_ms")),
    completed = _stmt.getLong(getColumnIndexOrThrow(_stmt, "completed")).toInt() != 0,
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
