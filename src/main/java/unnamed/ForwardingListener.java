/*
 * Status listener that passes each status change to a required, non-null target and ignores flag
 * changes.
 */
package unnamed;

import java.util.Objects;

public final class ForwardingListener implements StatusListener {
    public final StatusTarget target;

    public ForwardingListener(StatusTarget statusTarget) {
        Objects.requireNonNull(statusTarget);
        this.target = statusTarget;
    }

    @Override
    public final void onFlagChanged(boolean bl) {
    }

    @Override
    public final void onStatusChanged(int n) {
        this.target.applyStatus(n);
    }
}
