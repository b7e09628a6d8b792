package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.ProfileHomeSectionPreference
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ProfileHomeSectionPreferenceDao_Impl(
  __db: RoomDatabase,
) : ProfileHomeSectionPreferenceDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProfileHomeSectionPreference:
      EntityInsertAdapter<ProfileHomeSectionPreference>
  init {
    this.__db = __db
    this.__insertAdapterOfProfileHomeSectionPreference = object :
        EntityInsertAdapter<ProfileHomeSectionPreference>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `profile_home_section_preferences` (`profile_id`,`section_type`,`section_id`,`position`,`is_visible`,`title`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ProfileHomeSectionPreference) {
        statement.bindLong(1, entity.profileId)
        statement.bindText(2, __HomeSectionType_enumToString(entity.sectionType))
        statement.bindText(3, entity.sectionId)
        statement.bindLong(4, entity.position.toLong())
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTitle)
        }
      }
    }
  }

  public override suspend fun upsertPreferences(preferences: List<ProfileHomeSectionPreference>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProfileHomeSectionPreference.insert(_connection, preferences)
  }

  public override fun observeHomeLayout(profileId: Long):
      Flow<List<ProfileHomeSectionPreference>> = createFlow(__db, false,
      arrayOf("profile_home_section_preferences")) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |        ORDER BY position ASC
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfSectionType: Int = getColumnIndexOrThrow(_stmt, "section_type")
      val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "section_id")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "is_visible")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _result: MutableList<ProfileHomeSectionPreference> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProfileHomeSectionPreference
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        val _tmpSectionType: HomeSectionType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfSectionType)
        _tmpSectionType = __HomeSectionType_stringToEnum(_tmp)
        val _tmpSectionId: String
        _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpIsVisible: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
        _tmpIsVisible = _tmp_1 != 0
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        _item =
            ProfileHomeSectionPreference(_tmpProfileId,_tmpSectionType,_tmpSectionId,_tmpPosition,_tmpIsVisible,_tmpTitle)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun observeVisibleSections(profileId: Long):
      Flow<List<ProfileHomeSectionPreference>> = createFlow(__db, false,
      arrayOf("profile_home_section_preferences")) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |          AND is_visible = 1
        |        ORDER BY position ASC
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfSectionType: Int = getColumnIndexOrThrow(_stmt, "section_type")
      val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "section_id")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "is_visible")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _result: MutableList<ProfileHomeSectionPreference> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProfileHomeSectionPreference
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        val _tmpSectionType: HomeSectionType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfSectionType)
        _tmpSectionType = __HomeSectionType_stringToEnum(_tmp)
        val _tmpSectionId: String
        _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpIsVisible: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
        _tmpIsVisible = _tmp_1 != 0
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        _item =
            ProfileHomeSectionPreference(_tmpProfileId,_tmpSectionType,_tmpSectionId,_tmpPosition,_tmpIsVisible,_tmpTitle)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getHomeLayout(profileId: Long): List<ProfileHomeSectionPreference> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |        ORDER BY position ASC
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfSectionType: Int = getColumnIndexOrThrow(_stmt, "section_type")
      val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "section_id")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "is_visible")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _result: MutableList<ProfileHomeSectionPreference> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProfileHomeSectionPreference
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        val _tmpSectionType: HomeSectionType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfSectionType)
        _tmpSectionType = __HomeSectionType_stringToEnum(_tmp)
        val _tmpSectionId: String
        _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpIsVisible: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
        _tmpIsVisible = _tmp_1 != 0
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        _item =
            ProfileHomeSectionPreference(_tmpProfileId,_tmpSectionType,_tmpSectionId,_tmpPosition,_tmpIsVisible,_tmpTitle)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getVisibleSections(profileId: Long):
      List<ProfileHomeSectionPreference> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |          AND is_visible = 1
        |        ORDER BY position ASC
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfSectionType: Int = getColumnIndexOrThrow(_stmt, "section_type")
      val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "section_id")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "is_visible")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _result: MutableList<ProfileHomeSectionPreference> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProfileHomeSectionPreference
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        val _tmpSectionType: HomeSectionType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfSectionType)
        _tmpSectionType = __HomeSectionType_stringToEnum(_tmp)
        val _tmpSectionId: String
        _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpIsVisible: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
        _tmpIsVisible = _tmp_1 != 0
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        _item =
            ProfileHomeSectionPreference(_tmpProfileId,_tmpSectionType,_tmpSectionId,_tmpPosition,_tmpIsVisible,_tmpTitle)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getSectionCount(profileId: Long): Int = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateVisibility(
    profileId: Long,
    sectionType: HomeSectionType,
    sectionId: String,
    isVisible: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE profile_home_section_preferences
        |        SET is_visible = ?
        |        WHERE profile_id = ?
        |          AND section_type = ?
        |          AND section_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (isVisible) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 3
      _stmt.bindText(_argIndex, __HomeSectionType_enumToString(sectionType))
      _argIndex = 4
      _stmt.bindText(_argIndex, sectionId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updatePosition(
    profileId: Long,
    sectionType: HomeSectionType,
    sectionId: String,
    newPosition: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE profile_home_section_preferences
        |        SET position = ?
        |        WHERE profile_id = ?
        |          AND section_type = ?
        |          AND section_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newPosition.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 3
      _stmt.bindText(_argIndex, __HomeSectionType_enumToString(sectionType))
      _argIndex = 4
      _stmt.bindText(_argIndex, sectionId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateTitle(
    profileId: Long,
    sectionType: HomeSectionType,
    sectionId: String,
    title: String?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE profile_home_section_preferences
        |        SET title = ?
        |        WHERE profile_id = ?
        |          AND section_type = ?
        |          AND section_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (title == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, title)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 3
      _stmt.bindText(_argIndex, __HomeSectionType_enumToString(sectionType))
      _argIndex = 4
      _stmt.bindText(_argIndex, sectionId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAllForProfile(profileId: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM profile_home_section_preferences WHERE profile_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteSection(
    profileId: Long,
    sectionType: HomeSectionType,
    sectionId: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |          AND section_type = ?
        |          AND section_id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 2
      _stmt.bindText(_argIndex, __HomeSectionType_enumToString(sectionType))
      _argIndex = 3
      _stmt.bindText(_argIndex, sectionId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAllCategorySections(profileId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM profile_home_section_preferences
        |        WHERE profile_id = ?
        |          AND section_type = 'CATEGORY'
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun __HomeSectionType_enumToString(_value: HomeSectionType): String = when (_value) {
    HomeSectionType.CONTINUE_WATCHING -> "CONTINUE_WATCHING"
    HomeSectionType.WATCH_LIST -> "WATCH_LIST"
    HomeSectionType.FAVORITE_LIVE_CHANNELS -> "FAVORITE_LIVE_CHANNELS"
    HomeSectionType.FAVORITE_SERIES -> "FAVORITE_SERIES"
    HomeSectionType.CATEGORY -> "CATEGORY"
    HomeSectionType.RECENTLY_ADDED_MOVIES -> "RECENTLY_ADDED_MOVIES"
    HomeSectionType.RECENTLY_ADDED_SERIES -> "RECENTLY_ADDED_SERIES"
  }

  private fun __HomeSectionType_stringToEnum(_value: String): HomeSectionType = when (_value) {
    "CONTINUE_WATCHING" -> HomeSectionType.CONTINUE_WATCHING
    "WATCH_LIST" -> HomeSectionType.WATCH_LIST
    "FAVORITE_LIVE_CHANNELS" -> HomeSectionType.FAVORITE_LIVE_CHANNELS
    "FAVORITE_SERIES" -> HomeSectionType.FAVORITE_SERIES
    "CATEGORY" -> HomeSectionType.CATEGORY
    "RECENTLY_ADDED_MOVIES" -> HomeSectionType.RECENTLY_ADDED_MOVIES
    "RECENTLY_ADDED_SERIES" -> HomeSectionType.RECENTLY_ADDED_SERIES
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
