/*
 * Supplies the atomic field operations an n0 future relies on, using five
 * AtomicReferenceFieldUpdater instances handed in by the caller. Three methods compare-and-set a
 * future's waiter-head, state or waiter field. Two atomically swap a fixed marker into a field and
 * return what was there. The last two write an l0 waiter's link and thread with lazySet. The
 * helper keeps no state of its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends ih8 {
    public final AtomicReferenceFieldUpdater listenerUpdater;
    public final AtomicReferenceFieldUpdater waiterHeadUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Arguments arrive as thread, listener, waiter, waiter-head, state, which differs from the
     * field declaration order, so callers must pass updaters in this parameter order.
     */
    public AtomicUpdaterHelper(
            AtomicReferenceFieldUpdater threadUpdater,
            AtomicReferenceFieldUpdater listenerUpdater,
            AtomicReferenceFieldUpdater waiterUpdater,
            AtomicReferenceFieldUpdater waiterHeadUpdater,
            AtomicReferenceFieldUpdater stateUpdater) {
        this.threadUpdater = threadUpdater;
        this.listenerUpdater = listenerUpdater;
        this.waiterUpdater = waiterUpdater;
        this.waiterHeadUpdater = waiterHeadUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public final boolean a(n0 future, w expect, w update) {
        // Retries the compare-and-set only while the field still holds expect. It returns false as
        // soon as another thread has stored a different value, and true once the swap succeeds.
        while (!this.waiterHeadUpdater.compareAndSet(future, expect, update)) {
            if (this.waiterHeadUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean b(n0 future, Object expect, Object update) {
        // Same retry rule applied to the future's state field, with plain Object values.
        while (!this.stateUpdater.compareAndSet(future, expect, update)) {
            if (this.stateUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean c(n0 future, l0 expect, l0 update) {
        // Same retry rule applied to the future's waiter field.
        while (!this.waiterUpdater.compareAndSet(future, expect, update)) {
            if (this.waiterUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final w d(n0 future) {
        // Swaps in the shared w.d marker and returns the previous head. After this, calls to a()
        // succeed only if they pass w.d as expect.
        w tombstone = w.d;
        return (w) this.waiterHeadUpdater.getAndSet(future, tombstone);
    }

    @Override
    public final l0 e(n0 future) {
        // Swaps in the shared l0.c marker and returns the previous waiter, so one caller receives
        // the old value.
        l0 tombstone = l0.c;
        return (l0) this.waiterUpdater.getAndSet(future, tombstone);
    }

    @Override
    public final void f(l0 waiter, l0 next) {
        // lazySet is an ordered store without a full fence. Other threads are only guaranteed to
        // see it after a later volatile write, such as a successful compare-and-set on the future.
        this.listenerUpdater.lazySet(waiter, next);
    }

    @Override
    public final void g(l0 waiter, Thread thread) {
        // Same ordered-but-unfenced store, here recording the thread on the waiter.
        this.threadUpdater.lazySet(waiter, thread);
    }
}
