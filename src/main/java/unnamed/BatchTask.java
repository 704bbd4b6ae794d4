package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import tr.com.brataro.android.database.RouteStopView;

/**
 * Background step of runBatchedUpdate: draws the icon of each {marker, RouteStopView} entry,
 * then hands {marker, icon, anchorU, anchorV} to applyMarkerUpdates on the main thread. With
 * reapply the cluster layout is drawn again once every icon is set.
 */
public final class BatchTask implements Runnable {
    public final RouteStopMarkerManager manager;
    public final ArrayList<Object[]> entries;
    public final int generation;
    public final int page;
    public final boolean reapply;
    public final Runnable onComplete;

    public BatchTask(RouteStopMarkerManager manager, ArrayList<Object[]> entries, int generation, int page, boolean reapply, Runnable onComplete) {
        this.manager = manager;
        this.entries = entries;
        this.generation = generation;
        this.page = page;
        this.reapply = reapply;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        final RouteStopMarkerManager manager = this.manager;
        final ArrayList<Object[]> updates = new ArrayList<>();
        for (Object[] entry : this.entries) {
            if (this.generation != manager.generation || this.page != manager.pageIndex) return;
            try {
                MarkerOptions options = manager.createStopMarkerOptions((RouteStopView) entry[1], manager.labelsEnabled);
                if (options == null) continue;
                updates.add(new Object[]{entry[0], options.getIcon(), options.getAnchorU(), options.getAnchorV()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final Runnable onComplete = this.onComplete;
        final boolean reapply = this.reapply;
        final Runnable done = () -> {
            if (reapply) manager.updateClusters();
            if (onComplete != null) onComplete.run();
        };
        manager.mainHandler.post(() -> manager.applyMarkerUpdates(updates, 0, this.generation, this.page, done));
    }
}
