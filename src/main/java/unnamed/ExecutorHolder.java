/*
 * Holds a settable executor next to a static cached thread pool created at class load.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService DEFAULT_POOL = Executors.newCachedThreadPool();
    public ExecutorService executor;
}
