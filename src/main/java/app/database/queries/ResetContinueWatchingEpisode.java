/*
 * Points one profile's continue-watching rows for a series relation at a new current episode id,
 * season and episode number, resets progress to zero and stamps updated_at. invoke binds the six
 * fields in marker order, steps once and closes the statement in finally, returning Unit.INSTANCE.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetContinueWatchingEpisode implements Function1 {
    public final long updatedAt;
    public final long profileId;
    public final int currentEpisodeId;
    public final int currentSeason;
    public final int currentEpisode;
    public final String seriesRelationId;

    public ResetContinueWatchingEpisode(int currentEpisodeId, int currentSeason, int currentEpisode, long updatedAt, long profileId, String seriesRelationId) {
        this.currentEpisodeId = currentEpisodeId;
        this.currentSeason = currentSeason;
        this.currentEpisode = currentEpisode;
        this.updatedAt = updatedAt;
        this.profileId = profileId;
        this.seriesRelationId = seriesRelationId;
    }

    @Override
    public final Object invoke(Object _connection) {
        SQLiteConnection connection = (SQLiteConnection) _connection;
        // Progress is zeroed by constants in the SQL, not by binds, and duration_ms, completed and
        // the next-episode columns are left as they are. Rows whose series_relation_id is NULL
        // never match, because NULL = ? is never true.
        SQLiteStatement stmt = connection.prepare("\n        UPDATE continue_watching_summary\n        SET current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            progress_ms = 0,\n            progress_percent = 0.0,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ");
        SQLiteStatement _stmt = stmt;
        try {
            _stmt.bindLong(1, currentEpisodeId);
            _stmt.bindLong(2, currentSeason);
            _stmt.bindLong(3, currentEpisode);
            _stmt.bindLong(4, updatedAt);
            _stmt.bindLong(5, profileId);
            _stmt.bindText(6, seriesRelationId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
