package unnamed;

import java.util.Comparator;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/**
 * Orders the stop map's search hits: stops whose text starts with the search term first, then
 * those with a word starting with it, then the rest (RouteStopMapActivity.matchRank). The sort is
 * stable, so stops of equal rank keep their order. Kind 1 is the one the stop search passes.
 */
public final class SearchRankComparator implements Comparator<RouteStopView> {
    public final int kind;
    public final String term;

    public SearchRankComparator(int kind, String term) {
        this.kind = kind;
        this.term = term;
    }

    @Override
    public final int compare(RouteStopView first, RouteStopView second) {
        return Integer.compare(RouteStopMapActivity.matchRank(RouteStopMapActivity.describeStop(first), this.term),
                RouteStopMapActivity.matchRank(RouteStopMapActivity.describeStop(second), this.term));
    }
}
