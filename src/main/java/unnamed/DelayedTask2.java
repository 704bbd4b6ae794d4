/*
 * Wraps a runnable with a time that is passed to the superclass. Running this object runs the
 * task, and toString adds the task's text.
 */
package unnamed;

public final class DelayedTask2 extends DelayedRunnable {

    public final TimeoutRunnable task;

    public DelayedTask2(long time, TimeoutRunnable runnable) {
        super(time);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
