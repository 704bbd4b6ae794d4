/*
 * Abstract broadcast receiver base whose listener SparseArray and counter, starting at 1, are
 * static and so shared by every subclass.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ScreenStateReceiver2 extends BroadcastReceiver {
    public static final SparseArray listeners = new SparseArray();
    public static int referenceCount = 1;
}
