/*
 * Attaches logging listeners to futures when the LOGGING_ENABLED flag is on, and maps request
 * statuses to codes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Futures utilities. */
public abstract class FutureUtils2 {

    public static void addLoggingCallback(ListenableFuture future, AdBuilder builder) {
        if (!(Boolean) FlagRegistry.LOGGING_ENABLED.get()) {
            return;
        }
        ListenableFuture wrapped = ForwardingFutureBase.wrap(future);
        LoggingCallback callback = new LoggingCallback(2, builder);
        Executor executor = ExecutorHolder2.DIRECT;
        // Nothing is wrapped or attached when the flag is off. Otherwise the callback is paired
        // with the wrapped future in a FutureListener and run through ExecutorHolder2.DIRECT.
        wrapped.addListener(new FutureListener(0, wrapped, callback), executor);
    }

    public static int mapStatus(AdRequest builder) {
        // Subtracting one lines up the mapper's results: 1 or 2 give 7, and any other result, such
        // as 3, gives 23.
        switch (StatusMapper.map(builder) - 1) {
            case 0:
            case 1:
                return 7;
            default:
                return 23;
        }
    }

    public static void addTrackedCallback(ListenableFuture future, TrackingSpec spec, AdBuilder builder, boolean z) {
        if (!(Boolean) FlagRegistry.LOGGING_ENABLED.get()) {
            return;
        }
        ListenableFuture wrapped = ForwardingFutureBase.wrap(future);
        TrackedCallback callback = new TrackedCallback(spec, builder, z);
        Executor executor = ExecutorHolder2.DIRECT;
        wrapped.addListener(new FutureListener(0, wrapped, callback), executor);
    }
}
