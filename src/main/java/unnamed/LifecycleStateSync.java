/*
 * Moves one observer entry, a Map.Entry from nu1 key to ObserverEntry, one lifecycle event at a
 * time toward the LifecycleStage read from the owner. Mode 0 walks down; any other mode walks up.
 * Each pass rereads the observer's state and the owner's stage, and stops once the target is
 * reached, the owner's boolean f is set, or the key is gone from the owner's ObserverMap. Around
 * each dispatch one entry is pushed onto the owner's list g and removed afterwards, so the list
 * holds that extra entry only during the call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class LifecycleStateSync implements j81 {

    /**
     * 0 selects the downward walk; every other value selects the upward walk.
     */
    public final int mode;
    public final ru1 owner;
    public final LifecycleSource listener;

    public LifecycleStateSync(ru1 owner, LifecycleSource listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Returns rq3.a when the walk stops normally, or null right after Failures.raise when the
     * state has no matching event.
     */
    @Override
    public final Object g(Object o) {
        int mode = this.mode;
        rq3 unit = rq3.a;
        LifecycleSource listener = this.listener;
        ru1 owner = this.owner;
        Map.Entry entry = (Map.Entry) o;
        switch (mode) {
            case 0: {
                // Steps the observer down until it reaches the owner's state
                entry.getClass();
                nu1 key = (nu1) entry.getKey();
                ObserverEntry value = (ObserverEntry) entry.getValue();
                while (true) {
                    LifecycleStage current = value.state;
                    LifecycleStage target = owner.h;
                    ArrayList pending = owner.g;
                    // Stops once the observer's stage is at or below the owner's; an observer at
                    // ordinal 4 against an owner at ordinal 2 keeps looping.
                    if (current.compareTo(target) <= 0 || owner.f) {
                        break;
                    }
                    SharedComponentHolder holder = owner.b;
                    holder.getClass();
                    key.getClass();
                    // An observer removed during an earlier dispatch is left where it is.
                    if (!((ObserverMap) holder.primary).contains(key)) {
                        break;
                    }
                    LifecycleEventCompanion companion = LifecycleEvent.Companion;
                    LifecycleStage currentState = value.state;
                    companion.getClass();
                    currentState.getClass();
                    int ordinal = currentState.ordinal();
                    LifecycleEvent event;
                    // Ordinals 2, 3 and 4 map to ON_DESTROY, ON_STOP and ON_PAUSE; any other
                    // ordinal has no downward event.
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                event = null;
                            } else {
                                event = LifecycleEvent.ON_PAUSE;
                            }
                        } else {
                            event = LifecycleEvent.ON_STOP;
                        }
                    } else {
                        event = LifecycleEvent.ON_DESTROY;
                    }
                    if (event == null) {
                        Failures.raise(value.state, "no event down from ");
                        return null;
                    }
                    // The downward walk pushes the event's target stage, while the upward walk
                    // pushes the stage it is leaving.
                    pending.add(event.targetStage());
                    // Progress depends on this call moving value.state; if each dispatch lowers it
                    // by one ordinal, going from 4 to 2 sends ON_PAUSE then ON_STOP.
                    value.dispatch(listener, event);
                    ListOps.removeLast(pending);
                }
                return unit;
            }
            default: {
                // Steps the observer up until it reaches the owner's state
                entry.getClass();
                nu1 key = (nu1) entry.getKey();
                ObserverEntry value = (ObserverEntry) entry.getValue();
                while (true) {
                    LifecycleStage current = value.state;
                    LifecycleStage target = owner.h;
                    ArrayList pending = owner.g;
                    // Mirror of the downward test: stops once the observer's stage is at or above
                    // the owner's.
                    if (current.compareTo(target) >= 0 || owner.f) {
                        break;
                    }
                    SharedComponentHolder holder = owner.b;
                    holder.getClass();
                    key.getClass();
                    if (!((ObserverMap) holder.primary).contains(key)) {
                        break;
                    }
                    pending.add(value.state);
                    LifecycleEventCompanion companion = LifecycleEvent.Companion;
                    LifecycleStage currentState = value.state;
                    companion.getClass();
                    currentState.getClass();
                    int ordinal = currentState.ordinal();
                    LifecycleEvent event;
                    // Ordinals 1, 2 and 3 map to ON_CREATE, ON_START and ON_RESUME; any other
                    // ordinal has no upward event.
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                event = null;
                            } else {
                                event = LifecycleEvent.ON_RESUME;
                            }
                        } else {
                            event = LifecycleEvent.ON_START;
                        }
                    } else {
                        event = LifecycleEvent.ON_CREATE;
                    }
                    if (event == null) {
                        Failures.raise(value.state, "no event up from ");
                        return null;
                    }
                    value.dispatch(listener, event);
                    ListOps.removeLast(pending);
                }
                return unit;
            }
        }
    }
}
