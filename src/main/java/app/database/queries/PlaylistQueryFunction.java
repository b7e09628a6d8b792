/*
 * Loads every playlist with is_deleted = 0, ordered by title, and pairs each with the list stored
 * under its url in a map that the loader fills. invoke receives the open SqlDatabase as its single
 * argument and walks one statement twice. The first pass maps each distinct url to an empty list,
 * loader.fillRelations then populates that map, and the second pass decodes every row into a
 * Playlist and attaches its url's list. The statement is closed in a finally block, and any
 * Throwable leaves unwrapped through rethrow$.
 */
package app.database.queries;

import androidx.collection.ArrayMap;
import app.content.PlaylistSource2;
import app.content.PlaylistWithChannels;
import app.database.converters.Converters;
import app.database.sqlite.SqlDatabase;
import app.database.sqlite.SqlStatement;
import app.database.util.CursorUtil;
import app.util.MapUtils;
import com.m3u.data.database.model.Playlist;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PlaylistQueryFunction implements Function1 {
    // Both variants run the same query.
    public final int kind;
    /**
     * Supplies fillRelations, which must see the map after the key pass and before the build pass.
     */
    public final PlaylistDaoWrapper loader;

    public PlaylistQueryFunction(PlaylistDaoWrapper loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            PlaylistDaoWrapper this$0 = this.loader;
            SqlDatabase _connection = (SqlDatabase) p1;
            SqlStatement _stmt = _connection.prepareStatement("SELECT * FROM playlists WHERE is_deleted = 0 ORDER BY title");
            ArrayList _result;
            try {
                // Column positions are looked up by name once and reused for every row in both
                // passes.
                int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title");
                int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "url");
                int _columnIndexOfPinnedGroups = CursorUtil.getColumnIndexOrThrow(_stmt, "pinned_groups");
                int _columnIndexOfHiddenGroups = CursorUtil.getColumnIndexOrThrow(_stmt, "hidden_groups");
                int _columnIndexOfAdultCategories = CursorUtil.getColumnIndexOrThrow(_stmt, "adult_categories");
                int _columnIndexOfSource = CursorUtil.getColumnIndexOrThrow(_stmt, "source");
                int _columnIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_stmt, "user_agent");
                int _columnIndexOfEpgUrls = CursorUtil.getColumnIndexOrThrow(_stmt, "epg_urls");
                int _columnIndexOfAutoRefreshProgrammes = CursorUtil.getColumnIndexOrThrow(_stmt, "auto_refresh_programmes");
                int _columnIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
                int _columnIndexOfAutoRefreshInterval = CursorUtil.getColumnIndexOrThrow(_stmt, "auto_refresh_interval");
                int _columnIndexOfLastRefreshed = CursorUtil.getColumnIndexOrThrow(_stmt, "last_refreshed");
                int _columnIndexOfCachedChannelCount = CursorUtil.getColumnIndexOrThrow(_stmt, "cached_channel_count");
                int _columnIndexOfCachedMovieCount = CursorUtil.getColumnIndexOrThrow(_stmt, "cached_movie_count");
                int _columnIndexOfCachedSeriesCount = CursorUtil.getColumnIndexOrThrow(_stmt, "cached_series_count");
                int _columnIndexOfPreviousLiveCount = CursorUtil.getColumnIndexOrThrow(_stmt, "prev_channel_count");
                int _columnIndexOfPreviousMovieCount = CursorUtil.getColumnIndexOrThrow(_stmt, "prev_movie_count");
                int _columnIndexOfPreviousSeriesCount = CursorUtil.getColumnIndexOrThrow(_stmt, "prev_series_count");
                int _columnIndexOfStatsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_stmt, "stats_updated_at");
                ArrayMap _tmpMap = new ArrayMap(0);
                // First pass: collect the playlist urls whose channels are loaded
                while (_stmt.step()) {
                    String channelsTmp = _stmt.getText(_columnIndexOfUrl);
                    // A repeated url keeps its first list. Two rows sharing url "a" produce one
                    // key, and later two results that hold the same list object.
                    if (!_tmpMap.containsKey(channelsTmp)) {
                        _tmpMap.put(channelsTmp, new ArrayList());
                    }
                }

                // Rewinds the statement so the second loop starts again at the first row; without
                // it the second loop would find no rows and the result would be empty.
                _stmt.reset();
                // Must run between the two loops, because the second loop only reads lists out of
                // _tmpMap and never adds to it.
                this$0.fillRelations(_connection, _tmpMap);
                _result = new ArrayList();
                while (_stmt.step()) {
                    String _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    String _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    List _tmpPinnedGroups = Converters.toStringList(_stmt.getText(_columnIndexOfPinnedGroups));
                    List _tmpHiddenGroups = Converters.toStringList(_stmt.getText(_columnIndexOfHiddenGroups));
                    List _tmpAdultCategories = Converters.toStringList(_stmt.getText(_columnIndexOfAdultCategories));
                    PlaylistSource2 _tmpSource = Converters.toPlaylistSource(_stmt.getText(_columnIndexOfSource));
                    // Only user_agent is checked for null; the other text columns are read
                    // directly.
                    String _tmpUserAgent = _stmt.isNull(_columnIndexOfUserAgent) ? null : _stmt.getText(_columnIndexOfUserAgent);
                    List _tmpEpgUrls = Converters.toStringList(_stmt.getText(_columnIndexOfEpgUrls));
                    // A column becomes true when it is nonzero, so 1 and 2 both give true. Because
                    // the query filters on is_deleted = 0, _tmpIsDeleted is false for every
                    // returned row.
                    boolean _tmpAutoRefreshProgrammes = ((int) _stmt.getLong(_columnIndexOfAutoRefreshProgrammes)) != 0;
                    boolean _tmpIsDeleted = ((int) _stmt.getLong(_columnIndexOfIsDeleted)) != 0;
                    String _tmpAutoRefreshInterval = _stmt.getText(_columnIndexOfAutoRefreshInterval);
                    long _tmpLastRefreshed = _stmt.getLong(_columnIndexOfLastRefreshed);
                    // Counts are read as 64-bit values and cast to int, which keeps only the low
                    // 32 bits.
                    int _tmpCachedChannelCount = (int) _stmt.getLong(_columnIndexOfCachedChannelCount);
                    int _tmpCachedMovieCount = (int) _stmt.getLong(_columnIndexOfCachedMovieCount);
                    int _tmpCachedSeriesCount = (int) _stmt.getLong(_columnIndexOfCachedSeriesCount);
                    int _tmpPreviousLiveCount = (int) _stmt.getLong(_columnIndexOfPreviousLiveCount);
                    int _tmpPreviousMovieCount = (int) _stmt.getLong(_columnIndexOfPreviousMovieCount);
                    int _tmpPreviousSeriesCount = (int) _stmt.getLong(_columnIndexOfPreviousSeriesCount);
                    long _tmpStatsUpdatedAt = _stmt.getLong(_columnIndexOfStatsUpdatedAt);
                    Playlist _item_1 = new Playlist(_tmpTitle, _tmpUrl, _tmpPinnedGroups, _tmpHiddenGroups, _tmpAdultCategories, _tmpSource, _tmpUserAgent, _tmpEpgUrls, _tmpAutoRefreshProgrammes, _tmpIsDeleted,
                            _tmpAutoRefreshInterval, _tmpLastRefreshed, _tmpCachedChannelCount, _tmpCachedMovieCount, _tmpCachedSeriesCount, _tmpPreviousLiveCount, _tmpPreviousMovieCount, _tmpPreviousSeriesCount, _tmpStatsUpdatedAt);
                    // Every url was added as a key in the first pass, so each row finds the list
                    // that fillRelations left under it.
                    Object var33 = MapUtils.getOrEmpty(_stmt.getText(_columnIndexOfUrl), _tmpMap);
                    List _tmpChannels = (List) var33;
                    _result.add(new PlaylistWithChannels(_item_1, _tmpChannels));
                }
            } finally {
                _stmt.close();
            }

            return _result;
        } catch (Throwable undeclared$) {
            // Passing the Throwable through rethrow$ lets checked exceptions leave invoke, which
            // declares none, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
