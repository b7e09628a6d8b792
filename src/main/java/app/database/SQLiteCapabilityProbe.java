package app.database;

import android.util.Log;

import androidx.media3.transformer.q_2;
import androidx.room.j0_2;

import app.runnables.DispatchRunnable;

import capabilities.IconsRounded;

import messages.Notifier;

import java.util.ArrayList;

import sqlite.SqlDatabase;

import text.StringChecksKt;
import text.StringUtils;

/**
 * SQLite Capability Probe
 */
public final class SQLiteCapabilityProbe extends j0_2 {
    public static final SQLiteCapabilityProbe INSTANCE = new SQLiteCapabilityProbe();

    @Override
    public void a(SqlDatabase database) {
        // Connection settings are applied before probing; a negative cache_size is in KiB, so
        // -64000 is about 64MB.
        database.execute("PRAGMA synchronous = NORMAL");
        database.execute("PRAGMA foreign_keys = OFF");
        database.execute("PRAGMA temp_store = MEMORY");
        database.execute("PRAGMA cache_size = -64000"); // 64MB cache

        Log.d("SQLiteProbe", "\uD83D\uDD0D Probing SQLite capabilities");

        // 1. Version check
        try (var cursor = database.query("SELECT sqlite_version()")) {
            if (cursor.moveToFirst()) {
                String version = cursor.getString(0);
                IconsRounded.sqliteVersion = version;
                Log.d("SQLiteProbe", "SQLite version: " + version);

                // Version text like "3.39.2" splits into parts; non-numeric parts are dropped.
                Iterable<String> parts = (Iterable<String>) StringUtils.splitBy(IconsRounded.sqliteVersion, new String[]{"."}, 0, 6);
                var list = new ArrayList<Integer>();
                for (String part : parts) {
                    var i = StringChecksKt.parseIntOrNull(part);
                    if (i != null) {
                        list.add(i);
                    }
                }
                // Needs at least major and minor; otherwise the window-function flag keeps its
                // earlier value.
                if (list.size() >= 2) {
                    int major = list.get(0);
                    int minor = list.get(1);
                    // Window functions require SQLite 3.25 or newer; for example 3.24 gives false,
                    // 4.0 gives true.
                    IconsRounded.windowFunctionsAvailable = major > 3 || (major == 3 && minor >= 25);
                }
            }
        }

        // 2. FTS5 test
        try {
            // Creating and dropping a throwaway table in temp is the test; any failure means the
            // module is unavailable.
            database.execute("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts5_test USING fts5(content)");
            database.execute("DROP TABLE IF EXISTS temp.fts5_test");
            IconsRounded.fts5Available = true;
            Log.d("SQLiteProbe", "✅ FTS5 available");
        } catch (Exception e) {
            IconsRounded.fts5Available = false;
            Log.w("SQLiteProbe", "❌ FTS5 unavailable: " + e.getMessage());
        }

        // 3. Trigram tokenizer test
        if (IconsRounded.fts5Available) {
            try {
                database.execute("CREATE VIRTUAL TABLE IF NOT EXISTS temp.trigram_test USING fts5(content, tokenize='trigram')");
                database.execute("DROP TABLE IF EXISTS temp.trigram_test");
                IconsRounded.trigramAvailable = true;
                Log.d("SQLiteProbe", "Trigram tokenizer available");
            } catch (Exception e) {
                IconsRounded.trigramAvailable = false;
                q_2.z("Trigram tokenizer unavailable: ", e.getMessage(), "SQLiteProbe");
            }
        }

        // 4. FTS4 fallback test
        if (!IconsRounded.fts5Available) {
            try {
                database.execute("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts4_test USING fts4(content)");
                database.execute("DROP TABLE IF EXISTS temp.fts4_test");
                IconsRounded.fts4Available = true;
                Log.d("SQLiteProbe", "✅ FTS4 available (fallback)");
            } catch (Exception e) {
                IconsRounded.fts4Available = false;
                Log.w("SQLiteProbe", "❌ FTS4 unavailable: " + e.getMessage());
            }
        }

        Log.d("SQLiteProbe", Notifier.trimIndent("\n" +
                "            📊 Capabilities Summary:\n" +
                "            - SQLite: " + IconsRounded.sqliteVersion + "\n" +
                "            - FTS5: " + IconsRounded.fts5Available + "\n" +
                "            - FTS4: " + IconsRounded.fts4Available + "\n" +
                "            - Trigram: " + IconsRounded.trigramAvailable + "\n" +
                "            - Window functions: " + IconsRounded.windowFunctionsAvailable + "\n" +
                "        "));

         // Further work runs on a new thread after probing, with selector 16.
         new Thread(new DispatchRunnable(database, 16)).start();
    }
}
