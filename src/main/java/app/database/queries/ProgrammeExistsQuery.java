/*
 * Reports whether the programmes table holds a row for the given EPG url and relation id that lies
 * wholly inside the window from startTime to endTime, and returns a boolean.
 */
package app.database.queries;

import z5.a_2;
import z5.c_2;
import zd.l_2;

public final class ProgrammeExistsQuery implements l_2 {
    public final String epgUrl;
    public final String relationId;
    public final long startTime;
    public final long endTime;

    public ProgrammeExistsQuery(String epgUrl, String relationId, long startTime, long endTime) {
        this.epgUrl = epgUrl;
        this.relationId = relationId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object o) {
        a_2 db = (a_2) o;
        // end is quoted because it is an SQL keyword. For a window 100 to 200, a programme from
        // 120 to 180 matches, but one from 90 to 180 does not. LIMIT 1 keeps only one row.
        c_2 statement = db.s0("\n        SELECT id IS NOT NULL \n        FROM programmes \n        WHERE epg_url = ? \n        AND relation_id = ?\n        AND start >= ?\n        AND `end` <= ?\n        LIMIT 1\n    ");
        try {
            statement.u(1, this.epgUrl);
            statement.u(2, this.relationId);
            statement.h(3, this.startTime);
            statement.h(4, this.endTime);
            // The result stays false when no row comes back; the selected id IS NOT NULL yields 1
            // or 0, and nonzero means true.
            boolean result = false;
            if (statement.p0()) {
                if ((int) statement.getLong(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
