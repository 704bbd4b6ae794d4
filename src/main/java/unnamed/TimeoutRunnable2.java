/*
 * Fires when a wait times out. Holding lock, it checks whether holder's result is still pending,
 * and if so it reports and logs a timeout, submits the logger's result and completes holder with
 * FALSE. Doing the check and the completion under one lock makes them a single step with respect
 * to other code that synchronizes on the same object.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeoutRunnable2 implements Runnable {
    public final AdCallback2 callback;
    public final AdBuilder logger;
    public final Object lock;
    public final uy6 holder;
    public final String tag;
    public final long startTime;

    public TimeoutRunnable2(long startTime, Object lock, String tag, uy6 holder, AdCallback2 callback, AdBuilder logger) {
        this.callback = callback;
        this.lock = lock;
        this.holder = holder;
        this.tag = tag;
        this.startTime = startTime;
        this.logger = logger;
    }

    @Override
    public final void run() {
        AdCallback2 callback = this.callback;
        Object lock = this.lock;
        uy6 holder = this.holder;
        String tag = this.tag;
        long start = this.startTime;
        AdBuilder logger = this.logger;
        // The getClass call throws NullPointerException at once if callback is null, before the
        // lock is taken.
        callback.getClass();
        synchronized (lock) {
            // Only report a timeout if the result has not arrived yet.
            if (!holder.delegate.isDone()) {
                AppState.INSTANCE.clock.getClass();
                // startTime must come from SystemClock.elapsedRealtime. Example: a start of 1000
                // and a current value of 6000 report 5000 ms.
                callback.reportStatus(tag, (int) (SystemClock.elapsedRealtime() - start), "Timeout.", false);
                callback.statusLog.logState(tag, "timeout");
                callback.eventLog.logEvent(tag, "timeout");
                AdSettings settings = callback.settings;
                logger.setTitle("Timeout");
                logger.setEnabled(false);
                settings.submit(logger.getResult());
                // Completing the holder with FALSE makes a later run, or a late result check, see
                // it as done.
                holder.set(Boolean.FALSE);
            }
        }
    }
}
