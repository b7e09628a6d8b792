/*
 * Marks one continue_watching_summary row as completed and stores its latest progress and update
 * time, matched by profile and stream. The constructor captures the five values; invoke later
 * receives a SQLiteConnection, binds them in placeholder order, runs the UPDATE once and returns
 * Unit, rethrowing any failure unchanged.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinueWatchingUpdate2 implements Function1 {
    public final long progressMs;
    public final float progressPercent;
    public final long updatedAt;

    public final long profileId;

    public final int streamId;

    /**
     * The parameter order differs from the field order, so callers must pass percent and stream id
     * first.
     */
    public ContinueWatchingUpdate2(float progressPercent, int streamId, long progressMs, long updatedAt, long profileId) {
        this.progressMs = progressMs;
        this.progressPercent = progressPercent;
        this.updatedAt = updatedAt;
        this.profileId = profileId;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke(Object param) {
        try {
            long progressMs = this.progressMs;
            float progressPercent = this.progressPercent;
            long updatedAt = this.updatedAt;
            long profileId = this.profileId;
            int streamId = this.streamId;

            SQLiteConnection db = (SQLiteConnection) param;

            SQLiteStatement stmt = db.prepare("\n        UPDATE continue_watching_summary\n        SET completed = 1,\n            progress_ms = ?,\n            progress_percent = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n    ");

            try {
                stmt.bindLong(1, progressMs);
                // The float is widened to double because the statement binds only doubles.
                stmt.bindDouble(2, progressPercent);
                stmt.bindLong(3, updatedAt);
                stmt.bindLong(4, profileId);
                stmt.bindLong(5, streamId);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                // Closing in finally releases the statement even when a bind or step throws.
                stmt.close();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
