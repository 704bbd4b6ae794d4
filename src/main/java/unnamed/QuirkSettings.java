/*
 * Bundles a route record with the two camera output-size quirks looked up in the current
 * QuirkRegistry. Both quirks are fetched once, in the constructor, so a later change to the
 * registry does not reach an existing instance.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

public final class QuirkSettings {
    public final RouteRecord config;
    public final ExcludedSupportedSizesQuirk excludedSizesQuirk;
    public final ExtraSupportedOutputSizeQuirk extraOutputSizeQuirk;

    public QuirkSettings(RouteRecord config) {
        this.config = config;
        this.excludedSizesQuirk = (ExcludedSupportedSizesQuirk) QuirkRegistry.current().get(ExcludedSupportedSizesQuirk.class);
        this.extraOutputSizeQuirk = (ExtraSupportedOutputSizeQuirk) QuirkRegistry.current().get(ExtraSupportedOutputSizeQuirk.class);
    }
}
