package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.Converters
import com.m3u.data.database.model.Programme
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ProgrammeDao] over `programmes`; categories are stored as a JSON array.
 */
public class ProgrammeDao_Impl(
  __db: RoomDatabase,
) : ProgrammeDao {
  private val __db: RoomDatabase = __db

  // An id of 0 is bound through nullif as NULL, so SQLite assigns the next id.
  private val __insertAdapterOfProgramme: EntityInsertAdapter<Programme> = object :
      EntityInsertAdapter<Programme>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `programmes` (`relation_id`,`epg_url`,`start`,`end`,`title`,`description`,`icon`,`categories`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: Programme) {
      statement.bindText(1, entity.channelId)
      statement.bindText(2, entity.epgUrl)
      statement.bindLong(3, entity.start)
      statement.bindLong(4, entity.end)
      statement.bindText(5, entity.title)
      statement.bindText(6, entity.description)
      val _tmpIcon: String? = entity.icon
      if (_tmpIcon == null) statement.bindNull(7) else statement.bindText(7, _tmpIcon)
      statement.bindText(8, Converters.fromStringList(entity.categories))
      statement.bindLong(9, entity.id.toLong())
    }
  }

  public override suspend fun insertOrReplace(programme: Programme): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProgramme.insert(_connection, programme)
  }

  public override suspend fun insertOrReplaceAll(vararg programmes: Programme): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProgramme.insert(_connection, programmes)
  }

  public override suspend fun getById(id: Int): Programme? = performSuspending(__db, true, false) { _connection ->
    __queryProgrammes(_connection, "SELECT * FROM programmes WHERE id = ?") { it.bindLong(1, id.toLong()) }.firstOrNull()
  }

  public override suspend fun getAll(): List<Programme> = performSuspending(__db, true, false) { _connection ->
    __queryProgrammes(_connection, "SELECT * FROM programmes ORDER BY start") { }
  }

  public override suspend fun count(): Int = __count("SELECT COUNT(*) FROM programmes") { }

  public override suspend fun countByEpgUrl(epgUrl: String): Int =
      __count("SELECT COUNT(*) FROM programmes WHERE epg_url = ?") { it.bindText(1, epgUrl) }

  /**
   * MAX over no rows gives one NULL row, so a guide without programmes gives null.
   */
  public override suspend fun getMaxEndByEpgUrl(epgUrl: String): Long? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(\"end\") from programmes WHERE epg_url = ?")
    try {
      _stmt.bindText(1, epgUrl)
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun containsByEpgUrl(epgUrl: String): Boolean =
      __exists("SELECT id IS NOT NULL FROM programmes WHERE epg_url = ? LIMIT 1") { it.bindText(1, epgUrl) }

  public override suspend fun contains(epgUrl: String, relationId: String, start: Long, end: Long): Boolean =
      __exists("\n        SELECT id IS NOT NULL \n        FROM programmes \n        WHERE epg_url = ? \n        AND relation_id = ?\n        AND start >= ?\n        AND `end` <= ?\n        LIMIT 1\n    ") {
    it.bindText(1, epgUrl)
    it.bindText(2, relationId)
    it.bindLong(3, start)
    it.bindLong(4, end)
  }

  /**
   * Channels of a guide that still have a programme not ended at [time].
   */
  public override suspend fun countChannelsWithProgrammes(epgUrl: String, time: Long): Int =
      __count("\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url = ?\n        AND `end` >= ?\n        ") {
    it.bindText(1, epgUrl)
    it.bindLong(2, time)
  }

  public override suspend fun cleanByEpgUrl(epgUrl: String): Unit =
      __write("DELETE FROM programmes WHERE epg_url = ?") { it.bindText(1, epgUrl) }

  public override suspend fun deleteEndedBefore(time: Long): Unit =
      __write("DELETE FROM programmes WHERE `end` < ?") { it.bindLong(1, time) }

  public override suspend fun deleteStartingAfter(time: Long): Unit =
      __write("DELETE FROM programmes WHERE start > ?") { it.bindLong(1, time) }

  public override suspend fun getCurrent(epgUrls: List<String>, relationId: String, time: Long): Programme? {
    val _sql: String = buildString {
      append("SELECT * FROM programmes WHERE epg_url IN (")
      appendPlaceholders(this, epgUrls.size)
      append(") AND relation_id = ? AND start <= ? AND `end` > ? ORDER BY start DESC LIMIT 1")
    }
    return performSuspending(__db, true, false) { _connection ->
      __queryProgrammes(_connection, _sql) { _stmt ->
        var _argIndex: Int = __bindTexts(_stmt, 1, epgUrls)
        _stmt.bindText(_argIndex++, relationId)
        _stmt.bindLong(_argIndex++, time)
        _stmt.bindLong(_argIndex, time)
      }.firstOrNull()
    }
  }

  public override suspend fun getByRelationIdsInRange(
    epgUrls: List<String>,
    relationIds: List<String>,
    start: Long,
    end: Long,
  ): List<Programme> {
    val _sql: String = buildString {
      append("SELECT * FROM programmes WHERE epg_url IN (")
      appendPlaceholders(this, epgUrls.size)
      append(") AND relation_id IN (")
      appendPlaceholders(this, relationIds.size)
      append(") AND `end` > ? AND start < ? ORDER BY start")
    }
    return performSuspending(__db, true, false) { _connection ->
      __queryProgrammes(_connection, _sql) { _stmt ->
        var _argIndex: Int = __bindTexts(_stmt, 1, epgUrls)
        _argIndex = __bindTexts(_stmt, _argIndex, relationIds)
        _stmt.bindLong(_argIndex++, start)
        _stmt.bindLong(_argIndex, end)
      }
    }
  }

  public override fun pagingProgrammes(epgUrls: List<String>, relationId: String): PagingSource<Int, Programme> {
    val _rawStatement: RoomRawQuery = RoomRawQuery(__byRelationIdSql(epgUrls.size), { _stmt ->
      val _argIndex: Int = __bindTexts(_stmt, 1, epgUrls)
      _stmt.bindText(_argIndex, relationId)
    })
    return object : LimitOffsetPagingSource<Programme>(_rawStatement, __db, "programmes") {
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Programme> =
          performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _result: MutableList<Programme> = mutableListOf()
          while (_stmt.step()) {
            _result.add(__readProgramme(_stmt))
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override fun observeProgrammes(epgUrls: List<String>, relationId: String): Flow<List<Programme>> =
      createFlow(__db, false, arrayOf("programmes")) { _connection ->
    __queryProgrammes(_connection, __byRelationIdSql(epgUrls.size)) { _stmt ->
      val _argIndex: Int = __bindTexts(_stmt, 1, epgUrls)
      _stmt.bindText(_argIndex, relationId)
    }
  }

  private fun __byRelationIdSql(epgUrlCount: Int): String = buildString {
    append("SELECT * FROM programmes WHERE epg_url IN (")
    appendPlaceholders(this, epgUrlCount)
    append(") AND relation_id = ? ORDER BY start")
  }

  // Binds the texts from position start on and returns the next free position.
  private fun __bindTexts(_stmt: SQLiteStatement, start: Int, values: List<String>): Int {
    var _argIndex: Int = start
    for (_item: String in values) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    return _argIndex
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

  private suspend fun __count(_sql: String, bind: (SQLiteStatement) -> Unit): Int =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  private suspend fun __exists(_sql: String, bind: (SQLiteStatement) -> Unit): Boolean =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      _stmt.step() && _stmt.getLong(0).toInt() != 0
    } finally {
      _stmt.close()
    }
  }

  private fun __queryProgrammes(
    _connection: SQLiteConnection,
    _sql: String,
    bind: (SQLiteStatement) -> Unit,
  ): List<Programme> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bind(_stmt)
      val _result: MutableList<Programme> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readProgramme(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __readProgramme(_stmt: SQLiteStatement): Programme {
    val _icon: Int = getColumnIndexOrThrow(_stmt, "icon")
    return Programme(
      channelId = _stmt.getText(getColumnIndexOrThrow(_stmt, "relation_id")),
      epgUrl = _stmt.getText(getColumnIndexOrThrow(_stmt, "epg_url")),
      start = _stmt.getLong(getColumnIndexOrThrow(_stmt, "start")),
      end = _stmt.getLong(getColumnIndexOrThrow(_stmt, "end")),
      title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
      description = _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
      icon = if (_stmt.isNull(_icon)) null else _stmt.getText(_icon),
      categories = Converters.toStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "categories"))),
      id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)
  }
}
