/*
 * Task processor that keeps the collaborators an ad task needs and runs the work asynchronously on
 * its executor through DispatchingFunction.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class TaskHandler implements TaskProcessor {
    public final Context context;
    public final AdComponent component;
    public final Executor executor;
    public final AdLoaderSource loaderSource;
    public final AdRequest adRequest;
    public final AdViewFactory viewFactory;
    public final ReportStore reportStore;

    public TaskHandler(final AdComponent component, final Context context, final Executor executor, final AdLoaderSource loaderSource, final AdRequest adRequest, final AdViewFactory viewFactory, final ReportStore reportStore) {
        super();
        this.context = context;
        this.component = component;
        this.executor = executor;
        this.loaderSource = loaderSource;
        this.adRequest = adRequest;
        this.viewFactory = viewFactory;
        this.reportStore = reportStore;
    }

    @Override
    public final boolean hasPayload(final AdSignal adSignal, final StateRegistry stateRegistry) {
        final PayloadHolder payloadHolder = stateRegistry.payloadHolder;
        return payloadHolder != null && payloadHolder.payload != null;
    }

    @Override
    public final ListenableFuture submitTask(final AdSignal adSignal, final StateRegistry stateRegistry) {
        return FutureUtils.chainAsync(CompletedFutures.EMPTY, new DispatchingFunction(5, this, adSignal, stateRegistry), this.executor);
    }
}
