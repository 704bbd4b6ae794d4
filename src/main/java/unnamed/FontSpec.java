/*
 * Describes a font as either a Typeface or a font resource id; each constructor sets one of them
 * and leaves the other null or 0.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontSpec {
    public final Typeface typeface;
    public final int fontResId;

    public FontSpec(Typeface typeface) {
        this.typeface = typeface;
        this.fontResId = 0;
    }

    public FontSpec(int fontResId) {
        this.typeface = null;
        this.fontResId = fontResId;
    }
}
