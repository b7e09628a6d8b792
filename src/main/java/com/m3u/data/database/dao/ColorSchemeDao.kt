/*
 * Room DAO over color_schemes: one observable read of every row, plus suspending writes.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.ColorScheme
import kotlinx.coroutines.flow.Flow

@Dao
interface ColorSchemeDao {

    @Query("SELECT * FROM color_schemes")
    fun observeAll(): Flow<List<ColorScheme>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(colorScheme: Array<ColorScheme>)

    /**
     * Uses the default abort strategy, so a clashing key throws, unlike insertAll, which replaces
     * the row.
     */
    @Insert
    suspend fun insert(colorScheme: ColorScheme)

    @Delete
    suspend fun delete(colorScheme: ColorScheme)

}
