/*
 * Grows a value into a list lazily: null yields the new item, an existing ArrayList is appended to
 * in place, and any other single value becomes a two-element list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ObjectAppender {
    public static final Object append(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(obj2);
        return arrayList;
    }
}
