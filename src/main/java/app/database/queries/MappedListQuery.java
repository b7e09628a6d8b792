/*
 * Reads the channels for one profile using caller-supplied SQL and returns them as a list, mapping
 * each row through ChannelDaoImpl.readChannel.
 */
package app.database.queries;

import z5.SQLiteConnection;
import z5.SQLiteStatement;
import zd.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MappedListQuery implements Function1 {
    public final int kind;
    public final String sql;
    public final String profileId;
    public final List values;
    public final int bindOffset;
    public final int limit;

    private static Object queryChannels(String str, String str2, List list, int i, int i2, SQLiteConnection connection) {
        connection.getClass();
        SQLiteStatement rawSql = connection.prepare(str);
        try {
            // Placeholder 1 is the profile id, and the string values follow from 2 in list order.
            rawSql.bindText(1, str2);
            int _argIndex = 2;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                rawSql.bindText(_argIndex, (String) it.next());
                _argIndex++;
            }
            // bindOffset must equal the number of values for the limit to land right after them:
            // with three values bound at 2 to 4, an offset of 3 puts the limit at 5.
            rawSql.bindLong(i + 2, i2);
            ArrayList list2 = new ArrayList();
            while (rawSql.step()) {
                list2.add(ChannelDaoImpl.readChannel(rawSql));
            }
            ArrayList arrayList = list2;
            return arrayList;
        } finally {
            rawSql.close();
        }
    }

    public MappedListQuery(String str, String str2, List list, int i, int i2, ChannelDaoImpl channelDaoImpl, int i3) {
        this.kind = i3;
        this.sql = str;
        this.profileId = str2;
        this.values = list;
        this.bindOffset = i;
        this.limit = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        return queryChannels(this.sql, this.profileId, this.values, this.bindOffset, this.limit, (SQLiteConnection) obj);
    }
}
