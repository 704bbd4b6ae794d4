/*
 * Binder interface that delivers a named custom event with two payload objects.
 */
package unnamed;

import android.os.IInterface;

public interface AppEventCallback
extends IInterface {
    void onCustomEvent(String name, AdEventPayload first, AdEventPayload second);
}
