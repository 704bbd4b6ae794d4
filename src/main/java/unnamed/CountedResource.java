/*
 * Holds an atomic count that each execute call lowers by one, and creates two shared factory
 * objects, built with 3 and 12, once at class load.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountedResource extends SchedulerHolder {
    public final AtomicInteger activeCount = new AtomicInteger();

    public static final ThreeArgFactory threeArgFactory;
    public static final TwelveArgFactory twelveArgFactory;

    static {
        threeArgFactory = new ThreeArgFactory(3);
        twelveArgFactory = new TwelveArgFactory(12);
    }

    @Override
    public final void execute() {
        this.activeCount.decrementAndGet();
    }

}
