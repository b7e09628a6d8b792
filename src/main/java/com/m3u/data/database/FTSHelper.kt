/*
 * Builds and maintains a full-text index over the title and group columns of the streams table,
 * using FTS5 or FTS4 depending on the flags that SQLiteCapabilities sets. SQLiteCapabilities.probe
 * has to run on the database first. Otherwise both flags are false, setupFTS only logs a warning,
 * and rebuildFTSIndex does nothing. setupFTS creates the external-content virtual table
 * streams_fts, copies in the existing rows, and adds insert, delete and update triggers that keep
 * it in step with streams, while dropFTS removes the triggers and then the table. Every method
 * catches and logs exceptions rather than throwing, so callers learn of a failure only from the
 * log.
 */
package com.m3u.data.database

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Helper for managing Full-Text Search (FTS) tables
 */
object FTSHelper {

    /**
     * Setup FTS for channel search
     */
    fun setupFTS(database: SupportSQLiteDatabase) {
        // FTS5 wins when both flags could be true; the FTS4 branch runs only when hasFTS5 is
        // false.
        when {
            SQLiteCapabilities.hasFTS5 -> setupFTS5(database)
            SQLiteCapabilities.hasFTS4 -> setupFTS4(database)
            else -> {
                // No streams_fts table or triggers are created on this path, so nothing may query
                // streams_fts afterwards.
                Log.w("FTSHelper", "⚠️ No FTS support, using prefix search fallback")
            }
        }
    }

    private fun setupFTS5(database: SupportSQLiteDatabase) {
        Log.d("FTSHelper", "📚 Setting up FTS5 for streams search")

        try {
            // content=streams with content_rowid=id makes the index store only tokens and read the
            // column text back from streams by id, so title and group here must match the columns
            // of streams. The unicode61 tokenizer with remove_diacritics 2 folds accents, so a
            // search for "cafe" matches "café".
            database.execSQL(
                """
                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts5(
                    title,
                    `group`,
                    content=streams,
                    content_rowid=id,
                    tokenize='unicode61 remove_diacritics 2'
                )
            """
            )

            // Check total streams before populating
            val totalCount = database.query("SELECT COUNT(*) FROM streams").use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }

            // Populate FTS with existing streams
            if (totalCount > 0) {
                // Existing rows are copied before any trigger exists, so from here on only the
                // triggers below keep the index current.
                Log.d("FTSHelper", "📊 Populating FTS5 with $totalCount existing channels")
                database.execSQL(
                    """
                    INSERT INTO streams_fts(rowid, title, `group`)
                    SELECT id, title, `group` FROM streams
                """
                )
            }

            // Create triggers to keep FTS in sync
            database.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
            )

            // An external-content FTS5 table has no row data of its own to delete from; removal
            // uses the 'delete' command with the old values so their tokens leave the index.
            database.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS streams_fts_delete AFTER DELETE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                END
            """
            )

            // An update is indexed as a delete of the old values followed by an insert of the new
            // ones. The old tokens can only be removed by naming the exact old text, which streams
            // no longer holds once the row has changed.
            database.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
            )

            Log.d("FTSHelper", "✅ FTS5 setup complete")

        } catch (e: Exception) {
            Log.e("FTSHelper", "❌ FTS5 setup failed", e)
        }
    }

    /**
     * Handles the FTS4 path, which is taken only when FTS5 is unavailable.
     */
    private fun setupFTS4(database: SupportSQLiteDatabase) {
        Log.d("FTSHelper", "📚 Setting up FTS4 for streams search (fallback)")

        try {
            // No tokenizer is given, so FTS4 uses its default simple tokenizer, which does not
            // fold accents. Rows are keyed by docid, which carries streams.id.
            database.execSQL(
                """
                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts4(
                    title,
                    `group`,
                    content=streams
                )
            """
            )

            // Check total streams before populating
            val totalCount = database.query("SELECT COUNT(*) FROM streams").use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }

            if (totalCount > 0) {
                Log.d("FTSHelper", "📊 Populating FTS4 with $totalCount existing channels")
                database.execSQL(
                    """
                    INSERT INTO streams_fts(docid, title, `group`)
                    SELECT id, title, `group` FROM streams
                """
                )
            }

            // Create similar triggers
            database.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN
                    INSERT INTO streams_fts(docid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
            )

            // These FTS4 triggers fire BEFORE the change because an external-content FTS4 table
            // reads the streams row to find which tokens to remove. That row must still hold its
            // old values when the trigger runs.
            database.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS streams_fts_delete BEFORE DELETE ON streams BEGIN
                    DELETE FROM streams_fts WHERE docid = old.id;
                END
            """
            )

            database.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS streams_fts_update BEFORE UPDATE ON streams BEGIN
                    DELETE FROM streams_fts WHERE docid = old.id;
                    INSERT INTO streams_fts(docid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
            )

            Log.d("FTSHelper", "✅ FTS4 setup complete")

        } catch (e: Exception) {
            Log.e("FTSHelper", "❌ FTS4 setup failed", e)
        }
    }

    /**
     * Remove FTS tables and triggers
     */
    fun dropFTS(database: SupportSQLiteDatabase) {
        // Triggers are dropped before the table, so if a later drop throws, no trigger is left
        // writing into a missing streams_fts and making writes to streams fail.
        try {
            database.execSQL("DROP TRIGGER IF EXISTS streams_fts_insert")
            database.execSQL("DROP TRIGGER IF EXISTS streams_fts_delete")
            database.execSQL("DROP TRIGGER IF EXISTS streams_fts_update")
            database.execSQL("DROP TABLE IF EXISTS streams_fts")
            Log.d("FTSHelper", "🗑️ FTS tables and triggers dropped")
        } catch (e: Exception) {
            Log.e("FTSHelper", "❌ FTS cleanup failed", e)
        }
    }

    /**
     * Rebuild FTS index
     */
    fun rebuildFTSIndex(database: SupportSQLiteDatabase) {
        Log.d("FTSHelper", "🔄 Rebuilding FTS index")
        try {
            if (SQLiteCapabilities.hasFTS5) {
                // The FTS5 'rebuild' command throws away the index and re-reads every row of
                // streams.
                database.execSQL("INSERT INTO streams_fts(streams_fts) VALUES('rebuild')")
            } else if (SQLiteCapabilities.hasFTS4) {
                // Clear and re-populate from the streams table
                database.execSQL("DELETE FROM streams_fts")
                // Re-inserts every streams row with docid equal to its id, matching the initial
                // population in setupFTS4.
                database.execSQL(
                    """
                        INSERT INTO streams_fts(docid, title, `group`)
                        SELECT id, title, `group` FROM streams
                    """
                )
            }
            // This message is logged even when neither flag is set and nothing was rebuilt.
            Log.d("FTSHelper", "✅ FTS index rebuilt")
        } catch (e: Exception) {
            Log.e("FTSHelper", "❌ FTS rebuild failed", e)
        }
    }
}
