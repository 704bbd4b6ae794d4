/*
 * Ordered list of TrackGroups with value equality and a lazily cached hash.
 */
package unnamed;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY;
    public final int length;
    public final ReadOnlyList trackGroups;
    public int hashCached;

    static {
        EMPTY = new TrackGroupArray(new TrackGroup[0]);
        final String tag = LibraryTags.TAG;
        Integer.toString(0, 36);
    }

    /**
     * Every pair is compared, so n groups cost n(n-1)/2 equals calls. A duplicate is logged as an
     * error for each matching pair but still kept, and length stays the array length.
     */
    public TrackGroupArray(final TrackGroup... array) {
        this.trackGroups = ReadOnlyLists.copyOf(array);
        this.length = array.length;
        int i = 0;
        while (i < this.trackGroups.size) {
            for (int j = i + 1; j < this.trackGroups.size; ++j) {
                if (((TrackGroup)this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    Logger2.error("", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            ++i;
        }
    }

    public final TrackGroup getTrackGroup(final int n) {
        return (TrackGroup)this.trackGroups.get(n);
    }

    @Override
    public final boolean equals(final Object o) {
        // Requires exactly the same class, then equal length and element-wise equal lists.
        return this == o || (o != null && TrackGroupArray.class == o.getClass() && this.length == ((TrackGroupArray)o).length && this.trackGroups.equals(((TrackGroupArray)o).trackGroups));
    }

    @Override
    public final int hashCode() {
        int hashCached;
        // 0 marks the hash as not yet computed, so a list whose hash really is 0 is recomputed on
        // every call.
        if ((hashCached = this.hashCached) == 0) {
            hashCached = this.trackGroups.hashCode();
            this.hashCached = hashCached;
        }
        return hashCached;
    }

    @Override
    public final String toString() {
        return this.trackGroups.toString();
    }
}
