/*
 * Runs a caller-supplied programme query and maps every result row into a Programme, returning an
 * empty list when nothing matches. The SQL text, both string lists with their counts and the time
 * range are fixed at construction. invoke only binds them, steps through the rows and closes the
 * statement on success or failure.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.m3u.data.database.model.Programme;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProgrammeQuery2 implements Function1 {
    public final String sql;
    public final List epgUrls;
    /**
     * Must equal the size of epgUrls, since the second list's parameters start right after this
     * many slots.
     */
    public final int epgUrlCount;
    public final List categories;
    public final int categoryCount;
    public final long rangeStart;
    public final long rangeEnd;

    public ProgrammeQuery2(String sql, List epgUrls, int epgUrlCount, List categories, int categoryCount, long rangeStart, long rangeEnd) {
        this.sql = sql;
        this.epgUrls = epgUrls;
        this.epgUrlCount = epgUrlCount;
        this.categories = categories;
        this.categoryCount = categoryCount;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            List epgUrls = this.epgUrls;
            int epgUrlCount = this.epgUrlCount;
            List categories = this.categories;
            int categoryCount = this.categoryCount;
            long rangeStart = this.rangeStart;
            long rangeEnd = this.rangeEnd;
            SQLiteConnection db = (SQLiteConnection) obj;
            SQLiteStatement stmt = db.prepare(this.sql);
            try {
                // Parameters: the first list, then the second list, then the two range bounds.
                Iterator it = epgUrls.iterator();
                int index = 1;
                while (it.hasNext()) {
                    stmt.bindText(index, (String) it.next());
                    index++;
                }
                Iterator it2 = categories.iterator();
                // This index starts from the count, not the running index, so the count, the list
                // size and the placeholders in sql must all agree.
                int index2 = epgUrlCount + 1;
                while (it2.hasNext()) {
                    stmt.bindText(index2, (String) it2.next());
                    index2++;
                }
                // With two EPG urls and three categories, the urls take 1 and 2, the categories 3
                // to 5, rangeStart 6 and rangeEnd 7.
                stmt.bindLong(epgUrlCount + categoryCount + 1, rangeStart);
                stmt.bindLong((epgUrlCount + 2) + categoryCount, rangeEnd);
                int relationIdIdx = s6.l_2.s(stmt, "relation_id");
                int epgUrlIdx = s6.l_2.s(stmt, "epg_url");
                int startIdx = s6.l_2.s(stmt, "start");
                int endIdx = s6.l_2.s(stmt, "end");
                int titleIdx = s6.l_2.s(stmt, "title");
                int descriptionIdx = s6.l_2.s(stmt, "description");
                int iconIdx = s6.l_2.s(stmt, "icon");
                int categoriesIdx = s6.l_2.s(stmt, "categories");
                int idIdx = s6.l_2.s(stmt, "id");
                ArrayList programmes = new ArrayList();
                // Every row is read, so the list holds as many Programme objects as the query
                // returns rows.
                while (stmt.step()) {
                    String relationId = stmt.getText(relationIdIdx);
                    String epgUrl = stmt.getText(epgUrlIdx);
                    long start = stmt.getLong(startIdx);
                    long end = stmt.getLong(endIdx);
                    String title = stmt.getText(titleIdx);
                    String description = stmt.getText(descriptionIdx);
                    // Only icon is read with a NULL check; description and the other text columns
                    // are read directly.
                    String icon = stmt.isNull(iconIdx) ? null : stmt.getText(iconIdx);
                    String categoriesJson = stmt.getText(categoriesIdx);
                    qf.d_2 json = qf.d_2.d;
                    // The categories column holds text that qf.d_2.d.a turns into the List the
                    // Programme receives.
                    List categoryList = (List) json.a(new pf.d_2(pf.o1_2.a, 0), categoriesJson);
                    // The id is narrowed from long to int.
                    int id = (int) stmt.getLong(idIdx);
                    programmes.add(new Programme(relationId, epgUrl, start, end, title, description, icon, categoryList, id));
                }
                stmt.close();
                return programmes;
            } catch (Throwable th) {
                // The statement is closed before the failure is rethrown, so an error while
                // binding, stepping or decoding does not leave it open.
                stmt.close();
                throw th;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
