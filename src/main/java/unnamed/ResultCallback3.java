/*
 * Two-mode value callback whose mode is set by the constructor used. Kind 0 reacts to queue events
 * for a TaskQueue. Kind 1 fans an event out to every listener of a SessionTask.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ResultCallback3 implements ValueCallback {
    public final Object target;
    public final int kind;

    public ResultCallback3(SessionTask sessionTask) {
        this.kind = 1;
        this.target = sessionTask;
    }

    /**
     * The string argument is not stored.
     */
    public ResultCallback3(TaskQueue taskQueue, String str) {
        this.kind = 0;
        this.target = taskQueue;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                QueueEvent queueEvent = (QueueEvent) obj;
                TaskQueue taskQueue = (TaskQueue) obj2;
                // A CleanupTask is scheduled on the queue's executor only when the queue has
                // started and the event has a payload; otherwise the event is ignored.
                if (taskQueue.started.get() && queueEvent.payload != null) {
                    taskQueue.executor.execute(new CleanupTask(taskQueue, 1));
                }
                break;
            default:
                EventData eventData = (EventData) obj;
                SessionTask sessionTask = (SessionTask) obj2;
                HashMap map = (HashMap) sessionTask.listeners;
                // Copies the listener map under its own lock, then iterates the copy. Listeners
                // can change concurrently, and the executors are called outside the lock.
                synchronized (map) {
                    HashMap map2 = (HashMap) sessionTask.listeners;
                    map = new HashMap(map2);
                }
                // Each entry's value is the Executor that runs a TaskDispatcher for that listener
                // with the event.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ((Executor) entry.getValue()).execute(new TaskDispatcher(22, entry, eventData));
                }
                break;
        }
    }
}
