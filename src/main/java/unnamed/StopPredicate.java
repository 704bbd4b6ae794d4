package unnamed;

import java.util.function.Predicate;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.Stop;

/**
 * Stop filters of the stops map. Kind 0 matches the stop that was just edited (its id is kept in
 * MapActivity.lastUpdateTime), so a deleted stop can be taken out of the list.
 */
public final class StopPredicate implements Predicate {
    public final MapActivity activity;
    public final int kind;

    public StopPredicate(MapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                return ((Stop) obj).getSid() == this.activity.lastUpdateTime;
        }
    }
}
