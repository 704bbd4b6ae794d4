package unnamed;

import java.util.TimerTask;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The search that SwitchingTextWatcher schedules once typing has paused. Kind 0: the stops of
 * AddStopFromMapActivity are filtered; kind 1: ImportSearchActivity searches addresses; kind 2:
 * MapActivity filters its stops; kind 4: the route map's address field asks for suggestions
 * (the watcher's target is then the route map's MapHolder).
 */
public final class DebouncedSearchTask extends TimerTask {
    public final SwitchingTextWatcher watcher;
    public final CharSequence query;
    public final int kind;

    public DebouncedSearchTask(SwitchingTextWatcher watcher, CharSequence query, int kind) {
        this.watcher = watcher;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final String text = this.query.toString();
        switch (this.kind) {
            case 0:
                AddStopFromMapActivity.filterStops((AddStopFromMapActivity) this.watcher.target, text);
                return;
            case 1: {
                final ImportSearchActivity activity = (ImportSearchActivity) this.watcher.target;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.searchStops();
                    }
                });
                return;
            }
            case 2:
                ((MapActivity) this.watcher.target).filterStops(text);
                return;
            default: {
                final RouteStopMapActivity activity = ((MapHolder) this.watcher.target).activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.autocompleteHandler.search(text, false);
                    }
                });
            }
        }
    }
}
