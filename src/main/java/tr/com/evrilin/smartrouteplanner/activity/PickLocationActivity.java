/*
 * Shows a map with a separate pin icon, plus two text fields holding the coordinates passed in as
 * "lat" and "lon" extras. The activity is its own location, camera-move, camera-idle and tap
 * listener. It swaps the pin drawable when the camera starts moving and restores it when the
 * camera goes idle, hiding the keyboard during movement. Pause and destroy go to the map view's
 * lifecycle delegate, or to dropStatesFrom when no delegate exists.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import crash.CrashReporter;
import delegates.MapLifecycleDelegate;
import lifecycle.MapLifecycleHelper;
import location.LocationUpdateListener;
import maplisteners.CameraIdleListener;
import maplisteners.CameraMoveListener;
import maplisteners.CameraMoveStartedListener;
import maplisteners.MapTapListener;
import tr.com.evrilin.smartrouteplanner.R;
import utils.AppConstants;
import utils.AppUtils;

public class PickLocationActivity extends BaseActivity implements LocationUpdateListener, CameraMoveStartedListener, CameraMoveListener, CameraIdleListener, MapTapListener {

    public MapView mapView;
    public di googleMap;
    public pc clusterManager;
    public EditText latitudeEdit;
    public EditText longitudeEdit;
    public Button confirmButton;
    public ImageButton myLocationButton;
    public ImageView markerIcon;
    public String countryCode;
    public double latitude;
    public double longitude;
    public LatLng selectedLocation;

    public static final int defaultMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        BaseBundle extras = getIntent().getExtras();
        // Without extras, latitude and longitude stay 0.0 and countryCode stays null; a missing
        // key in present extras also yields 0.0 from getDouble.
        if (extras != null) {
            latitude = extras.getDouble("lat");
            longitude = extras.getDouble("lon");
            countryCode = extras.getString("countryCode");
        }
        mapView = findViewById(R.id.mapView);
        latitudeEdit = findViewById(R.id.latitudeEdit);
        longitudeEdit = findViewById(R.id.longitudeEdit);
        confirmButton = findViewById(R.id.saveButton);
        markerIcon = findViewById(R.id.markerIcon);
        myLocationButton = findViewById(R.id.myLocationButton);
        try {
            if (mapView != null) {
                mapView.b(savedInstanceState);
                mapView.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.format without a locale uses the default locale, so 41.5 becomes "41.50000000",
        // or "41,50000000" where a comma is the decimal separator.
        latitudeEdit.setText(String.format("%.8f", latitude));
        longitudeEdit.setText(String.format("%.8f", longitude));
        confirmButton.setOnClickListener(new PickerClickListener(this, 0));
        myLocationButton.setOnClickListener(new PickerClickListener(this, 1));
        mapView.a(new MapReadyCallback(this, 2));
    }

    /**
     * Posts DelayedTask with code 3 after 100 ms, and only when the map is already set. A failure
     * is printed and also recorded through CrashReporter.
     */
    public final void centerMapDelayed() {
        try {
            if (googleMap != null) {
                new Handler().postDelayed(new DelayedTask(this, 3), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // Only reason codes 1 and 3 swap the pin and hide the keyboard; other codes leave the icon
        // unchanged.
        if (reason == 1 || reason == 3) {
            try {
                markerIcon.setImageResource(R.drawable.pin_circle_blue_small);
                AppUtils.hideKeyboard(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and an empty array throws and is swallowed
        // without enabling anything.
        if (requestCode == 4) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && googleMap != null) {
                    googleMap.N(true);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCameraMove() {
        AppUtils.hideKeyboard(this);
    }

    @Override
    public final void onLocationChanged(Location location) {
        centerMapDelayed();
    }

    /**
     * Map taps are received but have no effect here.
     */
    @Override
    public final void onMapClick(LatLng latLng) {
    }

    @Override
    public final void onCameraIdle() {
        // Restores the pin drawable replaced in onCameraMoveStarted, so the icon returns to its
        // resting form once the camera stops.
        markerIcon.setImageResource(R.drawable.pin_blue_small);
        googleMap.z().r(true);
        googleMap.z().x(false);
        googleMap.z().w(AppConstants.uiSettingOption);
    }

    @Override
    public final void onDestroy() {
        // The map and its view are torn down before super.onDestroy, and any failure is swallowed
        // without logging.
        try {
            if (googleMap != null) {
                googleMap.m();
            }
            if (mapView != null) {
                MapLifecycleHelper lifecycleHelper = mapView.w;
                MapLifecycleDelegate delegate = (MapLifecycleDelegate) lifecycleHelper.delegate;
                if (delegate != null) {
                    delegate.onDestroy();
                } else {
                    lifecycleHelper.dropStatesFrom(1);
                }
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back and the home item both only finish the activity; neither sets anything else here.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (mapView != null) {
                mapView.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Same forwarding as in MapActivity, but guarded against a null map view.
            if (mapView != null) {
                MapLifecycleHelper lifecycleHelper = mapView.w;
                MapLifecycleDelegate delegate = (MapLifecycleDelegate) lifecycleHelper.delegate;
                if (delegate != null) {
                    delegate.onPause();
                    return;
                }
                lifecycleHelper.dropStatesFrom(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
