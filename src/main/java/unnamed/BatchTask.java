package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;
import tr.com.brataro.android.database.RouteStopView;

/**
 * Background step of runBatchedUpdate: draws the icon of each {marker, RouteStopView} entry,
 * then hands {marker, icon, anchorU, anchorV} to applyMarkerUpdates on the main thread. With
 * reapply the cluster layout is drawn again once every icon is set.
 * As a function on a database connection (the stop DAO's paged reads, built with offset, limit
 * and kind): kind 3 a page of stops, kind 4 a page of the stops that have a photo.
 */
public final class BatchTask implements Runnable, Function1<Object, Object> {
    public final RouteStopMarkerManager manager;
    public final ArrayList<Object[]> entries;
    public final int generation;
    public final int page;
    public final boolean reapply;
    public final Runnable onComplete;
    public final int offset;
    public final int limit;
    public final int kind;

    public BatchTask(int offset, int limit, int kind) {
        this.manager = null;
        this.entries = null;
        this.generation = 0;
        this.page = 0;
        this.reapply = false;
        this.onComplete = null;
        this.offset = offset;
        this.limit = limit;
        this.kind = kind;
    }

    public BatchTask(RouteStopMarkerManager manager, ArrayList<Object[]> entries, int generation, int page, boolean reapply, Runnable onComplete) {
        this.offset = 0;
        this.limit = 0;
        this.kind = 0;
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

    @Override
    public final Object invoke(Object connection) {
        if (this.kind == 3) {
            return IStopDao_Impl.runGetBatch(this.limit, this.offset, (SQLiteConnection) connection);
        }
        return IStopDao_Impl.runGetBatchWithPhotos(this.limit, this.offset, (SQLiteConnection) connection);
    }
}
