/*
 * A List that is also marked for fast indexed access and can copy itself into a mutable list of a
 * chosen capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface GrowableList extends List, RandomAccess {
    GrowableList mutableCopyWithCapacity(int capacity);
}
