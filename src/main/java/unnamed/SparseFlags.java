/*
 * Wraps a SparseBooleanArray so that the wrapper's equality and hashing follow the wrapped array.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseFlags {
    public final SparseBooleanArray flags;

    public SparseFlags(SparseBooleanArray sparseBooleanArray) {
        flags = sparseBooleanArray;
    }

    @Override
    public final boolean equals(Object o) {
        SparseFlags sparseFlags;
        block4:
        {
            block3:
            {
                // Leaving block3 returns true and leaving block4 returns false; the same object or
                // equal arrays take the first path, and a non-SparseFlags argument takes the
                // second.
                if (this == o) break block3;
                if (!(o instanceof SparseFlags)) break block4;
                SparseBooleanArray sparseBooleanArray = flags;
                SparseBooleanArray otherFlags = (sparseFlags = (SparseFlags) o).flags;
                if (sparseBooleanArray.equals(otherFlags)) break block3;
                break block4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        SparseBooleanArray sparseBooleanArray = flags;
        // The hash comes from the same array that equals compares, so equal wrappers get equal
        // hashes.
        return sparseBooleanArray.hashCode();
    }
}
