/*
 * Maps the rows a statement produces into lists of Channel, Episode or Programme objects, or reads
 * one value, depending on an integer fixed when the object is built. The entry point invoke
 * switches on kind. Kinds 0 to 11 each build Channel lists with the same eighteen-column mapping,
 * 12 builds Episode lists, 13 builds Programme lists, and any other value reads from a statement
 * the caller already holds. Each row reader prepares its own statement from the shared query
 * object, invokes that object's b field on it, looks up column indexes by name once, steps through
 * every row, and closes the statement in a finally block. Errors from any branch leave invoke
 * unwrapped through a generic rethrow helper.
 */
package app.database.queries;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Episode;
import com.m3u.data.database.model.Programme;

import kotlin.jvm.functions.Function1;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import sqlutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a one-argument function whose argument type depends on kind: a SqlDatabase for kinds 0
 * to 13 and a SqlStatement for every other value. The caller must therefore pass the object that
 * matches the kind it constructed with. Both fields are final and set only in the constructor, so
 * an instance takes the same branch on every call.
 */
public final class CursorQuery implements Function1 {
    /**
     * Branch selector read by invoke on every call. Values 0 to 11 produce Channel lists, 12
     * Episode lists and 13 Programme lists. Any other value, negatives included, falls to the
     * single-value read.
     */
    public final int kind;
    /**
     * Shared by every branch. Its a field is handed to prepare to create a statement, and its b
     * field is invoked with a statement before any row or value is read. Everything a branch
     * returns therefore depends on what these two fields hold.
     */
    public final androidx.room.z0_2 query;

    /**
     * Parameters arrive as (query, kind), while the fields are declared the other way round, and
     * callers must keep this argument order. Neither value is checked here. A kind outside 0 to 13
     * only shows up at invoke time, as the default branch or as a cast failure.
     */
    public CursorQuery(androidx.room.z0_2 query, int kind) {
        this.kind = kind;
        this.query = query;
    }

    /**
     * Casts the argument according to kind and delegates. For example, kind 12 casts to
     * SqlDatabase and returns a List of Episode, while kind 42 casts to SqlStatement and returns
     * that statement's first column or 0. A cast that does not match the kind throws
     * ClassCastException inside the try, and that exception is rethrown unchanged.
     */
    @Override
    public Object invoke(Object object) {
        // The try spans the whole switch so that checked exceptions declared by the readers, which
        // this invoke signature does not declare, are caught here and passed on through rethrow
        // rather than wrapped.
        try {
            // Every case returns directly, so no case falls through to the next. The list or value
            // comes back typed as Object because Function1 is implemented raw.
            switch (this.kind) {
                case 0:
                    // Kinds 0 to 11 dispatch to twelve readers with the same body, so for one
                    // instance any of them maps rows into Channel objects in the same way.
                    return readChannelsOfKind0((SqlDatabase) object);
                case 1:
                    return readChannelsOfKind1((SqlDatabase) object);
                case 2:
                    return readChannelsOfKind2((SqlDatabase) object);
                case 3:
                    return readChannelsOfKind3((SqlDatabase) object);
                case 4:
                    return readChannelsOfKind4((SqlDatabase) object);
                case 5:
                    return readChannelsOfKind5((SqlDatabase) object);
                case 6:
                    return readChannelsOfKind6((SqlDatabase) object);
                case 7:
                    return readChannelsOfKind7((SqlDatabase) object);
                case 8:
                    return readChannelsOfKind8((SqlDatabase) object);
                case 9:
                    return readChannelsOfKind9((SqlDatabase) object);
                case 10:
                    return readChannelsOfKind10((SqlDatabase) object);
                case 11:
                    return readChannelsOfKind11((SqlDatabase) object);
                case 12:
                    // Kind 12 is the only branch that yields Episode objects, and its columns
                    // share only title, url and id with the channel branches.
                    return readEpisodes((SqlDatabase) object);
                case 13:
                    // Kind 13 is the only branch that converts a text column into a List while
                    // building each object.
                    return readProgrammes((SqlDatabase) object);
                default:
                    // Every kind outside 0 to 13 lands here. Unlike the other branches, the
                    // argument must already be a statement rather than a database, because this
                    // path prepares nothing itself.
                    return readFirstColumnOrZero((SqlStatement) object);
            }
        } catch (Throwable th) {
            // rethrow never returns normally; it throws the original Throwable, and the throw
            // keyword here only gives the compiler a terminating statement. The caller sees the
            // exact exception the reader raised, for example one from prepare, not a wrapper.
            throw rethrow(th);
        }
    }

