/*
 * Thread factory with three behaviours chosen by constructor: one fixed name, a prefix on default
 * thread names, or wrapping each task before a given factory builds the thread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final int mode;
    public final ThreadFactory delegate;

    public NamedThreadFactory2(ThreadFactory threadFactory) {
        this.mode = 2;
        this.delegate = threadFactory;
    }

    public NamedThreadFactory2() {
        this.mode = 1;
        this.delegate = Executors.defaultThreadFactory();
    }

    /**
     * The client argument is not stored; only the mode matters.
     */
    public NamedThreadFactory2(FrontendApiClient client) {
        this.mode = 0;
        this.delegate = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            // Every thread from this mode gets the same name, so names do not tell threads apart.
            case 0:
                Thread thread = this.delegate.newThread(runnable);
                thread.setName("ScionFrontendApi");
                return thread;
            case 1:
                Thread newThread = this.delegate.newThread(runnable);
                if (newThread != null) {
                    // Prefixes the existing name, e.g. a thread named pool-1-thread-1 becomes
                    // punchpool-1-thread-1.
                    newThread.setName("punch".concat(String.valueOf(newThread.getName())));
                    return newThread;
                }
                // A null thread is logged and still returned as null to the caller.
                LogUtil.error("Default ThreadFactory returned null thread");
                return newThread;
            default:
                // Wraps the task before handing it to the delegate factory
                return this.delegate.newThread(new WrappedRunnable(9, runnable));
        }
    }
}
