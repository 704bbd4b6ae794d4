/*
 * Continuation that turns a Boolean into a future. False gives a failed future carrying an
 * IOException, and true gives a future built from the stored task's value.
 */
package unnamed;

import java.io.IOException;

public final class MetadataUpdateContinuation implements eo5 {
    public final boolean shouldRefresh;
    public final hq5 task;

    public MetadataUpdateContinuation(yi0 owner, boolean z, hq5 future) {
        this.shouldRefresh = z;
        this.task = future;
    }

    @Override
    public final hq5 j(Object obj) {
        // The input must be a non-null Boolean. Another type throws ClassCastException, and null
        // throws on unboxing.
        if (!((Boolean) obj).booleanValue()) {
            return y6b.c(new IOException("Unable to update file group metadata"));
        }
        boolean z = this.shouldRefresh;
        hq5 future = this.task;
        if (z) {
            ((vf7) y6b.i(future)).getClass();
        }
        return y6b.d((vf7) y6b.i(future));
    }
}
