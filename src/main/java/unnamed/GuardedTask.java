/*
 * Base for runnables tied to a TaskSession: run calls the onSkipped hook instead of doWork once
 * the session is stopped, and otherwise runs doWork, reporting any Exception to the session and
 * then also calling onSkipped. Creation time is captured both as wall-clock and elapsed-realtime
 * milliseconds.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class GuardedTask implements Runnable {
    public final TaskSession session;
    public final long startTimeMillis;
    public final long startElapsedMillis;
    /**
     * Passed as the third argument to reportError when doWork throws.
     */
    public final boolean reportErrors;

    public GuardedTask(TaskSession session, boolean reportErrors) {
        if (session == null) {
            throw new NullPointerException();
        } else {
            this.session = session;
            this.startTimeMillis = System.currentTimeMillis();
            this.startElapsedMillis = SystemClock.elapsedRealtime();
            this.reportErrors = reportErrors;
        }
    }

    @Override
    public final void run() {
        TaskSession session = this.session;
        if (session.stopped) {
            this.onSkipped();
        } else {
            try {
                this.doWork();
            } catch (Exception e) {
                session.reportError(e, false, this.reportErrors);

                this.onSkipped();
            }

        }
    }

    public abstract void doWork();

    public void onSkipped() {
    }
}
