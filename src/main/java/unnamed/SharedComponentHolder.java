package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Trace;
import android.os.WorkSource;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.work.OverwritingInputMerger;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.zzbhr;
import com.google.android.gms.internal.ads.zzfns;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Adler32;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds three untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types its own constructor stored, so a method called on an instance built by a different
 * constructor fails with ClassCastException.
 */
public final class SharedComponentHolder implements DataHolder, MapListener, ItemSource2, ValueProvider, ResultMapper, DatabaseFunction, FutureLoader {
    public static SharedComponentHolder lastInstance;
    public static final Object instanceLock = new Object();
    public static volatile SharedComponentHolder sharedInstance;
    public static final RetryAction defaultPolicy = new RetryAction(2, -9223372036854775807L);
    public static final RetryAction alternatePolicy = new RetryAction(3, -9223372036854775807L);

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public SharedComponentHolder() {

    }

    public SharedComponentHolder(int i) {
        switch (i) {
            case 8:
                primary = new SizedBuffer(6);
                break;
            default: {
                String str = SadEntries.DESCRIPTION;
                ExecutorService executorService = Executors.newSingleThreadExecutor(
                        new PrefixedThreadFactory(2,
                                "ExoPlayer:Loader:ProgressiveMediaPeriod"));
                primary = new ManagedExecutor(3, executorService);
                break;

            }
        }
    }

    public SharedComponentHolder(List list) {
        primary = list;
        secondary = new SampleOutput[list.size()];
        SeiMessageQueue queue = new SeiMessageQueue(new SeiConsumer(this));
        tertiary = queue;
        queue.setMaxSize(3);
    }

    public SharedComponentHolder(AdCacheSource cacheSource, ListeningExecutor executor) {
        tertiary = new TaggedValue(21);
        primary = cacheSource;
        secondary = executor;
    }

