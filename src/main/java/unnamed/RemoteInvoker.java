/*
 * Forwards each event to whichever listener the atomic reference holds at that moment and drops
 * the event when none is set. RemoteException and NullPointerException are logged as warnings
 * instead of being thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzt;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteInvoker implements ClientCallback {
    public final AtomicReference reference = new AtomicReference<>();

    @Override
    public final void onEvent(zzt event) {
        // The reference is read once, so a concurrent swap cannot change the listener in the
        // middle of a call.
        Object listener = this.reference.get();
        if (listener != null) {
            try {
                ((RemoteEventListener) listener).dispatch(event);
            } catch (RemoteException e) {
                LogSink sink = AdLogger.sink;
                AdLogger.warn(e, "#007 Could not call remote method.");
            } catch (NullPointerException e) {
                LogSink sink = AdLogger.sink;
                LogSink sinkAgain = AdLogger.sink;
                AdLogger.warn(e, "NullPointerException occurs when invoking a method from a delegating listener.");
            }
        }

    }
}
