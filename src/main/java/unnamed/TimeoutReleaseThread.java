/*
 * Watchdog thread that waits up to timeoutMillis on doneLatch and calls onTimeout on its owner,
 * then sets timedOut, when the wait runs out or is interrupted. The owner is held weakly so the
 * thread does not keep it reachable; once it has been collected, no callback runs and timedOut
 * stays false.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutReleaseThread extends Thread {

    public final WeakReference ownerRef;
    public final long timeoutMillis;
    public final CountDownLatch doneLatch;
    public boolean timedOut;

    public TimeoutReleaseThread(TimeoutTarget owner, long timeoutMillis) {
        this.ownerRef = new WeakReference<>(owner);
        this.timeoutMillis = timeoutMillis;
        // One countDown before the deadline makes await return true and skips the callback.
        this.doneLatch = new CountDownLatch(1);
        this.timedOut = false;
        // Started last so the new thread sees every field set; callers must not start it again.
        start();
    }

    // Notifies the owner when the latch is not released in time or the wait is interrupted
    @Override
    public final void run() {
        Reference reference = ownerRef;
        try {
            if (!doneLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutTarget owner = (TimeoutTarget) reference.get();
                if (owner != null) {
                    owner.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            TimeoutTarget owner = (TimeoutTarget) reference.get();
            if (owner != null) {
                owner.onTimeout();
                timedOut = true;
            }
        }
    }
}
