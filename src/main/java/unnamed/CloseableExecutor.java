package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class CloseableExecutor extends TaskDispatcher implements Closeable, AutoCloseable {
    static {
        // Makes sure the base key is initialised first
        TaskDispatcher.KEY.getClass();
    }

    /**
     * Subclasses supply the executor that tasks are handed to.
     */
    public abstract Executor getExecutor();
}
