/*
 * Handles map and activity events for MapActivity. Marker and cluster taps match marker sids
 * against activity.stops and either open the stop dialog or zoom the camera; activity results
 * update the selected report or refresh or remove the edited stop; a location fix moves the
 * camera. The kind field picks which branch onActivityResult runs, and the other callbacks ignore
 * it. All handlers read and change state on the shared activity, such as stops, selectedMarker and
 * the cluster renderer.
 */
package unnamed;

import com.google.maps.android.clustering.ClusterManager;

import androidx.activity.result.ActivityResultCallback;

import com.google.maps.android.clustering.Cluster;

import com.google.maps.android.clustering.algo.Algorithm;

import android.content.Intent;
import android.location.Location;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;

public final class MapActivityListener
implements ActivityResultCallback,
ClusterManager.OnClusterClickListener<MarkerItem>,
ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem>,
ClusterManager.OnClusterItemClickListener<MarkerItem>,
OnSuccessListener<Location> {
    /**
     * Selects the onActivityResult branch: 0 handles a report selection, and every other value
     * handles a stop edit result.
     */
    public final int kind;
    public final MapActivity activity;

    public MapActivityListener(MapActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClusterItemInfoWindowClick(final MarkerItem markerItem) {
        int defaultMapMode = MapActivity.DEFAULT_MAP_MODE;
        final ArrayList list = new ArrayList();
        final MapActivity activity = this.activity;
        // Collects at most one stop, the first whose sid matches the marker; if none matches, the
        // dialog is shown with an empty list.
        for (final Stop next : (List<Stop>) activity.stops) {
            if (markerItem.getSid() == next.getSid()) {
                list.add(next);
                break;
            }
        }
        activity.showStopDialog(list, false);
    }

    /** Kind 3: a single marker opens its stop's dialog, as a one-stop cluster does. */
    @Override
    public final boolean onClusterItemClick(final MarkerItem markerItem) {
        final ArrayList<Stop> list = new ArrayList<Stop>();
        for (final Stop next : (List<Stop>) this.activity.stops) {
            if (markerItem.getSid() == next.getSid()) {
                list.add(next);
                break;
            }
        }
        this.activity.showStopDialog(list, false);
        return true;
    }

    @Override
    public final boolean onClusterClick(final Cluster<MarkerItem> cluster) {
        final int defaultMapMode = MapActivity.DEFAULT_MAP_MODE;
        // Any exception from the map or stop lookup ends the handler silently, and it still
        // returns true.
        try {
            final int size = cluster.getSize();
            final MapActivity activity = this.activity;
            // Clusters of one, or any cluster at maximum zoom, skip zooming and go straight to the
            // stop list below.
            if (size > 1 && activity.googleMap.getCameraPosition().zoom < activity.googleMap.getMaxZoomLevel()) {
                // Only clusters under 10 items at zoom above 9 are tested for markers stacked near
                // one spot.
                if (cluster.getSize() < 10 && activity.googleMap.getCameraPosition().zoom > 9.0f) {
                    final Location location = new Location("point A");
                    location.setLatitude(cluster.getPosition().latitude);
                    location.setLongitude(cluster.getPosition().longitude);
                    // Markers within 10 m of the cluster centre open the stop list instead of zooming.
                    boolean closeTogether = true;
                    for (final MarkerItem markerItem : (Collection<MarkerItem>) cluster.getItems()) {
                        final Location location2 = new Location("point B");
                        location2.setLatitude(markerItem.getPosition().latitude);
                        location2.setLongitude(markerItem.getPosition().longitude);
                        if (location.distanceTo(location2) > 10.0f) {
                            closeTogether = false;
                            break;
                        }
                    }
                    // Example: 4 markers all within 10 m of the centre at zoom 15 open a dialog
                    // with their matched stops and return false; one marker 12 m away falls
                    // through to the zoom below.
                    if (closeTogether) {
                        final ArrayList<Stop> list = new ArrayList<Stop>();
                        for (final MarkerItem markerItem2 : (Collection<MarkerItem>) cluster.getItems()) {
                            for (final Stop next : (List<Stop>) activity.stops) {
                                if (markerItem2.getSid() == next.getSid()) {
                                    list.add(next);
                                    break;
                                }
                            }
                        }
                        activity.showStopDialog(list, false);
                        return false;
                    }
                }
                // Zooms the camera to the bounds of all cluster items with no padding and reports
                // the click as consumed.
                final LatLngBounds.Builder boundingBox = new LatLngBounds.Builder();
                for (final MarkerItem markerItem3 : (Collection<MarkerItem>) cluster.getItems()) {
                    boundingBox.include(markerItem3.getPosition());
                }
                final LatLngBounds bounds = boundingBox.build();
                activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                return true;
            }
            // Copies the items so they can be walked by index; each marker adds its first matching
            // stop, in item order.
            final ArrayList list2 = new ArrayList(cluster.getItems());
            final ArrayList<Stop> list3 = new ArrayList<Stop>();
            final int count = list2.size();
            int i = 0;
            while (i < count) {
                final MarkerItem markerItem4 = (MarkerItem) list2.get(i);
                i++;
                for (final Stop next2 : (List<Stop>) activity.stops) {
                    if (markerItem4.getSid() == next2.getSid()) {
                        list3.add(next2);
                        break;
                    }
                }
            }
            activity.showStopDialog(list3, false);
        }
        catch (Exception ex) {
        }
        return true;
    }

    @Override
    public final void onActivityResult(final Object o) {
        final MapActivity activity = this.activity;
        final ActivityResult activityResult = (ActivityResult) o;
        switch (this.kind) {
            case 0: {
                final int defaultMapMode = MapActivity.DEFAULT_MAP_MODE;
                // -1 is Activity.RESULT_OK; any other result code changes nothing.
                if (activityResult.getResultCode() == -1) {
                    final Intent data = activityResult.getData();
                    if (data != null && data.getExtras() != null) {
                        try {
                            final List integerArrayListExtra = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                            if (integerArrayListExtra != null && !integerArrayListExtra.isEmpty()) {
                                // Only the first selected index is used; a missing or empty list
                                // leaves reportIndex unchanged.
                                activity.reportIndex = (Integer) integerArrayListExtra.get(0);
                                activity.updateReportTitle();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }
            default: {
                final ArrayList selectedStopIds = activity.selectedStopIds;
                if (activityResult.getResultCode() == -1) {
                    try {
                        final Intent data = activityResult.getData();
                        if (data == null) {
                            return;
                        }
                        // The deleted extra, false when absent, chooses between removing the stop
                        // and reloading it.
                        final boolean deleted = data.getBooleanExtra("deleted", false);
                        try {
                            if (deleted) {
                                final Algorithm<MarkerItem> algorithm = activity.clusterRenderer.getAlgorithm();
                                final List<MarkerItem> singletonList = Collections.singletonList(activity.selectedMarker);
                                // The clusterer's algorithm is locked around the removal, and
                                // unlock sits in finally so a failing removeItems still releases
                                // it.
                                algorithm.lock();
                                try {
                                    algorithm.removeItems(singletonList);
                                }
                                finally {
                                    algorithm.unlock();
                                }
                                activity.stops.removeIf(new StopPredicate(activity, 0));
                                if (selectedStopIds.contains(activity.lastUpdateTime)) {
                                    // Boxing with Long.valueOf selects remove(Object), so the id
                                    // is removed by value rather than treated as an index.
                                    selectedStopIds.remove(Long.valueOf(activity.lastUpdateTime));
                                    activity.updateSelectionBar();
                                }
                                activity.lastUpdateTime = 0L;
                                activity.updateTitle();
                                return;
                            }
                            // Reloads the edited stop from the database by lastUpdateTime and puts
                            // it back at position retryCount in stops, so the list and dialog show
                            // the saved values.
                            final Stop stop = activity.db.getStopDao().getStop(activity.lastUpdateTime);
                            activity.stops.set(activity.retryCount, stop);
                            activity.showStopDialog(Collections.singletonList(stop), false);
                            final MarkerItem selectedMarker = activity.selectedMarker;
                            // Moves and restyles the selected marker to match the reloaded stop,
                            // then has the renderer redraw it; with no selected marker only the
                            // list and dialog change.
                            if (selectedMarker != null) {
                                selectedMarker.setPosition(new LatLng(stop.getLat(), stop.getLon()));
                                activity.selectedMarker.setTitle(stop.getStopName());
                                activity.selectedMarker.setColor(stop.getStopColor());
                                activity.clusterRenderer.updateItem(activity.selectedMarker);
                                activity.updateTitle();
                            }
                            return;
                        }
                        catch (Exception ex) {
                            // Exceptions are printed and dropped, so a failed refresh leaves
                            // whatever steps already ran in place.
                            try {
                                ex.printStackTrace();
                            }
                            catch (Exception ignored) {
                            }
                        }
                    }
                    catch (Exception ex) {
                        try {
                            ex.printStackTrace();
                        }
                        catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(final Location location) {
        final MapActivity activity = this.activity;
        final int defaultMapMode = MapActivity.DEFAULT_MAP_MODE;
        try {
            // Centres the camera on the reported location at zoom 17; exceptions are dropped.
            activity.clusterManager.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), 17.0f);
        }
        catch (Exception ex) {
        }
    }
}
