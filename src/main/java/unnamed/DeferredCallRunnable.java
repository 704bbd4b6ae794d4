/*
 * Carries two booleans to a later run, either forwarding them to a FlagListener or updating a
 * TaggedPayload's wake lock.
 */
package unnamed;

public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public DeferredCallRunnable(int kind, Object target, boolean firstFlag, boolean secondFlag) {
        this.kind = kind;
        this.target = target;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        boolean second = this.secondFlag;
        boolean first = this.firstFlag;
        switch (i) {
            // Kind 0 passes both flags to the target's onFlagsChanged.
            case 0:
                ((FlagListener) obj).onFlagsChanged(first, second);
                return;
            // Any other kind needs a PipelineHelper whose holder is a TaggedPayload; the flags
            // reach updateWakeLock in the same order.
            default:
                TaggedPayload payload = (TaggedPayload) ((PipelineHelper) obj).holder;
                payload.updateWakeLock(first, second);
                return;
        }
    }
}
