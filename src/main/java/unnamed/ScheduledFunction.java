/*
 * Function2 that passes its input, cast to TaskSource, to the scheduler together with the stored
 * source and returns the resulting future.
 */
package unnamed;

public final class ScheduledFunction implements Function2 {

    public final TaskSource source;
    public final TaskScheduler scheduler;
    public final int kind;

    public ScheduledFunction(TaskScheduler scheduler, TaskSource source, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.source = source;
    }

    @Override
    public ExecutableFuture apply(Object obj) {
        // Each branch makes the same schedule call. Kinds 0, 1 and 2, and any other value through
        // the fall-through below, give the same result.
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException when obj is not a TaskSource.
                return this.scheduler.schedule(this.source, (TaskSource) obj);
            }
            case 1: {
                return this.scheduler.schedule(this.source, (TaskSource) obj);
            }
            case 2: {
                return this.scheduler.schedule(this.source, (TaskSource) obj);
            }
        }
        TaskScheduler scheduler2 = this.scheduler;
        TaskSource source = this.source;
        TaskSource input = (TaskSource) obj;

        return scheduler2.schedule(source, input);
    }
}
