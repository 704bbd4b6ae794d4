package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.R;

/**
 * Ties a screen's map to the country of its route or stop: zone is the country's border polygon
 * (AppConstants.httpClient, cached by country code), countryCode its code. It moves the camera to
 * a point, and refresh() moves it to the device's last known location, or to the whole country
 * when there is no fix or the fix lies outside the country. The screens build it with kind 5.
 */
public final class MapHelper {
    public final Activity activity;
    public final GoogleMap map;
    public final CountryPolygon zone;
    public final String countryCode;
    public final int kind;

    public MapHelper(Activity activity, GoogleMap map, CountryPolygon zone, String countryCode, int kind) {
        this.activity = activity;
        this.map = map;
        this.zone = zone;
        this.countryCode = countryCode;
        this.kind = kind;
    }

    public final void moveCamera(LatLng latLng, float zoom) {
        try {
            if (this.map != null) {
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the last known location at the given zoom (animated when animate is set). A context
     * is told by a toast when no location is known or it lies outside the country; with a null
     * context the fallback to the country is silent. Without location permission only the
     * fallback runs.
     */
    public final void refresh(boolean animate, Context context, int zoom) {
        if (this.map == null) {
            return;
        }
        try {
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showZone(animate);
                return;
            }
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this.activity);
            client.getLastLocation()
                    .addOnSuccessListener(this.activity, location -> onLocation(location, animate, context, zoom))
                    .addOnFailureListener(this.activity, e -> onLocation(null, animate, context, zoom));
        } catch (Exception e) {
            e.printStackTrace();
            showZone(animate);
        }
    }

    /**
     * Asks for the device's last known location; a fix moves the camera there at the given zoom
     * (animated when animate is set) and goes to the callback. Without permission, map or fix
     * nothing happens.
     */
    public final void requestLocation(boolean animate, LocationUpdateCallback callback, int zoom) {
        try {
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this.activity);
            client.getLastLocation().addOnSuccessListener(this.activity, location -> {
                if (location == null) {
                    return;
                }
                if (this.map != null) {
                    apply(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom), animate);
                }
                callback.onLocationChanged(location);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onLocation(Location location, boolean animate, Context context, int zoom) {
        try {
            if (location == null) {
                if (context != null) {
                    AppUtils.showToast(context, R.string.locationNotFound);
                }
                showZone(animate);
                return;
            }
            if (this.zone != null && !this.zone.containsPoint(new LatLng2(location.getLatitude(), location.getLongitude()))) {
                if (context != null) {
                    AppUtils.showToast(context, R.string.location_outside_zone);
                }
                showZone(animate);
                return;
            }
            apply(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom), animate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the whole country, when its polygon is known. */
    public final void showZone(boolean animate) {
        try {
            if (this.zone != null && this.zone.boundingBox != null) {
                apply(CameraUpdateFactory.newLatLngBounds(this.zone.boundingBox.bounds(), 0), animate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void apply(CameraUpdate update, boolean animate) {
        if (animate) {
            this.map.animateCamera(update);
        } else {
            this.map.moveCamera(update);
        }
    }
}
