package unnamed;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final ConfirmListener owner;

    public TaskRunnable4(ConfirmListener owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    /**
     * The token is not stored; this constructor only fixes kind at 2.
     */
    public TaskRunnable4(ConfirmListener owner, VariantToken token) {
        this.kind = 2;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ConfirmListener owner = this.owner;
        switch (i) {
            case 0:
                ((ListenerHolder) owner.target).listener.onStarted();
                return;
            case 1:
                ((ListenerHolder) owner.target).listener.onStopped();
                return;
            default:
                ((ListenerHolder) owner.target).listener.getClass();
                return;
        }
    }
}
