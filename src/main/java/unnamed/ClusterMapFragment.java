/*
 * Map fragment variant that never snaps. At construction it wires up an update task, a cluster
 * refresher and a callback holder. The refresher gets a delayed task bound to the host, and its
 * start and last times are both seeded from one elapsed-realtime reading. ensureHandler runs
 * ensureInitialized and then creates the main-looper handler on first use.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

public final class ClusterMapFragment extends BaseMapFragment {

    public final ClusterRefresher refresher;

    public final MultiHolder callbackHolder;

    public final UpdateTask updateTask;

    public boolean active;

    public ClusterHandler handler;

    public ClusterMapFragment(MapHost mapHost) {
        super(mapHost);
        this.active = true;
        this.updateTask = new UpdateTask(9, this);
        ClusterRefresher clusterRefresher = new ClusterRefresher();
        clusterRefresher.fragment = this;
        // Uses the superclass's host field, cast to MapHost, for the refresher's delayed task.
        MapHost host = (MapHost) this.host;
        clusterRefresher.delayedTask = new DelayedTask3(clusterRefresher, host, 0);
        host.config.getClass();
        // elapsedRealtime is monotonic and includes deep sleep, so wall-clock changes don't skew
        // later intervals.
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        clusterRefresher.startTime = jElapsedRealtime;
        clusterRefresher.lastTime = jElapsedRealtime;
        this.refresher = clusterRefresher;
        this.callbackHolder = new MultiHolder(17, this);
    }

    @Override
    public final boolean isSnapEnabled() {
        return false;
    }

    public final void ensureHandler() {
        ensureInitialized();
        // Created only on the first call and reused afterwards.
        if (this.handler == null) {
            this.handler = new ClusterHandler(Looper.getMainLooper(), 3);
        }
    }
}
