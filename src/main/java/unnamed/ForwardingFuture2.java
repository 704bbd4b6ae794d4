/*
 * Wraps another ListenableFuture and forwards every Future and listener call to it. wrap returns
 * an existing ForwardingFuture2 unchanged rather than wrapping it twice. The no-argument
 * constructor instead creates its own delegate through FutureFactory, handing this wrapper to the
 * Writer2 it passes in.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ForwardingFuture2 implements ListenableFuture {
    public final ListenableFuture delegate;

    public TaskBuilder listener;

    public ForwardingFuture2(ListenableFuture in) {
        // getClass serves as a null check, so a null delegate fails here with NullPointerException
        // rather than at the first forwarded call.
        in.getClass();
        this.delegate = in;
    }

    public ForwardingFuture2() {
        this.delegate = FutureFactory.create(new Writer2(7, this));
    }

    public static ForwardingFuture2 wrap(ListenableFuture delegate) {
        return delegate instanceof ForwardingFuture2 ? ((ForwardingFuture2) delegate) : new ForwardingFuture2(delegate);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }
}
