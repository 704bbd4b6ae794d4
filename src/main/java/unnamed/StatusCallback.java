/*
 * Base for an operation tagged with an int featureId, run through execute, which may throw
 * DeadObjectException. Outcomes come back through three abstract callbacks: one for an exception,
 * one for a holder with a boolean flag, and one for a Status. statusFromException builds a Status
 * with code 19, using the exception's simple class name and localized message joined by ": ".
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;

public abstract class StatusCallback {

    public final int featureId;

    public StatusCallback(int i) {
        this.featureId = i;
    }

    public abstract void execute(zabq requestParams)
            throws DeadObjectException;

    public static Status statusFromException(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void onFailure(Exception exception);

    public abstract void onResultAvailable(zaad resourceHolder, boolean flag);

    public abstract void onStatusReceived(Status status);
}
