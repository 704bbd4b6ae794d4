/*
 * Holds the state that AsyncOperation.execute keeps across suspension points: its cached fields
 * carry local values between resumptions. On resume it stores the incoming result and calls
 * execute again, passing itself as the last argument.
 */
package unnamed;

public final class ContinuationImpl2 extends Continuation3 {
    public OwnerRef cachedOwner;
    public String cachedString;
    public ItemCursor cachedIterator;
    public int labelIndex;
    public long cachedLong;
    public Object result;
    public int resultState;
    public final AsyncOperation owner;

    public ContinuationImpl2(AsyncOperation listenableFuture, Continuation3 continuation3) {
        super(continuation3);
        this.owner = listenableFuture;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the lower bits of resultState. execute then receives null
        // and zero for its other arguments, along with this object.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0, 0L, null, null, this);
    }
}
