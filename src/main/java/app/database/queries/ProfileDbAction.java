/*
 * Runs one SQL statement against the SQLiteConnection handed to invoke, with the branch picked by
 * kind. Kind 0 pages through a profile's unfinished continue-watching rows, kind 1 pages through
 * the series that profile follows, kind 2 updates a seen flag in profile_channel_data, and any
 * other kind inserts a profile_channel_data row. The three numeric fields take different roles in
 * each branch, so the constructor used decides both the branch and where its arguments land in the
 * SQL. Each branch prepares its statement, binds, steps and closes it in a finally block. The
 * reads return an ArrayList of rows and the writes return Unit.INSTANCE.
 */
package app.database.queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.m3u.data.database.model.ContinueWatchingSummary;
import com.m3u.data.database.model.FollowedSeries;

import app.content.ContentType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several profile queries, chosen by {@code kind}. Case 2 and the default case bind the
 * fields as the seen value ({@code profileId}), the profile id ({@code limit}) and the channel id ({@code offset}).
 */
public final class ProfileDbAction implements Function1 {
    /**
     * In kinds 0 and 1 this is the profile_id filter and is bound to the first marker.
     */
    public final long profileId;
    /**
     * In the read branches this is the LIMIT, the most rows one call returns; for example limit 20
     * with offset 40 yields rows 41 to 60 of the sorted result.
     */
    public final int limit;
    /**
     * In the read branches, the number of sorted rows skipped before the first one returned.
     */
    public final int offset;
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value runs
     * the insert.
     */
    public final int kind;

    /**
     * Sets kind 3, which has no case of its own and so runs the default insert; for example new
     * ProfileDbAction(7, 42, 1L) inserts profile 7 and channel 42 with seen 1.
     */
    public ProfileDbAction(int limit, int offset, long profileId) {
        kind = 3;
        this.limit = limit;
        this.offset = offset;
        this.profileId = profileId;
    }

