/*
 * Records new stream counts for one playlist in a single UPDATE. It shifts the current cached
 * counts into the prev_* columns, overwrites them and stamps stats_updated_at. The statement is
 * closed on both success and failure, and any throwable is rethrown unchanged.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistStatsUpdate implements Function1 {
    public final int channelCount;
    public final int movieCount;
    public final int seriesCount;
    public final long updatedAt;
    public final String url;

    /**
     * Arguments come in the order channel count, timestamp, url, movie count, series count, which
     * differs from the field order.
     */
    public PlaylistStatsUpdate(int channelCount, long updatedAt, String url, int movieCount, int seriesCount) {
        this.channelCount = channelCount;
        this.movieCount = movieCount;
        this.seriesCount = seriesCount;
        this.updatedAt = updatedAt;
        this.url = url;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int channelCount = this.channelCount;
            int movieCount = this.movieCount;
            int seriesCount = this.seriesCount;
            long updatedAt = this.updatedAt;
            String url = this.url;
            SQLiteConnection db = (SQLiteConnection) obj;
            // SQL evaluates every right-hand side against the row as it was before the update, so
            // prev_* receive the old cached values: cached 10 and new 12 leave prev 10 and cached
            // 12.
            String sql = "\n        UPDATE playlists SET\n            prev_channel_count = cached_channel_count,\n            prev_movie_count = cached_movie_count,\n            prev_series_count = cached_series_count,\n            cached_channel_count = ?,\n            cached_movie_count = ?,\n            cached_series_count = ?,\n            stats_updated_at = ?\n        WHERE url = ?\n        ";
            SQLiteStatement stmt = db.prepare(sql);
            try {
                stmt.bindLong(1, channelCount);
                stmt.bindLong(2, movieCount);
                stmt.bindLong(3, seriesCount);
                stmt.bindLong(4, updatedAt);
                stmt.bindText(5, url);
                // A url with no matching row changes nothing and still returns Unit.
                stmt.step();
                stmt.close();
                return Unit.INSTANCE;
            } catch (Throwable th) {
                stmt.close();
                throw th;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
