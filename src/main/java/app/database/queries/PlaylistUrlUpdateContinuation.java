/*
 * Holds the suspended state of PlaylistDao.updateUrl$suspendImpl: the dao, two saved arguments,
 * the latest result and a resume label. invokeSuspend records the resumed value, marks the label
 * and re-enters that implementation with this frame.
 */
package app.database.queries;

import com.m3u.data.database.dao.PlaylistDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistUrlUpdateContinuation extends ContinuationImpl {
    public PlaylistDao savedDao;
    public String savedFirstArg;
    public String savedSecondArg;
    public Object result;
    public int label;
    public final PlaylistDao dao;

    public PlaylistUrlUpdateContinuation(PlaylistDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return PlaylistDao.updateUrl$suspendImpl(this.dao, null, null, this);
    }
}
