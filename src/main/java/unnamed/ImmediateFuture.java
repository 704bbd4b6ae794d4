/*
 * An already finished ListenableFuture: status 0 means success with value as the result, and any
 * other status means value is the Throwable that failed it. isDone is fixed at true and cancel
 * never takes effect, so get returns or throws at once and listeners run immediately on their
 * executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ImmediateFuture implements ListenableFuture {
    public final int status;
    public final Object value;

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException {
        timeUnit.getClass();
        return get();
    }

    /**
     * Shared success result whose value is null.
     */
    public static final ImmediateFuture EMPTY_SUCCESS = new ImmediateFuture(0, null);

    public ImmediateFuture(int status, Object result) {
        this.status = status;
        this.value = result;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        executor.getClass();
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            runnable.toString();
            executor.toString();
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        return false;
    }

    @Override
    public final Object get() throws ExecutionException {
        switch (this.status) {
            case 0:
                return this.value;
            default:
                Throwable exception = (Throwable) this.value;
                throw new ExecutionException(exception);
        }
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final String toString() {
        int status = this.status;
        Object value = this.value;
        switch (status) {
            case 0:
                return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
            default:
                return super.toString() + "[status=FAILURE, cause=[" + ((Throwable) value) + "]]";
        }
    }
}
