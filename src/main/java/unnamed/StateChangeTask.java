/*
 * Runnable that, under the owner's lock, compares the previous and new state and flag and reports
 * the changes to owner.callbacks. Notifications follow a fixed order: started, a transact with
 * code 2, buffering, stopped, then a transact with code 5 carrying the new flag. A RemoteException
 * from any callback is logged and skips the notifications after it.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class StateChangeTask implements Runnable {
    public final SessionController owner;
    public final int previousState;
    public final int newState;
    public final boolean previousFlag;
    public final boolean newFlag;

    public StateChangeTask(SessionController sessionController, int previousState, int newState, boolean previousFlag, boolean newFlag) {
        this.owner = sessionController;
        this.previousState = previousState;
        this.newState = newState;
        this.previousFlag = previousFlag;
        this.newFlag = newFlag;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            boolean loading = this.owner.playbackStarted;
            // Becomes true only while playbackStarted is false, so onStarted fires once: prev 0 to
            // new 1 gives resume and start both true, while a later move from 2 back to 1 gives
            // start only.
            boolean resume = !loading && this.newState == 1;
            boolean state = this.previousState != this.newState;
            boolean start = state && this.newState == 1;
            boolean buffer = state && this.newState == 2;
            boolean stop = state && this.newState == 3;
            // Sticky: once true, later tasks never clear it.
            this.owner.playbackStarted = loading || resume;
            try {
                if (resume && this.owner.callbacks != null) {
                    this.owner.callbacks.onStarted();
                }
                if (start && this.owner.callbacks != null) {
                    this.owner.callbacks.transact(this.owner.callbacks.obtainParcel(), 2);
                }
                if (buffer && this.owner.callbacks != null) {
                    this.owner.callbacks.onBuffering();
                }
                // States 1, 2 and 3 trigger transact code 2, buffering and stopped respectively,
                // and only on an actual state change.
                if (stop) {
                    if (this.owner.callbacks != null) {
                        this.owner.callbacks.onStopped();
                    }
                    // handleStop runs even when no callbacks are registered.
                    this.owner.delegate.handleStop();
                }
                if (this.previousFlag != this.newFlag && this.owner.callbacks != null) {
                    Parcel parcel = this.owner.callbacks.obtainParcel();
                    ClassLoader classLoader = ParcelHelper.classLoader;
                    // The flag is sent as an int, 1 for true and 0 for false.
                    parcel.writeInt(this.newFlag ? 1 : 0);
                    this.owner.callbacks.transact(parcel, 5);
                }
            } catch (RemoteException e) {
                Logger3.logError(e, "#007 Could not call remote method.");
            }
        }
    }
}
