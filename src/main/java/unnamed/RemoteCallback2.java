/*
 * Interface adding nothing to IInterface, the Android binder interface type.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback2 extends IInterface {
}
