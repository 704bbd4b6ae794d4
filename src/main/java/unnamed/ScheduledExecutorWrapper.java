/*
 * Wraps a ScheduledExecutorService so that each scheduled job is first wrapped in a task object.
 * The delegate then schedules that wrapper, and the wrapper is returned together with the
 * delegate's ScheduledFuture in a ScheduledTaskFuture. One-shot jobs use CallableFutureTask and
 * repeating jobs use RepeatingRunnableTask. The same delegate is also handed to
 * DelegatingExecutorService for the other executor calls.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends DelegatingExecutorService implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        // The delegate runs the wrapping task, not the callable itself, and the returned future
        // pairs that task with the delegate's scheduling handle.
        CallableFutureTask task = new CallableFutureTask(callable);
        ScheduledFuture<?> scheduled = delegate.schedule(task, delay, unit);
        return new ScheduledTaskFuture(task, scheduled);
    }

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }


    @Override
    public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable turns the Runnable into a Callable that returns null when done, so
        // the same task type as the Callable overload can be used.
        CallableFutureTask task = new CallableFutureTask(Executors.callable(command, null));
        ScheduledFuture<?> scheduled = delegate.schedule(task, delay, unit);
        return new ScheduledTaskFuture(task, scheduled);
    }


    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // The delegate applies its fixed-rate timing to the wrapper, which runs the command on
        // each tick.
        RepeatingRunnableTask task = new RepeatingRunnableTask(command);
        ScheduledFuture<?> scheduled = delegate.scheduleAtFixedRate(task, initialDelay, period, unit);
        return new ScheduledTaskFuture(task, scheduled);
    }


    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // The wrapping is the same as for fixed-rate scheduling. Only the delegate method differs:
        // it counts the delay from the end of each run.
        RepeatingRunnableTask task = new RepeatingRunnableTask(command);
        ScheduledFuture<?> scheduled = delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit);
        return new ScheduledTaskFuture(task, scheduled);
    }
}
