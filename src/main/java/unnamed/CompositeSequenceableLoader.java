/*
 * Combines several sequenceable loaders into one, each wrapped with the list of track types it
 * serves. Loading calls fan out to every wrapped loader, and next-load and buffered positions are
 * reduced to a minimum, with Long.MIN_VALUE meaning a loader has reached its end. The latest
 * buffered minimum over loaders that serve track types 1, 2 or 4 is stored so later calls can fall
 * back on it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CompositeSequenceableLoader implements SequenceableLoader {
    public final ImmutableArrayList loaders;
    public long lastBufferedPositionUs;

    public CompositeSequenceableLoader(final List list, final List indexList) {
        // Reads the shared list state before the list is built.
        final ListSentinel sentinel = ImmutableSortedList.SENTINEL;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] array = new Object[4];
        final int size = list.size();
        final int size2 = indexList.size();
        // Loaders and track-type lists pair by index, so both lists must have the same length.
        Preconditions2.checkArgument(size == size2);
        int i = 0;
        int n2 = 0;
        while (i < list.size()) {
            final TrackedLoader tracked = new TrackedLoader((SequenceableLoader) list.get(i), (List) indexList.get(i));
            final int n3 = array.length;
            final int n4 = n2 + 1;
            // The array is copied only when the computed capacity exceeds its current length; n2
            // counts the filled slots.
            final int i2 = CapacityMath.expandedCapacity(n3, n4);
            Object[] array2 = array;
            if (i2 > n3) {
                array2 = Arrays.copyOf(array, i2);
            }
            array2[n2] = tracked;
            ++i;
            array = array2;
            n2 = n4;
        }
        this.loaders = ImmutableSortedList.fromArray(n2, array);
        // One above Long.MIN_VALUE; it marks that no buffered position has been recorded yet.
        this.lastBufferedPositionUs = -9223372036854775807L;
    }

    @Override
    public final boolean isLoading() {
        for (int i = 0; i < this.loaders.size; ++i) {
            if (((TrackedLoader) this.loaders.get(i)).loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reevaluateBuffer(final long n) {
        for (int i = 0; i < this.loaders.size; ++i) {
            ((TrackedLoader) this.loaders.get(i)).reevaluateBuffer(n);
        }
    }

    @Override
    public final long getNextLoadPosition() {
        long min = Long.MAX_VALUE;
        for (int i = 0; i < this.loaders.size; ++i) {
            final long d = ((TrackedLoader) this.loaders.get(i)).loader.getNextLoadPosition();
            // Loaders reporting Long.MIN_VALUE are finished and skipped, and if all are, the
            // result is Long.MIN_VALUE too: positions 500, MIN_VALUE and 300 give 300.
            if (d != Long.MIN_VALUE) {
                min = Math.min(min, d);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public final boolean continueLoading(final LoadRequest request) {
        boolean b = false;
        boolean b2;
        // Repeats while any loader made progress, since one loader advancing can leave another as
        // the new minimum.
        do {
            final long d = this.getNextLoadPosition();
            if (d == Long.MIN_VALUE) {
                return b;
            }
            b2 = false;
            for (int i = 0; i < this.loaders.size; ++i) {
                final TrackedLoader tracked = (TrackedLoader) this.loaders.get(i);
                final long d2 = tracked.loader.getNextLoadPosition();
                // A loader runs if it sits at the overall minimum or is not ahead of the requested
                // position.
                final boolean b4 = d2 != Long.MIN_VALUE && d2 <= request.positionUs;
                if (d2 == d || b4) {
                    b2 |= tracked.loader.continueLoading(request);
                }
            }
            b |= b2;
        } while (b2);
        return b;
    }

    @Override
    public final long getBufferedPosition() {
        long min = Long.MAX_VALUE;
        long min2 = Long.MAX_VALUE;
        for (int i = 0; i < this.loaders.size; ++i) {
            final TrackedLoader tracked = (TrackedLoader) this.loaders.get(i);
            final long position = tracked.loader.getBufferedPosition();
            final ImmutableSortedList y = tracked.trackTypes;
            long min3 = min2;
            // min covers only loaders serving track types 1, 2 or 4, while min2 covers every
            // unfinished loader.
            if (y.contains(1) || tracked.trackTypes.contains(2) || tracked.trackTypes.contains(4)) {
                min3 = min2;
                if (position != Long.MIN_VALUE) {
                    min = Math.min(min, position);
                    min3 = min2;
                }
            }
            if (position != Long.MIN_VALUE) {
                min3 = Math.min(min2, position);
            }
            min2 = min3;
        }
        // A result from the typed loaders wins and is stored; otherwise a stored value is
        // preferred over min2, so a stored 800 beats a min2 of 1200.
        if (min != Long.MAX_VALUE) {
            this.lastBufferedPositionUs = min;
            return min;
        }
        if (min2 != Long.MAX_VALUE) {
            long n = min2;
            if (this.lastBufferedPositionUs != -9223372036854775807L) {
                n = this.lastBufferedPositionUs;
            }
            return n;
        }
        return Long.MIN_VALUE;
    }
}
