/*
 * Runs one of six fixed actions, picked by caseId, on the single object passed to invoke. Cases 0
 * to 5 prepare one SQL statement on the given SQLite connection and bind the two stored numbers,
 * then either run an update or delete or turn the result rows into model objects. Any other caseId
 * draws a circle or a square with the passed object. The two numeric fields act as general
 * parameters, and their meaning changes per case: a profile id, a cutoff time, a row limit or a
 * stream id. Every SQL case closes its statement in a finally block, so the statement is released
 * even if binding, stepping or row mapping throws.
 */
package app.database.queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.m3u.data.database.model.ContinueWatchingSummary;
import com.m3u.data.database.model.PendingPlaylistConfirmation;
import com.m3u.data.database.model.TmdbCache;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Immutable Function1: the fields are set once in a constructor, and invoke only reads them, so
 * one instance can be invoked repeatedly with the same parameters.
 */
public final class DatabaseLambda implements Function1 {

    /**
     * Selects the branch in invoke: values 0 to 5 run SQL, and every other value falls through to
     * the drawing branch.
     */
    public final int caseId;

    /**
     * First bound value: the stored seen value (case 0), profile_id (cases 1 and 2), a
     * last_attempt_at cutoff (case 3), the last_used value (case 4), a last_updated cutoff (case
     * 5), or a value handed to both drawing calls (default).
     */
    public final long finishedCount;

    /**
     * Second bound value: the stream id (cases 0 and 1), a row limit (cases 2, 3 and 5), the
     * profile id (case 4), or, in the drawing branch, 1 for a circle and anything else for a
     * square.
     */
    public final int streamId;

    /**
     * Fixes caseId to 1, the single-row continue-watching lookup, so callers of this form pass
     * only profile id and stream id.
     */
    public DatabaseLambda(long finishedCount, int streamId, ContinueWatchingDaoImpl dao) {
        this.caseId = 1;
        this.finishedCount = finishedCount;
        this.streamId = streamId;
    }

