/*
 * Resume frame for EpgLoadContext.programmeAt, keeping a Channel, its channelId, a programme list,
 * an index and a timestamp across suspensions. On resume it stores the result, sets the sign bit
 * of label and calls programmeAt with 0, 0L and this frame.
 */
package app.epg3;

import com.m3u.data.database.model.Channel;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepGContinuation extends ContinuationImpl {
    public Channel channel;
    public String channelId;
    public List programmes;
    public int index;
    public long timestamp;
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepGContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.programmeAt(0, 0L, this);
    }
}
