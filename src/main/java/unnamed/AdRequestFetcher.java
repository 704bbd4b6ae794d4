/*
 * Builds the future chain that answers one ad request event. A non-blank URL on the event submits
 * a RequestTask on the helper's work executor; a blank one starts from a ready
 * DefaultIntWrapper(1). A FallbackRequest stage tied to DefaultIntWrapper follows, then an
 * ErrorMapper2 stage on the background executor, then an optional timeout stage controlled by two
 * SDK flags. Logging and completion callbacks go on the last stage, which is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class AdRequestFetcher implements AdRequestSource {

    /**
     * Group 1 captures all text after the fixed prefix, so for "Received error HTTP response code:
     * 503" it holds "503".
     */
    public static final Pattern ERROR_PATTERN =
            Pattern.compile("Received error HTTP response code: (.*)");

    public final Context context;
    public final RequestSettings settings;
    public final RequestHelper requestHelper;
    public final BackgroundExecutor backgroundExecutor;
    public final ScheduledExecutorService scheduler;
    public final TimeoutPolicy timeoutHandler;
    public final RequestLogger logger;

    public AdRequestFetcher(
            Context context,
            RequestSettings settings,
            RequestHelper requestHelper,
            BackgroundExecutor backgroundExecutor,
            ScheduledExecutorService scheduler,
            TimeoutPolicy timeoutHandler,
            RequestLogger logger) {
        this.context = context;
        this.settings = settings;
        this.requestHelper = requestHelper;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
        this.timeoutHandler = timeoutHandler;
        this.logger = logger;
    }

    @Override
    public final ListenableFuture fetch(zzcbv event) {
        RequestHelper helper = this.requestHelper;
        // Both casts require the helper's executors to be BackgroundExecutor instances; the
        // callback executor runs the first two stages.
        BackgroundExecutor callbackExecutor = (BackgroundExecutor) helper.callbackExecutor;
        String url = event.l0;
        AdUtilities config = AdServices.INSTANCE.utilities;
        // With a non-blank URL the task is submitted and wrapped with the ExecutionException
        // fallback; with a blank URL no task is submitted at all.
        TrackedFuture requestFuture = !AdUtilities.isBlank(url)
                ? ufb.f(
                        ((BackgroundExecutor) helper.workExecutor).submitCallable(
                                new RequestTask(9, helper, event)),
                        ExecutionException.class, AdFallbacks.ON_EXECUTION_ERROR, callbackExecutor)
                : ufb.b(new DefaultIntWrapper(1));
        Class<DefaultIntWrapper> fallbackType = DefaultIntWrapper.class;
        // Read here, on the thread that entered fetch, because getCallingUid reports the binder
        // caller only on that thread and later stages run on executors.
        int callingUid = Binder.getCallingUid();
        // FallbackRequest receives the helper, the event and that uid, and is attached for
        // DefaultIntWrapper, the type the blank-URL path starts with.
        RecoveryFuture authFuture = ufb.f(requestFuture, fallbackType,
                new FallbackRequest(helper, event, callingUid, 0), callbackExecutor);
        AdBuilder builder = AdBuilder.select(context, 11);
        // The same AdBuilder is later passed to the tracked callback, so both callbacks share it.
        FutureUtils2.addLoggingCallback(authFuture, builder);
        TrackedFuture resultFuture = ufb.h(authFuture,
                new ErrorMapper2(5, this),
                backgroundExecutor);
        FlagKey enabledKey = FlagKeys.TIMEOUT_ENABLED;
        SdkSettings sdkSettings = SdkSettings.INSTANCE;
        // With the flag off, no timeout stage is added and resultFuture stays the ErrorMapper2
        // stage.
        if ((Boolean) sdkSettings.flags.get(enabledKey)) {
            FlagKey secondsKey = FlagKeys.TIMEOUT_SECONDS;
            // The Integer flag is widened to long and read as seconds; a value of 10 passes 10
            // with TimeUnit.SECONDS.
            long timeoutSeconds = ((Integer) sdkSettings.flags.get(secondsKey)).intValue();
            ScheduledExecutorService timeoutScheduler = this.scheduler;
            resultFuture = ufb.f(
                    ufb.g(resultFuture, timeoutSeconds, TimeUnit.SECONDS, timeoutScheduler),
                    TimeoutException.class, AdFallbacks.ON_TIMEOUT, ExecutorHolder2.DEFAULT);
        }
        FutureUtils2.addTrackedCallback(resultFuture, logger, builder, false);
        CodedReader handler = new CodedReader(29, this);
        BackgroundExecutor executor = ExecutorHolder2.DEFAULT;
        // Attached last, to whatever resultFuture is by now, so it covers the timeout stage when
        // one was added.
        resultFuture.whenDone(new ListenerTask(0, resultFuture, handler), executor);
        return resultFuture;
    }
}
