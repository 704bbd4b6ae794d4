/*
 * Future-chaining function whose behaviour is picked by kind, with target holding the object that
 * kind works on; apply casts both input and target to match. Every exception, checked or not,
 * leaves apply unwrapped through sneakyThrow.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class ChainingFunction implements FutureFunction {
    public final int kind;
    public final Object target;

    public ChainingFunction(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    RetryTracker tracker = (RetryTracker) target;
                    ErrorResponse response = (ErrorResponse) input;
                    int code = response.code;
                    // Only these error codes start a retry, and only while the tracker's policy is
                    // not exhausted; any other code is ignored.
                    if (code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544) {
                        if (!tracker.policy.isExhausted()) {
                            tracker.retry();
                        }
                    }
                    // Returns the void result whether or not a retry was started.
                    return ResultConstants.VOID_RESULT;
                case 1:
                    TaskRunner downloader = (TaskRunner) target;
                    FetchResult fetchResult = (FetchResult) input;
                    // The fetch result is run on the holder's executor wrapped in an
                    // ExecutionFuture, and that same future is returned.
                    ChainedRunnable chainedRunnable = new ChainedRunnable(24, downloader, fetchResult);
                    ExecutorProvider provider = (ExecutorProvider) downloader.holder;
                    TaskExecutor executor = provider.get();
                    ExecutionFuture future = new ExecutionFuture(chainedRunnable);
                    executor.execute(future);
                    return future;
                case 2:
                    return FuturesUtil.chain((ListenableFuture) ((FutureHolder) target).ref.get());
                case 3:
                    Transform transform = (Transform) target;
                    Object arg = transform.apply(input);
                    // Applies the transform synchronously and returns its result as an already
                    // completed future.
                    return FuturesUtil.immediate(arg);
                case 4:
                    ResultCollector collector = (ResultCollector) target;
                    return collector.delegate.get();
                default:
                    // Any other kind: the target IOException gets the input added as a suppressed
                    // exception and is thrown.
                    IOException error = (IOException) target;
                    error.addSuppressed((IOException) input);
                    throw error;
            }
        } catch (Throwable thrown) {
            // This also catches the ClassCastException raised when a kind is paired with the wrong
            // target or input type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
