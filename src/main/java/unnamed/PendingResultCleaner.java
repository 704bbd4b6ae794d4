/*
 * When the garbage collector finalizes this object, it calls BasePendingResult.g with the held
 * result's e field and then runs the inherited finalizer.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleaner {
    public final BasePendingResult pendingResult;

    public PendingResultCleaner(BasePendingResult pendingResult2) {
        this.pendingResult = pendingResult2;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.g(this.pendingResult.e);
        super.finalize();
    }
}
