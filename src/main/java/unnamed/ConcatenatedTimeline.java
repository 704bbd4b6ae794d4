/*
 * Presents an ordered list of child timelines as one timeline by giving each child a contiguous
 * range of window indices and of period indices. The constructor records where each child's ranges
 * start and maps each child uid to its position. Every query then finds the owning child,
 * delegates with a local index and shifts the answer back into the combined range. Uids handed out
 * are Pairs of the child uid and the child's own uid. Moving between children follows either list
 * order or the shuffleOrder permutation, and skips children whose g() is true.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ConcatenatedTimeline extends l06 {
    public static final int FIRST_INDEX = 0;
    /**
     * Maps each child uid to its position in children; it is filled once in the constructor, so a
     * duplicate uid keeps the last position.
     */
    public final HashMap childIndexByUid;
    public final l06[] children;
    /**
     * Start of each child's range in the combined period numbering, and in the next field the
     * window numbering; both are running sums of the children's c() and a() counts.
     */
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public final int periodCount;
    /**
     * Read as a permutation: forward[k] is the child at shuffled place k, and inverse[child] is
     * that child's place, as getNextChildIndex uses them.
     */
    public final Permutation shuffleOrder;
    public final Object[] uids;
    public final int windowCount;
    /**
     * Taken from the shuffle order's length rather than from children, so the shuffle order must
     * hold one entry per child.
     */
    public final int childCount;

    /**
     * Builds children and uids from the same list in the same order, so position i of both arrays
     * describes the same source.
     */
    public ConcatenatedTimeline(List mediaSources, Permutation shuffleOrder) {
        this(buildChildren(mediaSources), buildUids(mediaSources), shuffleOrder);
    }

    private static l06[] buildChildren(List mediaSources) {
        l06[] children = new l06[mediaSources.size()];
        int index = 0;
        for (Object source : mediaSources) {
            children[index++] = ((cma) source).zzb();
        }
        return children;
    }

    private static Object[] buildUids(List mediaSources) {
        Object[] uids = new Object[mediaSources.size()];
        int index = 0;
        for (Object source : mediaSources) {
            uids[index++] = ((cma) source).zza();
        }
        return uids;
    }

    public ConcatenatedTimeline(l06[] children, Object[] uids, Permutation shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.forward.length;
        this.children = children;
        int childIndex = 0;
        int windowCount = 0;
        int periodCount = 0;
        this.firstPeriodIndices = new int[children.length];
        this.firstWindowIndices = new int[children.length];
        this.uids = uids;
        this.childIndexByUid = new HashMap();
        // Example: children with window counts 2, 0 and 3 give firstWindowIndices 0, 2, 2 and
        // windowCount 5; the empty child shares its start with the next one.
        for (l06 timeline : children) {
            this.children[childIndex] = timeline;
            firstWindowIndices[childIndex] = windowCount;
            firstPeriodIndices[childIndex] = periodCount;
            windowCount += this.children[childIndex].a();
            periodCount += this.children[childIndex].c();
            // The position is boxed as an Integer; e() and o() read it back, and e() treats an
            // absent uid as -1.
            childIndexByUid.put(uids[childIndex], childIndex);
            childIndex++;
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }

    @Override
    public final int a() {
        return windowCount;
    }

    @Override
    public final int c() {
        return periodCount;
    }

    @Override
    public final int h(int windowIndex, int repeatMode, boolean shuffleMode) {
        int[] firstWindowIndices = this.firstWindowIndices;
        // The result is used as the child whose range holds windowIndex, and windowIndex -
        // firstWindowIndex becomes its local index.
        int childIndex = SadEntries.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndex = firstWindowIndices[childIndex];

        l06[] children = this.children;
        // Repeat mode 2 is passed down as 0 so the child stops at its own end instead of wrapping;
        // wrapping over the whole timeline is done below through k().
        int nextIndex = children[childIndex].h(windowIndex - firstWindowIndex, repeatMode != 2 ? repeatMode : FIRST_INDEX, shuffleMode);
        
        // A result of -1 means the child has no next window, so the search moves on to later
        // children.
        if (nextIndex != -1) {
            return firstWindowIndex + nextIndex;
        }

        // Find next non-empty child
        nextIndex = getNextChildIndex(childIndex, shuffleMode);
        while (nextIndex != -1 && children[nextIndex].g()) {
            nextIndex = getNextChildIndex(nextIndex, shuffleMode);
        }

        if (nextIndex != -1) {
            firstWindowIndex = firstWindowIndices[nextIndex];
            // Entering a child lands on its first window in the current shuffle mode, offset by
            // the child's range start.
            return firstWindowIndex + children[nextIndex].k(shuffleMode);
        }

        // Past the last child, repeat mode 2 wraps to the first window of the whole timeline;
        // other modes end with -1.
        return repeatMode == 2 ? k(shuffleMode) : -1;
    }

    @Override
    public final int i(int windowIndex) {
        int[] firstWindowIndices = this.firstWindowIndices;
        int childIndex = SadEntries.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndex = firstWindowIndices[childIndex];

        l06[] children = this.children;
        // Previous-window lookups never use shuffle order or repeat mode; the child gets only the
        // local index.
        int previousIndex = children[childIndex].i(windowIndex - firstWindowIndex);
        
        if (previousIndex != -1) {
            return firstWindowIndex + previousIndex;
        }

        // Find previous non-empty child
        previousIndex = getPreviousChildIndex(childIndex, false);
        while (previousIndex != -1 && children[previousIndex].g()) {
            previousIndex = getPreviousChildIndex(previousIndex, false);
        }

        if (previousIndex != -1) {
            firstWindowIndex = firstWindowIndices[previousIndex];
            // Takes the last window of the previous child that was not skipped, offset by that
            // child's range start.
            return firstWindowIndex + children[previousIndex].j(false);
        }

        return -1;
    }

    @Override
    public final int j(boolean shuffleMode) {
        // With no children there is no last window, and returning here keeps the array reads below
        // in range.
        if (childCount == 0) {
            return -1;
        }

        // In shuffle mode the last child is the final entry of forward, otherwise the last
        // position; children with g() true are stepped over backward until one qualifies or none
        // is left.
        int lastIndex = shuffleMode ? shuffleOrder.forward[shuffleOrder.forward.length - 1] : childCount - 1;
        l06[] children = this.children;

        while (children[lastIndex].g()) {
            lastIndex = getPreviousChildIndex(lastIndex, shuffleMode);
            if (lastIndex == -1) return -1;
        }

        return firstWindowIndices[lastIndex] + children[lastIndex].j(shuffleMode);
    }

    @Override
    public final int k(boolean shuffleMode) {
        if (childCount == 0) {
            return -1;
        }

        // The first child is forward[0] when shuffling, otherwise position 0; children with g()
        // true are passed over forward.
        int firstIndex = shuffleMode ? shuffleOrder.forward[0] : FIRST_INDEX;
        l06[] children = this.children;

        while (children[firstIndex].g()) {
            firstIndex = getNextChildIndex(firstIndex, shuffleMode);
            if (firstIndex == -1) return -1;
        }

        return firstWindowIndices[firstIndex] + children[firstIndex].k(shuffleMode);
    }

    @Override
    public final cz5 b(int windowIndex, cz5 window, long defaultPositionDurationMs) {
        int[] firstWindowIndices = this.firstWindowIndices;
        int childIndex = SadEntries.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndex = firstWindowIndices[childIndex];
        int firstPeriodIndex = firstPeriodIndices[childIndex];

        // The child fills window with local values, which the following lines rewrite for the
        // combined timeline.
        children[childIndex].b(windowIndex - firstWindowIndex, window, defaultPositionDurationMs);
        
        Object video = uids[childIndex];
        // If the child left the shared id cz5.m in place, the window id becomes the child uid
        // alone; otherwise it becomes Pair(child uid, child id), keeping ids from different
        // children apart.
        Object defaultWindowId = cz5.m;
        Object originalId = window.a;
        window.a = (defaultWindowId == originalId) ? video : Pair.create(video, originalId);
        
        // k and l are shifted by the child's first period index; for a child starting at period 4,
        // local 0 and 1 become 4 and 5.
        window.k += firstPeriodIndex;
        window.l += firstPeriodIndex;
        
        return window;
    }

    @Override
    public final zx5 d(int periodIndex, zx5 period, boolean child) {
        // Periods are located through firstPeriodIndices, the same way windows are located through
        // firstWindowIndices.
        int childIndex = SadEntries.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
        int firstWindowIndex = firstWindowIndices[childIndex];
        int firstPeriodIndex = firstPeriodIndices[childIndex];
        children[childIndex].d(periodIndex - firstPeriodIndex, period, child);
        // Moves c into the combined window numbering.
        period.c += firstWindowIndex;
        // Only when the flag is set is the uid wrapped as Pair(child uid, child period uid), the
        // form that e() and o() take apart; requireNonNull fails if the child left it null.
        if (child) {
            Object childUid = uids[childIndex];
            period.b = Pair.create(childUid, Objects.requireNonNull(period.b));
        }
        return period;
    }

    @Override
    public final zx5 o(Object periodUid, zx5 period) {
        // periodUid must be a Pair of a child uid and that child's own period uid, as built in d()
        // and f(); the cast fails on anything else.
        Pair uidPair = (Pair) periodUid;
        Object nestedPeriodUid = uidPair.second;
        Integer index = (Integer) childIndexByUid.get(uidPair.first);
        int childIndex = index == null ? -1 : index.intValue();
        int firstWindowIndex = firstWindowIndices[childIndex];
        children[childIndex].o(nestedPeriodUid, period);
        period.c += firstWindowIndex;
        // The caller's composite uid replaces the child's own uid in the result.
        period.b = periodUid;
        return period;
    }

    @Override
    public final int e(Object uid) {
        // A uid that is not a Pair gives -1, as does a Pair whose first element names no child or
        // whose second element the child does not find.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair uidPair = (Pair) uid;
        Object childUid = uidPair.first;
        Object periodUid = uidPair.second;
        Integer index = (Integer) childIndexByUid.get(childUid);
        int childIndex = index == null ? -1 : ((Integer) index).intValue();
        if (childIndex == -1) {
            return -1;
        }
        int childPeriodIndex = children[childIndex].e(periodUid);
        // Example: a child starting at period 5 that finds the uid at its local period 1 gives 6.
        return childPeriodIndex == -1 ? -1 : firstPeriodIndices[childIndex] + childPeriodIndex;
    }

    @Override
    public final Object f(int periodIndex) {
        int childIndex = SadEntries.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
        // Builds the same Pair shape of child uid and child period uid that e() and o() take
        // apart.
        return Pair.create(uids[childIndex], children[childIndex].f(periodIndex - firstPeriodIndices[childIndex]));
    }

    /**
     * Returns the child after childIndex in play order, or -1 at the end. Example with forward {2,
     * 0, 1} and inverse {1, 2, 0}: after child 2, inverse[2] is 0 and place 1 holds child 0, so 0
     * is returned; after child 1 the next place is 3, past the end, so the result is -1.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            Permutation permutation = shuffleOrder;
            int shuffledIndex = permutation.inverse[childIndex] + 1;
            int[] forward = permutation.forward;
            if (shuffledIndex < forward.length) {
                return forward[shuffledIndex];
            }
            return -1;
        } else if (childIndex >= childCount - 1) {
            return -1;
        } else {
            return childIndex + 1;
        }
    }

    /**
     * Mirror of getNextChildIndex that steps one place back; the first child in play order gives
     * -1.
     */
    public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            Permutation permutation = shuffleOrder;
            int shuffledIndex = permutation.inverse[childIndex] - 1;
            return shuffledIndex >= 0 ? permutation.forward[shuffledIndex] : -1;
        } else if (childIndex <= FIRST_INDEX) {
            return -1;
        } else {
            return childIndex - 1;
        }
    }
}
