package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.model.markercluster.MarkerItem;

/**
 * The add-stops-from-map screen's marker clicks, and the owner of its stop list rows. A marker
 * opens the picker that adds the stop to the route or removes it. A cluster is zoomed into while
 * the map can still zoom and its markers are spread out; otherwise (all markers within 10 m of
 * one another, or the map at its closest zoom) the picker lists all of its stops.
 */
public final class MarkerSource implements ClusterManager.OnClusterClickListener<MarkerItem>, ClusterManager.OnClusterItemClickListener<MarkerItem> {
    public final AddStopFromMapActivity activity;

    public MarkerSource(AddStopFromMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClusterClick(Cluster<MarkerItem> cluster) {
        AddStopFromMapActivity activity = this.activity;
        try {
            ArrayList<MarkerItem> items = new ArrayList<>(cluster.getItems());
            if (items.size() > 1 && activity.googleMap.getCameraPosition().zoom < activity.googleMap.getMaxZoomLevel() && !closeTogether(items)) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerItem item : items) {
                    builder.include(item.getPosition());
                }
                activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                return true;
            }
            activity.showStopPicker(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final boolean onClusterItemClick(MarkerItem markerItem) {
        ArrayList<MarkerItem> items = new ArrayList<>();
        items.add(markerItem);
        this.activity.showStopPicker(items);
        return true;
    }

    /** True when every marker lies within 10 m of the first one. */
    public static boolean closeTogether(ArrayList<MarkerItem> items) {
        android.location.Location first = new android.location.Location("first");
        first.setLatitude(items.get(0).getPosition().latitude);
        first.setLongitude(items.get(0).getPosition().longitude);
        for (MarkerItem item : items) {
            android.location.Location other = new android.location.Location("other");
            other.setLatitude(item.getPosition().latitude);
            other.setLongitude(item.getPosition().longitude);
            if (first.distanceTo(other) > 10.0f) {
                return false;
            }
        }
        return true;
    }
}
