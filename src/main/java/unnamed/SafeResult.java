/*
 * Holds an outcome as a success flag plus an optional error. Shared false and true results without
 * an error are made once, unless FutureBase.disableSharedResults is set; in that case both stay
 * null.
 */
package unnamed;

public final class SafeResult {
    public static SafeResult FALSE_RESULT;
    public static SafeResult TRUE_RESULT;
    public final Throwable error;
    public final boolean success;

    static {
        if (FutureBase.disableSharedResults) {
            FALSE_RESULT = null;
            TRUE_RESULT = null;
        } else {
            FALSE_RESULT = new SafeResult(null, false);
            TRUE_RESULT = new SafeResult(null, true);
        }
    }

    public SafeResult(Throwable error, boolean success) {
        this.success = success;
        this.error = error;
    }
}
