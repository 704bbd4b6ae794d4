/*
 * Runnable that defers one of two calls on a Drawable2: action 0 applies its pending state, and
 * any other action value clears it.
 */
package unnamed;

public final class DeferredRunnable implements DeferredAction {
    public final int action;
    public final Drawable2 target;

    public DeferredRunnable(Drawable2 drawable2, int i) {
        this.action = i;
        this.target = drawable2;
    }

    @Override
    public final void run() {
        int i = this.action;
        Drawable2 drawable2 = this.target;
        switch (i) {
            case 0:
                drawable2.applyPending();
                return;
            default:
                drawable2.clearPending();
                return;
        }
    }
}
