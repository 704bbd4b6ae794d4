/*
 * Runnable that calls dispatch on the host's dispatcher when run; the type given at construction
 * picks a branch, and both branches make the same call.
 */
package unnamed;

public final class DispatchRunnable6 implements Runnable {
    public final int type;
    public final DispatchHost host;

    /**
     * The host's dispatcher is read only in run, so it must be set by the time this runs.
     */
    public DispatchRunnable6(DispatchHost dispatchHost, int i) {
        this.type = i;
        this.host = dispatchHost;
    }

    @Override
    public final void run() {
        int i = this.type;
        DispatchHost dispatchHost = this.host;
        switch (i) {
            case 0:
                dispatchHost.dispatcher.dispatch();
                return;
            default:
                dispatchHost.dispatcher.dispatch();
                return;
        }
    }
}
