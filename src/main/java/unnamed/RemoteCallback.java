/*
 * Binder interface with a single callback, onFinished, that takes no arguments.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void onFinished();
}