    /**
     * General form: the caller chooses the case, and the two numbers are interpreted as that
     * case's parameters.
     */
    public DatabaseLambda(long finishedCount, int streamId, int caseId) {
        this.caseId = caseId;
        this.finishedCount = finishedCount;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case casts p1 to the type it needs, so passing the wrong kind of object fails with
        // ClassCastException before any statement is prepared.
        switch (this.caseId) {
            case 0: {
                SQLiteConnection useWriterConnection = (SQLiteConnection) p1;
                SQLiteStatement l1 = useWriterConnection.prepare("UPDATE streams SET seen = ? WHERE id = ?");
                try {
                    // SQLite parameter indexes start at 1, in the order the placeholders appear in
                    // the SQL.
                    l1.bindLong(1, this.finishedCount);
                    l1.bindLong(2, this.streamId);
                    // One step runs the UPDATE; if no stream has that id, nothing changes and no
                    // error is raised.
                    l1.step();
                    return Unit.INSTANCE;
                } finally {
                    l1.close();
                }
            }
            case 1: {
                SQLiteConnection useReaderConnection = (SQLiteConnection) p1;
                SQLiteStatement l2 = useReaderConnection.prepare("\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ? AND stream_id = ?\n        LIMIT 1\n    ");
                try {
                    l2.bindLong(1, this.finishedCount);
                    l2.bindLong(2, this.streamId);
                    // All column indexes are looked up by name before stepping; a column missing
                    // from the table throws here, before any value is read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "profile_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "content_type");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "stream_id");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "series_relation_id");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "current_episode_id");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "current_season");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "current_episode");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "next_episode_id");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "next_season");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "next_episode");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "progress_ms");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "duration_ms");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "progress_percent");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "completed");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "title");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "poster_url");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "backdrop_url");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "updated_at");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(l2, "last_watched_at");
                    // Returns null when step finds no row; LIMIT 1 means at most one row is
                    // mapped. Nullable columns are checked with isNull first, while the others are
                    // read directly. completed is true for any nonzero integer, so a stored 2 also
                    // gives true. progress_percent is narrowed from double to float, and the
                    // integer columns are cast from long to int.
                    return l2.step() ? new ContinueWatchingSummary(l2.getLong(columnIndexOrThrow), l2.getLong(columnIndexOrThrow2), ContinueWatchingDaoImpl.toContentType(l2.getText(columnIndexOrThrow3)), (int) l2.getLong(columnIndexOrThrow4), l2.isNull(columnIndexOrThrow5) ? null : l2.getText(columnIndexOrThrow5), l2.isNull(columnIndexOrThrow6) ? null : Integer.valueOf((int) l2.getLong(columnIndexOrThrow6)), l2.isNull(columnIndexOrThrow7) ? null : Integer.valueOf((int) l2.getLong(columnIndexOrThrow7)), l2.isNull(columnIndexOrThrow8) ? null : Integer.valueOf((int) l2.getLong(columnIndexOrThrow8)), l2.isNull(columnIndexOrThrow9) ? null : Integer.valueOf((int) l2.getLong(columnIndexOrThrow9)), l2.isNull(columnIndexOrThrow10) ? null : Integer.valueOf((int) l2.getLong(columnIndexOrThrow10)), l2.isNull(columnIndexOrThrow11) ? null : Integer.valueOf((int) l2.getLong(columnIndexOrThrow11)), l2.getLong(columnIndexOrThrow12), l2.getLong(columnIndexOrThrow13), (float) l2.getDouble(columnIndexOrThrow14), ((int) l2.getLong(columnIndexOrThrow15)) != 0, l2.getText(columnIndexOrThrow16), l2.isNull(columnIndexOrThrow17) ? null : l2.getText(columnIndexOrThrow17), l2.isNull(columnIndexOrThrow18) ? null : l2.getText(columnIndexOrThrow18), l2.getLong(columnIndexOrThrow19), l2.getLong(columnIndexOrThrow20)) : null;
                } finally {
                    l2.close();
                }
            }
            case 2: {
                SQLiteConnection useWriterConnection2 = (SQLiteConnection) p1;
                // Keeps only the newest N LIVE entries of one profile by updated_at and deletes
                // the rest. For example, with 7 LIVE rows and a limit of 5, the 2 oldest are
                // removed. A limit of 0 empties the subquery, so every LIVE row of that profile is
                // deleted. In SQLite a negative LIMIT means no bound, so a negative limit deletes
                // nothing.
                SQLiteStatement l3 = useWriterConnection2.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE content_type = 'LIVE'\n          AND profile_id = ?\n          AND id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE content_type = 'LIVE' AND profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT ?\n          )\n    ");
                try {
                    l3.bindLong(1, this.finishedCount);
                    // The profile id is bound twice because the outer DELETE and the subquery each
                    // have their own placeholder.
                    l3.bindLong(2, this.finishedCount);
                    l3.bindLong(3, this.streamId);
                    l3.step();
                    return Unit.INSTANCE;
                } finally {
                    l3.close();
                }
            }
            case 3: {
                SQLiteConnection useReaderConnection2 = (SQLiteConnection) p1;
                // Selects rows with fewer than 10 attempts that were never attempted
                // (last_attempt_at 0) or were last attempted before the cutoff, oldest created
                // first, up to the limit. With a cutoff of 1000, a row last attempted at 1200 is
                // skipped.
                SQLiteStatement l4 = useReaderConnection2.prepare("\n        SELECT * FROM pending_playlist_confirmations\n        WHERE attempt_count < 10\n        AND (last_attempt_at = 0 OR last_attempt_at < ?)\n        ORDER BY created_at ASC\n        LIMIT ?\n    ");
                try {
                    l4.bindLong(1, this.finishedCount);
                    l4.bindLong(2, this.streamId);
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "id");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "backend_url_id");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "playlist_url");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "playlist_name");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "device_id");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "attempt_count");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "last_attempt_at");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "created_at");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(l4, "last_error");
                    ArrayList arrayList = new ArrayList();
                    // Each step moves to the next row until none remain; with no matches the
                    // result is an empty list, never null.
                    while (l4.step()) {
                        // Only last_error is checked for null; the other text columns are read
                        // directly.
                        arrayList.add(new PendingPlaylistConfirmation((int) l4.getLong(columnIndexOrThrow21), l4.getText(columnIndexOrThrow22), l4.getText(columnIndexOrThrow23), l4.getText(columnIndexOrThrow24), l4.getText(columnIndexOrThrow25), (int) l4.getLong(columnIndexOrThrow26), l4.getLong(columnIndexOrThrow27), l4.getLong(columnIndexOrThrow28), l4.isNull(columnIndexOrThrow29) ? null : l4.getText(columnIndexOrThrow29)));
                    }
                    return arrayList;
                } finally {
                    l4.close();
                }
            }
            case 4: {
                SQLiteConnection useWriterConnection3 = (SQLiteConnection) p1;
                // Sets the profile's last_used value; an unknown id updates nothing.
                SQLiteStatement l5 = useWriterConnection3.prepare("UPDATE profiles SET last_used = ? WHERE id = ?");
                try {
                    l5.bindLong(1, this.finishedCount);
                    l5.bindLong(2, this.streamId);
                    l5.step();
                    return Unit.INSTANCE;
                } finally {
                    l5.close();
                }
            }
            case 5: {
                SQLiteConnection useReaderConnection3 = (SQLiteConnection) p1;
                // Returns cache rows last updated before the cutoff, oldest first and at most
                // limit rows, so the stalest entries come first.
                SQLiteStatement l6 = useReaderConnection3.prepare("\n        SELECT * FROM tmdb_cache\n        WHERE last_updated < ?\n        ORDER BY last_updated ASC\n        LIMIT ?\n    ");
                try {
                    l6.bindLong(1, this.finishedCount);
                    l6.bindLong(2, this.streamId);
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "id");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "channel_id");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "tmdb_id");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "content_type");
                    int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "response_json");
                    int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "poster_url");
                    int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "backdrop_url");
                    int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "vote_average");
                    int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "year");
                    int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "genres");
                    int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "overview");
                    int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "last_updated");
                    int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(l6, "fetch_priority");
                    ArrayList arrayList2 = new ArrayList();
                    while (l6.step()) {
                        // poster_url, backdrop_url, year and overview may be null; vote_average is
                        // narrowed to float, and the ids and fetch_priority are cast to int.
                        arrayList2.add(new TmdbCache(l6.getLong(columnIndexOrThrow31), (int) l6.getLong(columnIndexOrThrow32), (int) l6.getLong(columnIndexOrThrow33), l6.getText(columnIndexOrThrow34), l6.getText(columnIndexOrThrow35), l6.isNull(columnIndexOrThrow36) ? null : l6.getText(columnIndexOrThrow36), l6.isNull(columnIndexOrThrow37) ? null : l6.getText(columnIndexOrThrow37), (float) l6.getDouble(columnIndexOrThrow38), l6.isNull(columnIndexOrThrow39) ? null : Integer.valueOf((int) l6.getLong(columnIndexOrThrow39)), l6.getText(columnIndexOrThrow40), l6.isNull(columnIndexOrThrow41) ? null : l6.getText(columnIndexOrThrow41), l6.getLong(columnIndexOrThrow42), (int) l6.getLong(columnIndexOrThrow43)));
                    }
                    return arrayList2;
                } finally {
                    l6.close();
                }
            }
            default: {
                // Reached for any caseId outside 0 to 5; p1 must be the drawing receiver type.
                q1.e_2 step = (q1.e_2) p1;
                // Size and offsets are two floats packed into one long (width/x high, height/y low)
                float min = Math.min(step.b0(s0.a0_2.e), Float.intBitsToFloat((int) (step.b() & 4294967295L)));
                float min2 = step.b0(s0.h0_2.c);
                float half = (Float.intBitsToFloat((int) (step.b() & 4294967295L)) - min) / 2;
                if (!(half > min2)) {
                    min2 = half;
                }
                // streamId doubles as the shape selector here: 1 gives a circle, and any other
                // value gives a square.
                if (this.streamId == 1) {
                    // Circle at the end, vertically centered
                    float f = min / 2.0f;
                    // Example: with width 200, height 40, side 24 and inset 8, the radius is 12
                    // and the center is (180, 20).
                    float centerX = Float.intBitsToFloat((int) (step.b() >> 32)) - f - min2;
                    float centerY = Float.intBitsToFloat((int) (step.b() & 4294967295L)) / 2.0f;
                    // The center is packed the same way as the size, with x in the high 32 bits
                    // and y in the low 32 bits.
                    q1.e_2.D(step, this.finishedCount, f, (Float.floatToRawIntBits(centerY) & 4294967295L) | (((long) Float.floatToRawIntBits(centerX)) << 32), null, 120);
                } else {
                    // Square at the end, vertically centered
                    float l7 = Float.intBitsToFloat((int) (step.b() >> 32)) - min - min2;
                    // The top-left corner is at x = width - side - inset and y = (height - side) /
                    // 2, and the size packs side into both halves. With width 200, height 40, side
                    // 24 and inset 8, this gives (168, 8) and a size of 24 by 24.
                    q1.e_2.J(step, this.finishedCount, (((long) Float.floatToRawIntBits(l7)) << 32) | (4294967295L & Float.floatToRawIntBits((Float.intBitsToFloat((int) (step.b() & 4294967295L)) - min) / 2.0f)), (((long) Float.floatToRawIntBits(min)) << 32) | (4294967295L & Float.floatToRawIntBits(min)), 120);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
