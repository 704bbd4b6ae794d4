/*
 * Decides from build properties alone whether the current device needs an extra cropping
 * workaround. Only Samsung devices, matched by manufacturer or brand, are looked up in
 * ExtraCroppingQuirk's table by their upper-cased model.
 */
package unnamed;

import android.os.Build;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import java.util.LinkedHashMap;
import java.util.Locale;

/** OEM Cropping quirks checker. */
public abstract class CroppingQuirks {

    public static boolean needsCropWorkaround() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Samsung")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
            LinkedHashMap quirksList = ExtraCroppingQuirk.a;
            String str = Build.MODEL;
            str.getClass();
            // Locale.ROOT keeps the upper-casing independent of the user's locale.
            Locale locale = Locale.ROOT;
            if (quirksList.containsKey(str.toUpperCase(locale))) {
                String upperCase = str.toUpperCase(locale);
                upperCase.getClass();
                // A listed model with no range applies on every API level. Otherwise the level
                // must fall in the range, so a model mapped to 24..28 on API 29 returns false.
                Range<Integer> targetApiLevelRange = (Range) quirksList.get(upperCase);

                if (targetApiLevelRange != null) {
                    int deviceApiLevel = Build.VERSION.SDK_INT;
                    return targetApiLevelRange.contains(Integer.valueOf(deviceApiLevel));
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
}
