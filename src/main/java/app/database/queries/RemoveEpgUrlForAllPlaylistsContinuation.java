/*
 * Keeps the state of PlaylistDao.removeEpgUrlForAllPlaylists$suspendImpl while it is suspended.
 * The url, the playlist iterator with its index, the dao and the last resumption result stay in
 * these fields between calls.
 */
package app.database.queries;

import com.m3u.data.database.dao.PlaylistDao;

import java.util.Iterator;

/**
 * Continuation state for {@code PlaylistDao.removeEpgUrlForAllPlaylists$suspendImpl}.
 */
public final class RemoveEpgUrlForAllPlaylistsContinuation extends rd.c_2 {
    public final PlaylistDao dao;
    public String epgUrl;
    public Iterator playlistIterator;
    public int resultFlags;
    public int index;
    public PlaylistDao savedDao;
    public Object result;

    public RemoveEpgUrlForAllPlaylistsContinuation(PlaylistDao dao, pd.c_2 completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resultFlags and keeps its lower bits, then re-enters the
        // implementation with a null url argument.
        this.resultFlags |= 0x80000000;
        return PlaylistDao.removeEpgUrlForAllPlaylists$suspendImpl(dao, null, this);
    }
}
