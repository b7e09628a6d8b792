/*
 * Inserts or deletes a batch of playlists on a given connection, choosing the write by kind when
 * invoked. Inserts go through the wrapper's insert adapter in one insertAll call. Deletes reuse a
 * single prepared statement, binding each playlist through the delete adapter and running the
 * statement once per playlist.
 */
package app.database.queries;

import com.m3u.data.database.model.Playlist;
import kd.Unit;
import z5.SQLiteConnection;
import z5.SQLiteStatement;
import zd.Function1;

public final class PlaylistWriter implements Function1 {
    public final Playlist[] playlists;
    public final PlaylistDaoWrapper dao;
    public final int kind;

    private static Unit insertPlaylists(PlaylistDaoWrapper playlistDaoWrapper, Playlist[] playlistArr, SQLiteConnection connection) {
        connection.getClass();
        playlistDaoWrapper.insertAdapter.insertAll(connection, playlistArr);
        return Unit.INSTANCE;
    }

    private static Unit deletePlaylists(PlaylistDaoWrapper playlistDaoWrapper, Playlist[] playlistArr, SQLiteConnection connection) {
        connection.getClass();
        ChannelPlaylistDeleteAdapter channelPlaylistDeleteAdapter = playlistDaoWrapper.deleteAdapter;
        // A null array deletes nothing and still returns Unit; null entries inside the array are
        // skipped.
        if (playlistArr != null) {
            SQLiteStatement rawSql = connection.prepare("DELETE FROM `playlists` WHERE `url` = ?");
            try {
                for (Playlist playlist : playlistArr) {
                    if (playlist != null) {
                        channelPlaylistDeleteAdapter.bind(rawSql, playlist);
                        rawSql.step();
                        // reset() after each step lets the same statement be bound and run again
                        // for the next playlist.
                        rawSql.reset();
                        uf.n_2.d(connection);
                    }
                }
            } catch (Throwable e) {
                // Close with the failure attached, then let it propagate.
                try {
                    throw e;
                } finally {
                    sa.f_2.d(rawSql, e);
                }
            }
            sa.f_2.d(rawSql, null);
        }
        return Unit.INSTANCE;
    }

    public PlaylistWriter(PlaylistDaoWrapper playlistDaoWrapper, Playlist[] playlistArr, int i) {
        this.kind = i;
        this.dao = playlistDaoWrapper;
        this.playlists = playlistArr;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 inserts; any other value deletes.
        switch (this.kind) {
            case 0:
                return insertPlaylists(this.dao, this.playlists, (SQLiteConnection) obj);
            default:
                return deletePlaylists(this.dao, this.playlists, (SQLiteConnection) obj);
        }
    }
}
