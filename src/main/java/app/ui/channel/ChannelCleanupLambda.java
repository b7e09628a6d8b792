/*
 * Function1 whose action depends on kind: kind 0 calls b() on its argument cast to m1.y_2, and
 * every other kind ignores its Throwable argument and removes the "ChannelViewModel-cwPosition"
 * key from ActiveJobs.jobs; both return Unit.
 */
package app.ui.channel;

import jobs.ActiveJobs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelCleanupLambda implements Function1 {
    public final int kind;

    public ChannelCleanupLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0: {
                m1.x p = (m1.x) arg0;
                // Throws NullPointerException for a null argument before b() is reached.
                p.getClass();
                ((m1.y_2) p).b();
                return Unit.INSTANCE;
            }
            default: {
                Throwable p2 = (Throwable) arg0;
                ActiveJobs.jobs.remove("ChannelViewModel-cwPosition");
                return Unit.INSTANCE;
            }
        }
    }
}
