/*
 * Runs one of several fixed database operations, or a year range check, chosen by an integer kind
 * set at construction and driven by a single int value. For kinds 0 through 8, invoke receives a
 * SQLiteConnection, prepares one statement, binds the value as its only parameter, resolves
 * columns by name and closes the statement in a finally block. Deletes return Unit, single-row
 * lookups return an entity or null (the programme lookup throws instead), and list queries return
 * an ArrayList. Kind 9 and every unlisted kind take an Integer argument and return a Boolean.
 * Every throwable is passed on unchanged through rethrow.
 */
package app.database.queries;

import com.m3u.data.database.model.Profile;
import com.m3u.data.database.model.Programme;
import com.m3u.data.database.model.TmdbCache;
import com.m3u.data.database.model.WatchHistory;

import app.content.AgeGroup;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import dbutil.CursorUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * Being a Function1 lets one object stand for one operation bound to one value, run later by
 * whatever calls invoke with a connection or an Integer.
 */
public final class RoomQuery implements Function1 {
    /**
     * Chooses the branch in invoke: 0 through 8 select a SQL operation, and 9 or any other number
     * selects the year check.
     */
    public final int kind;
    /**
     * The sole input. Depending on kind it is a profile id, a programme id, a channel id, a row
     * limit or a maximum year.
     */
    public final int value;

    /**
     * The profileDao argument is not stored; this constructor always builds a kind 1 profile
     * lookup for the given id.
     */
    public RoomQuery(int value, ProfileDaoImpl profileDao) {
        this.kind = 1;
        this.value = value;
    }

