/*
 * Combines an array of source flows into the collector through CollectHelper.combine, with the
 * kind choosing the helpers that shape each combined emission. Kinds 0 and 1 use ForyouInput built
 * with that kind, and any other kind uses CollectorHelper. Every kind passes a SearchChannelsQuery
 * built with the kind as its second argument.
 */
package flow.collect;

import app.ui.series.CollectorHelper;
import combining.CollectHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingFlow implements Flow {
    public final int kind;
    public final Flow[] sources;

    public CollectingFlow(final Flow[] sources, final int kind) {
        this.kind = kind;
        this.sources = sources;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        switch (this.kind) {
            case 0: {
                final Flow[] sources = this.sources;
                // The sources array is given both to the helper and to combine, so both receive
                // the same array object.
                final Object a = CollectHelper.combine(continuation, flowCollector, new ForyouInput(sources, 0), new SearchChannelsQuery(3, 0, null), sources);
                Object o;
                // A suspended combine returns the COROUTINE_SUSPENDED marker, which is passed up
                // unchanged so the caller suspends. Any other result means collection has finished
                // and is reported as Unit.
                if (a == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    o = a;
                }
                else {
                    o = Unit.INSTANCE;
                }
                return o;
            }
            case 1: {
                final Flow[] sources2 = this.sources;
                final Object a2 = CollectHelper.combine(continuation, flowCollector, new ForyouInput(sources2, 1), new SearchChannelsQuery(3, 1, null), sources2);
                Object o2;
                if (a2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    o2 = a2;
                }
                else {
                    o2 = Unit.INSTANCE;
                }
                return o2;
            }
            default: {
                final Flow[] sources3 = this.sources;
                final Object a3 = CollectHelper.combine(continuation, flowCollector, new CollectorHelper(sources3), new SearchChannelsQuery(3, 2, null), sources3);
                Object o3;
                if (a3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    o3 = a3;
                }
                else {
                    o3 = Unit.INSTANCE;
                }
                return o3;
            }
        }
    }
}
