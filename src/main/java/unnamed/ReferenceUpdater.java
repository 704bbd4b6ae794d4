/*
 * Implements AtomicHelper's compare-and-set and swap operations with a monitor on the holder
 * instead of atomic field updaters. Each cas method locks the holder, compares the current field
 * by reference with the expected value and writes only on a match, returning whether it wrote. The
 * take methods swap a list head for its EMPTY sentinel and hand back the old head. Atomicity holds
 * only against other code that locks the same holder.
 */
package unnamed;

public final class ReferenceUpdater extends AtomicHelper {
    public ReferenceUpdater() {
        super();
    }

    @Override
    public final boolean casHead(ListenerHolder2 holder, ListenerNode expected, ListenerNode updated) {
        synchronized (holder) {
            // Identity comparison, not equals, so only the exact expected object counts as a
            // match.
            if (holder.listeners != expected) {
                return false;
            }

            holder.listeners = updated;
            return true;
        }
    }

    @Override
    public final boolean casItem(WaiterHolder holder, Object expected, Object updated) {
        synchronized (holder) {
            if (holder.value != expected) {
                return false;
            }

            holder.value = updated;
            return true;
        }
    }

    @Override
    public final boolean casTail(WaiterHolder holder, WaiterNode expected, WaiterNode updated) {
        synchronized (holder) {
            if (holder.waiters != expected) {
                return false;
            }

            holder.waiters = updated;
            return true;
        }
    }

    @Override
    public final ListenerNode takeHead(ListenerHolder2 holder) {
        // An already empty list is left untouched and EMPTY itself is returned, so callers can
        // test the result against the sentinel.
        ListenerNode empty = ListenerNode.EMPTY;
        synchronized (holder) {
            ListenerNode current = holder.listeners;
            if (current != empty) {
                holder.listeners = empty;
            }

            return current;
        }
    }

    @Override
    public final WaiterNode takeTail(ListenerHolder2 holder) {
        WaiterNode empty = WaiterNode.EMPTY;
        synchronized (holder) {
            WaiterNode current = holder.waiters;
            if (current != empty) {
                holder.waiters = empty;
            }

            return current;
        }
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode newNext) {
        // These two setters write without locking and touch only the given node, not any holder.
        node.next = newNext;
    }

    @Override
    public final void setThread(WaiterNode node, Thread newValue) {
        node.thread = newValue;
    }
}
