package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.FollowedSeries
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [FollowedSeriesDao] over `followed_series`, one row per profile and
 * series relation id (unique index), newest follow first.
 */
public class FollowedSeriesDao_Impl(
  __db: RoomDatabase,
) : FollowedSeriesDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfFollowedSeries: EntityInsertAdapter<FollowedSeries> = object :
      EntityInsertAdapter<FollowedSeries>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `followed_series` (`id`,`profile_id`,`series_relation_id`,`series_stream_id`,`title`,`poster_url`,`added_at`,`last_episode_id`,`next_episode_id`,`new_episodes_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FollowedSeries) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.profileId)
      statement.bindText(3, entity.seriesRelationId)
      statement.bindLong(4, entity.seriesStreamId.toLong())
      statement.bindText(5, entity.title)
      val _tmpPosterUrl: String? = entity.posterUrl
      if (_tmpPosterUrl == null) statement.bindNull(6) else statement.bindText(6, _tmpPosterUrl)
      statement.bindLong(7, entity.addedAt)
      val _tmpLastEpisodeId: Int? = entity.lastEpisodeId
      if (_tmpLastEpisodeId == null) statement.bindNull(8) else statement.bindLong(8, _tmpLastEpisodeId.toLong())
      val _tmpNextEpisodeId: Int? = entity.nextEpisodeId
      if (_tmpNextEpisodeId == null) statement.bindNull(9) else statement.bindLong(9, _tmpNextEpisodeId.toLong())
      statement.bindLong(10, entity.newEpisodesCount.toLong())
    }
  }

  public override suspend fun getFollowedSeries(
    profileId: Long,
    limit: Int,
    offset: Int,
  ): List<FollowedSeries> {
    val _sql: String = "\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n        LIMIT ? OFFSET ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        _stmt.bindLong(2, limit.toLong())
        _stmt.bindLong(3, offset.toLong())
        val _result: MutableList<FollowedSeries> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readFollowedSeries(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeFollowedSeries(profileId: Long): Flow<List<FollowedSeries>> {
    val _sql: String = "\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n    "
    return createFlow(__db, false, arrayOf("followed_series")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        val _result: MutableList<FollowedSeries> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readFollowedSeries(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun isFollowing(profileId: Long, seriesRelationId: String): Boolean {
    val _sql: String = "\n        SELECT EXISTS(\n            SELECT 1 FROM followed_series\n            WHERE profile_id = ?\n              AND series_relation_id = ?\n        )\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        _stmt.bindText(2, seriesRelationId)
        _stmt.step() && _stmt.getLong(0).toInt() != 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun upsert(series: FollowedSeries): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFollowedSeries.insertAndReturnId(_connection, series)
  }

  public override suspend fun unfollow(profileId: Long, seriesRelationId: String) {
    val _sql: String = "\n        DELETE FROM followed_series\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        _stmt.bindText(2, seriesRelationId)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateNextEpisode(
    profileId: Long,
    seriesRelationId: String,
    lastEpisodeId: Int?,
    nextEpisodeId: Int?,
    newEpisodesCount: Int,
  ) {
    val _sql: String = "\n        UPDATE followed_series\n        SET last_episode_id = ?,\n            next_episode_id = ?,\n            new_episodes_count = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (lastEpisodeId == null) _stmt.bindNull(1) else _stmt.bindLong(1, lastEpisodeId.toLong())
        if (nextEpisodeId == null) _stmt.bindNull(2) else _stmt.bindLong(2, nextEpisodeId.toLong())
        _stmt.bindLong(3, newEpisodesCount.toLong())
        _stmt.bindLong(4, profileId)
        _stmt.bindText(5, seriesRelationId)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __readFollowedSeries(_stmt: SQLiteStatement): FollowedSeries {
    val _posterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
    val _lastEpisodeId: Int = getColumnIndexOrThrow(_stmt, "last_episode_id")
    val _nextEpisodeId: Int = getColumnIndexOrThrow(_stmt, "next_episode_id")
    return FollowedSeries(
      id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
      profileId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "profile_id")),
      seriesRelationId = _stmt.getText(getColumnIndexOrThrow(_stmt, "series_relation_id")),
      seriesStreamId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "series_stream_id")).toInt(),
      title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
      posterUrl = if (_stmt.isNull(_posterUrl)) null else _stmt.getText(_posterUrl),
      addedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "added_at")),
      lastEpisodeId = if (_stmt.isNull(_lastEpisodeId)) null else _stmt.getLong(_lastEpisodeId).toInt(),
      nextEpisodeId = if (_stmt.isNull(_nextEpisodeId)) null else _stmt.getLong(_nextEpisodeId).toInt(),
      newEpisodesCount = _stmt.getLong(getColumnIndexOrThrow(_stmt, "new_episodes_count")).toInt(),
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
