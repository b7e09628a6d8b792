/*
 * Runs one of two read queries on a connection and maps each row into a list of model objects.
 * Mode 0 lists a profile's completed continue-watching entries updated after a time, newest first
 * and capped. Mode 1 lists a profile's favourite streams that were never seen or were not seen
 * recently, sorted by title. Each query binds the three numeric fields, looks up column positions
 * by name once, then steps through the rows.
 */
package app.database.queries;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.ContinueWatchingSummary;

import java.util.ArrayList;

/**
 * Query callback run on a database connection; {@link #mode} picks the query.
 */
public final class WatchQueryFunction implements zd.l_2 {

    /**
     * Only 0 takes the first branch. Every other value, including the 1 set by the first
     * constructor, runs the favourites query.
     */
    public final int    mode;
    /** Profile id in mode 1, row limit in mode 0. */
    public final int    profileId;
    /**
     * Bound as the profile id in mode 0 and as the offset added to seen in mode 1.
     */
    public final long   timestamp;
    /**
     * Bound as the exclusive lower limit on updated_at in mode 0, and in mode 1 as the limit that
     * seen plus the offset must stay below.
     */
    public final long   threshold;

    public WatchQueryFunction(int profileId, long timestamp, long threshold) {
        this.mode       = 1;
        this.profileId  = profileId;
        this.timestamp  = timestamp;
        this.threshold  = threshold;
    }

    /**
     * Sets mode 0; the last argument is not stored.
     */
    public WatchQueryFunction(long timestamp, long threshold, int profileId, ContinueWatchingDaoImpl unuse) {
        this.mode       = 0;
        this.timestamp  = timestamp;
        this.threshold  = threshold;
        this.profileId  = profileId;
    }

