/*
 * Provides the UPDATE statement for one downloads row and binds a Download's fields to its ten
 * parameters: eight for the SET list in column order, and two more that pick the row by profileId
 * and channelId.
 */
package app.database.queries;

import androidx.sqlite.SQLiteStatement;
import com.m3u.data.database.model.Download;

public final class DownloadUpdater extends j6.r_2 {
    public final DownloadConverters converter;

    public DownloadUpdater(DownloadConverters downloadConverters) {
        this.converter = downloadConverters;
    }

    @Override
    public final String L() {
        return "UPDATE OR ABORT `downloads` SET `profileId` = ?,`channelId` = ?,`downloadPath` = ?,`sizeBytes` = ?,`progress` = ?,`status` = ?,`downloadedAt` = ?,`lastPlayedAt` = ? WHERE `profileId` = ? AND `channelId` = ?";
    }

    @Override
    public final void l(SQLiteStatement statement, Object obj) {
        Download entity = (Download) obj;
        statement.bindLong(1, entity.getProfileId());
        statement.bindLong(2, entity.getChannelId());
        statement.bindText(3, entity.getDownloadPath());
        statement.bindLong(4, entity.getSizeBytes());
        statement.bindDouble(5, entity.getProgress());
        // Status is stored as text, converted through the held DownloadConverters.
        statement.bindText(6, DownloadConverters.downloadStatusToString(this.converter, entity.getStatus()));
        statement.bindLong(7, entity.getDownloadedAt());
        Long lastPlayedAt = entity.getLastPlayedAt();
        // A missing last-played time is bound as SQL NULL rather than as a number.
        if (lastPlayedAt == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, lastPlayedAt.longValue());
        }
        // The key values are bound a second time for the WHERE clause, so the SET leaves both key
        // columns at the values they already held.
        statement.bindLong(9, entity.getProfileId());
        statement.bindLong(10, entity.getChannelId());
    }
}
