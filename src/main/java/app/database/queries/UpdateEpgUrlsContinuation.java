/*
 * Holds the suspended state of PlaylistDao.updateEpgUrls$suspendImpl between resumptions.
 * invokeSuspend stores the value it is resumed with in result, sets the top bit of
 * continuationState, and calls that implementation again with this object and null for its other
 * two arguments.
 */
package app.database.queries;

import com.m3u.data.database.dao.PlaylistDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class UpdateEpgUrlsContinuation extends ContinuationImpl {
    public Function1 savedContinuation;
    public int continuationState;
    public PlaylistDao savedDao;
    public Object result;
    public final PlaylistDao dao;

    public UpdateEpgUrlsContinuation(PlaylistDao dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationState |= Integer.MIN_VALUE;
        Object suspendImpl = PlaylistDao.updateEpgUrls$suspendImpl(this.dao, null, null, this);
        return suspendImpl;
    }
}
