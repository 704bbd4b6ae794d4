/*
 * A map from Option keys to values, each with an EntryPriority. The static merge combines two maps
 * into a ConfigConverter. It copies the second map, then writes each entry of the first map over
 * it, so the first map wins on shared keys. The composite option is the one exception: it is
 * merged field by field, preferring the first map's non-null fields.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public interface StateMap {


    // Helper to merge a single entry type
    static void mergeEntry(MutableOptions map, StateMap rules1, StateMap rules2, Option entry) {
        // Here rules2 is the map that wins; example: losing value (A, B) and winning value (null,
        // C) merge to (A, C), using the winning map's priority.
        if (Objects.equals(entry, CaptureDefaults.COMPOSITE_OPTION)) {
            CompositeSetting secondValue = (CompositeSetting) rules2.getOrDefault(entry, null);
            CompositeSetting firstValue = rules1 == null ? null : (CompositeSetting) rules1.getOrDefault(entry, null);

            EntryPriority option = rules2.getEntry(entry);

            CompositeSetting mergedValue = firstValue == null ? secondValue :
                    secondValue == null ? firstValue : new CompositeSetting(
                            secondValue.first != null ? secondValue.first : firstValue.first,
                            secondValue.second != null ? secondValue.second : firstValue.second
                    );

            map.insert(entry, option, mergedValue);
        } else {
            // Every other option is replaced outright with the winning map's priority and value.
            map.insert(entry, rules2.getEntry(entry), rules2.getValue(entry));
        }

    }

    static ConfigConverter merge(StateMap immutableCrop1, StateMap immutableCrop2) {


        // Both null gives the shared ConfigConverter.EMPTY instead of a new object.
        if (immutableCrop1 == null && immutableCrop2 == null) {
            return ConfigConverter.EMPTY;
        }

        // Starting from the second map keeps its entries for keys the first map lacks.
        final MutableOptions mutOpts = immutableCrop2 != null ?
                MutableOptions.from(immutableCrop2) :
                MutableOptions.create();
        if (immutableCrop1 != null) {
            for (final Option entry : (Set<Option>) immutableCrop1.keySet()) {
                // Arguments are swapped on purpose: immutableCrop1 is passed as rules2, the side
                // that wins in mergeEntry.
                mergeEntry(mutOpts, immutableCrop2, immutableCrop1, entry);
            }
        }
        final ConfigConverter immutableCrop3 = ConfigConverter.from(mutOpts);
        return immutableCrop3;
    }

    Object getOrDefault(Option action, Object defaultValue);

    Set keySet();

    Object getValue(Option action);

    Set getKeys(Option action);

    Object putValue(Option action, EntryPriority values);

    void putAll(CallbackDispatcher2 other);

    boolean containsKey(Option action);

    EntryPriority getEntry(Option action);
}
