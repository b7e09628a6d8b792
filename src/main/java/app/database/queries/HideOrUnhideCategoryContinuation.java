/*
 * Keeps the state of PlaylistDao.hideOrUnhideCategory$suspendImpl while it is suspended, holding
 * the category, the dao and the last resumption result between calls.
 */
package app.database.queries;

import com.m3u.data.database.dao.PlaylistDao;

/**
 * Continuation state for {@code PlaylistDao.hideOrUnhideCategory$suspendImpl}.
 */
public final class HideOrUnhideCategoryContinuation extends rd.c_2 {
    public final PlaylistDao dao;
    public String category;
    public int resultFlags;
    public PlaylistDao savedDao;
    public Object result;

    public HideOrUnhideCategoryContinuation(PlaylistDao dao, pd.c_2 completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resultFlags and keeps its lower bits, then re-enters the
        // implementation with null for both value arguments.
        this.resultFlags |= 0x80000000;
        return PlaylistDao.hideOrUnhideCategory$suspendImpl(dao, null, null, this);
    }
}
