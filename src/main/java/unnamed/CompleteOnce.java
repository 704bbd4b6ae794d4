/*
 * Completes the future once: a null result is stored as nullResult so the slot is not left empty,
 * and only the call whose swap succeeds runs complete.
 */
package unnamed;

public final class CompleteOnce extends FutureBase {
    public final boolean tryComplete(Object result) {
        if (atomicHelper.compareAndSetValue(this, null, result == null ? nullResult : result)) {
            complete(this);
            return true;
        }
        return false;
    }
}
