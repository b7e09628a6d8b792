/*
 * Runs one SQLite statement against a connection, chosen by an integer kind fixed at construction,
 * and returns its result through the Kotlin Function1 interface. Each object holds two final
 * values: the kind and one long that is bound to every placeholder of the chosen statement,
 * usually a profile id or a timestamp cutoff. invoke casts its argument to SQLiteConnection, then
 * prepares the SQL, binds, steps and closes the statement in a finally block. Delete kinds return
 * kotlin.Unit (one returns a changed-row count instead), read kinds map each row to a model object
 * in an ArrayList in query order, and count kinds return an Integer.
 */
package app.database.queries;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.m3u.data.database.model.ContinueWatchingSummary;
import com.m3u.data.database.model.FollowedSeries;
import com.m3u.data.database.model.ProfileHomeSectionPreference;
import com.m3u.data.database.model.RecentLiveChannel;

/**
 * Nothing is cached between calls and both fields are final, so one instance can be invoked more
 * than once, and each call prepares a fresh statement.
 */
public final class ProfileQueryTask implements kotlin.jvm.functions.Function1 {

    // The third parameter is not used.
    public ProfileQueryTask(int kind, long argument, Object unused) {
        // Stored as given, with no range check; an unknown kind is only noticed at invoke time,
        // where it falls to the default branch.
        this.kind = kind;
        // The same long feeds every placeholder of the chosen statement, so kinds with two
        // placeholders bind it twice.
        this.argument = argument;
    }

