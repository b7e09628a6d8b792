/*
 * Writes one Download into the downloads table: createQuery supplies SQL with eight placeholders,
 * and bind fills them from a Download, turning its status into a string through
 * DownloadConverters.
 */
package app.database.queries;

import adapters.InsertAdapter;
import com.m3u.data.database.model.Download;
import sqlite.SqlStatement;

public final class DownloadInsertAdapter extends InsertAdapter {
    public final DownloadConverters converters;

    public DownloadInsertAdapter(DownloadConverters downloadConverters) {
        this.converters = downloadConverters;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE replaces an existing row that conflicts on a unique key instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `downloads` (`profileId`,`channelId`,`downloadPath`,`sizeBytes`,`progress`,`status`,`downloadedAt`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        Download download = (Download) obj;
        statement.bindLong(1, download.getProfileId());
        statement.bindLong(2, download.getChannelId());
        statement.bindString(3, download.getDownloadPath());
        statement.bindLong(4, download.getSizeBytes());
        statement.bindDouble(5, download.getProgress());
        statement.bindString(6, DownloadConverters.fromStatus(this.converters, download.getStatus()));
        statement.bindLong(7, download.getDownloadedAt());
        Long lastPlayedAt = download.getLastPlayedAt();
        // A null lastPlayedAt is written as SQL NULL; otherwise the unboxed value is bound.
        if (lastPlayedAt == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, lastPlayedAt.longValue());
        }
    }
}
