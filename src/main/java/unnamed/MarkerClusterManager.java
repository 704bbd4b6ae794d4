package unnamed;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm;

import tr.com.brataro.android.model.markercluster.MarkerItem;

/**
 * The stop markers' cluster manager of the map screens. It keeps the renderer, the algorithm and
 * the two click listeners it was given in fields, so the screens can pass the listeners on to the
 * renderer and read the markers back from the algorithm.
 */
public final class MarkerClusterManager extends ClusterManager<MarkerItem> {
    public com.google.maps.android.clustering.view.ClusterRenderer<MarkerItem> renderer;
    public Algorithm<MarkerItem> markerAlgorithm;
    public ClusterManager.OnClusterClickListener<MarkerItem> clusterClickListener;
    public ClusterManager.OnClusterItemClickListener<MarkerItem> itemClickListener;

    public MarkerClusterManager(Context context, GoogleMap map) {
        super(context, map);
        this.renderer = getRenderer();
        this.markerAlgorithm = getAlgorithm();
    }

    @Override
    public final void setRenderer(com.google.maps.android.clustering.view.ClusterRenderer<MarkerItem> renderer) {
        super.setRenderer(renderer);
        this.renderer = renderer;
    }

    @Override
    public final void setAlgorithm(Algorithm<MarkerItem> algorithm) {
        super.setAlgorithm(algorithm);
        this.markerAlgorithm = getAlgorithm();
    }

    @Override
    public final void setAlgorithm(ScreenBasedAlgorithm<MarkerItem> algorithm) {
        super.setAlgorithm(algorithm);
        this.markerAlgorithm = getAlgorithm();
    }
}
