/*
 * Gives suspending, observable and paged access to Channel rows in the streams table of a
 * RoomDatabase. Most methods put their arguments into a small callable, sometimes together with
 * this DAO, and pass it with the database and the caller's continuation to
 * CursorUtil.performSuspending. The observe methods pass a callable and the streams table name to
 * Notifier.createFlow, and the paging methods wrap a RoomRawQuery in a ChannelPagingSource. When a
 * list or array argument decides how many values an IN clause holds, the SQL text is built on each
 * call. The constructor sets the database handle and two adapters, and every call shares them;
 * readChannel turns the current statement row into a Channel.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import app.background.LambdaAdapter;
import app.coroutine.Continuation;
import app.dbutil.CursorUtil;
import app.flow.Flow;
import app.flow4.CoroutineSingletons;
import app.lang.Unit;
import app.log.Logger;
import app.notify.Notifier;
import app.paging.PagingSource;
import app.query.TwoStringQuery;
import app.sql.PlaceholderUtil;
import app.sqlite.SqlStatement;
import app.suspend.ComposeReuseHelper;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.model.Channel;

import java.util.List;

/**
 * The class keeps only final fields, all set in the constructor. The data for each call lives in
 * the callable that the method creates, so no method changes shared state in this object.
 */
@SuppressWarnings("unchecked")
public final class ChannelDaoImpl implements ChannelDao {
    /**
     * Keeps the generated database as a plain RoomDatabase and builds both adapters before any
     * method can hand this DAO to a callable.
     */
    public ChannelDaoImpl(M3UDatabase_Impl __db) {
        this.db = __db;
        this.insertAdapter = new UpsertAdapter(0);
        this.deleteAdapter = new ChannelPlaylistDeleteAdapter(0);
    }

    /**
     * Every performSuspending, createFlow and ChannelPagingSource call in this class runs against
     * this database.
     */
    public final RoomDatabase db;
    /**
     * Built with the argument 0 in the constructor. No method in this class reads it. It is public
     * and final, so code that holds this DAO, such as the callables given this, can reach it.
     */
    public final UpsertAdapter insertAdapter;
    /**
     * Built with the argument 0 like insertAdapter, and also never read inside this class. Its
     * public final declaration makes it reachable through any DAO reference passed to a callable.
     */
    public final ChannelPlaylistDeleteAdapter deleteAdapter;

