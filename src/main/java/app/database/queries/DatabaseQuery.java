/*
 * Runs one of several fixed SQL statements against the database object passed to invoke, choosing
 * the statement by the kind field set at construction. Kinds 0 through 7 read visible rows from
 * the streams table and return an ArrayList of Channel: per-group samples of one playlist,
 * full-text and LIKE title searches, and the latest entry per series. Kind 8 returns one profile's
 * favorites as an ArrayList of Favorite. Kind 9 and every other value update one column of a
 * profiles row and return kd.b0_2.a. The text and number fields supply each statement's
 * parameters, and each statement is closed in a finally block whether reading succeeds or throws.
 */
package app.database.queries;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Favorite;

import java.util.ArrayList;

/**
 * Each instance holds one statement choice and its two parameters in final fields, so every call
 * to invoke runs the same statement with the same values against whichever database object it is
 * given.
 */
public final class DatabaseQuery implements zd.l_2 {

    // Selects which statement invoke() prepares and runs.
    public final int kind;
    /**
     * The single string parameter. It is the playlist URL for kinds 0, 4 and 5 and the search term
     * for kinds 1, 2, 3, 6 and 7. For kind 8 it is the favorites content type, for kind 9 the new
     * profile name, and for any other kind the PIN, which may be null.
     */
    public final String text;
    /**
     * The integer parameter. It is the per-group row cap for kinds 0 and 4, the LIMIT for kinds 1
     * to 3 and 5 to 7, and the profile id for kind 8, kind 9 and the default branch.
     */
    public final int number;

    /**
     * Fixes kind at 8, so instances built this way always run the favorites query, with number as
     * the profile id and text as the content type.
     */
    public DatabaseQuery(int number, String text) {
        this.kind = 8;
        this.number = number;
        this.text = text;
    }

    /**
     * General form: kind picks the branch in invoke, and any value outside 0 to 9 falls to the PIN
     * update.
     */
    public DatabaseQuery(String text, int number, int kind) {
        this.kind = kind;
        this.text = text;
        this.number = number;
    }

    /**
     * Assigns the same three fields as the constructor above.
     */
    public DatabaseQuery(String text, int number, RowMapper rowMapper, int kind) {
        this.kind = kind;
        this.text = text;
        this.number = number;
    }

