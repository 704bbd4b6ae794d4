/*
 * Binder interface with two callbacks: an integer result and changed callback data.
 */
package unnamed;

import android.os.IInterface;

public interface ConsentCallbackService extends IInterface {
    void onResult(int i);

    void onDataChanged(CallbackPayload payload);
}
