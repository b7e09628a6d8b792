package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.ProfileCategoryPreference
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ProfileCategoryPreferenceDao] over `profile_category_preferences`.
 */
public class ProfileCategoryPreferenceDao_Impl(
  __db: RoomDatabase,
) : ProfileCategoryPreferenceDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfProfileCategoryPreference: EntityInsertAdapter<ProfileCategoryPreference> =
      object : EntityInsertAdapter<ProfileCategoryPreference>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `profile_category_preferences` (`profile_id`,`category`,`is_selected`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ProfileCategoryPreference) {
      statement.bindLong(1, entity.profileId)
      statement.bindText(2, entity.category)
      statement.bindLong(3, if (entity.isSelected) 1L else 0L)
    }
  }

  /**
   * All preferences are written by one statement in one transaction.
   */
  public override suspend fun upsertPreferences(preferences: List<ProfileCategoryPreference>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProfileCategoryPreference.insert(_connection, preferences)
  }

  public override suspend fun deleteAllForProfile(profileId: Long) {
    val _sql: String = "DELETE FROM profile_category_preferences WHERE profile_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The selected category names, in no set order; re-emits on every change to the table.
   */
  public override fun getSelectedCategories(profileId: Long): Flow<List<String>> {
    val _sql: String = "SELECT category FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1"
    return createFlow(__db, false, arrayOf("profile_category_preferences")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, profileId)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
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
