/*
 * Reads the head of the pending queue without removing it and turns it into a pair when it holds
 * exactly one separator. pendingQueue must be set before peekPendingPair is called.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingPairReader {

    public PendingQueueHolder pendingQueue;
    public static WeakReference instanceRef;
    public final ScheduledThreadPoolExecutor scheduler;

    public PendingPairReader(SharedPreferences prefs, ScheduledThreadPoolExecutor scheduler) {
        this.scheduler = scheduler;
    }

    public final synchronized PendingPair peekPendingPair() {
        PendingQueueHolder pendingQueue = this.pendingQueue;
        String raw;
        // Locks the queue itself as well as this reader, so the peek cannot interleave with other
        // code that locks the same queue.
        synchronized ((ArrayDeque) pendingQueue.queue) {
            raw = (String) ((ArrayDeque) pendingQueue.queue).peek();
        }
        Pattern pattern = PendingPair.NAME_PATTERN;
        boolean empty = TextUtils.isEmpty(raw);
        PendingPair pair = null;
        if (!empty) {
            // Stored entries have the form "first!second"
            String[] parts = raw.split("!", -1);
            // The -1 limit keeps empty parts: a!b gives (a, b), a! gives (a, empty), and a!b!c
            // gives three parts and so null.
            if (parts.length == 2) {
                pair = new PendingPair(parts[0], parts[1]);
            }
        }
        return pair;
    }
}
