/*
 * Provides a future that callers complete by hand with set or setException. It forwards its
 * ListenableFuture calls to one r49 delegate, which holds the completion state and the listeners.
 * A rejected completion is not thrown; an IllegalStateException is passed to fgb.C.h.e instead.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SettableListenableFuture implements ListenableFuture {

    public final r49 delegate = new r49();

    @Override
    public boolean cancel(final boolean b) {
        return this.delegate.cancel(b);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(final long n, final TimeUnit timeUnit) {
        return this.delegate.get(n, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read straight from the delegate's X field, and counts only while X holds
        // an n29.
        return this.delegate.X instanceof n29;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final boolean set(final Object t) {
        // When delegate.f refuses the value, the error is logged and false is returned, so the
        // caller can still tell.
        final boolean f = this.delegate.f(t);
        if (!f) {
            fgb.C.h.e("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
        return f;
    }

    @Override
    public final void addListener(final Runnable runnable, final Executor executor) {
        this.delegate.b(runnable, executor);
    }

    public final void setException(final Throwable t) {
        // setException follows the same logging rule but returns no result.
        if (!this.delegate.g(t)) {
            fgb.C.h.e("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
    }
}
