package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.ContinueWatchingSummary
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ContinueWatchingDao] over `continue_watching_summary`; the content type
 * is stored by its name.
 */
public class ContinueWatchingDao_Impl(
  __db: RoomDatabase,
) : ContinueWatchingDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfContinueWatchingSummary: EntityInsertAdapter<ContinueWatchingSummary> =
      object : EntityInsertAdapter<ContinueWatchingSummary>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `continue_watching_summary` (`id`,`profile_id`,`content_type`,`stream_id`,`series_relation_id`,`current_episode_id`,`current_season`,`current_episode`,`next_episode_id`,`next_season`,`next_episode`,`progress_ms`,`duration_ms`,`progress_percent`,`completed`,`title`,`poster_url`,`backdrop_url`,`updated_at`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ContinueWatchingSummary) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.profileId)
      statement.bindText(3, entity.contentType.name)
      statement.bindLong(4, entity.streamId.toLong())
      __bindTextOrNull(statement, 5, entity.seriesRelationId)
      __bindIntOrNull(statement, 6, entity.currentEpisodeId)
      __bindIntOrNull(statement, 7, entity.currentSeason)
      __bindIntOrNull(statement, 8, entity.currentEpisode)
      __bindIntOrNull(statement, 9, entity.nextEpisodeId)
      __bindIntOrNull(statement, 10, entity.nextSeason)
      __bindIntOrNull(statement, 11, entity.nextEpisode)
      statement.bindLong(12, entity.progressMs)
      statement.bindLong(13, entity.durationMs)
      statement.bindDouble(14, entity.progressPercent.toDouble())
      statement.bindLong(15, if (entity.completed) 1L else 0L)
      statement.bindText(16, entity.title)
      __bindTextOrNull(statement, 17, entity.posterUrl)
      __bindTextOrNull(statement, 18, entity.backdropUrl)
      statement.bindLong(19, entity.updatedAt)
      statement.bindLong(20, entity.lastWatchedAt)
    }
  }

  public override suspend fun insert(summary: ContinueWatchingSummary): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContinueWatchingSummary.insertAndReturnId(_connection, summary)
  }

  /**
   * A null [episodeId] matches any row of the stream; otherwise only the row on that episode.
   */
  public override suspend fun updateProgress(
    profileId: Long,
    streamId: Int,
    episodeId: Int?,
    progressMs: Long,
    progressPercent: Float,
    completed: Boolean,
    updatedAt: Long,
  ): Unit = __write("\n        UPDATE continue_watching_summary\n        SET progress_ms = ?,\n            progress_percent = ?,\n            completed = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n          AND (? IS NULL OR current_episode_id = ?)\n    ") { _stmt ->
    _stmt.bindLong(1, progressMs)
    _stmt.bindDouble(2, progressPercent.toDouble())
    _stmt.bindLong(3, if (completed) 1L else 0L)
    _stmt.bindLong(4, updatedAt)
    _stmt.bindLong(5, profileId)
    _stmt.bindLong(6, streamId.toLong())
    __bindIntOrNull(_stmt, 7, episodeId)
    __bindIntOrNull(_stmt, 8, episodeId)
  }

  public override suspend fun markCompleted(
    profileId: Long,
    streamId: Int,
    progressMs: Long,
    progressPercent: Float,
    updatedAt: Long,
  ): Unit = __write("\n        UPDATE continue_watching_summary\n        SET completed = 1,\n            progress_ms = ?,\n            progress_percent = ?,\n            updated_at = ?\n        WHERE profile_id = ? AND stream_id = ?\n    ") { _stmt ->
    _stmt.bindLong(1, progressMs)
    _stmt.bindDouble(2, progressPercent.toDouble())
    _stmt.bindLong(3, updatedAt)
    _stmt.bindLong(4, profileId)
    _stmt.bindLong(5, streamId.toLong())
  }

  public override suspend fun getContinueWatchingPaged(
    profileId: Long,
    limit: Int,
    offset: Int,
  ): List<ContinueWatchingSummary> = performSuspending(__db, true, false) { _connection ->
    __queryList(_connection, "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 0\n        ORDER BY updated_at DESC\n        LIMIT ? OFFSET ?\n    ") { _stmt ->
      _stmt.bindLong(1, profileId)
      _stmt.bindLong(2, limit.toLong())
      _stmt.bindLong(3, offset.toLong())
    }
  }

  /**
   * Unfinished rows past 5 %, most recently updated first, at most 20.
   */
  public override fun observeContinueWatching(profileId: Long): Flow<List<ContinueWatchingSummary>> =
      createFlow(__db, false, arrayOf("continue_watching_summary")) { _connection ->
    __queryContinueWatching(_connection, profileId)
  }

  public override suspend fun getContinueWatching(profileId: Long): List<ContinueWatchingSummary> =
      performSuspending(__db, true, false) { _connection ->
    __queryContinueWatching(_connection, profileId)
  }

  public override suspend fun findByStreamAndProfile(profileId: Long, streamId: Int): ContinueWatchingSummary? =
      performSuspending(__db, true, false) { _connection ->
    __queryList(_connection, "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ? AND stream_id = ?\n        LIMIT 1\n    ") { _stmt ->
      _stmt.bindLong(1, profileId)
      _stmt.bindLong(2, streamId.toLong())
    }.firstOrNull()
  }

  /**
   * Finished rows updated after [cutoffMs], newest first.
   */
  public override suspend fun getRecentlyWatched(
    profileId: Long,
    cutoffMs: Long,
    limit: Int,
  ): List<ContinueWatchingSummary> = performSuspending(__db, true, false) { _connection ->
    __queryList(_connection, "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 1\n          AND updated_at > ?\n        ORDER BY updated_at DESC\n        LIMIT ?\n    ") { _stmt ->
      _stmt.bindLong(1, profileId)
      _stmt.bindLong(2, cutoffMs)
      _stmt.bindLong(3, limit.toLong())
    }
  }

  public override suspend fun advanceToNextEpisode(
    profileId: Long,
    seriesRelationId: String,
    nextEpisodeId: Int,
    nextSeason: Int,
    nextEpisode: Int,
    updatedAt: Long,
  ): Unit = __write("\n        UPDATE continue_watching_summary\n        SET current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            progress_ms = 0,\n            progress_percent = 0.0,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ") { _stmt ->
    _stmt.bindLong(1, nextEpisodeId.toLong())
    _stmt.bindLong(2, nextSeason.toLong())
    _stmt.bindLong(3, nextEpisode.toLong())
    _stmt.bindLong(4, updatedAt)
    _stmt.bindLong(5, profileId)
    _stmt.bindText(6, seriesRelationId)
  }

  /**
   * A finished series leaves the list: its rows are deleted.
   */
  public override suspend fun markSeriesCompleted(profileId: Long, seriesRelationId: String): Unit =
      __write("\n        DELETE FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ") { _stmt ->
    _stmt.bindLong(1, profileId)
    _stmt.bindText(2, seriesRelationId)
  }

  public override suspend fun deleteByStreamId(streamId: Int): Unit =
      __write("DELETE FROM continue_watching_summary WHERE stream_id = ?") { _stmt ->
    _stmt.bindLong(1, streamId.toLong())
  }

  /**
   * Refreshes the row of a stream once playback is ready and marks it unfinished again.
   */
  public override suspend fun updateOnReady(
    profileId: Long,
    streamId: Int,
    contentType: ContentType,
    progressPercent: Float,
    durationMs: Long,
    title: String,
    posterUrl: String?,
    backdropUrl: String?,
    seriesRelationId: String?,
    currentEpisodeId: Int?,
    currentSeason: Int?,
    currentEpisode: Int?,
    updatedAt: Long,
    lastWatchedAt: Long,
  ): Unit = __write("\n        UPDATE continue_watching_summary\n        SET content_type = ?,\n            progress_percent = ?,\n            duration_ms = ?,\n            title = ?,\n            poster_url = ?,\n            backdrop_url = ?,\n            series_relation_id = ?,\n            current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            updated_at = ?,\n            last_watched_at = ?,\n            completed = 0\n        WHERE profile_id = ? AND stream_id = ?\n    ") { _stmt ->
    _stmt.bindText(1, contentType.name)
    _stmt.bindDouble(2, progressPercent.toDouble())
    _stmt.bindLong(3, durationMs)
    _stmt.bindText(4, title)
    __bindTextOrNull(_stmt, 5, posterUrl)
    __bindTextOrNull(_stmt, 6, backdropUrl)
    __bindTextOrNull(_stmt, 7, seriesRelationId)
    __bindIntOrNull(_stmt, 8, currentEpisodeId)
    __bindIntOrNull(_stmt, 9, currentSeason)
    __bindIntOrNull(_stmt, 10, currentEpisode)
    _stmt.bindLong(11, updatedAt)
    _stmt.bindLong(12, lastWatchedAt)
    _stmt.bindLong(13, profileId)
    _stmt.bindLong(14, streamId.toLong())
  }

  public override suspend fun deleteAllForProfile(profileId: Long): Unit =
      __write("DELETE FROM continue_watching_summary WHERE profile_id = ?") { _stmt ->
    _stmt.bindLong(1, profileId)
  }

  /**
   * Live rows stored under 5 % before live progress was kept at one half are raised to 0.5.
   */
  public override suspend fun fixLegacyLiveProgress(): Unit =
      __write("\n        UPDATE continue_watching_summary\n        SET progress_percent = 0.5\n        WHERE content_type = 'LIVE' AND progress_percent < 0.05\n    ") { }

  /**
   * Keeps only the newest row of each profile and stream.
   */
  public override suspend fun deduplicateRows(): Unit =
      __write("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT MAX(id) FROM continue_watching_summary\n            GROUP BY profile_id, stream_id\n        )\n    ") { }

  public override suspend fun pruneLiveToLimit(profileId: Long, limit: Int): Unit =
      __write("\n        DELETE FROM continue_watching_summary\n        WHERE content_type = 'LIVE'\n          AND profile_id = ?\n          AND id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE content_type = 'LIVE' AND profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT ?\n          )\n    ") { _stmt ->
    _stmt.bindLong(1, profileId)
    _stmt.bindLong(2, profileId)
    _stmt.bindLong(3, limit.toLong())
  }

  /**
   * Keeps the 200 most recently updated rows of the profile.
   */
  public override suspend fun pruneOldEntries(profileId: Long): Unit =
      __write("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT 200\n        ) AND profile_id = ?\n    ") { _stmt ->
    _stmt.bindLong(1, profileId)
    _stmt.bindLong(2, profileId)
  }

  public override suspend fun deleteCompletedOlderThan(cutoffMs: Long): Unit =
      __write("\n        DELETE FROM continue_watching_summary\n        WHERE completed = 1\n          AND updated_at < ?\n    ") { _stmt ->
    _stmt.bindLong(1, cutoffMs)
  }

  private fun __queryContinueWatching(_connection: SQLiteConnection, profileId: Long): List<ContinueWatchingSummary> =
      __queryList(_connection, "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 0\n          AND progress_percent >= 0.05\n        ORDER BY updated_at DESC\n        LIMIT 20\n    ") { _stmt ->
    _stmt.bindLong(1, profileId)
  }

  private suspend fun __write(_sql: String, bind: (SQLiteStatement) -> Unit): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      _stmt.step()
      Unit
    } finally {
      _stmt.close()
    }
  }

  private fun __queryList(
    _connection: SQLiteConnection,
    _sql: String,
    bind: (SQLiteStatement) -> Unit,
  ): List<ContinueWatchingSummary> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      val _result: MutableList<ContinueWatchingSummary> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readSummary(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __readSummary(_stmt: SQLiteStatement): ContinueWatchingSummary = ContinueWatchingSummary(
    id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    profileId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "profile_id")),
    contentType = ContentType.valueOf(_stmt.getText(getColumnIndexOrThrow(_stmt, "content_type"))),
    streamId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "stream_id")).toInt(),
    seriesRelationId = __textOrNull(_stmt, "series_relation_id"),
    currentEpisodeId = __intOrNull(_stmt, "current_episode_id"),
    currentSeason = __intOrNull(_stmt, "current_season"),
    currentEpisode = __intOrNull(_stmt, "current_episode"),
    nextEpisodeId = __intOrNull(_stmt, "next_episode_id"),
    nextSeason = __intOrNull(_stmt, "next_season"),
    nextEpisode = __intOrNull(_stmt, "next_episode"),
    progressMs = _stmt.getLong(getColumnIndexOrThrow(_stmt, "progress_ms")),
    durationMs = _stmt.getLong(getColumnIndexOrThrow(_stmt, "duration_ms")),
    progressPercent = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "progress_percent")).toFloat(),
    completed = _stmt.getLong(getColumnIndexOrThrow(_stmt, "completed")).toInt() != 0,
    title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
    posterUrl = __textOrNull(_stmt, "poster_url"),
    backdropUrl = __textOrNull(_stmt, "backdrop_url"),
    updatedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "updated_at")),
    lastWatchedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "last_watched_at")),
  )

  private fun __textOrNull(_stmt: SQLiteStatement, column: String): String? {
    val _index: Int = getColumnIndexOrThrow(_stmt, column)
    return if (_stmt.isNull(_index)) null else _stmt.getText(_index)
  }

  private fun __intOrNull(_stmt: SQLiteStatement, column: String): Int? {
    val _index: Int = getColumnIndexOrThrow(_stmt, column)
    return if (_stmt.isNull(_index)) null else _stmt.getLong(_index).toInt()
  }

  private fun __bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  private fun __bindIntOrNull(statement: SQLiteStatement, index: Int, value: Int?) {
    if (value == null) statement.bindNull(index) else statement.bindLong(index, value.toLong())
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
