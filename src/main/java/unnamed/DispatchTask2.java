/*
 * Captures a listener, an item state, a timestamp and a callback, and replays them on the listener
 * when run, so the call can be queued and executed later. The mode picks which listener method
 * receives them.
 */
package unnamed;

public final class DispatchTask2 implements Runnable {
    public final int mode;
    public final TripEventListener owner;
    public final ItemState state;
    public final long timestamp;
    public final ItemCallback callback;

    public DispatchTask2(TripEventListener owner, ItemState state, long timestamp, ItemCallback callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ItemCallback callback = this.callback;
        long timestamp = this.timestamp;
        ItemState state = this.state;
        TripEventListener owner = this.owner;
        // Only mode 0 reaches onItemChanged; every other value, negative ones included, falls to
        // onItemUpdated.
        switch (mode) {
            case 0:
                owner.onItemChanged(state, timestamp, callback);
                return;
            default:
                owner.onItemUpdated(state, timestamp, callback);
                return;
        }
    }
}
