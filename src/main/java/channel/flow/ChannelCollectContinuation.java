/*
 * Continuation that stores the state of a suspended emit on a SwitchingCollector; when resumed, it
 * records the result, marks its label and calls emit again with itself.
 */
package channel.flow;

import app.coroutine.core.Continuation;
import app.flow.SwitchingCollector;

import coroutines.ContinuationImpl;

public final class ChannelCollectContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SwitchingCollector collector;

   public ChannelCollectContinuation(SwitchingCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object objectResult) {
      this.result = objectResult;
      // Sets the sign bit of label while keeping the lower bits; emit receives this object and can
      // read both label and result.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
