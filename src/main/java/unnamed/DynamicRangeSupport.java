/*
 * Reports dynamic-range support limited to the STANDARD range: no camera profiles, a fixed set
 * built from STANDARD, and a query that checks its argument before returning that same set.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

public final class DynamicRangeSupport implements DynamicRangeQuery {

    public static final ProviderEntry PROVIDER =
            new ProviderEntry(4, new DynamicRangeSupport());
    public static final Set SUPPORTED_RANGES =
            a53.d(DynamicRangeValue.STANDARD);

    @Override
    public final DynamicRangeProfiles getProfiles() {
        return null;
    }

    @Override
    public final Set getSupportedRanges() {
        return SUPPORTED_RANGES;
    }

    @Override
    public final Set querySupported(DynamicRangeValue range) {
        // A null range throws NullPointerException here, before the STANDARD check.
        range.getClass();
        boolean equals = DynamicRangeValue.STANDARD.equals(range);
        nta.a(
                "DynamicRange is not supported: " + range, equals);
        return SUPPORTED_RANGES;
    }
}
