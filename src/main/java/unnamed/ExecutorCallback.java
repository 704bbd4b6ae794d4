/*
 * Pairs an ErrorAwareCallback with the Executor it is meant to run on, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallback {
    public final ErrorAwareCallback callback;
    public final Executor executor;

    public ExecutorCallback(final Executor executor, final ErrorAwareCallback callback) {
        super();
        this.executor = executor;
        this.callback = callback;
    }
}
