/*
 * Dispatched continuation that carries thread context across the resumption of a wrapped
 * continuation. The constructor adds ContextKey.KEY to the context when it is absent. Unless the
 * continuation's context holds a BaseEntity under ContextKey2, it also records the current
 * thread-context state in a per-thread Pair through saveContext. resumeWith first restores any
 * saved pair. It then resumes the wrapped continuation with the unwrapped value inside updated
 * thread context, and restores the previous state afterwards unless an interceptor owner found for
 * this resume still holds its own saved state.
 */
package unnamed;

public final class ContextPreservingContinuation extends DispatchedContinuation {
    public final ThreadLocal contextHolder = new ThreadLocal();
    /**
     * Stays false until saveContext runs, so restoreContext does nothing before that.
     */
    private volatile boolean threadLocalIsSet;

    public ContextPreservingContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context.get(ContextKey.KEY) == null ? context.plus(ContextKey.KEY) : context);
        CoroutineContext containedContext = continuation.getContext();
        if (!(containedContext.get(ContextKey2.KEY) instanceof BaseEntity)) {
            // Updates and then immediately restores the thread context only to capture the prior
            // state, which is then saved for restoreContext.
            Object oldState = CoroutineContextOps.updateThreadContext(context, (Object) null);
            CoroutineContextOps.restoreThreadContext(context, oldState);
            saveContext(context, oldState);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        restoreContext();
        Object value = ResultWrapper.unwrapResult(result);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        ContextPreservingContinuation capture = null;
        Object oldState = CoroutineContextOps.updateThreadContext(context, (Object) null);
        // UNDEFINED means no thread context was changed, so no owner lookup is done.
        if (oldState != CoroutineContextOps.UNDEFINED) {
            capture = CoroutineContexts.findInterceptorOwner(continuation, context, oldState);
        }
        try {
            continuation.resume(value);
        } catch (Throwable error) {
            // On failure the previous state is restored unless the owner still holds its own saved
            // pair; the error is rethrown either way.
            if (capture == null) {
                CoroutineContextOps.restoreThreadContext(context, oldState);
            } else if (capture.isThreadLocalCleared()) {
                CoroutineContextOps.restoreThreadContext(context, oldState);
            }
            throw error;
        }
        // When the owner still has a saved pair, restoring is left to that owner.
        if (capture != null && !capture.isThreadLocalCleared()) {
            return;
        }
        CoroutineContextOps.restoreThreadContext(context, oldState);
    }

    @Override
    public final void onCancellation() {
        restoreContext();
    }

    /**
     * Returns true unless a pair was saved and this thread's holder is now empty; in every case it
     * removes this thread's holder value.
     */
    public final boolean isThreadLocalCleared() {
        boolean cleared = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !cleared;
    }

    /**
     * Restores the context and old state saved on the current thread, if any, and removes them so
     * that a second call does nothing.
     */
    public final void restoreContext() {
        if (this.threadLocalIsSet) {
            Pair pair = (Pair) this.contextHolder.get();
            if (pair != null) {
                CoroutineContextOps.restoreThreadContext((CoroutineContext) pair.first, pair.second);
            }
            this.contextHolder.remove();
        }
    }

    /**
     * The pair is stored per thread, so a restore run on another thread finds no value.
     */
    public final void saveContext(CoroutineContext context, Object oldValue) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new Pair(context, oldValue));
    }
}
