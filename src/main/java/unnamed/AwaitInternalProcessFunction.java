/*
 * Singleton function reference of arity 3, called with a select instance, a parameter and a
 * result. It returns the result unchanged unless the result is a CompletedExceptionally wrapper,
 * in which case it throws that wrapper's cause instead. sneakyThrow lets any Throwable, checked or
 * not, leave invoke without being declared.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitInternalProcessFunction extends FunctionReference implements Function3 {
    /**
     * Shared instance whose constructor arguments describe the referenced function: arity 3, owner
     * SelectInstance, and its name and JVM signature.
     */
    public static final AwaitInternalProcessFunction INSTANCE = new AwaitInternalProcessFunction(3, SelectInstance.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object select, Object param, Object result) {
        try {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SelectInstance.UPDATER;
            ((SelectInstance) select).getClass();
            // A CompletedExceptionally result means the awaited work failed, so its stored cause
            // is thrown rather than returned.
            if (result instanceof CompletedExceptionally) {
                throw ((CompletedExceptionally) result).cause;
            }
            return result;
        } catch (Throwable error) {
            // The cast inside sneakyThrow is erased, so the caught throwable, checked or not,
            // leaves unchanged and unwrapped.
            throw sneakyThrow(error);
        }
    }

    public AwaitInternalProcessFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
