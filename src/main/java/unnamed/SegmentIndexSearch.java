package unnamed;

public abstract class SegmentIndexSearch {
    // Position of (index + 1) among the segment's sorted ints, or its insertion point when absent.
    public static final int binarySearch(IntArraySegment segment, int index) {
        int[] ints = segment.ints;
        int key = index + 1;
        int high = segment.values.length - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = ints[mid];
            if (value < key) {
                low = mid + 1;
                continue;
            }
            if (value <= key) {
                return mid;
            }
            high = mid - 1;
        }
        return low;
    }
}
