/*
 * A KeyedSubList that adds only the RandomAccess marker, so callers may favour indexed access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends KeyedSubList implements RandomAccess {
    public RandomAccessSubList(MultiValueMap owner, Object key, List delegate, KeyedSubList ancestor) {
        super(owner, key, delegate, ancestor);
    }
}
