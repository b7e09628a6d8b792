/*
 * Runs one of several operations on a single string argument, with kind choosing the operation.
 * Kinds 0 to 10 treat the invoke argument as an SQLite connection. Each prepares one statement,
 * binds the string as its only parameter, and either reads at most one row or runs a delete or
 * update. The row becomes a Playlist, PlaylistWithStats, TmdbCache, count, flag or timestamp, and
 * the statement is closed before returning. Kinds 11 to 15 and the default branch work on other
 * argument types. Any throwable, checked ones included, leaves invoke unchanged through
 * sneakyThrow.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.content.PlaylistSource;
import app.content.PlaylistWithStats;
import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.TmdbCache;
import converters.Converters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DatabaseQuery3 implements Function1 {
    /**
     * Selects the branch of invoke: 0 to 15 have their own cases, and any other value takes the
     * default branch, which does the same as 14.
     */
    public final int kind;
    /**
     * The single input of every branch: a playlist url for kinds 0 to 4, a programmes epg_url for
     * 5 to 9, a stream relation_id for 10, and a plain string for the rest; kind 13 accepts null.
     */
    public final String value;

    public DatabaseQuery3(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    // Looks up the playlist by url; ORDER BY title only decides which row is read
                    // when several match, since only the first row is turned into a Playlist.
                    String playlistUrl = this.value;
                    SQLiteConnection db = (SQLiteConnection) obj;
                    String sql = "SELECT * FROM playlists WHERE url = ? ORDER BY title";
                    SQLiteStatement stmt = db.prepare(sql);
                    try {
                        stmt.bindText(1, playlistUrl);
                        // Each number returned here for a column name is used below as that
                        // column's position when reading the row.
                        int titleIdx = s6.l_2.s(stmt, "title");
                        int urlIdx = s6.l_2.s(stmt, "url");
                        int pinnedGroupsIdx = s6.l_2.s(stmt, "pinned_groups");
                        int hiddenGroupsIdx = s6.l_2.s(stmt, "hidden_groups");
                        int adultCategoriesIdx = s6.l_2.s(stmt, "adult_categories");
                        int sourceIdx = s6.l_2.s(stmt, "source");
                        int userAgentIdx = s6.l_2.s(stmt, "user_agent");
                        int epgUrlsIdx = s6.l_2.s(stmt, "epg_urls");
                        int autoRefreshProgrammesIdx = s6.l_2.s(stmt, "auto_refresh_programmes");
                        int isDeletedIdx = s6.l_2.s(stmt, "is_deleted");
                        int autoRefreshIntervalIdx = s6.l_2.s(stmt, "auto_refresh_interval");
                        int lastRefreshedIdx = s6.l_2.s(stmt, "last_refreshed");
                        int cachedChannelCountIdx = s6.l_2.s(stmt, "cached_channel_count");
                        int cachedMovieCountIdx = s6.l_2.s(stmt, "cached_movie_count");
                        int cachedSeriesCountIdx = s6.l_2.s(stmt, "cached_series_count");
                        int prevChannelCountIdx = s6.l_2.s(stmt, "prev_channel_count");
                        int prevMovieCountIdx = s6.l_2.s(stmt, "prev_movie_count");
                        int prevSeriesCountIdx = s6.l_2.s(stmt, "prev_series_count");
                        int statsUpdatedAtIdx = s6.l_2.s(stmt, "stats_updated_at");
                        // No matching playlist gives null; the finally block still closes the
                        // statement on this early return.
                        if (!stmt.step()) {
                            return null;
                        }
                        String title = stmt.getText(titleIdx);
                        String url = stmt.getText(urlIdx);
                        // List-valued columns are stored as text and turned into lists by
                        // Converters.toStringList, while the source column goes through
                        // Converters.toPlaylistSource.
                        List pinnedGroups = Converters.toStringList(stmt.getText(pinnedGroupsIdx));
                        List hiddenGroups = Converters.toStringList(stmt.getText(hiddenGroupsIdx));
                        List adultCategories = Converters.toStringList(stmt.getText(adultCategoriesIdx));
                        PlaylistSource source = Converters.toPlaylistSource(stmt.getText(sourceIdx));
                        // Only user_agent is checked for NULL; every other column here is read
                        // directly without such a check.
                        String userAgent = stmt.isNull(userAgentIdx) ? null : stmt.getText(userAgentIdx);
                        List epgUrls = Converters.toStringList(stmt.getText(epgUrlsIdx));
                        // Flags are stored as integers: 0 reads as false and any other value, such
                        // as 1, reads as true.
                        boolean autoRefreshProgrammes = ((int) stmt.getLong(autoRefreshProgrammesIdx)) != 0;
                        boolean isDeleted = ((int) stmt.getLong(isDeletedIdx)) != 0;
                        String autoRefreshInterval = stmt.getText(autoRefreshIntervalIdx);
                        long lastRefreshed = stmt.getLong(lastRefreshedIdx);
                        // Counts come back as 64-bit integers and are narrowed to int by the cast.
                        int cachedChannelCount = (int) stmt.getLong(cachedChannelCountIdx);
                        int cachedMovieCount = (int) stmt.getLong(cachedMovieCountIdx);
                        int cachedSeriesCount = (int) stmt.getLong(cachedSeriesCountIdx);
                        int prevChannelCount = (int) stmt.getLong(prevChannelCountIdx);
                        int prevMovieCount = (int) stmt.getLong(prevMovieCountIdx);
                        return new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, (int) stmt.getLong(prevSeriesCountIdx), stmt.getLong(statsUpdatedAtIdx));
                    } finally {
                        // Closing in finally covers the null return as well as exceptions thrown
                        // by step or the converters.
                        stmt.close();
                    }
                case 1:
                    // Same playlist lookup as kind 0, but it also counts the playlist's visible
                    // streams by kind; GROUP BY playlists.url folds all joined stream rows into
                    // one result row.
                    String playlistUrl2 = this.value;
                    SQLiteConnection db2 = (SQLiteConnection) obj;
                    // A stream url containing /movie/ counts as a movie, one containing /series/
                    // counts as a series, and everything else counts as a channel. For example,
                    // urls ending /live/1, /movie/2 and /series/3 give 1, 1 and 1. The filter
                    // streams.hidden = 0 sits in the ON clause, so a playlist with no visible
                    // streams still comes back, with zero counts.
                    String sql2 = "\n        SELECT playlists.*,\n            SUM(CASE\n                WHEN streams.url NOT LIKE '%/movie/%' AND streams.url NOT LIKE '%/series/%'\n                THEN 1 ELSE 0\n            END) AS channel_count,\n            SUM(CASE\n                WHEN streams.url LIKE '%/movie/%'\n                THEN 1 ELSE 0\n            END) AS movie_count,\n            SUM(CASE\n                WHEN streams.url LIKE '%/series/%'\n                THEN 1 ELSE 0\n            END) AS series_count\n        FROM playlists\n        LEFT JOIN streams ON playlists.url = streams.playlist_url AND streams.hidden = 0\n        WHERE playlists.url = ?\n        GROUP BY playlists.url\n        ";
                    SQLiteStatement stmt2 = db2.prepare(sql2);
                    try {
                        stmt2.bindText(1, playlistUrl2);
                        int titleIdx2 = s6.l_2.s(stmt2, "title");
                        int urlIdx2 = s6.l_2.s(stmt2, "url");
                        int pinnedGroupsIdx2 = s6.l_2.s(stmt2, "pinned_groups");
                        int hiddenGroupsIdx2 = s6.l_2.s(stmt2, "hidden_groups");
                        int adultCategoriesIdx2 = s6.l_2.s(stmt2, "adult_categories");
                        int sourceIdx2 = s6.l_2.s(stmt2, "source");
                        int userAgentIdx2 = s6.l_2.s(stmt2, "user_agent");
                        int epgUrlsIdx2 = s6.l_2.s(stmt2, "epg_urls");
                        int autoRefreshProgrammesIdx2 = s6.l_2.s(stmt2, "auto_refresh_programmes");
                        int isDeletedIdx2 = s6.l_2.s(stmt2, "is_deleted");
                        int autoRefreshIntervalIdx2 = s6.l_2.s(stmt2, "auto_refresh_interval");
                        int lastRefreshedIdx2 = s6.l_2.s(stmt2, "last_refreshed");
                        int cachedChannelCountIdx2 = s6.l_2.s(stmt2, "cached_channel_count");
                        int cachedMovieCountIdx2 = s6.l_2.s(stmt2, "cached_movie_count");
                        int cachedSeriesCountIdx2 = s6.l_2.s(stmt2, "cached_series_count");
                        int prevChannelCountIdx2 = s6.l_2.s(stmt2, "prev_channel_count");
                        int prevMovieCountIdx2 = s6.l_2.s(stmt2, "prev_movie_count");
                        int prevSeriesCountIdx2 = s6.l_2.s(stmt2, "prev_series_count");
                        int statsUpdatedAtIdx2 = s6.l_2.s(stmt2, "stats_updated_at");
                        // The three aggregate columns follow the playlists columns. A stream url
                        // containing both /movie/ and /series/ adds one to movie_count and one to
                        // series_count, and nothing to channel_count.
                        int channelCountIdx = s6.l_2.s(stmt2, "channel_count");
                        int movieCountIdx = s6.l_2.s(stmt2, "movie_count");
                        int seriesCountIdx = s6.l_2.s(stmt2, "series_count");
                        // A url with no playlist row produces no group at all, so the result is
                        // null rather than a playlist with zero counts.
                        if (!stmt2.step()) {
                            return null;
                        }
                        // SUM yields a 64-bit value, narrowed here to int for PlaylistWithStats.
                        int channelCount = (int) stmt2.getLong(channelCountIdx);
                        int movieCount = (int) stmt2.getLong(movieCountIdx);
                        int seriesCount = (int) stmt2.getLong(seriesCountIdx);
                        String title = stmt2.getText(titleIdx2);
                        String url = stmt2.getText(urlIdx2);
                        List pinnedGroups = Converters.toStringList(stmt2.getText(pinnedGroupsIdx2));
                        List hiddenGroups = Converters.toStringList(stmt2.getText(hiddenGroupsIdx2));
                        List adultCategories = Converters.toStringList(stmt2.getText(adultCategoriesIdx2));
                        PlaylistSource source = Converters.toPlaylistSource(stmt2.getText(sourceIdx2));
                        String userAgent = stmt2.isNull(userAgentIdx2) ? null : stmt2.getText(userAgentIdx2);
                        List epgUrls = Converters.toStringList(stmt2.getText(epgUrlsIdx2));
                        boolean autoRefreshProgrammes = ((int) stmt2.getLong(autoRefreshProgrammesIdx2)) != 0;
                        boolean isDeleted = ((int) stmt2.getLong(isDeletedIdx2)) != 0;
                        String autoRefreshInterval = stmt2.getText(autoRefreshIntervalIdx2);
                        long lastRefreshed = stmt2.getLong(lastRefreshedIdx2);
                        int cachedChannelCount = (int) stmt2.getLong(cachedChannelCountIdx2);
                        int cachedMovieCount = (int) stmt2.getLong(cachedMovieCountIdx2);
                        int cachedSeriesCount = (int) stmt2.getLong(cachedSeriesCountIdx2);
                        int prevChannelCount = (int) stmt2.getLong(prevChannelCountIdx2);
                        int prevMovieCount = (int) stmt2.getLong(prevMovieCountIdx2);
                        int prevSeriesCount = (int) stmt2.getLong(prevSeriesCountIdx2);
                        long statsUpdatedAt = stmt2.getLong(statsUpdatedAtIdx2);
                        Playlist playlist = new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, prevSeriesCount, statsUpdatedAt);
                        // The playlist is built as in kind 0 and paired with counts computed from
                        // streams at query time, which can differ from the cached_* columns stored
                        // on the row.
                        return new PlaylistWithStats(playlist, channelCount, movieCount, seriesCount);
                    } finally {
                        stmt2.close();
                    }
                case 2:
                    // Removes the playlist row outright; the affected row count is not read, so an
                    // unknown url also returns Unit.
                    String playlistUrl3 = this.value;
                    SQLiteConnection db3 = (SQLiteConnection) obj;
                    SQLiteStatement stmt3 = db3.prepare("DELETE FROM playlists WHERE url = ?");
                    try {
                        stmt3.bindText(1, playlistUrl3);
                        stmt3.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt3.close();
                    }
                case 3:
                    // The row stays in place with is_deleted set to 1, so kinds 0, 1 and 4 still
                    // find it and report isDeleted as true.
                    String playlistUrl4 = this.value;
                    SQLiteConnection db4 = (SQLiteConnection) obj;
                    SQLiteStatement stmt4 = db4.prepare("UPDATE playlists SET is_deleted = 1 WHERE url = ?");
                    try {
                        stmt4.bindText(1, playlistUrl4);
                        stmt4.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt4.close();
                    }
                case 4:
                    // Same mapping as kind 0 but without ORDER BY, so when several rows share the
                    // url, the one read is whichever SQLite returns first.
                    String playlistUrl5 = this.value;
                    SQLiteConnection db5 = (SQLiteConnection) obj;
                    SQLiteStatement stmt5 = db5.prepare("SELECT * FROM playlists WHERE url = ?");
                    try {
                        stmt5.bindText(1, playlistUrl5);
                        int titleIdx3 = s6.l_2.s(stmt5, "title");
                        int urlIdx3 = s6.l_2.s(stmt5, "url");
                        int pinnedGroupsIdx3 = s6.l_2.s(stmt5, "pinned_groups");
                        int hiddenGroupsIdx3 = s6.l_2.s(stmt5, "hidden_groups");
                        int adultCategoriesIdx3 = s6.l_2.s(stmt5, "adult_categories");
                        int sourceIdx3 = s6.l_2.s(stmt5, "source");
                        int userAgentIdx3 = s6.l_2.s(stmt5, "user_agent");
                        int epgUrlsIdx3 = s6.l_2.s(stmt5, "epg_urls");
                        int autoRefreshProgrammesIdx3 = s6.l_2.s(stmt5, "auto_refresh_programmes");
                        int isDeletedIdx3 = s6.l_2.s(stmt5, "is_deleted");
                        int autoRefreshIntervalIdx3 = s6.l_2.s(stmt5, "auto_refresh_interval");
                        int lastRefreshedIdx3 = s6.l_2.s(stmt5, "last_refreshed");
                        int cachedChannelCountIdx3 = s6.l_2.s(stmt5, "cached_channel_count");
                        int cachedMovieCountIdx3 = s6.l_2.s(stmt5, "cached_movie_count");
                        int cachedSeriesCountIdx3 = s6.l_2.s(stmt5, "cached_series_count");
                        int prevChannelCountIdx3 = s6.l_2.s(stmt5, "prev_channel_count");
                        int prevMovieCountIdx3 = s6.l_2.s(stmt5, "prev_movie_count");
                        int prevSeriesCountIdx3 = s6.l_2.s(stmt5, "prev_series_count");
                        int statsUpdatedAtIdx3 = s6.l_2.s(stmt5, "stats_updated_at");
                        if (!stmt5.step()) {
                            return null;
                        }
                        String title = stmt5.getText(titleIdx3);
                        String url = stmt5.getText(urlIdx3);
                        List pinnedGroups = Converters.toStringList(stmt5.getText(pinnedGroupsIdx3));
                        List hiddenGroups = Converters.toStringList(stmt5.getText(hiddenGroupsIdx3));
                        List adultCategories = Converters.toStringList(stmt5.getText(adultCategoriesIdx3));
                        PlaylistSource source = Converters.toPlaylistSource(stmt5.getText(sourceIdx3));
                        String userAgent = stmt5.isNull(userAgentIdx3) ? null : stmt5.getText(userAgentIdx3);
                        List epgUrls = Converters.toStringList(stmt5.getText(epgUrlsIdx3));
                        boolean autoRefreshProgrammes = ((int) stmt5.getLong(autoRefreshProgrammesIdx3)) != 0;
                        boolean isDeleted = ((int) stmt5.getLong(isDeletedIdx3)) != 0;
                        String autoRefreshInterval = stmt5.getText(autoRefreshIntervalIdx3);
                        long lastRefreshed = stmt5.getLong(lastRefreshedIdx3);
                        int cachedChannelCount = (int) stmt5.getLong(cachedChannelCountIdx3);
                        int cachedMovieCount = (int) stmt5.getLong(cachedMovieCountIdx3);
                        int cachedSeriesCount = (int) stmt5.getLong(cachedSeriesCountIdx3);
                        int prevChannelCount = (int) stmt5.getLong(prevChannelCountIdx3);
                        int prevMovieCount = (int) stmt5.getLong(prevMovieCountIdx3);
                        return new Playlist(title, url, pinnedGroups, hiddenGroups, adultCategories, source, userAgent, epgUrls, autoRefreshProgrammes, isDeleted, autoRefreshInterval, lastRefreshed, cachedChannelCount, cachedMovieCount, cachedSeriesCount, prevChannelCount, prevMovieCount, (int) stmt5.getLong(prevSeriesCountIdx3), stmt5.getLong(statsUpdatedAtIdx3));
                    } finally {
                        stmt5.close();
                    }
                case 5:
                    String epgUrl = this.value;
                    SQLiteConnection db6 = (SQLiteConnection) obj;
                    // end is quoted because END is an SQL keyword.
                    SQLiteStatement stmt6 = db6.prepare("SELECT MAX(\"end\") from programmes WHERE epg_url = ?");
                    try {
                        stmt6.bindText(1, epgUrl);
                        // MAX over no rows still returns one row holding NULL, so the isNull check
                        // is what turns an unknown epg_url into null instead of 0.
                        return stmt6.step() && !stmt6.isNull(0) ? Long.valueOf(stmt6.getLong(0)) : null;
                    } finally {
                        stmt6.close();
                    }
                case 6:
                    String epgUrl2 = this.value;
                    SQLiteConnection db7 = (SQLiteConnection) obj;
                    // LIMIT 1 stops at the first programme row, and the expression gives 1 when
                    // that row has an id.
                    SQLiteStatement stmt7 = db7.prepare("SELECT id IS NOT NULL FROM programmes WHERE epg_url = ? LIMIT 1");
                    try {
                        stmt7.bindText(1, epgUrl2);
                        // The result is true only when a row exists and its id is not NULL; no row
                        // at all gives false.
                        return stmt7.step() ? ((int) stmt7.getLong(0)) != 0 : false;
                    } finally {
                        stmt7.close();
                    }
                case 7:
                    String epgUrl3 = this.value;
                    SQLiteConnection db8 = (SQLiteConnection) obj;
                    SQLiteStatement stmt8 = db8.prepare("SELECT COUNT(*) FROM programmes WHERE epg_url = ?");
                    try {
                        stmt8.bindText(1, epgUrl3);
                        // COUNT(*) returns a row even with no matches, giving 0, and the count is
                        // narrowed to int.
                        return stmt8.step() ? (int) stmt8.getLong(0) : 0;
                    } finally {
                        stmt8.close();
                    }
                case 8:
                    // Deletes every programme with this epg_url and returns Unit whether or not
                    // any row matched.
                    String epgUrl4 = this.value;
                    SQLiteConnection db9 = (SQLiteConnection) obj;
                    SQLiteStatement stmt9 = db9.prepare("DELETE FROM programmes WHERE epg_url = ?");
                    try {
                        stmt9.bindText(1, epgUrl4);
                        stmt9.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt9.close();
                    }
                case 9:
                    // Runs the same statement as kind 8.
                    String epgUrl5 = this.value;
                    SQLiteConnection db10 = (SQLiteConnection) obj;
                    SQLiteStatement stmt10 = db10.prepare("DELETE FROM programmes WHERE epg_url = ?");
                    try {
                        stmt10.bindText(1, epgUrl5);
                        stmt10.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt10.close();
                    }
                case 10:
                    // Finds the tmdb_cache row whose channel_id equals the id of a stream carrying
                    // this relation_id; when several streams match, LIMIT 1 keeps only the first
                    // row returned.
                    String relationId = this.value;
                    SQLiteConnection db11 = (SQLiteConnection) obj;
                    String sql3 = "\n        SELECT tc.* FROM tmdb_cache tc\n        INNER JOIN streams s ON tc.channel_id = s.id\n        WHERE s.relation_id = ?\n        LIMIT 1\n    ";
                    SQLiteStatement stmt11 = db11.prepare(sql3);
                    try {
                        stmt11.bindText(1, relationId);
                        int idIdx = s6.l_2.s(stmt11, "id");
                        int channelIdIdx = s6.l_2.s(stmt11, "channel_id");
                        int tmdbIdIdx = s6.l_2.s(stmt11, "tmdb_id");
                        int contentTypeIdx = s6.l_2.s(stmt11, "content_type");
                        int responseJsonIdx = s6.l_2.s(stmt11, "response_json");
                        int posterUrlIdx = s6.l_2.s(stmt11, "poster_url");
                        int backdropUrlIdx = s6.l_2.s(stmt11, "backdrop_url");
                        int voteAverageIdx = s6.l_2.s(stmt11, "vote_average");
                        int yearIdx = s6.l_2.s(stmt11, "year");
                        int genresIdx = s6.l_2.s(stmt11, "genres");
                        int overviewIdx = s6.l_2.s(stmt11, "overview");
                        int lastUpdatedIdx = s6.l_2.s(stmt11, "last_updated");
                        int fetchPriorityIdx = s6.l_2.s(stmt11, "fetch_priority");
                        // No matching cache row gives null.
                        if (!stmt11.step()) {
                            return null;
                        }
                        long id = stmt11.getLong(idIdx);
                        // channel_id, tmdb_id and fetch_priority are narrowed to int, while id
                        // stays long.
                        int channelId = (int) stmt11.getLong(channelIdIdx);
                        int tmdbId = (int) stmt11.getLong(tmdbIdIdx);
                        String contentType = stmt11.getText(contentTypeIdx);
                        String responseJson = stmt11.getText(responseJsonIdx);
                        // poster_url, backdrop_url, year and overview are checked for NULL; year
                        // becomes a boxed Integer so that null can be kept.
                        String posterUrl = stmt11.isNull(posterUrlIdx) ? null : stmt11.getText(posterUrlIdx);
                        String backdropUrl = stmt11.isNull(backdropUrlIdx) ? null : stmt11.getText(backdropUrlIdx);
                        // vote_average is read as a double and narrowed to float.
                        float voteAverage = (float) stmt11.getDouble(voteAverageIdx);
                        Integer year = stmt11.isNull(yearIdx) ? null : Integer.valueOf((int) stmt11.getLong(yearIdx));
                        String genres = stmt11.getText(genresIdx);
                        String overview = stmt11.isNull(overviewIdx) ? null : stmt11.getText(overviewIdx);
                        long lastUpdated = stmt11.getLong(lastUpdatedIdx);
                        int fetchPriority = (int) stmt11.getLong(fetchPriorityIdx);
                        return new TmdbCache(id, channelId, tmdbId, contentType, responseJson, posterUrl, backdropUrl, voteAverage, year, genres, overview, lastUpdated, fetchPriority);
                    } finally {
                        stmt11.close();
                    }
                case 11:
                    // Builds a key from the string and the entry's c field: a value of news gives
                    // cat_news_ followed by c.
                    String name = this.value;
                    kd.m_2 entry = (kd.m_2) obj;
                    return "cat_" + name + "_" + entry.c;
                case 12:
                    String prefix = this.value;
                    String text = (String) obj;
                    // When le.p_2.J0(text) holds, the result is the prefix if text is shorter than
                    // it, and text otherwise; otherwise the prefix goes in front. With prefix ab
                    // and text x, this gives ab in the first case and abx in the second.
                    return le.p_2.J0(text) ? text.length() < prefix.length() ? prefix : text : prefix.concat(text);
                case 13:
                    String target = this.value;
                    g5.g0_2 builder = (g5.g0_2) obj;
                    // A null target skips the four setup steps, but the builder's b flag is still
                    // set to true either way.
                    if (target != null) {
                        builder.b(target);
                        builder.a(-1);
                        builder.e = true;
                        builder.f = false;
                    }
                    builder.b = true;
                    return Unit.INSTANCE;
                case 14:
                    String label = this.value;
                    // Passes the label to o2.s_2.d and then the constant 5 to o2.s_2.e on the same
                    // receiver, returning Unit.
                    o2.u_2 receiver = (o2.u_2) obj;
                    o2.s_2.d(receiver, label);
                    o2.s_2.e(receiver, 5);
                    return Unit.INSTANCE;
                case 15:
                    String toggledUrl = this.value;
                    List playlistUrls = (List) obj;
                    // Chooses by membership: if the list already holds the url, the result comes
                    // from ld.m_2.K0, otherwise from ld.m_2.O0, and both calls receive the url and
                    // the list.
                    return playlistUrls.contains(toggledUrl) ? ld.m_2.K0(toggledUrl, playlistUrls) : ld.m_2.O0(playlistUrls, toggledUrl);
                default:
                    // Any kind outside 0 to 15 lands here and does exactly what kind 14 does.
                    String label2 = this.value;
                    o2.u_2 receiver2 = (o2.u_2) obj;
                    o2.s_2.d(receiver2, label2);
                    o2.s_2.e(receiver2, 5);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Whatever was thrown, SQL errors from prepare or step included, reaches the caller as
            // the same throwable, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
