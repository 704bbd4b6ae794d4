package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallback {

    public final int featureId;

    public StatusCallback(int i) {
        this.featureId = i;
    }

    public abstract void execute(RequestParams requestParams)
            throws DeadObjectException;

    public static Status statusFromException(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }

    public abstract void onFailure(Exception exception);

    public abstract void onResultAvailable(ResourceHolder resourceHolder, boolean flag);

    public abstract void onStatusReceived(Status status);
}
