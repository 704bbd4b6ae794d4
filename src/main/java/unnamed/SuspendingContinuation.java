/*
 * Continuation whose suspend state lives in public fields; resuming stores the result and reenters
 * SuspendOperations.execute with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {

  public SuspendReceiver receiver;
  public SuspendScope scope;
  public SuspendHandle handle;
  public boolean flag;
  public Object result;
  public int stateBits;

  @Override
  public final Object resumeWith(final Object result) {
    this.result = result;
    // Setting the sign bit marks the resumption and leaves the other bits as they were.
    this.stateBits |= Integer.MIN_VALUE;
    return SuspendOperations.execute(null, null, false, this);
  }

  public SuspendingContinuation(final Continuation2 continuation2) {
    super(continuation2);
  }
}