    /**
     * Returns performSuspending's result as is. It skips the COROUTINE_SUSPENDED check and the
     * mapping to Unit that the other writes use, so a finished result reaches the caller
     * unchanged. The flag pair false, true is the one passed by every method from here through
     * clearFutureYears; the lookups further down pass true, false.
     */
    @Override
    public Object insertOrReplace(Channel channel, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new ChannelAction(this, channel, 0), false, true);
    }

    /**
     * When performSuspending returns the COROUTINE_SUSPENDED marker, the call has suspended, and
     * the marker has to go back up the stack so the caller's continuation resumes later. Any other
     * value means the work finished, and it is replaced by Unit.INSTANCE, which drops the value.
     * The delete and update methods below repeat this pattern.
     */
    @Override
    public Object insertOrReplaceAll(Channel[] channel, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new LambdaAdapter(this, channel, 15), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same ChannelAction class as insertOrReplace with the trailing argument 1 instead of
     * 0. Unlike insertOrReplace, it turns a finished result into Unit.
     */
    @Override
    public Object delete(Channel channel, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new ChannelAction(this, channel, 1), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The callable gets only the URL and the selector 3, not this DAO. This delete therefore has
     * no reference to the adapters held here.
     */
    @Override
    public Object deleteByUrl(String variantQuery, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(variantQuery, 3), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same path as deleteByUrl. Only the selector on the shared callable class changes, 14 instead
     * of 3.
     */
    @Override
    public Object deleteByPlaylistUrl(String variantQuery, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(variantQuery, 14), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same path as deleteByPlaylistUrl with selector 22. The row filter that makes it differ lives
     * in that callable, not in this method.
     */
    @Override
    public Object deleteByPlaylistUrlIgnoreFavOrHidden(String variantQuery, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(variantQuery, 22), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The callable takes seen before id, the reverse of this method's parameter order. A finished
     * update returns Unit rather than an affected-row count.
     */
    @Override
    public Object updateSeen(int id, long seen, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new SeenUpdateQuery(seen, id, 0), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * favouriteOrUnfavourite and hide both use FavouriteUpdateQuery with the boolean first and the
     * id second. They differ only in the last argument: 0 here and 1 in hide.
     */
    @Override
    public Object favouriteOrUnfavourite(int id, boolean favourite, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new FavouriteUpdateQuery(favourite, id, 0), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Shares FavouriteUpdateQuery with favouriteOrUnfavourite. The last argument 1 is all that
     * separates the two calls.
     */
    @Override
    public Object hide(int id, boolean hidden, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new FavouriteUpdateQuery(hidden, id, 1), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * DatabaseQueryTask gets id before year, the reverse of the parameter order, with selector 6
     * and no DAO reference.
     */
    @Override
    public Object backfillYear(int year, int id, Continuation continuation) {
        Object result = CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(id, year, 6), false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the write flag pair false, true, but like insertOrReplace it returns
     * performSuspending's result unchanged instead of mapping it to Unit.
     */
    @Override
    public Object clearFutureYears(int currentYear, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(currentYear, 9), false, true);
    }

    /**
     * First of the lookups using the flag pair true, false. The result, or the suspension marker,
     * goes straight back to the caller.
     */
    @Override
    public Object get(int id, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(id, 3), true, false);
    }

    /**
     * Calling sql.getClass() throws NullPointerException on a null argument before any query
     * object exists. The statement keeps rows whose title_norm starts with the lower-cased
     * argument: for "Sky" the pattern is 'sky%', which matches 'sky news' but not 'my sky'.
     */
    @Override
    public PagingSource query(String sql) {
        sql.getClass();
        RoomRawQuery statement = new RoomRawQuery("\n            SELECT * FROM streams\n            WHERE title_norm LIKE LOWER(?)||'%'\n        ", new io.ktor.server.engine.internal.a_2(sql, 5));
        // The table list names streams, the only table the SQL reads. The last argument is this
        // source's number: the twelve paging methods in this class each pass a different one, from
        // 0 to 11, with 11 used here.
        return new ChannelPagingSource(statement, this, this.db, new String[]{"streams"}, 11);
    }

    @Override
    public Object getCountByPlaylistUrl(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 24), true, false);
    }

    /**
     * Builds 'SELECT * FROM streams WHERE id IN (', then placeholders for list.size() values, then
     * ')'. The text is rebuilt on each call because the count changes. SQLite accepts an empty 'IN
     * ()' and matches no rows. A list longer than SQLite's host-parameter limit would stop the
     * statement from preparing.
     */
    @Override
    public Object getByIds(List<Integer> list, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT * FROM streams WHERE id IN (");
        int size = list.size();
        PlaceholderUtil.appendPlaceholders(size, builder);
        // The finished SQL and the same list go to DatabaseQuery2 with selector 4, so the values
        // can be bound to the placeholders just appended.
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery2(builder.append(")").toString(), 4, list), true, false);
    }

    /**
     * Keeps rows with hidden = 0 whose playlist_url is not among the given values. ORDER BY
     * RANDOM() LIMIT 1 then returns at most one such row, and none if every row is excluded. An
     * empty array produces NOT IN (), which excludes nothing.
     */
    @Override
    public Object randomIgnoreSeriesAndHidden(String[] sql, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND playlist_url NOT IN (");
        PlaceholderUtil.appendPlaceholders(sql.length, builder);
        // The newlines and spaces only lay out the SQL text. The ')' must come before ORDER BY to
        // close the NOT IN list.
        String query = builder.append(")").append("\n").append("        ORDER BY RANDOM()").append("\n")
                .append("        LIMIT 1").append("\n").append("    ").toString();
        return CursorUtil.performSuspending(this.db, continuation, new ChannelQuery(query, sql, 3), true, false);
    }

    /**
     * Same construction as randomIgnoreSeriesAndHidden, but it filters on favourite = 1 instead of
     * hidden = 0, so a hidden favourite can still be picked.
     */
    @Override
    public Object randomIgnoreSeriesInFavorite(String[] sql, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("\n        SELECT * FROM streams\n        WHERE favourite = 1\n        AND playlist_url NOT IN (");
        PlaceholderUtil.appendPlaceholders(sql.length, builder);
        String query = builder.append(")").append("\n").append("        ORDER BY RANDOM()").append("\n")
                .append("        LIMIT 1").append("\n").append("    ").toString();
        return CursorUtil.performSuspending(this.db, continuation, new ChannelQuery(query, sql, 2), true, false);
    }

    /**
     * Both strings go to TwoStringQuery with selector 7. The lookup runs once and is not observed.
     */
    @Override
    public Object getByPlaylistUrlAndUrl(String sql, String str2, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new TwoStringQuery(str2, sql, 7), true, false);
    }

    /**
     * The plain, substring, prefix, FTS4 and FTS5 search methods all build a DatabaseQuery from
     * the term and limit, with selectors 7, 2, 6, 3 and 1. Only the FTS4 and FTS5 forms also pass
     * this DAO.
     */
    @Override
    public Object searchChannels(String variantQuery, int limit, Continuation continuation) {
        DatabaseQuery query = new DatabaseQuery(variantQuery, limit, 7);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object searchChannelsSubstringFallback(String sql, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery(sql, limit, 2), true, false);
    }

    /**
     * One of the two search variants that hand this DAO to DatabaseQuery, through the
     * four-argument constructor.
     */
    @Override
    public Object searchChannelsFTS4(String sql, int limit, Continuation continuation) {
        DatabaseQuery query = new DatabaseQuery(sql, limit, this, 3);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object searchChannelsPrefixFallback(String sql, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery(sql, limit, 6), true, false);
    }

    /**
     * Like searchChannelsFTS4, it passes this DAO, with selector 1.
     */
    @Override
    public Object searchChannelsFTS5(String sql, int limit, Continuation continuation) {
        DatabaseQuery query = new DatabaseQuery(sql, limit, this, 1);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * Takes only a limit. The playlist-scoped form is getLatestSeriesDeduped, which uses
     * DatabaseQuery.
     */
    @Override
    public Object getLatestSeriesDedupedGlobal(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 10), true, false);
    }

    /**
     * The read counterpart of clearFutureYears: both take the current year and use the same
     * callable class, with selectors 4 and 9.
     */
    @Override
    public Object getChannelsWithFutureYear(int currentYear, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(currentYear, 4), true, false);
    }

    /**
     * ChannelQueryCallable takes the two strings, the limit and selector 2.
     * countChannelsByCategory uses TwoStringQuery for the matching count.
     */
    @Override
    public Object getChannelsByCategory(String variantQuery, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(variantQuery, str2, limit, 2);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countChannelsByCategory(String variantQuery, String str2, Continuation continuation) {
        TwoStringQuery query = new TwoStringQuery(variantQuery, str2, 5);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * The by-playlist search family uses ChannelQueryCallable with selectors 0, 6, 4, 5 and 3. As
     * with the global search, only the FTS4 and FTS5 forms pass this DAO.
     */
    @Override
    public Object searchChannelsByPlaylist(String playlistUrl, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(str2, playlistUrl, limit, 0);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object searchChannelsByPlaylistSubstringFallback(String playlistUrl, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(playlistUrl, str2, limit, 6);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * The five-argument constructor adds this DAO for the FTS4 variant.
     */
    @Override
    public Object searchChannelsByPlaylistFTS4(String playlistUrl, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(playlistUrl, str2, limit, this, 4);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object searchChannelsByPlaylistPrefixFallback(String playlistUrl, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(playlistUrl, str2, limit, 5);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * The FTS5 variant, also passing this DAO, with selector 3.
     */
    @Override
    public Object searchChannelsByPlaylistFTS5(String playlistUrl, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(playlistUrl, str2, limit, this, 3);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * The category searches (plain, FTS5, substring, prefix, FTS4) take only the term. They pass
     * it to the same callable class with selectors 4, 10, 18, 16 and 17.
     */
    @Override
    public Object searchCategories(String variantQuery, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(variantQuery, 4), true, false);
    }

    @Override
    public Object searchCategoriesFTS5(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 10), true, false);
    }

    /**
     * Both getUrlsByPlaylistUrl and getRelationIdsByPlaylistUrl take only the playlist URL, with
     * selectors 7 and 15.
     */
    @Override
    public Object getUrlsByPlaylistUrl(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 7), true, false);
    }

    @Override
    public Object getRelationIdsByPlaylistUrl(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 15), true, false);
    }

    /**
     * TwoStringQuery selector 3, with the arguments in parameter order.
     */
    @Override
    public Object getByPlaylistUrlAndRelationId(String sql, String str2, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new TwoStringQuery(sql, str2, 3), true, false);
    }

    /**
     * getFavoriteChannels and getFavoriteLiveChannels differ only in the selector, 11 and 8, on
     * the same int-argument callable.
     */
    @Override
    public Object getFavoriteChannels(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 11), true, false);
    }

    @Override
    public Object getFavoriteLiveChannels(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 8), true, false);
    }

    /**
     * DatabaseQuery without the DAO, selector 5.
     */
    @Override
    public Object getLatestSeriesDeduped(String playlistUrl, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery(playlistUrl, limit, 5), true, false);
    }

    /**
     * Passes this DAO to DatabaseQuery, as getChannelsForAllCategories does with selector 4; this
     * call uses 0.
     */
    @Override
    public Object getLiveChannelsForAllCategories(String playlistUrl, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery(playlistUrl, limit, this, 0), true, false);
    }

    /**
     * Among the DatabaseQueryTask uses, every series method passes this DAO as a fourth argument,
     * while the movie methods and backfillYear do not.
     */
    @Override
    public Object getSeriesAlphabetical(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 8, this), true, false);
    }

    /**
     * Same IN-list build as getByIds, over playlist_url. COUNT(*) always yields one row, so an
     * empty list or no match gives 0 rather than no result.
     */
    @Override
    public Object countTotalChannelsByPlaylists(List<String> playlistUrls, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        int size = playlistUrls.size();
        PlaceholderUtil.appendPlaceholders(size, builder);
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery2(builder.append(")").toString(), 3, playlistUrls), true, false);
    }

    /**
     * Counts content_type 'LIVE' and 'UNKNOWN' together, so untyped rows count as live here.
     * pagingAllLiveChannels filters on 'LIVE' alone.
     */
    @Override
    public Object countLiveChannelsByPlaylists(List<String> playlistUrls, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        int size = playlistUrls.size();
        PlaceholderUtil.appendPlaceholders(size, builder);
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery2(builder.append(") AND content_type IN ('LIVE', 'UNKNOWN')").toString(), 1, playlistUrls), true, false);
    }

    /**
     * Appends content_type = 'MOVIE' after the closing parenthesis, so the type test applies on
     * top of the playlist filter.
     */
    @Override
    public Object countMovieChannelsByPlaylists(List<String> playlistUrls, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        int size = playlistUrls.size();
        PlaceholderUtil.appendPlaceholders(size, builder);
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery2(builder.append(") AND content_type = 'MOVIE'").toString(), 0, playlistUrls), true, false);
    }

    /**
     * The series counterpart, with DatabaseQuery2 selector 2. The four count methods use selectors
     * 3, 1, 0 and 2.
     */
    @Override
    public Object countSeriesChannelsByPlaylists(List<String> playlistUrls, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT COUNT(*) FROM streams WHERE playlist_url IN (");
        int size = playlistUrls.size();
        PlaceholderUtil.appendPlaceholders(size, builder);
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery2(builder.append(") AND content_type = 'SERIES'").toString(), 2, playlistUrls), true, false);
    }

    /**
     * Substring and prefix fallbacks for categories, selectors 18 and 16, with the same
     * single-string call shape as searchCategories.
     */
    @Override
    public Object searchCategoriesSubstringFallback(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 18), true, false);
    }

    @Override
    public Object searchCategoriesPrefixFallback(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 16), true, false);
    }

    /**
     * TwoStringQuery with selector 2. It runs once and returns the lookup result directly.
     */
    @Override
    public Object getByPlaylistUrlAndTitle(String sql, String str2, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new TwoStringQuery(str2, sql, 2), true, false);
    }

    @Override
    public Object searchCategoriesFTS4(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 17), true, false);
    }

    /**
     * getByPlaylistUrl, getByRelationId and getEpisodesBySeriesKey each hand a single string to
     * the same callable class, with selectors 21, 13 and 12.
     */
    @Override
    public Object getByPlaylistUrl(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 21), true, false);
    }

    @Override
    public Object getByRelationId(String relationId, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(relationId, 13), true, false);
    }

    @Override
    public Object getEpisodesBySeriesKey(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 12), true, false);
    }

    /**
     * Returns url for rows in the listed playlists that have no relation_id and are favourite or
     * hidden. The parentheses around the OR are required. AND binds tighter than OR, so without
     * them every hidden row from any playlist would match.
     */
    @Override
    public Object getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(String[] sql, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT url FROM streams WHERE relation_id IS NULL AND playlist_url IN (");
        PlaceholderUtil.appendPlaceholders(sql.length, builder);
        return CursorUtil.performSuspending(this.db, continuation, new ChannelQuery(builder.append(") AND (favourite = 1 OR hidden = 1)").toString(), sql, 1), true, false);
    }

    /**
     * The counterpart to the previous method. It selects relation_id where relation_id is not
     * null, so the two methods split the favourite-or-hidden rows by whether relation_id is set.
     */
    @Override
    public Object getFavOrHiddenRelationIdsByPlaylistUrl(String[] sql, Continuation continuation) {
        StringBuilder builder = ComposeReuseHelper.builderOf("SELECT relation_id FROM streams WHERE relation_id IS NOT NULL AND playlist_url IN (");
        PlaceholderUtil.appendPlaceholders(sql.length, builder);
        return CursorUtil.performSuspending(this.db, continuation, new ChannelQuery(builder.append(") AND (favourite = 1 OR hidden = 1)").toString(), sql, 0), true, false);
    }

    @Override
    public Object getLatestMovieChannels(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 2), true, false);
    }

    @Override
    public Object getLatestAddedChannels(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 1), true, false);
    }

    @Override
    public Object getChannelsForAllCategories(String playlistUrl, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQuery(playlistUrl, limit, this, 4), true, false);
    }

    /**
     * ROW_NUMBER numbers the rows within each group by ascending id, and the outer WHERE keeps
     * row_num <= limit. With limit 2, a group holding ids 5, 7 and 9 yields 5 and 7. The explicit
     * column list leaves row_num out of the result, so only the streams columns that readChannel
     * looks up by name come back.
     */
    @Override
    public Object getChannelsForCategories(String playlistUrl, List<String> groups, int limit, Continuation continuation) {
        StringBuilder sb = ComposeReuseHelper.builderOf
                ("\n            SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n                   id, favourite, hidden, seen, relation_id, content_type, series_key,\n                   title_norm, xtream_rating, xtream_year, xtream_backdrop\n            FROM (\n                SELECT *, ROW_NUMBER() OVER (PARTITION BY `group` ORDER BY id ASC) AS row_num\n                FROM streams\n                WHERE playlist_url = ?\n                AND hidden = 0\n                AND `group` IN (");
        int size = groups.size();
        PlaceholderUtil.appendPlaceholders(size, sb);
        // The placeholder order in the SQL is playlist_url first, then one per group, then the
        // row_num limit. With three groups, the limit is the fifth parameter, at position size +
        // 2.
        return CursorUtil.performSuspending(this.db, continuation, new MappedListQuery(sb.append(")").append("\n").append("            ) WHERE row_num <= ").append("?").append("\n").append("        ").toString(), playlistUrl, groups, size, limit, this, 1), true, false);
    }

    /**
     * Same windowed query as getChannelsForCategories, with a content-type filter added inside the
     * subquery.
     */
    @Override
    public Object getLiveChannelsForCategories(String playlistUrl, List<String> groups, int limit, Continuation continuation) {
        StringBuilder sb = ComposeReuseHelper.builderOf("\n            SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n                   id, favourite, hidden, seen, relation_id, content_type, series_key,\n                   title_norm, xtream_rating, xtream_year, xtream_backdrop\n            FROM (\n                SELECT *, ROW_NUMBER() OVER (PARTITION BY `group` ORDER BY id ASC) AS row_num\n                FROM streams\n                WHERE playlist_url = ?\n                AND hidden = 0\n                AND `group` IN (");
        int size = groups.size();
        PlaceholderUtil.appendPlaceholders(size, sb);
        sb.append(")");
        sb.append("\n");
        // The filter sits in the inner WHERE, before ROW_NUMBER is computed, so the numbering
        // counts only LIVE and UNKNOWN rows. A group whose lowest ids are movies still yields its
        // first live rows up to the limit.
        sb.append("                AND content_type IN ('LIVE', 'UNKNOWN')");
        ComposeReuseHelper.appendAll(sb, "\n", "            ) WHERE row_num <= ", "?", "\n");
        sb.append("        ");
        // MappedListQuery takes the same arguments as in getChannelsForCategories. Only the
        // trailing selector changes, 0 instead of 1.
        return CursorUtil.performSuspending(this.db, continuation, new MappedListQuery(sb.toString(), playlistUrl, groups, size, limit, this, 0), true, false);
    }

    /**
     * Counts categories for one playlist. The cross-playlist form is
     * countAllCategoriesAllPlaylists, which takes no argument.
     */
    @Override
    public Object countAllCategoriesForPlaylist(String playlistUrl, Continuation continuation) {
        io.ktor.server.engine.internal.a_2 query = new io.ktor.server.engine.internal.a_2(playlistUrl, 19);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * TwoStringQuery selector 6 runs once. observeCategoriesByPlaylistUrl uses selector 4 for the
     * observed form.
     */
    @Override
    public Object getCategoriesByPlaylistUrl(String playlistUrl, String str2, Continuation continuation) {
        TwoStringQuery query = new TwoStringQuery(playlistUrl, str2, 6);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * The argument-free reads (series categories, category and channel counts, movie and series
     * counts, favourite counts) each pass only a selector to the same callable class.
     */
    @Override
    public Object getAllSeriesCategories(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(24);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countAllCategoriesAllPlaylists(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(21);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countAllChannels(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(13);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * The only method that uses DatabaseQueries, with selector 0; its siblings use the
     * int-selector class.
     */
    @Override
    public Object countLiveChannels(Continuation continuation) {
        DatabaseQueries query = new DatabaseQueries(0);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countMovieChannels(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(12);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countSeriesChannels(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(26);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * Playlist-scoped live category count, selector 6 on the single-string callable.
     */
    @Override
    public Object countLiveCategoriesForPlaylist(String playlistUrl, Continuation continuation) {
        io.ktor.server.engine.internal.a_2 query = new io.ktor.server.engine.internal.a_2(playlistUrl, 6);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countFavoriteChannels(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(17);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countFavoriteLiveChannels(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(14);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countFavoriteSeriesChannels(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(28);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * countUniqueSeriesByPlaylist and countUniqueSeriesGlobal are the scoped and global forms,
     * with selectors 11 and 25.
     */
    @Override
    public Object countUniqueSeriesByPlaylist(String playlistUrl, Continuation continuation) {
        io.ktor.server.engine.internal.a_2 query = new io.ktor.server.engine.internal.a_2(playlistUrl, 11);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object countUniqueSeriesGlobal(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(25);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * getLatestSeriesWithNames and getLatestSeriesChannels differ only in the selector, 5 and 12.
     */
    @Override
    public Object getLatestSeriesWithNames(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 5), true, false);
    }

    @Override
    public Object getLatestSeriesChannels(int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.websocket.a_2(limit, 12), true, false);
    }

    /**
     * The rating threshold and pool size both go to FeaturedCandidatesQuery, which has its own
     * dedicated callable class here.
     */
    @Override
    public Object getFeaturedCandidates(float rating, int pool, Continuation continuation) {
        FeaturedCandidatesQuery query = new FeaturedCandidatesQuery(rating, pool);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * Movie lists use DatabaseQueryTask with (limit, offset) and no DAO: alphabetical 5, top rated
     * 9, newest 0 and by year 3.
     */
    @Override
    public Object getMoviesAlphabetical(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 5), true, false);
    }

    @Override
    public Object getMoviesTopRated(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 9), true, false);
    }

    /**
     * Series variant, passing this DAO like the other series listings.
     */
    @Override
    public Object getSeriesTopRated(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 4, this), true, false);
    }

    @Override
    public Object getMoviesNewest(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 0), true, false);
    }

    @Override
    public Object getSeriesNewest(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 2, this), true, false);
    }

    /**
     * One string, selector 8, on the shared single-string callable.
     */
    @Override
    public Object getSeriesCategoriesByPlaylist(String sql, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new io.ktor.server.engine.internal.a_2(sql, 8), true, false);
    }

    /**
     * ChannelQueryCallable selector 7 with two strings and a limit, the same shape as
     * getChannelsByCategory.
     */
    @Override
    public Object getSeriesByCategoryDeduped(String sql, String str2, int limit, Continuation continuation) {
        ChannelQueryCallable query = new ChannelQueryCallable(sql, str2, limit, 7);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object getMoviesByYear(int limit, int offset, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(limit, offset, 3), true, false);
    }

    /**
     * year and limit take the first two positions, which the other DatabaseQueryTask calls use for
     * limit and offset, with selector 7.
     */
    @Override
    public Object getMoviesByYearAndRating(int year, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(year, limit, 7), true, false);
    }

    /**
     * Argument-free reads with selectors 18 and 20. They run once; observePlayedRecently is the
     * observed form.
     */
    @Override
    public Object getMoviesMissingYear(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(18);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    @Override
    public Object getPlayedRecently(Continuation continuation) {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(20);
        return CursorUtil.performSuspending(this.db, continuation, query, true, false);
    }

    /**
     * Returns a Flow instead of a one-shot result. Every observe method passes false as the second
     * argument and names streams as the only table.
     */
    @Override
    public Flow observePlayedRecently() {
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, new androidx.room.k1_2(10));
    }

    @Override
    public Flow observeFavoriteCount() {
        // Favourite and hidden counts are observed through the same callable class, selectors 27
        // and 15.
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, new io.ktor.util.a_2(27));
    }

    @Override
    public Flow observeHiddenCount() {
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, new io.ktor.util.a_2(15));
    }

    /**
     * Only playlistUrl is null-checked before the query is built. str2 goes to TwoStringQuery
     * unchecked.
     */
    @Override
    public Flow observeCategoriesByPlaylistUrl(String playlistUrl, String str2) {
        playlistUrl.getClass();
        TwoStringQuery query = new TwoStringQuery(playlistUrl, str2, 4);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    /**
     * Hidden and unhidden rows are observed with selectors 19 and 29.
     */
    @Override
    public Flow observeAllHidden() {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(19);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    @Override
    public Flow observeAllUnhidden() {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(29);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    @Override
    public Flow observeAllLiveChannels() {
        final io.ktor.util.a_2 query = new io.ktor.util.a_2(22);
        String[] tableNames = new String[]{"streams"};
        return Notifier.createFlow(this.db, false, tableNames, query);
    }

    /**
     * Uses the three-argument ChannelQueryCallable constructor. Of its arguments, only playlistUrl
     * is checked for null.
     */
    @Override
    public Flow observeAdjacentChannels(int id, String playlistUrl, String group) {
        playlistUrl.getClass();
        final ChannelQueryCallable query = new ChannelQueryCallable(id, playlistUrl, group);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    /**
     * The variant without a group or playlist, taking only the id, selector 7.
     */
    @Override
    public Flow observeAdjacentChannelsAllCategories(int id) {
        final io.ktor.websocket.a_2 query = new io.ktor.websocket.a_2(id, 7);
        String[] tableNames = new String[]{"streams"};
        return Notifier.createFlow(this.db, false, tableNames, query);
    }

    /**
     * playlistUrl is null-checked here, as in the other observe methods that take a URL.
     */
    @Override
    public Flow observeAllByPlaylistUrl(String playlistUrl) {
        playlistUrl.getClass();
        final io.ktor.server.engine.internal.a_2 query = new io.ktor.server.engine.internal.a_2(playlistUrl, 23);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    @Override
    public Flow observeAllFavorite() {
        io.ktor.util.a_2 query = new io.ktor.util.a_2(16);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    @Override
    public Flow observeFavoriteLiveChannels() {
        final io.ktor.util.a_2 query = new io.ktor.util.a_2(23);
        String[] tableNames = new String[]{"streams"};
        return Notifier.createFlow(this.db, false, tableNames, query);
    }

    /**
     * Both longs go to UnseenFavoritesQuery unchanged. The query is rerun through the Flow rather
     * than once.
     */
    @Override
    public Flow observeAllUnseenFavorites(long threshold, long extra) {
        UnseenFavoritesQuery query = new UnseenFavoritesQuery(threshold, extra);
        String[] tableNames = new String[]{"streams"};
        return Notifier.createFlow(this.db, false, tableNames, query);
    }

    /**
     * Single-row observer with selector 6; get is the one-shot read of the same id.
     */
    @Override
    public Flow observeById(int id) {
        final io.ktor.websocket.a_2 query = new io.ktor.websocket.a_2(id, 6);
        String[] tableNames = new String[]{"streams"};
        return Notifier.createFlow(this.db, false, tableNames, query);
    }

    /**
     * Observed count for one playlist; getCountByPlaylistUrl is the one-shot form.
     */
    @Override
    public Flow observeCountByPlaylistUrl(String playlistUrl) {
        playlistUrl.getClass();
        final io.ktor.server.engine.internal.a_2 query = new io.ktor.server.engine.internal.a_2(playlistUrl, 20);
        return Notifier.createFlow(this.db, false, new String[]{"streams"}, query);
    }

    /**
     * The title fills both placeholders. When it is empty the CASE yields 1 and every row passes;
     * otherwise it is a prefix match, so "ab" keeps rows whose title_norm starts with 'ab'.
     */
    @Override
    public PagingSource pagingAll(String title) {
        title.getClass();
        String sql = "\n            SELECT * FROM streams\n            WHERE (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql, new io.ktor.server.engine.internal.a_2(title, 9)), this, this.db, new String[]{"streams"}, 0);
    }

    @Override
    public PagingSource pagingAllByPlaylistUrl(String playlistUrl, String title, String group) {
        playlistUrl.getClass();
        title.getClass();
        group.getClass();
        // Placeholders run playlist_url, title, title, group, matching the order in which the
        // binder must supply the values. Without ORDER BY, the row order is whatever SQLite
        // chooses.
        String sql = "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql, new PagingArgsQuery(2, playlistUrl, group, title)), this, this.db, new String[]{"streams"}, 1);
    }

    @Override
    public PagingSource pagingAllByPlaylistUrlDesc(String playlistUrl, String title, String group) {
        playlistUrl.getClass();
        title.getClass();
        group.getClass();
        // Same filter as pagingAllByPlaylistUrl, sorted by title descending. The binder selector
        // is 1 and the source number 3.
        String sql = "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            ORDER BY title DESC\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql, new PagingArgsQuery(1, playlistUrl, group, title)), this, this.db, new String[]{"streams"}, 3);
    }

    @Override
    public PagingSource pagingAllByPlaylistUrlRecently(String playlistUrl, String title, String group) {
        playlistUrl.getClass();
        title.getClass();
        group.getClass();
        // Sorted by seen descending, so the rows with the largest seen value come first.
        String sql = "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            ORDER BY seen DESC\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql, new PagingArgsQuery(0, playlistUrl, group, title)), this, this.db, new String[]{"streams"}, 5);
    }

    @Override
    public PagingSource pagingAllByPlaylistUrlMixed(String playlistUrl, String title) {
        playlistUrl.getClass();
        title.getClass();
        // Drops the group filter, leaving three placeholders: playlist_url, then the title twice.
        String sql = "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql, new TwoStringQuery(playlistUrl, title, 8)), this, this.db, new String[]{"streams"}, 4);
    }

    @Override
    public PagingSource pagingAllByPlaylistUrlAsc(String playlistUrl, String title, String group) {
        playlistUrl.getClass();
        title.getClass();
        group.getClass();
        // Ascending title order. PagingArgsQuery selector 3, paging source 2.
        String sql = "\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND (CASE WHEN ? = '' THEN 1 ELSE title_norm LIKE LOWER(?)||'%' END)\n            AND `group` = ?\n            ORDER BY title ASC\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql, new PagingArgsQuery(3, playlistUrl, group, title)), this, this.db, new String[]{"streams"}, 2);
    }

    @Override
    public PagingSource pagingAllFavorite() {
        // WHERE 1 is always true, so the AND that follows alone decides the filter. The query has
        // no placeholders, so RoomRawQuery is built without a binder.
        String sql = "\n            SELECT * FROM streams WHERE 1\n            AND favourite = 1\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql), this, this.db, new String[]{"streams"}, 6);
    }

    @Override
    public PagingSource pagingAllFavoriteAsc() {
        // Favourites sorted by title ascending. The blank line inside the SQL has no effect.
        String sql = "\n            SELECT * FROM streams WHERE 1\n            AND favourite = 1\n            ORDER BY title ASC\n            \n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql), this, this.db, new String[]{"streams"}, 7);
    }

    @Override
    public PagingSource pagingAllFavoriteDesc() {
        // Favourites sorted by title descending, source 8.
        String sql = "\n            SELECT * FROM streams WHERE 1\n            AND favourite = 1\n            ORDER BY title DESC\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql), this, this.db, new String[]{"streams"}, 8);
    }

    @Override
    public PagingSource pagingAllFavoriteRecently() {
        // Favourites with the largest seen value first, source 9.
        String sql = "\n            SELECT * FROM streams WHERE 1\n            AND favourite = 1\n            ORDER BY seen DESC\n        ";
        return new ChannelPagingSource(new RoomRawQuery(sql), this, this.db, new String[]{"streams"}, 9);
    }

    @Override
    public PagingSource pagingAllLiveChannels() {
        // Keeps only 'LIVE' and unhidden rows. Rows with content_type 'UNKNOWN' are left out here,
        // though countLiveChannelsByPlaylists includes them.
        String sql = "SELECT * FROM streams WHERE content_type = 'LIVE' AND hidden = 0";
        return new ChannelPagingSource(new RoomRawQuery(sql), this, this.db, new String[]{"streams"}, 10);
    }

    /**
     * Series by year and rating, passing this DAO with selector 1; the movie form uses 7 without
     * the DAO.
     */
    @Override
    public Object getSeriesByYearAndRating(int year, int limit, Continuation continuation) {
        return CursorUtil.performSuspending(this.db, continuation, new DatabaseQueryTask(year, limit, 1, this), true, false);
    }

    // Reads a Channel from the current row of the statement; columns that are absent fall back to defaults.
    public static Channel readChannel(SqlStatement sqlStatement) {
        // Each column index is looked up by name once. An index of -1 means the result set lacks
        // that column, which happens with queries that select a subset of columns.
        int columnIndex = CursorUtil.getColumnIndex(sqlStatement, "url");
        int columnIndex2 = CursorUtil.getColumnIndex(sqlStatement, "group");
        int columnIndex3 = CursorUtil.getColumnIndex(sqlStatement, "title");
        int columnIndex4 = CursorUtil.getColumnIndex(sqlStatement, "cover");
        int columnIndex5 = CursorUtil.getColumnIndex(sqlStatement, "playlist_url");
        int columnIndex6 = CursorUtil.getColumnIndex(sqlStatement, "license_type");
        int columnIndex7 = CursorUtil.getColumnIndex(sqlStatement, "license_key");
        int columnIndex8 = CursorUtil.getColumnIndex(sqlStatement, "id");
        int columnIndex9 = CursorUtil.getColumnIndex(sqlStatement, "favourite");
        int columnIndex10 = CursorUtil.getColumnIndex(sqlStatement, "hidden");
        int columnIndex11 = CursorUtil.getColumnIndex(sqlStatement, "seen");
        int columnIndex12 = CursorUtil.getColumnIndex(sqlStatement, "relation_id");
        int columnIndex13 = CursorUtil.getColumnIndex(sqlStatement, "content_type");
        int columnIndex14 = CursorUtil.getColumnIndex(sqlStatement, "series_key");
        int columnIndex15 = CursorUtil.getColumnIndex(sqlStatement, "title_norm");
        int columnIndex16 = CursorUtil.getColumnIndex(sqlStatement, "xtream_rating");
        int columnIndex17 = CursorUtil.getColumnIndex(sqlStatement, "xtream_year");
        int columnIndex18 = CursorUtil.getColumnIndex(sqlStatement, "xtream_backdrop");
        // Checks the required columns url, group, title, playlist_url and content_type in that
        // order. The else-if chain reports only the first missing one; if report returns, control
        // falls through to return null.
        if (-1 == columnIndex) {
            Logger.report("Missing value for a NON-NULL column 'url', found NULL value instead.");
        } else if (-1 == columnIndex2) {
            Logger.report("Missing value for a NON-NULL column 'group', found NULL value instead.");
        } else if (-1 == columnIndex3) {
            Logger.report("Missing value for a NON-NULL column 'title', found NULL value instead.");
        } else if (-1 == columnIndex5) {
            Logger.report("Missing value for a NON-NULL column 'playlist_url', found NULL value instead.");
        } else if (-1 == columnIndex13) {
            Logger.report("Missing value for a NON-NULL column 'content_type', found NULL value instead.");
        } else {
            // Required text columns are read without a null check once their index is known to
            // exist.
            String str = sqlStatement.getText(columnIndex);
            String str2 = sqlStatement.getText(columnIndex2);
            String str3 = sqlStatement.getText(columnIndex3);
            // Optional text columns become null both when the column is absent and when the row
            // holds SQL NULL.
            String str4 = -1 == columnIndex4 ? null : sqlStatement.isNull(columnIndex4) ? null : sqlStatement.getText(columnIndex4);
            String str5 = sqlStatement.getText(columnIndex5);
            String str6 = -1 == columnIndex6 ? null : sqlStatement.isNull(columnIndex6) ? null : sqlStatement.getText(columnIndex6);
            String str7 = -1 == columnIndex7 ? null : sqlStatement.isNull(columnIndex7) ? null : sqlStatement.getText(columnIndex7);
            // A missing id reads as 0, and a missing seen column as 0L.
            int i2 = -1 == columnIndex8 ? 0 : (int) sqlStatement.getLong(columnIndex8);
            // Any nonzero integer is true: a stored 2 gives favourite true, 0 gives false. A
            // missing column gives false.
            boolean z = -1 == columnIndex9 ? false : ((int) sqlStatement.getLong(columnIndex9)) != 0;
            boolean z2 = -1 != columnIndex10 && ((int) sqlStatement.getLong(columnIndex10)) != 0;
            long j = -1 == columnIndex11 ? 0L : sqlStatement.getLong(columnIndex11);
            String str8 = -1 == columnIndex12 ? null : sqlStatement.isNull(columnIndex12) ? null : sqlStatement.getText(columnIndex12);
            String str9 = sqlStatement.getText(columnIndex13);
            String str10 = -1 == columnIndex14 ? null : sqlStatement.isNull(columnIndex14) ? null : sqlStatement.getText(columnIndex14);
            String str11 = -1 == columnIndex15 ? null : sqlStatement.isNull(columnIndex15) ? null : sqlStatement.getText(columnIndex15);
            // The rating is read as a double and narrowed to float; the year is read as a long and
            // narrowed to int.
            Float f = -1 == columnIndex16 ? null : sqlStatement.isNull(columnIndex16) ? null : Float.valueOf((float) sqlStatement.getDouble(columnIndex16));
            Integer num = -1 == columnIndex17 ? null : sqlStatement.isNull(columnIndex17) ? null : Integer.valueOf((int) sqlStatement.getLong(columnIndex17));
            // Same null rule as the other optional text columns, written as a positive test.
            String str12 = -1 != columnIndex18 && !sqlStatement.isNull(columnIndex18) ? sqlStatement.getText(columnIndex18) : null;
            return new Channel(str, str2, str3, str4, str5, str6, str7, i2, z, z2, j, str8, str9, str10, str11, f, num, str12);
        }
        // Reached only after one of the required-column checks above has reported a missing
        // column.
        return null;
    }

}
