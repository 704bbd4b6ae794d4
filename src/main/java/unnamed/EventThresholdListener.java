/*
 * Counts item-change events and activates a toggle target when the count reaches a positive
 * threshold. onStart resets the count to zero and deactivates the target. onStop sets the counter
 * to -1, and neither later events nor onStart change it after that. The target must be assigned
 * before onStart or onStop runs and before the threshold is reached, because those paths call it
 * directly.
 */
package unnamed;

import java.util.Objects;

public final class EventThresholdListener implements TripEventListener, StateCallback {
    public final long threshold;
    public final AtomicCounter counter;
    public ToggleTarget target;

    public EventThresholdListener(long j) {
        this.threshold = j;
        // A threshold of zero or less is rejected; the count starts at 0 and is checked only after
        // each increment, so the first value it can match is 1.
        if (j <= 0) {
            Logger3.fail("Failed requirement.");
            throw null;
        }
        AtomicCounter counter = new AtomicCounter();
        counter.value = 0L;
        this.counter = counter;
    }

    @Override
    public final void onItemChanged(CommandData commandData, long requestId, EventMessage eventMessage) {
        AtomicCounter counter = this.counter;
        long current;
        long next;
        // Lock-free increment: the compare-and-set is retried until no other thread changed the
        // value in between, and a value of -1 is written back unchanged, so a stopped listener
        // never counts.
        do {
            current = counter.value;
            next = -1;
            if (current != -1) {
                next = current + 1;
            }
        } while (!AtomicCounter.UPDATER.compareAndSet(counter, current, next));
        // Equality means the target activates once per count: with threshold 3, the third event
        // (next == 3) activates it and the fourth (next == 4) does not.
        if (next == this.threshold) {
            Objects.toString(this.target);
            this.target.setActive(true);
        }
    }

    @Override
    public final void onStart() {
        AtomicCounter counter = this.counter;
        long current;
        do {
            current = counter.value;
        } while (!AtomicCounter.UPDATER.compareAndSet(counter, current, current != -1 ? 0L : -1L));
        this.target.setActive(false);
        this.target.toString();
    }

    @Override
    public final void onStop() {
        this.counter.value = -1L;
        this.target.setActive(false);
    }

    @Override
    public final void onError() {
    }
}
