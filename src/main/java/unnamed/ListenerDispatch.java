/*
 * Delivers an event to a listener slot in a way set by a mode fixed at construction: mode 0 drops
 * every event, and any other mode delivers it.
 */
package unnamed;

public final class ListenerDispatch {

    public final int mode;

    public ListenerDispatch(int mode) {
        this.mode = mode;
    }

    public final void dispatch(ListenerSlot slot, Object event, DispatchCallback callback) {
        switch (this.mode) {
            case 0:
                return;
            default:
                // Delivers inline unless the slot is deferred and the thread's dispatch depth
                // exceeds 20; at depth 21, for example, a deferred slot's event is posted through
                // the callback with the slot's handler instead.
                if (!slot.deferred || ((DispatchDepth) DispatchDepth.CURRENT.get()).depth <= 20) {
                    slot.deliver(event, callback);
                    return;
                }
                callback.post(event, slot.handler);
                return;
        }
    }

    private final void dispatchNothing(ListenerSlot slot, Object event, DispatchCallback callback) {
    }
}
