/*
 * Continuation for a suspended SwitchingCollector.emit that keeps the resume value and label
 * across suspension.
 */
package app.home;

import app.flow.SwitchingCollector;

import pd.Continuation;

import rd.ContinuationImpl;

public final class EmitContinuationG extends ContinuationImpl {
  public final SwitchingCollector owner;
  public Object result;
  public int label;

  public EmitContinuationG(SwitchingCollector switchingCollector, Continuation continuation) {
    super(continuation);
    this.owner = switchingCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // On resumption, label's sign bit is set and emit is re-entered with null. The resumed value
    // travels in result.
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