    /**
     * Casts database to z5.a_2, runs the statement chosen by kind, and returns either a newly
     * built list of rows or, for the two updates, kd.b0_2.a. A database object of another type
     * throws ClassCastException before any SQL runs.
     */
    @Override
    public final Object invoke(Object database) {
        switch (kind) {
            // Samples channels per group from one playlist. The inner query numbers each group's
            // visible rows with a non-empty group by ascending id, and the outer filter keeps row
            // numbers up to number. For example, with number 3 and a group holding ids 4, 9, 15
            // and 20, ids 4, 9 and 15 are returned. Only LIVE and UNKNOWN content types take part.
            case 0:
                String id = text;
                int number = this.number;
                z5.a_2 sqlDatabase = (z5.a_2) database;
                // getClass() throws NullPointerException when database is null, so a null argument
                // fails here rather than inside the SQL call.
                sqlDatabase.getClass();
                // The outer SELECT names its eighteen columns, so the helper row_num column
                // produced by the window function is left out of the result.
                z5.c_2 sqlStatement = sqlDatabase.s0("\n            SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n                   id, favourite, hidden, seen, relation_id, content_type, series_key,\n                   title_norm, xtream_rating, xtream_year, xtream_backdrop\n            FROM (\n                SELECT *, ROW_NUMBER() OVER (PARTITION BY `group` ORDER BY id ASC) AS row_num\n                FROM streams\n                WHERE playlist_url = ?\n                AND hidden = 0\n                AND `group` != ''\n                AND content_type IN ('LIVE', 'UNKNOWN')\n            ) WHERE row_num <= ?\n        ");
                try {
                    // Arguments go by position, in the order the ? markers appear: text to
                    // position 1 (playlist_url) and number to position 2 (the row_num cap).
                    sqlStatement.u(1, id);
                    sqlStatement.h(2, number);
                    // A new list is built on each call and stays empty when no row matches. Each
                    // loop pass appends whatever RowMapper.a returns for the current statement.
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        channels.add(RowMapper.a(sqlStatement));
                    }
                    return channels;
                } finally {
                    // Runs on return and on exception alike, so the statement is closed even if
                    // RowMapper.a throws partway through the rows.
                    sqlStatement.close();
                }
            // Full-text search: text is passed to MATCH as-is, so full-text query syntax inside it
            // takes effect. Hidden rows are dropped, the best rank comes first, and at most number
            // rows are returned.
            case 1:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                // The join matches each full-text hit to the streams row whose id equals the
                // full-text table's rowid.
                sqlStatement = sqlDatabase.s0("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.rowid\n        WHERE streams_fts MATCH ?\n        AND s.hidden = 0\n        ORDER BY rank\n        LIMIT ?\n    ");
                try {
                    sqlStatement.u(1, id);
                    sqlStatement.h(2, number);
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        channels.add(RowMapper.a(sqlStatement));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Substring title search with a three-tier ranking, followed by title order within
            // each tier.
            case 2:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                // Example with text 'News': title_norm 'news' ranks 0, 'news 24' ranks 1, 'bbc
                // news' ranks 2, and 'weather' is excluded by the LIKE filter. Only the search
                // side is lowered, so a title_norm holding capitals never equals the lowered term.
                // A % or _ inside text acts as a LIKE wildcard.
                sqlStatement = sqlDatabase.s0("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE '%' || LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                WHEN title_norm LIKE LOWER(?) || '%' THEN 1\n                ELSE 2\n            END,\n            title ASC\n        LIMIT ?\n    ");
                try {
                    // The same text fills all three text markers, and number fills the fourth, the
                    // LIMIT.
                    sqlStatement.u(1, id);
                    sqlStatement.u(2, id);
                    sqlStatement.u(3, id);
                    sqlStatement.h(4, number);
                    // Column positions are looked up once by name before the loop and reused for
                    // every row. This branch builds its Channel objects inline instead of calling
                    // RowMapper.a.
                    int urlIndex = s6.l_2.s(sqlStatement, "url");
                    int groupIndex = s6.l_2.s(sqlStatement, "group");
                    int titleIndex = s6.l_2.s(sqlStatement, "title");
                    int coverIndex = s6.l_2.s(sqlStatement, "cover");
                    int playlistUrlIndex = s6.l_2.s(sqlStatement, "playlist_url");
                    int licenseTypeIndex = s6.l_2.s(sqlStatement, "license_type");
                    int licenseKeyIndex = s6.l_2.s(sqlStatement, "license_key");
                    int idIndex = s6.l_2.s(sqlStatement, "id");
                    int favouriteIndex = s6.l_2.s(sqlStatement, "favourite");
                    int hiddenIndex = s6.l_2.s(sqlStatement, "hidden");
                    int seenIndex = s6.l_2.s(sqlStatement, "seen");
                    int relationIdIndex = s6.l_2.s(sqlStatement, "relation_id");
                    int contentTypeIndex = s6.l_2.s(sqlStatement, "content_type");
                    int seriesKeyIndex = s6.l_2.s(sqlStatement, "series_key");
                    int titleNormIndex = s6.l_2.s(sqlStatement, "title_norm");
                    int xtreamRatingIndex = s6.l_2.s(sqlStatement, "xtream_rating");
                    int xtreamYearIndex = s6.l_2.s(sqlStatement, "xtream_year");
                    int xtreamBackdropIndex = s6.l_2.s(sqlStatement, "xtream_backdrop");
                    ArrayList channels = new ArrayList();
                    // Each row becomes one Channel, whose constructor arguments follow the order
                    // of the index lookups above.
                    while (sqlStatement.p0()) {
                        String url = sqlStatement.g0(urlIndex);
                        String group = sqlStatement.g0(groupIndex);
                        String title = sqlStatement.g0(titleIndex);
                        // Nullable columns are tested with isNull first and map to Java null. url,
                        // group, title, playlist_url and content_type are read without that check.
                        String cover = sqlStatement.isNull(coverIndex) ? null : sqlStatement.g0(coverIndex);
                        String playlistUrl = sqlStatement.g0(playlistUrlIndex);
                        String licenseType = sqlStatement.isNull(licenseTypeIndex) ? null : sqlStatement.g0(licenseTypeIndex);
                        String licenseKey = sqlStatement.isNull(licenseKeyIndex) ? null : sqlStatement.g0(licenseKeyIndex);
                        // The id is narrowed from long to int, so only its low 32 bits are kept.
                        int channelId = (int) sqlStatement.getLong(idIndex);
                        // Each flag is a nonzero test taken after narrowing to int: 1 or 2 gives
                        // true, and 0 gives false.
                        boolean favourite = ((int) sqlStatement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) sqlStatement.getLong(hiddenIndex)) != 0;
                        // seen is kept as a full long, with no narrowing.
                        long seen = sqlStatement.getLong(seenIndex);
                        String relationId = sqlStatement.isNull(relationIdIndex) ? null : sqlStatement.g0(relationIdIndex);
                        String contentType = sqlStatement.g0(contentTypeIndex);
                        String seriesKey = sqlStatement.isNull(seriesKeyIndex) ? null : sqlStatement.g0(seriesKeyIndex);
                        String titleNorm = sqlStatement.isNull(titleNormIndex) ? null : sqlStatement.g0(titleNormIndex);
                        // xtream_rating is read as a double and narrowed to float. A value such as
                        // 7.25 survives unchanged, while values needing more precision are
                        // rounded.
                        Float xtreamRating = sqlStatement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) sqlStatement.getDouble(xtreamRatingIndex));
                        // xtream_year becomes a boxed Integer, so a missing year stays null
                        // instead of turning into 0.
                        Integer xtreamYear = sqlStatement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(xtreamYearIndex));
                        String xtreamBackdrop = sqlStatement.isNull(xtreamBackdropIndex) ? null : sqlStatement.g0(xtreamBackdropIndex);
                        channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, channelId, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Full-text search restricted to the title column of streams_fts, with the join made
            // through docid.
            case 3:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                // ORDER BY s.id DESC puts higher ids first regardless of how well they match,
                // unlike kind 1, which orders by rank.
                sqlStatement = sqlDatabase.s0("\n        SELECT s.* FROM streams s\n        INNER JOIN streams_fts fts ON s.id = fts.docid\n        WHERE fts.title MATCH ?\n        AND s.hidden = 0\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
                try {
                    sqlStatement.u(1, id);
                    sqlStatement.h(2, number);
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        channels.add(RowMapper.a(sqlStatement));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Same per-group sampling as kind 0 but without the content_type filter, so every
            // content type in the playlist can fill a group's slots.
            case 4:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                sqlStatement = sqlDatabase.s0("\n            SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n                   id, favourite, hidden, seen, relation_id, content_type, series_key,\n                   title_norm, xtream_rating, xtream_year, xtream_backdrop\n            FROM (\n                SELECT *, ROW_NUMBER() OVER (PARTITION BY `group` ORDER BY id ASC) AS row_num\n                FROM streams\n                WHERE playlist_url = ?\n                AND hidden = 0\n                AND `group` != ''\n            ) WHERE row_num <= ?\n        ");
                try {
                    sqlStatement.u(1, id);
                    sqlStatement.h(2, number);
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        channels.add(RowMapper.a(sqlStatement));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Latest entry per series in one playlist: the inner query finds the highest visible
            // id for each non-null series_key, and the join returns exactly that row. For example,
            // if series_key 'A' has ids 10 and 12 and id 12 is hidden, row 10 is returned.
            case 5:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                // The outer query repeats neither the hidden filter nor the playlist filter,
                // because the joined id already comes from a row that passed both. Results run
                // newest series first and stop after number rows.
                sqlStatement = sqlDatabase.s0("\n        SELECT s.* FROM streams s\n        INNER JOIN (\n            SELECT series_key, MAX(id) as max_id\n            FROM streams\n            WHERE series_key IS NOT NULL\n            AND hidden = 0\n            AND playlist_url = ?\n            GROUP BY series_key\n        ) latest ON s.series_key = latest.series_key AND s.id = latest.max_id\n        ORDER BY s.id DESC\n        LIMIT ?\n    ");
                try {
                    // text fills the inner playlist_url marker, and number fills the outer LIMIT.
                    sqlStatement.u(1, id);
                    sqlStatement.h(2, number);
                    int urlIndex = s6.l_2.s(sqlStatement, "url");
                    int groupIndex = s6.l_2.s(sqlStatement, "group");
                    int titleIndex = s6.l_2.s(sqlStatement, "title");
                    int coverIndex = s6.l_2.s(sqlStatement, "cover");
                    int playlistUrlIndex = s6.l_2.s(sqlStatement, "playlist_url");
                    int licenseTypeIndex = s6.l_2.s(sqlStatement, "license_type");
                    int licenseKeyIndex = s6.l_2.s(sqlStatement, "license_key");
                    int idIndex = s6.l_2.s(sqlStatement, "id");
                    int favouriteIndex = s6.l_2.s(sqlStatement, "favourite");
                    int hiddenIndex = s6.l_2.s(sqlStatement, "hidden");
                    int seenIndex = s6.l_2.s(sqlStatement, "seen");
                    int relationIdIndex = s6.l_2.s(sqlStatement, "relation_id");
                    int contentTypeIndex = s6.l_2.s(sqlStatement, "content_type");
                    int seriesKeyIndex = s6.l_2.s(sqlStatement, "series_key");
                    int titleNormIndex = s6.l_2.s(sqlStatement, "title_norm");
                    int xtreamRatingIndex = s6.l_2.s(sqlStatement, "xtream_rating");
                    int xtreamYearIndex = s6.l_2.s(sqlStatement, "xtream_year");
                    int xtreamBackdropIndex = s6.l_2.s(sqlStatement, "xtream_backdrop");
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        String url = sqlStatement.g0(urlIndex);
                        String group = sqlStatement.g0(groupIndex);
                        String title = sqlStatement.g0(titleIndex);
                        String cover = sqlStatement.isNull(coverIndex) ? null : sqlStatement.g0(coverIndex);
                        String playlistUrl = sqlStatement.g0(playlistUrlIndex);
                        String licenseType = sqlStatement.isNull(licenseTypeIndex) ? null : sqlStatement.g0(licenseTypeIndex);
                        String licenseKey = sqlStatement.isNull(licenseKeyIndex) ? null : sqlStatement.g0(licenseKeyIndex);
                        int channelId = (int) sqlStatement.getLong(idIndex);
                        boolean favourite = ((int) sqlStatement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) sqlStatement.getLong(hiddenIndex)) != 0;
                        long seen = sqlStatement.getLong(seenIndex);
                        String relationId = sqlStatement.isNull(relationIdIndex) ? null : sqlStatement.g0(relationIdIndex);
                        String contentType = sqlStatement.g0(contentTypeIndex);
                        String seriesKey = sqlStatement.isNull(seriesKeyIndex) ? null : sqlStatement.g0(seriesKeyIndex);
                        String titleNorm = sqlStatement.isNull(titleNormIndex) ? null : sqlStatement.g0(titleNormIndex);
                        Float xtreamRating = sqlStatement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) sqlStatement.getDouble(xtreamRatingIndex));
                        Integer xtreamYear = sqlStatement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(xtreamYearIndex));
                        String xtreamBackdrop = sqlStatement.isNull(xtreamBackdropIndex) ? null : sqlStatement.g0(xtreamBackdropIndex);
                        channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, channelId, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Prefix title search: title_norm must begin with the lowered text. Results are
            // ordered alphabetically by title, with at most number rows.
            case 6:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                // The pattern has a trailing % only, so 'new' matches 'news' but not 'renew'.
                sqlStatement = sqlDatabase.s0("\n        SELECT * FROM streams\n        WHERE title_norm LIKE LOWER(?) || '%'\n        AND hidden = 0\n        ORDER BY title ASC\n        LIMIT ?\n    ");
                try {
                    sqlStatement.u(1, id);
                    sqlStatement.h(2, number);
                    int urlIndex = s6.l_2.s(sqlStatement, "url");
                    int groupIndex = s6.l_2.s(sqlStatement, "group");
                    int titleIndex = s6.l_2.s(sqlStatement, "title");
                    int coverIndex = s6.l_2.s(sqlStatement, "cover");
                    int playlistUrlIndex = s6.l_2.s(sqlStatement, "playlist_url");
                    int licenseTypeIndex = s6.l_2.s(sqlStatement, "license_type");
                    int licenseKeyIndex = s6.l_2.s(sqlStatement, "license_key");
                    int idIndex = s6.l_2.s(sqlStatement, "id");
                    int favouriteIndex = s6.l_2.s(sqlStatement, "favourite");
                    int hiddenIndex = s6.l_2.s(sqlStatement, "hidden");
                    int seenIndex = s6.l_2.s(sqlStatement, "seen");
                    int relationIdIndex = s6.l_2.s(sqlStatement, "relation_id");
                    int contentTypeIndex = s6.l_2.s(sqlStatement, "content_type");
                    int seriesKeyIndex = s6.l_2.s(sqlStatement, "series_key");
                    int titleNormIndex = s6.l_2.s(sqlStatement, "title_norm");
                    int xtreamRatingIndex = s6.l_2.s(sqlStatement, "xtream_rating");
                    int xtreamYearIndex = s6.l_2.s(sqlStatement, "xtream_year");
                    int xtreamBackdropIndex = s6.l_2.s(sqlStatement, "xtream_backdrop");
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        String url = sqlStatement.g0(urlIndex);
                        String group = sqlStatement.g0(groupIndex);
                        String title = sqlStatement.g0(titleIndex);
                        String cover = sqlStatement.isNull(coverIndex) ? null : sqlStatement.g0(coverIndex);
                        String playlistUrl = sqlStatement.g0(playlistUrlIndex);
                        String licenseType = sqlStatement.isNull(licenseTypeIndex) ? null : sqlStatement.g0(licenseTypeIndex);
                        String licenseKey = sqlStatement.isNull(licenseKeyIndex) ? null : sqlStatement.g0(licenseKeyIndex);
                        int channelId = (int) sqlStatement.getLong(idIndex);
                        boolean favourite = ((int) sqlStatement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) sqlStatement.getLong(hiddenIndex)) != 0;
                        long seen = sqlStatement.getLong(seenIndex);
                        String relationId = sqlStatement.isNull(relationIdIndex) ? null : sqlStatement.g0(relationIdIndex);
                        String contentType = sqlStatement.g0(contentTypeIndex);
                        String seriesKey = sqlStatement.isNull(seriesKeyIndex) ? null : sqlStatement.g0(seriesKeyIndex);
                        String titleNorm = sqlStatement.isNull(titleNormIndex) ? null : sqlStatement.g0(titleNormIndex);
                        Float xtreamRating = sqlStatement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) sqlStatement.getDouble(xtreamRatingIndex));
                        Integer xtreamYear = sqlStatement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(xtreamYearIndex));
                        String xtreamBackdrop = sqlStatement.isNull(xtreamBackdropIndex) ? null : sqlStatement.g0(xtreamBackdropIndex);
                        channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, channelId, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Prefix search like kind 6, except that an exact match of the lowered text sorts
            // ahead of the other prefix matches. For 'news', the row 'news' comes first, followed
            // by 'news 24' and 'newsroom' in title order.
            case 7:
                id = text;
                number = this.number;
                sqlDatabase = (z5.a_2) database;
                sqlDatabase.getClass();
                sqlStatement = sqlDatabase.s0("\n        SELECT * FROM streams\n        WHERE hidden = 0\n        AND title_norm LIKE LOWER(?) || '%'\n        ORDER BY\n            CASE\n                WHEN title_norm = LOWER(?) THEN 0\n                ELSE 1\n            END,\n            title ASC\n        LIMIT ?\n    ");
                try {
                    // Both text markers get the same term, and number goes to position 3, the
                    // LIMIT.
                    sqlStatement.u(1, id);
                    sqlStatement.u(2, id);
                    sqlStatement.h(3, number);
                    int urlIndex = s6.l_2.s(sqlStatement, "url");
                    int groupIndex = s6.l_2.s(sqlStatement, "group");
                    int titleIndex = s6.l_2.s(sqlStatement, "title");
                    int coverIndex = s6.l_2.s(sqlStatement, "cover");
                    int playlistUrlIndex = s6.l_2.s(sqlStatement, "playlist_url");
                    int licenseTypeIndex = s6.l_2.s(sqlStatement, "license_type");
                    int licenseKeyIndex = s6.l_2.s(sqlStatement, "license_key");
                    int idIndex = s6.l_2.s(sqlStatement, "id");
                    int favouriteIndex = s6.l_2.s(sqlStatement, "favourite");
                    int hiddenIndex = s6.l_2.s(sqlStatement, "hidden");
                    int seenIndex = s6.l_2.s(sqlStatement, "seen");
                    int relationIdIndex = s6.l_2.s(sqlStatement, "relation_id");
                    int contentTypeIndex = s6.l_2.s(sqlStatement, "content_type");
                    int seriesKeyIndex = s6.l_2.s(sqlStatement, "series_key");
                    int titleNormIndex = s6.l_2.s(sqlStatement, "title_norm");
                    int xtreamRatingIndex = s6.l_2.s(sqlStatement, "xtream_rating");
                    int xtreamYearIndex = s6.l_2.s(sqlStatement, "xtream_year");
                    int xtreamBackdropIndex = s6.l_2.s(sqlStatement, "xtream_backdrop");
                    ArrayList channels = new ArrayList();
                    while (sqlStatement.p0()) {
                        String url = sqlStatement.g0(urlIndex);
                        String group = sqlStatement.g0(groupIndex);
                        String title = sqlStatement.g0(titleIndex);
                        String cover = sqlStatement.isNull(coverIndex) ? null : sqlStatement.g0(coverIndex);
                        String playlistUrl = sqlStatement.g0(playlistUrlIndex);
                        String licenseType = sqlStatement.isNull(licenseTypeIndex) ? null : sqlStatement.g0(licenseTypeIndex);
                        String licenseKey = sqlStatement.isNull(licenseKeyIndex) ? null : sqlStatement.g0(licenseKeyIndex);
                        int channelId = (int) sqlStatement.getLong(idIndex);
                        boolean favourite = ((int) sqlStatement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) sqlStatement.getLong(hiddenIndex)) != 0;
                        long seen = sqlStatement.getLong(seenIndex);
                        String relationId = sqlStatement.isNull(relationIdIndex) ? null : sqlStatement.g0(relationIdIndex);
                        String contentType = sqlStatement.g0(contentTypeIndex);
                        String seriesKey = sqlStatement.isNull(seriesKeyIndex) ? null : sqlStatement.g0(seriesKeyIndex);
                        String titleNorm = sqlStatement.isNull(titleNormIndex) ? null : sqlStatement.g0(titleNormIndex);
                        Float xtreamRating = sqlStatement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) sqlStatement.getDouble(xtreamRatingIndex));
                        Integer xtreamYear = sqlStatement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(xtreamYearIndex));
                        String xtreamBackdrop = sqlStatement.isNull(xtreamBackdropIndex) ? null : sqlStatement.g0(xtreamBackdropIndex);
                        channels.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, channelId, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop));
                    }
                    return channels;
                } finally {
                    sqlStatement.close();
                }
            // Lists one profile's favorites of a given content type, most recently added first.
            // Here number is the profile id and goes to position 1, while text goes to position 2.
            case 8:
                int favoritesProfileId = this.number;
                String favoritesContentType = this.text;
                z5.a_2 favoritesDatabase = (z5.a_2) database;
                favoritesDatabase.getClass();
                // SELECT * is paired with the by-name lookups below, so the order of columns in
                // the favorites table does not affect the mapping.
                z5.c_2 favoritesStatement = favoritesDatabase.s0("SELECT * FROM favorites WHERE profile_id = ? AND content_type = ? ORDER BY added_at DESC");
                try {
                    favoritesStatement.h(1, favoritesProfileId);
                    favoritesStatement.u(2, favoritesContentType);
                    // Only columns of the favorites table are looked up, and the result holds
                    // Favorite objects rather than Channel.
                    int idIndex = s6.l_2.s(favoritesStatement, "id");
                    int profileIdIndex = s6.l_2.s(favoritesStatement, "profile_id");
                    int contentTypeIndex = s6.l_2.s(favoritesStatement, "content_type");
                    int contentIdIndex = s6.l_2.s(favoritesStatement, "content_id");
                    int addedAtIndex = s6.l_2.s(favoritesStatement, "added_at");
                    int userRatingIndex = s6.l_2.s(favoritesStatement, "user_rating");
                    ArrayList favorites = new ArrayList();
                    while (favoritesStatement.p0()) {
                        int favoriteId = (int) favoritesStatement.getLong(idIndex);
                        int profileId = (int) favoritesStatement.getLong(profileIdIndex);
                        String contentType = favoritesStatement.g0(contentTypeIndex);
                        int contentId = (int) favoritesStatement.getLong(contentIdIndex);
                        long addedAt = favoritesStatement.getLong(addedAtIndex);
                        // user_rating is the one nullable column here and stays null when unset.
                        Integer userRating = favoritesStatement.isNull(userRatingIndex) ? null : Integer.valueOf((int) favoritesStatement.getLong(userRatingIndex));
                        favorites.add(new Favorite(favoriteId, profileId, contentType, contentId, addedAt, userRating));
                    }
                    return favorites;
                } finally {
                    favoritesStatement.close();
                }
            // Renames one profile: text is the new name and number is the profile id. An id with
            // no matching row leaves the table unchanged.
            case 9:
                String newName = this.text;
                int nameProfileId = this.number;
                z5.a_2 nameDatabase = (z5.a_2) database;
                nameDatabase.getClass();
                z5.c_2 nameStatement = nameDatabase.s0("UPDATE profiles SET name = ? WHERE id = ?");
                try {
                    nameStatement.u(1, newName);
                    nameStatement.h(2, nameProfileId);
                    // p0 is called once and its result is ignored. This branch produces no rows
                    // and leaves the switch through break.
                    nameStatement.p0();
                } finally {
                    nameStatement.close();
                }
                break;
            // Every kind other than 0 to 9, including negative values, sets the profile PIN, with
            // number as the profile id and text as the PIN.
            default:
                int pinProfileId = this.number;
                z5.a_2 pinDatabase = (z5.a_2) database;
                pinDatabase.getClass();
                z5.c_2 pinStatement = pinDatabase.s0("UPDATE profiles SET pin = ? WHERE id = ?");
                String pin = this.text;
                try {
                    // A null PIN takes the i(1) branch instead of passing a null string to u, so
                    // the two cases reach the first marker through different calls.
                    if (pin == null) {
                        pinStatement.i(1);
                    } else {
                        pinStatement.u(1, pin);
                    }
                    pinStatement.h(2, pinProfileId);
                    pinStatement.p0();
                    // The break leaves the switch only after the finally block has closed the
                    // statement.
                    break;
                } finally {
                    pinStatement.close();
                }
        }
        // Reached only by the two update branches, since every read branch returns its list from
        // inside its try block.
        return kd.b0_2.a;
    }
}
