package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.PinnedChannel
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [PinnedChannelDao] over `pinned_channels` (camelCase columns; `order` is
 * quoted because it is an SQL keyword).
 */
public class PinnedChannelDao_Impl(
  __db: RoomDatabase,
) : PinnedChannelDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfPinnedChannel: EntityInsertAdapter<PinnedChannel> = object :
      EntityInsertAdapter<PinnedChannel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `pinned_channels` (`profileId`,`channelId`,`order`,`pinnedAt`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PinnedChannel) {
      statement.bindLong(1, entity.profileId.toLong())
      statement.bindLong(2, entity.channelId.toLong())
      statement.bindLong(3, entity.order.toLong())
      statement.bindLong(4, entity.pinnedAt)
    }
  }

  public override suspend fun pin(pinnedChannel: PinnedChannel): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPinnedChannel.insert(_connection, pinnedChannel)
  }

  public override suspend fun unpin(profileId: Int, channelId: Int) {
    val _sql: String = "DELETE FROM pinned_channels WHERE profileId = ? AND channelId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        _stmt.bindLong(2, channelId.toLong())
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearByProfile(profileId: Int) {
    val _sql: String = "DELETE FROM pinned_channels WHERE profileId = ?"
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

  public override suspend fun isPinned(profileId: Int, channelId: Int): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = ? AND channelId = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        _stmt.bindLong(2, channelId.toLong())
        _stmt.step() && _stmt.getLong(0).toInt() != 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(profileId: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM pinned_channels WHERE profileId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByProfile(profileId: Int): Flow<List<PinnedChannel>> {
    val _sql: String = "SELECT * FROM pinned_channels WHERE profileId = ? ORDER BY pinnedAt DESC"
    return createFlow(__db, false, arrayOf("pinned_channels")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfPinnedAt: Int = getColumnIndexOrThrow(_stmt, "pinnedAt")
        val _result: MutableList<PinnedChannel> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            PinnedChannel(
              _stmt.getLong(_columnIndexOfProfileId).toInt(),
              _stmt.getLong(_columnIndexOfChannelId).toInt(),
              _stmt.getLong(_columnIndexOfOrder).toInt(),
              _stmt.getLong(_columnIndexOfPinnedAt),
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
