/*
 * Runs one prepared SQLite read, chosen by an integer kind, against the connection handed to
 * invoke, and returns its rows as counts, channels, a programme range, strings or TMDB cache
 * entries. The constructor fixes the SQL, the kind and the argument list, and invoke casts its
 * argument to SQLiteConnection before dispatching to one reader. Each reader prepares the
 * statement, binds the arguments in list order from index 1, steps through the rows and closes the
 * statement in a finally block. The statement is therefore released even when binding, stepping or
 * mapping throws.
 */
package app.database.queries;

import app.content.ProgrammeRange;
import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.TmdbCache;
import s6.SQLiteStatementUtil;
import z5.SQLiteConnection;
import z5.SQLiteStatement;
import zd.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DatabaseQuery2 implements Function1 {
    /**
     * Selects the reader in invoke: 0 to 3, 7 and 8 count, 4 reads channels, 5 a programme range,
     * 6 strings, and 9 or any other value reads TMDB cache rows.
     */
    public final int kind;
    public final String sql;
    /**
     * Bound by position on every invoke, so its element types must match the reader: String for
     * the text-binding readers and Number for the channel and TMDB readers, or the cast in the
     * bind loop throws ClassCastException.
     */
    public final List args;

    // Reads the first column of the first row as an int, or 0 when the result is empty.
    private Object queryCount(List list, SQLiteConnection connection) {
        // getClass() throws NullPointerException when no connection was passed, before anything is
        // prepared.
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(this.sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Every argument is bound as text, so a non-String element fails with
                // ClassCastException; an empty list binds nothing.
                rawSql.bindText(_argIndex, (String) it.next());
                _argIndex++;
            }
            // The long is narrowed to int, so a count above Integer.MAX_VALUE wraps; the result is
            // boxed as an Integer through the Object return.
            return (int) (rawSql.step() ? rawSql.getLong(0) : 0);
        } finally {
            rawSql.close();
        }
    }

    private ArrayList queryChannels(List list, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(this.sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Arguments are bound as integers through intValue(), so a Long such as 4294967297
                // is bound as 1.
                rawSql.bindLong(_argIndex, ((Number) it.next()).intValue());
                _argIndex++;
            }
            // Column positions are resolved by name once before the loop, so the row reader does
            // not depend on the column order of the SELECT.
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "url");
            int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "group");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "title");
            int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "cover");
            int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "playlist_url");
            int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "license_type");
            int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "license_key");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "id");
            int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "favourite");
            int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "hidden");
            int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "seen");
            int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "relation_id");
            int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "content_type");
            int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "series_key");
            int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "title_norm");
            int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "xtream_rating");
            int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "xtream_year");
            int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "xtream_backdrop");
            ArrayList list2 = new ArrayList();
            // Each step yields one Channel; with no rows the returned list is empty rather than
            // null.
            while (rawSql.step()) {
                String url = rawSql.getText(urlIndex);
                String group = rawSql.getText(groupIndex);
                String title = rawSql.getText(titleIndex);
                // Only the columns checked with isNull can come back as null; url, group, title,
                // playlist_url and content_type are read directly.
                String cover = rawSql.isNull(coverIndex) ? null : rawSql.getText(coverIndex);
                String playlistUrl = rawSql.getText(playlistUrlIndex);
                String licenseType = rawSql.isNull(licenseTypeIndex) ? null : rawSql.getText(licenseTypeIndex);
                String licenseKey = rawSql.isNull(licenseKeyIndex) ? null : rawSql.getText(licenseKeyIndex);
                int id = (int) rawSql.getLong(idIndex);
                // Flags are stored as integers: any nonzero value, not only 1, reads as true.
                boolean favourite = ((int) rawSql.getLong(favouriteIndex)) != 0;
                boolean hidden = ((int) rawSql.getLong(hiddenIndex)) != 0;
                long seen = rawSql.getLong(seenIndex);
                String relationId = rawSql.isNull(relationIdIndex) ? null : rawSql.getText(relationIdIndex);
                String contentType = rawSql.getText(contentTypeIndex);
                String seriesKey = rawSql.isNull(seriesKeyIndex) ? null : rawSql.getText(seriesKeyIndex);
                String titleNorm = rawSql.isNull(titleNormIndex) ? null : rawSql.getText(titleNormIndex);
                // The rating is stored as a double and narrowed to float, so precision beyond
                // float is lost.
                Float xtreamRating = rawSql.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) rawSql.getDouble(xtreamRatingIndex));
                Integer xtreamYear = rawSql.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) rawSql.getLong(xtreamYearIndex));
                String xtreamBackdrop = rawSql.isNull(xtreamBackdropIndex) ? null : rawSql.getText(xtreamBackdropIndex);
                list2.add(new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop));
            }
            return list2;
        } finally {
            rawSql.close();
        }
    }

    /**
     * Static, and given the instance explicitly, so it reads the SQL from that argument rather
     * than from this.
     */
    private static ProgrammeRange queryProgrammeRange(DatabaseQuery2 databaseQuery, List list, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(databaseQuery.sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                rawSql.bindText(_argIndex, (String) it.next());
                _argIndex++;
            }
            // Only the first row is read: column 0 becomes the first long and column 1 the second
            // long passed to ProgrammeRange, and later rows are ignored.
            if (rawSql.step()) {
                return new ProgrammeRange(rawSql.getLong(0), rawSql.getLong(1));
            }
            // An empty result is an error here, unlike the count reader, which falls back to 0.
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.m3u.`data`.database.model.ProgrammeRange>.");
        } finally {
            rawSql.close();
        }
    }

    private Object queryStrings(List list, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(this.sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                rawSql.bindText(_argIndex, (String) it.next());
                _argIndex++;
            }
            ArrayList list2 = new ArrayList();
            // Collects column 0 of every row in order; no rows gives an empty list.
            while (rawSql.step()) {
                list2.add(rawSql.getText(0));
            }
            ArrayList arrayList = list2;
            return arrayList;
        } finally {
            rawSql.close();
        }
    }

    private Object queryTmdbCache(List list, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(this.sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Same integer binding as the channel reader, with the same intValue() narrowing.
                rawSql.bindLong(_argIndex, ((Number) it.next()).intValue());
                _argIndex++;
            }
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "id");
            int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "channel_id");
            int tmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "tmdb_id");
            int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "content_type");
            int responseJson = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "response_json");
            int posterUrl = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "poster_url");
            int backdropUrl = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "backdrop_url");
            int voteAverageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "vote_average");
            int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "year");
            int genres = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "genres");
            int overview = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "overview");
            int lastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "last_updated");
            int fetchPriority = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "fetch_priority");
            ArrayList list2 = new ArrayList();
            while (rawSql.step()) {
                // The cache id stays a long, while channel_id and tmdb_id are narrowed to int.
                long j = rawSql.getLong(idIndex);
                int i = (int) rawSql.getLong(channelIdIndex);
                int i2 = (int) rawSql.getLong(tmdbIdIndex);
                String string = rawSql.getText(contentTypeIndex);
                String string2 = rawSql.getText(responseJson);
                String string3 = rawSql.isNull(posterUrl) ? null : rawSql.getText(posterUrl);
                String string4 = rawSql.isNull(backdropUrl) ? null : rawSql.getText(backdropUrl);
                // vote_average, genres, content_type and response_json are read directly;
                // poster_url, backdrop_url, year and overview are the nullable columns.
                float f = (float) rawSql.getDouble(voteAverageIndex);
                Integer num = rawSql.isNull(yearIndex) ? null : Integer.valueOf((int) rawSql.getLong(yearIndex));
                String string5 = rawSql.getText(genres);
                // overview, last_updated and fetch_priority are read inside the constructor call,
                // and fetch_priority is narrowed to int.
                list2.add(new TmdbCache(j, i, i2, string, string2, string3, string4, f, num, string5, rawSql.isNull(overview) ? null : rawSql.getText(overview), rawSql.getLong(lastUpdated), (int) rawSql.getLong(fetchPriority)));
            }
            return list2;
        } finally {
            rawSql.close();
        }
    }

    public DatabaseQuery2(String str, int i, List list) {
        this.kind = i;
        this.sql = str;
        this.args = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be the SQLiteConnection; any other object fails the cast.
        switch (this.kind) {
            case 0:
                return this.queryCount((List) this.args, (SQLiteConnection) obj);
            case 1:
                return this.queryCount((List) this.args, (SQLiteConnection) obj);
            case 2:
                return this.queryCount((List) this.args, (SQLiteConnection) obj);
            case 3:
                return this.queryCount((List) this.args, (SQLiteConnection) obj);
            case 4:
                return this.queryChannels((List) this.args, (SQLiteConnection) obj);
            case 5:
                return queryProgrammeRange(this, (List) this.args, (SQLiteConnection) obj);
            case 6:
                return this.queryStrings((List) this.args, (SQLiteConnection) obj);
            case 7:
                return this.queryCount((List) this.args, (SQLiteConnection) obj);
            case 8:
                return this.queryCount((List) this.args, (SQLiteConnection) obj);
            case 9:
                return this.queryTmdbCache((List) this.args, (SQLiteConnection) obj);
            default:
                return this.queryTmdbCache((List) this.args, (SQLiteConnection) obj);
        }
    }
}
