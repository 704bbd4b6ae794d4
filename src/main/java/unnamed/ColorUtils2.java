package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

/** Colour and size helpers: dp and dimensions in pixels, and whether a colour is dark. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dimenToPx(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    /** Dark when its luminance is below the middle, so white text reads better on it. */
    public static boolean isDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static boolean isDarkColor(int color) {
        return isDark(color);
    }
}
