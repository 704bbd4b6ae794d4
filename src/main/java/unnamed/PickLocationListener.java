package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import tr.com.brataro.android.activity.PickLocationActivity;

/**
 * The pick-location map's listener. The picked point is the map's centre (the activity reads it
 * when the camera comes to rest), so a click or long click moves the camera to the point touched;
 * marker drags change nothing, and the my-location button keeps the map's own behaviour (it
 * centres the map on the device location).
 */
public final class PickLocationListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMarkerDragListener, GoogleMap.OnMyLocationButtonClickListener {
    public final PickLocationActivity activity;

    public PickLocationListener(PickLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        activity.mapController.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        activity.mapController.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public final void onMarkerDragStart(Marker marker) {
    }

    @Override
    public final void onMarkerDrag(Marker marker) {
    }

    @Override
    public final void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        return false;
    }
}
