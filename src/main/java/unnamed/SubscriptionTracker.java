/*
 * A StateUpdater that changes an AggregateState under the state's own lock. The seen set is stored
 * only while it is still null, so the first set wins. releaseRef lowers remaining by one and
 * returns the new count, so 3 becomes 2.
 */
package unnamed;

import java.util.Set;

public final class SubscriptionTracker extends StateUpdater {
    @Override // unnamed.StateUpdater
    public final void assignSet(AggregateState state, Set set) {
        synchronized (state) {
            if (state.seen == null) {
                state.seen = set;
            }
        }
    }

    @Override // unnamed.StateUpdater
    public final int releaseRef(AggregateState state) {
        int i;
        synchronized (state) {
            i = state.remaining - 1;
            state.remaining = i;
        }
        return i;
    }
}
