/*
 * Continuation for a suspended IndexedCollector.emit that keeps its resume value and label.
 */
package app.home;

import pd.Continuation;

import rd.ContinuationImpl;

public final class EmitContinuationA extends ContinuationImpl {
  public Object result;
  public final IndexedCollector owner;
  public int label;

  public EmitContinuationA(IndexedCollector indexedCollector, Continuation continuation) {
    super(continuation);
    this.owner = indexedCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // On resumption, label's sign bit is set and emit is re-entered with null. The value travels
    // in result instead.
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
