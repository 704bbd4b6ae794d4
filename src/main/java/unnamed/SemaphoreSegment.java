/*
 * Segment of a linked list whose single atomic int packs a pointer count above bit 16 and a
 * cleaned-slot count below it. A segment is reclaimable once every slot is cleaned, no pointers
 * remain and it has a next segment. tryIncrementPointers refuses to pin a reclaimable segment, and
 * decrementPointersAndCheck reports when dropping a pointer makes it reclaimable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SemaphoreSegment extends SegmentBase implements Cleanable {
    public static final AtomicIntegerFieldUpdater cleanedAndPointers$volatile$FU = AtomicIntegerFieldUpdater.newUpdater(SemaphoreSegment.class, "cleanedAndPointers$volatile");
    public final long id;
    // Pointer count in the bits above 16, cleaned slot count below.
    private volatile int cleanedAndPointers$volatile;

    public abstract int getSegmentSize();

    public abstract void onCancelled(int index, yc0 context);

    @Override
    public final boolean isReclaimable() {
        // The whole word equals the segment size only when the pointer bits are zero and the
        // cleaned count is full; for example, with size 16 the word must be exactly 16.
        return this.cleanedAndPointers$volatile == getSegmentSize() && getNext() != null;
    }

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(prev);
        this.id = id;
        // Shifting puts the pointer count in the upper bits and starts the cleaned count at zero;
        // for example, 2 pointers gives 131072.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public final void onSlotCleaned() {
        // The removal fires when this increment makes the word equal the size, which means all
        // slots are cleaned and no pointers remain.
        if (cleanedAndPointers$volatile$FU.incrementAndGet(this) == getSegmentSize()) {
            remove();
        }
    }

    public final boolean decrementPointersAndCheck() {
        // -65536 removes one pointer (1 << 16); with size 16, a word of 65552 (1 pointer, 16
        // cleaned) drops to 16 and returns true if a next segment exists.
        return cleanedAndPointers$volatile$FU.addAndGet(this, -65536) == getSegmentSize() && getNext() != null;
    }

    public final boolean tryIncrementPointers() {
        while (true) {
            int cur = cleanedAndPointers$volatile$FU.get(this);
            // Checked again on every pass, so a segment that became reclaimable while the CAS was
            // being retried is never pinned.
            boolean alive = cur != getSegmentSize() || getNext() == null;
            if (!alive) {
                return alive;
            } else if (cleanedAndPointers$volatile$FU.compareAndSet(this, cur, cur + 65536)) {
                return alive;
            }
        }
    }
}
