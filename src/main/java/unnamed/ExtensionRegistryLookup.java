/*
 * Looks up extensions by a key built from a type hash and a containing type. The sole constructor
 * installs the shared empty map, so every lookup on these instances returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLookup {
    public static final ExtensionRegistryLookup EMPTY_INSTANCE = new ExtensionRegistryLookup();
    public static volatile ExtensionRegistryLookup globalInstance;
    public final Map entries;

    public ExtensionRegistryLookup() {
        this.entries = Collections.EMPTY_MAP;
    }

    public final Extension findExtension(int containingTypeHash, ContainingType containingType) {
        ExtensionKey key = new ExtensionKey(containingTypeHash, containingType);
        return (Extension) this.entries.get(key);
    }
}
