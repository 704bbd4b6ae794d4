package unnamed;

import com.google.android.gms.internal.location.zzk;

/**
 * Proxies the service stub's result and completion callbacks into typed {@link TaskCallback}/
 * {@link LocationCallbackStub} references.
 */
public final class ServiceCallback extends ResultCallbackStub {
    public final TaskCallback callback;
    public final LocationCallbackStub completion;

    public ServiceCallback(TaskCallback callback, LocationCallbackStub completion) {
        this.callback = callback;
        this.completion = completion;
    }

    @Override
    public final void onResult(zzk location) {
        TaskResults.complete(location.X, null, callback);
    }

    @Override
    public final void onComplete() {
        completion.dispatchDone();
    }
}
