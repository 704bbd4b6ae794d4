/*
 * Lets the user pick a map position. onCreate reads the starting latitude, longitude and country
 * code from the intent extras and shows the coordinates to eight decimals in two text fields.
 * Button clicks and map readiness go to helper objects told apart by an integer code. Camera
 * callbacks switch the status icon: some move starts set the error icon, and idle or cancelled
 * moves set the ok icon and reapply the map UI settings. The MapView follows this activity's
 * lifecycle, and mapController is only read here, so it must be set before a camera callback
 * reaches onCameraIdle.
 */
package tr.com.brataro.android.activity;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.R;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.CrashReporter;
import unnamed.EdgeToEdgeActivity;
import unnamed.LocationListener;
import unnamed.MapHelper;
import unnamed.MapReadyHandler;
import unnamed.PickLocationClickListener;
import unnamed.TaskRunnable;

/**
 * Acts as its own camera, click and location listener, so one object receives every camera phase
 * and drives the same status icon.
 */
public class PickLocationActivity extends EdgeToEdgeActivity implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, LocationListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnMapClickListener {

    public static final int DEFAULT_FLAG = 0;

    // UI
    public MapView mapView;
    public ImageButton myLocationButton;

    public EditText latitudeField;
    public EditText longitudeField;
    public ImageView statusImage;
    public Button confirmButton;

    // Field & Flow
    public double latitude, longitude;
    /**
     * Null when the intent had no extras or no "countryCode" key, because Bundle.getString returns
     * null for a missing key.
     */
    public String countryCode;

    // Harita ve listener'lar
    public GoogleMap mapController;
    public MapHelper locationClient;
    public LatLng selectedLocation;

    /**
     * Posts a TaskRunnable with code 12 to run 100 ms later, but only once mapController exists.
     * Any exception is printed and sent to the crash reporter.
     */
    public final void refreshMap() {
        try {
            if (mapController != null) {
                // The no-argument Handler binds to the calling thread's looper, so this must run
                // on a thread that has one, such as the main thread.
                new Handler().postDelayed(new TaskRunnable(12, this), 100);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public final void onCameraMove() {
        // Camera move frames can fire many times during one gesture, and each one hides the
        // keyboard again.
        AppUtils.hideKeyboard(this);
    }

    /** A cancelled move ends like an idle camera. */
    @Override
    public final void onCameraMoveCanceled() {
        onCameraIdle();
    }

    @Override
    public final void onMapClick(LatLng position) {
    }

    @Override
    public final void onCameraMoveStarted(int status) {
        // Only reason codes 1 and 3 set the error icon. Any other reason leaves the icon as it was
        // until the camera goes idle.
        if (status == 1 || status == 3) {
            try {
                statusImage.setImageResource(R.drawable.ic_location_error);
                AppUtils.hideKeyboard(this);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Each location update only schedules the delayed refresh task.
        refreshMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);

        // getExtras returns null when the intent carries no extras, and then latitude and
        // longitude keep their default of 0.0.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so extras without "lat" still start
            // at 0.0.
            latitude = params.getDouble("lat");
            longitude = params.getDouble("lon");
            countryCode = params.getString("countryCode");
        }

        // View referansları
        mapView = findViewById(R.id.map);
        latitudeField = findViewById(R.id.latitudeField);
        longitudeField = findViewById(R.id.longitudeField);
        confirmButton = findViewById(R.id.confirmButton);
        statusImage = findViewById(R.id.statusImage);
        myLocationButton = findViewById(R.id.myLocationButton);

        try {
            if (mapView != null) {
                // The MapView needs its lifecycle calls forwarded, and onCreate must reach it
                // before getMapAsync is called below.
                mapView.onCreate(savedInstanceState);
                mapView.onResume();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // alanları ilk değerlerle doldur
        latitudeField.setText(String.format("%.8f", latitude));
        longitudeField.setText(String.format("%.8f", longitude));

        // Onay
        confirmButton.setOnClickListener(new PickLocationClickListener(this, 0));

        // Konumum suna gel ve btn
        myLocationButton.setOnClickListener(new PickLocationClickListener(this, 1));

        // Harita hazır olunca
        mapView.getMapAsync(new MapReadyHandler(this, 2));
    }

    @Override
    public final void onCameraIdle() {
        // Each idle sets the ok icon again and reapplies the zoom controls, the hidden toolbar and
        // the rotation setting from AppConstants.mapRotation.
        statusImage.setImageResource(R.drawable.ic_location_ok);
        mapController.getUiSettings().setZoomControlsEnabled(true);
        mapController.getUiSettings().setMapToolbarEnabled(false);
        mapController.getUiSettings().setRotateGesturesEnabled(AppConstants.mapRotation);
    }

    // Activity lifecycle
    @Override
    public final void onDestroy() {
        // The map is cleared before the map view is destroyed. super.onDestroy() sits
        // outside the try, so it runs even if cleanup throws.
        try {
            if (mapController != null) {
                mapController.clear();
            }
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // super runs first.
        super.onPause();
        try {
            if (mapView != null) {
                mapView.onPause();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4 is handled. grantResults[0] is read inside the try, so an empty
        // result array from a cancelled request throws and is ignored.
        if (requestCode == 4) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && mapController != null) {
                    // This call needs the location permission, and any exception it throws is
                    // caught and ignored.
                    mapController.setMyLocationEnabled(true);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (mapView != null) {
                // onCreate has already resumed the MapView, so on first start it is resumed twice.
                mapView.onResume();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
