/*
 * Function reference of arity 3 whose call registers a select clause against a SelectInstance. If
 * the instance's state is still incomplete and tryResume accepts it, a cancellation handler is
 * attached. Otherwise its final state is written to the result shell at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SelectRegistrationFunction extends FunctionReference implements Function3 {
    public static final SelectRegistrationFunction INSTANCE = new SelectRegistrationFunction(
            /* arity = */ 3,
            SelectInstance.class,
            "onAwaitInternalRegFunc",
            "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
    );

    public SelectRegistrationFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object registerSelect(Object selectObj, Object shellObj, Object unusedObj) {
        SelectInstance select = (SelectInstance) selectObj;
        SelectResult shell = (SelectResult) shellObj;
        AtomicReferenceFieldUpdater stateUpdater = SelectInstance.STATE_UPDATER;

        while (true) {
            Object state = select.getState();

            if (state instanceof Incomplete) {
                // A negative result sends the loop back to reread the state; zero or above counts
                // as accepted.
                boolean tryResumed = select.tryResume(state) >= 0;

                if (tryResumed) {
                    // The handle returned by invokeOnCancel is kept on the shell, together with
                    // the FutureCompletion2 built from the same select and shell.
                    shell.handle = JobUtils.invokeOnCancel(
                            select,
                            true,
                            new FutureCompletion2(select, shell)
                    );
                    return Unit.INSTANCE;
                }

                continue;
            }

            // Exceptional completions are stored as they are, and any other final state is wrapped
            // with Result.of first.
            if (state instanceof CompletedExceptionally) {
                shell.value = state;
            } else {
                shell.value = Result.of(state);
            }

            return Unit.INSTANCE;
        }
    }
}
