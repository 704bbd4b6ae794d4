/*
 * A single Runnable that carries many unrelated tasks. The final taskType picks a branch in run(),
 * and payload and target hold the two objects that the branch casts and uses. Some constructors
 * fix the type: 1 for event-bus delivery, 4 for drag recovery polling, 5 for draining a sequential
 * queue and 11 for future chaining. Other constructors take the type as an argument. Any throwable
 * that escapes a branch is rethrown unchanged. toString describes types 0 and 5 specially.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzfw;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONObject;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Fixed at construction, so an instance always performs the same kind of work each time it
     * runs.
     */
    public final int taskType;
    /**
     * The roles of payload and target differ per taskType, and the constructors assign them in
     * different argument orders.
     */
    public Object payload;
    public Object target;

    /**
     * Type 5: drains the runner's queue, and payload later holds whichever task is currently
     * running.
     */
    public DispatchRunnable3(SequentialRunner runner) {
        this.taskType = 5;
        this.target = runner;
    }

    /**
     * Type 4: the helper and the animation are kept, but variant is not stored.
     */
    public DispatchRunnable3(TouchDragHelper helper, ItemRecoverAnimation animation, int variant) {
        this.taskType = 4;
        this.target = helper;
        this.payload = animation;
    }

    /**
     * Type 1: each instance gets its own new DependencyDao, from which run() polls one post.
     */
    public DispatchRunnable3(EventBus eventBus) {
        this.taskType = 1;
        this.target = eventBus;
        this.payload = new DependencyDao();
    }

    @Override
    public final void run() {
        // A single catch covers every branch, so checked exceptions reach the caller through
        // rethrow without being declared.
        try {
            switch (this.taskType) {
                // Type 0: target is a BillingOverrideCheck and payload a future that should
                // already hold the override value; every failure path ends in check.fail.
                case 0: {
                    BillingOverrideCheck check = (BillingOverrideCheck) this.target;
                    Future future = (ObservableFuture) this.payload;
                    // When the future is a WaiterHolder3 and tryGetFailure yields a throwable,
                    // that failure is reported without calling get().
                    if (future instanceof WaiterHolder3) {
                        Throwable failure = ((WaiterHolder3) future).tryGetFailure();
                        if (failure != null) {
                            check.fail(failure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        // An unfinished future raises IllegalStateException, which the Throwable
                        // catch below sends to check.fail.
                        if (!future.isDone()) {
                            throw new IllegalStateException(LenientFormatter.format("Future was expected to be done: %s", future));
                        }
                        // Waits for the value without giving up on interrupts, restoring the flag afterwards.
                        boolean interrupted = false;
                        try {
                            while (true) {
                                try {
                                    value = future.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException e) {
                        check.fail(e.getCause());
                        return;
                    } catch (Throwable th) {
                        check.fail(th);
                        return;
                    }
                    Integer overrideValue = (Integer) value;
                    int intValue = overrideValue;
                    BillingEventLogger logger = (BillingEventLogger) check.logger;
                    // A positive override such as 3 is logged with code 93 and delivered to the
                    // listener as a BillingResult, while zero or a negative value runs the
                    // fallback instead.
                    if (intValue > 0) {
                        int operationId = check.operationId;
                        BillingResult result = BillingResults.create(overrideValue, "Billing override value was set by a license tester.");
                        logger.logError(93, operationId, result);
                        ((SurfaceConsumer) check.listener).accept(result);
                    } else {
                        ((Runnable) check.fallback).run();
                    }
                    return;
                }
                // Type 1: delivers at most one queued post; when the queue is empty, it only logs.
                case 1: {
                    PendingPost pendingPost = ((DependencyDao) this.payload).poll();
                    if (pendingPost != null) {
                        ((EventBus) this.target).invokeSubscriber(pendingPost);
                        return;
                    } else {
                        Log2.i("No pending post available");
                        return;
                    }
                }
                // Type 2: holding the worker's o0 monitor, sets q0 to a RetryResult when p0 is
                // true, or otherwise to follow the payload future.
                case 2:
                    synchronized (((ConstraintTrackingWorker) this.target).o0) {
                        if (((ConstraintTrackingWorker) this.target).p0) {
                            ((ConstraintTrackingWorker) this.target).q0.setResult(new RetryResult());
                        } else {
                            ((ConstraintTrackingWorker) this.target).q0.setFuture((ListenableFuture) this.payload);
                        }
                    }
                    return;
                // Type 3: passes the single payload WorkSpecRecord to the target's scheduler as a
                // one-element array.
                case 3: {
                    Logger5 logger = Logger5.get();
                    int tagId = DelayedWorkScheduler.LOG_TAG_ID;
                    WorkSpecRecord[] workSpecs = {(WorkSpecRecord) this.payload};
                    logger.debug();
                    ((DelayedWorkScheduler) this.target).scheduler.schedule(workSpecs);
                    return;
                }
                // Type 4: keeps re-posting itself while the animation still applies and either the
                // item animator is running or some recover animation has not ended. Once neither
                // holds, it stops without re-posting.
                case 4: {
                    TouchDragHelper helper = (TouchDragHelper) this.target;
                    ItemRecoverAnimation animation = (ItemRecoverAnimation) this.payload;
                    RecyclerView recyclerView = helper.recyclerView;
                    // Nothing happens when there is no RecyclerView, D0 is false, the animation
                    // was overridden, or the holder's position is -1.
                    if (recyclerView != null && recyclerView.D0 && !animation.overridden && animation.viewHolder.adapterPosition() != -1) {
                        RecyclerItemAnimator itemAnimator = helper.recyclerView.getItemAnimator();
                        if (!(itemAnimator != null && itemAnimator.isRunning())) {
                            ArrayList recoverAnimations = helper.recoverAnimations;
                            int size = recoverAnimations.size();
                            boolean hasPending = false;
                            for (int index = 0; index < size; index++) {
                                if (!((ItemRecoverAnimation) recoverAnimations.get(index)).ended) {
                                    hasPending = true;
                                    break;
                                }
                            }
                            if (!hasPending) {
                                return;
                            }
                        }
                        // Posts this same instance, so the whole check runs again later on the
                        // view's message queue.
                        helper.recyclerView.post(this);
                    }
                    return;
                }
                // Type 5: if an Error escapes a task, the runner is set to state 1 under the queue
                // lock before the Error propagates. This keeps drainQueue's state-4 check from
                // blocking a later drain.
                case 5:
                    try {
                        drainQueue();
                        return;
                    } catch (Error e) {
                        synchronized (((SequentialRunner) this.target).queue) {
                            ((SequentialRunner) this.target).state = 1;
                        }
                        throw e;
                    }
                // Type 6: the payload future supplies the ForegroundNotificationInfo. The worker
                // is marked to run in the foreground and an update task is queued, and the
                // runnable's future then follows that task's future. Any throwable, including a
                // missing info, fails the runnable's future instead.
                case 6: {
                    ForegroundWorkRunnable runnable = (ForegroundWorkRunnable) this.target;
                    SettableFutureImpl future = runnable.future;
                    ListenableWorker worker = runnable.worker;
                    WorkSpecRecord workSpec = runnable.workSpec;
                    try {
                        ForegroundNotificationInfo foregroundInfo = (ForegroundNotificationInfo) ((SettableFutureImpl) this.payload).get();
                        if (foregroundInfo == null) {
                            throw new IllegalStateException("Worker was marked important (" + workSpec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        Logger5 logger = Logger5.get();
                        int tagId = ForegroundWorkRunnable.LOG_TAG_ID;
                        String workerClassName = workSpec.workerClassName;
                        logger.debug();
                        worker.setRunInForeground(true);
                        WorkProgressNotifier workProgressNotifier = runnable.foregroundUpdater;
                        Context context = runnable.context;
                        UUID id = worker.getId();
                        // This future is handed both to the update task and to the runnable's
                        // future, which links their outcomes.
                        SettableFutureImpl updateFuture = new SettableFutureImpl();
                        BackgroundExecutor executor = workProgressNotifier.taskExecutor;
                        ForegroundUpdateTask task = new ForegroundUpdateTask(workProgressNotifier, updateFuture, id, foregroundInfo, context, 0);
                        ((WorkTaskExecutor) executor).execute(task);
                        future.setFuture(updateFuture);
                    } catch (Throwable th) {
                        future.setException(th);
                    }
                    return;
                }
                // Type 7: delivers the wrapped parcel to the holder's callback; a RemoteException
                // from that call is swallowed.
                case 7: {
                    AdLoadRequestHolder holder = (AdLoadRequestHolder) this.payload;
                    NotificationParams params = (NotificationParams) this.target;
                    try {
                        holder.callback.deliver(AdParcels.wrap(holder.source, params));
                        return;
                    } catch (RemoteException e) {
                        LogConfig config = Logger3.CONFIG;
                        return;
                    }
                }
                // Type 8: target is a one-element AdEvent array. A non-null event is mapped and
                // pushed to the front of the owner's buffer under the buffer's lock, while a null
                // event is dropped.
                case 8: {
                    final AdEventQueueOwner owner = (AdEventQueueOwner) this.payload;
                    final AdEvent event = ((AdEvent[]) this.target)[0];
                    if (event != null) {
                        EventBuffer eventBuffer = owner.eventBuffer;
                        QueuedEvent queuedEvent = AdEventMapper.map(event);
                        synchronized (eventBuffer) {
                            eventBuffer.events.addFirst(queuedEvent);
                        }
                        return;
                    }
                    return;
                }
                // Type 9: a future that is already done or cancelled is left alone. Otherwise it
                // is cancelled with interruption, and then the target runnable runs if one was
                // given.
                case 9: {
                    Future future = (Future) this.payload;
                    if (future.isDone() || future.isCancelled()) {
                        return;
                    }
                    Runnable runnable = (Runnable) this.target;
                    future.cancel(true);
                    int tagId = FutureTimeouts.LOG_TAG_ID;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                // Type 10: logs the fixed error result with the codes 24 and 9, then passes the
                // listener that result together with an empty list.
                case 10: {
                    ThreadConfig threadConfig = (ThreadConfig) this.payload;
                    BillingResultListener listener = (BillingResultListener) this.target;
                    BillingResult result = BillingResults.ERROR_RESULT;
                    threadConfig.logResult(24, 9, result);
                    ListFactory listFactory = ListSupport.INSTANCE;
                    listener.onResult(result, ImmutableLists.EMPTY);
                    return;
                }
                // Type 11: a DelegatingFuture payload is set to follow target. Otherwise, a
                // cancelled payload cancels target without interruption. Both fields are cleared
                // afterwards, so this runnable no longer references either future.
                case 11: {
                    Future future = (ListenableTask) this.payload;
                    Future other = (DelegatingFuture) this.target;
                    if (future instanceof DelegatingFuture) {
                        ((DelegatingFuture) future).setFuture(other);
                    } else if (future != null && future.isCancelled() && other != null) {
                        other.cancel(false);
                    }
                    this.payload = null;
                    this.target = null;
                    return;
                }
                // Type 12: runs the target string as JavaScript in the bridge's WebView; with a
                // null callback, any result is discarded.
                case 12:
                    ((TaggingJsInterface) ((JsBridgeHolder) this.payload).jsInterface).webView.evaluateJavascript((String) this.target, null);
                    return;
                // Type 13: the override decorator is used only when the flag is on and an override
                // decorator is set; every other case uses uriDecorator. If decoration fails, the
                // error is reported and the URI stays as parsed.
                case 13: {
                    TaggingJsInterface jsInterface = (TaggingJsInterface) this.payload;
                    String url = (String) this.target;
                    WebView webView = jsInterface.webView;
                    Context context = jsInterface.context;
                    Uri uri = Uri.parse(url);
                    try {
                        FlagKey flag = FlagKeys.USE_OVERRIDE_DECORATOR;
                        if ((Boolean) SdkSettings.INSTANCE.flags.get(flag)) {
                            UriDecorator decorator = jsInterface.overrideDecorator;
                            if (decorator != null) {
                                uri = decorator.decorate(uri, context, webView, null);
                            } else {
                                uri = jsInterface.uriDecorator.decorate(uri, context, webView, null);
                            }
                        } else {
                            uri = jsInterface.uriDecorator.decorate(uri, context, webView, null);
                        }
                    } catch (UriDecorationException e) {
                        LogConfig config = Logger3.CONFIG;
                        LogConfig config2 = Logger3.CONFIG;
                        AppState.INSTANCE.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                    }
                    // This runs after both outcomes, so the click is reported even when decoration
                    // failed.
                    jsInterface.clickReporter.report(uri.toString(), null, null, null);
                    return;
                }
                // Type 14: loads the target HTML into the loader's web view, or does nothing if
                // there is none.
                case 14: {
                    HtmlContentLoader loader = (HtmlContentLoader) this.payload;
                    String html = (String) this.target;
                    AdWebView webView = loader.webView;
                    if (webView != null) {
                        webView.loadData(html, "text/html", "UTF-8");
                        return;
                    }
                    return;
                }
                // Type 15: any throwable from get(), or from onSuccess itself, is wrapped in a new
                // Exception and passed to onFailure.
                case 15: {
                    TaskCallback callback = (TaskCallback) this.payload;
                    Future future = (ListenableTask) this.target;
                    try {
                        callback.onSuccess(future.get());
                        return;
                    } catch (Throwable th) {
                        callback.onFailure(new Exception(th));
                        return;
                    }
                }
                // Type 16: encodes the bitmap as PNG, which is lossless and ignores the quality
                // value 0. Under the recorder's lock, it adds the result to the report builder as
                // an image with MIME type image/png and type 2.
                case 16: {
                    ScreenshotRecorder recorder = (ScreenshotRecorder) this.payload;
                    Bitmap bitmap = (Bitmap) this.target;
                    BytesFactory factory = BytePayload.FACTORY;
                    ByteOutput output = new ByteOutput();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                    synchronized (recorder.lock) {
                        BuilderBase builderBase = recorder.reportBuilder;
                        BuilderBase imageBuilder = ImageAsset.newBuilder();
                        BytePayload data = output.toBytes();
                        imageBuilder.copyOnWrite();
                        ((ImageAsset) imageBuilder.instance).setData(data);
                        imageBuilder.copyOnWrite();
                        ((ImageAsset) imageBuilder.instance).setMimeType("image/png");
                        imageBuilder.copyOnWrite();
                        ((ImageAsset) imageBuilder.instance).setType(2);
                        ImageAsset image = (ImageAsset) imageBuilder.build();
                        builderBase.copyOnWrite();
                        ((AdReport) builderBase.instance).addImage(image);
                    }
                    return;
                }
                // Type 17: forwards the message as an error event, but only if the adapter has a
                // listener.
                case 17: {
                    final VideoPlayerAdapter adapter = (VideoPlayerAdapter) this.payload;
                    final String message = (String) this.target;
                    VideoEventListener listener = adapter.listener;
                    if (listener != null) {
                        listener.dispatchEvent("error", "what", "ExoPlayerAdapter error", "extra", message);
                        return;
                    }
                    return;
                }
                // Type 18: passes the parsed URL to the web view client as a GMSG; without a
                // client, a warning is logged and the message is dropped.
                case 18: {
                    GmsgHandler handler = (GmsgHandler) this.payload;
                    String url = (String) this.target;
                    RouteStopMapDialogs routeStopMapDialogs = handler.owner;
                    Uri parse = Uri.parse(url);
                    AdWebViewClient client = ((AdWebViewImpl) routeStopMapDialogs.target).webViewClient;
                    if (client == null) {
                        LogConfig config = Logger3.CONFIG;
                        Logger3.warn("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                        return;
                    }
                    client.handleGmsg(parse);
                    return;
                }
                // Type 19: logs the call and dispatches the JSON to the web view. The builder is
                // presized to the JSON length plus 31, the length of the fixed text around it.
                case 19: {
                    JSONObject jsonObject = (JSONObject) this.payload;
                    String json = jsonObject.toString();
                    int length = json.length();
                    String message = TextUtils2.build(new StringBuilder(length + 31), "Calling AFMA_updateActiveView(", json, ")");
                    LogConfig config = Logger3.CONFIG;
                    Logger3.debug(message);
                    ((AdWebView) this.target).dispatchEvent("AFMA_updateActiveView", jsonObject);
                    return;
                }
                // Type 20: counts the aggregator down, and only the run that brings remaining to 0
                // completes it with this task's result. For example, with remaining at 2, the
                // first run leaves 1 and the second completes.
                case 20: {
                    CountdownAggregator aggregator = (CountdownAggregator) this.payload;
                    Object result = this.target;
                    int remaining = aggregator.remaining - 1;
                    aggregator.remaining = remaining;
                    if (remaining == 0) {
                        aggregator.complete(result);
                        return;
                    }
                    return;
                }
                case 21:
                    reportViewState();
                    return;
                // Type 22: sends the target string through the handler's sender with no second
                // argument.
                case 22:
                    ((JsMessageHandler) this.payload).sender.send((String) this.target, null);
                    return;
                // Type 23: unwraps target into a View and adds it to the holder's container.
                case 23: {
                    AdContainerHolder holder = (AdContainerHolder) this.payload;
                    View view = (View) WrapperUtils.unwrap((WrappedObject) this.target);
                    holder.container.addView(view);
                    return;
                }
                // Type 24: resets the web view, then applies the request's video options when both
                // the options and a controller exist. When the flag is on and the view is not
                // attached to a window, it also pauses the view.
                case 24: {
                    TaskHandler jx = (TaskHandler) this.payload;
                    AdWebView webView = (AdWebView) this.target;
                    webView.resetState();
                    AdRequest request = jx.request;
                    AdVideoController controller = webView.getVideoController();
                    zzfw videoOptions = request.videoOptions;
                    if (videoOptions != null && controller != null) {
                        controller.setVideoOptions(videoOptions);
                    }
                    FlagKey flag = FlagKeys.PAUSE_DETACHED_WEBVIEW;
                    if ((Boolean) SdkSettings.INSTANCE.flags.get(flag) && !webView.isAttachedToWindow()) {
                        webView.onPause();
                        webView.notifyPaused();
                    }
                    return;
                }
                // Type 25: forwards the target error to the listener behind the bridge's delegate.
                case 25:
                    ((FullScreenCallback) ((AdListenerBridge) this.payload).delegate).listener.onError((zze) this.target);
                    return;
                // Type 26: copies the input stream into the descriptor through an
                // AutoCloseOutputStream, which closes the descriptor when the stream is closed. On
                // failure the input is also closed, with any close error suppressed onto the
                // original; IOExceptions are then swallowed.
                case 26: {
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
                    InputStream input = (InputStream) this.payload;
                    try {
                        try (OutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                            StreamUtils.copy(input, autoCloseOutputStream, false);
                        } catch (Throwable th) {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (Throwable closeError) {
                                    th.addSuppressed(closeError);
                                }
                            }
                            throw th;
                        }
                        input.close();
                    } catch (IOException ignored) {
                    }
                    return;
                }
                // Type 27: dispatches the target state change with the argument 1.
                case 27:
                    ((AdEventDispatcher) this.payload).dispatch((AdStateChange) this.target, 1);
                    return;
                // Type 28: fetches an identifier for the payload context and hands it to
                // onSuccess; any exception propagates out of run().
                case 28: {
                    Context context = (Context) this.payload;
                    ((TaskCallback) this.target).onSuccess(IdentifierProvider.fetch(context, "GLAS"));
                    return;
                }
                // Any other type manages the stored app set ID. It reuses the stored ID while it
                // has not expired, or else generates a new UUID and stores it with a creation
                // time. Storage failures are reported through onFailure.
                default: {
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.payload;
                    TaskCallback taskCallback = (TaskCallback) this.target;
                    Context context = (Context) analyticsLogger.target;
                    String string = AnalyticsLogger.getPrefs(context).getString("app_set_id", null);
                    // A missing timestamp stays -1, and since any current time exceeds -1, a
                    // stored ID without a last-used time counts as expired.
                    long expiryTime = AnalyticsLogger.getPrefs(context).getLong("app_set_id_last_used_time", -1L);
                    // A stored ID expires 390 days after it was last used.
                    if (expiryTime != -1) {
                        expiryTime += TimeUnit.DAYS.toMillis(390L);
                    }
                    if (string == null || System.currentTimeMillis() > expiryTime) {
                        String uuid = UUID.randomUUID().toString();
                        try {
                            // commit() writes synchronously and returns false on failure, and that
                            // failure becomes an AppSetIdException.
                            if (context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", uuid).commit()) {
                                // A new ID has its last-used time set before its creation time is
                                // stored.
                                AnalyticsLogger.updateLastUsedTime(context);
                                SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                                long currentTimeMillis = System.currentTimeMillis();
                                if (sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                    string = uuid;
                                } else {
                                    String packageName = String.valueOf(context.getPackageName());
                                    if (packageName.length() != 0) {
                                        "Failed to store app set ID creation time for App ".concat(packageName);
                                    }
                                    throw new AppSetIdException("Failed to store the app set ID creation time.");
                                }
                            } else {
                                String packageName = String.valueOf(context.getPackageName());
                                if (packageName.length() != 0) {
                                    "Failed to store app set ID generated for App ".concat(packageName);
                                }
                                throw new AppSetIdException("Failed to store the app set ID.");
                            }
                        } catch (AppSetIdException e) {
                            taskCallback.onFailure(e);
                            return;
                        }
                    } else {
                        try {
                            // A still-valid ID only has updateLastUsedTime called, which also
                            // moves its expiry forward.
                            AnalyticsLogger.updateLastUsedTime(context);
                        } catch (AppSetIdException e) {
                            taskCallback.onFailure(e);
                            return;
                        }
                    }
                    // Reached both with a reused ID and with a newly stored one.
                    taskCallback.onSuccess(new AppSetIdInfo(string, 1));
                    return;
                }
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, checked or not.
            throw rethrow(th);
        }
    }

    /**
     * Types 0 and 5 get custom descriptions, and every other type falls back to Object's toString.
     */
    @Override
    public String toString() {
        switch (this.taskType) {
            // Type 0: links a new holder carrying the check at the helper's tail, then lets the
            // helper produce the text.
            case 0: {
                SessionTask helper = new SessionTask(DispatchRunnable3.class.getSimpleName(), 20);
                BillingOverrideCheck check = (BillingOverrideCheck) this.target;
                ValueHolder holder = new ValueHolder(0, false);
                ((ValueHolder) helper.tail).next = holder;
                helper.tail = holder;
                holder.value = check;
                return helper.toString();
            }
            case 5: {
                Runnable runnable = (Runnable) this.payload;
                StringBuilder builder = new StringBuilder("SequentialExecutorWorker{");
                // While drainQueue runs a task, payload holds that task and is shown. Otherwise
                // the runner's state is mapped as 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any
                // other value prints "null".
                if (runnable != null) {
                    builder.append("running=");
                    builder.append(runnable);
                } else {
                    builder.append("state=");
                    int state = ((SequentialRunner) this.target).state;
                    builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                }
                builder.append("}");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type 11 with both fields null, so run() only clears them again.
     */
    public DispatchRunnable3() {
        this.taskType = 11;
    }

    /**
     * General form, taking the payload before the target.
     */
    public DispatchRunnable3(int taskType, Object payload, Object target) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes the target before the payload; the boolean only distinguishes this signature and is
     * not stored.
     */
    public DispatchRunnable3(int taskType, Object target, Object payload, boolean unused) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Type 21: records impressions only when the assets have a media view. Templates 1 and 2
     * record their own id, while template 6 records both "2" and "1". The last argument tells
     * whether a ViewGroup was passed.
     */
    private final void reportViewState() {
        NativeAdRenderer renderer = (NativeAdRenderer) this.payload;
        ViewGroup viewGroup = (ViewGroup) this.target;
        AdRequest adRequest = renderer.request;
        AdManager adManager = renderer.adManager;
        NativeAdAssets assets = renderer.assets;
        View view;
        // Only the media view is read under the assets' monitor; the template checks below run
        // outside it.
        synchronized (assets) {
            view = assets.mediaView;
        }
        if (view != null) {
            boolean hasContainer = viewGroup != null;
            if (assets.getTemplateId() == 2 || assets.getTemplateId() == 1) {
                String templateId = String.valueOf(assets.getTemplateId());
                adManager.recordImpression(adRequest.adUnitId, templateId, hasContainer);
            } else if (assets.getTemplateId() == 6) {
                String adUnitId = adRequest.adUnitId;
                adManager.recordImpression(adUnitId, "2", hasContainer);
                adManager.recordImpression(adUnitId, "1", hasContainer);
            }
        }
    }

    /**
     * Runs queued tasks one at a time on the calling thread. The first pass claims the runner
     * under the queue lock by setting state 4 and incrementing runCount, but returns at once if
     * state is already 4. Each pass polls one task, and an empty queue resets the state to 1 and
     * ends the drain.
     */
    public void drainQueue() {
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                ArrayDeque queue = ((SequentialRunner) this.target).queue;
                synchronized (queue) {
                    if (!hasSetRunning) {
                        SequentialRunner runner = (SequentialRunner) this.target;
                        if (runner.state == 4) {
                            return;
                        }
                        runner.runCount += 1L;
                        runner.state = 4;
                        hasSetRunning = true;
                    }
                    // The current task is kept in payload so that toString can show it, and it is
                    // cleared after each run.
                    this.payload = (Runnable) ((SequentialRunner) this.target).queue.poll();
                    if (this.payload == null) {
                        ((SequentialRunner) this.target).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag before each task, so one task's interrupt
                // does not reach the next. If any interrupt was seen, the flag is restored once at
                // the end.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception e) {
                    SequentialRunner.LOG.get().log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable is thrown unchanged. The RuntimeException return type lets callers
        // write throw rethrow(th).
        throw (T) thrown;
    }
}
