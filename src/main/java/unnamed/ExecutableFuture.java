/*
 * A Future that also accepts a Runnable to run through an Executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {
    void executeWith(Runnable runnable, Executor executor);
}
