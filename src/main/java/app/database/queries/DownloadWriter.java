/*
 * Inserts or deletes one Download on a given SQLiteConnection, choosing the write by kind when
 * invoked. Both paths return Unit and delegate the SQL to the adapters held by the
 * DownloadConverters instance.
 */
package app.database.queries;

import com.m3u.data.database.model.Download;
import kd.Unit;
import z5.SQLiteConnection;
import zd.Function1;

public final class DownloadWriter implements Function1 {
    public final Download download;
    public final int kind;
    public final DownloadConverters dao;

    private static Unit insertDownload(DownloadConverters downloadConverters, Download download, SQLiteConnection connection) {
        connection.getClass();
        // The getClass() call above throws NullPointerException for a missing connection before
        // the adapter is reached.
        downloadConverters.insertAdapter.insert(connection, download);
        return Unit.INSTANCE;
    }

    private static Unit deleteDownload(DownloadConverters downloadConverters, Download download, SQLiteConnection connection) {
        connection.getClass();
        downloadConverters.deleteAdapter.delete(connection, download);
        return Unit.INSTANCE;
    }

    public DownloadWriter(DownloadConverters downloadConverters, Download download, int i) {
        this.kind = i;
        this.dao = downloadConverters;
        this.download = download;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 inserts; every other value, not only 1, deletes the stored download.
        switch (this.kind) {
            case 0:
                return insertDownload(this.dao, this.download, (SQLiteConnection) obj);
            default:
                return deleteDownload(this.dao, this.download, (SQLiteConnection) obj);
        }
    }
}
