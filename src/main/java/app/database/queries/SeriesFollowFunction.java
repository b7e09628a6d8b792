/*
 * Runs one of five statements on a connection, chosen by mode: clearing a series'
 * continue-watching rows, testing whether the series is followed, unfollowing it, stamping a
 * playlist's refresh time, or counting channels that have unfinished programmes for an EPG. The
 * two value fields are shared across modes. Each branch prepares its statement, binds it, runs it
 * and closes it in a finally block; failures propagate unwrapped.
 */
package app.database.queries;

/**
 * Single-statement query callback; {@link #mode} picks the statement.
 */
public final class SeriesFollowFunction implements zd.l_2 {

    /**
     * Modes 0 to 3 each have their own branch. Every other value, including the 4 set by the
     * two-argument constructor, runs the programme count.
     */
    public final int mode;
    /** Profile id in modes 0 to 2, the timestamp bound in the other modes. */
    public final long profileId;
    /** Series relation id in modes 0 to 2, the playlist or EPG url in the other modes. */
    public final String key;

    public SeriesFollowFunction(String key, long profileId) {
        this.mode = 4;
        this.key = key;
        this.profileId = profileId;
    }

    public SeriesFollowFunction(int mode, long profileId, String key) {
        this.mode = mode;
        this.profileId = profileId;
        this.key = key;
    }

    @Override
    public Object invoke(Object connection) {
        try {
            final z5.a_2 db = (z5.a_2) connection;
            switch (mode) {
                case 0: { // drop the continue-watching entries of a series
                    final z5.c_2 stmt = db.s0("\n        DELETE FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ");
                    try {
                        stmt.h(1, profileId);
                        stmt.u(2, key);
                        stmt.p0();
                    } finally {
                        stmt.close();
                    }
                    return kd.b0_2.a;
                }

                case 1: { // whether the series is followed
                    final z5.c_2 stmt = db.s0("\n        SELECT EXISTS(\n            SELECT 1 FROM followed_series\n            WHERE profile_id = ?\n              AND series_relation_id = ?\n        )\n    ");
                    boolean followed;
                    try {
                        stmt.h(1, profileId);
                        stmt.u(2, key);
                        // The first step yields the single EXISTS row, which holds 1 or 0. If no
                        // row comes back, the result is false.
                        followed = stmt.p0() && (int) stmt.getLong(0) != 0;
                    } finally {
                        stmt.close();
                    }
                    return followed;
                }

                case 2: { // unfollow series by relation_id
                    final z5.c_2 stmt = db.s0("\n        DELETE FROM followed_series\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ");
                    try {
                        stmt.h(1, profileId);
                        stmt.u(2, key);
                        stmt.p0();
                    } finally {
                        stmt.close();
                    }
                    return kd.b0_2.a;
                }

                case 3: { // set last_refreshed of a playlist
                    final z5.c_2 stmt = db.s0("UPDATE playlists SET last_refreshed = ? WHERE url = ?");
                    try {
                        // In this mode the numeric field is the new last_refreshed value, written
                        // to rows whose url equals key.
                        stmt.h(1, profileId);
                        stmt.u(2, key);
                        stmt.p0();
                    } finally {
                        stmt.close();
                    }
                    return kd.b0_2.a;
                }

                default: { // count channels with programmes of an EPG not yet ended
                    // end is quoted with backticks because it is an SQL keyword. A programme
                    // counts when its end is at or after the bound, and DISTINCT makes a channel
                    // with several such programmes count once.
                    final z5.c_2 stmt = db.s0("\n        SELECT COUNT(DISTINCT relation_id) FROM programmes\n        WHERE epg_url = ?\n        AND `end` >= ?\n        ");
                    int count;
                    try {
                        stmt.u(1, key);
                        stmt.h(2, profileId);
                        // With no row the count is 0. The long result is narrowed to int.
                        count = stmt.p0() ? (int) stmt.getLong(0) : 0;
                    } finally {
                        stmt.close();
                    }
                    return count;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
