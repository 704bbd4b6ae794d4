package unnamed;

import java.util.ArrayList;

/**
 * Runs after the markers inside the viewport were refreshed: refreshes the deferred ones, as
 * long as no newer page started.
 */
public final class BatchCallback implements Runnable {
    public final RouteStopMarkerManager manager;
    public final int page;
    public final ArrayList<Object[]> deferred;
    public final boolean clearOldLines;

    public BatchCallback(RouteStopMarkerManager manager, int page, ArrayList<Object[]> deferred, boolean clearOldLines) {
        this.manager = manager;
        this.page = page;
        this.deferred = deferred;
        this.clearOldLines = clearOldLines;
    }

    @Override
    public final void run() {
        RouteStopMarkerManager manager = this.manager;
        if (this.page != manager.pageIndex) return;
        manager.hasRemainingMarkers = false;
        manager.runBatchedUpdate(this.deferred, this.clearOldLines, manager.generation, this.page, null);
    }
}