    /**
     * Receives the connection as obj and returns Object, so callers must know which kind they
     * built to cast the result: Unit for most deletes, Integer for the counts and for the kind 22
     * delete, ArrayList for row reads, and a boxed Long for unknown kinds.
     */
    @Override
    public Object invoke(Object obj) {
        // An exception from prepare, bind, step or row mapping leaves through here only after the
        // case's finally block has closed its statement.
        try {
            // Kinds 0 to 22 each map to one SQL statement; the pairs 1 and 4, 9 and 13, 10 and 14,
            // and 18 and 20 run identical SQL and mapping.
            switch (kind) {
                case 0:
                    // Kind 0 treats the argument as a profile id.
                    long profileId = this.argument;
                    SQLiteConnection database = (SQLiteConnection) obj;
                    // Dereferencing the connection throws NullPointerException here when obj is
                    // null, before any SQL is prepared; every case opens with the same step.
                    database.getClass();
                    // Removes every continue-watching row of that profile; a profile with no rows
                    // is a no-op, not an error.
                    SQLiteStatement statement = database.prepare("DELETE FROM continue_watching_summary WHERE profile_id = ?");
                    try {
                        statement.bindLong(1, profileId);
                        // A single step runs the delete; its boolean result is ignored because
                        // DELETE produces no result rows.
                        statement.step();
                        // The return inside try still runs the finally, so the statement is closed
                        // before Unit reaches the caller.
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement.close();
                    }
                case 1:
                    // Kind 1 reads the in-progress list for the profile id held in the argument.
                    long profileId2 = this.argument;
                    SQLiteConnection database2 = (SQLiteConnection) obj;
                    database2.getClass();
                    // Keeps only unfinished rows at or above the 0.05 progress_percent floor,
                    // newest updated_at first, capped at 20. A row at 0.04 is left out and one at
                    // 0.05 is kept; with 30 qualifying rows the caller gets the 20 most recently
                    // updated.
                    SQLiteStatement statement2 = database2.prepare("\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 0\n          AND progress_percent >= 0.05\n        ORDER BY updated_at DESC\n        LIMIT 20\n    ");
                    try {
                        // Binding happens before the first step, so the value is in place when the
                        // query runs.
                        statement2.bindLong(1, profileId2);
                        // Column positions are looked up by name once, before the loop, so the
                        // mapping does not depend on the column order of SELECT *; a missing
                        // column makes the lookup throw before any row is read.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "profile_id");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "content_type");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "stream_id");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "series_relation_id");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "current_episode_id");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "current_season");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "current_episode");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "next_episode_id");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "next_season");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "next_episode");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "progress_ms");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "duration_ms");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "progress_percent");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "completed");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title");
                        int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "poster_url");
                        int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "backdrop_url");
                        int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "updated_at");
                        int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "last_watched_at");
                        // Stays empty when no row matches, so the result is an empty list rather
                        // than null.
                        java.util.ArrayList arrayList = new java.util.ArrayList();
                        // Each step moves to the next row and returns false after the last one,
                        // which ends the loop.
                        while (statement2.step()) {
                            // Builds one summary per row in constructor order. Nullable columns
                            // are checked with isNull first and become null; the rest are read
                            // directly. content_type text goes through
                            // ContentTypeConverters.toContentType, integer fields come from
                            // getLong narrowed to int (a stored value outside the int range
                            // wraps), progress_percent is narrowed from double to float, and
                            // completed is true for any nonzero value.
                            arrayList.add(new ContinueWatchingSummary(statement2.getLong(columnIndex), statement2.getLong(columnIndex2), ContentTypeConverters.toContentType(statement2.getText(columnIndex3)), (int) statement2.getLong(columnIndex4), statement2.isNull(columnIndex5) ? null : statement2.getText(columnIndex5), statement2.isNull(columnIndex6) ? null : Integer.valueOf((int) statement2.getLong(columnIndex6)), statement2.isNull(columnIndex7) ? null : Integer.valueOf((int) statement2.getLong(columnIndex7)), statement2.isNull(columnIndex8) ? null : Integer.valueOf((int) statement2.getLong(columnIndex8)), statement2.isNull(columnIndex9) ? null : Integer.valueOf((int) statement2.getLong(columnIndex9)), statement2.isNull(columnIndex10) ? null : Integer.valueOf((int) statement2.getLong(columnIndex10)), statement2.isNull(columnIndex11) ? null : Integer.valueOf((int) statement2.getLong(columnIndex11)), statement2.getLong(columnIndex12), statement2.getLong(columnIndex13), (float) statement2.getDouble(columnIndex14), ((int) statement2.getLong(columnIndex15)) != 0, statement2.getText(columnIndex16), statement2.isNull(columnIndex17) ? null : statement2.getText(columnIndex17), statement2.isNull(columnIndex18) ? null : statement2.getText(columnIndex18), statement2.getLong(columnIndex19), statement2.getLong(columnIndex20)));
                        }
                        // The list keeps the ORDER BY order of the query.
                        return arrayList;
                    }
                    finally {
                        statement2.close();
                    }
                case 2:
                    // Kind 2 treats the argument as an updated_at cutoff, not a profile id.
                    long updatedBefore = this.argument;
                    SQLiteConnection database3 = (SQLiteConnection) obj;
                    database3.getClass();
                    // Purges completed rows older than the cutoff across all profiles, while
                    // unfinished rows are kept whatever their age. With a cutoff of 1000, a
                    // completed row at 999 is deleted and one at 1000 survives, because the
                    // comparison is strict.
                    SQLiteStatement statement3 = database3.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE completed = 1\n          AND updated_at < ?\n    ");
                    try {
                        statement3.bindLong(1, updatedBefore);
                        statement3.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement3.close();
                    }
                case 3:
                    // Kind 3 trims one profile's continue-watching history.
                    long profileId3 = this.argument;
                    SQLiteConnection database4 = (SQLiteConnection) obj;
                    database4.getClass();
                    // The subquery picks the 200 newest ids of the profile, and the outer delete
                    // removes that profile's other rows. With 205 rows the 5 oldest by updated_at
                    // go; with 200 or fewer nothing is deleted. Rows tied on updated_at at the
                    // boundary are kept or dropped in whatever order SQLite returns them.
                    SQLiteStatement statement4 = database4.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT 200\n        ) AND profile_id = ?\n    ");
                    try {
                        // Both placeholders take the same profile id. The outer profile_id filter
                        // matters because other profiles' ids never appear in the subquery, so
                        // without it NOT IN would match and delete their rows too.
                        statement4.bindLong(1, profileId3);
                        statement4.bindLong(2, profileId3);
                        statement4.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement4.close();
                    }
                case 4:
                    // Kind 4 runs the same query and mapping as kind 1, so a change to one has to
                    // be copied to the other for them to keep returning the same list.
                    long profileId4 = this.argument;
                    SQLiteConnection database5 = (SQLiteConnection) obj;
                    database5.getClass();
                    SQLiteStatement statement5 = database5.prepare("\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ?\n          AND completed = 0\n          AND progress_percent >= 0.05\n        ORDER BY updated_at DESC\n        LIMIT 20\n    ");
                    try {
                        statement5.bindLong(1, profileId4);
                        int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "id");
                        int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "profile_id");
                        int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "content_type");
                        int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "stream_id");
                        int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "series_relation_id");
                        int columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "current_episode_id");
                        int columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "current_season");
                        int columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "current_episode");
                        int columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "next_episode_id");
                        int columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "next_season");
                        int columnIndex31 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "next_episode");
                        int columnIndex32 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "progress_ms");
                        int columnIndex33 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "duration_ms");
                        int columnIndex34 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "progress_percent");
                        int columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "completed");
                        int columnIndex36 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "title");
                        int columnIndex37 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "poster_url");
                        int columnIndex38 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "backdrop_url");
                        int columnIndex39 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "updated_at");
                        int columnIndex40 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "last_watched_at");
                        java.util.ArrayList arrayList = new java.util.ArrayList();
                        while (statement5.step()) {
                            // Field mapping matches kind 1, including the int narrowing, the float
                            // progress value and the isNull checks.
                            arrayList.add(new ContinueWatchingSummary(statement5.getLong(columnIndex21), statement5.getLong(columnIndex22), ContentTypeConverters.toContentType(statement5.getText(columnIndex23)), (int) statement5.getLong(columnIndex24), statement5.isNull(columnIndex25) ? null : statement5.getText(columnIndex25), statement5.isNull(columnIndex26) ? null : Integer.valueOf((int) statement5.getLong(columnIndex26)), statement5.isNull(columnIndex27) ? null : Integer.valueOf((int) statement5.getLong(columnIndex27)), statement5.isNull(columnIndex28) ? null : Integer.valueOf((int) statement5.getLong(columnIndex28)), statement5.isNull(columnIndex29) ? null : Integer.valueOf((int) statement5.getLong(columnIndex29)), statement5.isNull(columnIndex30) ? null : Integer.valueOf((int) statement5.getLong(columnIndex30)), statement5.isNull(columnIndex31) ? null : Integer.valueOf((int) statement5.getLong(columnIndex31)), statement5.getLong(columnIndex32), statement5.getLong(columnIndex33), (float) statement5.getDouble(columnIndex34), ((int) statement5.getLong(columnIndex35)) != 0, statement5.getText(columnIndex36), statement5.isNull(columnIndex37) ? null : statement5.getText(columnIndex37), statement5.isNull(columnIndex38) ? null : statement5.getText(columnIndex38), statement5.getLong(columnIndex39), statement5.getLong(columnIndex40)));
                        }
                        return arrayList;
                    }
                    finally {
                        statement5.close();
                    }
                case 5:
                    // Kind 5 lists every followed series of a profile, newest added_at first, with
                    // no row limit.
                    long profileId5 = this.argument;
                    SQLiteConnection database6 = (SQLiteConnection) obj;
                    database6.getClass();
                    SQLiteStatement statement6 = database6.prepare("\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n    ");
                    try {
                        statement6.bindLong(1, profileId5);
                        int columnIndex41 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "id");
                        int columnIndex42 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "profile_id");
                        int columnIndex43 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "series_relation_id");
                        int columnIndex44 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "series_stream_id");
                        int columnIndex45 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "title");
                        int columnIndex46 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "poster_url");
                        int columnIndex47 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "added_at");
                        int columnIndex48 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "last_episode_id");
                        int columnIndex49 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "next_episode_id");
                        int columnIndex50 = SQLiteStatementUtil.getColumnIndexOrThrow(statement6, "new_episodes_count");
                        java.util.ArrayList arrayList2 = new java.util.ArrayList();
                        while (statement6.step()) {
                            // series_relation_id and title are read without an isNull check, so
                            // they are expected to be non-null; poster_url and both episode ids
                            // may be null. series_stream_id and new_episodes_count are narrowed
                            // from long to int.
                            arrayList2.add(new FollowedSeries(statement6.getLong(columnIndex41), statement6.getLong(columnIndex42), statement6.getText(columnIndex43), (int) statement6.getLong(columnIndex44), statement6.getText(columnIndex45), statement6.isNull(columnIndex46) ? null : statement6.getText(columnIndex46), statement6.getLong(columnIndex47), statement6.isNull(columnIndex48) ? null : Integer.valueOf((int) statement6.getLong(columnIndex48)), statement6.isNull(columnIndex49) ? null : Integer.valueOf((int) statement6.getLong(columnIndex49)), (int) statement6.getLong(columnIndex50)));
                        }
                        // An empty list when the profile follows nothing.
                        return arrayList2;
                    }
                    finally {
                        statement6.close();
                    }
                case 6:
                    // Kind 6 treats the argument as a created_at cutoff.
                    long createdBefore = this.argument;
                    SQLiteConnection database7 = (SQLiteConnection) obj;
                    database7.getClass();
                    // A pending confirmation is removed only when both conditions hold: at least
                    // 10 attempts and created before the cutoff. A row with 12 attempts but a
                    // newer created_at stays, and so does an old row with 9 attempts.
                    SQLiteStatement statement7 = database7.prepare("\n        DELETE FROM pending_playlist_confirmations\n        WHERE attempt_count >= 10\n        AND created_at < ?\n    ");
                    try {
                        statement7.bindLong(1, createdBefore);
                        statement7.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement7.close();
                    }
                case 7:
                    long profileId6 = this.argument;
                    SQLiteConnection database8 = (SQLiteConnection) obj;
                    database8.getClass();
                    // Clears all category preferences of the profile, whether selected or not.
                    SQLiteStatement statement8 = database8.prepare("DELETE FROM profile_category_preferences WHERE profile_id = ?");
                    try {
                        statement8.bindLong(1, profileId6);
                        statement8.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement8.close();
                    }
                case 8:
                    long profileId7 = this.argument;
                    SQLiteConnection database9 = (SQLiteConnection) obj;
                    database9.getClass();
                    // Returns only the category text of selected rows. With no ORDER BY, the list
                    // order is whatever SQLite produces.
                    SQLiteStatement statement9 = database9.prepare("SELECT category FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                    try {
                        statement9.bindLong(1, profileId7);
                        java.util.ArrayList arrayList3 = new java.util.ArrayList();
                        while (statement9.step()) {
                            // Category is the only selected column, so it is read at position 0
                            // without a name lookup.
                            arrayList3.add(statement9.getText(0));
                        }
                        return arrayList3;
                    }
                    finally {
                        statement9.close();
                    }
                case 9:
                    // Kind 9 returns all home section preferences of the profile, hidden ones
                    // included, in ascending position.
                    long profileId8 = this.argument;
                    SQLiteConnection database10 = (SQLiteConnection) obj;
                    database10.getClass();
                    SQLiteStatement statement10 = database10.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n        ORDER BY position ASC\n    ");
                    try {
                        statement10.bindLong(1, profileId8);
                        int columnIndex51 = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "profile_id");
                        int columnIndex52 = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "section_type");
                        int columnIndex53 = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "section_id");
                        int columnIndex54 = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "position");
                        int columnIndex55 = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "is_visible");
                        int columnIndex56 = SQLiteStatementUtil.getColumnIndexOrThrow(statement10, "title");
                        java.util.ArrayList arrayList4 = new java.util.ArrayList();
                        while (statement10.step()) {
                            // The section_type text is converted by
                            // ChannelListDaoWrapper.fromSectionName, position is narrowed to int,
                            // is_visible is true for any nonzero value, and title may be null.
                            arrayList4.add(new ProfileHomeSectionPreference(statement10.getLong(columnIndex51), ChannelListDaoWrapper.fromSectionName(statement10.getText(columnIndex52)), statement10.getText(columnIndex53), (int) statement10.getLong(columnIndex54), ((int) statement10.getLong(columnIndex55)) != 0, statement10.isNull(columnIndex56) ? null : statement10.getText(columnIndex56)));
                        }
                        return arrayList4;
                    }
                    finally {
                        statement10.close();
                    }
                case 10:
                    long profileId9 = this.argument;
                    SQLiteConnection database11 = (SQLiteConnection) obj;
                    database11.getClass();
                    // Same as kind 9 but limited to visible sections, so a profile whose sections
                    // are all hidden gets an empty list.
                    SQLiteStatement statement11 = database11.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n        ORDER BY position ASC\n    ");
                    try {
                        statement11.bindLong(1, profileId9);
                        int columnIndex57 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "profile_id");
                        int columnIndex58 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "section_type");
                        int columnIndex59 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "section_id");
                        int columnIndex60 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "position");
                        int columnIndex61 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "is_visible");
                        int columnIndex62 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "title");
                        java.util.ArrayList arrayList5 = new java.util.ArrayList();
                        while (statement11.step()) {
                            arrayList5.add(new ProfileHomeSectionPreference(statement11.getLong(columnIndex57), ChannelListDaoWrapper.fromSectionName(statement11.getText(columnIndex58)), statement11.getText(columnIndex59), (int) statement11.getLong(columnIndex60), ((int) statement11.getLong(columnIndex61)) != 0, statement11.isNull(columnIndex62) ? null : statement11.getText(columnIndex62)));
                        }
                        return arrayList5;
                    }
                    finally {
                        statement11.close();
                    }
                case 11:
                    long profileId10 = this.argument;
                    SQLiteConnection database12 = (SQLiteConnection) obj;
                    database12.getClass();
                    // Deletes only the rows whose stored section_type text is exactly CATEGORY and
                    // leaves the profile's other section types in place. The literal is compared
                    // with the stored text, so it must match that text exactly.
                    SQLiteStatement statement12 = database12.prepare("\n        DELETE FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND section_type = 'CATEGORY'\n    ");
                    try {
                        statement12.bindLong(1, profileId10);
                        statement12.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement12.close();
                    }
                case 12:
                    long profileId11 = this.argument;
                    SQLiteConnection database13 = (SQLiteConnection) obj;
                    database13.getClass();
                    // Removes every home section row of the profile, including the CATEGORY rows
                    // that kind 11 also removes.
                    SQLiteStatement statement13 = database13.prepare("DELETE FROM profile_home_section_preferences WHERE profile_id = ?");
                    try {
                        statement13.bindLong(1, profileId11);
                        statement13.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement13.close();
                    }
                case 13:
                    // Kind 13 repeats kind 9 exactly, hidden sections included.
                    long profileId12 = this.argument;
                    SQLiteConnection database14 = (SQLiteConnection) obj;
                    database14.getClass();
                    SQLiteStatement statement14 = database14.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n        ORDER BY position ASC\n    ");
                    try {
                        statement14.bindLong(1, profileId12);
                        int columnIndex63 = SQLiteStatementUtil.getColumnIndexOrThrow(statement14, "profile_id");
                        int columnIndex64 = SQLiteStatementUtil.getColumnIndexOrThrow(statement14, "section_type");
                        int columnIndex65 = SQLiteStatementUtil.getColumnIndexOrThrow(statement14, "section_id");
                        int columnIndex66 = SQLiteStatementUtil.getColumnIndexOrThrow(statement14, "position");
                        int columnIndex67 = SQLiteStatementUtil.getColumnIndexOrThrow(statement14, "is_visible");
                        int columnIndex68 = SQLiteStatementUtil.getColumnIndexOrThrow(statement14, "title");
                        java.util.ArrayList arrayList6 = new java.util.ArrayList();
                        while (statement14.step()) {
                            arrayList6.add(new ProfileHomeSectionPreference(statement14.getLong(columnIndex63), ChannelListDaoWrapper.fromSectionName(statement14.getText(columnIndex64)), statement14.getText(columnIndex65), (int) statement14.getLong(columnIndex66), ((int) statement14.getLong(columnIndex67)) != 0, statement14.isNull(columnIndex68) ? null : statement14.getText(columnIndex68)));
                        }
                        return arrayList6;
                    }
                    finally {
                        statement14.close();
                    }
                case 14:
                    // Kind 14 repeats kind 10 exactly, visible sections only.
                    long profileId13 = this.argument;
                    SQLiteConnection database15 = (SQLiteConnection) obj;
                    database15.getClass();
                    SQLiteStatement statement15 = database15.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n        ORDER BY position ASC\n    ");
                    try {
                        statement15.bindLong(1, profileId13);
                        int columnIndex69 = SQLiteStatementUtil.getColumnIndexOrThrow(statement15, "profile_id");
                        int columnIndex70 = SQLiteStatementUtil.getColumnIndexOrThrow(statement15, "section_type");
                        int columnIndex71 = SQLiteStatementUtil.getColumnIndexOrThrow(statement15, "section_id");
                        int columnIndex72 = SQLiteStatementUtil.getColumnIndexOrThrow(statement15, "position");
                        int columnIndex73 = SQLiteStatementUtil.getColumnIndexOrThrow(statement15, "is_visible");
                        int columnIndex74 = SQLiteStatementUtil.getColumnIndexOrThrow(statement15, "title");
                        java.util.ArrayList arrayList7 = new java.util.ArrayList();
                        while (statement15.step()) {
                            arrayList7.add(new ProfileHomeSectionPreference(statement15.getLong(columnIndex69), ChannelListDaoWrapper.fromSectionName(statement15.getText(columnIndex70)), statement15.getText(columnIndex71), (int) statement15.getLong(columnIndex72), ((int) statement15.getLong(columnIndex73)) != 0, statement15.isNull(columnIndex74) ? null : statement15.getText(columnIndex74)));
                        }
                        return arrayList7;
                    }
                    finally {
                        statement15.close();
                    }
                case 15:
                    long profileId14 = this.argument;
                    SQLiteConnection database16 = (SQLiteConnection) obj;
                    database16.getClass();
                    // Counts all section rows of the profile, visible or hidden.
                    SQLiteStatement statement16 = database16.prepare("\n        SELECT COUNT(*) FROM profile_home_section_preferences\n        WHERE profile_id = ?\n    ");
                    try {
                        statement16.bindLong(1, profileId14);
                        // COUNT(*) always yields one row, so the fallback 0 below only covers a
                        // step that returns false.
                        if (statement16.step()) {
                            // The count is narrowed from long to int.
                            return Integer.valueOf((int) statement16.getLong(0));
                        }
                        // Autoboxed to Integer, the same type the other branch returns.
                        return 0;
                    }
                    finally {
                        statement16.close();
                    }
                case 16:
                    // Kind 16 treats the argument as a cutoff on programme end times.
                    long endBefore = this.argument;
                    SQLiteConnection database17 = (SQLiteConnection) obj;
                    database17.getClass();
                    // end is backquoted because END is an SQL keyword. Programmes ending strictly
                    // before the cutoff are deleted, one ending exactly at it is kept, and no
                    // profile filter applies.
                    SQLiteStatement statement17 = database17.prepare("DELETE FROM programmes WHERE `end` < ?");
                    try {
                        statement17.bindLong(1, endBefore);
                        statement17.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement17.close();
                    }
                case 17:
                    long startAfter = this.argument;
                    SQLiteConnection database18 = (SQLiteConnection) obj;
                    database18.getClass();
                    // Deletes programmes that start strictly after the argument, the other edge
                    // from kind 16. Running kind 16 with A and this with B leaves only programmes
                    // with end at least A and start at most B.
                    SQLiteStatement statement18 = database18.prepare("DELETE FROM programmes WHERE start > ?");
                    try {
                        statement18.bindLong(1, startAfter);
                        statement18.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement18.close();
                    }
                case 18:
                    long profileId15 = this.argument;
                    SQLiteConnection database19 = (SQLiteConnection) obj;
                    database19.getClass();
                    // Returns the most recently watched live channels of the profile, newest
                    // last_watched_at first, at most 20.
                    SQLiteStatement statement19 = database19.prepare("\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    ");
                    try {
                        statement19.bindLong(1, profileId15);
                        int columnIndex75 = SQLiteStatementUtil.getColumnIndexOrThrow(statement19, "id");
                        int columnIndex76 = SQLiteStatementUtil.getColumnIndexOrThrow(statement19, "profile_id");
                        int columnIndex77 = SQLiteStatementUtil.getColumnIndexOrThrow(statement19, "stream_id");
                        int columnIndex78 = SQLiteStatementUtil.getColumnIndexOrThrow(statement19, "title");
                        int columnIndex79 = SQLiteStatementUtil.getColumnIndexOrThrow(statement19, "logo_url");
                        int columnIndex80 = SQLiteStatementUtil.getColumnIndexOrThrow(statement19, "last_watched_at");
                        java.util.ArrayList arrayList8 = new java.util.ArrayList();
                        while (statement19.step()) {
                            // stream_id is narrowed to int, logo_url may be null, and title is
                            // read without a null check.
                            arrayList8.add(new RecentLiveChannel(statement19.getLong(columnIndex75), statement19.getLong(columnIndex76), (int) statement19.getLong(columnIndex77), statement19.getText(columnIndex78), statement19.isNull(columnIndex79) ? null : statement19.getText(columnIndex79), statement19.getLong(columnIndex80)));
                        }
                        return arrayList8;
                    }
                    finally {
                        statement19.close();
                    }
                case 19:
                    long profileId16 = this.argument;
                    SQLiteConnection database20 = (SQLiteConnection) obj;
                    database20.getClass();
                    // Keeps the profile's 20 newest live channel rows by last_watched_at and
                    // deletes the rest, so kind 18 then returns everything that remains. With 23
                    // rows, the 3 oldest go.
                    SQLiteStatement statement20 = database20.prepare("\n        DELETE FROM recent_live_channels\n        WHERE id NOT IN (\n            SELECT id FROM recent_live_channels\n            WHERE profile_id = ?\n            ORDER BY last_watched_at DESC\n            LIMIT 20\n        ) AND profile_id = ?\n    ");
                    try {
                        // Both placeholders get the profile id; the outer filter keeps other
                        // profiles' rows out of the delete.
                        statement20.bindLong(1, profileId16);
                        statement20.bindLong(2, profileId16);
                        statement20.step();
                        return kotlin.Unit.INSTANCE;
                    }
                    finally {
                        statement20.close();
                    }
                case 20:
                    // Kind 20 repeats kind 18 exactly.
                    long profileId17 = this.argument;
                    SQLiteConnection database21 = (SQLiteConnection) obj;
                    database21.getClass();
                    SQLiteStatement statement21 = database21.prepare("\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    ");
                    try {
                        statement21.bindLong(1, profileId17);
                        int columnIndex81 = SQLiteStatementUtil.getColumnIndexOrThrow(statement21, "id");
                        int columnIndex82 = SQLiteStatementUtil.getColumnIndexOrThrow(statement21, "profile_id");
                        int columnIndex83 = SQLiteStatementUtil.getColumnIndexOrThrow(statement21, "stream_id");
                        int columnIndex84 = SQLiteStatementUtil.getColumnIndexOrThrow(statement21, "title");
                        int columnIndex85 = SQLiteStatementUtil.getColumnIndexOrThrow(statement21, "logo_url");
                        int columnIndex86 = SQLiteStatementUtil.getColumnIndexOrThrow(statement21, "last_watched_at");
                        java.util.ArrayList arrayList9 = new java.util.ArrayList();
                        while (statement21.step()) {
                            arrayList9.add(new RecentLiveChannel(statement21.getLong(columnIndex81), statement21.getLong(columnIndex82), (int) statement21.getLong(columnIndex83), statement21.getText(columnIndex84), statement21.isNull(columnIndex85) ? null : statement21.getText(columnIndex85), statement21.getLong(columnIndex86)));
                        }
                        return arrayList9;
                    }
                    finally {
                        statement21.close();
                    }
                case 21:
                    // Kind 21 treats the argument as a last_updated lower bound.
                    long updatedSince = this.argument;
                    SQLiteConnection database22 = (SQLiteConnection) obj;
                    database22.getClass();
                    // Counts cache rows updated at or after the bound; a row at exactly the bound
                    // is counted.
                    SQLiteStatement statement22 = database22.prepare("SELECT COUNT(*) FROM tmdb_cache WHERE last_updated >= ?");
                    try {
                        statement22.bindLong(1, updatedSince);
                        if (statement22.step()) {
                            // Narrowed to int; the zero fallback below is reached only if step
                            // returns false.
                            return Integer.valueOf((int) statement22.getLong(0));
                        }
                        return 0;
                    }
                    finally {
                        statement22.close();
                    }
                case 22:
                    long updatedBefore2 = this.argument;
                    SQLiteConnection database23 = (SQLiteConnection) obj;
                    database23.getClass();
                    // Drops cache rows updated strictly before the cutoff, which are exactly the
                    // rows kind 21 would not count for the same value.
                    SQLiteStatement statement23 = database23.prepare("DELETE FROM tmdb_cache WHERE last_updated < ?");
                    try {
                        statement23.bindLong(1, updatedBefore2);
                        statement23.step();
                        // Unlike the other deletes, this returns a changed-row count, read from
                        // the same connection right after the step and before the statement
                        // closes.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(database23));
                    }
                    finally {
                        statement23.close();
                    }
                default:
                    // A kind outside 0 to 22 runs no SQL and returns the argument boxed as a Long;
                    // on this path obj is never touched, so even a null connection passes.
                    return this.argument;
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Takes the argument first and the kind second, the reverse of the three-argument
     * constructor's order; swapping them selects a different query without any error.
     */
    public ProfileQueryTask(long argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Bound into the SQL on each invoke, and also the return value for unrecognized kinds.
     */
    public final long argument;
    // Selects which query invoke runs.
    public final int kind;
}
