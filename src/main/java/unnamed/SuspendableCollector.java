/*
 * A flow operator that keeps a transform together with its upstream, coroutine context, capacity
 * and overflow policy. copyWith rebuilds it with a new context, capacity and policy but the same
 * transform and upstream. collect runs a CollectBlock through ScopeRunner.
 */
package unnamed;

public final class SuspendableCollector extends UpstreamFlowOperator {
    public SuspendableCollector(z81 transform, StackTraceFilter upstream, yc0 coroutineContext, int i, BufferOverflowPolicy overflow) {
        super(i, overflow, coroutineContext, upstream);
        this.scope = transform;
    }

    public final z81 scope;

    @Override
    public BufferedFlow copyWith(yc0 coroutineContext, int i, BufferOverflowPolicy overflow) {
        return new SuspendableCollector(this.scope, this.upstream, coroutineContext, i, overflow);
    }

    @Override
    public Object collect(CoroutineStateHolder a, Continuation2 dc) {
        Object result = ScopeRunner.runInScope(new CollectBlock(this, a, null), dc);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other result is
        // replaced by rq3.a.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : rq3.a;
    }
}
