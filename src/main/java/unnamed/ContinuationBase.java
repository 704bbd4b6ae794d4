/*
 * Base continuation that stores a coroutine context and a cached intercepted continuation. The
 * one-argument constructor borrows the context of the given continuation. getContext hands the
 * stored context back and fails fast if it is null. When the cache holds an intercepted
 * continuation other than this one, releaseIntercepted waits for it to become reusable and
 * detaches any reusable child. It then always replaces the cache with EmptyContinuation.RESUMED.
 */
package unnamed;

public abstract class ContinuationBase
extends ContinuationRoot {
    public final CoroutineContext context;
    /**
     * Holds the intercepted continuation until releaseIntercepted swaps it for
     * EmptyContinuation.RESUMED; transient keeps it out of Java serialization.
     */
    public transient Continuation2 continuation;

    public ContinuationBase(Continuation2 continuation2, CoroutineContext coroutineContext) {
        super(continuation2);
        this.context = coroutineContext;
    }

    public ContinuationBase(Continuation2 continuation) {
        // With a null continuation the context is null too, so a later getContext call throws
        // NullPointerException.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        coroutineContext.getClass();
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation2 continuation2 = this.continuation;
        if (continuation2 != null && continuation2 != this) {
            // If the context returns null for ContinuationInterceptor.KEY, the next line throws
            // NullPointerException.
            ContextElement element = this.getContext().get(ContinuationInterceptor.KEY);
            element.getClass();
            BaseEntity interceptor = (BaseEntity) element;
            // This cast throws ClassCastException if the cached continuation is any other kind,
            // and awaitReusability runs before the reusable continuation is read.
            InterceptedContinuation intercepted = (InterceptedContinuation) continuation2;
            intercepted.awaitReusability();
            ReusableContinuation reusable = intercepted.getReusableContinuation();
            if (reusable != null) {
                reusable.detachChild();
            }
        }
        this.continuation = EmptyContinuation.RESUMED;
    }
}
