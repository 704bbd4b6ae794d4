/*
 * Serializes a map as a flat run of alternating key and value fields under one EntryDescriptor.
 * Keys use the be3.a serializer and values use the wrapped valueSerializer. apply writes entry n's
 * key at index 2n and its value at 2n+1. convert reads the pairs back into a LinkedHashMap and
 * requires each value index to equal its key index plus one. getOptions exposes the entry
 * descriptor, which both directions pass to start and end.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapEntryCodec implements DataSource2 {

    public final DataSource2 valueSerializer;
    public final EntryDescriptor entryDescriptor;

    public MapEntryCodec(DataSource2 dataSource) {
        be3 keySerializer = be3.a;
        valueSerializer = dataSource;
        entryDescriptor = new EntryDescriptor(be3.b, dataSource.getOptions());
    }

    @Override
    public Object convert(ValueReader provider) {
        provider.getClass();
        provider.getClass();
        var map = new LinkedHashMap();
        // The map is still empty, so offset is 0 and indices are used exactly as nextField returns
        // them.
        var offset = map.size() * 2;
        var start_result = provider.start(getOptions());
        while (true) {
            var firstVal = start_result.nextField(getOptions());
            if (firstVal == -1) break;
            var size = firstVal + offset;
            var key = start_result.readValue(entryDescriptor, size, be3.a, null);
            var nextField_result = start_result.nextField(entryDescriptor);
            // For a key already in the map, the earlier value from MapUtils.valueFor is passed to
            // readValue, unless the value syntax is LegacySyntax; in that case, and for new keys,
            // null is passed and the freshly read value is stored.
            if (nextField_result == size + 1) {
                map.put(key, map.containsKey(key) && !(valueSerializer.getOptions().getSyntax() instanceof LegacySyntax) ? start_result.readValue(entryDescriptor, nextField_result, valueSerializer, MapUtils.valueFor(key, map)) : start_result.readValue(entryDescriptor, nextField_result, valueSerializer, null));
            } else {
                // Any other index fails with a message naming both indices, for example a key at 4
                // followed by a value at 6.
                Logger3.fail(DialogUtils.describeMismatch(size, nextField_result, "Value must follow key in a map, index for key: ", ", returned index for value: "));
            }
        }
        start_result.end(getOptions());
        return map;
    }

    @Override
    public final void apply(ValueWriter provider, Object obj) {
        Map map = (Map) obj;
        map.getClass();
        map.size();
        entryDescriptor.getClass();
        var start_result = provider.start(entryDescriptor);
        map = (Map) obj;
        map.getClass();
        var index = 0;
        for (var entry : (Set<Map.Entry>) map.entrySet()) {
            var key = entry.getKey();
            var value = entry.getValue();
            // Each entry takes two indices: key 0 and value 1, then key 2 and value 3, and so on.
            var nextKey = index + 1;
            start_result.writeValue(entryDescriptor, index, be3.a, key);
            index = nextKey + 1;
            start_result.writeValue(entryDescriptor, nextKey, valueSerializer, value);
        }
        start_result.end(entryDescriptor);
    }

    @Override
    public final FieldDescriptor getOptions() {
        return entryDescriptor;
    }

}
