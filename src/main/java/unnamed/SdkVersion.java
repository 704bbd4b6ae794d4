/*
 * Android version checks built on Build.VERSION, covering pre-release builds identified by
 * codename. isAtLeastAndroid12 is true on API 31 and up, and on API 30 only when the codename
 * check passes for "S". BASE_LEVEL is always 0.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class SdkVersion {
    public static final int BASE_LEVEL;

    /**
     * Release builds (codename REL) always give false. One specific codename maps to 0 and every
     * other maps to null. When both names map, they compare by that value. When only one maps, the
     * result is true only if it is the device's. Otherwise the upper-cased strings compare
     * lexicographically; for example, device "T" against "S" gives true.
     */
    public static final boolean isCodenameAtLeast(String str) {
        String str2 = Build.VERSION.CODENAME;
        str2.getClass();
        if ("REL".equals(str2)) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String upperCase = str2.toUpperCase(locale);
        upperCase.getClass();
        Integer numValueOf = upperCase.equals("BAKLAVA") ? 0 : null;
        String upperCase2 = str.toUpperCase(locale);
        upperCase2.getClass();
        Integer numValueOf2 = upperCase2.equals("BAKLAVA") ? 0 : null;
        if (numValueOf != null && numValueOf2 != null) {
            if (numValueOf.intValue() < numValueOf2.intValue()) {
                return false;
            }
        } else if (numValueOf != null || numValueOf2 != null) {
            if (numValueOf == null) {
                return false;
            }
        } else {
            String upperCase3 = str2.toUpperCase(locale);
            upperCase3.getClass();
            String upperCase4 = str.toUpperCase(locale);
            upperCase4.getClass();
            if (upperCase3.compareTo(upperCase4) < 0) {
                return false;
            }
        }
        return true;
    }

    // Queries the SDK extension versions on API 30 and later; the results are not kept.
    static {
        BASE_LEVEL = 0;
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        }
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        }
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
        }
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }

    public static final boolean isAtLeastAndroid12() {
        int i = Build.VERSION.SDK_INT;
        if (i < Build.VERSION_CODES.S) {
            // Below API 30 the result is always false, since the codename check needs at least API
            // 30.
            if (i >= Build.VERSION_CODES.R && isCodenameAtLeast("S")) {
                return true;
            }
            return false;
        }
        return true;
    }
}
