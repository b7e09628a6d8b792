package com.m3u.data.database

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite capabilities probe for advanced features
 *
 * Detects available SQLite extensions and features at runtime
 * to enable/disable advanced features as needed.
 */
object SQLiteCapabilities {
    /**
     * SQLite version string
     */
    var sqliteVersion: String = ""
        /**
         * The setters are private, so values only change through probe(); until it runs every flag
         * reads false and the version is empty.
         */
        private set

    /**
     * Whether FTS5 is available
     */
    var hasFTS5: Boolean = false
        private set

    /**
     * Whether FTS4 is available
     */
    var hasFTS4: Boolean = false
        private set

    /**
     * Whether window functions are available (SQLite 3.25.0+)
     */
    var hasWindowFunctions: Boolean = false
        private set

    /**
     * Probe SQLite capabilities
     */
    fun probe(database: SupportSQLiteDatabase) {
        Log.d("SQLiteProbe", "🔍 Probing SQLite capabilities")

        // Get SQLite version
        database.query("SELECT sqlite_version()").use { cursor ->
            if (cursor.moveToFirst()) {
                sqliteVersion = cursor.getString(0)
                Log.d("SQLiteProbe", "SQLite version: $sqliteVersion")

                // Parse version for window functions (3.25.0+)
                val versionParts = sqliteVersion.split(".").mapNotNull { it.toIntOrNull() }
                // With fewer than two numeric parts the flag keeps its previous value, false on a
                // first probe.
                if (versionParts.size >= 2) {
                    val major = versionParts[0]
                    val minor = versionParts[1]
                    hasWindowFunctions = major > 3 || (major == 3 && minor >= 25)
                }
            }
        }

        // Probe FTS5 availability
        hasFTS5 = try {
            // A throwaway table in the temp schema tests whether the module exists; creation
            // throws when it does not, and nothing is left in the main database.
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts5_test USING fts5(content)")
            database.execSQL("DROP TABLE IF EXISTS temp.fts5_test")
            Log.d("SQLiteProbe", "✅ FTS5 available")
            true
        } catch (e: Exception) {
            Log.w("SQLiteProbe", "❌ FTS5 unavailable: ${e.message}")
            false
        }

        // Probe FTS4 availability if FTS5 not available
        if (!hasFTS5) {
            // When FTS5 is found this block is skipped and hasFTS4 is never set, so it cannot be
            // used to mean "FTS4 is also present".
            hasFTS4 = try {
                database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts4_test USING fts4(content)")
                database.execSQL("DROP TABLE IF EXISTS temp.fts4_test")
                Log.d("SQLiteProbe", "✅ FTS4 available (fallback)")
                true
            } catch (e: Exception) {
                Log.w("SQLiteProbe", "❌ FTS4 unavailable: ${e.message}")
                false
            }
        }

        Log.d(
            "SQLiteProbe", """
            📊 Capabilities Summary:
            - SQLite: $sqliteVersion
            - FTS5: $hasFTS5
            - FTS4: $hasFTS4
            - Window functions: $hasWindowFunctions
        """.trimIndent()
        )
    }
}
