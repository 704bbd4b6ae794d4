/*
 * Index over a sequence of media chunks, kept as parallel arrays of byte offsets, sizes,
 * microsecond timestamps and flags, one entry per position. The constructor checks that those four
 * arrays have equal length and sets an extra bit in the last entry's flags. indexOfFloor and
 * indexOfCeiling find an entry by time. When times are already sorted they search timesUs
 * directly; otherwise they search through timeOrder, which must list entry positions in ascending
 * time for the search to hold.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex {
    public final ChunkPlaylist chunkPlaylist;
    public final long[] offsets;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] timesUs;
    public final int[] flags;
    public final int[] timeOrder;
    public final boolean isTimeSorted;
    public final long durationUs;
    public final int length;

    /**
     * The arrays are stored as given, not copied, so later changes by the caller show through, and
     * flags is written to here. The length of timeOrder is not checked.
     */
    public ChunkIndex(ChunkPlaylist chunkPlaylist, long[] offsets, int[] sizes, int maximumSize, long[] timesUs, int[] flags, int[] timeOrder, boolean isTimeSorted, long durationUs, int length) {
        int sizesLength = sizes.length;
        int timesUsLength = timesUs.length;
        Preconditions2.checkArgument(sizesLength == timesUsLength);
        Preconditions2.checkArgument(offsets.length == timesUsLength);
        int flagsLength = flags.length;
        Preconditions2.checkArgument(flagsLength == timesUsLength);
        this.chunkPlaylist = chunkPlaylist;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.timeOrder = timeOrder;
        this.isTimeSorted = isTimeSorted;
        this.durationUs = durationUs;
        this.length = length;
        // Marks the last entry.
        if (flagsLength > 0) {
            // The guard above keeps an empty index from touching position -1.
            int length2 = flags.length - 1;
            flags[length2] = flags[length2] | 0x20000000;
        }
    }

    /**
     * Returns the index of the earliest entry with the latest time at or before {@code timeUs}, or -1.
     */
    public final int indexOfFloor(long timeUs) {
        long[] timesUs = this.timesUs;
        if (timesUs.length > 0) {
            if (this.isTimeSorted) {
                return MediaUtils.binarySearchFloor(timesUs, timeUs, false);
            }
            int[] timeOrder = this.timeOrder;
            int low = 0;
            int high = timeOrder.length - 1;
            int found = -1;
            while (low <= high) {
                // The midpoint is taken as low plus half the gap, so low plus high cannot overflow
                // int.
                int mid = (high - low) / 2 + low;
                // A hit moves the search right to find the last rank whose time is at or before
                // timeUs. For times by rank 10, 20, 20, 30 and timeUs 25, found ends at rank 2.
                if (timesUs[timeOrder[mid]] <= timeUs) {
                    low = mid + 1;
                    found = mid;
                    continue;
                }
                high = mid - 1;
            }
            if (found != -1) {
                long foundTime = timesUs[timeOrder[found]];
                if (foundTime == timeUs) {
                    // Only on an exact match, step back over equal times to the first rank with
                    // that time. With timeUs 20 in the example above, the result is the entry at
                    // rank 1.
                    while (found > 0 && timesUs[timeOrder[found - 1]] == foundTime) {
                        found--;
                    }
                }
                return timeOrder[found];
            }
        }
        return -1;
    }

    /**
     * Returns the index of the last entry with the earliest time at or after {@code timeUs}, or -1.
     */
    public final int indexOfCeiling(long timeUs) {
        long[] timesUs = this.timesUs;
        if (timesUs.length > 0) {
            if (this.isTimeSorted) {
                String tag = MediaUtils.TAG;
                // When the key is absent, Arrays.binarySearch returns minus the insertion point
                // minus one, so ~index is the first position with a larger time. For times 10, 20,
                // 30 and timeUs 25, index is -3 and ~index is 2. If ~index is past the end, no
                // entry is at or after timeUs.
                int index = Arrays.binarySearch(timesUs, timeUs);
                if (index < 0) {
                    return ~index < timesUs.length ? ~index : -1;
                }
                // binarySearch may land on any one of several equal times, so walk forward to the
                // last of them.
                while (index + 1 < timesUs.length && timesUs[index + 1] == timeUs) {
                    index++;
                }
                return index;
            }
            int[] timeOrder = this.timeOrder;
            int high = timeOrder.length - 1;
            int low = 0;
            int found = -1;
            while (low <= high) {
                int mid = (high - low) / 2 + low;
                // Mirror of the floor search: a hit moves left to find the first rank at or after
                // timeUs, and equal times are then walked forward to the last rank.
                if (timesUs[timeOrder[mid]] >= timeUs) {
                    high = mid - 1;
                    found = mid;
                    continue;
                }
                low = mid + 1;
            }
            if (found != -1) {
                long foundTime = timesUs[timeOrder[found]];
                if (foundTime == timeUs) {
                    while (found < timeOrder.length - 1 && timesUs[timeOrder[found + 1]] == foundTime) {
                        found++;
                    }
                }
                return timeOrder[found];
            }
        }
        return -1;
    }
}
