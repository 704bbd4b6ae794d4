/*
 * A single object that acts as several listener types for a RefineActivity. A long press on the
 * map clears the current selection and rebuilds the stop chips. An edge scroll pans the map camera
 * by the given pixel offsets. A location update moves the route overlay's camera to that position
 * at zoom 17.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.refine.RefineActivity;

public final class RefineLocationListener implements OnDrawingCompleteListener, OnEdgeScrollListener, GoogleMap.OnMapLongClickListener, LocationListener {
    public final RefineActivity activity;

    public RefineLocationListener(RefineActivity refineActivity) {
        this.activity = refineActivity;
    }

    /** A long press on the map drops the route selection. */
    @Override
    public void onMapLongClick(LatLng point) {
        refreshIfActive();
    }

    /** The drawing overlay's edge scroll moves the map by the given pixels. */
    @Override
    public void onEdgeScroll(float dx, float dy) {
        // Scrolling is skipped while the activity has no map.
        if (activity.map != null) {
            activity.map.moveCamera(CameraUpdateFactory.scrollBy(dx, dy));
        }
    }

    public void refreshIfActive() {
        RefineActivity refineActivity = this.activity;
        // A negative selectedIndex means nothing is selected, so no clearing or rebuild happens.
        if (refineActivity.selectedIndex >= 0) {
            refineActivity.clearSelection();
            refineActivity.rebuildStopChips();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        RefineActivity refineActivity = this.activity;
        int stateFlags = RefineActivity.DEFAULT_MODE;
        try {
            // Any exception from moving the camera is swallowed, so a location update never
            // propagates a failure.
            refineActivity.routeOverlay.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), 17.0f);
        } catch (Exception e) {
        }
    }
}
