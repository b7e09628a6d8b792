package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.RecentLiveChannel
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [RecentLiveChannelDao] over `recent_live_channels`, one row per profile
 * and stream (unique index), so an upsert of the same pair replaces the row.
 */
public class RecentLiveChannelDao_Impl(
  __db: RoomDatabase,
) : RecentLiveChannelDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfRecentLiveChannel: EntityInsertAdapter<RecentLiveChannel> = object :
      EntityInsertAdapter<RecentLiveChannel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recent_live_channels` (`id`,`profile_id`,`stream_id`,`title`,`logo_url`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: RecentLiveChannel) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.profileId)
      statement.bindLong(3, entity.streamId.toLong())
      statement.bindText(4, entity.title)
      val _tmpLogoUrl: String? = entity.logoUrl
      if (_tmpLogoUrl == null) statement.bindNull(5) else statement.bindText(5, _tmpLogoUrl)
      statement.bindLong(6, entity.lastWatchedAt)
    }
  }

  public override suspend fun upsert(channel: RecentLiveChannel): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecentLiveChannel.insertAndReturnId(_connection, channel)
  }

  /**
   * The 20 most recently watched, newest first.
   */
  public override fun observeRecentChannels(profileId: Long): Flow<List<RecentLiveChannel>> =
      createFlow(__db, false, arrayOf("recent_live_channels")) { _connection ->
    __queryRecent(_connection, profileId)
  }

  public override suspend fun getRecentChannels(profileId: Long): List<RecentLiveChannel> =
      performSuspending(__db, true, false) { _connection ->
    __queryRecent(_connection, profileId)
  }

  /**
   * Keeps the 20 most recently watched rows of the profile and deletes the rest.
   */
  public override suspend fun pruneOldChannels(profileId: Long) {
    val _sql: String = "\n        DELETE FROM recent_live_channels\n        WHERE id NOT IN (\n            SELECT id FROM recent_live_channels\n            WHERE profile_id = ?\n            ORDER BY last_watched_at DESC\n            LIMIT 20\n        ) AND profile_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        _stmt.bindLong(2, profileId)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __queryRecent(_connection: SQLiteConnection, profileId: Long): List<RecentLiveChannel> {
    val _sql: String = "\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, profileId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfStreamId: Int = getColumnIndexOrThrow(_stmt, "stream_id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logo_url")
      val _columnIndexOfLastWatchedAt: Int = getColumnIndexOrThrow(_stmt, "last_watched_at")
      val _result: MutableList<RecentLiveChannel> = mutableListOf()
      while (_stmt.step()) {
        _result.add(
          RecentLiveChannel(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getLong(_columnIndexOfProfileId),
            _stmt.getLong(_columnIndexOfStreamId).toInt(),
            _stmt.getText(_columnIndexOfTitle),
            if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.getText(_columnIndexOfLogoUrl),
            _stmt.getLong(_columnIndexOfLastWatchedAt),
          )
        )
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
