package app.database;

import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.m3u.data.database.FTSHelper;
import com.m3u.data.database.SQLiteCapabilities;

/**
 * SQLite Capability Probe
 */
public final class SQLiteCapabilityProbe extends RoomDatabase.Callback {
    public static final SQLiteCapabilityProbe INSTANCE = new SQLiteCapabilityProbe();

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        // Connection settings are applied before probing; a negative cache_size is in KiB, so
        // -64000 is about 64MB.
        database.execSQL("PRAGMA synchronous = NORMAL");
        database.execSQL("PRAGMA foreign_keys = OFF");
        database.execSQL("PRAGMA temp_store = MEMORY");
        database.execSQL("PRAGMA cache_size = -64000"); // 64MB cache

        // Version, window functions, FTS5 and the FTS4 fallback.
        SQLiteCapabilities.INSTANCE.probe(database);

        // The FTS tables are set up on a new thread after probing.
        new Thread(() -> {
            try {
                // Waits half a second before FTS setup; failures are logged and swallowed so
                // they do not crash the app.
                Thread.sleep(500);
                FTSHelper.INSTANCE.setupFTS(database);
            } catch (Exception e) {
                Log.e("DatabaseModule", "FTS setup failed (non-fatal)", e);
            }
        }).start();
    }
}
