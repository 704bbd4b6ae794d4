/*
 * Provides atomic operations on waiter and listener holder objects through reflective
 * AtomicReferenceFieldUpdater instances created once when the class loads. a and b atomically swap
 * in an EMPTY sentinel and return the previous value. c and d write with lazySet, and e, f and g
 * are compare-and-swap operations on the listener, value and waiter fields through
 * Atomics.compareAndSwap.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureUpdaters extends cab {
    public static final AtomicReferenceFieldUpdater listenerUpdater;
    public static final AtomicReferenceFieldUpdater threadUpdater;
    public static final AtomicReferenceFieldUpdater valueUpdater;
    public static final AtomicReferenceFieldUpdater waiterNextUpdater;
    public static final AtomicReferenceFieldUpdater waitersUpdater;

    static {
        threadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "");
        waitersUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "");
        waiterNextUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterHolder.class, WaiterNode.class, "");
        listenerUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterHolder.class, ListenerNode.class, "");
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterHolder.class, Object.class, "");
    }

    @Override
    public final ListenerNode a(ListenerHolder2 onComplete) {
        // getAndSet is atomic, so exactly one caller receives the listener chain that was present;
        // any later call on the same holder gets EMPTY back.
        return (ListenerNode) listenerUpdater.getAndSet(onComplete, ListenerNode.EMPTY);
    }

    @Override
    public final WaiterNode b(ListenerHolder2 onComplete) {
        // Same detach-and-seal pattern as a, applied to the waiter chain.
        return (WaiterNode) waiterNextUpdater.getAndSet(onComplete, WaiterNode.EMPTY);
    }

    @Override
    public final void c(WaiterNode waiter, WaiterNode newNext) {
        // lazySet is an ordered store that other threads may see later than a volatile write would
        // become visible.
        waitersUpdater.lazySet(waiter, newNext);
    }

    @Override
    public final void d(WaiterNode waiter, Thread newThread) {
        // Also a lazySet, so the new thread reference may reach other threads with a delay.
        threadUpdater.lazySet(waiter, newThread);
    }

    @Override
    public final boolean e(ListenerHolder2 future, ListenerNode expect, ListenerNode update) {
        // Returns false when the field no longer holds expect, meaning another thread changed it
        // first.
        return Atomics.compareAndSwap(listenerUpdater, future, expect, update);
    }

    @Override
    public final boolean f(WaiterHolder future, Object expect, Object update) {
        // Succeeds only if the value field still holds expect, so one thread's update wins over
        // any competing ones.
        return Atomics.compareAndSwap(valueUpdater, future, expect, update);
    }

    @Override
    public final boolean g(WaiterHolder future, WaiterNode expect, WaiterNode update) {
        return Atomics.compareAndSwap(waiterNextUpdater, future, expect, update);
    }
}
