/*
 * Resume frame for the static EpgLoadContext.parseEpgSources: the cursor, index, iterator, url and
 * playlist fields hold values the method keeps across suspensions. invokeSuspend records the
 * result, sets the sign bit of label and calls parseEpgSources with the repository, three nulls
 * and this frame.
 */
package app.epg3;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepBContinuation extends ContinuationImpl {
    public Object cursor;
    public int index;
    public Iterator iterator;
    public String url;
    public app.content.ProgrammeRange playlist;
    public Object result;
    public int label;
    public final app.epg3.EpgLoadContext repository;

    public StepBContinuation(app.epg3.EpgLoadContext repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return app.epg3.EpgLoadContext.parseEpgSources(this.repository, null, null, null, this);
    }
}
