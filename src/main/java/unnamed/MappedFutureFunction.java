/*
 * Continuation that fetches again from owner.source for the stored key and scope on each result,
 * and chains the new future into an async step that runs on owner.executor. caseIndex picks which
 * result type is expected and how it is chained.
 */
package unnamed;

public final class MappedFutureFunction implements Function2 {

    public final TaskScheduler owner;
    public final PlaceRecord key;
    public final ResponseItem scope;
    public final int caseIndex;

    public MappedFutureFunction(TaskScheduler taskScheduler, PlaceRecord key, ResponseItem scope, int i) {
        this.caseIndex = i;
        this.owner = taskScheduler;
        this.key = key;
        this.scope = scope;
    }

    @Override
    public final ExecutableFuture apply(Object result) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 needs a Boolean result, which is carried into the next step through a
                // ValueHolder; any other type fails the cast.
                Boolean value = (Boolean) result;
                ExecutableFuture futureA = this.owner.source.fetch(this.key, this.scope);
                ValueHolder valueHolder = new ValueHolder(value, 0);
                int i = Versions.version;
                ExecutorProvider2 executorProviderCreate = ExecutorFactory.create();
                return FuturesCompat.transformAsync(futureA, new ChainExecutor(0, executorProviderCreate, valueHolder), this.owner.executor);
            default:
                // Other cases need a FetchResult. The fetch future is first wrapped by
                // owner.wrapFuture, then chained with a ChainFunction that holds that result.
                FetchResult fetchResult = (FetchResult) result;
                ValueFuture valueFutureWrapFuture = this.owner.wrapFuture(this.owner.source.fetch(this.key, this.scope));
                ChainFunction chainFunction = new ChainFunction(this.owner, fetchResult, 0);
                int i2 = Versions.version;
                ExecutorProvider2 executorProviderCreate2 = ExecutorFactory.create();
                return FuturesCompat.chainAsync(valueFutureWrapFuture, new ChainedTask(3, executorProviderCreate2, chainFunction), this.owner.executor);
        }
    }
}
