/*
 * Implements the AtomicHelperBase operations with AtomicReferenceFieldUpdater instances. They
 * compare-and-set a future's value, waiter head and listener state, and lazily write a waiter
 * node's thread and next link. Two get-and-set methods install tombstone markers. Each swap
 * returns the previous list in one atomic step, so a given old list is handed to exactly one
 * caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelper2 extends AtomicHelperBase {
    public static final AtomicReferenceFieldUpdater nextThread$FU = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "");
    public static final AtomicReferenceFieldUpdater next$FU = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "");
    public static final AtomicReferenceFieldUpdater head$FU = AtomicReferenceFieldUpdater.newUpdater(FutureState.class, WaiterNode.class, "");
    public static final AtomicReferenceFieldUpdater state$FU = AtomicReferenceFieldUpdater.newUpdater(FutureState.class, ListenerNode.class, "");
    public static final AtomicReferenceFieldUpdater _state$FU = AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "");

    @Override // unnamed.AtomicHelperBase
    public final ListenerNode getAndSetState2(ServiceRunner serviceRunner) {
        // Swaps in LISTENER_TOMBSTONE and returns what was there; with listeners A then B stored,
        // the caller gets A and the field afterwards holds the tombstone.
        return (ListenerNode) state$FU.getAndSet(serviceRunner, ListenerNode.LISTENER_TOMBSTONE);
    }

    @Override // unnamed.AtomicHelperBase
    public final WaiterNode getAndSetHead(ServiceRunner serviceRunner) {
        // Same pattern as the listener swap, but for the waiter head, leaving WAITER_TOMBSTONE
        // behind.
        return (WaiterNode) head$FU.getAndSet(serviceRunner, WaiterNode.WAITER_TOMBSTONE);
    }

    @Override // unnamed.AtomicHelperBase
    public final void lazySetNext(WaiterNode waiter, WaiterNode next) {
        // lazySet is an ordered store that other threads may observe later than a volatile write
        // would be; it is used only for fields of a waiter node.
        next$FU.lazySet(waiter, next);
    }

    @Override // unnamed.AtomicHelperBase
    public final void lazySetThread(WaiterNode waiter, Thread thread) {
        nextThread$FU.lazySet(waiter, thread);
    }

    @Override // unnamed.AtomicHelperBase
    public final boolean casState(ServiceRunner serviceRunner, ListenerNode expectedState, ListenerNode updatedState) {
        // Each cas method passes its own updater, the target object and the expected and new
        // values to UpdaterCas.compareAndSet and returns its boolean result.
        return UpdaterCas.compareAndSet(state$FU, serviceRunner, expectedState, updatedState);
    }

    @Override // unnamed.AtomicHelperBase
    public final boolean casValue(FutureState future, Object expectedValue, Object updatedValue) {
        return UpdaterCas.compareAndSet(_state$FU, future, expectedValue, updatedValue);
    }

    @Override // unnamed.AtomicHelperBase
    public final boolean casHead(FutureState future, WaiterNode expectedValue, WaiterNode updatedValue) {
        return UpdaterCas.compareAndSet(head$FU, future, expectedValue, updatedValue);
    }
}