    public RoomQuery(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object database) {
        // stmt holds the index of the first mapped column in kinds 2, 3, 5, 6 and 8; stmt2 holds
        // each column name just before it is looked up.
        int stmt;
        String stmt2;

        try {
            switch (this.kind) {
                // Removes every profile_channel_data row for the profile. The single step runs the
                // delete, and matching zero rows is not an error.
                case 0: {
                    SQLiteConnection db = (SQLiteConnection) database;
                    int profileId = this.value;
                    SQLiteStatement stmt5 = db.prepare("DELETE FROM profile_channel_data WHERE profile_id = ?");
                    try {
                        stmt5.bindLong(1, profileId);
                        stmt5.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt5.close();
                    }
                }

                case 1: {
                    SQLiteConnection db2 = (SQLiteConnection) database;
                    int id = this.value;

                    // Columns are found by name before stepping, so the mapping does not depend on
                    // the column order of the profiles table.
                    SQLiteStatement stmt6 = db2.prepare("SELECT * FROM profiles WHERE id = ?");
                    try {
                        stmt6.bindLong(1, id);
                        int columnId = CursorUtil.getColumnIndexOrThrow(stmt6, "id");
                        stmt2 = "name";
                        int columnName = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "type";
                        int columnType = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "avatar_id";
                        int columnAvatarId = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "created_at";
                        int columnCreatedAt = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "last_used";
                        int columnLastUsed = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "pin";
                        int columnPin = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "require_pin_for_adult";
                        int columnRequirePinForAdult = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "preferred_audio_language";
                        int columnPreferredAudioLanguage = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "preferred_subtitle_language";
                        int columnPreferredSubtitleLanguage = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "prefer_dubbed_over_subbed";
                        int columnPreferDubbedOverSubbed = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "filter_adult_content";
                        int columnFilterAdultContent = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "subtitle_size";
                        int columnSubtitleSize = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);
                        stmt2 = "live_tv_preview";
                        int columnLiveTvPreview = CursorUtil.getColumnIndexOrThrow(stmt6, stmt2);

                        // Only the first row is read. With no matching row, control leaves the
                        // try, closes the statement and returns null below.
                        if (stmt6.step()) {
                            // The stored id is read as a long and narrowed to int; a value outside
                            // int range would wrap.
                            int currentId = (int) stmt6.getLong(columnId);
                            String name = stmt6.getText(columnName);

                            // The stored type text is turned into an AgeGroup by
                            // ProfileDaoImpl.parseRating rather than read as a plain string.
                            AgeGroup ratingType = ProfileDaoImpl.parseRating(stmt6.getText(columnType));

                            int avatarResId = (int) stmt6.getLong(columnAvatarId);
                            long createdAt = stmt6.getLong(columnCreatedAt);
                            long lastUsed = stmt6.getLong(columnLastUsed);

                            // Nullable pin string
                            String pinResult = stmt6.isNull(columnPin)
                                    ? null
                                    : stmt6.getText(columnPin);

                            // Booleans are stored as integers, and any nonzero value counts as
                            // true: 1 or 2 gives true, 0 gives false.
                            boolean requirePinForAdult =
                                    (int) stmt6.getLong(columnRequirePinForAdult) != 0;

                            // Nullable preferred language
                            String audioLang = stmt6.isNull(columnPreferredAudioLanguage)
                                    ? null
                                    : stmt6.getText(columnPreferredAudioLanguage);

                            // Same null-to-null rule as the other optional text columns, written
                            // as an if.
                            String subtitleResult = null;
                            if (!stmt6.isNull(columnPreferredSubtitleLanguage)) {
                                subtitleResult = stmt6.getText(columnPreferredSubtitleLanguage);
                            }

                            boolean preferDubbedOverSubbed =
                                    (int) stmt6.getLong(columnPreferDubbedOverSubbed) != 0;
                            boolean filterAdultContent =
                                    (int) stmt6.getLong(columnFilterAdultContent) != 0;
                            int subtitleSize = (int) stmt6.getLong(columnSubtitleSize);
                            boolean liveTvPreview =
                                    (int) stmt6.getLong(columnLiveTvPreview) != 0;

                            // Arguments are positional and must stay in the order the Profile
                            // constructor declares them.
                            return new Profile(
                                    currentId,
                                    name,
                                    ratingType,
                                    avatarResId,
                                    createdAt,
                                    lastUsed,
                                    pinResult,
                                    requirePinForAdult,
                                    audioLang,
                                    subtitleResult,
                                    preferDubbedOverSubbed,
                                    filterAdultContent,
                                    subtitleSize,
                                    liveTvPreview
                            );
                        }
                    } finally {
                        // Runs on both the found-row return and the no-row path, so the statement
                        // is always released.
                        stmt6.close();
                    }

                    // A missing profile is reported as null rather than as an exception.
                    return null;
                }

                case 2: {
                    SQLiteConnection db3 = (SQLiteConnection) database;
                    int id3 = this.value;

                    // Kind 2 loads one programme by its id.
                    SQLiteStatement stmt7 = db3.prepare("SELECT * FROM programmes WHERE id = ?");
                    try {
                        stmt7.bindLong(1, id3);
                        // Here stmt holds the relation_id column index.
                        stmt = CursorUtil.getColumnIndexOrThrow(stmt7, "relation_id");
                        stmt2 = "epg_url";
                        int columnEpgUrl = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "start";
                        int columnStart = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "end";
                        int columnEnd = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "title";
                        int columnTitle = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "description";
                        int columnDescription = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "icon";
                        int columnIcon = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "categories";
                        int columnCategories = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);
                        stmt2 = "id";
                        int columnIdInt = CursorUtil.getColumnIndexOrThrow(stmt7, stmt2);

                        // Unlike the profile and cache lookups, a missing programme raises
                        // IllegalStateException instead of returning null.
                        if (stmt7.step()) {
                            String relationId = stmt7.getText(stmt);
                            String epgUrl = stmt7.getText(columnEpgUrl);
                            long start = stmt7.getLong(columnStart);
                            long end = stmt7.getLong(columnEnd);
                            String title2 = stmt7.getText(columnTitle);
                            String desc = stmt7.getText(columnDescription);
                            String icon = stmt7.isNull(columnIcon)
                                    ? null
                                    : stmt7.getText(columnIcon);

                            // Categories are stored as a JSON array of strings in one text column.
                            String categoriesJson = stmt7.getText(columnCategories);

                            Json json = Json.Default;
                            ArrayListSerializer listSer = new ArrayListSerializer(StringSerializer.INSTANCE, 0);

                            // Json.Default decodes the text into a list of strings:
                            // ["News","Sports"] gives a two-element list. Malformed JSON throws
                            // from decodeFromString and reaches the caller through rethrow.
                            List categoryList = (List) json.decodeFromString(listSer, categoriesJson);

                            // The id is read last because it is the last argument of the Programme
                            // constructor.
                            int pgId = (int) stmt7.getLong(columnIdInt);

                            return new Programme(
                                    relationId,
                                    epgUrl,
                                    start,
                                    end,
                                    title2,
                                    desc,
                                    icon,
                                    categoryList,
                                    pgId
                            );
                        } else {
                            throw new IllegalStateException(
                                    "The query result was empty, but expected a single row to return " +
                                            "a NON-NULL object of type <com.m3u.`data`.database.model" +
                                            ".Programme>."
                            );
                        }
                    } finally {
                        stmt7.close();
                    }
                }

                case 3: {
                    SQLiteConnection db4 = (SQLiteConnection) database;
                    int channelId = this.value;

                    // Kind 3 loads the cached metadata row for one channel.
                    SQLiteStatement stmt8 = db4.prepare("SELECT * FROM tmdb_cache WHERE channel_id = ?");
                    try {
                        stmt8.bindLong(1, channelId);
                        stmt = CursorUtil.getColumnIndexOrThrow(stmt8, "id");
                        stmt2 = "channel_id";
                        int columnChannelId = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "tmdb_id";
                        int columnTmdbId = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "content_type";
                        int columnContentType = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "response_json";
                        int columnResponseJson = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "poster_url";
                        int columnPosterUrl = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "backdrop_url";
                        int columnBackdropUrl = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "vote_average";
                        int columnVoteAverage = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "year";
                        int columnYear = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "genres";
                        int columnGenres = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "overview";
                        int columnOverview = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "last_updated";
                        int columnLastUpdated = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);
                        stmt2 = "fetch_priority";
                        int columnFetchPriority = CursorUtil.getColumnIndexOrThrow(stmt8, stmt2);

                        // Only the first row is used. The query has no ORDER BY, so if a channel
                        // has several rows, which one comes first is not fixed.
                        if (stmt8.step()) {
                            // The row id stays a long, while channel and TMDB ids are narrowed to
                            // int.
                            long idLong = stmt8.getLong(stmt);
                            int idInt = (int) stmt8.getLong(columnChannelId);
                            int tmdbId3 = (int) stmt8.getLong(columnTmdbId);
                            String contentType = stmt8.getText(columnContentType);
                            String responseJson = stmt8.getText(columnResponseJson);
                            String posterUrl = stmt8.isNull(columnPosterUrl)
                                    ? null
                                    : stmt8.getText(columnPosterUrl);

                            String backdropUrl = stmt8.isNull(columnBackdropUrl)
                                    ? null
                                    : stmt8.getText(columnBackdropUrl);

                            // The stored double is narrowed to float, so very fine precision is
                            // lost.
                            float voteAverage = (float) stmt8.getDouble(columnVoteAverage);

                            // The year is boxed so that a NULL column stays null instead of
                            // becoming 0.
                            Integer yearValue = stmt8.isNull(columnYear)
                                    ? null
                                    : (int) stmt8.getLong(columnYear);

                            String genres = stmt8.getText(columnGenres);

                            String overview = null;
                            if (!stmt8.isNull(columnOverview)) {
                                overview = stmt8.getText(columnOverview);
                            }

                            long lastUpdated = stmt8.getLong(columnLastUpdated);
                            int fetchPriority = (int) stmt8.getLong(columnFetchPriority);

                            return new TmdbCache(
                                    idLong,
                                    idInt,
                                    tmdbId3,
                                    contentType,
                                    responseJson,
                                    posterUrl,
                                    backdropUrl,
                                    voteAverage,
                                    yearValue,
                                    genres,
                                    overview,
                                    lastUpdated,
                                    fetchPriority
                            );
                        }
                    } finally {
                        stmt8.close();
                    }

                    // No cache row for the channel gives null.
                    return null;
                }

