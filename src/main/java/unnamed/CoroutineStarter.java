/*
 * Starts coroutines and bridges them to blocking or suspending callers. The launch helpers merge
 * scope and context, build a lazy or eager coroutine for the start mode, then hand it to m0 with
 * that mode and the block. runBlocking parks the calling thread between event loop passes until
 * the coroutine reports completion, then returns its result or throws its failure.
 * withContextImmediate runs a block under a derived context, picking one of three continuation
 * types by how much the context changed. Every failure leaves through sneakyThrow without
 * wrapping.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public abstract class CoroutineStarter {

    /**
     * Bit 1 of flags replaces context with the default dispatcher; bit 2 picks kd0.DEFAULT,
     * otherwise kd0.UNDISPATCHED. For example flags 1 gives the default dispatcher with an
     * undispatched start, and flags 3 gives the default dispatcher with a DEFAULT start.
     */
    public static fo0 launch(hd0 scope, yc0 context, SuspendBlock block, int flags) {
        fo0 coroutine;
        if ((flags & 1) != 0) {
            context = DefaultDispatcher.INSTANCE;
        }
        kd0 start;
        if ((flags & 2) != 0) {
            start = kd0.DEFAULT;
        } else {
            start = kd0.UNDISPATCHED;
        }
        yc0 resolved = CoroutineContexts.resolveContext(scope, context);
        kd0 kind = start;
        if (kind == kd0.LAZY) {
            coroutine = new ft1(resolved, block);
        } else {
            coroutine = new fo0(resolved, true);
        }
        coroutine.m0(kind, coroutine, block);
        return coroutine;
    }

    public static final ta3 launchCoroutine(hd0 scope, yc0 context, kd0 start, SuspendBlock block) {
        yc0 resolved = CoroutineContexts.resolveContext(scope, context);
        kd0 kind = start;
        // Calling getClass fails fast with a NullPointerException when start is null, before any
        // coroutine is built.
        kind.getClass();
        ta3 coroutine;

        if (kind == kd0.LAZY) {
            coroutine = new mt1(resolved, block);
        } else {
            coroutine = new ta3(resolved, true);
        }
        coroutine.m0(kind, coroutine, block);
        return coroutine;
    }

    /**
     * Unlike launch, a clear bit 2 keeps the caller's start instead of forcing kd0.UNDISPATCHED;
     * bit 1 again swaps in the default dispatcher.
     */
    public static ta3 launchCoroutineDefault(hd0 scope, yc0 context, kd0 start, SuspendBlock block, int flags) {
        if ((flags & 1) != 0) {
            context = DefaultDispatcher.INSTANCE;
        }
        if ((flags & 2) != 0) {
            start = kd0.DEFAULT;
        }
        return launchCoroutine(scope, context, start, block);
    }

    public static final Object runBlocking(yc0 context, SuspendBlock block) {
        try {
            ky0 eventLoop;
            yc0 combined;
            Thread currentThread = Thread.currentThread();
            ContextKey2 key = ContextKey2.KEY;
            Dispatcher dispatcher = (Dispatcher) context.Z(key);
            DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
            // Without a dispatcher in the context, an event loop from pk3.a() is added into the
            // context; with one, the loop comes from pk3.a.get() and only the given context is
            // combined.
            if (dispatcher == null) {
                eventLoop = pk3.a();
                combined = CoroutineContexts.combine(defaultDispatcher, context.V(eventLoop), true);
                UnconfinedContext unconfined = is0.a;
                // If the merged context still has no dispatcher key and isn't is0.a itself, is0.a
                // is added to it.
                if (combined != unconfined && combined.Z(key) == null) {
                    combined = combined.V(unconfined);
                }
            } else {
                eventLoop = (ky0) pk3.a.get();
                combined = CoroutineContexts.combine(defaultDispatcher, context, true);
                UnconfinedContext unconfined = is0.a;
                if (combined != unconfined && combined.Z(key) == null) {
                    combined = combined.V(unconfined);
                }
            }
            po coroutine = new po(combined, currentThread, eventLoop);
            kd0 start = kd0.DEFAULT;
            coroutine.m0(start, coroutine, block);
            ky0 loop = coroutine.o0;
            if (loop != null) {
                int i = ky0.n0;
                // D0(false) here is paired with B0(false) on both the normal and the exceptional
                // exit of the wait loop.
                loop.D0(false);
            }
            while (true) {
                try {
                    // With no loop the park has no deadline (Long.MAX_VALUE); otherwise E0's value
                    // is the timeout. After any wakeup, spurious ones included, L() is checked
                    // again before parking.
                    long timeout = loop != null ? loop.E0() : Long.MAX_VALUE;
                    if (coroutine.L()) {
                        break;
                    }
                    LockSupport.parkNanos(coroutine, timeout);
                    // Thread.interrupted clears the interrupt flag, and the interruption is handed
                    // to the coroutine as an InterruptedException instead of ending the wait here.
                    if (Thread.interrupted()) {
                        coroutine.l(new InterruptedException());
                    }
                } catch (Throwable th) {
                    if (loop != null) {
                        int i2 = ky0.n0;
                        loop.B0(false);
                    }
                    throw th;
                }
            }
            if (loop != null) {
                int i3 = ky0.n0;
                loop.B0(false);
            }
            // A failed result arrives as an e80 wrapper; its held throwable is rethrown instead of
            // being returned.
            Object boxed = cq4.a(coroutine.E());
            e80 failed = boxed instanceof e80 ? (e80) boxed : null;
            if (failed != null) {
                throw failed.a;
            }
            return boxed;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Object withContextImmediate(yc0 context, SuspendBlock block, Continuation2 completion) {
        try {
            z03 coroutine;
            yc0 base = completion.getContext();
            yc0 targetContext;

            ContextPreservingContinuation fork;

            // The result of context.K decides the merge: false takes base.V(context), true goes
            // through CoroutineContexts.combine.
            if (!((Boolean) context.K(Boolean.FALSE, new ContextCheck(2))).booleanValue()) {

                targetContext = base.V(context);
            } else {
                targetContext = CoroutineContexts.combine(base, context, false);
            }

            JobUtils.ensureActive(targetContext);

            // Identity comparison: only the very same context object takes this path, with no
            // thread-context switch.
            if (targetContext == base) {
                coroutine = new z03(completion, targetContext);
                Object undispatched = g0b.a(
                        coroutine,
                        true,
                        coroutine,
                        block
                );
                return undispatched;

            }

            ContextKey2 key = ContextKey2.KEY;
            // Dispatchers are compared by equality, so when only non-dispatcher elements differ
            // the block starts directly here, with the thread context swapped around it.
            boolean sameDispatcher = Equality.areEqual(targetContext.Z(key), base.Z(key));
            Object undispatched;


            if (sameDispatcher) {
                fork = new ContextPreservingContinuation(completion, targetContext);
                yc0 originalContext = fork.context;
                Object oldState = CoroutineContextOps.updateThreadContext(originalContext, null);

                try {
                    undispatched = g0b.a(
                            fork,
                            true,
                            fork,
                            block
                    );
                } finally {
                    // Restored in finally, so the thread's previous context comes back even when
                    // block throws.
                    CoroutineContextOps.restoreThreadContext(originalContext, oldState);
                }
                return undispatched;
            }

            ResumeOnceContinuation newCompletion = new ResumeOnceContinuation(completion, targetContext);

            try {
                Object undispatched2 = ((ContinuationRoot) block).invoke(newCompletion, newCompletion);
                Object intercepted = CoroutineSupport.intercepted(undispatched2);

                Continuations.resumeWith(intercepted, rq3.a);

            } catch (Throwable thrown) {
                Throwable valueIngested = thrown;


                // A CompletedWithCause is unwrapped so the completion and the caller both see the
                // underlying cause.
                if (valueIngested instanceof CompletedWithCause) valueIngested = ((CompletedWithCause) valueIngested).cause;
                newCompletion.resumeWith(Failures.createFailure(valueIngested));
                throw valueIngested;
            }

            // 0 = pending: claim it and suspend; 2 = already resumed: return or rethrow its result
            AtomicIntegerFieldUpdater stateUpdater = ResumeOnceContinuation.stateUpdater;
            do {
                int state = stateUpdater.get(newCompletion);
                if (state != 0) {
                    if (state == 2) {
                        Object unwrapped = cq4.a(newCompletion.E());
                        if (unwrapped instanceof e80) {
                            throw ((e80) unwrapped).a;
                        }
                        return unwrapped;
                    }
                    // Any state other than 0 or 2, such as the 1 written by the compareAndSet
                    // below, is reported through Log2.stateError and null is returned.
                    Log2.stateError("Already suspended");
                    return null;
                }
            } while (!stateUpdater.compareAndSet(newCompletion, 0, 1));
            return SuspendState.COROUTINE_SUSPENDED;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so checked throwables pass through unwrapped; the
        // return type lets callers write throw sneakyThrow(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
