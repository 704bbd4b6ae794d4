/*
 * Keeps listeners grouped by event type under a lock on the dispatcher. Each type maps to a
 * concurrent map from callback to the executor it should run on. addListener only files callbacks
 * under SubscribedEvent.class.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventDispatcher implements EventSubscriber, EventPublisher {
    public final Executor executor;
    public final HashMap listenersByType = new HashMap();
    public ArrayDeque pendingQueue = new ArrayDeque();

    public EventDispatcher(Executor executor) {
        this.executor = executor;
    }

    public final void addListener(Executor executor, ResultCallback3 callback) {
        synchronized (this) {
            // Calling a method on the executor parameter throws NullPointerException for null
            // before the map is touched, so a null executor never gets stored.
            executor.getClass();
            // The per-type map is created lazily. Adding the same callback again replaces its
            // executor rather than adding a second entry.
            if (!this.listenersByType.containsKey(SubscribedEvent.class)) {
                this.listenersByType.put(SubscribedEvent.class, new ConcurrentHashMap());
            }
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.listenersByType.get(SubscribedEvent.class);
            concurrentHashMap.put(callback, executor);
        }
    }
}