    /**
     * Builds a List of Channel from every row the shared query produces, and returns an empty list
     * when the first step finds no row. Each call prepares a new statement and closes it before
     * returning, so no statement outlives the call.
     */
    private List readChannelsOfKind0(SqlDatabase _connection) throws Exception {
        // Reads the field once into a local so that the prepare call and the b call below use the
        // same object.
        androidx.room.z0_2 query = this.query;
        // The statement is prepared before the try, so the finally that closes it runs only after
        // preparation has succeeded. If prepare throws, there is no statement to close.
        SqlStatement stmt = _connection.prepare(query.a);
        // b runs on the new statement before the column lookups and before the first step, so
        // whatever it does to the statement applies to every row read below.
        query.b.invoke(stmt);
        // Declared outside the try so it can be returned after the finally has closed the
        // statement. The method reaches the return only if the assignment inside the try
        // completed.
        List result;
        try {
            // Indexes are resolved by column name once, before the loop, so the query may list its
            // columns in any order and each per-row read uses a plain int.
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            // A fresh ArrayList is created per call, so callers get their own list. It stays empty
            // when the query yields no rows.
            result = (List)(new ArrayList());
            // The loop stops the first time step returns false, so its body runs once per row. For
            // three rows it runs three times, and the list ends with three Channel objects in row
            // order.
            while (stmt.step()) {
                // url, group and title are read with getText and no isNull check. Only the columns
                // guarded by isNull below are turned into Java null.
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                // Nullable text columns are checked with isNull first, so a SQL NULL becomes Java
                // null rather than whatever getText returns. cover, license_type, license_key,
                // relation_id, series_key, title_norm and xtream_backdrop all follow this pattern.
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                // The 64-bit column value is narrowed to int, keeping only the low 32 bits: 42
                // stays 42, but 2147483648 becomes -2147483648.
                int id = (int)stmt.getLong(_columnIndexOfId);
                // Any non-zero value counts as true after the int cast: 1 and 5 both give true,
                // and 0 gives false. A stored 4294967296 also gives false, because its low 32 bits
                // are zero.
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                // seen keeps the full long, with no narrowing, unlike id and the two flags above.
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                // A non-null rating is read as a double, narrowed to float and boxed. 7.5 survives
                // exactly, while 8.1 becomes about 8.1000004. NULL stays null, so a missing rating
                // can be told apart from 0.
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                // The year is narrowed from long to int and boxed, so a stored 2015 becomes
                // Integer 2015 and NULL stays null rather than becoming 0.
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                // Arguments are passed by position in the order the columns were resolved.
                // Swapping two String arguments would still compile, so this order must match the
                // Channel constructor.
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            // Closing in finally releases the statement whether the loop finishes or a read or
            // constructor call throws partway through. In the second case the partly filled list
            // is dropped and never returned.
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 1. It takes the same steps as kind 0: prepare from field a, apply b,
     * resolve eighteen columns, map each row and close in finally.
     */
    private List readChannelsOfKind1(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        // As in every row reader, b is applied to the statement before any column lookup or step.
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            // An empty result leaves the loop without running its body and returns the empty list
            // created just above.
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                // favourite uses the conditional form and hidden the plain comparison, but both
                // are true exactly when the int-cast value is non-zero.
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 2. Each call prepares a new statement, so two invocations never
     * share a statement or its position.
     */
    private List readChannelsOfKind2(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                // id keeps only the low 32 bits of the stored value, so ids above 2147483647 come
                // back negative.
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                // content_type is read without an isNull check, unlike series_key and title_norm
                // on either side of it.
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 3, with the same column set and the same null rules as the kind 0
     * reader.
     */
    private List readChannelsOfKind3(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        // prepare is called on whichever database invoke received, so one instance can run against
        // different databases on different calls.
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                // seen is passed through as the raw long, so a stored 3 gives 3L and no flag
                // conversion is applied.
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 4. Its output for a given set of rows matches the kind 0 reader, row
     * for row.
     */
    private List readChannelsOfKind4(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            // The list is built before the first step so that it exists, possibly empty, whenever
            // the loop ends normally.
            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                // A hidden value of 2 reads as true; only a value whose low 32 bits are 0 reads as
                // false.
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 5. It maps each row through the same eighteen lookups, resolved once
     * before the loop.
     */
    private List readChannelsOfKind5(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                // seen is stored in full as a long and handed unchanged to Channel.
                long seen = stmt.getLong(_columnIndexOfSeen);
                // A NULL relation_id gives a Channel whose relationId is null, not an empty
                // string.
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 6. Like every reader here, it owns the statement it prepares and
     * closes it before returning or throwing.
     */
    private List readChannelsOfKind6(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                // A NULL rating stays null, while a stored 0 gives Float 0.0, so the two cases
                // stay distinct.
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 7. It applies the same per-row conversions as kind 0: int narrowing
     * for id, non-zero tests for the flags, and boxing for rating and year.
     */
    private List readChannelsOfKind7(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                // The year is boxed only when present. A stored 1999 gives Integer 1999, and a
                // NULL gives null.
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 8. Rows come back in the order step returns them, with no sorting or
     * filtering in this method.
     */
    private List readChannelsOfKind8(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                // seen is the only long field of Channel; every other numeric column is narrowed
                // or boxed.
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                // The eighteen values go to Channel in the lookup order, and each resulting object
                // is appended, so the list size equals the number of rows stepped.
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 9. It resolves every column before reading any row, so the loop body
     * only does indexed reads and conversions.
     */
    private List readChannelsOfKind9(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            // The statement is closed before the list is returned, so the caller receives only the
            // built objects and never the statement.
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 10. It produces one Channel per row, with nullable columns mapped to
     * Java null.
     */
    private List readChannelsOfKind10(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            // A new list per call means results from separate invocations never alias each other.
            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                // xtream_backdrop is the last nullable text column; a NULL there gives a Channel
                // with a null backdrop.
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    /**
     * Channel reader for kind 11, the last of the Channel kinds. Kind 12 and above switch to other
     * row shapes or to the single-value read.
     */
    private List readChannelsOfKind11(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfGroup = CursorUtil.getColumnIndexOrThrow(stmt, "group");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfCover = CursorUtil.getColumnIndexOrThrow(stmt, "cover");
            int _columnIndexOfPlaylistUrl = CursorUtil.getColumnIndexOrThrow(stmt, "playlist_url");
            int _columnIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(stmt, "license_type");
            int _columnIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(stmt, "license_key");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(stmt, "favourite");
            int _columnIndexOfHidden = CursorUtil.getColumnIndexOrThrow(stmt, "hidden");
            int _columnIndexOfSeen = CursorUtil.getColumnIndexOrThrow(stmt, "seen");
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfContentType = CursorUtil.getColumnIndexOrThrow(stmt, "content_type");
            int _columnIndexOfSeriesKey = CursorUtil.getColumnIndexOrThrow(stmt, "series_key");
            int _columnIndexOfTitleNorm = CursorUtil.getColumnIndexOrThrow(stmt, "title_norm");
            int _columnIndexOfXtreamRating = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_rating");
            int _columnIndexOfXtreamYear = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_year");
            int _columnIndexOfXtreamBackdrop = CursorUtil.getColumnIndexOrThrow(stmt, "xtream_backdrop");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String url = stmt.getText(_columnIndexOfUrl);
                String group = stmt.getText(_columnIndexOfGroup);
                String title = stmt.getText(_columnIndexOfTitle);
                String cover = stmt.isNull(_columnIndexOfCover) ? null : stmt.getText(_columnIndexOfCover);
                String playlistUrl = stmt.getText(_columnIndexOfPlaylistUrl);
                String licenseType = stmt.isNull(_columnIndexOfLicenseType) ? null : stmt.getText(_columnIndexOfLicenseType);
                String licenseKey = stmt.isNull(_columnIndexOfLicenseKey) ? null : stmt.getText(_columnIndexOfLicenseKey);
                int id = (int)stmt.getLong(_columnIndexOfId);
                boolean favourite = ((int)stmt.getLong(_columnIndexOfFavourite) != 0) ? true : false;
                boolean hidden = (int)stmt.getLong(_columnIndexOfHidden) != 0;
                long seen = stmt.getLong(_columnIndexOfSeen);
                // relation_id is read as text and may be null, unlike the Programme reader, which
                // reads its relation_id without an isNull check.
                String relationId = stmt.isNull(_columnIndexOfRelationId) ? null : stmt.getText(_columnIndexOfRelationId);
                String contentType = stmt.getText(_columnIndexOfContentType);
                String seriesKey = stmt.isNull(_columnIndexOfSeriesKey) ? null : stmt.getText(_columnIndexOfSeriesKey);
                String titleNorm = stmt.isNull(_columnIndexOfTitleNorm) ? null : stmt.getText(_columnIndexOfTitleNorm);
                Float xtreamRating = stmt.isNull(_columnIndexOfXtreamRating) ? null : (float)stmt.getDouble(_columnIndexOfXtreamRating);
                Integer xtreamYear = stmt.isNull(_columnIndexOfXtreamYear) ? null : (int)stmt.getLong(_columnIndexOfXtreamYear);
                String xtreamBackdrop = stmt.isNull(_columnIndexOfXtreamBackdrop) ? null : stmt.getText(_columnIndexOfXtreamBackdrop);
                Channel it = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
                result.add(it);
            }
        } finally {
            // finally closes the statement even when a Channel constructor call throws for one row
            // partway through the loop.
            stmt.close();
        }
        return result;
    }

    /**
     * Kind 12 maps each row to an Episode built from six columns: title, series_id, season,
     * number, url and id. None of them is checked with isNull, so every value is read directly.
     * Like the channel readers, it prepares a statement from field a, applies b and closes the
     * statement in finally.
     */
    private List readEpisodes(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            // Only six indexes are resolved, so extra columns in the result are ignored.
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(stmt, "series_id");
            int _columnIndexOfSeason = CursorUtil.getColumnIndexOrThrow(stmt, "season");
            int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(stmt, "number");
            int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(stmt, "url");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                String title = stmt.getText(_columnIndexOfTitle);
                // series_id and number are narrowed from long to int like id, so a series_id of 7
                // stays 7 and values beyond the int range wrap.
                int seriesId = (int)stmt.getLong(_columnIndexOfSeriesId);
                // season is read as text, not as a number, and passed to Episode as a String.
                String season = stmt.getText(_columnIndexOfSeason);
                int number = (int)stmt.getLong(_columnIndexOfNumber);
                String url = stmt.getText(_columnIndexOfUrl);
                int id = (int)stmt.getLong(_columnIndexOfId);
                // Arguments follow the Episode constructor's order (title, seriesId, season,
                // number, url, id), which differs from the order used for Channel.
                Episode it = new Episode(title, seriesId, season, number, url, id);
                result.add(it);
            }
        } finally {
            // The statement is closed here on both the normal and the exceptional path, as in
            // every row reader.
            stmt.close();
        }
        return result;
    }

    /**
     * Kind 13 maps each row to a Programme. start and end are read as full longs, icon is the only
     * nullable column, and categories goes through a helper that turns the stored text into a
     * List. Statement handling matches the other row readers.
     */
    private List readProgrammes(SqlDatabase _connection) throws Exception {
        androidx.room.z0_2 query = this.query;
        SqlStatement stmt = _connection.prepare(query.a);
        query.b.invoke(stmt);
        List result;
        try {
            // Nine indexes are looked up by name before any row is read.
            int _columnIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(stmt, "relation_id");
            int _columnIndexOfEpgUrl = CursorUtil.getColumnIndexOrThrow(stmt, "epg_url");
            int _columnIndexOfStart = CursorUtil.getColumnIndexOrThrow(stmt, "start");
            int _columnIndexOfEnd = CursorUtil.getColumnIndexOrThrow(stmt, "end");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(stmt, "title");
            int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(stmt, "description");
            int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(stmt, "icon");
            int _columnIndexOfCategories = CursorUtil.getColumnIndexOrThrow(stmt, "categories");
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(stmt, "id");

            result = (List)(new ArrayList());
            while (stmt.step()) {
                // relation_id and epg_url are read as text without an isNull check.
                String relationId = stmt.getText(_columnIndexOfRelationId);
                String epgUrl = stmt.getText(_columnIndexOfEpgUrl);
                // start and end keep all 64 bits with no int narrowing, so a value like 5000000000
                // passes through unchanged.
                long start = stmt.getLong(_columnIndexOfStart);
                long end = stmt.getLong(_columnIndexOfEnd);
                String title = stmt.getText(_columnIndexOfTitle);
                // description is read directly, while icon on the next line gets the isNull check.
                String description = stmt.getText(_columnIndexOfDescription);
                String icon = stmt.isNull(_columnIndexOfIcon) ? null : stmt.getText(_columnIndexOfIcon);
                // The categories text is read whole for each row and converted into a List below
                // before the Programme is built.
                String cat = stmt.getText(_columnIndexOfCategories);
                // categories are stored as a serialized list of strings
                qf.d_2 json = qf.d_2.d;
                // The helper's result is cast to List. If it returns anything else, the cast
                // throws ClassCastException, the finally closes the statement, and invoke passes
                // the exception on through rethrow.
                List categories = (List)json.a(new pf.d_2(pf.o1_2.a, 0), cat);
                // id is read after categories. Reads are by resolved index, so their order within
                // a row does not change the values.
                int id = (int)stmt.getLong(_columnIndexOfId);
                // Nine arguments in constructor order; categories is the converted List, not the
                // raw text read above.
                Programme it = new Programme(relationId, epgUrl, start, end, title, description, icon, categories, id);
                result.add(it);
            }
        } finally {
            stmt.close();
        }
        return result;
    }

    // Binds the statement and returns the first column of the first row, or 0 when there is no row.
    private Object readFirstColumnOrZero(SqlStatement stmt) throws Exception {
        // Unlike the row readers, this path neither prepares nor closes a statement, because stmt
        // comes from the caller. b is applied to it here before the single step.
        this.query.b.invoke(stmt);
        // Only the first row is looked at. If step returns true, the first column's value is
        // returned; otherwise the result is the boxed Integer 0. Any further rows are left unread.
        return stmt.step() ? stmt.readFirstColumn() : 0;
    }

    /**
     * Generic rethrow helper. Because T is erased, the cast to T is unchecked, and the original
     * Throwable, checked or not, propagates unchanged without being declared. It never returns;
     * the RuntimeException return type exists only so that callers can write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast does no runtime check, so an exception of any type passes through
        // here as itself.
        throw (T) thrown;
    }
}
