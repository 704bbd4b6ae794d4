/*
 * At class initialization, sets CONCURRENCY_UNSET to 0 and reads the flow default-concurrency
 * system property with default 16 and range 1 to Integer.MAX_VALUE.
 */
package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowConcurrencyDefaults {
    public static final int CONCURRENCY_UNSET;

    static {
        CONCURRENCY_UNSET = 0;
        SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }
}
