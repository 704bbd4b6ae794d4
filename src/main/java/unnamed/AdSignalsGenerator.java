/*
 * Checks whether a registry holds a usable entry and starts asynchronous signal tasks on the
 * injected executor. The two constructors differ only in the loader type they accept and in the
 * value they store in signalsLog. That value later picks the task code (8 or 10) and the listener
 * code (11 or 12). Each call to generateSignals builds a new TaskState and chains a SignalsTask
 * onto an already completed empty future, so the task runs on the executor and not on the caller's
 * thread. The isEnabled flag is read once from AppConfig2 at construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class AdSignalsGenerator implements TaskProcessor {
    // Selects which loader variant this instance was built for.
    public final int signalsLog;
    /**
     * Typed as Object because it holds either loader type, and signalsLog tells which one it is.
     */
    public final Object signalsLoader;
    public final Context context;
    public final Executor executor;
    public final SignalsProvider signalsProvider;
    public final TimeSource clock;
    public final AdRequest adRequestInfo;
    /**
     * The flag is cast to Boolean and unboxed, so a null flag value throws NullPointerException
     * here and the object is not built.
     */
    public final boolean isEnabled;
    public final VersionInfoParcel versionInfo;
    public final ReportStore signalsCache;
    public final SignalsConfig signalsConfig;
    public final SignalsLogger signalsLogger;

    /**
     * Builds the variant with signalsLog 1, which uses task code 10 and listener code 12.
     */
    public AdSignalsGenerator(Context context, VersionInfoParcel versionInfoParcel, AdRequest adRequest, Executor executor, SecondarySignalsLoader loader, SignalsProvider provider, TimeSource timeSource, SignalsConfig config, ReportStore signalsCache, SignalsLogger logger) {
        this.signalsLog = 1;
        this.context = context;
        this.adRequestInfo = adRequest;
        this.signalsLoader = loader;
        this.executor = executor;
        this.versionInfo = versionInfoParcel;
        this.signalsProvider = provider;
        this.clock = timeSource;
        this.isEnabled = (Boolean) AppConfig2.instance.flags.get(ConfigKeys.signalsEnabled);
        this.signalsConfig = config;
        this.signalsCache = signalsCache;
        this.signalsLogger = logger;
    }

    /**
     * Builds the variant with signalsLog 0, which uses task code 8 and listener code 11.
     */
    public AdSignalsGenerator(Context context, VersionInfoParcel versionInfoParcel, AdRequest adRequest, Executor executor, PrimarySignalsLoader loader, SignalsProvider provider, TimeSource timeSource, SignalsConfig config, ReportStore signalsCache, SignalsLogger logger) {
        this.signalsLog = 0;
        this.context = context;
        this.adRequestInfo = adRequest;
        this.signalsLoader = loader;
        this.executor = executor;
        this.versionInfo = versionInfoParcel;
        this.signalsProvider = provider;
        this.clock = timeSource;
        this.isEnabled = (Boolean) AppConfig2.instance.flags.get(ConfigKeys.signalsEnabled);
        this.signalsConfig = config;
        this.signalsCache = signalsCache;
        this.signalsLogger = logger;
    }

    @Override // unnamed.TaskProcessor
    public final boolean isSignalsRequestValid(EventData eventData, StateRegistry stateRegistry) {
        boolean valid = false;
        switch (this.signalsLog) {
            case 0: {
                RegistryEntry entry = stateRegistry.entry;
                return entry != null && entry.payload != null ? true : valid;
            }
            default: {
                RegistryEntry entry = stateRegistry.entry;
                return entry != null && entry.payload != null ? true : valid;
            }
        }
    }

    @Override // unnamed.TaskProcessor
    public final ListenableFuture generateSignals(EventData eventData, StateRegistry registry) {
        switch (this.signalsLog) {
            case 0:
                TaskState taskState = new TaskState(16, (byte) 0);
                ChecksumFuture checksumFuture = FutureUtils.transformAsync(CompletedFuture.EMPTY, new SignalsTask(this, registry, eventData, taskState, 8), this.executor);
                // The listener runs on the same executor, and the future returned is the one the
                // listener is attached to.
                checksumFuture.addCallback(new CompletionListener(11), this.executor);
                return checksumFuture;
            default:
                TaskState taskState2 = new TaskState(16, (byte) 0);
                ChecksumFuture checksumFuture2 = FutureUtils.transformAsync(CompletedFuture.EMPTY, new SignalsTask(this, registry, eventData, taskState2, 10), this.executor);
                checksumFuture2.addCallback(new CompletionListener(12), this.executor);
                return checksumFuture2;
        }
    }
}
