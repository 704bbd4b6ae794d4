/*
 * Publishes one shared future into parameter maps and starts signal collection at most once. All
 * three put methods store pendingFuture, which starts as the completed DoneFutures.EMPTY and is
 * not reassigned here. collect submits a DispatchTask built around this provider to the executor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignalsProvider implements ViewParamsFiller, SignalSource {

    public final Config config;

    public final TaskExecutor executor;

    public final AtomicBoolean requested = new AtomicBoolean(false);

    public ListenableFuture pendingFuture = DoneFutures.EMPTY;

    public SignalsProvider(
            Context context,
            TaskExecutor listeningExecutorService,
            Config config,
            SignalListener webView) {
        this.context = context;
        this.listener = webView;
        this.executor = listeningExecutorService;
        this.config = config;
    }

    @Override
    public final void putStaticParams(HashMap out) {
        out.put("", pendingFuture);
    }

    @Override
    public final void putDynamicParams(HashMap out) {
        out.put("", pendingFuture);
    }

    /**
     * The context and view arguments are not read; only the future is added to the map.
     */
    @Override
    public final void putViewParams(
            HashMap map,
            Context ignored1,
            View ignored2) {
        map.put("", pendingFuture);
    }

    @Override
    public final ListenableFuture collect() {
        // getAndSet runs before the config check, so the first call uses up the flag even when the
        // config is disabled; every later call returns DoneFutures.EMPTY whatever the config then
        // says.
        if (!this.requested.getAndSet(true) && this.config.isEnabled()) {
            return this.executor.submit(new DispatchTask(20, this));
        }
        return DoneFutures.EMPTY;
    }

    public final Context context;

    public final SignalListener listener;

}
