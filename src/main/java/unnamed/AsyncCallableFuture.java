/*
 * Adapts either an asynchronous task that returns a ListenableFuture, or a plain Callable, to the
 * to1 hooks, forwarding every outcome to the u49 output. The kind field, fixed by the constructor
 * used, picks the branch in each hook. h produces the value, p hands a success to output, q hands
 * a failure to output.g, and n returns output.isDone().
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class AsyncCallableFuture extends to1 {
    public final int kind;
    public final u49 output;
    public final Object task;

    public AsyncCallableFuture(u49 combined, t39 asyncTask) {
        super(2);
        this.kind = 0;
        this.output = combined;
        this.task = asyncTask;
    }

    public AsyncCallableFuture(u49 combined, Callable callable) {
        super(2);
        this.kind = 1;
        this.output = combined;
        // getClass() acts as a null check: a null callable throws NullPointerException here
        // instead of later in h.
        callable.getClass();
        this.task = callable;
    }

    @Override
    public final Object h() throws Exception {
        switch (this.kind) {
            case 0:
                t39 asyncTask = (t39) this.task;
                // Kind 0 returns the task's future itself, not its value; p later passes that
                // future to output.o.
                ListenableFuture future = asyncTask.zza();
                if (future != null) {
                    return future;
                }
                // A null future is reported through av2.o with a message naming the task, and then
                // null is returned.
                av2.o(feb.a("AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncTask));
                return null;
            default:
                return ((Callable) this.task).call();
        }
    }

    @Override
    public final String k() {
        switch (this.kind) {
            case 0:
                return ((t39) this.task).toString();
            default:
                return ((Callable) this.task).toString();
        }
    }

    @Override
    public final boolean n() {
        switch (this.kind) {
            case 0:
                return this.output.isDone();
            default:
                return this.output.isDone();
        }
    }

    @Override
    public final void p(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the future to output.o, while kind 1 sets the plain value with
                // output.f.
                this.output.o((ListenableFuture) obj);
                return;
            default:
                this.output.f(obj);
                return;
        }
    }

    @Override
    public final void q(Throwable th) {
        switch (this.kind) {
            case 0:
                this.output.g(th);
                return;
            default:
                this.output.g(th);
                return;
        }
    }
}
