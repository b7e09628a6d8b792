/*
 * Resume frame for EpgLoadContext.currentProgramme with the same saved fields as the programmeAt
 * frame: channel, channelId, programme list, index and timestamp. invokeSuspend keeps the result,
 * sets the sign bit of label and calls currentProgramme with 0 and this frame.
 */
package app.epg3;

import com.m3u.data.database.model.Channel;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepIContinuation extends ContinuationImpl {
    public Channel channel;
    public String channelId;
    public List programmes;
    public int index;
    public long timestamp;
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepIContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.currentProgramme(0, this);
    }
}
