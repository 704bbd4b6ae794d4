/*
 * Static initialization sets DEFAULT_FLAGS to 0 and builds a RouteDiscoveryPreference from h09.m0
 * with active scan off, keeping no result.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

public abstract class RouteDiscoveryConfig {
    public static final int DEFAULT_FLAGS;

    static {
        IndexedListWrapper indexedListWrapper = ImmutableListUtils.first;
        h09 empty = h09.m0;
        DEFAULT_FLAGS = 0;
        RouteDiscoveryPreference.Builder builder = new RouteDiscoveryPreference.Builder(empty, false);
        builder.build();
    }
}
