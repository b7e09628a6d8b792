/*
 * Reads episodes of one series from the `episodes` table through Room, either as a Flow of the
 * whole list or as a paged source. Both paths run the same query, with rows ordered by the
 * `number` column, and turn each row into an Episode in the same way. The Flow runs the full query
 * again after every change to `episodes`. The paging source fetches one page at a time and is tied
 * to the same table, so a change to `episodes` makes the paging library invalidate it and load
 * again.
 */
package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Episode
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class EpisodeDao_Impl(
  __db: RoomDatabase,
) : EpisodeDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  /**
   * Every episode of the series by number; re-runs on every change to `episodes`.
   */
  public override fun observeAllBySeriesId(seriesId: Int): Flow<List<Episode>> {
    val _sql: String = "SELECT * FROM episodes WHERE series_id = ? ORDER BY number"
    return createFlow(__db, false, arrayOf("episodes"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, seriesId.toLong())
        // The Episode property episodeNumber is filled from the column named `number`, and
        // seriesId from `series_id`.
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<Episode> = mutableListOf()
        while (_stmt.step()) {
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSeriesId: Int
          _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          val _tmpSeason: String
          _tmpSeason = _stmt.getText(_columnIndexOfSeason)
          val _tmpEpisodeNumber: Int
          _tmpEpisodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // Episode is built from positional arguments, so the order title, series id, season,
          // number, url, id has to match its constructor.
          _result.add(Episode(_tmpTitle,_tmpSeriesId,_tmpSeason,_tmpEpisodeNumber,_tmpUrl,_tmpId))
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Gives the paging library a source for one series, loaded in pages instead of all rows at once.
   */
  public override fun pagingAllBySeriesId(seriesId: Int): PagingSource<Int, Episode> {
    val _sql: String = "SELECT * FROM episodes WHERE series_id = ? ORDER BY number"
    // The query and its seriesId binding are kept together, so the paging source can run them
    // again for each page it loads.
    val _rawStmt: RoomRawQuery = RoomRawQuery(_sql, {
      val _argIndex: Int = 1
      it.bindLong(_argIndex, seriesId.toLong())
    })
    // The base class builds the per-page query from _rawStmt and listens for changes to
    // `episodes`; this subclass only turns the rows of a page into Episodes.
    return object : LimitOffsetPagingSource<Episode>(_rawStmt, __db, "episodes") {
      // Runs as a read-only call without a transaction, so each page is read on its own.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int) = performSuspending(__db, true, false, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Applies the seriesId binding from _rawStmt to the per-page statement before any row is
        // stepped.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
          val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
          val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "number")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: MutableList<Episode> = mutableListOf()
          while (_stmt.step()) {
            val _item: Episode
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpSeriesId: Int
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
            val _tmpSeason: String
            _tmpSeason = _stmt.getText(_columnIndexOfSeason)
            val _tmpEpisodeNumber: Int
            _tmpEpisodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            _item =
                Episode(_tmpTitle,_tmpSeriesId,_tmpSeason,_tmpEpisodeNumber,_tmpUrl,_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      })
    }
  }

  public companion object {
    /**
     * Empty because every Episode column maps straight to a String or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
