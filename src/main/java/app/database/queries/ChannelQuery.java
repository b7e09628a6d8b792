/*
 * Runs one prepared SQLite query as a Kotlin one-argument function that takes a SQLiteConnection.
 * Every stored argument is bound as text before stepping, and the statement is closed in a finally
 * block. The selector fixed at construction picks the result shape: 0 and 1 return an ArrayList
 * holding the first column of every row. Every other value maps only the first row to a Channel,
 * or returns null when the query yields no row. Each invoke prepares a fresh statement, so one
 * instance can run more than once.
 */
package app.database.queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.m3u.data.database.model.Channel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ChannelQuery implements Function1 {
    // Selects which of the query bodies below this instance runs
    public final int classId;
    /**
     * Bound in array order as text to placeholders 1 through n, so its order must match the order
     * of the ? marks in sql.
     */
    public final String[] rawArgs;
    /**
     * Prepared anew on each invoke. For selectors other than 0 and 1, its result set must contain
     * every column name looked up below, or the lookup throws.
     */
    public final String sql;

    /**
     * Stores the three values with no checks; a null rawArgs fails only when invoke reads its
     * length.
     */
    public ChannelQuery(String sql, String[] rawArgs, int classId) {
        this.classId = classId;
        this.sql = sql;
        this.rawArgs = rawArgs;
    }

    /**
     * Expects obj to be a SQLiteConnection; any other type fails with ClassCastException at the
     * cast. An exception from binding or stepping reaches the caller after the statement has been
     * closed.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0: {
                String[] args = this.rawArgs;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Prepared outside the try, so if preparation fails there is no statement to
                // close.
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    int length = args.length;
                    // SQLite parameters are 1-based, so index runs one ahead of i: for args {"a",
                    // "b"} the loop binds ?1 = "a" and ?2 = "b".
                    int index = 1;
                    for (int i = 0; i < length; i++) {
                        statement.bindText(index, args[i]);
                        index++;
                    }
                    // Reads only column 0 of each row and keeps every row, duplicates included, in
                    // result order. With no rows the list is empty, not null.
                    ArrayList results = new ArrayList();
                    while (statement.step()) {
                        results.add(statement.getText(0));
                    }
                    return results;
                } finally {
                    // Closing in finally releases the statement both on a normal return and on any
                    // exception thrown while binding or stepping.
                    statement.close();
                }
            }
            // Same body as case 0: a list of the first column of every row.
            case 1: {
                String[] args = this.rawArgs;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    int length = args.length;
                    int index = 1;
                    for (int i = 0; i < length; i++) {
                        statement.bindText(index, args[i]);
                        index++;
                    }
                    ArrayList results = new ArrayList();
                    while (statement.step()) {
                        results.add(statement.getText(0));
                    }
                    return results;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                String[] args = this.rawArgs;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Stays null unless a row is returned, so callers get null when nothing
                    // matches.
                    Object result = null;
                    int length = args.length;
                    int index = 1;
                    for (int i = 0; i < length; i++) {
                        statement.bindText(index, args[i]);
                        index++;
                    }
                    // Column positions are resolved by name before the first step, so the SELECT
                    // may order its columns freely. A missing name throws before any row is read.
                    int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                    int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                    int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                    int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                    int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                    int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                    int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                    int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                    int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                    int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                    int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                    int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                    String xtreamBackdrop = null;
                    // Only the first row is read; any further rows are left unread and dropped
                    // when the statement closes.
                    if (statement.step()) {
                        String url = statement.getText(urlIndex);
                        String group = statement.getText(groupIndex);
                        String title = statement.getText(titleIndex);
                        // Columns read with an isNull check become Java null; url, group, title,
                        // playlist_url and content_type are read without one.
                        String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                        String playlistUrl = statement.getText(playlistUrlIndex);
                        String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                        String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                        // The stored integer is narrowed to int, which keeps only its low 32 bits.
                        int id = (int) statement.getLong(idIndex);
                        // Any non-zero stored value counts as true, so 1 and 2 both give true and
                        // only 0 gives false.
                        boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                        // Kept as the full long, unlike id, which is narrowed.
                        long seen = statement.getLong(seenIndex);
                        String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                        String contentType = statement.getText(contentTypeIndex);
                        String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                        String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                        // Read as a double and narrowed to float, so a stored 7.35 comes back as
                        // the nearest float; the year below is likewise narrowed to int.
                        Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex));
                        Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex));
                        if (!statement.isNull(xtreamBackdropIndex)) {
                            xtreamBackdrop = statement.getText(xtreamBackdropIndex);
                            result = xtreamBackdrop;
                        }
                        // Arguments follow the Channel constructor's parameter order;
                        // xtreamBackdrop is null here unless its column held a value.
                        result = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            // Every selector other than 0, 1 and 2 runs this body, which matches case 2 and
            // returns a Channel or null.
            default: {
                String[] args = this.rawArgs;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    Object result = null;
                    int length = args.length;
                    int index = 1;
                    for (int i = 0; i < length; i++) {
                        statement.bindText(index, args[i]);
                        index++;
                    }
                    int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                    int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                    int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                    int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                    int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                    int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                    int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                    int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                    int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                    int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                    int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                    int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                    String xtreamBackdrop = null;
                    if (statement.step()) {
                        String url = statement.getText(urlIndex);
                        String group = statement.getText(groupIndex);
                        String title = statement.getText(titleIndex);
                        String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
                        String playlistUrl = statement.getText(playlistUrlIndex);
                        String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
                        String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
                        int id = (int) statement.getLong(idIndex);
                        boolean favourite = ((int) statement.getLong(favouriteIndex)) != 0;
                        boolean hidden = ((int) statement.getLong(hiddenIndex)) != 0;
                        long seen = statement.getLong(seenIndex);
                        String relationId = statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex);
                        String contentType = statement.getText(contentTypeIndex);
                        String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
                        String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
                        Float xtreamRating = statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex));
                        Integer xtreamYear = statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex));
                        if (!statement.isNull(xtreamBackdropIndex)) {
                            xtreamBackdrop = statement.getText(xtreamBackdropIndex);
                            result = xtreamBackdrop;
                        }
                        result = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
