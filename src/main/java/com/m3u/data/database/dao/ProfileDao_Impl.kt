package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.content.AgeGroup
import com.m3u.data.database.model.Profile
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ProfileDao] over `profiles`; the age group is stored by its name.
 */
public class ProfileDao_Impl(
  __db: RoomDatabase,
) : ProfileDao {
  private val __db: RoomDatabase = __db

  // An id of 0 is bound through nullif as NULL, so SQLite assigns the next id.
  private val __insertAdapterOfProfile: EntityInsertAdapter<Profile> = object :
      EntityInsertAdapter<Profile>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`type`,`avatar_id`,`created_at`,`last_used`,`pin`,`require_pin_for_adult`,`preferred_audio_language`,`preferred_subtitle_language`,`prefer_dubbed_over_subbed`,`filter_adult_content`,`subtitle_size`,`live_tv_preview`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Profile) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.type.name)
      statement.bindLong(4, entity.avatarId.toLong())
      statement.bindLong(5, entity.createdAt)
      statement.bindLong(6, entity.lastUsed)
      val _tmpPin: String? = entity.pin
      if (_tmpPin == null) statement.bindNull(7) else statement.bindText(7, _tmpPin)
      statement.bindLong(8, if (entity.requirePinForAdult) 1L else 0L)
      val _tmpAudio: String? = entity.preferredAudioLanguage
      if (_tmpAudio == null) statement.bindNull(9) else statement.bindText(9, _tmpAudio)
      val _tmpSubtitle: String? = entity.preferredSubtitleLanguage
      if (_tmpSubtitle == null) statement.bindNull(10) else statement.bindText(10, _tmpSubtitle)
      statement.bindLong(11, if (entity.preferDubbedOverSubbed) 1L else 0L)
      statement.bindLong(12, if (entity.filterAdultContent) 1L else 0L)
      statement.bindLong(13, entity.subtitleSize.toLong())
      statement.bindLong(14, if (entity.liveTvPreview) 1L else 0L)
    }
  }

  private val __deleteAdapterOfProfile: EntityDeleteOrUpdateAdapter<Profile> = object :
      EntityDeleteOrUpdateAdapter<Profile>() {
    protected override fun createQuery(): String = "DELETE FROM `profiles` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Profile) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  public override suspend fun insert(profile: Profile): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProfile.insertAndReturnId(_connection, profile)
  }

  public override suspend fun delete(profile: Profile): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProfile.handle(_connection, profile)
  }

  public override fun observeAll(): Flow<List<Profile>> {
    val _sql: String = "SELECT * FROM profiles ORDER BY last_used DESC"
    return createFlow(__db, false, arrayOf("profiles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Profile> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readProfile(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun get(id: Int): Profile? {
    val _sql: String = "SELECT * FROM profiles WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id.toLong())
        if (_stmt.step()) __readProfile(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM profiles"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateLastUsed(id: Int, timestamp: Long): Unit =
      __update("UPDATE profiles SET last_used = ? WHERE id = ?", id) { it.bindLong(1, timestamp) }

  public override suspend fun updateName(id: Int, name: String): Unit =
      __update("UPDATE profiles SET name = ? WHERE id = ?", id) { it.bindText(1, name) }

  public override suspend fun updateAvatar(id: Int, avatarId: Int): Unit =
      __update("UPDATE profiles SET avatar_id = ? WHERE id = ?", id) { it.bindLong(1, avatarId.toLong()) }

  public override suspend fun updatePin(id: Int, pin: String): Unit =
      __update("UPDATE profiles SET pin = ? WHERE id = ?", id) { it.bindText(1, pin) }

  public override suspend fun updateRequirePinForAdult(id: Int, requirePin: Boolean): Unit =
      __update("UPDATE profiles SET require_pin_for_adult = ? WHERE id = ?", id) {
        it.bindLong(1, if (requirePin) 1L else 0L)
      }

  // Runs a single-column UPDATE whose value is bound at 1 and the profile id at 2.
  private suspend fun __update(_sql: String, id: Int, bindValue: (SQLiteStatement) -> Unit): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      bindValue(_stmt)
      _stmt.bindLong(2, id.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun __readProfile(_stmt: SQLiteStatement): Profile {
    val _pin: Int = getColumnIndexOrThrow(_stmt, "pin")
    val _audio: Int = getColumnIndexOrThrow(_stmt, "preferred_audio_language")
    val _subtitle: Int = getColumnIndexOrThrow(_stmt, "preferred_subtitle_language")
    return Profile(
      id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
      name = _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
      type = AgeGroup.valueOf(_stmt.getText(getColumnIndexOrThrow(_stmt, "type"))),
      avatarId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "avatar_id")).toInt(),
      createdAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "created_at")),
      lastUsed = _stmt.getLong(getColumnIndexOrThrow(_stmt, "last_used")),
      pin = if (_stmt.isNull(_pin)) null else _stmt.getText(_pin),
      requirePinForAdult = _stmt.getLong(getColumnIndexOrThrow(_stmt, "require_pin_for_adult")).toInt() != 0,
      preferredAudioLanguage = if (_stmt.isNull(_audio)) null else _stmt.getText(_audio),
      preferredSubtitleLanguage = if (_stmt.isNull(_subtitle)) null else _stmt.getText(_subtitle),
      preferDubbedOverSubbed = _stmt.getLong(getColumnIndexOrThrow(_stmt, "prefer_dubbed_over_subbed")).toInt() != 0,
      filterAdultContent = _stmt.getLong(getColumnIndexOrThrow(_stmt, "filter_adult_content")).toInt() != 0,
      subtitleSize = _stmt.getLong(getColumnIndexOrThrow(_stmt, "subtitle_size")).toInt(),
      liveTvPreview = _stmt.getLong(getColumnIndexOrThrow(_stmt, "live_tv_preview")).toInt() != 0,
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
