/*
 * Packs an int tag and two untyped slots, first and second, so one class can serve as many
 * unrelated listeners, callbacks, loaders and helpers. Each constructor fixes the tag and fills
 * the slots with the objects one role needs. Each method then casts the slots back to the types
 * that role expects, so it depends on being called on an instance built for that role. Some roles
 * rewrite second after construction under the instance lock, while the adapter getters fill slots
 * of an AtomicReferenceArray with compare-and-set.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Pattern;

public final class TaggedPayload implements ValueListener, EventCallback, StateObserver, TaskListener, ServiceCallback, RequestHandler, Dispatcher, ChangeObserver, FutureCombiner, AsyncCallable, ResultMapper {
    /**
     * Set by the constructor; only onSuccess, onFailure, onAdFailedToLoad and toString branch on
     * it.
     */
    public final int type;
    public Object first;
    /**
     * Written after construction by getParams, loadWithConfig and updateWakeLock, each of which is
     * synchronized.
     */
    public Object second;

    /**
     * Only valid when second holds a StateRegistry; any other non-null object fails the cast.
     */
    @Override
    public final StateRegistry getRequest() {
        return (StateRegistry)this.second;
    }

    /**
     * Note the order: the first object argument is stored in second and the second one in first.
     */
    public TaggedPayload(final int type, final Object o, final Object o2) {
        this.type = type;
        this.first = o2;
        this.second = o;
    }

    /**
     * Only the last two object arguments are kept, the middle one in first and the last in second.
     */
    public TaggedPayload(final int type, final Object first, final Object second, final Object o) {
        this.type = type;
        this.first = second;
        this.second = o;
    }

    public TaggedPayload(final int type, final Object first, final Object second, final boolean b) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public TaggedPayload(final Holder3 holder3) {
        this.type = 11;
        this.second = holder3;
    }

    /**
     * Type 23: second starts as an AtomicLong of -1 and first holds a logging client created for
     * the given context.
     */
    public TaggedPayload(final Context context) {
        this.type = 23;
        this.second = new AtomicLong(-1L);
        this.first = LoggingClientFactory.create(context, new LoggingOptions("mlkit:vision"));
    }

    public TaggedPayload(final IBinder binder) {
        // getInterfaceDescriptor() may throw a checked RemoteException, which is rethrown undeclared
        try {
            this.type = 21;
            final String interfaceDescriptor = binder.getInterfaceDescriptor();
            // Exactly one slot ends up non-null: a plain messenger binder fills first, the compat
            // descriptor fills second, and any other descriptor, including null, goes to
            // ErrorHelper.fail().
            if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
                this.first = new Messenger(binder);
                this.second = null;
            } else {
                if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                    "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor));
                    ErrorHelper.fail();
                    throw null;
                }
                this.second = new zzd(binder);
                this.first = null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Type 6: first is the concurrent parameter map filled by putIfNotEmpty and read by
     * sendIfEnabled; second supplies the executor and the ping dispatcher.
     */
    public TaggedPayload(final Dispatcher2 second) {
        this.type = 6;
        this.second = second;
        this.first = new ConcurrentHashMap();
    }

    /**
     * Type 20: first has n empty slots for the getOrCreateAdapter methods, so their index must lie
     * in 0..n-1 or AtomicReferenceArray throws IndexOutOfBoundsException; second is the factory
     * that builds adapters.
     */
    public TaggedPayload(final Lazies second, final int n) {
        this.type = 20;
        this.second = second;
        this.first = new AtomicReferenceArray(n);
    }

    /**
     * Type 12: first holds a copy of the list, while second keeps the given int array itself.
     */
    public TaggedPayload(final EmptyImmutable emptyImmutable, final int[] second) {
        this.type = 12;
        this.first = ImmutableListUtils.copyOf(emptyImmutable);
        this.second = second;
    }

    /**
     * Type 19: second maps every key stored in the flags, whether its value is true or false, to
     * the matching EventInfo; keyAt walks keys in ascending order, so append always adds at the
     * end.
     */
    public TaggedPayload(final SparseFlags second, final SparseArray sparseArray) {
        this.type = 19;
        this.first = second;
        final SparseBooleanArray flags = second.flags;
        this.second = new SparseArray<Object>(flags.size());
        for (int i = 0; i < flags.size(); ++i) {
            Preconditions2.checkElementIndex(i, flags.size());
            final int key = flags.keyAt(i);
            final EventInfo info = (EventInfo)sparseArray.get(key);
            // Throws NullPointerException when sparseArray has no entry for a flagged key, so
            // every key in flags must be present there.
            info.getClass();
            ((SparseArray)this.second).append(key, info);
        }
    }

    public TaggedPayload(final int type, final Object first) {
        this.type = type;
        this.first = first;
    }

    /**
     * Both registry maps are copied, so later registrations here and in registryState do not
     * affect each other's maps.
     */
    public TaggedPayload(final RegistryState registryState) {
        this.type = 14;
        this.first = new HashMap<>(registryState.constructorMap);
        this.second = new HashMap<>(registryState.secondaryMap);
    }

    /**
     * Types 14 and 15 start with empty maps for registerConstructor and getParams respectively;
     * every other type copies the shared default state.
     */
    public TaggedPayload(final int type) {
        this.type = type;
        switch (type) {
            case 14: {
                this.first = new HashMap();
                this.second = new HashMap();
                return;
            }
            case 15: {
                this.first = new HashMap();
                return;
            }
            default: {
                final TaggedPayload defaults = DefaultStates.defaultState;
                this.first = new PooledList((PooledList)defaults.first);
                // Arrays.copyOf yields exactly 10 longs, padding a shorter default array with
                // zeros or cutting a longer one, so writes here never reach the default's array.
                this.second = Arrays.copyOf((long[])defaults.second, 10);
                return;
            }
        }
    }

    /**
     * A failed task, or a result bundle without the "google.messenger" key, is passed through
     * unchanged; only when that key is present is the request bundle in second sent again through
     * the holder, and that new task is returned.
     */
    @Override
    public final Object mapResult(final Result result) {
        final ResultHolder holder = (ResultHolder)this.first;
        final Bundle bundle = (Bundle)this.second;
        // Fails with NullPointerException when no holder was stored, even for results that would
        // pass through.
        holder.getClass();
        if (!result.isSuccessful()) {
            return result;
        }
        final Bundle bundle2 = (Bundle)result.getResult();
        if (bundle2 != null && bundle2.containsKey("google.messenger")) {
            return holder.send(bundle).continueWith(DirectExecutors.INSTANCE, Continuations.DEFAULT);
        }
        return result;
    }

    /**
     * Type 2 forwards the value to the ResultSink in first; every other type expects a Void result
     * and does nothing with it.
     */
    @Override
    public final void onSuccess(final Object o) {
        switch (this.type) {
            case 2: {
                ((ResultSink)this.first).accept(o);
                return;
            }
            default: {
                final Void void1 = (Void)o;
                return;
            }
        }
    }

    /**
     * Puts the failed trigger from first back on the scheduler's pending list and retries with
     * doubling delays: while backoffSeconds is at or below the configured maximum, a retry runs
     * after that many seconds and the delay doubles; once it exceeds the maximum it resets to 1
     * and no retry is scheduled. With a maximum of 5 and backoff 4, the retry runs in 4000 ms and
     * backoff becomes 8; the next failure sees 8 > 5, resets to 1 and only logs.
     */
    public final void onRegistrationFailed(final Throwable t) {
        final TaskScheduler scheduler = (TaskScheduler)this.second;
        // Must run on the worker thread, since the scheduler fields below are changed without
        // locking.
        scheduler.checkOnWorkerThread();
        final MeasurementService service = (MeasurementService)scheduler.service;
        // Cleared before the branch, so the flag is reset even on the path that schedules no
        // retry.
        scheduler.registrationInProgress = false;
        scheduler.getPendingTriggers().add((zzoh)this.first);
        final int intValue = (Integer)ConfigFlags.maxBackoffSeconds.get(null);
        if (scheduler.backoffSeconds > intValue) {
            scheduler.backoffSeconds = 1;
            final EventLogger logger = service.logger;
            MeasurementService.checkInitialized(logger);
            logger.warning.log2(EventLogger.safeArg(service.getIdentity().getAppId()), "registerTriggerAsync failed. May try later. App ID, throwable", EventLogger.safeArg(t.toString()));
            return;
        }
        final EventLogger logger2 = service.logger;
        MeasurementService.checkInitialized(logger2);
        logger2.warning.log3("registerTriggerAsync failed. App ID, delay in seconds, throwable", EventLogger.safeArg(service.getIdentity().getAppId()), EventLogger.safeArg(String.valueOf(scheduler.backoffSeconds)), EventLogger.safeArg(t.toString()));
        final int delay = scheduler.backoffSeconds;
        // The retry runnable is created once and reused for later failures.
        if (scheduler.retryTask == null) {
            scheduler.retryTask = new RetryRunnable(scheduler, service, 1);
        }
        scheduler.retryTask.schedule(delay * 1000L);
        final int current = scheduler.backoffSeconds;
        scheduler.backoffSeconds = current + current;
    }

    /**
     * Builds an unmodifiable copy of the map in first on the first call and caches it in second;
     * later calls return that same snapshot, so entries added to first afterwards never show up.
     * Synchronized so concurrent first calls build only one snapshot.
     */
    public final synchronized Map getParams() {
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap<Object, Object>((HashMap<?, ?>)this.first));
        }
        return (Map)this.second;
    }

    @Override
    public final ListenableFuture call() {
        final TraceContext context = (TraceContext)this.first;
        final TraceThreadState state = TraceManager.getThreadState();
        // Install the propagated trace for the duration of the call and restore the previous one afterwards
        final TraceContext previous = TraceManager.swap(state, context);
        final AsyncCallable callable = (AsyncCallable)this.second;
        ListenableFuture future;
        // If the callable throws, the throwable goes to TraceExceptions.attach and is rethrown,
        // and the finally block restores the previous trace on that path; the normal path restores
        // it just below.
        try {
            future = callable.call();
        } catch (Throwable e) {
            try {
                TraceExceptions.attach(e);
                throw e;
            } finally {
                TraceManager.swap(state, previous);
            }
        }
        TraceManager.swap(state, previous);
        // A null future from the callable fails here with NullPointerException, after the previous
        // trace is already back in place.
        future.getClass();
        return future;
    }

    /**
     * Lazily fills slot n once: the adapter is built before the compare-and-set, so racing threads
     * may each build one, but only the first to set the slot wins and every caller returns that
     * winner. The loop retries only while the slot still reads null after a failed set.
     */
    public final ValueAdapter getOrCreateAdapter(final int n, final String s, final boolean b) {
        final AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray)this.first;
        final ValueAdapter existing = (ValueAdapter)atomicReferenceArray.get(n);
        if (existing == null) {
            final BooleanValueAdapter created = ((Lazies)this.second).createBooleanAdapter(s, b);
            do {
                if (atomicReferenceArray.compareAndSet(n, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(n) == null);
            final ValueAdapter winner = (ValueAdapter)atomicReferenceArray.get(n);
            winner.getClass();
            return winner;
        }
        return existing;
    }

    /**
     * Type 2 only notifies the FailureSink in second; every other type logs the throwable and then
     * tries to clean up the group's symlink URI.
     */
    @Override
    public final void onFailure(final Throwable t) {
        switch (this.type) {
            case 2: {
                ((FailureSink)this.second).onFailed();
                return;
            }
            default: {
                GroupLogger.logError(t, "%s: Unable to create symlink structure, cleaning up symlinks...", "FileGroupManager");
                // Rebuilds the group URI from the context, settings and the GroupKey in first, and
                // opens it with a MultiRoleHelper only when storage reports it exists; an
                // IOException is logged and not rethrown.
                try {
                    final GroupManagerDeps deps = (GroupManagerDeps)this.second;
                    final Context context = (Context)deps.context;
                    final Settings2 settings = (Settings2)deps.settings;
                    final GroupKey key = (GroupKey)this.first;
                    final FileStorage storage = (FileStorage)deps.storage;
                    final Uri uri = ProtoUtils.buildGroupUri(context, settings, key);
                    if (storage.exists(uri)) {
                        final Void void1 = (Void)storage.open(uri, new MultiRoleHelper());
                    }
                }
                catch (IOException t2) {
                    GroupLogger.logError(t2, "%s: Unable to clean up symlink structure after failure", "FileGroupManager");
                }
                return;
            }
        }
    }

    /**
     * Keys entries by the pair of key class and primitive class. A new key is stored; a repeated
     * key is accepted silently only when the stored entry is the very same object, and any other
     * entry throws GeneralSecurityException, so this method never replaces an existing
     * registration.
     */
    public final void registerConstructor(final KeyManagerEntry keyManagerEntry) throws GeneralSecurityException {
        if (keyManagerEntry != null) {
            final ConstructorKey constructorKey = new ConstructorKey(keyManagerEntry.keyClass, keyManagerEntry.primitiveClass);
            final HashMap hashMap = (HashMap)this.first;
            if (hashMap.containsKey(constructorKey)) {
                final KeyManagerEntry keyManagerEntry2 = (KeyManagerEntry)hashMap.get(constructorKey);
                if (keyManagerEntry2.equals(keyManagerEntry) && keyManagerEntry == keyManagerEntry2) {
                    return;
                }
                final String string = constructorKey.toString();
                final StringBuilder sb = new StringBuilder("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                sb.append(string);
                throw new GeneralSecurityException(sb.toString());
            }
            else {
                hashMap.put(constructorKey, keyManagerEntry);
            }
            return;
        }
        // Null entries go to NullChecks.failNull with this message instead of being stored.
        NullChecks.failNull("primitive constructor must be non-null");
    }

    /**
     * Records config in second first, even when it is null, so getCurrentConfig reports the config
     * of the latest call. A non-null config together with a value in multiHolder.first
     * short-circuits: that value is wrapped by FutureUtils.immediate and resolved through the
     * config's graph; otherwise loading is delegated to the ServiceProvider in first.
     */
    public final synchronized ListenableFuture loadWithConfig(final MultiHolder multiHolder, final ConfigExtractor configExtractor, final LoaderConfig config) {
        this.second = config;
        if (config != null) {
            final zzcbv zzcbv = (zzcbv)multiHolder.first;
            if (zzcbv != null) {
                final ComponentGraph graph = config.getGraph();
                return graph.resolve(graph.wrap(FutureUtils.immediate(zzcbv)));
            }
        }
        return ((ServiceProvider)this.first).load(multiHolder, configExtractor, config);
    }

    /**
     * Reads second under the same lock that loadWithConfig writes it with.
     */
    @Override
    public final Object getCurrentConfig() {
        final LoaderConfig config;
        synchronized (this) {
            config = (LoaderConfig)this.second;
        }
        return config;
    }

    public final ValueAdapter getOrCreateAdapterWithTimeout(final int n, final long b, final String a) {
        final AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray)this.first;
        final ValueAdapter existing = (ValueAdapter)atomicReferenceArray.get(n);
        if (existing == null) {
            final CacheOptions options = (CacheOptions)((Lazies)this.second).options;
            final LongValueAdapter created = new LongValueAdapter(a, options, b);
            do {
                if (atomicReferenceArray.compareAndSet(n, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(n) == null);
            final ValueAdapter winner = (ValueAdapter)atomicReferenceArray.get(n);
            winner.getClass();
            return winner;
        }
        return existing;
    }

    /**
     * Passing null clears the recorded config and always takes the delegating path.
     */
    @Override
    public final ListenableFuture loadWithoutConfig(final MultiHolder multiHolder, final ConfigExtractor configExtractor) {
        return this.loadWithConfig(multiHolder, configExtractor, null);
    }

    /**
     * Keys whose value is null or empty are skipped, so the map only gains non-empty request
     * parameters.
     */
    public final void addRequestParams(final StateRegistry stateRegistry) {
        this.putIfNotEmpty("aai", stateRegistry.aai);
        this.putIfNotEmpty("request_id", stateRegistry.requestId);
        this.putIfNotEmpty("ad_format", StateRegistry.formatToString(stateRegistry.adFormat));
    }

    /**
     * The message is built from fixed text plus the id held in the map in second, then dispatched
     * through the bridge of the wrapper in first.
     */
    @Override
    public final void notifyValidatorLoaded(final String s, final int n, final String s2, final boolean b) {
        final ValueWrapper wrapper = (ValueWrapper)this.first;
        final Map map = (Map)this.second;
        final HashMap hashMap = new HashMap<>();
        hashMap.put("messageType", "validatorHtmlLoaded");
        hashMap.put("id", (String)map.get("id"));
        wrapper.bridge.dispatch(hashMap);
    }

    /**
     * Uses the database passed as o to insert one buffered-ping row, then tells the offline ping
     * service, if AdUtils finds one, that pings were buffered. A RemoteException there is logged
     * while the row stays inserted; null is returned on every path.
     */
    @Override
    public final Object insertPingRecord(final Object o) {
        final OfflinePingStore store = (OfflinePingStore)this.first;
        final HeaderReader headerReader = (HeaderReader)this.second;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        store.getClass();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(headerReader.timestamp));
        contentValues.put("gws_query_id", (String)headerReader.gwsQueryId);
        contentValues.put("url", (String)headerReader.url);
        // Stored one lower than the header's value, so an eventState of 1 is saved as 0.
        contentValues.put("event_state", Integer.valueOf(headerReader.eventState - 1));
        sqLiteDatabase.insert("offline_buffered_pings", null, contentValues);
        final AdUtils utils = AppState.instance.adUtils;
        final Context context = store.context;
        final OfflinePingService service = AdUtils.getService(context);
        if (service != null) {
            try {
                if (false) {
                    throw (RemoteException)null;
                }
                service.onPingsBuffered(new WrappedObject(context));
                return null;
            }
            catch (RemoteException e) {
                AdLogger.error();
                return null;
            }
        }
        return null;
    }

    /**
     * Any throwable from the delegate's start is wrapped in AdapterException, which, like one
     * thrown by configure, becomes an InitializationException built from the AdapterException's
     * cause.
     */
    @Override
    public final void initialize(final boolean b, final Context context, final InitCallback callback) throws InitializationException {
        try {
            final MediationAdapterWrapper wrapper = (MediationAdapterWrapper)((AdapterHolder)this.first).adapter;
            wrapper.configure(b);
            try {
                wrapper.delegate.start();
                return;
            }
            catch (Throwable t) {
                throw new AdapterException(t);
            }
        }
        catch (AdapterException e) {
            final LogSink sink = AdLogger.sink;
            final LogSink sink2 = AdLogger.sink;
            throw new InitializationException(e.getCause());
        }
    }

    /**
     * Both branches do the same work and differ only in where the logged class name comes from:
     * type 0 uses the Holder4 in second, every other type uses the adapter inside the Holder5 in
     * second.
     */
    @Override
    public final void onAdFailedToLoad(final PresenterRef amb) {
        switch (this.type) {
            case 0: {
                try {
                    if (false) {
                        throw (RemoteException)null;
                    }
                    final String canonicalName = ((Holder4)this.second).getClass().getCanonicalName();
                    final int code = amb.code;
                    final String message = (String)amb.message;
                    final String domain = (String)amb.domain;
                    // Presizes the builder exactly: 41, 17 and 16 are the lengths of the three
                    // fixed text pieces, and String.valueOf turns a null part into "null",
                    // matching what append writes. Name "a.B", code 3, message "x" and domain "d"
                    // give 3+41+1+17+1+16+1 = 80.
                    final int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                            + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
                    AdLogger.warn(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ")
                            .append(message).append(". ErrorDomain = ").append(domain).toString());
                    // The three callbacks run in this order; a RemoteException from one skips
                    // those after it and is caught without rethrowing.
                    final AdCallback callback = (AdCallback)this.first;
                    callback.onAdClicked(amb.toErrorParcel());
                    callback.onAdError(code, message);
                    callback.onAdFailed(code);
                }
                catch (RemoteException ex) {
                    final LogSink sink = AdLogger.sink;
                }
                return;
            }
            default: {
                try {
                    if (false) {
                        throw (RemoteException)null;
                    }
                    final String canonicalName = ((Holder5)this.second).adapter.getClass().getCanonicalName();
                    final int code = amb.code;
                    final String message = (String)amb.message;
                    final String domain = (String)amb.domain;
                    final int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                            + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
                    AdLogger.warn(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ")
                            .append(message).append(". ErrorDomain = ").append(domain).toString());
                    final AdCallback callback = (AdCallback)this.first;
                    callback.onAdClicked(amb.toErrorParcel());
                    callback.onAdError(code, message);
                    callback.onAdFailed(code);
                }
                catch (RemoteException ex) {
                    final LogSink sink = AdLogger.sink;
                }
                return;
            }
        }
    }

    /**
     * Holds the wake lock only while both b and b2 are true and releases it otherwise. The lock is
     * created lazily and only when b is true; if the WAKE_LOCK permission is not granted or no
     * PowerManager is available, the call warns and returns without changing anything, so a later
     * call tries again.
     */
    public final synchronized void updateWakeLock(final boolean b, final boolean b2) {
        boolean b3 = true;
        if (b && (PowerManager.WakeLock)this.second == null) {
            final Context context = (Context)this.first;
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                LogUtil.warn("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            final PowerManager powerManager = (PowerManager)context.getSystemService("power");
            if (powerManager == null) {
                LogUtil.warn("PowerManager is null, therefore not creating the WakeLock.");
                return;
            }
            final PowerManager.WakeLock lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.second = lock;
            // Not reference-counted, so one release undoes any number of acquire calls made by
            // repeated updates.
            lock.setReferenceCounted(false);
        }
        final PowerManager.WakeLock lock = (PowerManager.WakeLock)this.second;
        // Reached when b is false and no lock was ever created, so there is nothing to release.
        if (lock == null) {
            return;
        }
        if (!b || !b2) {
            b3 = false;
        }
        if (b3) {
            lock.acquire();
        }
        else {
            lock.release();
        }
    }

    /**
     * Combines the context from first with the settings fetched from the provider in second, and
     * validates the URI before returning it.
     */
    @Override
    public final Object getDiagnosticFileUri() {
        final Context context = ((ContextHolder2)this.first).getContext();
        final Settings2 settings2 = (Settings2)((Provider3)this.second).get();
        final Pattern pattern = UriPatterns.PATTERN;
        final AndroidUriBuilder builder = new AndroidUriBuilder(context);
        builder.setModule("mdd_pds_config");
        builder.setRelativePath(PathUtils.buildPath("DiagFileGroups", settings2));
        final Uri uri = builder.build();
        UriValidator.validate(uri);
        return uri;
    }

    /**
     * SparseBooleanArray.get returns false for keys it does not hold.
     */
    public final boolean isFlagSet(final int n) {
        return ((SparseFlags)this.first).flags.get(n);
    }

    /**
     * Both schedule helpers post a TaskDispatchRunnable to the dispatcher's executor and differ
     * only in its int argument, 0 here and 1 in scheduleTask.
     */
    public final void scheduleFallbackTask() {
        ((Dispatcher2)this.second).executor.execute(new TaskDispatchRunnable(this, 0));
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", and ConcurrentHashMap rejects null keys
     * and values, so this check also keeps put from throwing.
     */
    public final void putIfNotEmpty(final String s, final String s2) {
        if (TextUtils.isEmpty((CharSequence)s) || TextUtils.isEmpty((CharSequence)s2)) {
            return;
        }
        ((ConcurrentHashMap)this.first).put(s, s2);
    }

    public final void scheduleTask() {
        ((Dispatcher2)this.second).executor.execute(new TaskDispatchRunnable(this, 1));
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 25: {
                final AsyncCallable callable = (AsyncCallable)this.second;
                final String string = callable.toString();
                final StringBuilder sb = new StringBuilder();
                // Adds 14 for the 13 characters of "propagating=[" and the closing bracket.
                sb.ensureCapacity(string.length() + 14);
                sb.append("propagating=[");
                sb.append(callable);
                sb.append("]");
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Starts a PingRequest from the stored context and string plus the argument, and returns
     * SUCCESS right after start, whatever the request later does.
     */
    @Override
    public final ResultCode runDiagnosticTask(final String s) {
        final ThreadHelper threadHelper = AdUtils.threadHelper;
        final AdUtils utils = AppState.instance.adUtils;
        final Context context = (Context)this.first;
        final String s1 = (String)this.second;
        new PingRequest(context, s1, s, null).start();
        return ResultCode.SUCCESS;
    }

    /**
     * When the flag is on, builds a URL from the parameter map and returns the sender's result; an
     * empty map only warns and reports SUCCESS. When the flag is off, scheduleTask posts the work
     * to the executor and SUCCESS is returned at once.
     */
    public final ResultCode sendIfEnabled() {
        final ConfigFlag flag = FlagKeys.syncPingEnabled;
        final boolean enabled = (Boolean)AppConfig2.current.flagStore.getValue(flag);
        final ResultCode success = ResultCode.SUCCESS;
        if (enabled) {
            final Dispatcher2 dispatcher2 = (Dispatcher2)this.second;
            final ConcurrentHashMap map = (ConcurrentHashMap)this.first;
            final Dispatcher3 pingDispatcher = dispatcher2.pingDispatcher;
            pingDispatcher.getClass();
            if (map.isEmpty()) {
                final LogSink sink = AdLogger.sink;
                AdLogger.warn("Empty paramMap.");
                return success;
            }
            final String url = pingDispatcher.urlBuilder.build(map);
            AdLogger.debug(url);
            return pingDispatcher.sender.send(url, null);
        }
        this.scheduleTask();
        return success;
    }

    /**
     * Same race-tolerant slot filling as getOrCreateAdapter, but builds a StringValueAdapter from
     * s, the factory's options and s1.
     */
    public final ValueAdapter getOrCreateAdapterWithValue(final int n, final String s, final String s1) {
        final AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray)this.first;
        final ValueAdapter existing = (ValueAdapter)atomicReferenceArray.get(n);
        if (existing == null) {
            final CacheOptions options = (CacheOptions)((Lazies)this.second).options;
            final StringValueAdapter created = new StringValueAdapter(s, options, s1);
            do {
                if (atomicReferenceArray.compareAndSet(n, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(n) == null);
            final ValueAdapter winner = (ValueAdapter)atomicReferenceArray.get(n);
            winner.getClass();
            return winner;
        }
        return existing;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable passes through
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(t).
        throw (T)t;
    }
}
