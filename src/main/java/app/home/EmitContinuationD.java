/*
 * Suspension record for IndexedCollector.emit, with the same resume path as the other emit
 * continuations.
 */
package app.home;

import pd.Continuation;

import rd.ContinuationImpl;

public final class EmitContinuationD extends ContinuationImpl {
  public final IndexedCollector owner;
  public Object result;
  public int label;

  public EmitContinuationD(IndexedCollector indexedCollector, Continuation continuation) {
    super(continuation);
    this.owner = indexedCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // label's sign bit is set before emit is re-entered with null. The resumed value is carried in
    // result.
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
