/*
 * Wraps a t1_2 so that collecting it sends each downstream collector through an IndexedCollector,
 * whose mode is chosen by idx. The caller's continuation is handed straight to the upstream.
 */
package app.home;

import pd.Continuation;

import app.flow4.CoroutineSingletons;

import re.Flow;
import re.FlowCollector;
import re.t1_2;

public final class IndexedFlow implements Flow {
  public final int idx;
  public final t1_2 upstream;

  public IndexedFlow(t1_2 flow, int i) {
    this.idx = i;
    this.upstream = flow;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    // idx 0 picks collector mode 0 and idx 1 picks mode 5. Any other value picks mode 18.
    switch (this.idx) {
      case 0:
        IndexedCollector indexedCollector = new IndexedCollector(flowCollector, 0);
        this.upstream.collect(indexedCollector, continuation);
        // Every branch returns COROUTINE_SUSPENDED, whatever upstream.collect returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      case 1:
        IndexedCollector indexedCollector2 = new IndexedCollector(flowCollector, 5);
        this.upstream.collect(indexedCollector2, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      default:
        IndexedCollector indexedCollector3 = new IndexedCollector(flowCollector, 18);
        this.upstream.collect(indexedCollector3, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
  }
}
