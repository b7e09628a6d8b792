/*
 * Resume frame for EpgLoadContext.programmesBetween that saves a channel, its id, a programme
 * list, an index and a start and end time across suspensions; on resume it records the result,
 * flags label with the sign bit and calls programmesBetween with zeros and this frame.
 */
package app.epg3;

import com.m3u.data.database.model.Channel;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepJContinuation extends ContinuationImpl {
    public Channel channel;
    public String channelId;
    public List programmes;
    public int index;
    public long startTime;
    public long endTime;
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepJContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.programmesBetween(0, 0L, 0L, this);
    }
}
