/*
 * One class plays many unrelated callback, source and task roles: kind picks the branch in accept,
 * onFailure and provide, and the two untyped slots first and second hold whatever the chosen role
 * casts them to. Each constructor sets kind and fills the slots for one role. Every other method
 * ignores kind and relies on the slots having been filled by the matching constructor, so calling
 * a method of another role hits a failing cast or a null slot. The roles include a wrapping
 * upstream source that records the last URI, an AES-CMAC computer, a serial future queue, binder
 * result callbacks, a write-to-temp-then-rename file writer and a download group registration.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.internal.ads.zzcbe;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MultiRoleHandler implements CompletionCallback, LoadErrorListener, ServiceConnectionCallbacks, InstanceProvider, UpstreamSourceFactory, ListenerEvent, AdapterInitializer, SourceHolder, SupplierProvider, RequestSender, UpstreamSource, ResultMapper, MediationErrorReporter, Fetcher, FutureCombiner, ValueSupplier {
    /**
     * Read only by accept, onFailure and provide; kinds 4 and 6 to 10 have their own branches, and
     * any other value takes the default branch.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * The argument order is reversed here: the second parameter goes to first and the first goes
     * to second.
     */
    public MultiRoleHandler(int kind, Object secondValue, Object firstValue) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * The second parameter is ignored; only the last two values are stored.
     */
    public MultiRoleHandler(int kind, Object unused, Object firstValue, Object secondValue) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * The boolean is ignored; it only gives this constructor a distinct signature.
     */
    public MultiRoleHandler(int kind, Object firstValue, Object secondValue, boolean flag) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Sets up the writeToFile role; second stays null, so no sync step runs unless second is set
     * to a holder array later.
     */
    public MultiRoleHandler(StreamWriter source) {
        this.kind = 24;
        this.first = source;
    }

    /**
     * Sets up the enqueue role: first holds the tail of the queue, starting with an already
     * finished void future so the first task does not wait.
     */
    public MultiRoleHandler() {
        this.kind = 0;
        this.first = new AtomicReference<>(DoneFuture.VOID_INSTANCE);
        this.second = new AnalyticsLogger(19, false);
    }

    public MultiRoleHandler(PendingAdLoad pendingLoad, PendingQueueHolder holder) {
        this.kind = 7;
        this.first = holder;
        Objects.requireNonNull(pendingLoad);
        this.second = pendingLoad;
    }

    /**
     * host is only checked for null and is not kept.
     */
    public MultiRoleHandler(EventSourceHost host, String text, EventPayload payload) {
        this.kind = 9;
        this.first = text;
        this.second = payload;
        Objects.requireNonNull(host);
    }

    /**
     * clientHost is not stored; only the callback and payload are used, by the kind 10 branches.
     */
    public MultiRoleHandler(AdClientHost clientHost, RemoteResultCallback resultCallback, zzcbe payload) {
        this.kind = 10;
        this.second = resultCallback;
        this.first = payload;
    }

    /**
     * Sets up the wrapping upstream source role; second starts as Uri.EMPTY until open records a
     * real URI.
     */
    public MultiRoleHandler(UpstreamSource upstream) {
        this.kind = 19;
        this.first = upstream;
        this.second = Uri.EMPTY;
        Map map = Collections.EMPTY_MAP;
    }

    /**
     * Leaves both slots null, for kinds whose methods do not read them.
     */
    public MultiRoleHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public StateRegistry getSource() {
        return (StateRegistry) this.second;
    }

    @Override
    public UpstreamSource openStream() {
        AtomicInteger counter = StreamCounters.NEXT_ID;
        // Opens a new upstream from the factory in first on each call and pairs it with the byte
        // array in second, passing the array length along.
        UpstreamSource upstream = ((UpstreamSourceFactory) this.first).openStream();
        byte[] bytes;
        ByteArraySource source = new ByteArraySource(bytes = (byte[]) this.second);
        int length = bytes.length;
        return new BufferedUpstreamSource(source, length, upstream);
    }

    @Override
    public void sendRequest() {
        // Writes the listener into a parcel and sends it as a one-way transaction with code 1 to
        // the service held by first.
        RemoteServiceHolder holder = (RemoteServiceHolder) this.first;
        RemoteListener listener = (RemoteListener) this.second;
        BinderProxyBase proxy = (RemoteAdService) holder.service;
        Parcel parcel = proxy.obtainData();
        ClassLoaders.writeInterface(parcel, listener);
        proxy.transactOneway(parcel, 1);
    }

    public MultiRoleHandler(byte[] data, Provider provider) {
        this.kind = 18;
        // Construction fails when the compatibility check for mode 1 does not pass, so no instance
        // of this role exists without it.
        if (!FipsSupport.isCompatible(1)) {
            ConfigurationUtils.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        // The raw bytes become an AES key without a length check here; Mac.init in computeCmac
        // rejects unsuitable keys.
        this.first = new SecretKeySpec(data, "AES");
        this.second = provider;
    }

    private final void ignore(Throwable e) {
    }

    /**
     * Runs supplier tasks one after another: getAndSet swaps in a new sentinel as the tail and
     * returns the previous tail, so concurrent callers each receive a distinct predecessor and
     * form a strict chain. The new task is started only when that predecessor completes. Needs the
     * no-argument constructor, which puts an AtomicReference in first.
     */
    public ExecutableFuture enqueue(SupplierProvider supplier, Executor executor) {
        executor.getClass();
        SequencedExecutor sequencedExecutor = new SequencedExecutor(1, RunState.NOT_RUN);
        sequencedExecutor.delegate = executor;
        sequencedExecutor.owner = this;
        TaggedHolder task = new TaggedHolder(27, sequencedExecutor, supplier);
        AtomicReference reference = (AtomicReference) this.first;
        SettableTaskFuture sentinel = new SettableTaskFuture();
        ExecutableFuture previous = (ExecutableFuture) reference.getAndSet(sentinel);
        TaskFuture wrapper = new TaskFuture(task);
        // The task is started on the sequenced executor only after the previous tail completes.
        previous.addListener(wrapper, sequencedExecutor);
        ExecutableFuture result = FutureHelpers.nonCancelling(wrapper);
        SequenceCleanup listener = new SequenceCleanup(wrapper, sentinel, previous, result, sequencedExecutor, 2, false);
        DirectRunExecutor directExecutor = DirectRunExecutor.INSTANCE;
        // The cleanup listener is attached to both the returned future and the task wrapper, so it
        // runs whichever of them finishes first.
        result.addListener(listener, directExecutor);
        wrapper.addListener(listener, directExecutor);
        return result;
    }

    @Override
    public Object mapResult(TaskOutcome input) {
        // UnavailableError, or an ApiError whose status code is 29514, is replaced by a result
        // built from the cached snapshot; any other outcome, success included, is returned
        // unchanged.
        boolean matches = input.getException() instanceof UnavailableError;
        CachedState holder = (CachedState) this.second;
        TaskFactory mapper = (TaskFactory) this.first;
        if (matches) {
            return mapper.forResult(holder.snapshot());
        }
        if (input.getException() instanceof ApiError) {
            ApiError error = (ApiError) input.getException();
            error.getClass();
            if (error.status.statusCode == 29514) {
                return mapper.forResult(holder.snapshot());
            }
        }
        return input;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Sizes the builder as the digit count of cause plus 23, the length of the prefix; for
        // cause 2 that is 24, for the text "onConnectionSuspended: 2".
        int length = String.valueOf(cause).length() + 23;
        String message = MathUtils.joinInt(new StringBuilder(length), "onConnectionSuspended: ", cause);
        RuntimeException exception = new RuntimeException(message);
        ((SettableResult) this.first).setException(exception);
    }

    @Override
    public void accept(Object value) {
        // Success path for the kinds that act as completion callbacks; any kind outside 6 to 10
        // takes the default branch.
        switch (this.kind) {
            case 6:
                TrackingUrlTask target = (TrackingUrlTask) this.second;
                List headers = target.getHeaders();
                TrackingSettings settings = target.trackingSettings;
                RetryPolicy policy = target.retryPolicy;
                // Resolves tracking URLs using the URL in first and the delivered value, then
                // pings them with the task's callback; the failure path does the same with a null
                // value and no callback.
                ArrayList results = target.urlResolver.resolve(target.appContext, target.adConfig, false, (String) this.first, (String) value, headers, settings, policy);
                UrlCallback callback = target.urlCallback;
                target.pinger.ping(results, callback);
                return;
            case 7:
                PendingAdLoad pendingLoad = (PendingAdLoad) this.second;
                LoadedAd ad = (LoadedAd) value;
                // Checks pendingLoad for null before it is scheduled, then runs the background
                // task before forwarding the loaded ad to the holder.
                pendingLoad.getClass();
                AdExecutors.BACKGROUND.execute(new IndexedTask(9, pendingLoad));
                ((PendingQueueHolder) this.first).accept(ad);
                return;
            case 8:
                ((NativeDisplayTracker) this.second).track((View) this.first, (ServicePair) value);
                return;
            case 9:
                ((EventReceiver) value).receive((String) this.first, (EventPayload) this.second);
                return;
            case 10:
                String response = (String) value;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Sends the response string and the payload as a one-way transaction with code
                    // 1; onFailure uses code 2. A RemoteException is only logged.
                    BinderProxyBase proxy = (RemoteResultCallback) this.second;
                    zzcbe payload = (zzcbe) this.first;
                    Parcel parcel = proxy.obtainData();
                    parcel.writeString(response);
                    ClassLoaders.writeParcelable(parcel, payload);
                    proxy.transactOneway(parcel, 1);
                } catch (RemoteException e) {
                    Logger3.logRemoteException();
                }
                return;
            default:
                // Here the value is Void; the session in first is pushed back to the front of the
                // pending queue, and the next request is started only when the queue state is 1.
                Void ignored = (Void) value;
                SerialRequestQueue queue = (SerialRequestQueue) this.second;
                // Holds the queue's monitor so that clearing the active request, requeueing and
                // the state check form one step for other code synchronized on the queue.
                synchronized (queue) {
                    queue.activeRequest = null;
                    ((ArrayDeque) queue.pendingRequests).addFirst((Session) this.first);
                    if (queue.state == 1) {
                        queue.startNext();
                    }
                }
                return;
        }
    }

    @Override
    public byte[] computeCmac(int outputLength, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException {
        // An AES-CMAC tag is 16 bytes, so larger lengths are rejected; smaller ones keep a prefix,
        // for example 10 returns the first 10 bytes, and 0 returns an empty array.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
        Provider provider = (Provider) this.second;
        SecretKeySpec key = (SecretKeySpec) this.first;
        // A new Mac is created for each call, so calls do not share Mac state.
        Mac mac = Mac.getInstance("AESCMAC", provider);
        mac.init(key);
        byte[] fullMac = mac.doFinal(data);
        if (outputLength == fullMac.length) {
            return fullMac;
        }
        return Arrays.copyOf(fullMac, outputLength);
    }

    @Override
    public void addTransferListener(ByteTransferListener listener) {
        // Checks the listener for null, then forwards it to the wrapped source.
        listener.getClass();
        ((UpstreamSource) this.first).addTransferListener(listener);
    }

    @Override
    public Uri getUri() {
        return ((UpstreamSource) this.first).getUri();
    }

    @Override
    public void onFailure(Throwable e) {
        switch (this.kind) {
            case 6:
                // Resolves the URLs with a null value and pings them without a callback.
                TrackingUrlTask target = (TrackingUrlTask) this.second;
                ArrayList list = target.urlResolver.resolve(target.appContext, target.adConfig, false, (String) this.first, null,
                        target.getHeaders(), target.trackingSettings, target.retryPolicy);
                target.pinger.ping(list, null);
                return;
            case 7:
                PendingAdLoad failedLoad = (PendingAdLoad) this.second;
                failedLoad.getClass();
                // Runs the same background task as the success path before passing the failure to
                // the holder.
                AdExecutors.BACKGROUND.execute(new IndexedTask(9, failedLoad));
                ((PendingQueueHolder) this.first).onFailure(e);
                return;
            case 8:
                FlagKey flag = FlagKeys.OMID_NATIVE_DISPLAY_LOGGING;
                // Reports the failure only when the flag is set; otherwise it is dropped.
                if ((Boolean) SdkSettings.INSTANCE.flagStore.get(flag)) {
                    AppState.INSTANCE.errorReporter.report("omid native display exp", e);
                }
                return;
            case 9:
                return;
            case 10:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    BinderProxyBase proxy = (RemoteResultCallback) this.second;
                    zze adError = ErrorConverter.toAdError(e);
                    // Uses the exception's message when it is non-empty and falls back to the
                    // converted error's text otherwise; the resulting parcel goes out with
                    // transaction code 2.
                    String s = TextChecks.isNullOrEmpty(e.getMessage()) ? adError.Y : e.getMessage();
                    zzba errorParcel = new zzba(s, adError.X);
                    Parcel parcel = proxy.obtainData();
                    ClassLoaders.writeParcelable(parcel, errorParcel);
                    proxy.transactOneway(parcel, 2);
                } catch (RemoteException e1) {
                    Logger3.logRemoteException();
                }
                return;
            default:
                // Unlike the success path, only the active request is cleared; nothing is requeued
                // and no next request is started.
                SerialRequestQueue queue = (SerialRequestQueue) this.second;
                synchronized (queue) {
                    queue.activeRequest = null;
                }
                return;
        }
    }

    @Override
    public Map getResponseHeaders() {
        return ((UpstreamSource) this.first).getResponseHeaders();
    }

    @Override
    public Object get() {
        SendEvent event = (SendEvent) this.first;
        ValueSource source = (ValueSource) this.second;
        // Reads the source's current value and applies the event's transformer to it at each call.
        return ((Transform) event.transformer).apply(source.current());
    }

    @Override
    public void onLoadFailed(LoadError error) {
        String url = (String) this.first;
        String reason = error.toString();
        int length = String.valueOf(url).length();
        int length1 = String.valueOf(reason).length();
        // Capacity is both lengths plus 21, which is the 20-character prefix and the newline; a
        // null url counts as the four characters of "null".
        String message = MathUtils.joinStrings(new StringBuilder(length + 21 + length1), "Failed to load URL: ", url, "\n", reason);
        LogSink logger = Logger3.SINK;
        Logger3.logInfo(message);
        ((ResultCallback) this.second).onResult(null);
    }

    @Override
    public long open(SourceSpec dataSpec) throws SourceOpenException {
        UpstreamSource upstream = (UpstreamSource) this.first;
        // Records the requested URI first so getUri has a value even if open throws.
        this.second = dataSpec.uri;
        Map map = Collections.EMPTY_MAP;
        try {
            return upstream.open(dataSpec);
        } finally {
            // Runs on success and on failure, replacing the recorded URI with the upstream's one
            // when that is non-null.
            Uri uri = upstream.getUri();
            if (uri != null) {
                this.second = uri;
            }
            upstream.getResponseHeaders();
        }
    }

    @Override
    public void deliver(Object o) {
        Connection connection = (Connection) ((EventQueue) this.first).connection;
        ((StreamListener) o).onEvent(0, connection, (TimingInfo) this.second);
    }

    @Override
    public void initialize(boolean enabled, Context context, InitCallback callback) throws AdapterInitException {
        try {
            AdapterWrapper wrapper = (AdapterWrapper) ((AdapterHolder) this.first).adapter;
            wrapper.setEnabled(enabled);
            try {
                wrapper.remote.initializeRemote(new RemoteObjectWrapper(context));
            } catch (Throwable e) {
                // Any Throwable from the remote call is wrapped here and then rethrown below as
                // AdapterInitException carrying the original cause.
                throw new AdapterCallException(e);
            }
        } catch (AdapterCallException ex) {
            throw new AdapterInitException(ex.getCause());
        }
    }

    @Override
    public void close() throws SourceCloseException {
        ((UpstreamSource) this.first).close();
    }

    @Override
    public void onConnected() {
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            ((SettableResult) this.first).set((RemoteService) ((RemoteClient) ((CacheOptions) this.second).client).getService());
        } catch (DeadObjectException e) {
            ((SettableResult) this.first).setException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return ((UpstreamSource) this.first).read(buffer, offset, length);
    }

    @Override
    public Object writeToFile(ProviderBundle bundle) throws IOException {
        // Writes to a temporary sibling of the target and renames it over the target only after a
        // full write, so the target is never left half written by this call.
        Uri baseUri = (Uri) bundle.targetUri;
        AtomicLong counter = TempNameCounter.COUNTER;
        int myPid = android.os.Process.myPid();
        long threadId = Thread.currentThread().getId();
        long currentTimeMillis = System.currentTimeMillis();
        // The process-wide counter keeps names distinct even for two writes on one thread in the
        // same millisecond.
        long andIncrement = TempNameCounter.COUNTER.getAndIncrement();
        // Capacity matches the name built below: 14 characters for the prefix plus 1 for the dash
        // after the pid, then 1 for each of the two later dashes. For example, pid 1234, thread 5,
        // a 13-digit millis value and counter 0 give 36.
        int capacity = TypeRegistry2.sum(String.valueOf(myPid).length() + 15 + String.valueOf(threadId).length(), 1,
                String.valueOf(currentTimeMillis).length(), 1, String.valueOf(andIncrement).length());
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(".mobstore_tmp-");
        builder.append(myPid);
        builder.append("-");
        builder.append(threadId);
        BitMixer.appendLong(builder, "-", currentTimeMillis, "-");
        String suffix = builder.append(andIncrement).toString();
        Uri tempUri = baseUri.buildUpon().path(String.valueOf(baseUri.getPath()).concat(suffix)).build();
        SessionHolder sessionHolder = (SessionHolder) bundle.backend;
        ArrayList list = bundle.wrap(sessionHolder.openForWrite(tempUri));
        MultiHolder[] holders = (MultiHolder[]) this.second;
        // When second holds a holder array, the first holder is handed the opened stream list so
        // it can sync the file after the write.
        if (holders != null) {
            holders[0].setOutputStream(list);
        }
        try {
            OutputStream stream = (OutputStream) list.get(0);
            try {
                ((StreamWriter) this.first).writeTo(stream);
                MultiHolder[] holders1 = (MultiHolder[]) this.second;
                if (holders1 != null) {
                    MultiHolder t = holders1[0];
                    // Syncing requires a SyncableFile in the holder; without one this throws, and
                    // the temporary file is then deleted below.
                    if ((SyncableFile) t.second == null) {
                        throw new SyncUnsupportedException("Cannot sync underlying stream");
                    }
                    ((OutputStream) t.first).flush();
                    ((SyncableFile) t.second).fileStream.getFD().sync();
                }
            } catch (Throwable e) {
                // Closes the stream on failure and attaches any close error as suppressed, so the
                // write error stays the primary one.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            stream.close();
        } catch (Exception e) {
            try {
                // Any failure removes the temporary file, and a file that is already gone is
                // ignored; exceptions that are not IOExceptions are wrapped in one.
                sessionHolder.deleteFile(tempUri);
            } catch (FileNotFoundException e1) {
            }
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
        // The rename runs only after the write, sync and close have all succeeded.
        sessionHolder.rename(tempUri, baseUri);
        return null;
    }

    @Override
    public void reportError(PresenterRef ref) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
            int capacity = ref.code;
            String errorMessage = (String) ref.message;
            String errorDomain = (String) ref.domain;
            // Capacity covers the three fixed texts, 43, 17 and 16 characters, plus the four
            // values as strings.
            int length = String.valueOf(canonicalName).length() + 43 + String.valueOf(capacity).length() + 17
                    + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length();
            Logger3.logWarning(new StringBuilder(length).append(canonicalName).append("failed to loaded mediation ad: ErrorCode = ")
                    .append(capacity).append(". ErrorMessage = ").append(errorMessage).append(". ErrorDomain = ").append(errorDomain).toString());
            AdCallback callback = (AdCallback) this.first;
            // Notifies the callback three times in this order: the converted error info, the code
            // with the message, then the code alone. A RemoteException from any of them is
            // swallowed.
            callback.onAdClicked(ref.toErrorInfo());
            callback.onAdError(capacity, errorMessage);
            callback.onAdFailed(capacity);
        } catch (RemoteException e) {
            LogSink logger = Logger3.SINK;
        }
    }

    @Override
    public ExecutableFuture addDownloadGroup() {
        DownloadClient client = (DownloadClient) this.first;
        Object[] args = new Object[6];
        args[0] = "MobileDataDownload";
        DownloadGroup group = ((AddGroupRequest) this.second).group;
        args[1] = group.getGroupName();
        args[2] = group.getVariantId();
        args[3] = group.getBuildId();
        // The last two log values are the literal text "null".
        args[4] = "null";
        args[5] = "null";
        MddLogger.debug("%s: Adding for download group = '%s', variant = '%s', buildId = '%d' and associating it with account = '%s', variant = '%s'",
                args);
        // A group without an owner package is stamped with the caller's package; one owned by
        // another package is refused with an immediate false and nothing is scheduled.
        if (!group.hasOwnerPackage()) {
            MessageBuilder builder = (DownloadGroupBuilder) group.toBuilder();
            String packageName = client.context.getPackageName();
            // copyOnWrite is called before each direct write to builder.instance.
            builder.copyOnWrite();
            DownloadGroup.setOwnerPackage((DownloadGroup) builder.instance, packageName);
            group = (DownloadGroup) builder.build();
        } else if (!client.context.getPackageName().equals(group.getOwnerPackage())) {
            MddLogger.warn("%s: Added group = '%s' with wrong owner package: '%s' v.s. '%s' ", "MobileDataDownload", group.getGroupName(),
                    client.context.getPackageName(), group.getOwnerPackage());
            return FutureHelpers.immediate(Boolean.FALSE);
        }
        GroupKeyBuilder keyBuilder = GroupKey.newBuilder();
        keyBuilder.setGroupName(group.getGroupName());
        keyBuilder.setOwnerPackage(group.getOwnerPackage());
        try {
            if (false) {
                throw (InvalidProtoException) null;
            }
            // Converts the group to the internal form by a byte round trip, then replaces the file
            // list with the files mapped against that internal group; a parse failure returns an
            // immediate false.
            byte[] bytes = group.toByteArray();
            ExtensionRegistryHolder registry = ExtensionRegistryHolder.INSTANCE;
            ProtoSchemas schemas = ProtoSchemas.INSTANCE;
            InternalGroup internal = InternalGroup.parseFrom(bytes, ExtensionRegistryHolder.EMPTY);
            Stream stream = group.getFileList().stream().map(new FileMapper(internal, 0));
            IndexedIterator iterator = FrozenList.EMPTY_ITERATOR;
            FrozenList files = (FrozenList) stream.collect(ListCollectors.TO_LIST);
            MessageBuilder builder = (InternalGroupBuilder) internal.toBuilder();
            builder.copyOnWrite();
            InternalGroup.clearFile((InternalGroup) builder.instance);
            builder.copyOnWrite();
            InternalGroup.addAllFile((InternalGroup) builder.instance, files);
            InternalGroup updated = (InternalGroup) builder.build();
            TaskCoordinator coordinator = client.manager;
            GroupKey key = (GroupKey) keyBuilder.build();
            MultiFunction options = client.groupOptions;
            coordinator.getClass();
            MddLogger.verbose(key.describe(), "%s addGroupForDownload %s", "MDDManager");
            // Registration waits for the coordinator to initialize, runs on its sequential
            // executor, and has any IOException handed to the fallback on the client's executor.
            ExecutableFuture init = coordinator.ensureInitialized();
            GroupTask task = new GroupTask(coordinator, updated, key, options, 3);
            int level = TraceLevels.DEFAULT;
            TraceScope scope = Tracing.current();
            ChainedFuture chained = FutureHelpers.transformAsync(init, new TracedCallback(3, scope, task), (Executor) coordinator.sequentialExecutor);
            Class<IOException> exceptionType = IOException.class;
            MultiFunction fallback = new MultiFunction(1);
            FutureExecutor executor = client.executor;
            TraceScope scope1 = Tracing.current();
            return FutureHelpers.catching(chained, exceptionType, new TracedCallback(3, scope1, fallback), executor);
        } catch (InvalidProtoException e) {
            MddLogger.error(e, "%s: Unable to convert from DataFileGroup to DataFileGroupInternal.", "MobileDataDownload");
            return FutureHelpers.immediate(Boolean.FALSE);
        }
    }

    @Override
    public Object provide() {
        switch (this.kind) {
            // Builds the service bound to the main-thread handler, which must be non-null.
            case 4:
                RenderService service = (RenderService) ((ServiceProvider) this.first).provide();
                Handler handler = MainThread.HANDLER;
                ProviderChecks.checkNotNull(handler);
                TaskCoordinator coordinator = ((CoordinatorProvider) this.second).provide();
                return new HandlerService(service, handler, coordinator);
            default:
                Context context = ((ContextProvider) this.first).getContext();
                ValueWrapper o = (ValueWrapper) ((Provider3) this.second).provide();
                Pattern pattern = UriPatterns.PATH_PATTERN;
                AndroidUriBuilder builder = new AndroidUriBuilder(context);
                // Default role: builds a URI with an empty module and a relative path under
                // DiagSharedFiles for the provided value, and validates it before returning it.
                builder.setModule("");
                builder.setRelativePath(PathUtil.join("DiagSharedFiles", o));
                Uri uri = builder.build();
                UriChecks.validate(uri);
                return uri;
        }
    }
}
