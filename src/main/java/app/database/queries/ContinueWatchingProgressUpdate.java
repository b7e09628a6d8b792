/*
 * Writes progress, the completed flag and the update time into the continue_watching_summary rows
 * of one profile and stream, optionally narrowed to one current episode. The constructor fixes
 * every value. invoke binds them to a single prepared UPDATE, runs it once and closes the
 * statement even when binding or execution throws.
 */
package app.database.queries;

/**
 * Updates the progress fields of a continue_watching_summary row.
 */
public final class ContinueWatchingProgressUpdate implements zd.l_2 {

    public final long      progressMs;
    public final float     progressPct;
    public final boolean   completed;
    public final long      updatedAt;
    public final long      profileId;
    public final int       streamId;
    public final Integer episodeId;

    public ContinueWatchingProgressUpdate(long progressMs, float progressPct,
                                          boolean completed, long updatedAt,
                                          long profileId, int streamId, Integer episodeId) {
        this.progressMs  = progressMs;
        this.progressPct = progressPct;
        this.completed   = completed;
        this.updatedAt   = updatedAt;
        this.profileId   = profileId;
        this.streamId    = streamId;
        this.episodeId   = episodeId;
    }

    @Override
    public Object invoke(Object connection) {
        try {
            final z5.a_2 db = (z5.a_2) connection;
            // The episode filter uses two placeholders that get the same value. A null makes "? IS
            // NULL" true, so rows of every episode match; any other id keeps only rows whose
            // current_episode_id equals it.
            final z5.c_2 stmt = db.s0("\n        UPDATE continue_watching_summary\n        SET progress_ms = ?,\n            progress_percent = ?,\n            completed = ?,\n            updated_at = ?\n        WHERE profile_id = ?\n          AND stream_id = ?\n          AND (? IS NULL OR current_episode_id = ?)\n    ");
            try {
                stmt.h(1, progressMs);
                stmt.b(2, progressPct);
                // The flag is stored as an integer: 1 for true, 0 for false.
                stmt.h(3, completed ? 1L : 0L);
                stmt.h(4, updatedAt);
                stmt.h(5, profileId);
                stmt.h(6, (long) streamId);

                // a null episode id matches any episode of the stream
                if (episodeId == null) stmt.i(7); else stmt.h(7, episodeId.longValue());
                // Placeholder 8 must mirror placeholder 7. With episodeId 5 both hold 5, so the
                // filter reads "5 IS NULL OR current_episode_id = 5".
                if (episodeId == null) stmt.i(8); else stmt.h(8, episodeId.longValue());
                stmt.p0();
            } finally {
                stmt.close();
            }
            return kd.b0_2.a;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves invoke unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
