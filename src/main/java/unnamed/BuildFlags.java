/*
 * Picks one int when the class loads: 33554432 on SDK level S or newer, otherwise 0.
 */
package unnamed;

import android.os.Build;

public abstract class BuildFlags {
    public static final int PENDING_INTENT_MUTABLE_FLAG;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            i = 33554432;
        } else {
            i = 0;
        }
        PENDING_INTENT_MUTABLE_FLAG = i;
    }
}
