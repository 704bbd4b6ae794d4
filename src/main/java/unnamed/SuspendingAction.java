/*
 * A suspending lambda with two int variants that take the same steps. Invoking it makes a fresh
 * copy bound to the argument and runs that copy, which checks the resume value, clears the shared
 * ResultHolder and returns the bound argument.
 */
package unnamed;

/**
 * The value 2 passed to the superclass is the lambda's arity, which matches the two arguments of
 * invoke.
 */
public final class SuspendingAction extends SuspendingBlock implements TwoArgFunction {
    public Object result;
    public final int variant;
    public final ResultHolder holder;
    public final String key;

    public SuspendingAction(ResultHolder resultHolder, String str, Continuation2 continuation2, int i) {
        // The continuation supplied here is the one resumed when the block finishes.
        super(2, continuation2);
        this.variant = i;
        this.holder = resultHolder;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches run the same code, so variant only decides which value later copies carry.
        int i = this.variant;
        Continuation2 continuation2 = (Continuation2) obj2;
        switch (i) {
            case 0:
                // The instance that receives the call is not run itself; a new copy from create
                // runs with Unit as its first resume value.
                return ((SuspendingAction) create(continuation2, obj)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((SuspendingAction) create(continuation2, obj)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2, Object obj) {
        switch (this.variant) {
            case 0:
                SuspendingAction suspendingAction = new SuspendingAction(this.holder, this.key, continuation2, 0);
                suspendingAction.result = obj;
                return suspendingAction;
            default:
                SuspendingAction suspendingAction2 = new SuspendingAction(this.holder, this.key, continuation2, 1);
                suspendingAction2.result = obj;
                return suspendingAction2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        ResultHolder holder = this.holder;
        String str = this.key;
        switch (i) {
            case 0:
                // The resume value is checked first, so a failed resumption throws before the
                // holder is touched.
                Failures.throwOnFailure(obj);
                Object obj2 = this.result;
                CameraId.toDisplayString(str);
                // Clearing holder.value drops the shared reference before the bound result is
                // returned.
                holder.value = null;
                return obj2;
            default:
                Failures.throwOnFailure(obj);
                Object obj3 = this.result;
                CameraId.toDisplayString(str);
                holder.value = null;
                return obj3;
        }
    }
}
