/*
 * A runnable due at a nanosecond time that sits in a shared TimestampedItem heap. tryAdd inserts
 * it while holding a lock on itself and then on the queue. remove takes it out of that heap and
 * marks it closed, and compareTo orders tasks by their time. The _heap field holds either the
 * owning queue or the CLOSED marker. Once it is closed, tryAdd returns 2 and setHeap fails, so a
 * removed task cannot be queued again.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable, Comparable, Scheduled {
    public long nanos;
    private volatile Object _heap;
    /**
     * Starts at -1; remove passes it to removeAt as this task's position in the heap.
     */
    public int index;

    public DelayedRunnable(long j) {
        this.nanos = j;
        this.index = -1;
    }

    /**
     * Returns 0 when the task is added and 1 when the state's queued flag is 1, in which case
     * nothing is added. Returns 2 when this task was already removed.
     */
    public final int tryAdd(long now, TimestampedItem tsQueue, ThreadState nowState) {
        synchronized (this) {
            if (this._heap == Equality.CLOSED) {
                return 2;
            }
            synchronized (tsQueue) {
                DelayedRunnable[] items = tsQueue.items;
                DelayedRunnable cons = items != null ? items[0] : null;
                if ((ThreadState.queued.get(nowState) == 1)) {
                    return 1;
                }
                if (cons == null) {
                    tsQueue.timestamp = now;
                } else {
                    // Times are compared by subtracting them, so the order stays right when nanos
                    // wraps past Long.MAX_VALUE: (MAX+1) - MAX is still 1.
                    if (cons.nanos - now < 0) {
                        now = cons.nanos;
                    }
                    // The queue timestamp only moves forward. It takes the earlier of now and the
                    // head task's time, but only if that is later than the stored value.
                    if (now - tsQueue.timestamp > 0) {
                        tsQueue.timestamp = now;
                    }
                }
                // A task due before the queue timestamp is raised to it: nanos 100 with a
                // timestamp of 150 becomes 150.
                if (this.nanos - tsQueue.timestamp < 0) {
                    this.nanos = tsQueue.timestamp;
                }
                tsQueue.add(this);
                return 0;
            }
        }
    }

    @Override
    public final void remove() {
        synchronized (this) {
            Object obj = this._heap;
            Marker closed = Equality.CLOSED;
            if (obj == closed) {
                return;
            }
            HeapNode context = obj instanceof TimestampedItem ? (TimestampedItem) obj : null;
            if (context != null) {
                synchronized (context) {
                    if (this._heap instanceof HeapNode) {
                        context.removeAt(this.index);
                    }
                    TimestampedItem queue = (TimestampedItem) context;
                }
            }
            this._heap = closed;
        }
    }

    @Override
    public final int compareTo(Object o) {
        DelayedRunnable other = (DelayedRunnable) o;
        // Only the sign of the difference is used, so the result is always -1, 0 or 1.
        long j = this.nanos - other.nanos;
        if (j > 0) {
            return (int) 1L;
        } else if (j < 0) {
            return (int) -1L;
        } else {
            return (int) 0L;
        }
    }

    public final void setHeap(TimestampedItem tsQueue) {
        if (this._heap == Equality.CLOSED) {
            Requirements.fail("Failed requirement.");
            return;
        }
        this._heap = tsQueue;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanos + ']';
    }
}
