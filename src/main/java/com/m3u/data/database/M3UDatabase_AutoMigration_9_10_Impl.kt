/*
 * Moves the schema from version 9 to 10 by adding a `source` column to `playlists`.
 */
package com.m3u.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class M3UDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing rows get '0'.
        connection.execSQL(
            "ALTER TABLE `playlists` ADD COLUMN `source` TEXT NOT NULL DEFAULT '0'"
        )
    }
}