    @Override
    public Object invoke(Object connection) {
        try {
            final z5.a_2 db = (z5.a_2) connection;

            switch (mode) {
                case 0: { // completed continue-watching entries updated after the threshold, newest first
                    final z5.c_2 stmt = db.s0("\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 1\n          AND updated_at > ?\n        ORDER BY updated_at DESC\n        LIMIT ?\n    ");
                    ArrayList<ContinueWatchingSummary> result;
                    try {
                        // The placeholders here are profile_id, the updated_at lower bound and
                        // LIMIT, filled from timestamp, threshold and profileId in turn. For
                        // example, timestamp 3, threshold 1000 and profileId 20 give up to 20
                        // completed rows of profile 3 updated after 1000.
                        stmt.h(1, timestamp);
                        stmt.h(2, threshold);
                        stmt.h(3, (long) profileId);
                        // Each index is taken once here and reused for every row in the loop
                        // below.
                        int cId  = s6.l_2.s(stmt, "id");
                        int cPid = s6.l_2.s(stmt, "profile_id");
                        int cCt  = s6.l_2.s(stmt, "content_type");
                        int cSid = s6.l_2.s(stmt, "stream_id");
                        int cSr  = s6.l_2.s(stmt, "series_relation_id");
                        int cCe  = s6.l_2.s(stmt, "current_episode_id");
                        int cCs  = s6.l_2.s(stmt, "current_season");
                        int cCep = s6.l_2.s(stmt, "current_episode");
                        int cNe  = s6.l_2.s(stmt, "next_episode_id");
                        int cNs  = s6.l_2.s(stmt, "next_season");
                        int cNep = s6.l_2.s(stmt, "next_episode");
                        int cPm  = s6.l_2.s(stmt, "progress_ms");
                        int cDm  = s6.l_2.s(stmt, "duration_ms");
                        int cPp  = s6.l_2.s(stmt, "progress_percent");
                        int cDone= s6.l_2.s(stmt, "completed");
                        int cTtl = s6.l_2.s(stmt, "title");
                        int cPtr = s6.l_2.s(stmt, "poster_url");
                        int cBdp = s6.l_2.s(stmt, "backdrop_url");
                        int cUpd = s6.l_2.s(stmt, "updated_at");
                        int cLast= s6.l_2.s(stmt, "last_watched_at");
                        result = new ArrayList<>();
                        // Each step moves to the next row and returns false after the last, so no
                        // matching rows yield an empty list rather than null.
                        while (stmt.p0()) {
                            // Nullable columns are tested with isNull first, so SQL NULL becomes
                            // Java null. Integer columns are read as long and cast to int,
                            // completed is true for any non-zero value, and progress_percent is
                            // narrowed from double to float.
                            result.add(new ContinueWatchingSummary(
                                    stmt.getLong(cId),
                                    stmt.getLong(cPid),
                                    ContinueWatchingDaoImpl.toContentType(stmt.g0(cCt)),
                                    (int) stmt.getLong(cSid),
                                    stmt.isNull(cSr)  ? null : stmt.g0(cSr),
                                    stmt.isNull(cCe)  ? null : (int) stmt.getLong(cCe),
                                    stmt.isNull(cCs)  ? null : (int) stmt.getLong(cCs),
                                    stmt.isNull(cCep) ? null : (int) stmt.getLong(cCep),
                                    stmt.isNull(cNe)  ? null : (int) stmt.getLong(cNe),
                                    stmt.isNull(cNs)  ? null : (int) stmt.getLong(cNs),
                                    stmt.isNull(cNep) ? null : (int) stmt.getLong(cNep),
                                    stmt.getLong(cPm),
                                    stmt.getLong(cDm),
                                    (float) stmt.getDouble(cPp),
                                    (int) stmt.getLong(cDone) != 0,
                                    stmt.g0(cTtl),
                                    stmt.isNull(cPtr) ? null : stmt.g0(cPtr),
                                    stmt.isNull(cBdp) ? null : stmt.g0(cBdp),
                                    stmt.getLong(cUpd),
                                    stmt.getLong(cLast)
                            ));
                        }
                    } finally {
                        // Closing in finally releases the statement even when a row fails to map.
                        stmt.close();
                    }
                    return result;
                }

                default: { // favourite channels of a profile, unseen or seen before the given offset
                    // A stream is kept when it is a favourite of the profile and either has seen 0
                    // or seen plus the offset is below the limit. For example, seen 1000, offset
                    // 500 and limit 2000 keeps it, since 1500 is below 2000; a limit of 1500 drops
                    // it.
                    final z5.c_2 stmt = db.s0("\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.favourite = 1\n        AND (pcd.seen = 0 OR (pcd.seen + ?) < ?)\n        ORDER BY c.title ASC\n    ");
                    ArrayList<Channel> result;
                    try {
                        // Unlike mode 0, the placeholders here take profileId, timestamp and
                        // threshold in declaration order.
                        stmt.h(1, (long) profileId);
                        stmt.h(2, timestamp);
                        stmt.h(3, threshold);
                        int cUrl   = s6.l_2.s(stmt, "url");
                        int cGrp   = s6.l_2.s(stmt, "group");
                        int cTtl   = s6.l_2.s(stmt, "title");
                        int cCov   = s6.l_2.s(stmt, "cover");
                        int cPla   = s6.l_2.s(stmt, "playlist_url");
                        int cLt    = s6.l_2.s(stmt, "license_type");
                        int cLk    = s6.l_2.s(stmt, "license_key");
                        int cId    = s6.l_2.s(stmt, "id");
                        int cFav   = s6.l_2.s(stmt, "favourite");
                        int cHid   = s6.l_2.s(stmt, "hidden");
                        int cSeen  = s6.l_2.s(stmt, "seen");
                        int cRId   = s6.l_2.s(stmt, "relation_id");
                        int cCt    = s6.l_2.s(stmt, "content_type");
                        int cSk    = s6.l_2.s(stmt, "series_key");
                        int cTn    = s6.l_2.s(stmt, "title_norm");
                        int cXtR   = s6.l_2.s(stmt, "xtream_rating");
                        int cXtY   = s6.l_2.s(stmt, "xtream_year");
                        int cXtBd  = s6.l_2.s(stmt, "xtream_backdrop");
                        result = new ArrayList<>();
                        while (stmt.p0()) {
                            // Columns follow the same rules as mode 0: nullable text and numbers
                            // go through isNull, flags compare to 0, seen stays a long, and
                            // xtream_rating is narrowed to float.
                            result.add(new Channel(
                                    stmt.g0(cUrl),
                                    stmt.g0(cGrp),
                                    stmt.g0(cTtl),
                                    stmt.isNull(cCov) ? null : stmt.g0(cCov),
                                    stmt.g0(cPla),
                                    stmt.isNull(cLt)  ? null : stmt.g0(cLt),
                                    stmt.isNull(cLk)  ? null : stmt.g0(cLk),
                                    (int) stmt.getLong(cId),
                                    (int) stmt.getLong(cFav) != 0,
                                    (int) stmt.getLong(cHid) != 0,
                                    stmt.getLong(cSeen),
                                    stmt.isNull(cRId) ? null : stmt.g0(cRId),
                                    stmt.g0(cCt),
                                    stmt.isNull(cSk) ? null : stmt.g0(cSk),
                                    stmt.isNull(cTn) ? null : stmt.g0(cTn),
                                    stmt.isNull(cXtR) ? null : (float) stmt.getDouble(cXtR),
                                    stmt.isNull(cXtY) ? null : (int) stmt.getLong(cXtY),
                                    stmt.isNull(cXtBd) ? null : stmt.g0(cXtBd)
                            ));
                        }
                    } finally {
                        stmt.close();
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves invoke unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // declared RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
