/*
 * Wraps an insertion-ordered map whose values are ValueHolder4 objects. snapshot copies each entry
 * into a new map, with its value unwrapped, and returns that map read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueMapSnapshot extends MapWrapper {

    public static final int DEFAULT_INDEX = 0;

    public ValueMapSnapshot(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }

    public static ListBuilder2 newBuilder(int i) {
        return new ListBuilder2(i);
    }

    @Override
    public final Map snapshot() {
        Map map = this.a;
        // The copy is created through tib.a, which is passed the wrapped map's entry count.
        Map result = tib.a(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            result.put(entry.getKey(), ((ValueHolder4) entry.getValue()).getValue());
        }
        // Callers cannot change the result, and later changes to the wrapped map do not reach it,
        // since it is a separate copy.
        return Collections.unmodifiableMap(result);
    }

    static {
        fx9.a(Collections.EMPTY_MAP);
    }
}
