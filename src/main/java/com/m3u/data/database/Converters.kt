/*
 * Room type converters that store string lists as JSON array text and DataSource values as their
 * string value.
 */
package com.m3u.data.database

import androidx.room.TypeConverter
import com.m3u.data.database.model.DataSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object Converters {
    @TypeConverter
    fun fromStringList(from: List<String>): String = Json.encodeToString(from)

    @TypeConverter
    fun toStringList(to: String): List<String> = Json.decodeFromString(to)

    @TypeConverter
    fun fromDataSource(from: DataSource): String = from.value

    @TypeConverter
    fun toDataSource(to: String): DataSource = DataSource.of(to)
}
