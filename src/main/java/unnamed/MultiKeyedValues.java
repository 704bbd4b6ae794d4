/*
 * Merges two ItemSources into one read-only map keyed by ItemKey, kept in first-seen order. A
 * repeated key collects the values from both sources into an unmodifiable list. Any other key
 * keeps only its last value, so the second source wins. visitEntries walks that map and hands each
 * entry to the visitor as a single value or as an iterator over the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiKeyedValues extends KeyedValuesBase {
    public final Map entries;

    public MultiKeyedValues(ItemSource first, ItemSource second) {
        var result = new LinkedHashMap();
        collectInto(result, first);
        collectInto(result, second);
        // Lists are wrapped only after both sources are collected, because collectInto still
        // appends to them.
        for (var entry : ((Map<ItemKey, Object>) result).entrySet()) {
            if (entry.getKey().repeated) entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
        entries = Collections.unmodifiableMap(result);
    }

    public static void collectInto(LinkedHashMap out, ItemSource source) {
        for (var i = 0; i < source.size(); i++) {
            var key = source.getItem(i);
            var existing = out.get(key);
            // For example, a repeated key with value 1 in the first source and 2 in the second
            // ends up as the list [1, 2].
            if (key.repeated) {
                var list = (List) existing;
                if (list == null) {
                    list = new ArrayList<>();
                    out.put(key, list);
                }
                list.add(key.type.cast(source.getValueAt(i)));
            } else {
                // A later value overwrites an earlier one, but LinkedHashMap keeps the key in its
                // original position.
                out.put(key, key.type.cast(source.getValueAt(i)));
            }
        }
    }

    @Override
    public final void visitEntries(EntryVisitor visitor, VisitContext context) {
        for (var entry : (Set<Map.Entry>) entries.entrySet()) {
            var key = (ItemKey) entry.getKey();
            var values = entry.getValue();
            if (key.repeated) {
                visitor.visitRepeated(key, ((List) values).iterator(), context);
            } else {
                visitor.visitSingle(key, values, context);
            }
        }
    }

    @Override
    public final int size() {
        return entries.size();
    }

    @Override
    public final Set keys() {
        return entries.keySet();
    }
}
