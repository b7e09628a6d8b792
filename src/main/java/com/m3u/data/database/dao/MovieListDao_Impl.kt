package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.MovieList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [MovieListDao] over `movie_list` (camelCase columns), keyed by profile
 * and channel.
 */
public class MovieListDao_Impl(
  __db: RoomDatabase,
) : MovieListDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfMovieList: EntityInsertAdapter<MovieList> = object :
      EntityInsertAdapter<MovieList>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `movie_list` (`profileId`,`channelId`,`addedAt`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MovieList) {
      statement.bindLong(1, entity.profileId.toLong())
      statement.bindLong(2, entity.channelId.toLong())
      statement.bindLong(3, entity.addedAt)
    }
  }

  public override fun observeByProfile(profileId: Int): Flow<List<MovieList>> {
    val _sql: String = "SELECT * FROM movie_list WHERE profileId = ? ORDER BY addedAt DESC"
    return createFlow(__db, false, arrayOf("movie_list")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId.toLong())
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _result: MutableList<MovieList> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            MovieList(
              _stmt.getLong(_columnIndexOfProfileId).toInt(),
              _stmt.getLong(_columnIndexOfChannelId).toInt(),
              _stmt.getLong(_columnIndexOfAddedAt),
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun isInList(profileId: Int, channelId: Int): Flow<Boolean> {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = ? AND channelId = ?)"
    return createFlow(__db, false, arrayOf("movie_list")) { _connection ->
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

  public override suspend fun add(movieList: MovieList): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMovieList.insert(_connection, movieList)
  }

  public override suspend fun remove(profileId: Int, channelId: Int) {
    val _sql: String = "DELETE FROM movie_list WHERE profileId = ? AND channelId = ?"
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
    val _sql: String = "DELETE FROM movie_list WHERE profileId = ?"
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
