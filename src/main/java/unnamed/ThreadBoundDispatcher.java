package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ThreadBoundDispatcher {
    public final CopyOnWriteArraySet listeners;
    public final Thread thread;
    public final IterationListener iterationListener;
    public final Object releasedLock;
    public final ArrayDeque activeEvents;
    public final ArrayDeque pendingEvents;
    public final HandlerWrapper handler;
    public final boolean checkThread;
    public boolean released;

    public ThreadBoundDispatcher(Thread thread) {
        // The one-argument constructor passes no looper, clock or iteration listener, so handler
        // stays null and no callbacks are sent.
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public ThreadBoundDispatcher(CopyOnWriteArraySet listeners, Looper looper, Thread thread, HandlerClock clock, IterationListener iterationListener, boolean checkThread) {
        this.thread = thread;
        this.listeners = listeners;
        this.iterationListener = iterationListener;
        this.releasedLock = new Object();
        this.activeEvents = new ArrayDeque();
        this.pendingEvents = new ArrayDeque();
        // A handler is made only when the looper, clock and iteration listener are all present;
        // flushEvents relies on that, since it uses the handler whenever the iteration listener is
        // set.
        this.handler = (looper == null || clock == null || iterationListener == null) ? null : clock.createHandler(looper, new HandlerCallback(2, this));
        this.checkThread = checkThread;
    }

    public final void add(Object obj) {
        // Throws NullPointerException for a null listener before the lock is taken.
        obj.getClass();
        synchronized (this.releasedLock) {
            // Checked under the same lock that release uses, so an add racing with release either
            // lands before the flag is set or is dropped.
            if (this.released) {
                return;
            }
            this.listeners.add(new ListenerEntry(obj));
        }
    }

    public final void remove(Object obj) {
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        // Iterating a CopyOnWriteArraySet walks a snapshot, so removing the entry inside the loop
        // does not disturb the iteration.
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) this.listeners) {
            if (entry.listener.equals(obj)) {
                entry.released = true;
                IterationListener iterationListener = this.iterationListener;
                if (iterationListener != null && entry.needsCallback) {
                    entry.needsCallback = false;
                    // The listener gets its final callback, with the flags it collected, before it
                    // leaves the set.
                    iterationListener.onIteration(entry.listener, entry.flags.build());
                }
                this.listeners.remove(entry);
            }
        }
    }

    public final void queueEvent(int i, ResultCallback4 resultCallback4) {
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        // The copy fixes who receives this event, so listeners added or removed later do not
        // change it.
        CopyOnWriteArraySet snapshot = new CopyOnWriteArraySet(this.listeners);
        QueuedTask task = new QueuedTask(snapshot, i, resultCallback4, 7, false);
        ArrayDeque arrayDeque = this.pendingEvents;
        arrayDeque.add(task);
    }

    public final void flushEvents() {
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        ArrayDeque arrayDeque = this.pendingEvents;
        if (arrayDeque.isEmpty()) {
            return;
        }
        if (this.iterationListener != null) {
            HandlerWrapper handlerWrapper = this.handler;
            handlerWrapper.getClass();
            // Only one message 1 is kept waiting at a time; putting it at the front lets the
            // handler act before other queued work.
            if (!handlerWrapper.handler.hasMessages(1)) {
                MessageHolder holder = HandlerWrapper.obtainHolder();
                Message obtainMessage = handlerWrapper.handler.obtainMessage(1);
                holder.message = obtainMessage;
                obtainMessage.getClass();
                handlerWrapper.handler.sendMessageAtFrontOfQueue(obtainMessage);
                holder.message = null;
                HandlerWrapper.recycleHolder(holder);
            }
        }
        ArrayDeque arrayDeque2 = this.activeEvents;
        boolean isEmpty = arrayDeque2.isEmpty();
        arrayDeque2.addAll(arrayDeque);
        arrayDeque.clear();
        // If a task is already running, a nested flushEvents only appends; the outer loop then
        // runs the new tasks after the current ones, keeping the order. For example, a task that
        // queues and flushes B while A runs makes A finish first and B run next in the same loop.
        if (isEmpty) {
            while (!arrayDeque2.isEmpty()) {
                ((Runnable) arrayDeque2.peekFirst()).run();
                arrayDeque2.removeFirst();
            }
        }
    }

    public final void release() {
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        // The flag is set before the listeners are walked, so adds from other threads stop while
        // the set is being emptied.
        synchronized (this.releasedLock) {
            this.released = true;
        }
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) this.listeners) {
            IterationListener iterationListener = this.iterationListener;
            entry.released = true;
            if (iterationListener != null && entry.needsCallback) {
                entry.needsCallback = false;
                iterationListener.onIteration(entry.listener, entry.flags.build());
            }
        }
        // Clearing happens after every entry has had its final callback.
        this.listeners.clear();
    }
}
