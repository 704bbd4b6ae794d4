/*
 * Transform lists yield their view, wrapped lists give back their source, RandomAccess lists get a
 * RandomAccessWrappedList and all others a WrappedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public abstract class ListUtils {

    public static List toRandomAccessList(final List list) {
        if (list instanceof TransformList) {
            return ((TransformList) list).view();
        }
        if (list instanceof WrappedList) {
            return ((WrappedList) list).source;
        }
        if (list instanceof RandomAccess) {
            return new RandomAccessWrappedList(list);
        }
        return new WrappedList(list);
    }

}