    /**
     * Starts work with a random UUID, the worker class name as its only tag, and an overwriting
     * input merger.
     */
    public SharedComponentHolder(Class clazz) {
        HashSet hashSet = new HashSet();
        tertiary = hashSet;
        primary = UUID.randomUUID();
        secondary = new WorkSpecRecord(primary.toString(), clazz.getName());
        hashSet.add(clazz.getName());
        ((WorkSpecRecord) secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    public SharedComponentHolder(Object obj, Object obj2, Object obj3) {
        primary = obj;
        secondary = obj2;
        tertiary = obj3;
    }

    /**
     * A null adapter name falls back to the AdMob adapter class name.
     */
    public SharedComponentHolder(AdSignal adSignal, StateRegistry stateRegistry, String str) {
        primary = adSignal;
        secondary = stateRegistry;
        String str2 = "com.google.ads.mediation.admob.AdMobAdapter";
        if (str != null) {
            str2 = str;
        }
        tertiary = str2;
    }

    /**
     * Mode 1 keeps the application context and prepares the module set and result map used by
     * startup initialization. Other modes keep the context as given, which getInstance compares by
     * reference.
     */
    public SharedComponentHolder(Context context, int i) {
        switch (i) {
            case 1:
                primary = context.getApplicationContext();
                tertiary = new HashSet();
                secondary = new HashMap();
                break;
            default:
                primary = context;
        }
    }

    /**
     * Both factories must be present, or construction fails immediately.
     */
    public SharedComponentHolder(GoogleMapWrapper mapWrapper) {
        this.primary = mapWrapper;

        TextFactory customTextFactory = (TextFactory) mapWrapper.textFactory;
        Objects.requireNonNull(customTextFactory);
        this.secondary = new CustomTextProvider(customTextFactory);

        ImageFactory customImageFactory = (ImageFactory) mapWrapper.imageFactory;
        Objects.requireNonNull(customImageFactory);
        this.tertiary = new CustomImageProvider(customImageFactory);
    }

    /**
     * Keys are appended as given, while values are UTF-8 form-encoded. A null value yields "key=".
     * Parameter order follows HashMap iteration, not insertion. For example, "/p" with {q="a b"}
     * gives "/p?q=a+b", and "/p?x=1" gives "/p?x=1&q=a+b".
     */
    public static String appendQueryParams(String baseUrl, HashMap queryParams) throws UnsupportedEncodingException {
        if (queryParams.isEmpty()) {
            return baseUrl;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = queryParams.entrySet().iterator();
        // The first pair is written before the loop so that only later pairs get a leading "&".
        Map.Entry entry = (Map.Entry) it.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) entry2.getKey());
            sb.append("=");
            sb.append(entry2.getValue() != null ? URLEncoder.encode((String) entry2.getValue(), "UTF-8") : "");
        }
        String sb2 = sb.toString();
        if (sb2.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                sb2 = "&".concat(sb2);
            }
            return baseUrl.concat(sb2);
        }
        return StringUtils.concat3(baseUrl, "?", sb2);
    }

    /**
     * Deletes a whole DeletableSpan at a collapsed cursor, and only when no modifier keys are
     * held. With z true, a span starting at the cursor qualifies. With z false, a span ending at
     * it qualifies. A span strictly containing the cursor qualifies either way.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean z) {
        int spanStart;
        int spanEnd;
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            DeletableSpan[] spans = editable.getSpans(selectionStart, selectionEnd, DeletableSpan.class);
            if (spans != null && spans.length > 0) {
                // Only the first qualifying span is removed per key event.
                for (DeletableSpan span : spans) {
                    spanStart = editable.getSpanStart(span);
                    spanEnd = editable.getSpanEnd(span);
                    if ((z && spanStart == selectionStart) || ((!z && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The cached instance is replaced whenever the context differs by reference, not by equals.
     * Both locks are the same class monitor.
     */
    public static synchronized SharedComponentHolder getInstance(Context context) {
        SharedComponentHolder instance;
        synchronized (SharedComponentHolder.class) {
            SharedComponentHolder current = lastInstance;
            if (current == null || ((Context) current.primary) != context) {
                lastInstance = new SharedComponentHolder(context, 0);
            }
            instance = lastInstance;
        }
        return instance;
    }

    /**
     * Double-checked locking relies on sharedInstance being volatile. The context argument is
     * ignored once the instance exists.
     */
    public static SharedComponentHolder getSharedInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (instanceLock) {
                if (sharedInstance == null) {
                    sharedInstance = new SharedComponentHolder(context, 1);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Clears only when the given holder is still the cached one, so a stale holder cannot discard
     * a newer instance.
     */
    public static synchronized void clearInstance(SharedComponentHolder holder) {
        synchronized (SharedComponentHolder.class) {
            if (lastInstance == holder) {
                lastInstance = null;
            }
        }
    }

    /**
     * With the flag off, the cache key is computed synchronously. With it on, a staged task
     * produces the key, and a CacheKeyException falls back through CacheKeyFunction(holder, 0).
     * All transforms run on the executor held in secondary.
     */
    public ChainedFuture fetchCacheEntry(AdRequestContext options) {
        AdCacheSource cacheSource;
        Executor executor;
        MultiHolder holder = new MultiHolder(cacheSource = (AdCacheSource) primary, options, executor = (Executor) secondary);
        CacheKeyResult cacheKey = (CacheKeyResult) holder.cached;
        ListenableFuture entryFuture;

        if (cacheKey == null) {
            ListenableFuture keyFuture;
            if (!(Boolean) AdFlags.cacheKeyFlag.read()) {
                keyFuture = FutureUtils.immediate(holder.cached = new CacheKeyResult(null, holder.computeKey()));
            } else {
                AdComponent component = options.getComponent();
                zzfns requestInfo = (zzfns) cacheSource.requestInfo;
                KeySource keySource = component.keySource;
                TaskRunner taskRunner = component.taskRunner;
                TaskStage stage = TaskStage.GET_CACHE_KEY;
                StagedTask stagedTask = taskRunner.start(keySource.currentKey(), stage).then(new IndexedFunction(4, component, requestInfo)).build();

                IndexedCallback callback = new IndexedCallback(25, component);
                Executor componentExecutor = component.executor;
                stagedTask.addListener(new ListenerRunnable(0, stagedTask, callback), componentExecutor);
                keyFuture = FutureUtils.catching(
                        FutureUtils.transform(ChainedFuture.from(stagedTask), new CacheKeyFunction(holder, 1), executor),
                        CacheKeyException.class, new CacheKeyFunction(holder, 0), executor);
            }

            entryFuture = FutureUtils.transform(keyFuture, FallbackFunction.DEFAULT, executor);
        } else {
            entryFuture = FutureUtils.immediate(cacheKey);
        }

        // Any exception in the whole chain is replaced by the FallbackFunction(18) result, so the
        // returned future does not fail for ordinary exceptions.
        return FutureUtils.catching(
                FutureUtils.transformAsync(ChainedFuture.from(entryFuture), new IndexedFunction(14, this, options), executor),
                Exception.class, new FallbackFunction(18), executor);
    }

    /**
     * Creates one output per caption format, in list order, into secondary. Only cea-608 and
     * cea-708 MIME types are accepted.
     */
    public void setupCaptionTracks(ExtractorOutputSink sink, TrackIdGenerator trackIds) {
        int i = 0;
        while (true) {
            SampleOutput[] outputs = (SampleOutput[]) secondary;
            if (i >= outputs.length) {
                return;
            }
            // The id is advanced before the format id is read, so each track gets its own id.
            trackIds.nextId();
            trackIds.checkInitialized();
            SampleOutput output = sink.track(trackIds.trackId, 3);
            Buffer2 captionFormat = (Buffer2) ((List) primary).get(i);
            String str = captionFormat.sampleMimeType;
            Preconditions2.checkArgumentWithFormat("application/cea-608".equals(str) || "application/cea-708".equals(str), "Invalid closed caption MIME type provided: %s", str);
            FormatBuilder formatBuilder = new FormatBuilder();
            trackIds.checkInitialized();
            formatBuilder.id = (String) trackIds.formatId;
            formatBuilder.setContainerMimeType("video/mp2t");
            formatBuilder.setSampleMimeType(str);
            formatBuilder.selectionFlags = captionFormat.selectionFlags;
            formatBuilder.language = captionFormat.language;
            formatBuilder.accessibilityChannel = captionFormat.accessibilityChannel;
            formatBuilder.initializationData = captionFormat.initializationData;
            output.format(new Buffer2(formatBuilder));
            outputs[i] = output;
            i++;
        }
    }

    /**
     * Packets with fewer than 9 bytes left are ignored. Only packets whose first field is 434 and
     * whose type byte is 3 reach the queue, and the constructor capped that queue at size 3.
     */
    public void handleCeaPacket(long j, ByteScratch v2) {
        if (v2.bytesLeft() >= 9) {
            int b = v2.readNext();
            int b2 = v2.readNext();
            int K = v2.readUnsignedByte();
            if (b != 434) {
                return;
            }
            // 1195456820 is the "GA94" user identifier of caption user data
            if (b2 == 1195456820 && K == 3) {
                ((SeiMessageQueue) tertiary).add(j, v2);
            }
        }
    }

    /**
     * Logs a download event for the task outcome, then returns null for failed statuses or
     * rethrows the task's exception. A successful result yields a completed task holding null.
     */
    @Override
    public Object mapResult(TaskResult task) {
        ProductRecord productRecord;
        Throwable th;
        EntityModelManager modelManager = (EntityModelManager) primary;
        String str2 = ((ModelIdentifier) secondary).name;
        ElapsedTimer timer = (ElapsedTimer) tertiary;
        if (task.isSuccessful()) {
            productRecord = (ProductRecord) task.getResult();
            th = null;
        } else {
            productRecord = null;
            th = task.getException();
        }
        ArrayList arrayList = new ArrayList();
        Throwable th2 = th;
        // Walks the cause chain to the first StatusException or AggregateException. For an
        // aggregate, only causes that are StatusExceptions contribute codes.
        while (th2 != null && !(th2 instanceof StatusException) && !(th2 instanceof AggregateException)) {
            th2 = th2.getCause();
        }
        if (th2 instanceof StatusException) {
            arrayList.add(Integer.valueOf(((StatusException) th2).status.code));
        } else if (th2 instanceof AggregateException) {
            CompactList causes = ((AggregateException) th2).causes;
            int i = causes.size;
            for (int i2 = 0; i2 < i; i2++) {
                Object obj = causes.get(i2);
                if (obj instanceof StatusException) {
                    arrayList.add(Integer.valueOf(((StatusException) obj).status.code));
                }
            }
        }
        DownloadLogger downloadLogger = modelManager.downloadLogger;
        Optional2 status = productRecord == null ? AbsentOptional.INSTANCE : new PresentOptional(productRecord.getStatus());
        // Elapsed time is 0 when the timer is not running. Integer division truncates, so
        // 2,500,000 ns gives 2 ms.
        long a = timer.running ? timer.ticker.read() - timer.startNanos : 0L;
        downloadLogger.getClass();
        long j = a / 1000000;
        // The model name must be registered in BY_NAME, and any returned status must be present in
        // STATUS_MAP, or the null checks fail.
        DownloadModel model = (DownloadModel) DownloadModel.BY_NAME.get(str2);
        Preconditions7.checkNotNull(model);
        BaseDecoder eventBuilder = DownloadEvent.newBuilder();
        // Every write to a builder's instance is preceded by copyOnWrite on that builder. Keep
        // this pairing when adding fields.
        eventBuilder.copyOnWrite();
        DownloadEvent.setDurationMs((DownloadEvent) eventBuilder.instance, j);


        BaseDecoder detailsBuilder = ModelDetails.newBuilder();
        BaseDecoder entryBuilder = ModelEntry.newBuilder();
        String str3 = model.name;
        entryBuilder.copyOnWrite();
        ModelEntry.setName((ModelEntry) entryBuilder.instance, str3);
        entryBuilder.copyOnWrite();
        ModelEntry.setTypeDefault((ModelEntry) entryBuilder.instance);


        entryBuilder.copyOnWrite();
        ModelEntry.setId((ModelEntry) entryBuilder.instance, str2);

        long j2 = model.size;
        entryBuilder.copyOnWrite();
        ModelEntry.setSize((ModelEntry) entryBuilder.instance, j2);

        String str4 = model.checksum();

        entryBuilder.copyOnWrite();
        ModelEntry.setChecksum((ModelEntry) entryBuilder.instance, str4);

        entryBuilder.copyOnWrite();
        ModelEntry.setFormatDefault((ModelEntry) entryBuilder.instance);

        detailsBuilder.copyOnWrite();
        ModelDetails.setModelEntry((ModelDetails) detailsBuilder.instance, (ModelEntry) entryBuilder.build());

        BaseDecoder optionsBuilder = ModelOptions.newBuilder();
        optionsBuilder.copyOnWrite();
        ModelOptions.setDefaultMode((ModelOptions) optionsBuilder.instance);
        optionsBuilder.copyOnWrite();
        ModelOptions.setEnabled((ModelOptions) optionsBuilder.instance, false);
        detailsBuilder.copyOnWrite();
        ModelDetails.setOptions((ModelDetails) detailsBuilder.instance, (ModelOptions) optionsBuilder.build());
        eventBuilder.copyOnWrite();
        DownloadEvent.setModelDetails((DownloadEvent) eventBuilder.instance, (ModelDetails) detailsBuilder.build());
        if (status.isPresent()) {
            DownloadStatusCode statusCode = (DownloadStatusCode) DownloadLogger.STATUS_MAP.get(status.get());
            Preconditions7.checkNotNull(statusCode);
            eventBuilder.copyOnWrite();
            DownloadEvent.setStatus((DownloadEvent) eventBuilder.instance, statusCode);
        }
        if (!arrayList.isEmpty()) {
            eventBuilder.copyOnWrite();
            DownloadEvent.addAllErrorCodes((DownloadEvent) eventBuilder.instance, arrayList);
        }
        LogEventBuilder logBuilder = LogEvent.newBuilder();
        logBuilder.copyOnWrite();
        LogEvent.setDownloadEvent((LogEvent) logBuilder.instance, (DownloadEvent) eventBuilder.build());
        EventLogger eventLogger = downloadLogger.eventLogger;
        ActivityAction ll = new ActivityAction(logBuilder);

        EventType eventCode = EventType.ON_DEVICE_ENTITY_EXTRACTION_DOWNLOAD;
        String str5;
        TaskResult versionTask = eventLogger.versionTask;
        // The app version comes from the version task when it succeeded, and otherwise from a
        // lookup by package name.
        if (versionTask.isSuccessful()) {
            str5 = (String) versionTask.getResult();
        } else {
            str5 = eventLogger.packageName;
            str5 = VersionLookup.INSTANCE.lookup(str5);
        }

        TaskRunnable logTask = new TaskRunnable(eventLogger, ll, eventCode, str5);
        // Logging runs asynchronously and does not delay the result handling below.
        WorkerExecutor.INSTANCE.execute(logTask);

        if (productRecord != null) {
            String str6 = "download: returned with status " + productRecord.getStatus();

            int ordinal = productRecord.getStatus().ordinal();
            // Status ordinals 0, 2 and 3 count as failures. They are logged and make the method
            // return null.
            if (ordinal == 0 || ordinal == 2 || ordinal == 3) {
                Logger3.logError(StringUtils.concatInt(productRecord.getStatus().code, "Download failed with status: "));
                return null;
            }
        }
        if (th != null) {
            String str7 = "download: failed with exception: " + th.getLocalizedMessage();
            // Rethrows the original throwable unchanged, including checked exceptions, without
            // wrapping.
            throw sneakyThrow(th);
        }
        return TaskUtils.forResult(null);
    }

    public AdConfig getConfigHolder() {
        AdSignal adSignal = (AdSignal) primary;
        return (AdConfig) adSignal.holder.value;
    }

    @Override
    public void onSuspended(int i) {
    }

    /**
     * Mask 48 selects the platform's night-mode bits, and 32 means night mode is on.
     */
    public boolean isNightMode() {
        Activity activity = (Activity) primary;
        return (activity.getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Reports every missing required field at once, for example " backendName priority". Extras in
     * secondary are optional.
     */
    public UploadParams build() {
        String str = (String) primary == null ? " backendName" : "";
        if ((UploadPriority) tertiary == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new UploadParams((String) this.primary, (byte[]) this.secondary, (UploadPriority) this.tertiary);
        }
        Logger3.logError("Missing required properties:".concat(str));
        return null;
    }

    /**
     * Rejects expedited work that also requires content URI triggers, battery-not-low, charging or
     * idle. Only network and storage constraints may accompany it, and null is returned with a
     * warning otherwise.
     */
    public WorkRequestEntry createWorkRequest() {
        UUID uuid = (UUID) primary;
        WorkSpecRecord DecoderThread = (WorkSpecRecord) secondary;
        HashSet mTags = (HashSet) tertiary;
        WorkRequestEntry wRequest = new WorkRequestEntry();

        wRequest.id = uuid;
        wRequest.workSpec = DecoderThread;
        wRequest.tags = mTags;

        WorkConstraints constraints = DecoderThread.constraints;
        boolean z = constraints.contentUriTriggers.triggers.size() > 0 || constraints.requiresBatteryNotLow
                || constraints.requiresCharging || constraints.requiresDeviceIdle;
        if (((WorkSpecRecord) this.secondary).expedited && z) {
            Logger3.logWarning("Expedited jobs only support network and storage constraints");
            return null;
        } else {
            primary = UUID.randomUUID();
            WorkSpecRecord work = (WorkSpecRecord) secondary;
            WorkSpecRecord workSpecNew = new WorkSpecRecord();
            // These defaults are all overwritten by the copy below. They only matter if a copied
            // field is added without being assigned.
            workSpecNew.state = 1;
            workSpecNew.output = DataBundle.EMPTY;
            workSpecNew.input = DataBundle.EMPTY;
            workSpecNew.constraints = WorkConstraints.NONE;
            workSpecNew.backoffPolicy = 1;
            workSpecNew.backoffDelayDuration = 30000L;
            workSpecNew.scheduleRequestedAt = -1L;
            workSpecNew.outOfQuotaPolicy = 1;

            workSpecNew.id = work.id;
            workSpecNew.workerClassName = work.workerClassName;
            workSpecNew.state = work.state;
            workSpecNew.inputMergerClassName = work.inputMergerClassName;

            DataBundle input = work.input;
            workSpecNew.input = new DataBundle(input);


            DataBundle output = work.output;
            workSpecNew.output = new DataBundle(output);


            workSpecNew.initialDelay = work.initialDelay;
            workSpecNew.intervalDuration = work.intervalDuration;
            workSpecNew.flexDuration = work.flexDuration;


            WorkConstraints constraintsClass = work.constraints;
            WorkConstraints pH = new WorkConstraints(0);
            pH.requiredNetworkType = 1;
            pH.triggerContentUpdateDelay = -1L;
            pH.triggerMaxContentDelay = -1L;
            pH.contentUriTriggers = new UriTriggerSet();


                    pH.requiresCharging = constraintsClass.requiresCharging;
                    pH.requiresDeviceIdle = constraintsClass.requiresDeviceIdle;
                    pH.requiredNetworkType = constraintsClass.requiredNetworkType;
                    pH.requiresBatteryNotLow = constraintsClass.requiresBatteryNotLow;
                    pH.requiresStorageNotLow = constraintsClass.requiresStorageNotLow;
                    // Content URI triggers are assigned by reference rather than copied, unlike
                    // the input and output bundles.
                    pH.contentUriTriggers = constraintsClass.contentUriTriggers;

            workSpecNew.constraints = pH;
            workSpecNew.runAttemptCount = work.runAttemptCount;
            workSpecNew.backoffPolicy = work.backoffPolicy;
            workSpecNew.backoffDelayDuration = work.backoffDelayDuration;
            workSpecNew.periodStartTime = work.periodStartTime;
            workSpecNew.minimumRetentionDuration = work.minimumRetentionDuration;
            workSpecNew.scheduleRequestedAt = work.scheduleRequestedAt;
            workSpecNew.expedited = work.expedited;
            workSpecNew.outOfQuotaPolicy = work.outOfQuotaPolicy;
            this.secondary = workSpecNew;
            // The copy takes the new UUID as its id, so it no longer matches the returned
            // request's spec.
            workSpecNew.id = primary.toString();
            return wRequest;
        }
    }

    @Override
    public TextProvider getTextProvider() {
        return (CustomTextProvider) secondary;
    }

    /**
     * Must run on the main thread, and a consumer can be linked only once. The camera handle is
     * passed only when the node has a transform.
     */
    public void linkConsumer(SurfaceNode node, Map.Entry entry) {
        SurfaceNode consumer = (SurfaceNode) entry.getValue();
        Objects.toString(consumer);
        Size a = node.streamSpec.resolution;
        Rect d2 = ((OutputConfig) entry.getKey()).cropRect;
        CameraHandle cameraHandle = node.hasTransform ? (CameraHandle) this.secondary : null;
        int f = ((OutputConfig) entry.getKey()).rotationDegrees;
        boolean g = ((OutputConfig) entry.getKey()).mirroring;
        SurfaceOutputSpec outputSpec = new SurfaceOutputSpec(a, d2, cameraHandle, f, g);
        int c = ((OutputConfig) entry.getKey()).format;
        consumer.getClass();
        MainThreadGuard.check();
        consumer.checkNotClosed();
        Preconditions.checkState("Consumer can only be linked once.", !consumer.consumerLinked);
        consumer.consumerLinked = true;
        SurfaceSource source = consumer.surfaceSource;
        SurfaceFuture q = FutureChains.transformAsync(source.getSurface(), new SurfaceOutputFactory(consumer, source, c, outputSpec, null), CameraExecutors.mainThreadExecutor());
        ResultListener listener = new ResultListener(this, consumer, false);
        MainExecutor mainExecutor = CameraExecutors.mainThreadExecutor();
        q.addListener(new ListenerTask(0, q, listener), mainExecutor);
    }

    /**
     * secondary holds start and end pairs: entry 2k is the start and 2k+1 the end for cue k,
     * active when start <= j < end. For example, {0,1000,500,1500} with j=700 activates both cues.
     */
    @Override
    public ArrayList getItems(long j) {
        ArrayList arrayList = new ArrayList();
        ArrayList<TimeRange> arrayList2 = new ArrayList<>();
        int i = 0;
        int i3 = 0;
        while (true) {
            List list = (List) primary;
            if (i3 >= list.size()) {
                break;
            }
            long[] ls = (long[]) secondary;
            int i5 = i3 + i3;
            if (ls[i5] <= j) {
                i5++;
                if (j < ls[i5]) {
                    TimeRange range = (TimeRange) list.get(i3);
                    // -3.4028235E38f is -Float.MAX_VALUE, used here as the marker for a cue with
                    // no line set.
                    if (range.cue.line == -3.4028235E38f) {
                        arrayList2.add(range);
                    } else {
                        arrayList.add(range.cue);
                    }
                }
            }
            i3++;
        }
        // Cues without an explicit line are stacked from the bottom in sorted order
        Collections.sort(arrayList2, CueComparators.BY_PRIORITY);
        while (i < arrayList2.size()) {
            CueItem y = ((TimeRange) arrayList2.get(i)).cue;
            // Unplaced cues get lines -1, -2, and so on, in sorted order, with line type 1.
            arrayList.add(new CueItem(y.text, y.textAlignment, y.multiRowAlignment, y.bitmap, -1 - i, 1, y.lineAnchor, y.position, y.positionAnchor, y.textSizeType, y.textSize, y.size, y.bitmapHeight, y.windowColor, y.shearDegrees, y.verticalType));
            i++;
        }
        return arrayList;
    }

    /**
     * Builds a new service on each call from the three providers.
     */
    @Override
    public Object get() {
        IndexedClock idProvider = new IndexedClock(25);
        IndexedClock timestampProvider = new IndexedClock(24);
        WorkExecutor executor = (WorkExecutor) ((ExecutorProvider) primary).get();
        EventStoreComponent cListenerSet = (EventStoreComponent) ((Provider2) secondary).get();
        MultiHolder cPaddingRemover = (MultiHolder) ((ViewModelProviderImpl) tertiary).get();
        return new AssembledService(idProvider, timestampProvider, executor, cListenerSet, cPaddingRemover);
    }

    @Override
    public ImageProvider getImageProvider() {
        return (CustomImageProvider) tertiary;
    }

    /**
     * Every access to the deque in primary must hold the lock on secondary. removeLast throws
     * NoSuchElementException when the deque is empty.
     */
    public Object removeLastSafely() {
        Object removeLast;
        synchronized (secondary) {
            removeLast = ((ArrayDeque) primary).removeLast();
        }
        return removeLast;
    }

    /**
     * Returns at once. The query runs later on the worker's executor.
     */
    @Override
    public Object applyTo(Object obj) {
        final DatabaseWorker worker = (DatabaseWorker) primary;
        final SQLiteDatabase database = (SQLiteDatabase) obj;
        final QueryCallback queryCallback = (QueryCallback) secondary;
        final String str = (String) tertiary;
        worker.getClass();
        final DatabaseTask databaseTask = new DatabaseTask(28, database, str, queryCallback);
        worker.executor.execute(databaseTask);
        return null;
    }

    /**
     * Treats each metadata key whose value equals the string resource as a class name. Only
     * subtypes of StartupModule are kept. A null bundle does nothing, and a class that cannot be
     * found raises MapException.
     */
    public void discoverModules(Bundle bundle) {
        HashSet moduleClasses = (HashSet) tertiary;
        String componentDrivenClass = ((Context) primary).getString(2131951681);
        if (bundle == null) {
            return;
        }
        try {
            // One in-progress set is shared across all roots. It is empty again after each root
            // completes normally.
            HashSet mUnregisteredReceivers = new HashSet();
            for (String mBases : bundle.keySet()) {
                if (componentDrivenClass.equals(bundle.getString(mBases, null))) {
                    Class<?> theClass = Class.forName(mBases);
                    if (StartupModule.class.isAssignableFrom(theClass)) {
                        moduleClasses.add(theClass);
                    }
                }
            }
            Iterator iterator = moduleClasses.iterator();
            while (iterator.hasNext()) {
                initializeModule((Class) iterator.next(), mUnregisteredReceivers);
            }
        } catch (ClassNotFoundException e) {
            throw new MapException(10, (Throwable) e);
        }
    }

    /**
     * Creates a module after its dependencies, depth-first, caching each result in the secondary
     * map. hashSet holds the modules currently being built. Meeting one of them again means a
     * dependency cycle.
     */
    public Object initializeModule(Class cls, HashSet hashSet) {
        HashMap mUnregisteredReceivers = (HashMap) secondary;
        boolean startedCounting = TraceHelper.isEnabled();
        try {
            if (startedCounting) {
                TraceHelper.beginSection(cls.getSimpleName());
            }
            if (hashSet.contains(cls)) {
                String simpleName = cls.getName();
                throw new IllegalStateException("Cannot initialize ".concat(String.valueOf(simpleName)).concat(". Cycle detected."));
            }
            if (mUnregisteredReceivers.containsKey(cls)) {
                return mUnregisteredReceivers.get(cls);
            }
            hashSet.add(cls);
            try {
                StartupModule module = (StartupModule) cls.getDeclaredConstructor(null).newInstance(null);
                List dependencies = module.dependencies();
                if (!dependencies.isEmpty()) {
                    Iterator iterator = dependencies.iterator();
                    while (iterator.hasNext()) {
                        Class dependency = (Class) iterator.next();
                        if (!mUnregisteredReceivers.containsKey(dependency)) {
                            initializeModule(dependency, hashSet);
                        }
                    }
                }
                Object obj = module.create((Context) primary);
                // The class leaves the in-progress set only after create succeeds, so a sibling
                // branch may depend on it later without a false cycle report.
                hashSet.remove(cls);
                mUnregisteredReceivers.put(cls, obj);
                return obj;
            } catch (Throwable th) {
                throw new MapException(10, th);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Must not run on the main thread. Connect and read each time out after 10 s. The body is
     * decoded as UTF-8 in chunks of 8192 characters and is null when there is no stream.
     */
    public FetchResponse fetchResponse() throws IOException {
        ThreadGuard.checkNotMain();
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String url = appendQueryParams((String) primary, (HashMap) secondary);
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) tertiary).entrySet()) {
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // HttpURLConnection throws IOException here for error responses, which reaches the
            // cleanup below.
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        body = builder.toString();
                        break;
                    }
                    builder.append(buffer, 0, read);
                }
            }
        } catch (Throwable th) {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        if (stream != null) {
            stream.close();
        }
        connection.disconnect();
        return new FetchResponse(responseCode, body);
    }

    /**
     * Acts only on the first connection under the state lock. If no service is bound yet, the
     * state is still marked connected but nothing is sent.
     */
    public void onConnected() {
        ConnectionState connectionState = (ConnectionState) tertiary;
        synchronized (connectionState.lock) {
            if (!connectionState.connected) {
                connectionState.connected = true;
                RemoteService service = (RemoteService) connectionState.service;
                if (service == null) {
                    return;
                }
                ListeningExecutor background = ExecutorPool.BACKGROUND;
                zzbhr request = (zzbhr) primary;
                CallFuture pendingCall = (PendingCall) secondary;
                // The call runs on the background pool. Its result is relayed to the pending call
                // on the callback executor.
                ListenableFuture future = background.submit(new TaskRunnable(this, service, request, pendingCall, 7, false));
                ResultRunnable resultRunnable = new ResultRunnable(13, pendingCall, future, false);
                ListeningExecutor callbackExecutor = ExecutorPool.CALLBACK;
                pendingCall.delegate.addListener(resultRunnable, callbackExecutor);
                return;
            }
        }
    }

    /**
     * The low two bits of callback3.flags cache the glyph check: 0 means not checked yet, 1 means
     * no glyph and 2 means has glyph. Bit 4 is preserved, so the paint is queried at most once per
     * metadata object.
     */
    public boolean hasGlyphFor(CharSequence charSequence, int i, int i2, Callback3 callback3) {
        int i3 = 1;
        if ((callback3.flags & 3) == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) tertiary;
            FlatTableReader reader = callback3.getMetadata();
            int a = reader.offsetOf(8);
            int i4 = 0;
            if (a != 0) {
                i4 = reader.buffer.getShort(a + reader.position);
            }
            glyphChecker.getClass();
            ThreadLocal threadLocal = GlyphChecker.BUILDER;
            // The StringBuilder is reused per thread to avoid allocating one per check. It must be
            // cleared before use.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            boolean hasGlyph = glyphChecker.paint.hasGlyph(sb.toString());
            int i5 = callback3.flags;
            if (hasGlyph) {
                i3 = 2;
            }
            callback3.flags = i3 | (i5 & 4);
        }
        return (callback3.flags & 3) == 2;
    }

    public void putParam(String str, String str2) {
        ((HashMap) tertiary).put(str, str2);
    }

    /**
     * The previous dispatch runnable runs inline before the new one is posted to the front of the
     * handler queue. This way its event is not lost or overtaken.
     */
    public void scheduleRunnable(LifecycleEvent lifecycleEvent) {
        LifecycleRegistry mRegistry = (LifecycleRegistry) primary;
        DispatchRunnable mRegRunnable = (DispatchRunnable) tertiary;
        if (mRegRunnable != null) {
            DispatchRunnable mRunnableList = mRegRunnable;
            mRunnableList.run();
        }
        DispatchRunnable mRegRunnable2 = new DispatchRunnable(mRegistry, lifecycleEvent);
        this.tertiary = mRegRunnable2;
        DispatchRunnable mHandler = mRegRunnable2;
        Handler mTarget = (Handler) secondary;
        mTarget.postAtFrontOfQueue(mHandler);
    }

    /**
     * Walks the emoji trie one code point at a time over the range from i to i2 and reports at
     * most i3 matches. It stops early once the callback returns false. When z is false, a match
     * the paint can already draw is skipped rather than reported.
     */
    public Object processEmojiSequence(CharSequence charSequence, int i, int i2, int i3, boolean z, SpanCallback callback) {
        ProcessorStateMachine stateMachine = new ProcessorStateMachine((EmojiNode) ((MultiHolder) secondary).payload);
        int codePoint = Character.codePointAt(charSequence, i);
        int i4 = 0;
        boolean z2 = true;
        outer:
        while (true) {
            int start = i;
            while (i < i2 && i4 < i3 && z2) {
                SparseArray children = ((EmojiNode) stateMachine.currentNode).children;
                EmojiNode next = children == null ? null : (EmojiNode) children.get(codePoint);
                // 1: no match, 2: keep matching, 3: emoji complete
                int action;
                if (stateMachine.state != 2) {
                    if (next == null) {
                        stateMachine.reset();
                        action = 1;
                    } else {
                        stateMachine.state = 2;
                        stateMachine.currentNode = next;
                        stateMachine.matchCount = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    stateMachine.currentNode = next;
                    stateMachine.matchCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    stateMachine.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    EmojiNode current = (EmojiNode) stateMachine.currentNode;
                    if (current.data != null) {
                        // A single-code-point match is reported only when hasEmojiStyle holds.
                        // Longer sequences are reported whenever the node carries data.
                        if (stateMachine.matchCount == 1) {
                            if (!stateMachine.hasEmojiStyle()) {
                                stateMachine.reset();
                                action = 1;
                            } else {
                                stateMachine.matchedNode = (EmojiNode) stateMachine.currentNode;
                                stateMachine.reset();
                                action = 3;
                            }
                        } else {
                            stateMachine.matchedNode = current;
                            stateMachine.reset();
                            action = 3;
                        }
                    } else {
                        stateMachine.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                stateMachine.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        if (!z && hasGlyphFor(charSequence, start, i, ((EmojiNode) stateMachine.matchedNode).data)) {
                            continue outer;
                        }
                        z2 = callback.handleEmoji(charSequence, start, i, ((EmojiNode) stateMachine.matchedNode).data);
                        i4++;
                        continue outer;
                    }
                    i = Character.charCount(codePoint) + i;
                    if (i < i2) {
                        codePoint = Character.codePointAt(charSequence, i);
                    }
                    continue;
                }
                // On no match, the search advances exactly one code point past the start of the
                // failed attempt, not past i. This lets a sequence that began inside the failed
                // attempt still be found.
                i = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (i < i2) {
                    codePoint = Character.codePointAt(charSequence, i);
                }
                continue outer;
            }
            // Text that ends in the middle of a match is flushed here under the same rules as
            // action 3. This includes the count limit and the callback's stop flag.
            if (stateMachine.state == 2 && ((EmojiNode) stateMachine.currentNode).data != null
                    && (stateMachine.matchCount > 1 || stateMachine.hasEmojiStyle()) && i4 < i3 && z2
                    && (z || !hasGlyphFor(charSequence, start, i, ((EmojiNode) stateMachine.currentNode).data))) {
                callback.handleEmoji(charSequence, start, i, ((EmojiNode) stateMachine.currentNode).data);
            }
            return callback.getResult();
        }
    }

    /**
     * Accepts indexes from 0 to length-1 only.
     */
    @Override
    public long getValue(int i) {
        Preconditions2.checkArgument(i >= 0);
        long[] jArr = (long[]) tertiary;
        Preconditions2.checkArgument(i < jArr.length);
        return jArr[i];
    }

    /**
     * The job id is an Adler32 checksum of the package name, backend name, 4-byte big-endian
     * priority and extras. The same upload context therefore always maps to the same id. Casting
     * the unsigned 32-bit checksum to int wraps values of 2^31 and above to negative ids.
     */
    public void scheduleJob(UploadParams params, int i, boolean z) {
        SchedulerConfig mDest = (SchedulerConfig) tertiary;
        Class<JobInfoSchedulerService> mCallback = JobInfoSchedulerService.class;
        String str = "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d";
        ComponentName mPayload = new ComponentName((Context) primary, mCallback);
        JobScheduler mKey = (JobScheduler) ((Context) primary).getSystemService("jobscheduler");
        Adler32 mHeaders = new Adler32();
        mHeaders.update(((Context) primary).getPackageName().getBytes(Charset.forName("UTF-8")));
        mHeaders.update(params.backendName.getBytes(Charset.forName("UTF-8")));

        ByteBuffer mValues = ByteBuffer.allocate(4).putInt(PriorityCodes.toValue(params.priority));
        mHeaders.update(mValues.array());
        byte[] jobId = params.extras;
        if (jobId != null) {mHeaders.update(jobId);}
        int DecoderThread = (int) mHeaders.getValue();

        boolean mRegister = false;
        // Unless z forces it, a pending job with the same id and an attemptNumber of at least i
        // means the upload is already covered, so nothing is scheduled. Only the first job with
        // that id is inspected.
        if (!z) {
            Iterator it = mKey.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                JobInfo mResponse = (JobInfo) it.next();
                int i3 = ((BaseBundle) mResponse.getExtras()).getInt("attemptNumber");
                if (mResponse.getId() == DecoderThread) {
                    if (i3 >= i) {
                        mRegister = true;
                    }
                    break;
                }
            }
        }
        if (mRegister) {
            TransportLog.debug(params, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...");
            return;
        }

        long mTimeStamps;
        final String mBackendName = params.backendName;
        UploadPriority mPriority = params.priority;
        Cursor mTimestamps = ((EventStore) secondary).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{mBackendName, String.valueOf(PriorityCodes.toValue(mPriority))});
        try {
            // With no stored row for this backend and priority, the next request time is taken as
            // 0.
            if (mTimestamps.moveToNext()) {
                mTimeStamps = mTimestamps.getLong(0);
            } else {
                mTimeStamps = 0;
            }
        } finally {
            mTimestamps.close();
        }
        JobInfo.Builder mJobCreator = new JobInfo.Builder(DecoderThread, mPayload);
        mJobCreator.setMinimumLatency(mDest.getScheduleDelay(mPriority, mTimeStamps, i));

        ConfigValue mTransportRuntime = (ConfigValue) mDest.configs.get(mPriority);
        // Network type 2 is the platform's unmetered type and 1 is any network.
        if (mTransportRuntime.flags.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            mJobCreator.setRequiredNetworkType(2);
        } else {
            mJobCreator.setRequiredNetworkType(1);
        }
        if (mTransportRuntime.flags.contains(SchedulerFlag.DEVICE_CHARGING)) {
            mJobCreator.setRequiresCharging(true);
        }
        if (mTransportRuntime.flags.contains(SchedulerFlag.DEVICE_IDLE)) {
            mJobCreator.setRequiresDeviceIdle(true);
        }
        PersistableBundle mKeysAndValues = new PersistableBundle();
        mKeysAndValues.putInt("attemptNumber", i);
        mKeysAndValues.putString("backendName", mBackendName);
        mKeysAndValues.putInt("priority", PriorityCodes.toValue(mPriority));
        // Extras are stored Base64-encoded with default flags because a PersistableBundle cannot
        // hold a byte array.
        if (jobId != null) {
            mKeysAndValues.putString("extras", Base64.encodeToString(jobId, 0));
        }

        mJobCreator.setExtras(mKeysAndValues);
        Object[] mLongValues = new Object[]{params, Integer.valueOf(DecoderThread), Long.valueOf(mDest.getScheduleDelay(mPriority, mTimeStamps, i)), Long.valueOf(mTimeStamps), Integer.valueOf(i)};
        if (Log.isLoggable("TRuntime." + "JobInfoScheduler", 3)) {String.format(str, mLongValues);}
        // Scheduling with an id that is already pending replaces that job on the platform
        // scheduler.
        mKey.schedule(mJobCreator.build());
    }

    /**
     * A null backend name is rejected rather than stored.
     */
    public void setBackendName(String str) {
        if (str != null) {
            primary = str;
        } else {
            Errors.throwNull("Null backendName");
        }
    }

    /**
     * Needs fine or coarse location permission. Without either, or on any exception, this holder
     * is dropped from the cache, so the next getInstance call builds a new one.
     */
    public void requestLocationUpdates(LocationResultHandler mMapCameraListener) {
        ApiDescriptor locationApi = LocationClient.API;
        try {
            if (PermissionChecker.check((Context) primary, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                if (PermissionChecker.check((Context) primary, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    clearInstance(this);
                    return;
                }
            }
            LocationClient mLocationSource = (LocationClient) secondary;
            ApiOptions mLastLocation = ApiOptionsDefaults.NONE;
            if (mLocationSource == null) {
                int version = ClientSettings.VERSION;
                secondary = new LocationClient((Context) primary, locationApi, mLastLocation, RequestSettings.DEFAULT);
            }
            Preconditions7.checkArgument("intervalMillis must be greater than or equal to 0", 100L >= 0);
            // The minimum update interval is min(2000, 10000) = 2000 ms and the interval is 10000
            // ms.
            long min = Math.min(2000L, 10000L);
            Preconditions7.checkArgument("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL", min == -1 || min >= 0);
            tertiary = new LocationRequest(102, 10000L, min, Math.max(0L, 10000L), Long.MAX_VALUE, Long.MAX_VALUE, 1, 0.0f, false, -1L, 0, 0, false, new WorkSource(null), null);
            ArrayList locationRequests = new ArrayList();
            LocationRequest locationRequest = (LocationRequest) tertiary;
            if (locationRequest != null) {
                locationRequests.add(locationRequest);
            }
            int version = ClientSettings.VERSION;
            // The settings check uses a newly created client, not the one kept in secondary.
            SettingsClient fusedLocationProviderClient = new LocationClient((Context) primary, locationApi, mLastLocation, RequestSettings.DEFAULT);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest(locationRequests, false, false);
            TaskBuilder taskBuilder = TaskBuilder.builder();
            taskBuilder.operation = new SettingsOperation(23, settingsRequest);
            taskBuilder.methodKey = 2426;
            fusedLocationProviderClient.doRequest(0, taskBuilder.build()).addListener(new ResultListener(this, mMapCameraListener, false));
        } catch (Exception e) {
            clearInstance(this);
        }
    }

    @Override
    public Object fallbackValue() {
        return null;
    }

    /**
     * Ignores both arguments.
     */
    @Override
    public ListenableFuture load(LoadRequest request, LoadOptions loadOptions) {
        return fetchCacheEntry(null);
    }

    @Override
    public int size() {
        return ((long[]) tertiary).length;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
