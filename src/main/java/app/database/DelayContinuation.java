/*
 * Holds the suspended state of BatchCollector.addAndFlush, including a delay value. Resuming
 * stores the result, sets the sign bit of label and calls addAndFlush again with this frame.
 */
package app.database;

import frames.SuspendFrame;

import resume.Resumable;

public final class DelayContinuation extends SuspendFrame {
    public double delay;
    public Object result;
    public int label;

    public final BatchCollector owner;

    public DelayContinuation(BatchCollector batchCollector, Resumable continuation) {
        super(continuation);
        this.owner = batchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object addAndFlush;

        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        addAndFlush = this.owner.addAndFlush(null, this);

        return addAndFlush;
    }
}
