/*
 * Set base class that gives value-based equals and hashCode on top of the inherited collection
 * operations. It follows the java.util.Set contract, so equal sets of different classes compare
 * and hash alike.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class SetBase extends CollectionBase implements Set {
    public transient ElementList view;

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else {
            result = false;
            if (object instanceof Set) {
                Set set = (Set) object;
                // A NullPointerException or ClassCastException from containsAll counts as "not
                // equal" instead of propagating. For example, this happens when the other set
                // holds null or incompatible types.
                try {
                    if (size() == set.size() && containsAll(set)) {
                        result = true;
                    } else {
                        result = false;
                    }
                } catch (NullPointerException e) {
                    result = false;
                } catch (ClassCastException unused) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = iterator();
        int next = 0;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // Sums the element hashes, counting null as 0, so iteration order does not matter. int
            // overflow simply wraps.
            next += object != null ? object.hashCode() : 0;
        }
        return next;
    }

    public SetBase(int size) {
        super(size);
    }
}
