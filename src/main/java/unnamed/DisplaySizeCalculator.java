/*
 * Works out a preview-sized resolution from the device's displays, clamped between fixed bounds
 * and adjusted by two device quirks. getResolutionInternal computes the size once and caches it
 * under a shared lock. getDisplay caches the display list on first use and picks the largest
 * display when there are several. The constructor registers a display listener with a main-looper
 * handler, so display events arrive on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class DisplaySizeCalculator {

    public static final OutputOpener sizeCache;
    public static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    public static final Size MIN_PREVIEW_SIZE = new Size(320, 240);
    public static final Size DEFAULT_SIZE = new Size(640, 480);

    public final DisplayManager displayManager;
    public final ActionCallback extraCroppingQuirkCache;
    public final TypedDelegate smallDisplayQuirkCache;
    public final Object lock = new Object();

    public volatile Size cachedSize;
    public volatile Display[] displays;

    public static volatile DisplaySizeCalculator instance;

    /**
     * All callers share one computed size, and the lock stops concurrent first calls from
     * computing it twice.
     */
    public final Size getResolutionInternal() {
        synchronized (lock) {
            if (this.cachedSize == null) {
                this.cachedSize = computeDefaultSize();
            }
            return this.cachedSize;
        }
    }

    public DisplaySizeCalculator(Context context) {
        this.extraCroppingQuirkCache = new ActionCallback(10);
        this.smallDisplayQuirkCache = new TypedDelegate(6);
        DisplayChangeListener displayListener = new DisplayChangeListener(0, this);
        Object systemService = context.getSystemService("display");
        DisplayManager displayManager = (DisplayManager) systemService;
        displayManager.registerDisplayListener(displayListener,
                new Handler(Looper.getMainLooper()));
        this.displayManager = displayManager;
    }

    public final Size computeDefaultSize() {
        Size deviceSmallSize;
        Point point = new Point();
        getDisplay(false).getRealSize(point);
        Size deviceRealSize = new Size(point.x, point.y);
        // Displays under 320x240 (76,800 pixels) take a per-model size from the small-display
        // quirk table when that quirk is present, and a model missing from the table throws;
        // otherwise they fall back to 640x480.
        if (SizeUtils.area(deviceRealSize) < SizeUtils.area(MIN_PREVIEW_SIZE)) {
            if ((SmallDisplaySizeQuirk) smallDisplayQuirkCache.value != null) {
                String model = Build.MODEL.toUpperCase(Locale.ROOT);
                Map quirkSizes = SmallDisplaySizeQuirk.a;
                deviceSmallSize = (Size) Objects.requireNonNull(quirkSizes.get(model));
            } else {
                deviceSmallSize = null;
            }
            if (deviceSmallSize == null) {
                deviceSmallSize = DEFAULT_SIZE;
            }
            deviceRealSize = deviceSmallSize;
        }
        // Portrait sizes are swapped to landscape, so 1080x2400 becomes 2400x1080.
        if (deviceRealSize.getHeight() > deviceRealSize.getWidth()) {
            deviceRealSize = new Size(deviceRealSize.getHeight(), deviceRealSize.getWidth());
        }
        // The cap compares areas only: 2400x1080 (2,592,000) exceeds 1920x1080 (2,073,600) and is
        // replaced, but 2000x1000 (2,000,000) passes even though its width is over 1920.
        if (SizeUtils.area(MAX_PREVIEW_SIZE) < SizeUtils.area(deviceRealSize)) {
            deviceRealSize = MAX_PREVIEW_SIZE;
        }
        // When the extra-cropping quirk is present, a restricted PRIV size wins only if its area
        // is strictly larger than the size found so far.
        if ((ExtraCroppingQuirk) extraCroppingQuirkCache.value != null) {
            Size restrictedSize = ExtraCroppingQuirk.b(SurfaceConfigType.PRIV);
            if (restrictedSize != null && restrictedSize.getWidth() * restrictedSize.getHeight() > deviceRealSize.getWidth() * deviceRealSize.getHeight()) {
                return restrictedSize;
            }
        }
        return deviceRealSize;
    }

    public final Display getDisplay(boolean preferOn) {
        Display[] displays;
        synchronized (this.lock) {
            // The first call fetches the display array and stores it; later calls reuse the stored
            // array while it is non-null.
            displays = this.displays;
            if (displays == null) {
                displays = displayManager.getDisplays();
                this.displays = displays;
            }
        }
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay = null;
        int largestArea = -1;
        Display largestOnDisplay = null;
        int largestOnArea = -1;
        // Strict comparisons keep the first of equally sized displays, and displays not in
        // STATE_OFF are also ranked separately.
        for (Display display : displays) {
            Point size = new Point();
            display.getRealSize(size);
            int area = size.x * size.y;
            if (area > largestArea) {
                largestArea = area;
                largestDisplay = display;
            }
            int state = display.getState();
            if (state != Display.STATE_OFF) {
                int onArea = size.x * size.y;
                if (onArea > largestOnArea) {
                    largestOnArea = onArea;
                    largestOnDisplay = display;
                }
            }
        }
        Display display = largestDisplay;
        // preferOn picks the largest non-off display if one exists; an empty display array leaves
        // both candidates null and throws IllegalStateException.
        if (preferOn && largestOnDisplay != null) display = largestOnDisplay;
        if (display != null) return display;
        throw new IllegalStateException(
                ("No displays found from " + Arrays.toString(displays) + "!").toString());
    }

    static {
        sizeCache = new OutputOpener(15);
    }
}
