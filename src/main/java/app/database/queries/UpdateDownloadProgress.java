/*
 * Writes a new progress and status to the downloads rows that match a profile and channel, then
 * returns b0_2.a.
 */
package app.database.queries;

import kd.b0_2;
import z5.a_2;
import z5.c_2;
import zd.l_2;

public final class UpdateDownloadProgress implements l_2 {
    public final float progress;
    public final String status;
    public final int profileId;
    public final int channelId;

    /**
     * The constructor takes status first and progress last, unlike the field order, so callers
     * must pass arguments in this order.
     */
    public UpdateDownloadProgress(String status, int profileId, int channelId, float progress) {
        this.progress = progress;
        this.status = status;
        this.profileId = profileId;
        this.channelId = channelId;
    }

    @Override
    public final Object invoke(Object o) {
        a_2 db = (a_2) o;
        // If no row matches profileId and channelId, the UPDATE changes nothing, and the code
        // still returns normally.
        c_2 statement = db.s0("UPDATE downloads SET progress = ?, status = ? WHERE profileId = ? AND channelId = ?");
        try {
            statement.b(1, this.progress);
            statement.u(2, this.status);
            statement.h(3, this.profileId);
            statement.h(4, this.channelId);
            statement.p0();
            return b0_2.a;
        } finally {
            // The statement is closed in finally, so it is released even if binding or execution
            // throws.
            statement.close();
        }
    }
}
