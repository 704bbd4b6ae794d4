/*
 * Runs one of many small jobs as a Runnable, choosing the job by an int type code and treating the
 * untyped payload as the object that job needs. Callers pick the code through the general
 * constructor or one of the specialised constructors, which fix the code and payload. run() casts
 * the payload to the type the code expects, so the code and the payload must match or run() fails
 * with a ClassCastException. The jobs include remote listener notifications, task rescheduling,
 * service unbinding, volume tracking, timeout handling and audio session updates. Some jobs build
 * new DispatchTask instances, for example type 19 for delayed signal collection.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.common.util.concurrent.ListenableFuture;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {

    public final int type;
    /**
     * Mutable so the timeout job (type 27) can clear it after its first run.
     */
    public Object payload;

    public DispatchTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Type 14 keeps only the WebView, which run() destroys.
     */
    public DispatchTask(WebViewSource inlineAd) {
        this.type = 14;
        this.payload = inlineAd.webView;
    }

    /**
     * Type 27 starts with a null payload, so the timed future must be assigned before run(), or
     * run() returns without doing anything.
     */
    public DispatchTask() {
        this.type = 27;
    }

    public DispatchTask(ServiceWrapper service, boolean subscribe) {
        this.type = 26;
        this.payload = service;
    }

    public DispatchTask(HandlerRegistry mutations) {
        this.type = 15;
        // A null registry throws here and not later in run().
        this.payload = Objects.requireNonNull(mutations);
    }

    /**
     * Starts the content hash thread only when the provider is enabled and either not ready or
     * without content, and the global flag is true. The provider lock is taken before the thread
     * lock, and the started flag is checked and set under the thread lock, so only one caller ever
     * calls start() on a given thread. Without a main looper the method returns before creating
     * anything.
     */
    private void startFetchingContent() {
        AdManager provider = (AdManager) payload;
        if (provider.enabled && (!provider.isReady() || !provider.hasContent())) {
            if ((Boolean) FlagHolder.flag.get()) {
                synchronized (provider.lock) {
                    if (Looper.getMainLooper() == null) return;
                    if (provider.contentThread == null) {
                        provider.contentThread = new ContentHashThread();
                    }
                    ContentHashThread thread = provider.contentThread;
                    boolean alreadyStarted;
                    synchronized (thread.lock) {
                        alreadyStarted = thread.started;
                        if (!alreadyStarted) {
                            thread.started = true;
                        } else {
                            LogSink logger = Logger3.sink;
                            Logger3.warn("Content hash thread already started, quitting...");
                        }
                    }
                    if (!alreadyStarted) {
                        // Called outside the thread lock but still under the provider lock, so a
                        // second caller waits on the provider lock and then sees started as true.
                        thread.start();
                    }
                    LogSink logger = Logger3.sink;
                    // Logged even when the thread had already been started.
                    Logger3.info("start fetching content...");
                }
            }
        }
    }

    @Override
    @SuppressWarnings("all")
    public final void run() {
        ScheduledTask info;
        switch (type) {
            case 1: {
                FlagKey key = FlagKeys.TOPICS_UNSAMPLED_FLAG;
                // The flag chooses the log level only; the same throwable is logged either way.
                boolean unsampled = (boolean) SdkSettings.settings.flags.get(key);

                Throwable error = (Throwable) payload;
                if (unsampled) AppState.instance.logger.warn("TopicsSignalUnsampled.fetchTopicsSignal", error);
                else AppState.instance.logger.error("TopicsSignal.fetchTopicsSignal", error);
                break;
            }
            case 0: {
                WebViewProvider provider = ((AdCallbackOwner) payload).callbacks.listener;
                if (provider != null) {
                    try {
                        // A RemoteException from the listener is caught and dropped, so a failed
                        // notification never stops the caller.
                        provider.notifyState(1);
                    } catch (RemoteException exception) {
                        LogSink logger = Logger3.sink;
                    }
                }
                break;
            }
            case 2: {
                WebViewProvider provider = ((ListenerHolder2) payload).listener;
                if (provider != null) {
                    try {
                        provider.notifyState(1);
                    } catch (RemoteException exception) {
                        LogSink logger = Logger3.sink;
                    }
                }
                break;
            }
            case 3: {
                ((ResultHolder) payload).resultSink.sendResult(
                        Responses.clearResponse(6, null, null)
                );
                break;
            }
            case 4: {
                ((ResultHolder2) payload).resultSink.sendResult(
                        Responses.clearResponse(6, null, null)
                );
                break;
            }
            case 5: {
                ((Flusher) payload).flush();
                break;
            }
            case 6: {
                HandlerSink mutations = ((HandlerSinkHolder) payload).sink;
                if (mutations != null) {
                    try {
                        // Passes an empty list, and a RemoteException is ignored as in cases 0 and
                        // 2.
                        mutations.addHandlers(Collections.emptyList());
                    } catch (RemoteException exception) {
                        LogSink logger = Logger3.sink;
                    }
                }
                break;
            }
            case 7: {
                ((ResultHolder3) payload).resultSink.sendResult(
                        Responses.clearResponse(6, null, null)
                );
                break;
            }
            case 8: {
                ((Flusher2) payload).flush();
                break;
            }
            case 9: {
                ((ResultHolder4) payload).resultSink.sendResult(
                        Responses.clearResponse(6, null, null)
                );
                break;
            }
            case 10: {
                AdRemoteCallback callback = (AdRemoteCallback) payload;
                if (callback != null) {
                    try {
                        callback.notifyState(1);
                    } catch (RemoteException exception) {
                        // Unlike cases 0 and 2, a failed remote call is logged with the exception.
                        Logger3.error(exception, "#007 Could not call remote method.");
                    }
                }
                break;
            }
            case 11: {
                info = (ScheduledTask) payload;
                ScheduledTask removed = null;
                // Removal happens under the owner lock, and the runnable runs only if this call
                // removed the entry. A task whose entry was already removed, for example by the
                // rescheduling in case 12, is therefore not run here.
                synchronized (info.owner) {
                    if (info.future != null) {
                        removed = (ScheduledTask) info.owner.tasks.remove(info.future);
                    }
                }
                if (removed != null) {
                    info.owner.executor.execute(info.runnable);
                }
                break;
            }
            case 12: {
                TaskScheduler processor = (TaskScheduler) payload;
                synchronized (processor) {
                    HashMap tasks = processor.tasks;
                    // Copies the keys first because the loop removes entries from the same map,
                    // which would break direct iteration over keySet.
                    ArrayList keys = new ArrayList(tasks.keySet());
                    for (int i = 0, size = keys.size(); i < size; i++) {
                        Future<?> future = (ScheduledFuture<?>) keys.get(i);
                        ScheduledTask task = (ScheduledTask) tasks.get(future);
                        if (task != null && future != null) {
                            // reschedules every still pending task with its remaining delay.
                            if (future.isDone() == false) {
                                // cancels a task but does not interrupt a running task.
                                future.cancel(false);
                                tasks.remove(future);
                                long time = System.currentTimeMillis();
                                long delay = task.runAt - time;  // time difference might be negative!
                                // If runAt was 200 ms ago the delay is -200 and the task is
                                // rescheduled with 0; if it is 500 ms ahead it keeps 500.
                                processor.schedule(task.runnable, Math.max(0L, delay));
                            }
                        }
                    }
                }
                break;
            }
            case 13: {
                // reads the current music stream volume and posts an update
                // when it differs from the last known volume.
                VolumeMonitor monitor = (VolumeMonitor) payload;
                AudioManager manager = monitor.audio;
                AtomicBoolean pending = monitor.pending;
                int current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxLevel = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // For example, a volume of 7 with a maximum of 15 gives about 0.467; a zero on
                // either side gives 0.
                float volume = current > 0 && maxLevel > 0
                        ? ((float) current / (float) maxLevel)
                        : 0.0f;
                if (volume > 1.0f) volume = 1.0f;
                // Cleared before the comparison so a change that arrives during this run can
                // schedule another check.
                pending.set(false);
                // getAndSet both stores the new volume and returns the old one, so an update is
                // posted only when the value really changed.
                if (((Float) monitor.lastVolume.getAndSet(volume)).floatValue() != volume) {
                    VolumeUpdate update = new VolumeUpdate(this, volume);
                    monitor.handler.post(update);
                }
                break;
            }
            case 14: {
                ((WebView) payload).destroy();
                break;
            }
            case 15: {
                // queues the task and starts the next one when none is running.
                TaggedPayload tagged = ((HandlerRegistry) payload).holder;
                DeferredTask task = new DeferredTaskImpl(tagged);
                ExecutorHolder holder = (ExecutorHolder) tagged.executorHolder;
                task.owner = holder;
                ArrayDeque queue = (ArrayDeque) holder.pending;
                queue.add(task);
                // Only an idle holder starts work; otherwise the new task waits in the queue
                // behind the active one.
                if (holder.active == null) {
                    DeferredTask next = (DeferredTask) queue.poll();
                    holder.active = next;
                    if (next != null) {
                        next.executeOnExecutor((ThreadPoolExecutor) holder.executor);
                    }
                }
                break;
            }
            case 16: {
                LockedHolder holder = (LockedHolder) payload;
                // Cancelling under the holder lock keeps another thread from replacing the
                // operation at the same time.
                synchronized (holder.lock) {
                    PendingOperation operation = (PendingOperation) holder.operation;
                    if (operation != null) {
                        operation.cancel();
                    }
                }
                break;
            }
            case 17: {
                HttpURLConnection connection = (HttpURLConnection) payload;
                connection.disconnect();
                break;
            }
            case 18: {
                ServiceClient task = (ServiceClient) payload;
                SignalCollector collector = (SignalCollector) task.collectorProvider.get();
                long delay = task.delay;
                // A positive delay schedules a type 19 task that collects later; zero or a
                // negative delay collects at once on this thread.
                if (delay > 0L) {
                    DispatchTask innerTask = new DispatchTask(19, collector);
                    collector.scheduler.schedule(innerTask, delay);
                } else {
                    collector.collectSignals();
                }
                break;
            }
            case 19: {
                ((SignalCollector) payload).collectSignals();
                break;
            }
            case 20: {
                SignalsProvider provider = (SignalsProvider) payload;
                Task task = new Task(18, provider);
                ListenableFuture future = provider.executor.submit(task);
                // Hands the future to the listener under code 53 before storing it, so the
                // listener sees the future as soon as it is submitted.
                provider.listener.notifyListener(53, future);
                provider.pendingFuture = future;
                break;
            }
            case 21: {
                ConnectivityWatcher watcher = (ConnectivityWatcher) payload;
                // create and register a default network callback.
                DefaultNetworkListener callback = new DefaultNetworkListener(6, watcher);
                try {
                    Object manager = watcher.context.getSystemService("connectivity");
                    Objects.requireNonNull(manager);
                    ((ConnectivityManager) manager).registerDefaultNetworkCallback(callback);
                } catch (Throwable ignored) {}
                break;
            }
            case 22: {
                ((Worker2) payload).flush();
                break;
            }
            case 23: {
                ServiceConnectionImpl connection = (ServiceConnectionImpl) payload;
                BindingState processor = (BindingState) connection.owner;
                // removes the death recipient from the service binder.
                ((ServiceLogger) processor.logger).log("unlinkToDeath");
                RemoteService service = (RemoteService) processor.service;
                ((RemoteServiceProxy) service).remote.unlinkToDeath((BinderDeathRecipient) processor.deathRecipient, 0);
                processor.service = null;
                processor.bound = false;
                break;
            }
            case 24: {
                BindingState binding = (BindingState) payload;
                // Unbinding runs only while a service is held, so repeated calls are no-ops.
                if (binding.service != null) {
                    // unbinds from the service and drops the binder and all listeners.
                    ((ServiceLogger) binding.logger).log("Unbind from service.");
                    Context context = (Context) binding.context;
                    context.unbindService((ServiceConnectionImpl) binding.connection);
                    binding.bound = false;
                    binding.service = null;
                    binding.connection = null;
                    ArrayList listeners = (ArrayList) binding.listeners;
                    // The listener list is cleared under its own lock because other threads may
                    // add to it.
                    synchronized (listeners) {
                        listeners.clear();
                    }
                }
                break;
            }
            case 25: {
                startFetchingContent();
                break;
            }
            case 26: {
                ((ServiceDelegate) ((ServiceWrapper) payload).delegate).onEvent();
                break;
            }
            case 27: {
                TimedFuture outputCasted = (TimedFuture) payload;
                ListenableFuture inputFuture;
                // A cleared payload or a missing input future ends the job, so running the same
                // task twice does nothing the second time.
                if (outputCasted == null || (inputFuture = outputCasted.inputFuture) == null) {
                    return;
                }
                payload = null;
                if (inputFuture.isDone()) {
                    // An input that finished just before the timeout passes its own result through
                    // and is not cancelled.
                    outputCasted.setFromFuture(inputFuture);
                    return;
                }
                try {
                    Delayed local = outputCasted.timeoutTask;
                    // Cleared so the output no longer holds the timeout task after it fires.
                    outputCasted.timeoutTask = null;
                    String message = "Timed out";
                    String fullMessage;
                    try {
                        if (local != null) {
                            long delay = local.getDelay(TimeUnit.MILLISECONDS);
                            // For example, a remaining delay of -25 ms adds the note with 25,
                            // while -8 ms adds nothing.
                            if (Math.abs(delay) > 10) {
                                // only delays above 10 ms are reported.
                                message += " (timeout delayed by " + Math.abs(delay) + " ms after scheduled time)";
                            }
                        }
                        fullMessage = message + ": " + inputFuture.toString();
                    } catch (Throwable e) {
                        // If building the message fails, the output still fails with the shorter
                        // message before the error is rethrown.
                        outputCasted.setException(new TimeoutFailure(message, 1));
                        throw e;
                    }
                    outputCasted.setException(new TimeoutFailure(fullMessage, 1));
                } finally {
                    // Runs on every path past the done check and cancels the input with
                    // interruption.
                    inputFuture.cancel(true);
                }
                break;
            }
            case 28: {
                Context context = (Context) ((AnalyticsLogger) payload).context;
                // -1 means no last-used time is stored, and then nothing expires.
                long id = AnalyticsLogger.prefs(context).getLong("app_set_id_last_used_time", -1L);
                // the ID expires 390 days after it was last used.
                long expiryTime = id != -1L
                        ? id + 33696000000L
                        : -1L;
                // For example, a last use at time T expires at T plus 33696000000 ms, and the data
                // is removed on the first run after that.
                if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
                    // remove the existing ID.
                    if (!AnalyticsLogger.prefs(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        if (packageName.length() != 0) {
                            "Failed to clear app set ID generated for App ".concat(packageName);
                        }
                    }
                    // remove the last used time.
                    if (!context.getSharedPreferences("app_set_id_storage", 0)
                            .edit().remove("app_set_id_last_used_time")
                            .commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        if (packageName.length() != 0) {
                            "Failed to clear app set ID last used time for App ".concat(packageName);
                        }
                    }
                }
                break;
            }
            default: {
                AudioSession session = (AudioSession) payload;
                String libraryTag = LibraryInfo.TAG;
                int sessionId = AudioUtils.getManager(session.context)
                        .generateAudioSessionId();
                // A -1 result from session id generation is stored as 0.
                if (sessionId == -1) {
                    sessionId = 0;
                }
                // updates the stored audio session id and notifies the renderers.
                DualValue data = session.sessionState;
                ThreadHolder callbackThread = (ThreadHolder) data.callbackThread;
                Looper looper = Looper.myLooper();
                Object state;
                // The value read depends on the thread: currentValue on the callback thread,
                // pendingValue on the other, and checkState rejects any third thread.
                if (looper == callbackThread.handler.getLooper()) {
                    state = data.currentValue;
                } else {
                    Checks.checkState(looper == ((ThreadHolder) data.otherThread).handler.getLooper());
                    state = data.pendingValue;
                }
                // Nothing happens when the id is unchanged; otherwise the pending value is set
                // first, then the callback thread is told and both targets are updated.
                if (((Integer) state).intValue() != sessionId) {
                    Integer newState = sessionId;
                    data.pendingValue = newState;
                    FutureListener listener = new FutureListener(20, data, newState);
                    ThreadHolder target = (ThreadHolder) data.callbackThread;
                    // The listener is posted only if the callback thread is still alive, but the
                    // two applyAudioSession calls run in either case.
                    if (target.handler.getLooper().getThread().isAlive()) {
                        target.post(listener);
                    }
                    session.applyAudioSession(1, newState, 10);
                    session.applyAudioSession(2, newState, 10);
                }
                break;
            }
        }
    }

}
