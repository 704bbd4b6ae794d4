/*
 * Runnable that hands one task to a scheduler: it calls prepareTask, then scheduleTask with the
 * stored timestamp and enabled flag. Kind 0 and every other kind run the same two calls in the
 * same order, so the stored kind does not change what run does. The constructor's runLater
 * argument is what becomes the enabled flag.
 */
package unnamed;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Task task;
    public final TaskScheduler target;
    public final boolean enabled;
    public final long timestamp;

    public DeferredTaskRunnable(TaskScheduler target, Task task, long timestamp, boolean runLater, int kind) {
        this.kind = kind;
        this.task = task;
        this.timestamp = timestamp;
        this.enabled = runLater;
        this.target = target;
    }

    @Override
    public void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Task task = this.task;
        TaskScheduler taskScheduler = this.target;
        long timestamp = this.timestamp;
        switch (kind) {
            default: {
                taskScheduler.prepareTask(task);
                taskScheduler.scheduleTask(task, timestamp, enabled);
                return;
            }
            case 0: 
        }
        taskScheduler.prepareTask(task);
        taskScheduler.scheduleTask(task, timestamp, enabled);
    }
}
