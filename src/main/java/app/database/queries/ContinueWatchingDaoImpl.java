/*
 * Stores and queries per-profile continue-watching rows in the continue_watching_summary table.
 * Each public operation wraps its arguments in a small task object and passes that task to
 * CursorUtil.performSuspending, together with the shared database and the caller's continuation.
 * Reads pass the flag pair (true, false) and writes pass (false, true). Write methods return the
 * suspension marker unchanged and otherwise return Unit, while insert and the reads return
 * whatever performSuspending produced. observeContinueWatching instead wraps its read in a Flow
 * tied to the same table name.
 */
package app.database.queries;

import app.background.LambdaAdapter;
import app.content.ContentType;
import app.database.notifier.Notifier;
import app.database.util.CursorUtil;
import app.util.Errors;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.ContinueWatchingDao;
import com.m3u.data.database.model.ContinueWatchingSummary;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
    /**
     * Declared as RoomDatabase but set from the M3UDatabase_Impl passed to the constructor, so
     * every task and the observation flow run against that one instance.
     */
    public final androidx.room.RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;

    public ContinueWatchingDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 0);
    }

    /**
     * Matching is exact and case-sensitive: "MOVIE" gives ContentType.MOVIE, but "movie" falls to
     * the default branch. A null value throws NullPointerException at the switch itself. Any other
     * string is concatenated into the message given to Errors.illegalArgument, and then null is
     * returned.
     */
    public static ContentType stringToContentType(String value) {
        switch (value) {
            case "MOVIE":
                return ContentType.MOVIE;
            case "LIVE":
                return ContentType.LIVE;
            case "SERIES":
                return ContentType.SERIES;
            default:
                break;
        }
        Errors.illegalArgument("Can't convert value to enum, unknown value: ".concat(value));
        return null;
    }

    @Override
    public final Object insert(ContinueWatchingSummary item, Continuation $completion) {
        // Unlike the other writes, the result is not mapped to Unit, so the caller receives
        // whatever the insert task produced.
        return CursorUtil.performSuspending(this.database, $completion, new LambdaAdapter(this, item, 16), false, true);
    }

    @Override
    public final Object markCompleted(long profileId, int streamId, long updatedAt, float finalProgress, long lastWatchedAt, Continuation $completion) {
        // The task takes its arguments in a different order from this method's parameters, with
        // progress first and profile id last; keep the two orders matched when editing either
        // side.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ContinueWatchingUpdate2(finalProgress, streamId, updatedAt, lastWatchedAt, profileId), false, true);
        // COROUTINE_SUSPENDED means the work has not finished, so the marker is handed back and
        // the caller is resumed later; any other result is discarded and replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteByStreamId(int streamId, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new io.ktor.websocket.a_2(streamId, 13), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object fixLegacyLiveProgress(Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new DatabaseQueries(1), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object markSeriesCompleted(long profileId, String feedUrl, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new SeriesFollowFunction(0, profileId, feedUrl), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deduplicateRows(Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new DatabaseQueries(2), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object advanceToNextEpisode(long streamId, String feedUrl, int lastSeason, int lastEpisode, int updatedAt, long lastWatchedAt, Continuation $completion) {
        // streamId and feedUrl come first in the parameter list but last in the task constructor.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ContinueWatchingAdvance(lastSeason, lastEpisode, updatedAt, lastWatchedAt, streamId, feedUrl), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object pruneLiveToLimit(long profileId, int keep, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new DatabaseLambda(profileId, keep, 2), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForProfile(long profileId, Continuation $completion) {
        // ProfileQueryTask also serves pruneOldEntries, deleteCompletedOlderThan and the two
        // profile reads below; the write uses differ only by the integer after the long, so each
        // integer must stay with its method.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(profileId, 0), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getContinueWatching(long profileId, Continuation $completion) {
        // Reads use the flag pair (true, false), pass this DAO into the task and return the result
        // without mapping it to Unit.
        return CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(4, profileId, this), true, false);
    }

    @Override
    public final Flow observeContinueWatching(long profileId) {
        // The String array names the table this flow is tied to. The rows are built by the same
        // ProfileQueryTask class as getContinueWatching, with a different leading integer.
        return Notifier.createFlow(this.database, false, new String[]{"continue_watching_summary"}, new ProfileQueryTask(1, profileId, this));
    }

    @Override
    public final Object getContinueWatchingPaged(long profileId, int limit, int offset, Continuation $completion) {
        return CursorUtil.performSuspending(this.database, $completion, new ContinueWatchingPagedQuery(profileId, limit, offset, this), true, false);
    }

    @Override
    public final Object findByStreamAndProfile(long streamId, int profileId, Continuation $completion) {
        return CursorUtil.performSuspending(this.database, $completion, new DatabaseLambda(streamId, profileId, this), true, false);
    }

    @Override
    public final Object updateProgress(long streamId, int positionMs, Integer durationMs, long lastKnownDuration, float progress, boolean isCompleted, long lastWatchedAt, Continuation $completion) {
        // durationMs is a nullable Integer and is forwarded as is, so a null duration reaches the
        // task. The constructor takes lastKnownDuration, progress, isCompleted and lastWatchedAt
        // before streamId, positionMs and durationMs.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ContinueWatchingProgressUpdate(lastKnownDuration, progress, isCompleted, lastWatchedAt, streamId, positionMs, durationMs), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateOnReady(long streamId, int realDuration, ContentType contentType, float durationMs, long progress, String title, String subtitle, String imageUrl, String description, Integer poster, Integer fanart, Integer groupTitle, long tvgId, long iconUrl, Continuation $completion) {
        // The task receives this DAO and all the metadata, with streamId and realDuration moved to
        // the end of its argument list.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ContinueWatchingUpdate(this, contentType, durationMs, progress, title, subtitle, imageUrl, description, poster, fanart, groupTitle, tvgId, iconUrl, streamId, realDuration), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object pruneOldEntries(long olderThanStart, Continuation $completion) {
        // Here the long given to ProfileQueryTask is a timestamp cutoff rather than a profile id;
        // only the integer, 3 here and 2 in deleteCompletedOlderThan, separates the two tasks.
        Object result = CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(olderThanStart, 3), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteCompletedOlderThan(long olderThanStart, Continuation $completion) {
        Object result = CursorUtil.performSuspending(this.database, $completion, new ProfileQueryTask(olderThanStart, 2), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getRecentlyWatched(long profileId, long since, int limit, Continuation $completion) {
        return CursorUtil.performSuspending(this.database, $completion, new WatchQueryFunction(profileId, since, limit, this), true, false);
    }
}
