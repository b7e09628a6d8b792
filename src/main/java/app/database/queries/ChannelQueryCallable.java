/*
 * Runs one of eight SELECT queries against the streams table and returns the result of the query
 * picked by queryIndex. A caller builds the object with the bind values, then passes a SqlDatabase
 * to invoke. invoke compiles the SQL, binds the three stored values, steps through the rows and
 * closes the statement before returning. Seven branches return an ArrayList of rows: five build
 * each Channel inline from the same column set, and two build rows through RowMapper.map. The
 * query at index 1 returns one AdjacentChannels holding a previous and a next channel id. What
 * searchText, playlistUrl and limit mean changes from branch to branch, so their names do not fit
 * every query.
 */
package app.database.queries;

import app.content.AdjacentChannels;
import com.m3u.data.database.model.Channel;
import functions.Function1;
import java.util.ArrayList;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import util.CursorUtil;

/**
 * invoke treats its argument as the database, and each call compiles a fresh statement, so the
 * same instance can run its query again on a later call.
 */
public final class ChannelQueryCallable implements Function1 {
    // Selects which query invoke() runs.
    public final int queryIndex;
    /**
     * Bound as the SQL LIMIT in every list query, while the adjacent-channel query (index 1) binds
     * it as the target channel id. A limit of zero gives an empty list, and in SQLite a negative
     * LIMIT means no upper bound.
     */
    public final int limit;
    /**
     * Holds the search text for queries 3, 4, 5 and 6, but queries 0, 1, 2 and the default bind it
     * as the playlist_url value.
     */
    public final String searchText;
    /**
     * Bound as playlist_url in queries 3, 4, 5 and 6 and as the `group` value in queries 1, 2 and
     * the default. In query 0 it supplies the title prefix and the exact-title value.
     */
    public final String playlistUrl;

    /**
     * Stores the bind values without checks. queryIndex picks the branch in invoke, and any value
     * outside 0 to 6 runs the default series query.
     */
    public ChannelQueryCallable(String searchText, String playlistUrl, int limit, int queryIndex) {
        this.queryIndex = queryIndex;
        this.searchText = searchText;
        this.playlistUrl = playlistUrl;
        this.limit = limit;
    }

    /**
     * Assigns the same four fields as the constructor above.
     */
    public ChannelQueryCallable(String searchText, String playlistUrl, int limit, RowMapper rowMapper, int queryIndex) {
        this.queryIndex = queryIndex;
        this.searchText = searchText;
        this.playlistUrl = playlistUrl;
        this.limit = limit;
    }

    /**
     * Fixes queryIndex at 1, the adjacent-channel lookup, so searchText is bound as the playlist
     * URL and playlistUrl as the group name.
     */
    public ChannelQueryCallable(int limit, String searchText, String playlistUrl) {
        this.queryIndex = 1;
        this.limit = limit;
        this.searchText = searchText;
        this.playlistUrl = playlistUrl;
    }

