/*
 * Function2 whose apply depends on mode. Mode 0 ignores its input and passes source through y6b.i
 * and y6b.d. Other modes walk the map obtained from source. For each entry whose value is a key of
 * the input map, they put the entry's key, mapped to that input item's getValue(), into a new
 * HashMap. That map is then passed through ea5.d and y6b.d.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MappedFunction implements Function2 {
    public final int mode;
    public final Source source;

    public MappedFunction(Source source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override // unnamed.Function2
    public final Future2 apply(Object input) {
        switch (this.mode) {
            case 0:
                return y6b.d(y6b.i(source));
            default:
            final ea5 directMap = (ea5) input;
            final ea5 backingMap = (ea5) y6b.i(source);
            final HashMap hashMap = new HashMap();
            Iterator iterator = backingMap.entrySet().g();
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                // Entries whose value has no match in the input are dropped, so the result can be
                // smaller than backingMap.
                if (directMap.containsKey(entry.getValue())) {
                    hashMap.put((ProtoInput) entry.getKey(), ((ResponseItem) directMap.get(entry.getValue())).getValue());
                }
            }
            return y6b.d(ea5.d(hashMap));
        }
    }
}
