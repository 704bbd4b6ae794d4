package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * type selects the action and argument must have the matching type; a wrong pairing throws
 * ClassCastException.
 */
public final class BackgroundTask implements Runnable {
    public final int type;
    public final Object argument;

    public BackgroundTask(int i, Object obj) {
        this.type = i;
        this.argument = obj;
    }

    @Override
    public final void run() {
        try {
            int i = this.type;
            int i3 = 0;
            String str = null;
            Map map = null;
            Object obj = this.argument;
            switch (i) {
                case 0: {
                    ExecutorService executorService = (ExecutorService) obj;
                    // shutdownNow interrupts running tasks, then this waits at most one second.
                    // The result is ignored, so an executor still running afterwards is left as
                    // is.
                    executorService.shutdownNow();
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                }
                case 1: {
                    ArrayList list = (ArrayList) obj;
                    // All executors are shut down before any is awaited, so they stop together.
                    // The wait is still up to one second each.
                    int size = list.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        ((ExecutorService) list.get(i1)).shutdownNow();
                    }
                    int size2 = list.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        ((ExecutorService) list.get(i2)).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                }
                case 2: {
                    Wrapper wrapper = (Wrapper) obj;
                    // The value is read and its mark cleared under one lock, so each marked value
                    // is delivered by only one run. Delivery happens outside the lock.
                    synchronized ((AtomicMarkableReference) wrapper.state) {
                        if (((AtomicMarkableReference) wrapper.state).isMarked()) {
                            str = (String) ((AtomicMarkableReference) wrapper.state).getReference();
                            ((AtomicMarkableReference) wrapper.state).set(str, false);
                            i3 = 1;
                        }
                    }
                    if (i3 != 0) {
                        ((Sink) wrapper.target).deliver((String) wrapper.key, str);
                    }
                    return;
                }
                case 3: {
                    LegacyPlatform legacyPlatform = (LegacyPlatform) obj;
                    ((AtomicReference) legacyPlatform.pending).set(null);
                    synchronized (legacyPlatform) {
                        if (((AtomicMarkableReference) legacyPlatform.cache).isMarked()) {
                            Snapshot snapshot = (Snapshot) ((AtomicMarkableReference) legacyPlatform.cache).getReference();
                            synchronized (snapshot) {
                                // The entries are copied under the snapshot's lock, so the sink
                                // receives a fixed, unmodifiable copy.
                                map = Collections.unmodifiableMap(new HashMap(snapshot.entries));
                            }
                            AtomicMarkableReference cache = (AtomicMarkableReference) legacyPlatform.cache;
                            // Clears the mark and keeps the same snapshot.
                            cache.set((Snapshot) cache.getReference(), false);
                        }
                    }
                    if (map != null) {
                        Wrapper wrapper = (Wrapper) legacyPlatform.wrapper;
                        ((Sink) wrapper.target).deliverMap((String) wrapper.key, map, legacyPlatform.extra);
                    }
                    return;
                }
                case 4:
                    ((TimeCallback) obj).fire();
                    return;
                case 5:
                    ((WebView) obj).destroy();
                    return;
                case 6: {
                    Pair pair = (Pair) obj;
                    // The action's value is discarded; the callback is always completed with null.
                    pair.action.getAction();
                    pair.callback.complete(null);
                    return;
                }
                default: {
                    RequestContext requestContext = (RequestContext) obj;
                    ((Dispatcher) requestContext.wrapper).post(new TaskCallbackAdapter(16, requestContext));
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including the InterruptedException that
            // awaitTermination can raise.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is.
        throw (T) throwable;
    }
}
