/*
 * Packs many unrelated one-shot jobs into a single Runnable. A constructor stores an integer type
 * and two untyped arguments. run switches on the type, casts the arguments to what that case
 * expects and performs the job, such as delivering a future's outcome to a callback, finishing a
 * sign-in, writing bytes into a pipe or batching a monitoring event. Instances share nothing
 * except the static singletons some cases read. Any throwable that leaves a case, checked or not,
 * is thrown on unchanged through rethrow, and toString gives a special description only for type
 * 0.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.signin.internal.zak;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// Runs one of several small tasks, selected by type, on its two arguments.
public final class RunnableTask2 implements Runnable {
    /**
     * Picks the case in run and is final, so an instance always performs the same job; 0 to 28
     * have their own cases and any other value falls to the default case.
     */
    public final int type;
    /**
     * Both arguments are cast inside run according to type; a pair of the wrong types fails there
     * with a ClassCastException, which is rethrown to the caller.
     */
    public Object firstArg;
    public Object secondArg;

    /**
     * Stores obj as firstArg and obj2 as secondArg; nothing is checked until run casts them.
     */
    public RunnableTask2(int i, Object obj, Object obj2) {
        this.type = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    // Same as above, with the two arguments given in the opposite order.
    public RunnableTask2(int i, Object obj, Object obj2, boolean z) {
        // The boolean only selects this overload and is not stored.
        this.type = i;
        this.secondArg = obj;
        this.firstArg = obj2;
    }

    /**
     * Both arguments stay null, so running this task only assigns null to them again.
     */
    public RunnableTask2() {
        this.type = 9;
    }

    /**
     * The WebViewScripts argument is not kept; case 28 calls the static WebViewScripts.evaluate
     * with only the view and the script.
     */
    public RunnableTask2(WebViewScripts webViewScripts, WebView webView, String script) {
        this.type = 28;
        this.firstArg = webView;
        this.secondArg = script;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable failure;
        Object result;
        // One try covers every case, so any throwable, including checked ones from reflection or
        // callbacks, reaches the catch at the end and is rethrown unchanged.
        try {
            int taskType = this.type;
            switch (taskType) {
                case 0:
                    // Case 0 delivers the outcome of the future in firstArg to the callback in
                    // secondArg, one call per run.
                    CompletionCallback completionCallback = (CompletionCallback) this.secondArg;
                    Future future = (Future) this.firstArg;
                    // When the future can report its failure directly, that failure goes to
                    // onFailure and the value is never read.
                    if ((future instanceof FailureAccess) && (failure = ((FailureAccess) future).tryGetFailure()) != null) {
                        completionCallback.onFailure(failure);
                        return;
                    }
                    try {
                        // An ExecutionException is unwrapped so the callback sees the task's own
                        // cause; any other throwable raised while reading is passed on as is.
                        result = FutureValues.getDone(future);
                    } catch (ExecutionException e) {
                        completionCallback.onFailure(e.getCause());
                        return;
                    } catch (Throwable t) {
                        completionCallback.onFailure(t);
                        return;
                    }
                    // onSuccess runs outside the try, so an exception it throws does not become an
                    // onFailure call; it leaves run through the outer catch.
                    completionCallback.onSuccess(result);
                    return;
                case 1:
                    Object token = this.secondArg;
                    // Case 1 stops an activity through reflection, with firstArg as the receiver
                    // and secondArg as the token.
                    Object activityThread = this.firstArg;
                    try {
                        Method performStopWithReason = ActivityRegistry.performStopWithReason;
                        // The variant that takes a reason string is used when that Method was
                        // found; otherwise the two-argument form is invoked.
                        if (performStopWithReason != null) {
                            performStopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            ActivityRegistry.performStop.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only the platform's own stop failure is passed on.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            // The check is on the exact class, so RuntimeException subclasses are
                            // swallowed along with the other failures.
                            throw e;
                        }
                    } catch (Throwable t) {
                        // Reflection failures are ignored.
                    }
                    return;
                case 2:
                    // Case 2 pushes the holder's current value to every listener in the list,
                    // storing it on the listener before calling onChanged with the listener's own
                    // state.
                    Iterator it2 = ((ArrayList) this.firstArg).iterator();
                    while (it2.hasNext()) {
                        StateListener stateListener = (StateListener) it2.next();
                        // The value is read again for each listener, so a change made during an
                        // earlier listener's onChanged is seen by the later ones.
                        Object value = stateListener.value = ((StateHolder) this.secondArg).currentValue;
                        stateListener.onChanged(stateListener.state, value);
                    }
                    return;
                case 3:
                    // Case 3 starts fade-in animations for a batch of added items: each holder
                    // joins addAnimations before its animation starts, and each view goes to
                    // opacity 1 over addDuration with its own AddAnimationListener.
                    FadeItemAnimator itemAnimator = (FadeItemAnimator) this.secondArg;
                    ArrayList additions = (ArrayList) this.firstArg;
                    Iterator it3 = additions.iterator();
                    while (it3.hasNext()) {
                        ItemHolder itemHolder = (ItemHolder) it3.next();
                        View itemView = itemHolder.itemView;
                        ViewPropertyAnimator animator = itemView.animate();
                        itemAnimator.addAnimations.add(itemHolder);
                        animator.alpha(1.0f).setDuration(itemAnimator.addDuration)
                                .setListener(new AddAnimationListener(itemAnimator, itemHolder, itemView, animator)).start();
                    }
                    // After every item has started, the batch is emptied and then dropped from the
                    // animator's list of pending batches.
                    additions.clear();
                    itemAnimator.additionsList.remove(additions);
                    return;
                case 4:
                    GuardedTaskRunner taskRunner = (GuardedTaskRunner) this.secondArg;
                    // Case 4 runs the task in firstArg; with strictNetwork set, the thread policy
                    // makes any network access on this thread kill the process.
                    if (taskRunner.strictNetwork) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork()
                                .penaltyDeath().build());
                    }
                    try {
                        ((Runnable) this.firstArg).run();
                    } catch (Throwable t) {
                        // Failures of the task are ignored.
                    }
                    return;
                // Case 5 hands the event in firstArg to the target in secondArg.
                case 5:
                    ((EventTarget) this.secondArg).handle((TargetEvent) this.firstArg);
                    return;
                // Case 6 passes the worker's asynchronous foreground-info request to the future in
                // firstArg through setFuture.
                case 6:
                    ((SettableFutureImpl) this.firstArg).setFuture(((ForegroundUpdateTask) this.secondArg).worker.getForegroundInfoAsync());
                    return;
                case 7:
                    // Case 7 finishes a sign-in: the response in firstArg is checked in two
                    // stages, and the outcome goes to the connection held by the handler in
                    // secondArg.
                    SignInResultHandler signInHandler = (SignInResultHandler) this.secondArg;
                    zak signInResponse = (zak) this.firstArg;
                    ConnectionResult connectionResult = signInResponse.Y;
                    // A nonzero value in the first result skips everything below and is reported
                    // to the connection as a failure.
                    if (connectionResult.Y == 0) {
                        zay accountResponse = signInResponse.Z;
                        Checks.checkNotNull(accountResponse);
                        ConnectionResult accountResult = accountResponse.Z;
                        // A failure inside an otherwise successful response is logged with a fresh
                        // Exception for its stack trace, reported and followed by a disconnect;
                        // the early return keeps the disconnect at the end from running a second
                        // time.
                        if (accountResult.Y != 0) {
                            String resultText = String.valueOf(accountResult);
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), new Exception());
                            signInHandler.connection.onConnectionFailed(accountResult);
                            signInHandler.client.disconnect();
                            return;
                        }
                        ApiConnection connection = signInHandler.connection;
                        IBinder binder = accountResponse.Y;
                        AccountAccessor accountAccessor;
                        if (binder == null) {
                            accountAccessor = null;
                        } else {
                            int stubVersion = AccountAccessorStub.stubVersion;
                            // A binder from the same process returns its local object here;
                            // otherwise the binder is wrapped in a proxy under the same
                            // descriptor.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accountAccessor = (AccountAccessor) localInterface;
                            } else {
                                accountAccessor = new RemoteInterfaceProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                            }
                        }
                        Set scopes = signInHandler.scopes;
                        // With no accessor or no scopes, the connection is failed with a new
                        // ConnectionResult and never receives the nulls.
                        if (accountAccessor == null || scopes == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.onConnectionFailed(new ConnectionResult(4, null, null));
                        } else {
                            // The accessor and scopes are stored even before the connection is up;
                            // the service is requested right away only if it is already connected.
                            connection.accountAccessor = accountAccessor;
                            connection.scopes = scopes;
                            if (connection.connected) {
                                ((RemoteServiceClient) ((ScopedServiceClient) connection.client)).requestService(accountAccessor, scopes);
                            }
                        }
                    } else {
                        signInHandler.connection.onConnectionFailed(connectionResult);
                    }
                    // Every path that reaches here disconnects the sign-in client, whether the
                    // connection was given a result or a failure.
                    signInHandler.client.disconnect();
                    return;
                // Case 8 removes the key named by secondArg from the owner's key registry.
                case 8:
                    ((KeyRegistry) ((RegistryOwner) this.firstArg).registry).keys.remove((String) this.secondArg);
                    return;
                case 9:
                    // Case 9 drops both references; the task keeps its type, so running it again
                    // does the same.
                    this.firstArg = null;
                    this.secondArg = null;
                    return;
                case 10:
                    // Case 10 runs the package job only when its package is ready; otherwise it
                    // asks the gate to prepare the package and this call does not run the job.
                    PackageJob packageJob = (PackageJob) this.firstArg;
                    Executor executor = (BackgroundExecutor) this.secondArg;
                    AppState appState = AppState.instance;
                    PackageGate packageGate = appState.packageGate;
                    Context jobContext = packageJob.context;
                    if (!packageGate.isReady(jobContext, packageJob.packageName, packageJob.version)) {
                        appState.packageGate.prepare(jobContext, packageJob.packageName, packageJob.version);
                    } else {
                        executor.execute(new JobRunnable(packageJob, 3));
                    }
                    return;
                case 11:
                    // Case 11 delivers a finished result to one generation of callbacks and moves
                    // the queued ones up to be served next.
                    ViewModelProviderImpl viewModelProviderImpl = (ViewModelProviderImpl) this.firstArg;
                    Future resultFuture = (ResultFuture) this.secondArg;
                    ArrayList callbacks;
                    ManagedExecutor finishedExecutor = null;
                    boolean scheduleNext = true;
                    // Under the lock the lists rotate: with current [a, b] and queued [c], this
                    // run serves a and b, c becomes current and queued starts empty; when nothing
                    // was queued, the executor is detached instead of scheduling again.
                    synchronized (viewModelProviderImpl) {
                        callbacks = (ArrayList) viewModelProviderImpl.currentCallbacks;
                        viewModelProviderImpl.currentCallbacks = (ArrayList) viewModelProviderImpl.queuedCallbacks;
                        viewModelProviderImpl.queuedCallbacks = new ArrayList();
                        if (((ArrayList) viewModelProviderImpl.currentCallbacks).isEmpty()) {
                            finishedExecutor = (ManagedExecutor) viewModelProviderImpl.executor;
                            viewModelProviderImpl.executor = null;
                            scheduleNext = false;
                        }
                    }
                    // Callbacks run after the lock is released; each one reads the future
                    // separately, and a failure goes only to that callback's onError.
                    Iterator it11 = callbacks.iterator();
                    while (it11.hasNext()) {
                        ResultCallback resultCallback = (QueuedResultCallback) it11.next();
                        try {
                            resultCallback.onResult(resultFuture.get());
                        } catch (Throwable t) {
                            resultCallback.onError(t);
                        }
                    }
                    // Either the next round is scheduled or the detached executor is shut down,
                    // never both.
                    if (scheduleNext) {
                        viewModelProviderImpl.scheduleNext();
                    }
                    if (finishedExecutor != null) {
                        finishedExecutor.shutdown();
                    }
                    return;
                // Case 12 evaluates the script on the host's WebView with no result callback.
                case 12:
                    ((WebViewHost) ((JavascriptBridge) this.firstArg).host).webView.evaluateJavascript((String) this.secondArg, null);
                    return;
                case 13:
                    // Case 13 passes cancellation along: if the linked future was cancelled, the
                    // future in firstArg is cancelled with interruption allowed; otherwise nothing
                    // happens.
                    if (((LinkedFuture) this.secondArg).isCancelled()) {
                        ((Future) this.firstArg).cancel(true);
                        return;
                    }
                    return;
                case 14:
                    HtmlLoader htmlLoader = (HtmlLoader) this.firstArg;
                    String html = (String) this.secondArg;
                    // Case 14 loads the HTML only when the loader has a view; without one the
                    // markup is dropped.
                    AdWebView adWebView = htmlLoader.view;
                    if (adWebView != null) {
                        adWebView.loadData(html, "text/html", "UTF-8");
                        return;
                    }
                    return;
                case 15:
                    // Case 15 runs the task and, through finally, always tells the runner it
                    // finished, even when the task throws and the throwable goes on to the caller.
                    SequentialRunner sequentialRunner = (SequentialRunner) this.secondArg;
                    try {
                        ((Runnable) this.firstArg).run();
                    } finally {
                        SequentialRunner.onTaskFinished(sequentialRunner);
                    }
                    return;
                case 16:
                    // Case 16 writes the bytes into the pipe with a four-byte big-endian length
                    // first: three bytes become 00 00 00 03 followed by those three bytes, seven
                    // bytes in all.
                    byte[] bytes = (byte[]) this.secondArg;
                    ParcelFileDescriptor.AutoCloseOutputStream parcelStream = (ParcelFileDescriptor.AutoCloseOutputStream) this.firstArg;
                    DataOutputStream dataOutputStream = null;
                    try {
                        dataOutputStream = new DataOutputStream(parcelStream);
                        dataOutputStream.writeInt(bytes.length);
                        dataOutputStream.write(bytes);
                    } catch (IOException e) {
                        LogSink defaultSink = LogConfig.defaultSink;
                        LogSink defaultSink2 = LogConfig.defaultSink;
                        // A write failure is reported and not rethrown; in either case the stream
                        // is closed below.
                        AppState.instance.errorReporter.reportError("LargeParcelTeleporter.pipeData.1", e);
                    } finally {
                        // Close the wrapping stream when it exists, otherwise the pipe itself.
                        if (dataOutputStream == null) {
                            Streams.closeQuietly(parcelStream);
                        } else {
                            Streams.closeQuietly(dataOutputStream);
                        }
                    }
                    return;
                case 17:
                    // Case 17 forwards an exception event carrying the detail text to the player
                    // listener, and does nothing when no listener is set.
                    VideoPlayerAdapter playerAdapter = (VideoPlayerAdapter) this.firstArg;
                    String exceptionDetail = (String) this.secondArg;
                    PlayerEventListener playerListener = playerAdapter.listener;
                    if (playerListener != null) {
                        playerListener.onEvent("exception", "what", "ExoPlayerAdapter exception", "extra", exceptionDetail);
                        return;
                    }
                    return;
                // Case 18 dispatches the map in secondArg under the event name pubVideoCmd.
                case 18:
                    ((SessionController) this.firstArg).eventSink.dispatch("pubVideoCmd", (HashMap) this.secondArg);
                    return;
                case 19:
                    AttributionTask attributionTask = (AttributionTask) this.firstArg;
                    Throwable error = (Throwable) this.secondArg;
                    // Case 19 sends the error to the full crash reporter when the flag is on and
                    // to the sampled one otherwise, each under its own label.
                    if (((Boolean) SdkSettings.instance.flags.get(FlagKeys.ATTRIBUTION_FULL_REPORTING)).booleanValue()) {
                        CrashReporters.full(attributionTask.context).report("AttributionReporting.getUpdatedUrlAndRegisterSource", error);
                        return;
                    } else {
                        CrashReporters.sampled(attributionTask.context).report("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", error);
                        return;
                    }
                case 20:
                    EventEmitter eventEmitter = (EventEmitter) this.firstArg;
                    Object event = this.secondArg;
                    try {
                        // Case 20 notifies the emitter's listener; a failure there is reported,
                        // the logs are flushed and run returns normally.
                        eventEmitter.notifyListener(event);
                        return;
                    } catch (Throwable t) {
                        AppState.instance.errorReporter.reportException("EventEmitter.notify", t);
                        LogConfig.flush();
                        return;
                    }
                case 21:
                    NameList eventNames = VideoEvents.EVENT_NAMES;
                    ((AdWebView) this.firstArg).sendEvent("onVideoEvent", (JSONObject) this.secondArg);
                    return;
                // Case 22 passes the string to the relay's handler with null as the second
                // argument.
                case 22:
                    ((MessageRelay) this.firstArg).handler.handle((String) this.secondArg, null);
                    return;
                case 23:
                    ProcessInitializer processInitializer = (ProcessInitializer) this.firstArg;
                    Context context = (Context) this.secondArg;
                    ProcessConfig processConfig = processInitializer.config;
                    ProcessMonitor processMonitor = AppState.instance.processMonitor;
                    // Case 23 initializes the process monitor once: getAndSet lets only the first
                    // caller through, and later runs return without touching it.
                    if (!processMonitor.started.getAndSet(true)) {
                        processMonitor.context = context;
                        processMonitor.config = processConfig;
                        // With no session yet, registration happens only for a named process other
                        // than the package's own, which on Android is the app's default process
                        // name.
                        if (processMonitor.session == null) {
                            String processName = ProcessNames.currentProcessName(context);
                            if (processName != null && !processName.equals(context.getPackageName())) {
                                ProcessNames.register(context, processName, processMonitor);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 24:
                    ObstructionTracker tracker = (ObstructionTracker) this.firstArg;
                    View view = (View) this.secondArg;
                    // Case 24 tells every tracked entry not marked removed, and then the main
                    // listener, that the view is not visible.
                    OverlayListener overlayListener = OverlayListener.NOT_VISIBLE;
                    Iterator it4 = tracker.entries.values().iterator();
                    while (it4.hasNext()) {
                        TrackedEntry trackedEntry = (TrackedEntry) it4.next();
                        if (!trackedEntry.removed) {
                            trackedEntry.listener.onVisibilityChanged(view, overlayListener);
                        }
                    }
                    tracker.mainListener.onVisibilityChanged(view, overlayListener);
                    return;
                case 25:
                    // Case 25 runs the callable and completes the callback with its result or with
                    // an exception.
                    Callable callable = (Callable) this.firstArg;
                    TaskCallback taskCallback = (TaskCallback) this.secondArg;
                    Object callResult;
                    try {
                        callResult = callable.call();
                    } catch (TaskException e) {
                        taskCallback.setException(e);
                        return;
                    } catch (Exception e) {
                        taskCallback.setException(new TaskException(13, e, "Internal error has occurred when executing ML Kit tasks"));
                        return;
                    }
                    taskCallback.setResult(callResult);
                    return;
                // Case 26 reports the load failure in secondArg to the listener's delegate.
                case 26:
                    ((ListenerWrapper) ((PendingQueueHolder) this.firstArg).listener).delegate.onAdFailedToLoad((zze) this.secondArg);
                    return;
                case 27:
                    // Case 27 first starts the monitor once, then records the snapshot in
                    // secondArg into the pending event batch.
                    AdSettings adSettings = (AdSettings) this.firstArg;
                    SnapshotInfo snapshotInfo = (SnapshotInfo) this.secondArg;
                    Object initLock = AdSettings.INIT_LOCK;
                    synchronized (initLock) {
                        // started is set before the enabled check, so a monitor found disabled on
                        // the first run is not started by later runs.
                        if (!adSettings.started) {
                            adSettings.started = true;
                            if (AdSettings.isEnabled()) {
                                try {
                                    ManifestReader manifestReader = AppState.instance.manifestReader;
                                    adSettings.appId = ManifestReader.readAppId(adSettings.context);
                                } catch (Exception e) {
                                    AppState.instance.errorReporter.reportError("CuiMonitor.gettingAppIdFromManifest", e);
                                }
                                ApiAvailability apiAvailability = ApiAvailability.instance;
                                adSettings.dynamiteVersion = ApiAvailability.getModuleVersion(adSettings.context);
                                // The monitor itself is scheduled every intervalMs: with 60000 its
                                // first run comes after 60 seconds, and later runs keep 60 seconds
                                // between starts at fixed rate, or between one end and the next
                                // start at fixed delay.
                                int intervalMs = ((Integer) SdkSettings.instance.flags.get(FlagKeys.MONITOR_INTERVAL_MS)).intValue();
                                if (((Boolean) SdkSettings.instance.flags.get(FlagKeys.MONITOR_FIXED_DELAY)).booleanValue()) {
                                    AdExecutors.scheduler.scheduleWithFixedDelay(adSettings, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
                                } else {
                                    AdExecutors.scheduler.scheduleAtFixedRate(adSettings, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
                                }
                                if (((Boolean) SdkSettings.instance.flags.get(FlagKeys.MONITOR_EXTRA_INFO)).booleanValue()) {
                                    adSettings.sessionTracker.start();
                                }
                            }
                        }
                    }
                    // Recording needs the monitor enabled and a snapshot, and it happens under a
                    // separate event lock.
                    if (AdSettings.isEnabled() && snapshotInfo != null) {
                        Object eventLock = AdSettings.EVENT_LOCK;
                        synchronized (eventLock) {
                            BuilderBase batchBuilder = adSettings.eventsBuilder;
                            // The batch is capped: with a limit of 100 and 100 events already
                            // held, this snapshot is dropped without notice.
                            if (((EventBatch) batchBuilder.instance).getEventCount() < ((Integer) SdkSettings.instance.flags.get(FlagKeys.MONITOR_MAX_EVENTS)).intValue()) {
                                BuilderBase recordBuilder = EventRecord.newBuilder();
                                int eventType = snapshotInfo.eventType;
                                // Every field write follows a copyOnWrite call on its builder; new
                                // fields should keep that pairing.
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setEventType(eventType);
                                boolean success = snapshotInfo.success;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setSuccess(success);
                                long timestampMs = snapshotInfo.timestampMs;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setTimestampMs(timestampMs);
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAndroidPlatform();
                                String sdkVersionName = adSettings.versionInfo.versionName;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setSdkVersion(sdkVersionName);
                                String appId = adSettings.appId;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAppId(appId);
                                // The OS version and API level come from the device's Build, not
                                // from the snapshot.
                                String osVersion = Build.VERSION.RELEASE;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setOsVersion(osVersion);
                                int apiLevel = Build.VERSION.SDK_INT;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setApiLevel(apiLevel);
                                int status = snapshotInfo.status;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setStatus(status);
                                int errorCode = snapshotInfo.errorCode;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setErrorCode(errorCode);
                                long dynamiteVersion = adSettings.dynamiteVersion;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setDynamiteVersion(dynamiteVersion);
                                int adFormat = snapshotInfo.adFormat;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAdFormat(adFormat);
                                String requestId = snapshotInfo.requestId;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setRequestId(requestId);
                                String adUnitId = snapshotInfo.adUnitId;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAdUnitId(adUnitId);
                                String adapterName = snapshotInfo.adapterName;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAdapterName(adapterName);
                                // The adapter version is looked up by adapter name and is the
                                // empty string when there is no entry or no version.
                                AdapterInfo adapterInfo = adSettings.adapterRegistry.find(snapshotInfo.adapterName);
                                zzbyi adapterVersionInfo = adapterInfo == null ? null : adapterInfo.version;
                                String adapterVersion = adapterVersionInfo != null ? adapterVersionInfo.toString() : "";
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAdapterVersion(adapterVersion);
                                String mediationId = snapshotInfo.mediationId;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setMediationId(mediationId);
                                int attempt = snapshotInfo.attempt;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setAttempt(attempt);
                                String errorMessage = snapshotInfo.errorMessage;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setErrorMessage(errorMessage);
                                String errorDomain = snapshotInfo.errorDomain;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setErrorDomain(errorDomain);
                                String extra = snapshotInfo.extra;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setExtra(extra);
                                long latencyMs = snapshotInfo.latencyMs;
                                recordBuilder.copyOnWrite();
                                ((EventRecord) recordBuilder.instance).setLatencyMs(latencyMs);
                                // The recent events list and the session fields are added only
                                // when their flags are on, and each session field only when it is
                                // present.
                                if (((Boolean) SdkSettings.instance.flags.get(FlagKeys.MONITOR_INCLUDE_LIST)).booleanValue()) {
                                    List recentEvents = adSettings.recentEvents;
                                    recordBuilder.copyOnWrite();
                                    ((EventRecord) recordBuilder.instance).addAllRecentEvents((AbstractCollection) recentEvents);
                                }
                                if (((Boolean) SdkSettings.instance.flags.get(FlagKeys.MONITOR_EXTRA_INFO)).booleanValue()) {
                                    SessionTracker sessionTracker = adSettings.sessionTracker;
                                    SessionInfo sessionInfo = sessionTracker.sessionInfo;
                                    String sessionId = sessionTracker.sessionId;
                                    if (sessionInfo != null) {
                                        recordBuilder.copyOnWrite();
                                        ((EventRecord) recordBuilder.instance).setSessionInfo(sessionInfo);
                                    }
                                    if (sessionId != null) {
                                        recordBuilder.copyOnWrite();
                                        ((EventRecord) recordBuilder.instance).setSessionId(sessionId);
                                    }
                                }
                                // The finished record is wrapped in an envelope and appended to
                                // the batch builder.
                                BuilderBase envelopeBuilder = EnvelopeMessage.newBuilder();
                                envelopeBuilder.copyOnWrite();
                                ((EnvelopeMessage) envelopeBuilder.instance).setEvent((EventRecord) recordBuilder.build());
                                batchBuilder.copyOnWrite();
                                ((EventBatch) batchBuilder.instance).addEvent((EnvelopeMessage) envelopeBuilder.build());
                            }
                        }
                    }
                    return;
                // Case 28 hands the view and the script to WebViewScripts.evaluate.
                case 28:
                    WebViewScripts.evaluate((WebView) this.firstArg, (String) this.secondArg);
                    return;
                default:
                    // Any type without its own case runs the runnable in secondArg under the guard
                    // in firstArg; a RuntimeException is logged and swallowed, while an Error
                    // leaves through the outer catch.
                    TaskGuard taskGuard = (TaskGuard) this.firstArg;
                    Runnable runnable = (Runnable) this.secondArg;
                    try {
                        runnable.run();
                        return;
                    } catch (RuntimeException e) {
                        ((FormatLogger) taskGuard.logger).error("error caused by ", new Object[]{e});
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Going through rethrow lets checked throwables leave run unchanged and unwrapped, and
            // the throw statement tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Type 0 describes itself by the class's simple name with its callback attached; other
        // types fall back to Object.toString.
        switch (this.type) {
            case 0:
                DescriptionBuilder descriptionBuilder = new DescriptionBuilder(RunnableTask2.class.getSimpleName(), 17);
                CompletionCallback completionCallback = (CompletionCallback) this.secondArg;
                SessionTask sessionTask = new SessionTask(17, false);
                ((SessionTask) descriptionBuilder.tail).next = sessionTask;
                descriptionBuilder.tail = sessionTask;
                sessionTask.value = completionCallback;
                return descriptionBuilder.toString();
            default:
                break;
        }
        return super.toString();
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original object is thrown
        // whatever its type.
        throw (T) thrown;
    }
}
