/*
 * One async step whose behaviour is chosen by kind. Kind 0 takes a wrapper that may hold a cache
 * key, loads that key from the repository and transforms the result on the dependency executor.
 * Every other kind copies the values of a value map and sends them through the client's transport.
 * The caller receives the resulting future in both cases.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PipelineStage implements AsyncStep {
    public final int kind;
    public final Dependencies dependencies;

    public PipelineStage(Dependencies dependencies, int i) {
        this.kind = i;
        this.dependencies = dependencies;
    }

    @Override
    public final ExecutableFuture process(Object input) {
        switch (kind) {
            case 0 -> {
                ValueWrapper optionalValue = (ValueWrapper) input;
                // An unresolved wrapper short-circuits to ImmediateFutures.EMPTY, so the
                // repository is never called for it.
                if (optionalValue.isResolved()) {
                    Repository repository = (Repository) this.dependencies.repository;
                    CacheKey cacheKey = (CacheKey) optionalValue.getValue();
                    ExecutableFuture store = repository.load(cacheKey);
                    Transformable2 transformable2 = new Transformable2(6);
                    Executor executor = (Executor) this.dependencies.executor;
                    int mode = ExecutorSettings.mode;
                    return FutureChains.transform(store, new ChainedTask(3, ExecutorFactory.current(), transformable2), executor);
                }
                return ImmediateFutures.EMPTY;
            }
            default -> {
                // The values are copied into an ImmutableValueCollection first, and that copy is
                // what the transport receives.
                ImmutableValueCollection values = ImmutableValueCollection.copyOf(((ValueMap) input).valueCollection());
                return ((Transport) ((TransportClient) this.dependencies.client).transport).send(values);
            }
        }
    }
}
