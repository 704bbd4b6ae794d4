/*
 * Adapts a platform WindowInsets to the BaseWindowInsets API. Both inset getters convert the type
 * mask with WindowInsetsTypes.toPlatformType and wrap the platform result in an InsetsValue.
 * copyRootViewBounds does nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class Api30WindowInsets extends BaseWindowInsets {

    /**
     * Shared default host, built from a null argument and the default configuration.
     */
    public static final InsetsHost DEFAULT_INSETS = InsetsHost.create(null, ConfigurationUtils.defaultConfig());

    public Api30WindowInsets(InsetsHost insetsHost,
            WindowInsets windowInsets) {
        super(insetsHost, windowInsets);
    }

    @Override
    public InsetsValue getInsets(int i2) {
        return InsetsValue.of(this.platformInsets.getInsets(WindowInsetsTypes.toPlatformType(i2)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int i2) {
        return InsetsValue.of(this.platformInsets.getInsetsIgnoringVisibility(WindowInsetsTypes.toPlatformType(i2)));
    }

    @Override
    public final void copyRootViewBounds(View view) {
    }
}