                case 4: {
                    SQLiteConnection db5 = (SQLiteConnection) database;
                    int channelId2 = this.value;

                    // Kind 4 deletes every cache row for the channel. Zero matches is not an
                    // error.
                    SQLiteStatement stmt9 =
                            db5.prepare("DELETE FROM tmdb_cache WHERE channel_id = ?");
                    try {
                        stmt9.bindLong(1, channelId2);
                        stmt9.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt9.close();
                    }
                }

                // Kind 5 returns the highest-rated cache entries, with value as the row limit.
                case 5: {
                    SQLiteConnection db6 = (SQLiteConnection) database;
                    int limit = this.value;

                    // Rows with vote_average of 0 or below are excluded, the rest are sorted
                    // highest first, and at most value rows come back: value 20 gives up to 20
                    // rows. SQLite treats a negative LIMIT as no limit.
                    SQLiteStatement stmt10 = db6.prepare(
                            "\n        SELECT * FROM tmdb_cache\n        WHERE vote_average > 0\n        ORDER BY vote_average DESC\n        LIMIT ?\n    "
                    );
                    try {
                        stmt10.bindLong(1, limit);
                        stmt = CursorUtil.getColumnIndexOrThrow(stmt10, "id");
                        stmt2 = "channel_id";
                        int col1 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "tmdb_id";
                        int col2 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "content_type";
                        int col3 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "response_json";
                        int col4 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "poster_url";
                        int col5 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "backdrop_url";
                        int col6 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "vote_average";
                        int col7 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "year";
                        int col8 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "genres";
                        int col9 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "overview";
                        int col10 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "last_updated";
                        int col11 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);
                        stmt2 = "fetch_priority";
                        int col12 = CursorUtil.getColumnIndexOrThrow(stmt10, stmt2);

                        // Starts empty, so a query with no matches returns an empty list, never
                        // null.
                        ArrayList list = new ArrayList();

                        // Each row is mapped with the same column rules as kind 3 and appended in
                        // query order, keeping the descending rating order.
                        while (stmt10.step()) {
                            long idLong0 = stmt10.getLong(stmt);
                            int channelIdInt = (int) stmt10.getLong(col1);
                            int tmdbIdInt = (int) stmt10.getLong(col2);
                            String contentType2 = stmt10.getText(col3);
                            String json2 = stmt10.getText(col4);

                            String posterUrl2 = stmt10.isNull(col5)
                                    ? null
                                    : stmt10.getText(col5);

                            String backdropUrl2 = stmt10.isNull(col6)
                                    ? null
                                    : stmt10.getText(col6);

                            float voteAvg = (float) stmt10.getDouble(col7);

                            Integer yearVal = stmt10.isNull(col8)
                                    ? null
                                    : (int) stmt10.getLong(col8);

                            String genres2 = stmt10.getText(col9);

                            String overview2 = stmt10.isNull(col10)
                                    ? null
                                    : stmt10.getText(col10);

                            long lastUpdated0 = stmt10.getLong(col11);
                            int fetchPriority0 = (int) stmt10.getLong(col12);

                            list.add(new TmdbCache(
                                    idLong0,
                                    channelIdInt,
                                    tmdbIdInt,
                                    contentType2,
                                    json2,
                                    posterUrl2,
                                    backdropUrl2,
                                    voteAvg,
                                    yearVal,
                                    genres2,
                                    overview2,
                                    lastUpdated0,
                                    fetchPriority0
                            ));
                        }

                        return list;
                    } finally {
                        stmt10.close();
                    }
                }

                // Kind 6 runs the same query and mapping as kind 3: first matching row, or null.
                case 6: {
                    SQLiteConnection db7 = (SQLiteConnection) database;
                    int channelId3 = this.value;

                    SQLiteStatement stmt11 =
                            db7.prepare("SELECT * FROM tmdb_cache WHERE channel_id = ?");
                    try {
                        stmt11.bindLong(1, channelId3);
                        stmt = CursorUtil.getColumnIndexOrThrow(stmt11, "id");
                        stmt2 = "channel_id";
                        int column1 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "tmdb_id";
                        int column2 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "content_type";
                        int column3 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "response_json";
                        int column4 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "poster_url";
                        int column5 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "backdrop_url";
                        int column6 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "vote_average";
                        int column7 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "year";
                        int column8 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "genres";
                        int column9 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "overview";
                        int column10 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "last_updated";
                        int column11 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);
                        stmt2 = "fetch_priority";
                        int column12 = CursorUtil.getColumnIndexOrThrow(stmt11, stmt2);

                        // As in kind 3, only the first row is used, and no row gives null after
                        // the statement is closed.
                        if (stmt11.step()) {
                            long idLong1 = stmt11.getLong(stmt);
                            int channelIdInt1 = (int) stmt11.getLong(column1);
                            int tmdbIdInt1 = (int) stmt11.getLong(column2);
                            String type1 = stmt11.getText(column3);
                            String json3 = stmt11.getText(column4);

                            String posterUrl3 = stmt11.isNull(column5)
                                    ? null
                                    : stmt11.getText(column5);

                            String backdropUrl3 = stmt11.isNull(column6)
                                    ? null
                                    : stmt11.getText(column6);

                            float voteAvg1 = (float) stmt11.getDouble(column7);

                            Integer yearVal1 = stmt11.isNull(column8)
                                    ? null
                                    : (int) stmt11.getLong(column8);

                            String genres3 = stmt11.getText(column9);

                            String overview3 = stmt11.isNull(column10)
                                    ? null
                                    : stmt11.getText(column10);

                            long lastUpdated1 = stmt11.getLong(column11);
                            int fetchPriority1 = (int) stmt11.getLong(column12);

                            return new TmdbCache(
                                    idLong1,
                                    channelIdInt1,
                                    tmdbIdInt1,
                                    type1,
                                    json3,
                                    posterUrl3,
                                    backdropUrl3,
                                    voteAvg1,
                                    yearVal1,
                                    genres3,
                                    overview3,
                                    lastUpdated1,
                                    fetchPriority1
                            );
                        }
                    } finally {
                        stmt11.close();
                    }

                    return null;
                }

                // Kind 7 deletes the profile's whole watch history in one statement.
                case 7: {
                    SQLiteConnection db8 = (SQLiteConnection) database;
                    int profileId2 = this.value;
                    SQLiteStatement stmt12 =
                            db8.prepare("DELETE FROM watch_history WHERE profile_id = ?");
                    try {
                        stmt12.bindLong(1, profileId2);
                        stmt12.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt12.close();
                    }
                }

                // Kind 8 builds the profile's resume list of partly watched items.
                case 8: {
                    SQLiteConnection db9 = (SQLiteConnection) database;
                    int profileId3 = this.value;

                    // Keeps rows that are not completed, have some progress and are under 90%
                    // watched. Multiplying by 1.0 forces real division: 45000/60000 = 0.75 is kept
                    // and 55000/60000 ≈ 0.917 is dropped. NULLIF turns a zero duration into NULL,
                    // so the ratio is NULL, the comparison is not true and the row is left out.
                    // Results are newest first, capped at 10.
                    SQLiteStatement stmt13 = db9.prepare(
                            "\n        SELECT * FROM watch_history\n        WHERE profile_id = ?\n        AND completed = 0\n        AND progress_ms > 0\n        AND (progress_ms * 1.0 / NULLIF(duration_ms, 0)) < 0.9\n        ORDER BY watched_at DESC\n        LIMIT 10\n    "
                    );
                    try {
                        stmt13.bindLong(1, profileId3);
                        stmt = CursorUtil.getColumnIndexOrThrow(stmt13, "id");
                        stmt2 = "profile_id";
                        int colProfile = CursorUtil.getColumnIndexOrThrow(stmt13, stmt2);
                        stmt2 = "channel_id";
                        int colChannel = CursorUtil.getColumnIndexOrThrow(stmt13, stmt2);
                        stmt2 = "watched_at";
                        int colWatchedAt = CursorUtil.getColumnIndexOrThrow(stmt13, stmt2);
                        stmt2 = "progress_ms";
                        int colProgress = CursorUtil.getColumnIndexOrThrow(stmt13, stmt2);
                        stmt2 = "duration_ms";
                        int colDuration = CursorUtil.getColumnIndexOrThrow(stmt13, stmt2);
                        stmt2 = "completed";
                        int colCompleted = CursorUtil.getColumnIndexOrThrow(stmt13, stmt2);

                        // Empty when nothing qualifies, so callers get an empty list rather than
                        // null.
                        ArrayList list = new ArrayList();

                        while (stmt13.step()) {
                            int currentId = (int) stmt13.getLong(stmt);
                            int currentProfileId = (int) stmt13.getLong(colProfile);
                            int channelId0 = (int) stmt13.getLong(colChannel);
                            long watchedAt = stmt13.getLong(colWatchedAt);
                            long progress = stmt13.getLong(colProgress);
                            long duration = stmt13.getLong(colDuration);
                            // The SQL filter only admits completed = 0, so this is always false
                            // here, but it is still mapped from the column.
                            boolean completed = (int) stmt13.getLong(colCompleted) != 0;

                            list.add(new WatchHistory(
                                    currentId,
                                    currentProfileId,
                                    channelId0,
                                    watchedAt,
                                    progress,
                                    duration,
                                    completed
                            ));
                        }

                        return list;
                    } finally {
                        stmt13.close();
                    }
                }

                // Kind 9 takes an Integer instead of a connection and tests 1900 <= input <=
                // value. With value 2030: 1899 is false, 1900 and 2030 are true, 2031 is false.
                // The boolean is boxed as the Object result.
                case 9: {
                    // Unboxing a null argument throws NullPointerException, which leaves through
                    // the catch below.
                    int input = (Integer) database;
                    int max = this.value;
                    return input >= 1900 && input <= max;
                }

                // Any kind not listed above, including negative numbers, runs the same year check
                // as kind 9.
                default: {
                    int input2 = (Integer) database;
                    int max2 = this.value;
                    return input2 >= 1900 && input2 <= max2;
                }
            }

        } catch (Throwable t) {
            // rethrow never returns, because it throws the original throwable. The throw keyword
            // only satisfies the compiler that this path ends.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates with its own
        // type. The RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