    /**
     * Query 6 is a substring title search within one playlist. An exact title match comes first,
     * then titles starting with the text, then the rest, each tier in title order. It declares
     * Exception, and the catch in invoke rethrows that unchecked.
     */
    private final Object invoke$searchByTitle(SqlDatabase database) throws Exception {
        // For searchText "news", "news" sorts in tier 0, "news 24" in tier 1 and "bbc news" in
        // tier 2. Nothing escapes the text, so a % or _ in it acts as a LIKE wildcard.
        SqlStatement statement = database.compileStatement("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        AND playlist_url = ?\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");
        try {
            // The search text is bound three times because the filter and both ORDER BY tests each
            // have their own placeholder, so positions 1, 3 and 4 must stay in step with the SQL.
            statement.bindString(1, this.searchText);
            statement.bindString(2, this.playlistUrl);
            statement.bindString(3, this.searchText);
            statement.bindString(4, this.searchText);
            statement.bindLong(5, this.limit);
            // Column positions are looked up by name once, before stepping, so the reads in the
            // loop use plain indexes and do not depend on the column order of SELECT *.
            int urlIndex = CursorUtil.indexOf(statement, "url");
            int groupIndex = CursorUtil.indexOf(statement, "group");
            int titleIndex = CursorUtil.indexOf(statement, "title");
            int coverIndex = CursorUtil.indexOf(statement, "cover");
            int playlistUrlIndex = CursorUtil.indexOf(statement, "playlist_url");
            int licenseTypeIndex = CursorUtil.indexOf(statement, "license_type");
            int licenseKeyIndex = CursorUtil.indexOf(statement, "license_key");
            int idIndex = CursorUtil.indexOf(statement, "id");
            int favouriteIndex = CursorUtil.indexOf(statement, "favourite");
            int hiddenIndex = CursorUtil.indexOf(statement, "hidden");
            int seenIndex = CursorUtil.indexOf(statement, "seen");
            int relationIdIndex = CursorUtil.indexOf(statement, "relation_id");
            int contentTypeIndex = CursorUtil.indexOf(statement, "content_type");
            int seriesKeyIndex = CursorUtil.indexOf(statement, "series_key");
            int titleNormIndex = CursorUtil.indexOf(statement, "title_norm");
            int xtreamRatingIndex = CursorUtil.indexOf(statement, "xtream_rating");
            int xtreamYearIndex = CursorUtil.indexOf(statement, "xtream_year");
            int xtreamBackdropIndex = CursorUtil.indexOf(statement, "xtream_backdrop");
            ArrayList arrayList = new ArrayList();
            // Each step() moves to the next row, and when it returns false the list holds every
            // matching row up to limit.
            while (statement.step()) {
                // Nullable columns pass through isNull so that SQL NULL becomes Java null.
                // favourite and hidden are read as integers and turned into booleans with != 0. id
                // and xtream_year are narrowed from long to int, and xtream_rating from double to
                // float.
                arrayList.add(new Channel(
                    statement.getString(urlIndex),
                    statement.getString(groupIndex),
                    statement.getString(titleIndex),
                    statement.isNull(coverIndex) ? null : statement.getString(coverIndex),
                    statement.getString(playlistUrlIndex),
                    statement.isNull(licenseTypeIndex) ? null : statement.getString(licenseTypeIndex),
                    statement.isNull(licenseKeyIndex) ? null : statement.getString(licenseKeyIndex),
                    (int) statement.getLong(idIndex),
                    ((int) statement.getLong(favouriteIndex)) != 0,
                    ((int) statement.getLong(hiddenIndex)) != 0,
                    statement.getLong(seenIndex),
                    statement.isNull(relationIdIndex) ? null : statement.getString(relationIdIndex),
                    statement.getString(contentTypeIndex),
                    statement.isNull(seriesKeyIndex) ? null : statement.getString(seriesKeyIndex),
                    statement.isNull(titleNormIndex) ? null : statement.getString(titleNormIndex),
                    statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                    statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                    statement.isNull(xtreamBackdropIndex) ? null : statement.getString(xtreamBackdropIndex)
                ));
            }
            return arrayList;
        } finally {
            // Closing in finally releases the statement whether the loop finishes or a read
            // throws, and the list is already complete when it is returned.
            statement.close();
        }
    }

