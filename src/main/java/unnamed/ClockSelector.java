/*
 * Chooses a MonotonicClock once at class load: mode 0 if elapsedRealtimeNanos can be called,
 * otherwise mode 1 after probing elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockSelector {

    public static final MonotonicClock clock;

    static {
        MonotonicClock monotonicClock;
        try {
            // The call is a probe; its value is discarded and only whether it throws matters.
            SystemClock.elapsedRealtimeNanos();
            monotonicClock = new MonotonicClock(0);
        } catch (Throwable th) {
            SystemClock.elapsedRealtime();
            monotonicClock = new MonotonicClock(1);
        }
        clock = monotonicClock;
    }
}
