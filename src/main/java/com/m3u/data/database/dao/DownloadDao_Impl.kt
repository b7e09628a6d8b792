/*
 * Stores, changes and watches download records in the SQLite table `downloads` through Room.
 * Writes are suspending calls that run in a write transaction on the database passed in. Reads
 * return Flows that run their query again whenever Room reports a change to `downloads`. Each row
 * is found by the pair profileId and channelId, which the update, delete and single-row queries
 * all match on. The status enum is kept as text and turned back into an enum by two private
 * mappers, which the write adapters and both row readers share, so the stored names must stay in
 * step with those mappers.
 */
package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Download
import com.m3u.data.database.model.DownloadStatus
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class DownloadDao_Impl(
  __db: RoomDatabase,
) : DownloadDao {
  private val __db: RoomDatabase

  /**
   * Binds a Download to the eight placeholders of the insert statement, in the same order as the
   * column list in its query text.
   */
  private val __insertAdapterOfDownload: EntityInsertAdapter<Download>

  private val __updateAdapterOfDownload: EntityDeleteOrUpdateAdapter<Download>
  init {
    this.__db = __db
    this.__insertAdapterOfDownload = object : EntityInsertAdapter<Download>() {
      // OR REPLACE means that when a new row clashes with an existing row on a unique constraint,
      // SQLite deletes the old row and writes the new one instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `downloads` (`profileId`,`channelId`,`downloadPath`,`sizeBytes`,`progress`,`status`,`downloadedAt`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Download) {
        // Int ids are widened to Long for SQLite, and the readers below narrow them back with
        // toInt.
        statement.bindLong(1, entity.profileId.toLong())
        statement.bindLong(2, entity.channelId.toLong())
        statement.bindText(3, entity.downloadPath)
        statement.bindLong(4, entity.sizeBytes)
        statement.bindDouble(5, entity.progress.toDouble())
        // Status is stored as its enum name, for example COMPLETED becomes the text "COMPLETED",
        // which is the form the storage-sum query filters on.
        statement.bindText(6, __DownloadStatus_enumToString(entity.status))
        statement.bindLong(7, entity.downloadedAt)
        // A null lastPlayedAt is written as SQL NULL, and the readers map NULL back to null.
        val _tmpLastPlayedAt: Long? = entity.lastPlayedAt
        if (_tmpLastPlayedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLastPlayedAt)
        }
      }
    }
    this.__updateAdapterOfDownload = object : EntityDeleteOrUpdateAdapter<Download>() {
      // Every column is set, including the two id columns, but the WHERE clause uses the entity's
      // own ids, so the ids are only rewritten to the values they already hold.
      protected override fun createQuery(): String = "UPDATE OR ABORT `downloads` SET `profileId` = ?,`channelId` = ?,`downloadPath` = ?,`sizeBytes` = ?,`progress` = ?,`status` = ?,`downloadedAt` = ?,`lastPlayedAt` = ? WHERE `profileId` = ? AND `channelId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Download) {
        statement.bindLong(1, entity.profileId.toLong())
        statement.bindLong(2, entity.channelId.toLong())
        statement.bindText(3, entity.downloadPath)
        statement.bindLong(4, entity.sizeBytes)
        statement.bindDouble(5, entity.progress.toDouble())
        statement.bindText(6, __DownloadStatus_enumToString(entity.status))
        statement.bindLong(7, entity.downloadedAt)
        val _tmpLastPlayedAt: Long? = entity.lastPlayedAt
        if (_tmpLastPlayedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLastPlayedAt)
        }
        // Placeholders 9 and 10 select the row to change; an entity whose id pair matches no row
        // changes nothing.
        statement.bindLong(9, entity.profileId.toLong())
        statement.bindLong(10, entity.channelId.toLong())
      }
    }
  }

  /**
   * Runs the insert-or-replace inside a write transaction, so a second add for the same id pair
   * overwrites the earlier row.
   */
  public override suspend fun add(download: Download): Unit = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfDownload.insert(_connection, download)
  })

  /**
   * handle returns the number of changed rows, which is dropped here, so a call for a missing row
   * finishes quietly.
   */
  public override suspend fun update(download: Download): Unit = performSuspending(__db, false, true, { _connection ->
    __updateAdapterOfDownload.handle(_connection, download)
  })

  /**
   * Emits every download of one profile, newest first by downloadedAt, and emits a fresh list
   * after each change to `downloads`.
   */
  public override fun observeByProfile(profileId: Int): Flow<List<Download>> {
    val _sql: String = "SELECT * FROM downloads WHERE profileId = ? ORDER BY downloadedAt DESC"
    return createFlow(__db, false, arrayOf("downloads"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        // Column positions are looked up once per query run, not once per row, and a missing
        // column makes the lookup throw.
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfDownloadPath: Int = getColumnIndexOrThrow(_stmt, "downloadPath")
        val _columnIndexOfSizeBytes: Int = getColumnIndexOrThrow(_stmt, "sizeBytes")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
        val _result: MutableList<Download> = mutableListOf()
        // Each step moves to the next row; when the profile has no rows the loop never runs and an
        // empty list is emitted.
        while (_stmt.step()) {
          val _item: Download
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpDownloadPath: String
          _tmpDownloadPath = _stmt.getText(_columnIndexOfDownloadPath)
          val _tmpSizeBytes: Long
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
          val _tmpProgress: Float
          // Progress goes out as a Double and comes back as a Float, so a value such as 0.5f reads
          // back unchanged.
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpStatus: DownloadStatus
          // Text other than the four known names makes this throw, which fails the whole read
          // rather than skipping the row.
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpLastPlayedAt: Long?
          if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
            _tmpLastPlayedAt = null
          } else {
            _tmpLastPlayedAt = _stmt.getLong(_columnIndexOfLastPlayedAt)
          }
          _item = Download(_tmpProfileId,_tmpChannelId,_tmpDownloadPath,_tmpSizeBytes,_tmpProgress,_tmpStatus,_tmpDownloadedAt,_tmpLastPlayedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Sums sizeBytes over COMPLETED rows only; with rows of 100 and 250 bytes marked COMPLETED and a
   * PAUSED row of 40 bytes, it emits 350.
   */
  public override fun getTotalStorageUsed(profileId: Int): Flow<Long?> {
    val _sql: String = "SELECT SUM(sizeBytes) FROM downloads WHERE profileId = ? AND status = 'COMPLETED'"
    return createFlow(__db, false, arrayOf("downloads"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits the single download for this profile and channel, or null when there is none; only the
   * first result row is read.
   */
  public override fun observeDownload(profileId: Int, channelId: Int): Flow<Download?> {
    val _sql: String = "SELECT * FROM downloads WHERE profileId = ? AND channelId = ?"
    return createFlow(__db, false, arrayOf("downloads"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfDownloadPath: Int = getColumnIndexOrThrow(_stmt, "downloadPath")
        val _columnIndexOfSizeBytes: Int = getColumnIndexOrThrow(_stmt, "sizeBytes")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
        val _result: Download?
        if (_stmt.step()) {
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpDownloadPath: String
          _tmpDownloadPath = _stmt.getText(_columnIndexOfDownloadPath)
          val _tmpSizeBytes: Long
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
          val _tmpProgress: Float
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpStatus: DownloadStatus
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpLastPlayedAt: Long?
          if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
            _tmpLastPlayedAt = null
          } else {
            _tmpLastPlayedAt = _stmt.getLong(_columnIndexOfLastPlayedAt)
          }
          _result = Download(_tmpProfileId,_tmpChannelId,_tmpDownloadPath,_tmpSizeBytes,_tmpProgress,_tmpStatus,_tmpDownloadedAt,_tmpLastPlayedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Deletes the row for the id pair; no match is not an error.
   */
  public override suspend fun remove(profileId: Int, channelId: Int): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM downloads WHERE profileId = ? AND channelId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Deletes every download of the profile in one statement.
   */
  public override suspend fun clearByProfile(profileId: Int): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM downloads WHERE profileId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Changes only progress and status, leaving the other columns as they are; status is stored
   * exactly as given, so it must be one of the four enum names or later reads of this row will
   * throw.
   */
  public override suspend fun updateProgress(
    profileId: Int,
    channelId: Int,
    progress: Float,
    status: String,
  ): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "UPDATE downloads SET progress = ?, status = ? WHERE profileId = ? AND channelId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindDouble(_argIndex, progress.toDouble())
      _argIndex = 2
      _stmt.bindText(_argIndex, status)
      _argIndex = 3
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * The when has no else branch, so adding a DownloadStatus constant fails compilation here until
   * it is given a name.
   */
  private fun __DownloadStatus_enumToString(_value: DownloadStatus): String = when (_value) {
    DownloadStatus.DOWNLOADING -> "DOWNLOADING"
    DownloadStatus.COMPLETED -> "COMPLETED"
    DownloadStatus.PAUSED -> "PAUSED"
    DownloadStatus.FAILED -> "FAILED"
  }

  /**
   * Reverses enumToString; the two mappers must keep the same names for a written row to read
   * back.
   */
  private fun __DownloadStatus_stringToEnum(_value: String): DownloadStatus = when (_value) {
    "DOWNLOADING" -> DownloadStatus.DOWNLOADING
    "COMPLETED" -> DownloadStatus.COMPLETED
    "PAUSED" -> DownloadStatus.PAUSED
    "FAILED" -> DownloadStatus.FAILED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because status is converted by the private mappers above rather than by a registered
     * type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
