/*
 * Holds the state of a media pipeline built from a NetworkClient's settings. The app context,
 * clock, enabled flag, limiter, window length and monitor are copied from the client, and a zt4
 * scheduler is built from its config together with that monitor and limiter. The constructor also
 * creates a Session, an empty slot SparseArray and a listener set, and marks position and index as
 * unset.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MediaPipeline {

    public final cv4 clock;
    public final Context context;
    public final CopyOnWriteArraySet listeners;
    public final boolean enabled;
    public final Limiter limiter;
    public final long windowLength;
    public Session session;
    public v78 renderer;
    public final zt4 scheduler;
    public final SparseArray slots;
    public final Monitor monitor;
    public Pair pendingPair;
    public int retryCount;
    public int currentIndex;
    public long lastPosition;
    public int pendingIndex;

    public MediaPipeline(NetworkClient config) {
        context = config.appContext;
        session = new Session(5, false);
        cv4 clock = config.listener;
        // getClass() makes a null clock fail with NullPointerException during construction rather
        // than on later use.
        clock.getClass();
        this.clock = clock;
        slots = new SparseArray<>();
        var builder = ImmutableSortedList.DEFAULT;
        EmptyImmutable immutableList = EmptyImmutable.INSTANCE;
        enabled = config.connected;
        limiter = config.priority;
        windowLength = config.timeoutMillis;
        monitor = config.cookieStore;
        var timeSource = config.config;
        scheduler = new zt4(timeSource, monitor, limiter);
        // CopyOnWriteArraySet lets listeners be added or removed while an iteration over a
        // snapshot is in progress.
        listeners = new CopyOnWriteArraySet();
        var builder3 = new FormatBuilder();
        var builder2 = new Buffer2(builder3);
        // -9223372036854775807L marks no known position, and -1 marks no current index.
        lastPosition = -9223372036854775807L;
        currentIndex = -1;
        pendingIndex = 0;
    }
}
