/*
 * Runs one of three statements on a connection, chosen by kind: two readers that return the first
 * matching Programme or null, and a writer that updates a followed_series row. The constructors
 * store their inputs in shared fields whose meaning depends on kind, and invoke casts them back to
 * the types each method needs. The readers bind the string list from index 1 and then a text and a
 * time value after it. They resolve columns by name and decode the categories column from JSON
 * into a list.
 */
package app.database.queries;

import com.m3u.data.database.model.Programme;
import kd.Unit;
import pf.StringSerializer;
import qf.Json;
import s6.SQLiteStatementUtil;
import z5.SQLiteConnection;
import z5.SQLiteStatement;
import zd.Function1;

import java.util.Iterator;
import java.util.List;

public final class ProgrammeQuery implements Function1 {
    /**
     * 0 runs queryProgramme, 1 runs queryProgrammeAround, and any other value runs
     * updateFollowedSeries.
     */
    public final int kind;
    /**
     * For kinds 0 and 1 this holds the text bound after the list; for kind 2 it holds the last
     * episode id.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int position;
    public final long longArg;
    /**
     * Holds the SQL for kinds 0 and 1, but for kind 2 it holds the series relation id bound to the
     * UPDATE.
     */
    public final String sql;

    // Binds the string arguments, then the text and the time value once after them.
    private static Programme queryProgramme(String str, List list, int i, String str2, long j, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(str);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                rawSql.bindText(_argIndex, (String) it.next());
                _argIndex++;
            }
            // position must equal the list size so these follow directly after the list: with two
            // list strings at 1 and 2 and position 2, the text goes to 3 and the time to 4.
            rawSql.bindText(i + 1, str2);
            rawSql.bindLong(i + 2, j);
            int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "relation_id");
            int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "epg_url");
            int startIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "start");
            int endIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "end");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "title");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "description");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "icon");
            int categoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "categories");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "id");
            Programme programme = null;
            String str3 = null;
            // Only the first row is mapped; with no rows the method returns null instead of
            // throwing.
            if (rawSql.step()) {
                String string = rawSql.getText(relationIdIndex);
                String string2 = rawSql.getText(epgUrlIndex);
                long j2 = rawSql.getLong(startIndex);
                long j3 = rawSql.getLong(endIndex);
                String string3 = rawSql.getText(titleIndex);
                String string4 = rawSql.getText(descriptionIndex);
                // icon is the only column checked for null, and it stays null unless the row holds
                // a value.
                if (!rawSql.isNull(iconIndex)) {
                    str3 = rawSql.getText(iconIndex);
                }
                String string5 = rawSql.getText(categoriesIndex);
                // getClass() throws NullPointerException here if the categories text is null,
                // before any decoding.
                string5.getClass();
                Json.Default json = Json.Default;
                // categories is decoded from JSON with Json.Default into the List stored on the
                // Programme; text that does not parse makes decodeFromString throw.
                Programme programme2 = new Programme(string, string2, j2, j3, string3, string4, str3, (List) json.decodeFromString(new pf.d_2(StringSerializer.INSTANCE, 0), string5), (int) rawSql.getLong(idIndex));
                programme = programme2;
            }
            return programme;
        } finally {
            rawSql.close();
        }
    }

    // Same as queryProgramme, but the time value is bound twice.
    private static Programme queryProgrammeAround(String str, List list, int i, String str2, long j, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(str);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                rawSql.bindText(_argIndex, (String) it.next());
                _argIndex++;
            }
            rawSql.bindText(i + 1, str2);
            rawSql.bindLong(i + 2, j);
            // The time value fills two consecutive placeholders, so position plus 3 is the last
            // one: with position 2 the text goes to 3 and the time to 4 and 5.
            rawSql.bindLong(i + 3, j);
            int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "relation_id");
            int epgUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "epg_url");
            int startIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "start");
            int endIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "end");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "title");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "description");
            int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "icon");
            int categoriesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "categories");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(rawSql, "id");
            Programme programme = null;
            if (rawSql.step()) {
                String string = rawSql.getText(relationIdIndex);
                String string2 = rawSql.getText(epgUrlIndex);
                long j2 = rawSql.getLong(startIndex);
                long j3 = rawSql.getLong(endIndex);
                String string3 = rawSql.getText(titleIndex);
                String string4 = rawSql.getText(descriptionIndex);
                String str3 = null;
                if (!rawSql.isNull(iconIndex)) {
                    str3 = rawSql.getText(iconIndex);
                }
                String string5 = rawSql.getText(categoriesIndex);
                string5.getClass();
                Json.Default json = Json.Default;
                Programme programme2 = new Programme(string, string2, j2, j3, string3, string4, str3, (List) json.decodeFromString(new pf.d_2(StringSerializer.INSTANCE, 0), string5), (int) rawSql.getLong(idIndex));
                programme = programme2;
            }
            return programme;
        } finally {
            rawSql.close();
        }
    }

    private static Unit updateFollowedSeries(Integer num, Integer num2, int i, long j, String str, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare("\n        UPDATE followed_series\n        SET last_episode_id = ?,\n            next_episode_id = ?,\n            new_episodes_count = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ");
        try {
            // A null episode id is bound as SQL NULL rather than 0, for both ids.
            if (num == null) {
                rawSql.bindNull(1);
            } else {
                rawSql.bindLong(1, num.intValue());
            }
            if (num2 == null) {
                rawSql.bindNull(2);
            } else {
                rawSql.bindLong(2, num2.intValue());
            }
            // Placeholder 3 sets new_episodes_count, while 4 and 5 select the row by profile id
            // and series relation id.
            rawSql.bindLong(3, i);
            rawSql.bindLong(4, j);
            rawSql.bindText(5, str);
            // step() runs once for its side effect; the number of matched rows is not reported,
            // and Unit is returned either way.
            rawSql.step();
            return Unit.INSTANCE;
        } finally {
            rawSql.close();
        }
    }

    /**
     * Builds the kind 2 update from the episode ids, new episode count, profile id and series
     * relation id, in the order they are bound.
     */
    public ProgrammeQuery(Integer num, Integer num2, int i, long j, String str) {
        this.kind = 2;
        this.firstArg = num;
        this.secondArg = num2;
        this.position = i;
        this.longArg = j;
        this.sql = str;
    }

    /**
     * Builds a reader: i2 is the kind, and the list, position, text and time fill the shared
     * fields that invoke reads.
     */
    public ProgrammeQuery(String str, List list, int i, String str2, long j, int i2) {
        this.kind = i2;
        this.sql = str;
        this.secondArg = list;
        this.position = i;
        this.firstArg = str2;
        this.longArg = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return queryProgramme(this.sql, (List) this.secondArg, this.position, (String) this.firstArg, this.longArg, (SQLiteConnection) obj);
            case 1:
                return queryProgrammeAround(this.sql, (List) this.secondArg, this.position, (String) this.firstArg, this.longArg, (SQLiteConnection) obj);
            default:
                return updateFollowedSeries((Integer) this.firstArg, (Integer) this.secondArg, this.position, this.longArg, this.sql, (SQLiteConnection) obj);
        }
    }
}
