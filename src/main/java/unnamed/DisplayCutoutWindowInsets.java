/*
 * Wraps platform window insets that include display cutout support, building on BaseWindowInsets,
 * which holds the platform insets, the root view's visible insets and the system bars appearance.
 * Cutout reads and cutout consumption are passed through to the platform object, and the results
 * come back in this package's wrapper types. Equality compares all three held values, while the
 * hash uses only the platform insets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends BaseWindowInsets {
    public DisplayCutoutWindowInsets(InsetsHost host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }

    @Override
    public InsetsHost consumeDisplayCutout() {
        // The platform call's result is handed to InsetsHost.wrap with a null first argument, so
        // the caller gets a new wrapper instead of this one.
        return InsetsHost.wrap(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets displayCutoutWindowInsets = (DisplayCutoutWindowInsets) obj;
        // The system bars appearance is compared through
        // WindowInsetsImpl.systemBarsAppearanceEquals, not Objects.equals.
        return Objects.equals(this.platformInsets, displayCutoutWindowInsets.platformInsets) && Objects.equals(this.rootViewVisibleInsets, displayCutoutWindowInsets.rootViewVisibleInsets) && WindowInsetsImpl.systemBarsAppearanceEquals(this.systemBarsAppearance, displayCutoutWindowInsets.systemBarsAppearance);
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // With no cutout on the platform insets this returns null, so callers must null-check the
        // result.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        // Equal objects always have equal platform insets, so hashing only that field still agrees
        // with equals.
        return this.platformInsets.hashCode();
    }
}
