/*
 * Adapts an upstream Flow by putting an IndexedCollector in front of the downstream collector,
 * with idx choosing that collector's mode. collect passes the caller's continuation straight to
 * the upstream collection. The result is COROUTINE_SUSPENDED when the upstream suspended and Unit
 * otherwise. This keeps the suspend contract while dropping whatever value the upstream returned.
 */
package app.home;

import kd.Unit;

import pd.Continuation;

import app.flow4.CoroutineSingletons;

import re.Flow;
import re.FlowCollector;

public final class MappedFlow implements Flow {
  /**
   * Cases 0 to 13 each have their own mode. Any other value, negatives included, selects mode 25.
   */
  public final int idx;
  public final Flow upstream;

  public MappedFlow(Flow flow, int i) {
    this.idx = i;
    this.upstream = flow;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Object result;
    switch (this.idx) {
      // idx 0 and 1 map to modes 1 and 2. From idx 2 the modes run 9, 10 and 11, then 14 to 17 for
      // idx 5 to 8, then 20 to 24 for idx 9 to 13.
      case 0:
        IndexedCollector indexedCollector = new IndexedCollector(flowCollector, 1);
        result = this.upstream.collect(indexedCollector, continuation);
        // If the upstream completes without suspending, its returned value is replaced by Unit. If
        // it suspends, COROUTINE_SUSPENDED is kept, and the caller is resumed later through the
        // continuation.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 1:
        IndexedCollector indexedCollector2 = new IndexedCollector(flowCollector, 2);
        result = this.upstream.collect(indexedCollector2, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 2:
        IndexedCollector indexedCollector3 = new IndexedCollector(flowCollector, 9);
        result = this.upstream.collect(indexedCollector3, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 3:
        IndexedCollector indexedCollector4 = new IndexedCollector(flowCollector, 10);
        result = this.upstream.collect(indexedCollector4, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 4:
        IndexedCollector indexedCollector5 = new IndexedCollector(flowCollector, 11);
        result = this.upstream.collect(indexedCollector5, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      // No idx produces mode 12 or 13, so idx 5 jumps from 11 to 14.
      case 5:
        IndexedCollector indexedCollector6 = new IndexedCollector(flowCollector, 14);
        result = this.upstream.collect(indexedCollector6, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 6:
        IndexedCollector indexedCollector7 = new IndexedCollector(flowCollector, 15);
        result = this.upstream.collect(indexedCollector7, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 7:
        IndexedCollector indexedCollector8 = new IndexedCollector(flowCollector, 16);
        result = this.upstream.collect(indexedCollector8, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 8:
        IndexedCollector indexedCollector9 = new IndexedCollector(flowCollector, 17);
        result = this.upstream.collect(indexedCollector9, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      // Modes 18 and 19 are also never produced: idx 8 gives 17 and idx 9 gives 20.
      case 9:
        IndexedCollector indexedCollector10 = new IndexedCollector(flowCollector, 20);
        result = this.upstream.collect(indexedCollector10, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 10:
        IndexedCollector indexedCollector11 = new IndexedCollector(flowCollector, 21);
        result = this.upstream.collect(indexedCollector11, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 11:
        IndexedCollector indexedCollector12 = new IndexedCollector(flowCollector, 22);
        result = this.upstream.collect(indexedCollector12, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 12:
        IndexedCollector indexedCollector13 = new IndexedCollector(flowCollector, 23);
        result = this.upstream.collect(indexedCollector13, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      case 13:
        IndexedCollector indexedCollector14 = new IndexedCollector(flowCollector, 24);
        result = this.upstream.collect(indexedCollector14, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
      // The cases differ only in the mode number passed to IndexedCollector. A new idx needs its
      // own case above this default, or it silently gets mode 25.
      default:
        IndexedCollector indexedCollector15 = new IndexedCollector(flowCollector, 25);
        result = this.upstream.collect(indexedCollector15, continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        break;
    }
    // Callers see only COROUTINE_SUSPENDED or Unit, never the upstream's own result object.
    return result;
  }
}
