/*
 * Builds parameter maps by asking every listener in the set to add its entries to one fresh
 * HashMap. collectData gathers dynamic parameters, collectDataForView gathers view-related ones
 * for a given context and view, and collectSignals gathers static ones. Each call returns a new
 * map, filled in the set's iteration order.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

public final class SignalCollector2 {
    /**
     * Every element must be a LazyListScrollPositionKeeper4, or the loops throw
     * ClassCastException.
     */
    public final Set listeners;
    public final CollectorOwner owner;

    public SignalCollector2(CollectorOwner owner, Set listeners) {
        this.listeners = listeners;
        this.owner = owner;
    }

    public final HashMap collectData() {
        HashMap hashMap = new HashMap();
        for (LazyListScrollPositionKeeper4 keeper : (Set<LazyListScrollPositionKeeper4>) this.listeners) {
            keeper.putDynamicParams(hashMap);
        }
        // An empty set gives an empty map rather than null.
        return hashMap;
    }

    public final HashMap collectDataForView(Context context, View view) {
        HashMap hashMap = new HashMap();
        for (LazyListScrollPositionKeeper4 keeper : (Set<LazyListScrollPositionKeeper4>) this.listeners) {
            keeper.putViewParams(hashMap, context, view);
        }
        return hashMap;
    }

    public final HashMap collectSignals() {
        HashMap hashMap = new HashMap();
        for (LazyListScrollPositionKeeper4 keeper : (Set<LazyListScrollPositionKeeper4>) this.listeners) {
            keeper.putStaticParams(hashMap);
        }
        return hashMap;
    }
}
