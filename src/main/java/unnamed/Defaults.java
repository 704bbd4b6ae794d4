/*
 * Holds a single default flags constant, set to zero when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class Defaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Map defaultExtensions = Collections.EMPTY_MAP;
    }
}
