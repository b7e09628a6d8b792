/*
 * Room access to profiles: whole-row insert and delete, single-column UPDATEs by id, and reads,
 * with observeAll ordered by last_used.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {

    /**
     * Returns the row id; a row with the same key is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: Profile): Long

    /**
     * The row is matched by the primary key of the object passed in.
     */
    @Delete
    suspend fun delete(profile: Profile)

    /**
     * The most recently used first.
     */
    @Query("SELECT * FROM profiles ORDER BY last_used DESC")
    fun observeAll(): Flow<List<Profile>>

    /**
     * Null when no profile has this id.
     */
    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun get(id: Int): Profile?

    @Query("SELECT COUNT(*) FROM profiles")
    suspend fun count(): Int

    /**
     * This and the other single-column updates change nothing and raise no error when the id
     * matches no row.
     */
    @Query("UPDATE profiles SET last_used = :timestamp WHERE id = :id")
    suspend fun updateLastUsed(id: Int, timestamp: Long)

    @Query("UPDATE profiles SET name = :name WHERE id = :id")
    suspend fun updateName(id: Int, name: String)

    @Query("UPDATE profiles SET avatar_id = :avatarId WHERE id = :id")
    suspend fun updateAvatar(id: Int, avatarId: Int)

    @Query("UPDATE profiles SET pin = :pin WHERE id = :id")
    suspend fun updatePin(id: Int, pin: String)

    @Query("UPDATE profiles SET require_pin_for_adult = :requirePin WHERE id = :id")
    suspend fun updateRequirePinForAdult(id: Int, requirePin: Boolean)
}
