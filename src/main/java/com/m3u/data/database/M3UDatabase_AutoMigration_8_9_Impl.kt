/*
 * Moves the schema from version 8 to 9 by rebuilding `streams`: a new table with the target
 * columns is created, all rows are copied in, the old table is dropped, the new one is renamed to
 * `streams`, and then the spec's post-migrate hook runs on the result.
 */
package com.m3u.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class M3UDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
    private val callback: AutoMigrationSpec = DatabaseMigrations.AutoMigration8To9()

    override fun migrate(connection: SQLiteConnection) {
        // `id` values are copied explicitly, so existing row ids survive the rebuild.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlistUrl` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0)"
        )
        // the old `banned` column is carried over as `hidden`
        connection.execSQL(
            "INSERT INTO `_new_streams` (`url`,`group`,`title`,`cover`,`playlistUrl`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`) SELECT `url`,`group`,`title`,`cover`,`playlistUrl`,`license_type`,`license_key`,`id`,`favourite`,`banned`,`seen` FROM `streams`"
        )
        // The drop must follow the copy, or every stream row would be lost.
        connection.execSQL("DROP TABLE `streams`")
        connection.execSQL("ALTER TABLE `_new_streams` RENAME TO `streams`")
        callback.onPostMigrate(connection)
    }
}
