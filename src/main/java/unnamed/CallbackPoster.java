/*
 * Queues a SignInPendingResult on the client's ApiManager by posting a message with code 4 on the
 * manager's handler. The message carries a QueuedCall built from the wrapped result, the manager's
 * current sequence value and the client. The same result object is returned so callers can keep
 * using it.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackPoster {
    /**
     * Backed by a WeakHashMap, so a member can be garbage collected once nothing else holds it.
     */
    public static final Set activeCallbacks = Collections.newSetFromMap(new WeakHashMap());
    public final ApiClient client;

    public CallbackPoster(ApiClient googleApiClient) {
        this.client = googleApiClient;
    }

    public final SignInPendingResult enqueueResult(SignInPendingResult result) {
        // flagged can only be raised here: it stays true if already set and becomes true when the
        // Boolean from BasePendingResult.j is true.
        result.flagged = result.flagged || ((Boolean) BasePendingResult.j.get()).booleanValue();
        ApiClient client = this.client;
        ApiManager manager = client.manager;
        // Throws NullPointerException here if the client has no manager, before any call object is
        // built.
        manager.getClass();
        ResultCallWrapper wrapper = new ResultCallWrapper(result);
        AtomicInteger sequence = manager.sequence;
        // The sequence value is read once, when the call is queued, not when the handler processes
        // it.
        QueuedCall call = new QueuedCall(wrapper, sequence.get(), client);
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(4, call));
        return result;
    }
}
