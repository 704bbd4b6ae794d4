/*
 * Runs one remote call for a task, taking required features, availability and minimum version from
 * its OperationMethod and sending failures to the TaskCallback. execute invokes the RemoteCall
 * nested in the method; a RemoteException becomes a Status for onStatusReceived, runtime errors
 * fail the callback, and a dead connection is rethrown.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class TaskWriteOperation extends FeatureCheckApi {
    public final TaskCallback callback;
    public final OperationMethod method;
    public final PlatformHelpers holder;

    public TaskWriteOperation(int featureFlags, OperationMethod operationMethod, TaskCallback callback, PlatformHelpers holder) {
        super(featureFlags);
        this.callback = callback;
        this.method = operationMethod;
        this.holder = holder;
        // featureFlags 2 with an auto-resolving method reports the message, then throw null raises
        // NullPointerException.
        if (featureFlags == 2 && operationMethod.autoResolve) {
            Log2.report("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(RequestParams requestParams) {
        // The method's payload is cast to a Feature array, so it must hold one.
        return (Feature[]) this.method.payload;
    }

    @Override
    public final boolean isAvailable(RequestParams requestParams) {
        return this.method.autoResolve;
    }

    @Override
    public final int getMinVersion(RequestParams requestParams) {
        return this.method.version;
    }

    @Override
    public final void execute(RequestParams requestParams) throws RemoteException {
        TaskCallback callback = this.callback;
        try {
            ((RemoteCall) ((OperationMethod) this.method.inner).payload).accept(requestParams.client, callback);
        } catch (DeadObjectException deadObject) {
            throw deadObject;
        } catch (RemoteException remote) {
            onStatusReceived(StatusCallback.statusFromException(remote));
        } catch (RuntimeException runtime) {
            callback.fail(runtime);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        this.callback.fail(e);
    }

    @Override
    public final void onResultAvailable(ResourceHolder resourceHolder, boolean value) {
        ((Map) resourceHolder.pending).put(this.callback, Boolean.valueOf(value));
        TaskCallback callback = this.callback;
        callback.task.addListener(new ResultNotifier(resourceHolder, callback));
    }

    @Override
    public final void onStatusReceived(Status status) {
        // getClass throws NullPointerException for a null holder before the status is converted.
        this.holder.getClass();
        this.callback.fail(StatusExceptions.fromStatus(status));
    }
}
