/*
 * Creates threads through the platform default factory and renames each one with a fixed prefix
 * followed by a per-factory counter that starts at 1. The constructor used picks the prefix: the
 * config constructor selects mode 0 and the no-argument one selects mode 1.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicInteger counter;
    public final int mode;

    public NamedThreadFactory() {
        mode = 1;
        this.delegate = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    public NamedThreadFactory(ThreadConfig config) {
        mode = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            case 0: {
                Thread thread = this.delegate.newThread(runnable);
                // getAndIncrement gives each thread a distinct number even when threads are
                // created concurrently, so the first name ends in 1.
                int threadNumber = this.counter.getAndIncrement();
                StringBuilder builder = new StringBuilder(36);
                builder.append("PlayBillingLibrary-");
                builder.append(threadNumber);
                thread.setName(builder.toString());
                return thread;
            }
            default: {
                Thread name = this.delegate.newThread(runnable);
                int threadId = this.counter.getAndIncrement();
                // The capacity is the digit count plus the five prefix characters; thread 12 gives
                // 2 + 5 = 7.
                int length = String.valueOf(threadId).length();
                StringBuilder builder = new StringBuilder(length + 5);
                builder.append("gads-");
                builder.append(threadId);
                name.setName(builder.toString());
                return name;
            }
        }
    }
}
