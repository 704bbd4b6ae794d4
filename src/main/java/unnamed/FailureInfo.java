/*
 * Immutable record of a failure: the throwable, the value involved and the Android context, all
 * set once in the constructor.
 */
package unnamed;

import android.content.ContextWrapper;

public final class FailureInfo {
    public final ContextWrapper context;
    public final Throwable error;
    public final Object value;

    public FailureInfo(Throwable th, Object obj, ContextWrapper contextWrapper) {
        this.error = th;
        this.value = obj;
        this.context = contextWrapper;
    }
}