    /**
     * Fixes kind 0, the continue-watching page, with each argument in the role its name gives.
     */
    public ProfileDbAction(long profileId, int limit, int offset, ContinueWatchingDaoImpl dao) {
        this.kind = 0;
        this.profileId = profileId;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * The only constructor that can produce kind 1 or 2. profileId comes last here but first in
     * the kind-0 constructor, so mixing up constructors reorders the roles without any error.
     */
    public ProfileDbAction(int limit, int offset, int kind, long profileId) {
        this.kind = kind;
        this.profileId = profileId;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * The argument must be a SQLiteConnection, otherwise the cast in whichever branch runs throws
     * ClassCastException before any SQL is prepared.
     */
    @Override
    public final Object invoke(Object _connection) {
        switch (this.kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) _connection;
                // The completed = 0 filter keeps finished items out, and ordering by updated_at
                // DESC puts the most recently touched entry first before LIMIT and OFFSET slice
                // out the page.
                SQLiteStatement stmt = connection.prepare("\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 0\n        ORDER BY updated_at DESC\n        LIMIT ? OFFSET ?\n    ");
                SQLiteStatement _stmt = stmt;
                try {
                    ArrayList _collectionDestination;
                    // Markers are numbered from 1 in the order they appear in the SQL, so the
                    // binds must follow profile_id, LIMIT, OFFSET.
                    _stmt.bindLong(1, profileId);
                    _stmt.bindLong(2, this.limit);
                    _stmt.bindLong(3, this.offset);
                    // Column positions are resolved once, before stepping, so a column missing
                    // from the result throws before any row is built rather than partway through
                    // the list.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
                    int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
                    int _columnIndexOfStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stream_id");
                    int _columnIndexOfSeriesRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_relation_id");
                    int _columnIndexOfCurrentEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode_id");
                    int _columnIndexOfCurrentSeason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_season");
                    int _columnIndexOfCurrentEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode");
                    int _columnIndexOfNextEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_episode_id");
                    int _columnIndexOfNextSeason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_season");
                    int _columnIndexOfNextEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_episode");
                    int _columnIndexOfProgressMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress_ms");
                    int _columnIndexOfDurationMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration_ms");
                    int _columnIndexOfProgressPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress_percent");
                    int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
                    int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int _columnIndexOfPosterUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster_url");
                    int _columnIndexOfBackdropUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backdrop_url");
                    int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
                    int _columnIndexOfLastWatchedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_watched_at");
                    // A query with no matching rows leaves this list empty, so a read never
                    // returns null.
                    _collectionDestination = new ArrayList();
                    while (_stmt.step()) {
                        long _tmpId = _stmt.getLong(_columnIndexOfId);
                        long _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
                        String _tmpContentTypeRaw = _stmt.getText(_columnIndexOfContentType);
                        // content_type is stored as text and converted by the DAO's helper; it is
                        // read without a null check, as are title and the numeric columns not
                        // tested below.
                        ContentType _tmpContentType = ContinueWatchingDaoImpl.toContentType(_tmpContentTypeRaw);
                        // Integer columns come back as long and are narrowed to int, so a stored
                        // value outside the int range would wrap.
                        int _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                        // Nullable columns are tested with isNull first so that SQL NULL maps to
                        // Java null rather than to whatever the getter returns for NULL.
                        String _tmpSeriesRelationId = _stmt.isNull(_columnIndexOfSeriesRelationId) ? null : _stmt.getText(_columnIndexOfSeriesRelationId);
                        Integer _tmpCurrentEpisodeId = _stmt.isNull(_columnIndexOfCurrentEpisodeId) ? null : (int) _stmt.getLong(_columnIndexOfCurrentEpisodeId);
                        Integer _tmpCurrentSeason = _stmt.isNull(_columnIndexOfCurrentSeason) ? null : (int) _stmt.getLong(_columnIndexOfCurrentSeason);
                        Integer _tmpCurrentEpisode = _stmt.isNull(_columnIndexOfCurrentEpisode) ? null : (int) _stmt.getLong(_columnIndexOfCurrentEpisode);
                        Integer _tmpNextEpisodeId = _stmt.isNull(_columnIndexOfNextEpisodeId) ? null : (int) _stmt.getLong(_columnIndexOfNextEpisodeId);
                        Integer _tmpNextSeason = _stmt.isNull(_columnIndexOfNextSeason) ? null : (int) _stmt.getLong(_columnIndexOfNextSeason);
                        Integer _tmpNextEpisode = _stmt.isNull(_columnIndexOfNextEpisode) ? null : (int) _stmt.getLong(_columnIndexOfNextEpisode);
                        long _tmpProgressMs = _stmt.getLong(_columnIndexOfProgressMs);
                        long _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                        // progress_percent is read as a double and narrowed to float, which keeps
                        // fewer significant digits.
                        float _tmpProgressPercent = (float) _stmt.getDouble(_columnIndexOfProgressPercent);
                        // completed is stored as an integer flag, and any non-zero value maps to
                        // true.
                        int _tmp = (int) _stmt.getLong(_columnIndexOfCompleted);
                        boolean _tmpCompleted = _tmp != 0;
                        String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        String _tmpPosterUrl = _stmt.isNull(_columnIndexOfPosterUrl) ? null : _stmt.getText(_columnIndexOfPosterUrl);
                        String _tmpBackdropUrl = _stmt.isNull(_columnIndexOfBackdropUrl) ? null : _stmt.getText(_columnIndexOfBackdropUrl);
                        long _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
                        long _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
                        _collectionDestination.add(new ContinueWatchingSummary(_tmpId, _tmpProfileId, _tmpContentType, _tmpStreamId, _tmpSeriesRelationId, _tmpCurrentEpisodeId, _tmpCurrentSeason, _tmpCurrentEpisode, _tmpNextEpisodeId, _tmpNextSeason, _tmpNextEpisode, _tmpProgressMs, _tmpDurationMs, _tmpProgressPercent, _tmpCompleted, _tmpTitle, _tmpPosterUrl, _tmpBackdropUrl, _tmpUpdatedAt, _tmpLastWatchedAt));
                    }
                    Object arrayList = _collectionDestination;
                    return arrayList;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) _connection;
                // Same paging scheme as kind 0 but over followed_series, newest additions first by
                // added_at, with no completion filter.
                SQLiteStatement stmt = connection.prepare("\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n        LIMIT ? OFFSET ?\n    ");
                SQLiteStatement _stmt = stmt;
                try {
                    ArrayList _collectionDestination;
                    _stmt.bindLong(1, profileId);
                    _stmt.bindLong(2, this.limit);
                    _stmt.bindLong(3, this.offset);
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
                    int _columnIndexOfSeriesRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_relation_id");
                    int _columnIndexOfSeriesStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_stream_id");
                    int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int _columnIndexOfPosterUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster_url");
                    int _columnIndexOfAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "added_at");
                    int _columnIndexOfLastEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_episode_id");
                    int _columnIndexOfNextEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_episode_id");
                    int _columnIndexOfNewEpisodesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "new_episodes_count");
                    _collectionDestination = new ArrayList();
                    while (_stmt.step()) {
                        long _tmpId = _stmt.getLong(_columnIndexOfId);
                        long _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
                        // Unlike kind 0, this branch reads series_relation_id without an isNull
                        // check.
                        String _tmpSeriesRelationId = _stmt.getText(_columnIndexOfSeriesRelationId);
                        int _tmpSeriesStreamId = (int) _stmt.getLong(_columnIndexOfSeriesStreamId);
                        String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        String _tmpPosterUrl = _stmt.isNull(_columnIndexOfPosterUrl) ? null : _stmt.getText(_columnIndexOfPosterUrl);
                        long _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt);
                        Integer _tmpLastEpisodeId = _stmt.isNull(_columnIndexOfLastEpisodeId) ? null : (int) _stmt.getLong(_columnIndexOfLastEpisodeId);
                        Integer _tmpNextEpisodeId = _stmt.isNull(_columnIndexOfNextEpisodeId) ? null : (int) _stmt.getLong(_columnIndexOfNextEpisodeId);
                        int _tmpNewEpisodesCount = (int) _stmt.getLong(_columnIndexOfNewEpisodesCount);
                        _collectionDestination.add(new FollowedSeries(_tmpId, _tmpProfileId, _tmpSeriesRelationId, _tmpSeriesStreamId, _tmpTitle, _tmpPosterUrl, _tmpAddedAt, _tmpLastEpisodeId, _tmpNextEpisodeId, _tmpNewEpisodesCount));
                    }
                    Object arrayList = _collectionDestination;
                    return arrayList;
                } finally {
                    _stmt.close();
                }
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) _connection;
                // Only the row matching both profile and channel changes; if none matches, the
                // statement still succeeds and nothing reports the missing row.
                SQLiteStatement stmt = connection.prepare("\n        UPDATE profile_channel_data\n        SET seen = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ");
                SQLiteStatement _stmt = stmt;
                try {
                    _stmt.bindLong(1, profileId);
                    _stmt.bindLong(2, this.limit);
                    _stmt.bindLong(3, this.offset);
                    // One step executes the update, and its result is not inspected.
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                break;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) _connection;
                // OR IGNORE turns the insert into a no-op when the new row would break a
                // uniqueness constraint, so an existing row keeps its current seen value.
                SQLiteStatement stmt = connection.prepare("\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen)\n        VALUES (?, ?, ?)\n    ");
                SQLiteStatement _stmt = stmt;
                try {
                    _stmt.bindLong(1, this.limit);
                    _stmt.bindLong(2, this.offset);
                    _stmt.bindLong(3, profileId);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                break;
            }
        }
        // Reached only by the two write branches; the read branches return their lists from inside
        // their try blocks.
        return Unit.INSTANCE;
    }
}
