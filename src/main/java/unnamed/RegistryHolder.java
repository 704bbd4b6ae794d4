/*
 * Lazily resolves one shared RegistryHolder using double-checked locking. The first resolving call
 * tries a static getEmptyRegistry method on RegistryClassHolder.registryClass through reflection
 * and falls back to emptyInstance. The result is cached in a volatile field for later calls.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class RegistryHolder {
    public static final RegistryHolder emptyInstance;
    /**
     * volatile so that the unlocked first read sees a fully published holder.
     */
    public static volatile RegistryHolder instance;

    static {
        RegistryHolder registryHolder = new RegistryHolder();
        Map map = Collections.EMPTY_MAP;
        emptyInstance = registryHolder;
    }

    public static RegistryHolder getInstance() {
        RegistryDefaults defaults = RegistryDefaults.INSTANCE;
        RegistryHolder registryHolder = instance;
        if (registryHolder == null) {
            synchronized (RegistryHolder.class) {
                // Re-read under the lock so that only the first thread to enter does the
                // reflective lookup.
                registryHolder = instance;
                if (registryHolder == null) {
                    Class delegate = RegistryClassHolder.registryClass;
                    if (delegate != null) {
                        try {
                            registryHolder = (RegistryHolder) delegate.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception unused) {
                            registryHolder = null;
                        }
                    }
                    if (registryHolder == null) {
                        registryHolder = emptyInstance;
                    }
                    instance = registryHolder;
                }
            }
        }
        return registryHolder;
    }
}
