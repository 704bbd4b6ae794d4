/*
 * Supplies the Set rules for equality and hashing on top of a sized collection base, so subclasses
 * only provide size(), iterator() and containsAll(). Two sets are equal when their sizes match and
 * this set contains every element of the other.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractSetBase extends SizedCollectionBase implements Set {
    /**
     * Marked transient, so Java serialization skips the cached view.
     */
    public transient SetViewCache viewCache;

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj != this) {
                if (obj instanceof Set) {
                    Set set = (Set) obj;
                    try {
                        // If containsAll throws NullPointerException or ClassCastException on the
                        // other set's elements, the sets count as not equal and the exception is
                        // not passed on.
                        if(size() == set.size()) {
                            if(containsAll(set)) {
                                return true;
                            }
                        }
                    } catch (NullPointerException | ClassCastException e) {
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Each null adds 0, and int overflow wraps, so the sum doesn't depend on iteration
            // order. For example, element hashes 3 and 5 give 8 in either order.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public AbstractSetBase(int i) {
        super(i);
    }
}
