/*
 * Wraps many unrelated behaviours behind one class: a resumable download writer, a saved-state
 * registry facade, a database opener that takes locks, a stream program-table parser, a
 * point-in-polygon test, a grouped least-recently-used map, loader dumping and several small
 * callback adapters. Each constructor sets kind and fills the two untyped slots, and each method
 * casts first and second back to the types its own constructor stored. A method called on an
 * instance built by a different constructor fails with ClassCastException, or works on null slots.
 * Only get() and toString() branch on kind; every other method assumes its slot layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

// Holder shared by several unrelated wrapper types; 'kind' tells which one an instance is.
public final class ResourceHolder implements DatabaseOpener, DataHolder, RemoteTask, CompletionCallback, StackTraceTransformer, ChunkReader, ValueProvider, WindowInsetsListener, ValueFlow, SectionPayloadHandler {

    /**
     * Set once by the constructor; get() and toString() switch on it, and the int-only constructor
     * uses it to choose which slot objects to create.
     */
    public final int kind;
    /**
     * Untyped slot whose real type depends on the constructor used; methods cast it without
     * checking kind.
     */
    public Object first;
    /**
     * Second untyped slot, cast like first; registerRestorer may replace it after construction.
     */
    public Object second;

    /**
     * The flag starts false; createExtractor sets it once the extension class is missing, so later
     * calls skip resolving the constructor.
     */
    public ResourceHolder(ExtractorFactory factory) {
        this.kind = 27;
        this.first = factory;
        this.second = new AtomicBoolean(false);
    }

    public ResourceHolder(TsDemuxState tsState) {
        this.kind = 29;
        this.second = tsState;
        // A 4-byte scratch reader reused for every 4-byte entry that parseProgramTable copies out
        // of a section.
        this.first = new BitReader(4, new byte[4]);
    }

    public ResourceHolder(ArrayList edges, BoundingBox boundingBox) {
        this.kind = 16;
        this.second = edges;
        this.first = boundingBox;
    }

    public ResourceHolder(SavedStateRegistryImpl reg) {
        this.kind = 19;
        this.first = reg;
    }

    /**
     * Only the first transformer is ever consulted by trimStackTrace; the trimmer built here with
     * 20 is the fallback when that transformer leaves more than 1024 frames.
     */
    public ResourceHolder(StackTraceTransformer[] transformers) {
        this.kind = 14;
        this.first = transformers;
        this.second = new StackTraceTrimmer(20);
    }

    public ResourceHolder(Context ctx) {
        this.kind = 7;
        this.first = ctx;
        this.second = null;
    }

    public ResourceHolder(ExecutorService executorService) {
        this.kind = 18;
        this.second = new ExecutorState(0);
        this.first = executorService;
    }

    public ResourceHolder(LifecycleSource provider, ModelStore store) {
        this.kind = 13;
        this.first = provider;
        EmptyExtras extras = EmptyExtras.INSTANCE;
        // Looks up the shared loader view model in the supplied store, creating it through the
        // factory on first use, with empty creation extras.
        ViewModelProviderImpl viewModelProvider =
                new ViewModelProviderImpl(store, LoaderViewModel.FACTORY, extras);
        KClassRef loaderVmClassRef = ReflectionHolder.getOrCreateKotlinClass(LoaderViewModel.class);
        String qualifiedName = loaderVmClassRef.getQualifiedName();
        // A class with no qualified name cannot form the lookup key, so it is rejected before any
        // model is created.
        if (qualifiedName == null) {
            ErrorHelper.failArgument("Local and anonymous classes can not be ViewModels");
            throw null;
        }
        // The key is the default-key prefix plus the qualified class name, so every holder over
        // the same store gets the same model instance.
        this.second = (LoaderViewModel) viewModelProvider.get(loaderVmClassRef,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    public ResourceHolder(OpenHelperWrapper openHelper, DatabaseOpener delegate) {
        this.kind = 2;
        this.second = openHelper;
        this.first = delegate;
    }

    public ResourceHolder(StreamExchange exchange) {
        this.kind = 8;
        ExchangeConnection connection = (ExchangeConnection) exchange.connection;
        // Source and sink share one exchange and both use the connection's underlying streams; -1
        // and true are passed the same way to both.
        this.first = new ExchangeSource(exchange, connection.streams().source(), -1L, true);
        this.second = new ExchangeSink(exchange, connection.streams().sink(), -1L, true);
    }

    public ResourceHolder(int subclass, Object carrier1, Object carrier2) {
        this.kind = subclass;
        this.first = carrier1;
        this.second = carrier2;
    }

    /**
     * Fills the slots from the kind alone; kind 5 leaves both null, and any kind not listed gets
     * the two default singletons.
     */
    public ResourceHolder(int subclass) {
        this.kind = subclass;
        switch (subclass) {
            case 5:
                return;
            case 12:
                // The key-less node is the sentinel head of the circular list used by putValue,
                // getAndRemove, pollLeastRecent and toString; the map finds a group's node by key.
                this.first = new LinkedNode(null);
                this.second = new HashMap<>();
                return;
            case 21:
                this.first = (ImageCaptureFailedForSpecificCombinationQuirk) QuirkRegistry.shared.getQuirk(ImageCaptureFailedForSpecificCombinationQuirk.class);
                this.second = (PreviewGreenTintQuirk) QuirkRegistry.shared.getQuirk(PreviewGreenTintQuirk.class);
                return;
            case 24:
                // Both maps hold their keys weakly, so entries vanish once a key is otherwise
                // unreachable; the synchronized wrappers are also the monitors failPending locks
                // on.
                this.first = Collections.synchronizedMap(new WeakHashMap<>());
                this.second = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 28: {
                // The data stream writes into this buffer, which starts at 512 bytes and grows;
                // the buffer is kept in first so its bytes can be read back.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.first = stream;
                this.second = new DataOutputStream(stream);
                return;
            }
            default: {
                DefaultPrimary primary = DefaultPrimary.INSTANCE;
                DefaultSecondary secondary = DefaultSecondary.INSTANCE;
                this.first = primary;
                this.second = secondary;
                return;
            }
        }
    }

    /**
     * Writes a resumed stream to the stored {@link Uri}, starting at {@code offsetBytes}.
     */
    public long writeResumedDownload(InputStream is, long offsetBytes) {
        // Any failure, including the IOException below, is rethrown unchanged through sneakyThrow,
        // so the method declares no checked exceptions.
        try {
            DataSource ds = (DataSource) this.first;
            Uri uri = (Uri) this.second;
            // Example: existing size 1500 with offsetBytes 2000 throws; offsetBytes 1000 passes
            // and resumes within the data already stored.
            long existingSize = ds.length(uri);
            if (offsetBytes > existingSize) {
                throw new IOException(String.format(
                        "Invalid resumed download; offsetBytes exceeds the existing data size: %d, %d",
                        offsetBytes, existingSize));
            }
            long bytesWritten;
            // A different opener is passed when resuming from a positive offset than when starting
            // from zero; the stream is closed by try-with-resources even if copying fails.
            try (OutputStream os = (OutputStream) ds.openOutput(uri,
                    offsetBytes > 0L ? new OutputOpener(27) : new TypedDelegate(18))) {
                bytesWritten = StreamCopier.copy(is, os);
            }
            // Returns the new total length, e.g. offset 1000 plus 500 copied bytes gives 1500.
            return offsetBytes + bytesWritten;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Retrieves a saved state Bundle from the registry by key and removes it after reading. */
    public Bundle consumeRestoredState(String key) {
        // Each call consumes the key, so a second call with the same key returns null.
        SavedStateRegistryImpl reg = (SavedStateRegistryImpl) this.first;
        // Before restoration has happened, failState is called; the null return is reached only if
        // that call does not throw.
        if (!reg.isRestored) {
            ErrorHelper.failState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
            return null;
        }
        Bundle savedState = (Bundle) reg.restoredState;
        if (savedState == null) {
            return null;
        }
        Bundle value = savedState.containsKey(key)
                ? BundleUtils.extractBundle(key, savedState)
                : null;
        // The key is removed even when it held no bundle, and extraction happens before removal so
        // the value is still readable.
        savedState.remove(key);
        // Once the last key is consumed the whole restored bundle is dropped, so later calls
        // return null without looking up keys.
        if (savedState.isEmpty()) {
            reg.restoredState = null;
        }
        return value;
    }

    @Override
    public void accept(Object client, Object task) {
        ApiClientHolder clientHolder = (ApiClientHolder) this.first;
        TaskCallback taskCallback = (TaskCallback) task;
        // The stub carries the client holder and the caller's task callback so the service can
        // complete the task later.
        ModuleInstallCallbackStub callbackStub =
                new ModuleInstallCallbackStub(clientHolder, taskCallback, 0);
        BinderProxy binderProxy = (ModuleInstallService) ((ModuleInstallGmsClient) client).getService();
        ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest) this.second;
        // Parcel order is the callback binder first, then the request; the service must read them
        // in this order, and transaction code 1 selects the call.
        Parcel parcel = binderProxy.obtainParcel();
        int version = ParcelCodec.version;
        parcel.writeStrongBinder(callbackStub);
        ParcelCodec.writeParcelable(parcel, apiFeatureRequest);
        binderProxy.transact(parcel, 1);
    }

    @Override
    public void onSuccess(Object result) {
        // Success reports event code 0 with the same surface; onFailure reports code 1.
        SurfaceConsumer consumer = (SurfaceConsumer) this.first;
        Surface surface = (Surface) this.second;
        consumer.accept(new SurfaceEvent(0, surface));
    }

    /**
     * Left empty: this adapter needs nothing from the extractor setup.
     */
    @Override
    public void init(PtsAdjuster adjuster, ExtractorSink output, TrackIdAllocator idAllocator) {
    }

    @Override
    public ByteSink sink() {
        return (ExchangeSink) this.second;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] myStackTraceToPrune) {
        // Traces of 1024 frames or fewer are returned as is, without touching either strategy.
        if (myStackTraceToPrune.length <= 1024) {
            return myStackTraceToPrune;
        }
        StackTraceTransformer[] strategies = (StackTraceTransformer[]) this.first;
        StackTraceElement[] after = myStackTraceToPrune;
        // The loop visits only index 0, so at most the first strategy runs, and it is given the
        // original trace.
        for (int i = 0; i < 1; i++) {
            StackTraceTransformer strategy = strategies[i];
            if (after.length <= 1024) {
                break;
            }
            after = strategy.trimStackTrace(myStackTraceToPrune);
        }
        // If the strategy still leaves more than 1024 frames, the fixed trimmer built in the
        // constructor gets the final say.
        if (after.length > 1024) {
            return ((StackTraceTrimmer) this.second).trimStackTrace(after);
        }
        return after;
    }

    @Override
    public void readInto(BlockReader dataSource, int length) throws IOException {
        // The one-element array is a shared write position: each call appends length bytes to the
        // first-slot buffer at that offset and advances it, so the caller sees the new offset.
        int[] positionRef = (int[]) second;
        try {
            // The source is closed in finally, so it is closed after one read whether or not the
            // read succeeds.
            dataSource.read((byte[]) first, positionRef[0], length);
            positionRef[0] += length;
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void parseProgramTable(ByteScratch pmtData) {
        // Parses an MPEG-TS program association section: a table id of 0 and the section-syntax
        // bit are required, otherwise the section is ignored.
        TsDemuxState tsState = (TsDemuxState) this.second;
        if (pmtData.readByte() != 0x00) return;
        if ((pmtData.readByte() & 0x80) == 0) return;

        // Skipping 6 bytes moves past the rest of the header to the first 4-byte program entry.
        pmtData.skipBytes(6);
        // Each entry is 4 bytes, so e.g. 12 remaining bytes give 3 entries, and any leftover 1 to
        // 3 bytes are ignored.
        int entryCount = pmtData.bytesRemaining() / 4;
        for (int i = 0; i < entryCount; i++) {
            BitReader reader = (BitReader) this.first;
            // The entry is copied into the scratch reader and rewound so its bits can be read: 16
            // bits of program number, 3 reserved bits, then a 13-bit PID.
            pmtData.readBytes(reader.data, 0, 4);
            reader.seekBits(0);
            int programNumber = reader.readBits(16);
            reader.skipBits(3);

            // Program number 0 carries the network PID rather than a program map PID, so no reader
            // is registered for it.
            if (programNumber == 0) {
                reader.skipBits(13); // network PID
                continue;
            }

            int elementaryTrackStreamId = reader.readBits(13);
            // A reader is only added for a PID not yet tracked, so repeated sections do not
            // replace existing readers.
            if (tsState.streams.get(elementaryTrackStreamId) == null) {
                PesReader pesReader = new PesReader(new PesBuilder(tsState, elementaryTrackStreamId));
                tsState.streams.put(elementaryTrackStreamId, pesReader);
            }
        }
        // Removing the entry for PID 0 leaves only the new program-map readers and any earlier
        // ones in the table.
        tsState.streams.remove(0);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 9: {
                // Kind 9 builds a store from the held context and the lazily supplied IO context;
                // each call builds a new store.
                Context context = (Context) ((ContextHolder) this.first).context;
                IoContext ioContext = (IoContext) ((LazyProvider) this.second).get();
                return StoreFactory.create(StoreSerializer.INSTANCE,
                        new CorruptionHandler(13, new DefaultValueSupplier(2)),
                        ScopeFactory.create(ioContext),
                        new StoreFileProducer(context, 1));
            }
            default: {
                // The first dependency is resolved before the second, so any side effects of the
                // providers happen in that order.
                Dependency firstDependency = (Dependency) ((LazyProvider) this.first).get();
                Dependency secondDependency = (Dependency) ((LazyProvider) this.second).get();
                return new DependencyPair(firstDependency, secondDependency);
            }
        }
    }

    @Override
    public ByteSource source() {
        return (ExchangeSource) this.first;
    }

    @Override
    public DatabaseConnection openDatabase(String fileName) {
        try {
            // ":memory:" is passed through untouched; any other name is resolved to an absolute
            // database path so locks are keyed on the real file.
            OpenHelperWrapper reg = (OpenHelperWrapper) this.second;
            String f = fileName;
            if (!f.equals(":memory:")) {
                f = reg.config.context.getDatabasePath(f).getAbsolutePath();
            }
            // The cross-process file lock is only requested for a file-backed database that is
            // neither configured nor in the middle of initialization.
            boolean multiProcess = !reg.isConfigured && !reg.isInitializing && !f.equals(":memory:");
            NamedReentrantLock namedLock = new NamedReentrantLock(f, multiProcess);
            ReentrantLock lock = namedLock.lock;
            // The in-process lock is taken first and released last in the outer finally; the file
            // lock is taken inside it and released first.
            lock.lock();
            try {
                TaggedHolder fileLock = namedLock.fileLock;
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable t) {
                        // A file that cannot be locked usually means a bad database path or name,
                        // so the cause is wrapped with that hint.
                        throw new IllegalStateException("Unable to open database '" + f
                                + "'. Was a proper path / name used in Room's database builder?", t);
                    }
                }
                try {
                    // If the flag is still set, the opener was re-entered from inside
                    // initialization, which would recurse forever, so it fails fast instead.
                    if (reg.isInitializing) {
                        throw new IllegalStateException(
                                "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    DatabaseConnection database = ((DatabaseOpener) this.first).openDatabase(f);
                    // The first open runs initialization with the flag raised, and finally always
                    // lowers it again even if initialization throws.
                    if (!reg.isConfigured) {
                        try {
                            reg.isInitializing = true;
                            OpenHelperWrapper.initialize(reg, database);
                        } finally {
                            reg.isInitializing = false;
                        }
                    } else {
                        // Already configured connections only get per-connection setup:
                        // synchronous NORMAL for write-ahead logging and FULL otherwise, then the
                        // open callback.
                        OpenHelperWrapper.configureConnection(database);
                        if (reg.config.journal == JournalMode.WRITE_AHEAD_LOGGING) {
                            PragmaHelper.execute("PRAGMA synchronous = NORMAL", database);
                        } else {
                            PragmaHelper.execute("PRAGMA synchronous = FULL", database);
                        }
                        reg.callback.onOpen(database);
                    }
                    return database;
                } finally {
                    if (fileLock != null) {
                        // Closing the channel releases the file lock; clearing the slot
                        // afterwards, even when close throws, keeps a closed channel from being
                        // closed again.
                        FileChannel fileChannel = (FileChannel) fileLock.second;
                        if (fileChannel != null) {
                            try {
                                fileChannel.close();
                            } finally {
                                fileLock.second = null;
                            }
                        }
                    }
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Ray-casting test: counts crossings of the polygon edges by a ray ending at the point. */
    public boolean containsPoint(PlanePoint point) {
        // Points outside the bounding box return false at once, before any edge is examined.
        double x = point.x;
        double y = point.y;
        BoundingBox bBox = (BoundingBox) this.first;
        double minX = bBox.minX;
        if (!(x < minX)) {
            double maxX = bBox.maxX;
            if (!(x > maxX)) {
                double minY = bBox.minY;
                if (!(y < minY) && !(y > bBox.maxY)) {
                    // Start the ray slightly outside the bounding box
                    double rayX = minX - (maxX - minX) / 1E07;
                    double dx = x - rayX;
                    double raySlope;
                    double rayIntercept;
                    boolean rayVertical;
                    // When the point sits exactly at rayX the ray is vertical and has no slope or
                    // intercept, so NaN is stored and the vertical branches are used.
                    if (dx != 0.0) {
                        raySlope = (y - minY) / dx;
                        rayIntercept = minY - raySlope * rayX;
                        rayVertical = false;
                    } else {
                        raySlope = Double.NaN;
                        rayIntercept = Double.NaN;
                        rayVertical = true;
                    }
                    int intersections = 0;
                    for (PolygonEdge edge : (List<PolygonEdge>) this.second) {
                        PlanePoint intersection;
                        // Both lines sloped: parallel lines (equal slopes) are skipped, otherwise
                        // the crossing x solves slope*x+intercept equality for the two lines.
                        if (!rayVertical && !edge.vertical) {
                            double slope = edge.slope;
                            double slopeDiff = raySlope - slope;
                            if (slopeDiff == 0.0) {
                                continue;
                            }
                            double intercept = edge.intercept;
                            double hitX = (intercept - rayIntercept) / slopeDiff;
                            intersection = new PlanePoint(hitX, slope * hitX + intercept);
                        } else if (rayVertical && !edge.vertical) {
                            double hitY = edge.slope * rayX + edge.intercept;
                            intersection = new PlanePoint(rayX, hitY);
                        } else {
                            // A vertical ray and a vertical edge never cross in a counted way and
                            // are skipped.
                            if (rayVertical || !edge.vertical) {
                                continue;
                            }
                            double edgeX = edge.start.x;
                            intersection = new PlanePoint(edgeX, raySlope * edgeX + rayIntercept);
                        }
                        PlanePoint start = edge.start;
                        double startX = start.x;
                        PlanePoint end = edge.end;
                        double endX = end.x;
                        double edgeMaxX = startX > endX ? startX : endX;
                        double edgeMinX = startX < endX ? startX : endX;
                        double startY = start.y;
                        double endY = end.y;
                        double edgeMaxY = startY > endY ? startY : endY;
                        double edgeMinY = startY < endY ? startY : endY;
                        double hitX = intersection.x;
                        // A crossing counts only if it lies within both the edge's bounding box
                        // and the ray segment's box; e.g. a crossing at x = 12 on an edge spanning
                        // 0 to 10 is ignored.
                        if (hitX >= edgeMinX && hitX <= edgeMaxX) {
                            double hitY = intersection.y;
                            if (hitY >= edgeMinY && hitY <= edgeMaxY
                                    && hitX >= (rayX < x ? rayX : x) && hitX <= (rayX > x ? rayX : x)
                                    && hitY >= (minY < y ? minY : y) && hitY <= (minY > y ? minY : y)) {
                                intersections++;
                            }
                        }
                    }
                    // An odd number of crossings means the point is inside, e.g. 1 or 3 gives true
                    // and 0 or 2 gives false.
                    if (intersections % 2 != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void dump(String prefix, PrintWriter writer) {
        LoaderViewModel viewModel = (LoaderViewModel) this.second;
        // Nothing is printed when no loaders are registered, not even the header line.
        if (viewModel.loaders.size > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            String innerPrefix = prefix.concat("    ");
            for (int i = 0; i < viewModel.loaders.size; i++) {
                LoaderInfo info = (LoaderInfo) viewModel.loaders.valueAt(i);
                writer.print(prefix);
                writer.print("  #");
                writer.print(viewModel.loaders.keys[i]);
                writer.print(": ");
                writer.println(info.toString());
                writer.print(innerPrefix);
                writer.print("mId=");
                // The id is always printed as 0 and the args as null, whatever the loader holds.
                writer.print(0);
                writer.print(" mArgs=");
                writer.println((Object) null);
                writer.print(innerPrefix);
                writer.print("mLoader=");
                writer.println(info.loader);
                DataLoader loader = info.loader;
                String loaderPrefix = innerPrefix.concat("  ");
                writer.print(loaderPrefix);
                writer.print("mId=");
                writer.print(0);
                writer.print(" mListener=");
                writer.println(loader.listener);
                // State lines are printed only when a flag in them is set, so a fresh loader
                // prints only its id and listener.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix);
                    writer.print("mStarted=");
                    writer.print(loader.started);
                    writer.print(" mContentChanged=");
                    writer.print(loader.contentChanged);
                    writer.print(" mProcessingChange=");
                    writer.println(false);
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix);
                    writer.print("mAbandoned=");
                    writer.print(loader.abandoned);
                    writer.print(" mReset=");
                    writer.println(loader.reset);
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix);
                    writer.print("mTask=");
                    writer.print(loader.task);
                    writer.print(" waiting=");
                    writer.println(false);
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix);
                    writer.print("mCancellingTask=");
                    writer.print(loader.cancellingTask);
                    writer.print(" waiting=");
                    writer.println(false);
                }
                if (info.observer != null) {
                    writer.print(innerPrefix);
                    writer.print("mCallbacks=");
                    writer.println(info.observer);
                    LoaderObserver observer = info.observer;
                    String observerPrefix = innerPrefix.concat("  ");
                    writer.print(observerPrefix);
                    writer.print("mDeliveredData=");
                    writer.println(observer.deliveredData);
                }
                writer.print(innerPrefix);
                writer.print("mData=");
                Object data = info.getValue();
                // The data is summarized as its class's simple name plus the identity hash of that
                // class in hex, or "null", never by its own toString.
                StringBuilder builder = new StringBuilder(64);
                if (data == null) {
                    builder.append("null");
                } else {
                    Class dataClass = data.getClass();
                    builder.append(dataClass.getSimpleName());
                    builder.append("{");
                    builder.append(Integer.toHexString(System.identityHashCode(dataClass)));
                    builder.append("}");
                }
                writer.println(builder.toString());
                writer.print(innerPrefix);
                writer.print("mStarted=");
                // A loader counts as started while it has at least one active observer.
                writer.println(info.activeCount > 0);
            }
        }
    }

    /**
     * Looks up a group without adding a value: an unknown key gets a new empty group, and a known
     * key's duplicate LruKey is released since the stored one is kept.
     */
    public Object getAndRemove(LruKey key) {
        HashMap cache = (HashMap) this.second;
        LinkedNode node = (LinkedNode) cache.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            cache.put(key, node);
        } else {
            key.release();
        }

        // Unlink the node and move it to the front of the list
        LinkedNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        // Re-inserting right after the head marks the group as most recently used; pollLeastRecent
        // walks from the other end.
        LinkedNode head = (LinkedNode) this.first;
        node.prev = head;
        node.next = head.next;
        node.next.prev = node;
        node.prev.next = node;

        ArrayList list = node.items;
        // Returns the most recently added value of the group and removes it, or null if the group
        // is empty; the empty group stays in the list.
        int size = list != null ? list.size() : 0;
        if (size > 0) {
            ArrayList items = node.items;
            return items.remove(size - 1);
        }

        return null;
    }

    @Override
    public InsetsHost onApplyWindowInsets(View view, InsetsHost windowInsets) {
        InsetsListener delegate = (InsetsListener) this.first;
        InsetsSnapshot previousPadding = (InsetsSnapshot) this.second;
        // A fresh copy of the saved padding is given to the delegate, so changes it makes do not
        // alter the stored original for the next insets pass.
        InsetsSnapshot padding = new InsetsSnapshot();
        padding.left = previousPadding.left;
        padding.top = previousPadding.top;
        padding.right = previousPadding.right;
        padding.bottom = previousPadding.bottom;
        return delegate.onApplyInsets(view, windowInsets, padding);
    }

    @Override
    public Object collect(ValueCollector collector, SuspendContinuation continuation) {
        // Each emitted value passes through the transform before reaching the collector.
        Object collect = ((FlowSource) this.first).collect(
                new CollectAction(4, collector, (ValueTransform) this.second), continuation);
        // The suspension marker must be returned as is so the caller suspends; any other result
        // means collection finished and maps to Unit.
        if (collect == SuspendState.COROUTINE_SUSPENDED) {
            return collect;
        }
        return UnitResult.INSTANCE;
    }

    public SavedStateProvider getSavedStateProvider() {
        SavedStateRegistryImpl reg = (SavedStateRegistryImpl) this.first;
        // The scan runs under the registry lock so registration cannot change the map
        // mid-iteration; it is a linear search for one fixed key, returning null if absent.
        synchronized ((LockHolder) reg.lock) {
            Iterator iter = ((LinkedHashMap) reg.providers).entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String k = (String) entry.getKey();
                SavedStateProvider v = (SavedStateProvider) entry.getValue();
                if (Equality.areEqual(k, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    return v;
                }
            }
            return null;
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        boolean cancelled = exception instanceof RequestCancelledException;
        // Any failure other than request cancellation trips this state check; a cancellation still
        // reports event code 1 with the surface.
        Checks.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + exception,
                cancelled);
        SurfaceConsumer consumer = (SurfaceConsumer) this.first;
        Surface surface = (Surface) this.second;
        consumer.accept(new SurfaceEvent(1, surface));
    }

    @Override
    public boolean isOpen() {
        return ((DatabaseOpener) this.first).isOpen();
    }

    public void logEvent(int origin, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        String name = bundle.getString("name");
        // Events without a name are dropped; missing params become an empty bundle so routing can
        // still read it.
        if (name == null) return;
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        AnalyticsLogger analytics;
        // The "_o" param value chooses the logger: "clx" goes to the first slot, anything else to
        // the second; if the chosen logger is null the event is dropped.
        if ("clx".equals(params.getString("_o"))) {
            analytics = (ClxEventLogger) this.first;
        } else {
            analytics = (AnalyticsSink) this.second;
        }
        if (analytics != null) {
            analytics.onEvent(name, params);
        }
    }

    public void deliverTypeface(TypefaceResult result) {
        CallbackExecutor executor = (CallbackExecutor) this.second;
        TypefaceCallback callback = (TypefaceCallback) this.first;
        int resultCode = result.resultCode;
        // Result code 0 means success and posts the typeface; any other code posts a failure
        // carrying that code, both on the held executor.
        if (resultCode == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new TypefaceRunnable(2, callback, typeface));
            return;
        }
        executor.execute(new FailureRunnable(resultCode, callback, 0));
    }

    /**
     * Adds a value to a key's group; a new group is linked just before the head, which is the
     * least recently used end that pollLeastRecent reads first.
     */
    public void putValue(LruKey key, Object value) {
        HashMap cache = (HashMap) this.second;
        LinkedNode node = (LinkedNode) cache.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            node.prev = node;
            // Link the new node at the end of the list
            LinkedNode head = (LinkedNode) this.first;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            cache.put(key, node);
        } else {
            // The map already holds an equal key, so the duplicate passed in is released.
            key.release();
        }

        // The list is created lazily, so a group's items may be null until its first value
        // arrives.
        if (node.items == null) {
            node.items = new ArrayList<>();
        }
        node.items.add(value);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 12: {
                // Example output: two groups holding 2 and 0 values print as "GroupedLinkedMap(
                // {a:2}, {b:0} )"; the trailing ", " is cut off, and an empty map prints
                // "GroupedLinkedMap(  )".
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedNode head = (LinkedNode) this.first;
                LinkedNode node = head.next;
                boolean hadAny = false;
                while (!node.equals(head)) {
                    builder.append('{');
                    builder.append(node.key);
                    builder.append(':');
                    ArrayList items = node.items;
                    builder.append(items != null ? items.size() : 0);
                    builder.append("}, ");
                    node = node.next;
                    hadAny = true;
                }
                if (hadAny) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            case 13: {
                // Prints this holder's identity hash and the owner's simple class name with that
                // class's identity hash.
                StringBuilder builder = new StringBuilder(128).append("LoaderManager{")
                        .append(Integer.toHexString(System.identityHashCode(this))).append(" in ");
                Class ownerClass = ((LifecycleSource) this.first).getClass();
                return builder.append(ownerClass.getSimpleName()).append("{")
                        .append(Integer.toHexString(System.identityHashCode(ownerClass))).append("}}").toString();
            }
            default:
                return super.toString();
        }
    }

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        SavedStateRegistryImpl reg = (SavedStateRegistryImpl) this.first;
        synchronized ((LockHolder) reg.lock) {
            // Keys are unique: registering a second provider under a used key throws instead of
            // replacing the first.
            if (((LinkedHashMap) reg.providers).containsKey(key)) {
                throw new IllegalArgumentException(
                        "SavedStateProvider with the given key is already registered");
            }
            ((LinkedHashMap) reg.providers).put(key, provider);
        }
    }

    /**
     * Walks from the least recently used group towards the head and returns the first value it can
     * remove, or null once only the head is left.
     */
    public Object pollLeastRecent() {
        LinkedNode head = (LinkedNode) this.first;
        LinkedNode node = head.prev;
        while (true) {
            if (node.equals(head)) return null;
            Object key = node.key;
            ArrayList list = node.items;
            int size = (list != null) ? list.size() : 0;
            Object value = null;
            if (size > 0) {
                ArrayList temp = node.items;
                value = temp.remove(size - 1);
            }
            if (value != null) return value;
            // Drop the empty group
            LinkedNode prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
            ((HashMap) this.second).remove(key);
            ((LruKey) key).release();
            // The unlinked node still points at its old previous node, so the walk continues from
            // there.
            node = node.prev;
        }
    }

    public void registerRestorer() {
        SavedStateRegistryImpl reg = (SavedStateRegistryImpl) this.first;
        // After state has been saved, failState is called; the return is reached only if that call
        // does not throw.
        if (!reg.canRecreate) {
            ErrorHelper.failState("Can not perform this action after onSaveInstanceState");
            return;
        }
        RestorerState recreator = (RestorerState) this.second;
        // The restorer state is created on first use and kept in the second slot, so repeated
        // calls share one instance.
        this.second = (recreator == null) ? new RestorerState(this) : recreator;
        try {
            // The recreated class must have a no-argument constructor; the lookup only checks
            // this, and failure becomes an IllegalArgumentException.
            NoOpCallback.class.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + NoOpCallback.class.getSimpleName() +
                    " must have default constructor in order to be automatically recreated", e);
        }
        RestorerState state = (RestorerState) this.second;
        if (state != null) {
            String className = NoOpCallback.class.getName();
            ((LinkedHashSet) state.classNames).add(className);
        }
    }

    public void failPending(boolean forceFailureAfterDeath, Status status) {
        Map mBatchedResults = (Map) this.first;
        HashMap batchedResults;
        // Both maps are copied under their own locks and then iterated unlocked, so callbacks run
        // without holding either lock.
        synchronized (mBatchedResults) {
            batchedResults = new HashMap<>(mBatchedResults);
        }
        Map mReservations = (Map) this.second;
        HashMap reservations;
        synchronized (mReservations) {
            reservations = new HashMap<>(mReservations);
        }
        for (Object item : batchedResults.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // An entry is failed when the flag forces it or when its stored value is true; entries
            // with false are left alone unless forced.
            if (forceFailureAfterDeath || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Object item : reservations.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (forceFailureAfterDeath || (Boolean) entry.getValue()) {
                ((TaskCallback) entry.getKey()).setException(new StatusException(status));
            }
        }
    }

    public long getSize() {
        // Reports the current length of the data behind the held Uri, the same value
        // writeResumedDownload checks offsets against.
        return ((DataSource) this.first).length((Uri) this.second);
    }

    public Extractor createExtractor(Object... args) {
        AtomicBoolean flag = (AtomicBoolean) this.second;
        Constructor constructor;
        // Resolution is serialized on the flag; once a missing class sets it, every later call
        // returns null without trying again.
        synchronized (flag) {
            if (flag.get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ExtractorFactory) this.first).resolveConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.second).set(true);
                    constructor = null;
                } catch (Exception e) {
                    // Only ClassNotFoundException is treated as the extension being absent; any
                    // other resolution error is wrapped and thrown.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) return null;
        try {
            // Instantiation errors are logged and turned into null rather than thrown.
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            LogHelper.error("Unexpected error creating extractor", e);
            return null;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
