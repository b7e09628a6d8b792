/*
 * Runs one of several fixed operations, chosen by the number passed to the constructor, each time
 * invoke is called with one argument. Sixteen of the cases treat the argument as a z5.a_2 and run
 * one SQL statement through it. They return a boxed count, a list of model objects built row by
 * row, or kd.b0_2.a after an UPDATE or DELETE. The remaining cases do not touch the database: they
 * read field c of a kd.m_2, test for null, return the argument, call iterator on a je.l_2, or pass
 * a fixed float to l on an o1.q0. Every query method closes its statement in a finally block, so
 * the statement is released even when reading a column throws. Any throwable raised inside invoke
 * leaves it unchanged and unwrapped.
 */
package app.database.queries;

import com.m3u.data.database.model.PendingPlaylistConfirmation;
import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.Profile;
import com.m3u.data.database.model.Programme;

import dg.Converters;
import java.util.ArrayList;
import java.util.List;
import app.content.AgeGroup;
import app.content.PlaylistSource2;
import app.content.PlaylistWithStats;

/**
 * Holds no state beyond classId, so one instance always runs the same case. The whole class is a
 * single implementation of zd.l_2 that behaves differently per instance, and callers only ever see
 * invoke.
 */
public final class DatabaseQueries implements zd.l_2 {
    // Selects which query or callback this instance runs in invoke.
    public final int classId;

    /**
     * Fixes classId at 12, so invoke on this instance always runs loadProfiles. The ProfileDaoImpl
     * value takes no part in any later call.
     */
    public DatabaseQueries(ProfileDaoImpl profileDao) {
        classId = 12;
    }

    /**
     * Any int is accepted. Values 0 to 28 pick a named case in invoke, and every other value,
     * negative ones included, falls to the default branch and runs rotateSlightly.
     */
    public DatabaseQueries(int classId) {
        this.classId = classId;
    }

