package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.refine.RefineActivity;

public final class RefineLocationListener implements SelectionListener, LocationListenerCallback, MapCallback, RefreshCallback {
    public final RefineActivity activity;

    public RefineLocationListener(RefineActivity refineActivity) {
        this.activity = refineActivity;
    }

    @Override
    public void refreshIfActive() {
        RefineActivity refineActivity = this.activity;
        // A negative selectedIndex leaves the selection and chips untouched.
        if (refineActivity.selectedIndex >= 0) {
            refineActivity.clearSelection();
            refineActivity.rebuildStopChips();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        RefineActivity refineActivity = this.activity;
        int stateFlags = RefineActivity.stateFlags;
        try {
            // Centres at zoom 17 on the new position. Any exception, including a null overlay, is
            // swallowed, so location updates never throw.
            refineActivity.routeOverlay.centerOn(new LatLng(location.getLatitude(), location.getLongitude()), 17.0f);
        } catch (Exception e) {
        }
    }
}
