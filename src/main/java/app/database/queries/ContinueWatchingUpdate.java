/*
 * Overwrites the continue-watching summary row for one profile and stream with new progress,
 * duration, title, artwork, series position and timestamps, and sets completed back to 0. The
 * constructor captures every value. Given a SQLiteConnection, invoke binds those values to
 * fourteen placeholders in the order they appear in the SQL, runs the update with a single step
 * and closes the statement in a finally block. When no row matches the profile and stream pair,
 * nothing changes and no error is raised.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.google.android.gms.internal.cast.g6_2;

import app.content.ContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinueWatchingUpdate implements Function1 {
    public final ContentType contentType;
    public final String backdropUrl;
    public final Integer currentEpisode;
    public final Integer currentEpisodeId;
    public final Integer currentSeason;
    public final long durationMs;
    public final long lastWatchedAt;
    public final String posterUrl;
    public final float progressPercent;
    public final long profileId;
    public final String seriesRelationId;
    public final int streamId;
    public final String title;
    public final long updatedAt;

    /**
     * The dao argument is accepted but neither stored nor used by this class.
     */
    public ContinueWatchingUpdate(ContinueWatchingDaoImpl dao, ContentType contentType, float progressPercent, long durationMs, String title, String posterUrl, String backdropUrl, String seriesRelationId, Integer currentEpisodeId, Integer currentSeason, Integer currentEpisode, long updatedAt, long lastWatchedAt, long profileId, int streamId) {
        this.contentType = contentType;
        this.progressPercent = progressPercent;
        this.durationMs = durationMs;
        this.title = title;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.seriesRelationId = seriesRelationId;
        this.currentEpisodeId = currentEpisodeId;
        this.currentSeason = currentSeason;
        this.currentEpisode = currentEpisode;
        this.updatedAt = updatedAt;
        this.lastWatchedAt = lastWatchedAt;
        this.profileId = profileId;
        this.streamId = streamId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ContentType contentType = this.contentType;
        float progressPercent = this.progressPercent;
        long durationMs = this.durationMs;
        String title = this.title;
        String posterUrl = this.posterUrl;
        String backdropUrl = this.backdropUrl;
        String seriesRelationId = this.seriesRelationId;
        Integer currentEpisodeId = this.currentEpisodeId;
        Integer currentSeason = this.currentSeason;
        Integer currentEpisode = this.currentEpisode;
        long updatedAt = this.updatedAt;
        long lastWatchedAt = this.lastWatchedAt;
        long profileId = this.profileId;
        int streamId = this.streamId;
        // obj must be a SQLiteConnection; any other type fails at the cast.
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Placeholders 1 to 12 are the SET values and 13 to 14 are the WHERE keys. completed is
        // written as a literal, so it takes no binding.
        SQLiteStatement statement = connection.prepare("\n        UPDATE continue_watching_summary\n        SET content_type = ?,\n            progress_percent = ?,\n            duration_ms = ?,\n            title = ?,\n            poster_url = ?,\n            backdrop_url = ?,\n            series_relation_id = ?,\n            current_episode_id = ?,\n            current_season = ?,\n            current_episode = ?,\n            updated_at = ?,\n            last_watched_at = ?,\n            completed = 0\n        WHERE profile_id = ? AND stream_id = ?\n    ");
        try {
            // The enum is stored as text chosen by ordinal: 0 binds MOVIE, 1 binds SERIES and 2
            // binds LIVE. Any other ordinal throws before the update runs, leaving the row
            // unchanged. Reordering the ContentType constants would change which text is written.
            int ordinal = contentType.ordinal();
            if (ordinal == 0) {
                statement.bindText(1, "MOVIE");
            } else if (ordinal == 1) {
                statement.bindText(1, "SERIES");
            } else if (ordinal == 2) {
                statement.bindText(1, "LIVE");
            } else {
                throw new g6_2();
            }
            // The float is widened to double for binding, so 0.5f is stored as 0.5.
            statement.bindDouble(2, progressPercent);
            statement.bindLong(3, durationMs);
            statement.bindText(4, title);
            // A null string binds SQL NULL rather than skipping the placeholder, so a null clears
            // the stored value.
            if (posterUrl == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, posterUrl);
            }
            if (backdropUrl == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, backdropUrl);
            }
            if (seriesRelationId == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, seriesRelationId);
            }
            // A nullable Integer is unboxed and bound as a long, or as NULL when absent, so a
            // missing episode clears the column.
            if (currentEpisodeId == null) {
                statement.bindNull(8);
            } else {
                statement.bindLong(8, currentEpisodeId.intValue());
            }
            if (currentSeason == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, currentSeason.intValue());
            }
            if (currentEpisode == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, currentEpisode.intValue());
            }
            statement.bindLong(11, updatedAt);
            statement.bindLong(12, lastWatchedAt);
            // The WHERE keys bind last because their placeholders come last in the SQL.
            statement.bindLong(13, profileId);
            statement.bindLong(14, streamId);
            // A single step runs the UPDATE. It produces no rows, so its return value is not
            // needed.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