    /**
     * Reached through case 15. It returns an Integer that is 0 when p0 reports no row, otherwise
     * the first column as getLong narrowed to int. For example, 42 cached entries give 42L, which
     * becomes Integer 42.
     */
    private Object countTmdbCache(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT COUNT(*) FROM tmdb_cache");
        int count;
        try {
            // The narrowing cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE
            // would come back wrong or negative. A table that size is assumed never to occur here.
            count = statement.p0() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
        return count;
    }

    /**
     * Reached through case 0. Rows whose content_type is 'LIVE' or 'UNKNOWN' are counted together,
     * so a table with 3 LIVE, 2 UNKNOWN and 5 MOVIE rows returns 5.
     */
    private Object countLiveStreams(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT COUNT(*) FROM streams WHERE content_type IN ('LIVE', 'UNKNOWN')");
        int count;
        try {
            count = statement.p0() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
        return count;
    }

    /**
     * Reached through case 1. It changes only LIVE rows whose progress_percent is strictly below
     * 0.05. A LIVE row at 0.02 becomes 0.5, while LIVE rows at 0.05 or 0.3 and non-LIVE rows at
     * 0.01 stay as they are.
     */
    private Object bumpLiveProgress(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("\n        UPDATE continue_watching_summary\n        SET progress_percent = 0.5\n        WHERE content_type = 'LIVE' AND progress_percent < 0.05\n    ");
        try {
            // The value returned by p0 is ignored because an UPDATE yields no row to read. The
            // call alone is what makes the statement run before close.
            statement.p0();
        } finally {
            statement.close();
        }
        // Returns kd.b0_2.a rather than a count of changed rows, so callers cannot learn from this
        // value how many rows were touched.
        return kd.b0_2.a;
    }

    /**
     * Reached through case 2. It keeps exactly one row per (profile_id, stream_id) pair, the one
     * with the largest id, and deletes the rest. For example, ids 4, 9 and 6 for profile 1 and
     * stream 7 leave only id 9. A pair that occurs once is never removed.
     */
    private Object deleteDuplicateContinueWatching(z5.a_2 connection) throws Exception {
        // The subquery is evaluated against the table before any deletion, so the set of ids to
        // keep does not shift while rows are being removed.
        z5.c_2 statement = connection.s0("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT MAX(id) FROM continue_watching_summary\n            GROUP BY profile_id, stream_id\n        )\n    ");
        try {
            statement.p0();
        } finally {
            statement.close();
        }
        return kd.b0_2.a;
    }

    /**
     * Reached through case 3. It follows the same pattern as the other count methods: Integer 0
     * when p0 yields no row, else the narrowed first column.
     */
    private Object countPendingConfirmations(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT COUNT(*) FROM pending_playlist_confirmations");
        int count;
        try {
            count = statement.p0() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
        return count;
    }

    /**
     * Reached through case 4. It returns every pending confirmation, the smallest created_at
     * first, as a new ArrayList. The list is empty, never null, when the table has no rows.
     */
    private Object loadPendingConfirmationsOldestFirst(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT * FROM pending_playlist_confirmations ORDER BY created_at ASC");
        ArrayList<PendingPlaylistConfirmation> result;
        try {
            // Each column index comes from s6.l_2.s called with that column's name, once before
            // the loop. This makes the mapping depend on column names, not on their order in
            // SELECT *.
            int idIndex = s6.l_2.s(statement, "id");
            int backendUrlIdIndex = s6.l_2.s(statement, "backend_url_id");
            int playlistUrlIndex = s6.l_2.s(statement, "playlist_url");
            int playlistNameIndex = s6.l_2.s(statement, "playlist_name");
            int deviceIdIndex = s6.l_2.s(statement, "device_id");
            int attemptCountIndex = s6.l_2.s(statement, "attempt_count");
            int lastAttemptAtIndex = s6.l_2.s(statement, "last_attempt_at");
            int createdAtIndex = s6.l_2.s(statement, "created_at");
            int lastErrorIndex = s6.l_2.s(statement, "last_error");
            result = new ArrayList<>();
            // Each pass in which p0 returns true builds one PendingPlaylistConfirmation, in the
            // same order as the SQL ORDER BY.
            while (statement.p0()) {
                int id = (int) statement.getLong(idIndex);
                String backendUrlId = statement.g0(backendUrlIdIndex);
                String playlistUrl = statement.g0(playlistUrlIndex);
                String playlistName = statement.g0(playlistNameIndex);
                String deviceId = statement.g0(deviceIdIndex);
                int attemptCount = (int) statement.getLong(attemptCountIndex);
                long lastAttemptAt = statement.getLong(lastAttemptAtIndex);
                long createdAt = statement.getLong(createdAtIndex);
                // last_error is the only column checked with isNull. A NULL there becomes a Java
                // null, while the other text columns are passed straight from g0 to the
                // constructor.
                String lastError = statement.isNull(lastErrorIndex) ? null : statement.g0(lastErrorIndex);
                result.add(new PendingPlaylistConfirmation(id, backendUrlId, playlistUrl, playlistName, deviceId,
                        attemptCount, lastAttemptAt, createdAt, lastError));
            }
        } finally {
            statement.close();
        }
        // The list is assigned inside try, so it is returned only if every row was read without an
        // exception.
        return result;
    }

    /**
     * Reached through case 5. It uses the same column mapping as
     * loadPendingConfirmationsOldestFirst, but with the largest created_at first. Changing one
     * mapping does not change the other, so both must be kept in line with the table.
     */
    private Object loadPendingConfirmationsNewestFirst(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT * FROM pending_playlist_confirmations ORDER BY created_at DESC");
        ArrayList<PendingPlaylistConfirmation> result;
        try {
            int idIndex = s6.l_2.s(statement, "id");
            int backendUrlIdIndex = s6.l_2.s(statement, "backend_url_id");
            int playlistUrlIndex = s6.l_2.s(statement, "playlist_url");
            int playlistNameIndex = s6.l_2.s(statement, "playlist_name");
            int deviceIdIndex = s6.l_2.s(statement, "device_id");
            int attemptCountIndex = s6.l_2.s(statement, "attempt_count");
            int lastAttemptAtIndex = s6.l_2.s(statement, "last_attempt_at");
            int createdAtIndex = s6.l_2.s(statement, "created_at");
            int lastErrorIndex = s6.l_2.s(statement, "last_error");
            result = new ArrayList<>();
            while (statement.p0()) {
                int id = (int) statement.getLong(idIndex);
                String backendUrlId = statement.g0(backendUrlIdIndex);
                String playlistUrl = statement.g0(playlistUrlIndex);
                String playlistName = statement.g0(playlistNameIndex);
                String deviceId = statement.g0(deviceIdIndex);
                int attemptCount = (int) statement.getLong(attemptCountIndex);
                long lastAttemptAt = statement.getLong(lastAttemptAtIndex);
                long createdAt = statement.getLong(createdAtIndex);
                String lastError = statement.isNull(lastErrorIndex) ? null : statement.g0(lastErrorIndex);
                result.add(new PendingPlaylistConfirmation(id, backendUrlId, playlistUrl, playlistName, deviceId,
                        attemptCount, lastAttemptAt, createdAt, lastError));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 6. It returns playlists whose is_deleted is 0, sorted by title, each
     * built from 19 columns into a Playlist.
     */
    private Object loadActivePlaylists(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
        ArrayList<Playlist> result;
        try {
            // These nineteen indexes must match the nineteen Playlist constructor arguments below.
            // Adding a column to the table needs a new index here and a new argument there.
            int titleIndex = s6.l_2.s(statement, "title");
            int urlIndex = s6.l_2.s(statement, "url");
            int pinnedGroupsIndex = s6.l_2.s(statement, "pinned_groups");
            int hiddenGroupsIndex = s6.l_2.s(statement, "hidden_groups");
            int adultCategoriesIndex = s6.l_2.s(statement, "adult_categories");
            int sourceIndex = s6.l_2.s(statement, "source");
            int userAgentIndex = s6.l_2.s(statement, "user_agent");
            int epgUrlsIndex = s6.l_2.s(statement, "epg_urls");
            int autoRefreshProgrammesIndex = s6.l_2.s(statement, "auto_refresh_programmes");
            int isDeletedIndex = s6.l_2.s(statement, "is_deleted");
            int autoRefreshIntervalIndex = s6.l_2.s(statement, "auto_refresh_interval");
            int lastRefreshedIndex = s6.l_2.s(statement, "last_refreshed");
            int cachedChannelCountIndex = s6.l_2.s(statement, "cached_channel_count");
            int cachedMovieCountIndex = s6.l_2.s(statement, "cached_movie_count");
            int cachedSeriesCountIndex = s6.l_2.s(statement, "cached_series_count");
            int prevChannelCountIndex = s6.l_2.s(statement, "prev_channel_count");
            int prevMovieCountIndex = s6.l_2.s(statement, "prev_movie_count");
            int prevSeriesCountIndex = s6.l_2.s(statement, "prev_series_count");
            int statsUpdatedAtIndex = s6.l_2.s(statement, "stats_updated_at");
            result = new ArrayList<>();
            while (statement.p0()) {
                String title = statement.g0(titleIndex);
                String url = statement.g0(urlIndex);
                // pinned_groups, hidden_groups, adult_categories and epg_urls are each stored as a
                // single string and turned into a List by Converters.stringToList.
                List pinnedGroups = Converters.stringToList(statement.g0(pinnedGroupsIndex));
                List hiddenGroups = Converters.stringToList(statement.g0(hiddenGroupsIndex));
                List adultCategories = Converters.stringToList(statement.g0(adultCategoriesIndex));
                PlaylistSource2 source = Converters.stringToPlaylistSource(statement.g0(sourceIndex));
                // user_agent is the only nullable text column in this mapping. A NULL value yields
                // a null userAgent, not a read of g0.
                String userAgent = statement.isNull(userAgentIndex) ? null : statement.g0(userAgentIndex);
                List epgUrls = Converters.stringToList(statement.g0(epgUrlsIndex));
                // Integer flags map to booleans by testing for non-zero, so a stored 1 or 2 both
                // give true and only 0 gives false.
                boolean autoRefreshProgrammes = (int) statement.getLong(autoRefreshProgrammesIndex) != 0;
                boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                String autoRefreshInterval = statement.g0(autoRefreshIntervalIndex);
                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                // The argument order must follow the Playlist constructor exactly. Several
                // neighbours share a type, such as the six int counts, so a swap would still
                // compile.
                result.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent,
                        epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed,
                        cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount,
                        prevSeriesCount, statsUpdatedAt));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 7. It runs the same SQL and the same row mapping as
     * loadActivePlaylists, so cases 6 and 7 return equal lists for the same data.
     */
    private Object loadActivePlaylistsOrderedByTitle(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
        ArrayList<Playlist> result;
        try {
            int titleIndex = s6.l_2.s(statement, "title");
            int urlIndex = s6.l_2.s(statement, "url");
            int pinnedGroupsIndex = s6.l_2.s(statement, "pinned_groups");
            int hiddenGroupsIndex = s6.l_2.s(statement, "hidden_groups");
            int adultCategoriesIndex = s6.l_2.s(statement, "adult_categories");
            int sourceIndex = s6.l_2.s(statement, "source");
            int userAgentIndex = s6.l_2.s(statement, "user_agent");
            int epgUrlsIndex = s6.l_2.s(statement, "epg_urls");
            int autoRefreshProgrammesIndex = s6.l_2.s(statement, "auto_refresh_programmes");
            int isDeletedIndex = s6.l_2.s(statement, "is_deleted");
            int autoRefreshIntervalIndex = s6.l_2.s(statement, "auto_refresh_interval");
            int lastRefreshedIndex = s6.l_2.s(statement, "last_refreshed");
            int cachedChannelCountIndex = s6.l_2.s(statement, "cached_channel_count");
            int cachedMovieCountIndex = s6.l_2.s(statement, "cached_movie_count");
            int cachedSeriesCountIndex = s6.l_2.s(statement, "cached_series_count");
            int prevChannelCountIndex = s6.l_2.s(statement, "prev_channel_count");
            int prevMovieCountIndex = s6.l_2.s(statement, "prev_movie_count");
            int prevSeriesCountIndex = s6.l_2.s(statement, "prev_series_count");
            int statsUpdatedAtIndex = s6.l_2.s(statement, "stats_updated_at");
            result = new ArrayList<>();
            while (statement.p0()) {
                String title = statement.g0(titleIndex);
                String url = statement.g0(urlIndex);
                List pinnedGroups = Converters.stringToList(statement.g0(pinnedGroupsIndex));
                List hiddenGroups = Converters.stringToList(statement.g0(hiddenGroupsIndex));
                List adultCategories = Converters.stringToList(statement.g0(adultCategoriesIndex));
                PlaylistSource2 source = Converters.stringToPlaylistSource(statement.g0(sourceIndex));
                String userAgent = statement.isNull(userAgentIndex) ? null : statement.g0(userAgentIndex);
                List epgUrls = Converters.stringToList(statement.g0(epgUrlsIndex));
                boolean autoRefreshProgrammes = (int) statement.getLong(autoRefreshProgrammesIndex) != 0;
                boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                String autoRefreshInterval = statement.g0(autoRefreshIntervalIndex);
                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                result.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent,
                        epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed,
                        cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount,
                        prevSeriesCount, statsUpdatedAt));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 8. It narrows the active playlists to those whose
     * auto_refresh_programmes is exactly 1, so a stored 2 is left out here even though the row
     * mapping would read it as true.
     */
    private Object loadAutoRefreshPlaylists(z5.a_2 connection) throws Exception {
        // Both conditions must hold: a row with auto_refresh_programmes = 1 but is_deleted = 1 is
        // not returned.
        z5.c_2 statement = connection.s0("SELECT * FROM playlists WHERE auto_refresh_programmes = 1 AND is_deleted = 0 ORDER BY title");
        ArrayList<Playlist> result;
        try {
            int titleIndex = s6.l_2.s(statement, "title");
            int urlIndex = s6.l_2.s(statement, "url");
            int pinnedGroupsIndex = s6.l_2.s(statement, "pinned_groups");
            int hiddenGroupsIndex = s6.l_2.s(statement, "hidden_groups");
            int adultCategoriesIndex = s6.l_2.s(statement, "adult_categories");
            int sourceIndex = s6.l_2.s(statement, "source");
            int userAgentIndex = s6.l_2.s(statement, "user_agent");
            int epgUrlsIndex = s6.l_2.s(statement, "epg_urls");
            int autoRefreshProgrammesIndex = s6.l_2.s(statement, "auto_refresh_programmes");
            int isDeletedIndex = s6.l_2.s(statement, "is_deleted");
            int autoRefreshIntervalIndex = s6.l_2.s(statement, "auto_refresh_interval");
            int lastRefreshedIndex = s6.l_2.s(statement, "last_refreshed");
            int cachedChannelCountIndex = s6.l_2.s(statement, "cached_channel_count");
            int cachedMovieCountIndex = s6.l_2.s(statement, "cached_movie_count");
            int cachedSeriesCountIndex = s6.l_2.s(statement, "cached_series_count");
            int prevChannelCountIndex = s6.l_2.s(statement, "prev_channel_count");
            int prevMovieCountIndex = s6.l_2.s(statement, "prev_movie_count");
            int prevSeriesCountIndex = s6.l_2.s(statement, "prev_series_count");
            int statsUpdatedAtIndex = s6.l_2.s(statement, "stats_updated_at");
            result = new ArrayList<>();
            while (statement.p0()) {
                String title = statement.g0(titleIndex);
                String url = statement.g0(urlIndex);
                List pinnedGroups = Converters.stringToList(statement.g0(pinnedGroupsIndex));
                List hiddenGroups = Converters.stringToList(statement.g0(hiddenGroupsIndex));
                List adultCategories = Converters.stringToList(statement.g0(adultCategoriesIndex));
                PlaylistSource2 source = Converters.stringToPlaylistSource(statement.g0(sourceIndex));
                String userAgent = statement.isNull(userAgentIndex) ? null : statement.g0(userAgentIndex);
                List epgUrls = Converters.stringToList(statement.g0(epgUrlsIndex));
                boolean autoRefreshProgrammes = (int) statement.getLong(autoRefreshProgrammesIndex) != 0;
                boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                String autoRefreshInterval = statement.g0(autoRefreshIntervalIndex);
                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                result.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent,
                        epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed,
                        cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount,
                        prevSeriesCount, statsUpdatedAt));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 9. It wraps each non-deleted playlist whose source is not "epg" in a
     * PlaylistWithStats that carries three extra counts beside the Playlist.
     */
    private Object loadPlaylistsWithStats(z5.a_2 connection) throws Exception {
        // channel_count, movie_count and series_count are only aliases of the cached_* columns, so
        // each PlaylistWithStats repeats the cached counts of its own Playlist. For example,
        // cached_channel_count 120 gives channelCount 120 and playlist.cachedChannelCount 120.
        z5.c_2 statement = connection.s0("\n        SELECT playlists.*,\n            cached_channel_count AS channel_count,\n            cached_movie_count AS movie_count,\n            cached_series_count AS series_count\n        FROM playlists\n        WHERE source != \"epg\" AND is_deleted = 0\n        ORDER BY playlists.title\n        ");
        ArrayList<PlaylistWithStats> result;
        try {
            int titleIndex = s6.l_2.s(statement, "title");
            int urlIndex = s6.l_2.s(statement, "url");
            int pinnedGroupsIndex = s6.l_2.s(statement, "pinned_groups");
            int hiddenGroupsIndex = s6.l_2.s(statement, "hidden_groups");
            int adultCategoriesIndex = s6.l_2.s(statement, "adult_categories");
            int sourceIndex = s6.l_2.s(statement, "source");
            int userAgentIndex = s6.l_2.s(statement, "user_agent");
            int epgUrlsIndex = s6.l_2.s(statement, "epg_urls");
            int autoRefreshProgrammesIndex = s6.l_2.s(statement, "auto_refresh_programmes");
            int isDeletedIndex = s6.l_2.s(statement, "is_deleted");
            int autoRefreshIntervalIndex = s6.l_2.s(statement, "auto_refresh_interval");
            int lastRefreshedIndex = s6.l_2.s(statement, "last_refreshed");
            int cachedChannelCountIndex = s6.l_2.s(statement, "cached_channel_count");
            int cachedMovieCountIndex = s6.l_2.s(statement, "cached_movie_count");
            int cachedSeriesCountIndex = s6.l_2.s(statement, "cached_series_count");
            int prevChannelCountIndex = s6.l_2.s(statement, "prev_channel_count");
            int prevMovieCountIndex = s6.l_2.s(statement, "prev_movie_count");
            int prevSeriesCountIndex = s6.l_2.s(statement, "prev_series_count");
            int statsUpdatedAtIndex = s6.l_2.s(statement, "stats_updated_at");
            int channelCountIndex = s6.l_2.s(statement, "channel_count");
            int movieCountIndex = s6.l_2.s(statement, "movie_count");
            int seriesCountIndex = s6.l_2.s(statement, "series_count");
            result = new ArrayList<>();
            while (statement.p0()) {
                // The alias columns are read by their own indexes, found by name like the rest, so
                // their place after playlists.* in the result does not matter.
                int channelCount = (int) statement.getLong(channelCountIndex);
                int movieCount = (int) statement.getLong(movieCountIndex);
                int seriesCount = (int) statement.getLong(seriesCountIndex);
                String title = statement.g0(titleIndex);
                String url = statement.g0(urlIndex);
                List pinnedGroups = Converters.stringToList(statement.g0(pinnedGroupsIndex));
                List hiddenGroups = Converters.stringToList(statement.g0(hiddenGroupsIndex));
                List adultCategories = Converters.stringToList(statement.g0(adultCategoriesIndex));
                PlaylistSource2 source = Converters.stringToPlaylistSource(statement.g0(sourceIndex));
                String userAgent = statement.isNull(userAgentIndex) ? null : statement.g0(userAgentIndex);
                List epgUrls = Converters.stringToList(statement.g0(epgUrlsIndex));
                boolean autoRefreshProgrammes = (int) statement.getLong(autoRefreshProgrammesIndex) != 0;
                boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                String autoRefreshInterval = statement.g0(autoRefreshIntervalIndex);
                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                Playlist playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source,
                        userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed,
                        cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount,
                        prevSeriesCount, statsUpdatedAt);
                // The Playlist is built first and then paired with the three alias counts read at
                // the start of this pass.
                result.add(new PlaylistWithStats(playlist, channelCount, movieCount, seriesCount));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 11. It returns the number of profiles as an Integer, 0 when p0 yields
     * no row.
     */
    private Object countProfiles(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT COUNT(*) FROM profiles");
        int count;
        try {
            count = statement.p0() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
        return count;
    }

    /**
     * Reached through case 12, which is also the case chosen by the ProfileDaoImpl constructor. It
     * maps every profile, the highest last_used value first, into a Profile with fourteen fields.
     */
    private Object loadProfiles(z5.a_2 connection) throws Exception {
        // No WHERE clause is used, so every profile is returned, with no filter on PIN or adult
        // settings.
        z5.c_2 statement = connection.s0("SELECT * FROM profiles ORDER BY last_used DESC");
        ArrayList<Profile> result;
        try {
            int idIndex = s6.l_2.s(statement, "id");
            int nameIndex = s6.l_2.s(statement, "name");
            int typeIndex = s6.l_2.s(statement, "type");
            int avatarIdIndex = s6.l_2.s(statement, "avatar_id");
            int createdAtIndex = s6.l_2.s(statement, "created_at");
            int lastUsedIndex = s6.l_2.s(statement, "last_used");
            int pinIndex = s6.l_2.s(statement, "pin");
            int requirePinForAdultIndex = s6.l_2.s(statement, "require_pin_for_adult");
            int audioLanguageIndex = s6.l_2.s(statement, "preferred_audio_language");
            int subtitleLanguageIndex = s6.l_2.s(statement, "preferred_subtitle_language");
            int preferDubbedIndex = s6.l_2.s(statement, "prefer_dubbed_over_subbed");
            int filterAdultIndex = s6.l_2.s(statement, "filter_adult_content");
            int subtitleSizeIndex = s6.l_2.s(statement, "subtitle_size");
            int liveTvPreviewIndex = s6.l_2.s(statement, "live_tv_preview");
            result = new ArrayList<>();
            while (statement.p0()) {
                int id = (int) statement.getLong(idIndex);
                String name = statement.g0(nameIndex);
                // The stored type text is turned into an AgeGroup by ProfileDaoImpl.parseRating,
                // so the accepted spellings are decided there, not here.
                AgeGroup type = ProfileDaoImpl.parseRating(statement.g0(typeIndex));
                int avatarId = (int) statement.getLong(avatarIdIndex);
                long createdAt = statement.getLong(createdAtIndex);
                long lastUsed = statement.getLong(lastUsedIndex);
                // pin, preferred_audio_language and preferred_subtitle_language may be NULL and
                // come back as null. The other text column, name, is read directly.
                String pin = statement.isNull(pinIndex) ? null : statement.g0(pinIndex);
                boolean requirePinForAdult = (int) statement.getLong(requirePinForAdultIndex) != 0;
                String audioLanguage = statement.isNull(audioLanguageIndex) ? null : statement.g0(audioLanguageIndex);
                // The subtitle language starts as null and is read from g0 only when the column is
                // not NULL. This has the same effect as the conditional expression used for the
                // audio language.
                String subtitleLanguage = null;
                if (!statement.isNull(subtitleLanguageIndex)) {
                    subtitleLanguage = statement.g0(subtitleLanguageIndex);
                }
                boolean preferDubbed = (int) statement.getLong(preferDubbedIndex) != 0;
                boolean filterAdult = (int) statement.getLong(filterAdultIndex) != 0;
                // subtitle_size is kept as a plain int, with no range check. Whatever number is
                // stored reaches Profile unchanged.
                int subtitleSize = (int) statement.getLong(subtitleSizeIndex);
                boolean liveTvPreview = (int) statement.getLong(liveTvPreviewIndex) != 0;
                result.add(new Profile(id, name, type, avatarId, createdAt, lastUsed, pin, requirePinForAdult,
                        audioLanguage, subtitleLanguage, preferDubbed, filterAdult, subtitleSize, liveTvPreview));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 13. It returns every programme from every EPG source in one list, the
     * smallest start first, with its stored categories parsed into a List.
     */
    private Object loadProgrammes(z5.a_2 connection) throws Exception {
        // The whole programmes table is loaded with no limit, so the list grows with the table.
        z5.c_2 statement = connection.s0("SELECT * FROM programmes ORDER BY start");
        ArrayList<Programme> result;
        try {
            int relationIdIndex = s6.l_2.s(statement, "relation_id");
            int epgUrlIndex = s6.l_2.s(statement, "epg_url");
            int startIndex = s6.l_2.s(statement, "start");
            int endIndex = s6.l_2.s(statement, "end");
            int titleIndex = s6.l_2.s(statement, "title");
            int descriptionIndex = s6.l_2.s(statement, "description");
            int iconIndex = s6.l_2.s(statement, "icon");
            int categoriesIndex = s6.l_2.s(statement, "categories");
            int idIndex = s6.l_2.s(statement, "id");
            result = new ArrayList<>();
            while (statement.p0()) {
                String relationId = statement.g0(relationIdIndex);
                String epgUrl = statement.g0(epgUrlIndex);
                long start = statement.getLong(startIndex);
                long end = statement.getLong(endIndex);
                String title = statement.g0(titleIndex);
                String description = statement.g0(descriptionIndex);
                // icon is the only column checked for NULL here. description and categories are
                // expected to hold text.
                String icon = statement.isNull(iconIndex) ? null : statement.g0(iconIndex);
                String categoriesJson = statement.g0(categoriesIndex);
                qf.d_2 json = qf.d_2.d;
                // Categories are stored as a JSON array of strings.
                List categories = (List) json.a(new pf.d_2(pf.o1_2.a, 0), categoriesJson);
                // id is read last only to match the position of id in the Programme constructor.
                // The column index was already found by name before the loop.
                int id = (int) statement.getLong(idIndex);
                result.add(new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reached through case 14. It returns the programme count as an Integer, or 0 when p0 yields
     * no row.
     */
    private Object countProgrammes(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT COUNT(*) FROM programmes");
        int count;
        try {
            count = statement.p0() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
        return count;
    }

    /**
     * Reached through case 10. It is the complement of loadPlaylistsWithStats among non-deleted
     * rows: only playlists whose source is "epg", sorted by title, mapped into plain Playlist
     * objects.
     */
    private Object loadEpgPlaylists(z5.a_2 connection) throws Exception {
        z5.c_2 statement = connection.s0("SELECT * FROM playlists WHERE source = \"epg\" AND is_deleted = 0 ORDER BY title");
        ArrayList<Playlist> result;
        try {
            int titleIndex = s6.l_2.s(statement, "title");
            int urlIndex = s6.l_2.s(statement, "url");
            int pinnedGroupsIndex = s6.l_2.s(statement, "pinned_groups");
            int hiddenGroupsIndex = s6.l_2.s(statement, "hidden_groups");
            int adultCategoriesIndex = s6.l_2.s(statement, "adult_categories");
            int sourceIndex = s6.l_2.s(statement, "source");
            int userAgentIndex = s6.l_2.s(statement, "user_agent");
            int epgUrlsIndex = s6.l_2.s(statement, "epg_urls");
            int autoRefreshProgrammesIndex = s6.l_2.s(statement, "auto_refresh_programmes");
            int isDeletedIndex = s6.l_2.s(statement, "is_deleted");
            int autoRefreshIntervalIndex = s6.l_2.s(statement, "auto_refresh_interval");
            int lastRefreshedIndex = s6.l_2.s(statement, "last_refreshed");
            int cachedChannelCountIndex = s6.l_2.s(statement, "cached_channel_count");
            int cachedMovieCountIndex = s6.l_2.s(statement, "cached_movie_count");
            int cachedSeriesCountIndex = s6.l_2.s(statement, "cached_series_count");
            int prevChannelCountIndex = s6.l_2.s(statement, "prev_channel_count");
            int prevMovieCountIndex = s6.l_2.s(statement, "prev_movie_count");
            int prevSeriesCountIndex = s6.l_2.s(statement, "prev_series_count");
            int statsUpdatedAtIndex = s6.l_2.s(statement, "stats_updated_at");
            result = new ArrayList<>();
            while (statement.p0()) {
                String title = statement.g0(titleIndex);
                String url = statement.g0(urlIndex);
                List pinnedGroups = Converters.stringToList(statement.g0(pinnedGroupsIndex));
                List hiddenGroups = Converters.stringToList(statement.g0(hiddenGroupsIndex));
                List adultCategories = Converters.stringToList(statement.g0(adultCategoriesIndex));
                PlaylistSource2 source = Converters.stringToPlaylistSource(statement.g0(sourceIndex));
                String userAgent = statement.isNull(userAgentIndex) ? null : statement.g0(userAgentIndex);
                List epgUrls = Converters.stringToList(statement.g0(epgUrlsIndex));
                boolean autoRefreshProgrammes = (int) statement.getLong(autoRefreshProgrammesIndex) != 0;
                boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                String autoRefreshInterval = statement.g0(autoRefreshIntervalIndex);
                long lastRefreshed = statement.getLong(lastRefreshedIndex);
                int cachedChannelCount = (int) statement.getLong(cachedChannelCountIndex);
                int cachedMovieCount = (int) statement.getLong(cachedMovieCountIndex);
                int cachedSeriesCount = (int) statement.getLong(cachedSeriesCountIndex);
                int prevChannelCount = (int) statement.getLong(prevChannelCountIndex);
                int prevMovieCount = (int) statement.getLong(prevMovieCountIndex);
                int prevSeriesCount = (int) statement.getLong(prevSeriesCountIndex);
                long statsUpdatedAt = statement.getLong(statsUpdatedAtIndex);
                result.add(new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent,
                        epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed,
                        cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount,
                        prevSeriesCount, statsUpdatedAt));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Forwards the single argument to the method chosen by classId and returns its result as
     * Object. Callers must know which result type their case produces: an Integer, an ArrayList, a
     * Boolean, an iterator, the argument itself, a String, field c, or kd.b0_2.a.
     */
    @Override
    public final Object invoke(Object object) {
        try {
            // Cases 0 to 15 cast the argument to z5.a_2. Passing anything else throws
            // ClassCastException, which then leaves through rethrow like any other failure.
            switch (classId) {
                case 0:
                    return countLiveStreams((z5.a_2) object);
                case 1:
                    return bumpLiveProgress((z5.a_2) object);
                case 2:
                    return deleteDuplicateContinueWatching((z5.a_2) object);
                case 3:
                    return countPendingConfirmations((z5.a_2) object);
                case 4:
                    return loadPendingConfirmationsOldestFirst((z5.a_2) object);
                case 5:
                    return loadPendingConfirmationsNewestFirst((z5.a_2) object);
                case 6:
                    return loadActivePlaylists((z5.a_2) object);
                case 7:
                    return loadActivePlaylistsOrderedByTitle((z5.a_2) object);
                case 8:
                    return loadAutoRefreshPlaylists((z5.a_2) object);
                case 9:
                    return loadPlaylistsWithStats((z5.a_2) object);
                case 10:
                    return loadEpgPlaylists((z5.a_2) object);
                case 11:
                    return countProfiles((z5.a_2) object);
                case 12:
                    return loadProfiles((z5.a_2) object);
                case 13:
                    return loadProgrammes((z5.a_2) object);
                case 14:
                    return countProgrammes((z5.a_2) object);
                case 15:
                    return countTmdbCache((z5.a_2) object);
                case 16:
                    // Case 16 returns whatever iterator the je.l_2 argument gives. A null argument
                    // would throw NullPointerException here.
                    return ((je.l_2) object).iterator();
                case 17:
                    return object;
                case 18:
                    // Case 18 returns a Boolean, true only for a null argument. Case 17 just above
                    // returns the argument untouched, null included.
                    return object == null;
                case 19:
                    return rotateHalfTurnCase19(object);
                case 20:
                    return rotateHalfTurnCase20(object);
                case 21:
                    return rotateHalfTurnCase21(object);
                case 22:
                    return rotateHalfTurnCase22(object);
                case 23:
                    return rotateHalfTurnCase23(object);
                case 24:
                    return rotateHalfTurnCase24(object);
                case 25:
                    return pairSecond(object);
                case 26:
                    return categoryKey(object);
                case 27:
                    return secondOrOff(object);
                case 28:
                    return tiltBack(object);
                // The default branch covers 29 and every value outside 0 to 28, so a mistyped
                // classId silently runs rotateSlightly instead of failing.
                default:
                    return rotateSlightly(object);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the query methods, and ClassCastException from a wrong
            // argument type, both leave through this call with their original type and stack.
            throw rethrow(thrown);
        }
    }

    /**
     * Used for case 19. The argument is cast to o1.z_2 and then to o1.q0, and l is called with
     * 180.0F. The caller gets kd.b0_2.a back, not the layer.
     */
    private Object rotateHalfTurnCase19(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(180.0F);
        return kd.b0_2.a;
    }

    /**
     * Used for case 20, with the same body as case 19. Cases 19 to 24 differ only in their case
     * number, so each must be edited on its own.
     */
    private Object rotateHalfTurnCase20(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(180.0F);
        return kd.b0_2.a;
    }

    private Object rotateHalfTurnCase21(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(180.0F);
        return kd.b0_2.a;
    }

    private Object rotateHalfTurnCase22(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(180.0F);
        return kd.b0_2.a;
    }

    private Object rotateHalfTurnCase23(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(180.0F);
        return kd.b0_2.a;
    }

    private Object rotateHalfTurnCase24(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(180.0F);
        return kd.b0_2.a;
    }

    /**
     * Used for case 25. It returns field c of the kd.m_2 argument as is, null included.
     */
    private Object pairSecond(Object object) {
        kd.m_2 pair = (kd.m_2) object;
        return pair.c;
    }

    /**
     * Used for case 26. It prefixes field c with "cat_" by string concatenation. A c of 5 gives
     * "cat_5", and a null c gives "cat_null" because Java concatenation writes null as that text.
     */
    private Object categoryKey(Object object) {
        kd.m_2 pair = (kd.m_2) object;
        return "cat_" + pair.c;
    }

    /**
     * Used for case 27. Field c must be a String or null: any other type throws ClassCastException
     * at the cast.
     */
    private Object secondOrOff(Object object) {
        kd.m_2 pair = (kd.m_2) object;
        String second = (String) pair.c;
        // A null c becomes "off", and any other string, even an empty one, is returned unchanged.
        // For example, "en" stays "en".
        return second == null ? "off" : second;
    }

    /**
     * Used for case 28. It is the only case here that passes a negative value, -6.0F, to l, and it
     * returns kd.b0_2.a.
     */
    private Object tiltBack(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(-6.0F);
        return kd.b0_2.a;
    }

    /**
     * Runs for the default branch and passes 12.0F to l, so it handles every classId not matched
     * by a case.
     */
    private Object rotateSlightly(Object layer) {
        ((o1.q0) (o1.z_2) layer).l(12.0F);
        return kd.b0_2.a;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is unchecked, the compiler infers T at the call site and lets a
        // checked throwable leave invoke, which declares none. The RuntimeException return type
        // lets callers write throw rethrow(...), so the compiler treats that path as ending,
        // though the method never returns normally.
        throw (T) thrown;
    }
}