    /**
     * Every branch casts the argument to SqlDatabase, so any other argument fails with a
     * ClassCastException that the catch rethrows unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.queryIndex) {
                // Query 0 is a prefix title search within one playlist, with exact matches first
                // and then title order. For playlistUrl "news", a title_norm of "news" ranks 0 and
                // "news hd" ranks 1.
                case 0: {
                    SqlDatabase database = (SqlDatabase) obj;
                    SqlStatement statement = database.compileStatement("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND playlist_url = ?\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");
                    try {
                        // The placeholders in this SQL run playlist_url, prefix, exact title,
                        // LIMIT, which is why the first bind takes searchText and the next two
                        // take playlistUrl.
                        statement.bindString(1, this.searchText);
                        statement.bindString(2, this.playlistUrl);
                        statement.bindString(3, this.playlistUrl);
                        statement.bindLong(4, this.limit);
                        // The column lookup and row mapping from here on match
                        // invoke$searchByTitle.
                        int urlIndex = CursorUtil.indexOf(statement, "url");
                        int groupIndex = CursorUtil.indexOf(statement, "group");
                        int titleIndex = CursorUtil.indexOf(statement, "title");
                        int coverIndex = CursorUtil.indexOf(statement, "cover");
                        int playlistUrlIndex = CursorUtil.indexOf(statement, "playlist_url");
                        int licenseTypeIndex = CursorUtil.indexOf(statement, "license_type");
                        int licenseKeyIndex = CursorUtil.indexOf(statement, "license_key");
                        int idIndex = CursorUtil.indexOf(statement, "id");
                        int favouriteIndex = CursorUtil.indexOf(statement, "favourite");
                        int hiddenIndex = CursorUtil.indexOf(statement, "hidden");
                        int seenIndex = CursorUtil.indexOf(statement, "seen");
                        int relationIdIndex = CursorUtil.indexOf(statement, "relation_id");
                        int contentTypeIndex = CursorUtil.indexOf(statement, "content_type");
                        int seriesKeyIndex = CursorUtil.indexOf(statement, "series_key");
                        int titleNormIndex = CursorUtil.indexOf(statement, "title_norm");
                        int xtreamRatingIndex = CursorUtil.indexOf(statement, "xtream_rating");
                        int xtreamYearIndex = CursorUtil.indexOf(statement, "xtream_year");
                        int xtreamBackdropIndex = CursorUtil.indexOf(statement, "xtream_backdrop");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(new Channel(
                                statement.getString(urlIndex),
                                statement.getString(groupIndex),
                                statement.getString(titleIndex),
                                statement.isNull(coverIndex) ? null : statement.getString(coverIndex),
                                statement.getString(playlistUrlIndex),
                                statement.isNull(licenseTypeIndex) ? null : statement.getString(licenseTypeIndex),
                                statement.isNull(licenseKeyIndex) ? null : statement.getString(licenseKeyIndex),
                                (int) statement.getLong(idIndex),
                                ((int) statement.getLong(favouriteIndex)) != 0,
                                ((int) statement.getLong(hiddenIndex)) != 0,
                                statement.getLong(seenIndex),
                                statement.isNull(relationIdIndex) ? null : statement.getString(relationIdIndex),
                                statement.getString(contentTypeIndex),
                                statement.isNull(seriesKeyIndex) ? null : statement.getString(seriesKeyIndex),
                                statement.isNull(titleNormIndex) ? null : statement.getString(titleNormIndex),
                                statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                                statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                                statement.isNull(xtreamBackdropIndex) ? null : statement.getString(xtreamBackdropIndex)
                            ));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                // Query 1 finds the ids of the neighbouring channels, by title, within the same
                // playlist and group as the target.
                case 1: {
                    // Here limit carries the id of the current channel.
                    SqlDatabase database = (SqlDatabase) obj;
                    // The CTE yields the target's title only if id, playlist_url and group all
                    // match. Otherwise the title subqueries compare against NULL, no row qualifies
                    // and both ids come back null. For titles A, B, C in one group with B as the
                    // target, prev_id is A's id and next_id is C's id; with A as the target,
                    // prev_id is null. Strict < and > skip channels that share the target's title,
                    // and neighbours are picked regardless of the hidden flag.
                    SqlStatement statement = database.compileStatement("\n            WITH TargetChannel AS (\n                SELECT *\n                FROM streams\n                WHERE id = ?\n                AND playlist_url = ?\n                AND `group` = ?\n            )\n            SELECT\n                (SELECT id FROM streams\n                 WHERE playlist_url = ?\n                   AND `group` = ?\n                   AND title < (SELECT title FROM TargetChannel)\n                   ORDER BY title DESC LIMIT 1) AS prev_id,\n                (SELECT id FROM streams\n                 WHERE playlist_url = ?\n                   AND `group` = ?\n                   AND title > (SELECT title FROM TargetChannel)\n                   ORDER BY title ASC LIMIT 1) AS next_id\n        ");
                    try {
                        // There are seven placeholders: the id, then playlist URL and group three
                        // times over (target, previous, next). From position 2 on, searchText and
                        // playlistUrl therefore alternate.
                        statement.bindLong(1, this.limit);
                        statement.bindString(2, this.searchText);
                        statement.bindString(3, this.playlistUrl);
                        statement.bindString(4, this.searchText);
                        statement.bindString(5, this.playlistUrl);
                        statement.bindString(6, this.searchText);
                        statement.bindString(7, this.playlistUrl);
                        int prevIdIndex = CursorUtil.indexOf(statement, "prev_id");
                        int nextIdIndex = CursorUtil.indexOf(statement, "next_id");
                        // A SELECT with no FROM produces one row, so a single step() reads both
                        // ids, and NULL columns become null Integers.
                        if (statement.step()) {
                            return new AdjacentChannels(
                                statement.isNull(prevIdIndex) ? (Integer) null : Integer.valueOf((int) statement.getLong(prevIdIndex)),
                                statement.isNull(nextIdIndex) ? (Integer) null : Integer.valueOf((int) statement.getLong(nextIdIndex))
                            );
                        }
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.m3u.`data`.database.model.AdjacentChannels>.");
                    } finally {
                        statement.close();
                    }
                }
                // Query 2 lists the visible channels of one playlist and group in id order, up to
                // limit. Here searchText is the playlist URL and playlistUrl is the group name.
                case 2: {
                    SqlDatabase database = (SqlDatabase) obj;
                    SqlStatement statement = database.compileStatement("\n            SELECT * FROM streams\n            WHERE playlist_url = ?\n            AND `group` = ?\n            AND hidden = 0\n            ORDER BY id ASC\n            LIMIT ?\n        ");
                    try {
                        statement.bindString(1, this.searchText);
                        statement.bindString(2, this.playlistUrl);
                        statement.bindLong(3, this.limit);
                        int urlIndex = CursorUtil.indexOf(statement, "url");
                        int groupIndex = CursorUtil.indexOf(statement, "group");
                        int titleIndex = CursorUtil.indexOf(statement, "title");
                        int coverIndex = CursorUtil.indexOf(statement, "cover");
                        int playlistUrlIndex = CursorUtil.indexOf(statement, "playlist_url");
                        int licenseTypeIndex = CursorUtil.indexOf(statement, "license_type");
                        int licenseKeyIndex = CursorUtil.indexOf(statement, "license_key");
                        int idIndex = CursorUtil.indexOf(statement, "id");
                        int favouriteIndex = CursorUtil.indexOf(statement, "favourite");
                        int hiddenIndex = CursorUtil.indexOf(statement, "hidden");
                        int seenIndex = CursorUtil.indexOf(statement, "seen");
                        int relationIdIndex = CursorUtil.indexOf(statement, "relation_id");
                        int contentTypeIndex = CursorUtil.indexOf(statement, "content_type");
                        int seriesKeyIndex = CursorUtil.indexOf(statement, "series_key");
                        int titleNormIndex = CursorUtil.indexOf(statement, "title_norm");
                        int xtreamRatingIndex = CursorUtil.indexOf(statement, "xtream_rating");
                        int xtreamYearIndex = CursorUtil.indexOf(statement, "xtream_year");
                        int xtreamBackdropIndex = CursorUtil.indexOf(statement, "xtream_backdrop");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(new Channel(
                                statement.getString(urlIndex),
                                statement.getString(groupIndex),
                                statement.getString(titleIndex),
                                statement.isNull(coverIndex) ? null : statement.getString(coverIndex),
                                statement.getString(playlistUrlIndex),
                                statement.isNull(licenseTypeIndex) ? null : statement.getString(licenseTypeIndex),
                                statement.isNull(licenseKeyIndex) ? null : statement.getString(licenseKeyIndex),
                                (int) statement.getLong(idIndex),
                                ((int) statement.getLong(favouriteIndex)) != 0,
                                ((int) statement.getLong(hiddenIndex)) != 0,
                                statement.getLong(seenIndex),
                                statement.isNull(relationIdIndex) ? null : statement.getString(relationIdIndex),
                                statement.getString(contentTypeIndex),
                                statement.isNull(seriesKeyIndex) ? null : statement.getString(seriesKeyIndex),
                                statement.isNull(titleNormIndex) ? null : statement.getString(titleNormIndex),
                                statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                                statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                                statement.isNull(xtreamBackdropIndex) ? null : statement.getString(xtreamBackdropIndex)
                            ));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                // Query 3 is a full-text search through streams_fts, joined to streams by rowid
                // and limited to the visible rows of one playlist. It sorts by FTS rank so the
                // best matches come first. The search text is the MATCH expression, so full-text
                // query syntax in it applies.
                case 3: {
                    SqlDatabase database = (SqlDatabase) obj;
                    SqlStatement statement = database.compileStatement("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n        AND s.playlist_url = ?\n        ORDER BY rank\n        LIMIT ?\n    ");
                    try {
                        statement.bindString(1, this.searchText);
                        statement.bindString(2, this.playlistUrl);
                        statement.bindLong(3, this.limit);
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            // Rows here come from RowMapper.map at the current statement position,
                            // not from the inline column mapping used in the other list queries.
                            arrayList.add(RowMapper.map(statement));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                // Query 4 runs a full-text match on the title column of streams_fts, joined on
                // docid and limited to the visible rows of one playlist. Results come highest id
                // first instead of by relevance.
                case 4: {
                    SqlDatabase database = (SqlDatabase) obj;
                    SqlStatement statement = database.compileStatement("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE fts.title MATCH ?\n        AND s.hidden = 0\n        AND s.playlist_url = ?\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
                    try {
                        statement.bindString(1, this.searchText);
                        statement.bindString(2, this.playlistUrl);
                        statement.bindLong(3, this.limit);
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(RowMapper.map(statement));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                // Query 5 is a prefix search on title_norm within one playlist, sorted only by
                // title. LOWER turns a searchText of "Sky" into the pattern 'sky%'.
                case 5: {
                    SqlDatabase database = (SqlDatabase) obj;
                    SqlStatement statement = database.compileStatement("\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        AND playlist_url = ?\n        ORDER BY title ASC\n        LIMIT ?\n    ");
                    try {
                        statement.bindString(1, this.searchText);
                        statement.bindString(2, this.playlistUrl);
                        statement.bindLong(3, this.limit);
                        int urlIndex = CursorUtil.indexOf(statement, "url");
                        int groupIndex = CursorUtil.indexOf(statement, "group");
                        int titleIndex = CursorUtil.indexOf(statement, "title");
                        int coverIndex = CursorUtil.indexOf(statement, "cover");
                        int playlistUrlIndex = CursorUtil.indexOf(statement, "playlist_url");
                        int licenseTypeIndex = CursorUtil.indexOf(statement, "license_type");
                        int licenseKeyIndex = CursorUtil.indexOf(statement, "license_key");
                        int idIndex = CursorUtil.indexOf(statement, "id");
                        int favouriteIndex = CursorUtil.indexOf(statement, "favourite");
                        int hiddenIndex = CursorUtil.indexOf(statement, "hidden");
                        int seenIndex = CursorUtil.indexOf(statement, "seen");
                        int relationIdIndex = CursorUtil.indexOf(statement, "relation_id");
                        int contentTypeIndex = CursorUtil.indexOf(statement, "content_type");
                        int seriesKeyIndex = CursorUtil.indexOf(statement, "series_key");
                        int titleNormIndex = CursorUtil.indexOf(statement, "title_norm");
                        int xtreamRatingIndex = CursorUtil.indexOf(statement, "xtream_rating");
                        int xtreamYearIndex = CursorUtil.indexOf(statement, "xtream_year");
                        int xtreamBackdropIndex = CursorUtil.indexOf(statement, "xtream_backdrop");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(new Channel(
                                statement.getString(urlIndex),
                                statement.getString(groupIndex),
                                statement.getString(titleIndex),
                                statement.isNull(coverIndex) ? null : statement.getString(coverIndex),
                                statement.getString(playlistUrlIndex),
                                statement.isNull(licenseTypeIndex) ? null : statement.getString(licenseTypeIndex),
                                statement.isNull(licenseKeyIndex) ? null : statement.getString(licenseKeyIndex),
                                (int) statement.getLong(idIndex),
                                ((int) statement.getLong(favouriteIndex)) != 0,
                                ((int) statement.getLong(hiddenIndex)) != 0,
                                statement.getLong(seenIndex),
                                statement.isNull(relationIdIndex) ? null : statement.getString(relationIdIndex),
                                statement.getString(contentTypeIndex),
                                statement.isNull(seriesKeyIndex) ? null : statement.getString(seriesKeyIndex),
                                statement.isNull(titleNormIndex) ? null : statement.getString(titleNormIndex),
                                statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                                statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                                statement.isNull(xtreamBackdropIndex) ? null : statement.getString(xtreamBackdropIndex)
                            ));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
                // Query 6 runs in its own method with the same row mapping.
                case 6:
                    return invoke$searchByTitle((SqlDatabase) obj);
                // Any queryIndex other than 0 to 6 lands here. It returns one row per series_key
                // in a playlist and group, the visible row with the highest id for that key,
                // sorted by title.
                default: {
                    SqlDatabase database = (SqlDatabase) obj;
                    // The inner query groups visible rows that have a non-null series_key by key
                    // and keeps MAX(id). Joining back on both key and id returns exactly that row.
                    // For example, episodes with ids 10, 14 and 12 under one key yield only the
                    // row with id 14. Rows without a series_key never appear.
                    SqlStatement statement = database.compileStatement("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_url = ?\n            AND `group` = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.title ASC\n        LIMIT ?\n    ");
                    try {
                        // searchText is the playlist URL and playlistUrl is the group name,
                        // filling the two placeholders inside the subquery.
                        statement.bindString(1, this.searchText);
                        statement.bindString(2, this.playlistUrl);
                        statement.bindLong(3, this.limit);
                        int urlIndex = CursorUtil.indexOf(statement, "url");
                        int groupIndex = CursorUtil.indexOf(statement, "group");
                        int titleIndex = CursorUtil.indexOf(statement, "title");
                        int coverIndex = CursorUtil.indexOf(statement, "cover");
                        int playlistUrlIndex = CursorUtil.indexOf(statement, "playlist_url");
                        int licenseTypeIndex = CursorUtil.indexOf(statement, "license_type");
                        int licenseKeyIndex = CursorUtil.indexOf(statement, "license_key");
                        int idIndex = CursorUtil.indexOf(statement, "id");
                        int favouriteIndex = CursorUtil.indexOf(statement, "favourite");
                        int hiddenIndex = CursorUtil.indexOf(statement, "hidden");
                        int seenIndex = CursorUtil.indexOf(statement, "seen");
                        int relationIdIndex = CursorUtil.indexOf(statement, "relation_id");
                        int contentTypeIndex = CursorUtil.indexOf(statement, "content_type");
                        int seriesKeyIndex = CursorUtil.indexOf(statement, "series_key");
                        int titleNormIndex = CursorUtil.indexOf(statement, "title_norm");
                        int xtreamRatingIndex = CursorUtil.indexOf(statement, "xtream_rating");
                        int xtreamYearIndex = CursorUtil.indexOf(statement, "xtream_year");
                        int xtreamBackdropIndex = CursorUtil.indexOf(statement, "xtream_backdrop");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(new Channel(
                                statement.getString(urlIndex),
                                statement.getString(groupIndex),
                                statement.getString(titleIndex),
                                statement.isNull(coverIndex) ? null : statement.getString(coverIndex),
                                statement.getString(playlistUrlIndex),
                                statement.isNull(licenseTypeIndex) ? null : statement.getString(licenseTypeIndex),
                                statement.isNull(licenseKeyIndex) ? null : statement.getString(licenseKeyIndex),
                                (int) statement.getLong(idIndex),
                                ((int) statement.getLong(favouriteIndex)) != 0,
                                ((int) statement.getLong(hiddenIndex)) != 0,
                                statement.getLong(seenIndex),
                                statement.isNull(relationIdIndex) ? null : statement.getString(relationIdIndex),
                                statement.getString(contentTypeIndex),
                                statement.isNull(seriesKeyIndex) ? null : statement.getString(seriesKeyIndex),
                                statement.isNull(titleNormIndex) ? null : statement.getString(titleNormIndex),
                                statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                                statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                                statement.isNull(xtreamBackdropIndex) ? null : statement.getString(xtreamBackdropIndex)
                            ));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // invoke declares no checked exceptions, yet invoke$searchByTitle declares Exception.
            // Any Throwable, the cast failure included, is rethrown as it is. Each statement's
            // finally block has already run by this point.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates. Returning RuntimeException lets the caller write throw, which ends the path
        // for the compiler.
        throw (T) thrown;
    }
}
