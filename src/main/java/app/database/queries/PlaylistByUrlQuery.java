/*
 * Looks up one playlist by its url and pairs it with its channels. The code runs a SELECT on
 * playlists for that url, ordered by title, and gathers each distinct url into a map of empty
 * lists. It then resets the statement and passes the map to groupLoader.loadChannels. Finally it
 * maps only the first row into a Playlist and returns it with the list stored under its url, or
 * null when no row matches. The statement is closed on every exit.
 */
package app.database.queries;

import app.content.PlaylistWithChannels;
import com.m3u.data.database.model.Playlist;
import converters.Converters;
import ld.y_2;
import q.e_2;
import z5.a_2;
import z5.c_2;
import zd.l_2;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistByUrlQuery implements l_2 {
    public final int variant;
    /**
     * Bound as the only query parameter, so every row read below carries this same url.
     */
    public final String url;
    public final PlaylistDaoWrapper groupLoader;

    public PlaylistByUrlQuery(String url, PlaylistDaoWrapper groupLoader, int variant) {
        this.variant = variant;
        this.url = url;
        this.groupLoader = groupLoader;
    }

    @Override
    public final Object invoke(Object o) {
        a_2 db = (a_2) o;
        c_2 statement = db.s0("SELECT * FROM playlists WHERE url = ? ORDER BY title");
        Playlist entity = null;
        try {
            statement.u(1, url);
            // Indices are fetched by name for all nineteen playlists columns before any row is
            // read, and each is used once when the Playlist is built.
            int colTitle = s6.l_2.s(statement, "title");
            int colPlaylistUrl = s6.l_2.s(statement, "url");
            int colPinnedGroups = s6.l_2.s(statement, "pinned_groups");
            int colHiddenGroups = s6.l_2.s(statement, "hidden_groups");
            int colAdultCategories = s6.l_2.s(statement, "adult_categories");
            int colSource = s6.l_2.s(statement, "source");
            int colUserAgent = s6.l_2.s(statement, "user_agent");
            int colEpgUrls = s6.l_2.s(statement, "epg_urls");
            int colAutoRefreshProgrammes = s6.l_2.s(statement, "auto_refresh_programmes");
            int colIsDeleted = s6.l_2.s(statement, "is_deleted");
            int colAutoRefreshInterval = s6.l_2.s(statement, "auto_refresh_interval");
            int colLastRefreshed = s6.l_2.s(statement, "last_refreshed");
            int colCachedChannelCount = s6.l_2.s(statement, "cached_channel_count");
            int colCachedMovieCount = s6.l_2.s(statement, "cached_movie_count");
            int colCachedSeriesCount = s6.l_2.s(statement, "cached_series_count");
            int colPrevChannelCount = s6.l_2.s(statement, "prev_channel_count");
            int colPrevMovieCount = s6.l_2.s(statement, "prev_movie_count");
            int colPrevSeriesCount = s6.l_2.s(statement, "prev_series_count");
            int colStatsUpdatedAt = s6.l_2.s(statement, "stats_updated_at");

            // Collect the playlist urls first, then load their channels in one pass
            e_2 map = new e_2(0);
            // Because the query filters on url = ?, every row has the same key, so the containsKey
            // check leaves at most one entry; two rows with url X still give {X: []}.
            while (statement.p0()) {
                String key = statement.g0(colPlaylistUrl);
                if (!map.containsKey(key)) {
                    map.put(key, new ArrayList<>());
                }
            }
            // The loop above has already walked every row, so the statement is reset here to let
            // the single-row read below start from the first result again.
            statement.reset();
            // The channel list is later read back from this same map, so the returned channels
            // depend on this call filling the lists in place.
            groupLoader.loadChannels(db, map);

            // Only the first row, the one with the lowest title, becomes the Playlist; any further
            // rows are ignored.
            if (statement.p0()) {
                String pTitle = statement.g0(colTitle);
                String pUrl = statement.g0(colPlaylistUrl);
                List pPinned = Converters.toStringList(statement.g0(colPinnedGroups));
                List pHidden = Converters.toStringList(statement.g0(colHiddenGroups));
                List pAdult = Converters.toStringList(statement.g0(colAdultCategories));
                var pSource = Converters.toPlaylistSource(statement.g0(colSource));
                // Only user_agent is null-checked and may stay null; the other text columns are
                // read and converted directly.
                String pUserAgent = statement.isNull(colUserAgent) ? null : statement.g0(colUserAgent);
                List pEpgUrls = Converters.toStringList(statement.g0(colEpgUrls));
                // Stored integer flags become booleans: 1 gives true and 0 gives false.
                boolean pAutoRefreshP = (int) statement.getLong(colAutoRefreshProgrammes) != 0;
                boolean pIsDeleted = (int) statement.getLong(colIsDeleted) != 0;
                String pInterval = statement.g0(colAutoRefreshInterval);
                long pLastRefreshed = statement.getLong(colLastRefreshed);
                // The counts are stored as long and narrowed to int by a plain cast, so a value
                // outside int range would wrap.
                int pCahcedChannels = (int) statement.getLong(colCachedChannelCount);
                int pCachedMovies = (int) statement.getLong(colCachedMovieCount);
                int pCachedSeries = (int) statement.getLong(colCachedSeriesCount);
                int pPrevChannels = (int) statement.getLong(colPrevChannelCount);
                int pPrevMovies = (int) statement.getLong(colPrevMovieCount);
                int pPrevSeries = (int) statement.getLong(colPrevSeriesCount);
                long pStatsUpdated = statement.getLong(colStatsUpdatedAt);

                entity = new Playlist(pTitle, pUrl, pPinned, pHidden, pAdult, pSource, pUserAgent, pEpgUrls, pAutoRefreshP, pIsDeleted, pInterval, pLastRefreshed, pCahcedChannels, pCachedMovies, pCachedSeries, pPrevChannels, pPrevMovies, pPrevSeries, pStatsUpdated);
                // The url read again from this row is the key the loop put into map, so the lookup
                // finds the list loadChannels received.
                List channels = (List) y_2.d0(statement.g0(colPlaylistUrl), map);
                return new PlaylistWithChannels(entity, channels);
            }
            // With no matching row, loadChannels has already run on an empty map and the result is
            // null.
            return null;
        } finally {
            statement.close();
        }
    }
}
