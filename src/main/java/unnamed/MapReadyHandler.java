/*
 * Finishes map setup for one of four screens once the Google Map is ready, with `type` choosing
 * which activity `activity` is cast to. Each branch stores the GoogleMap on the activity, builds a
 * MapHelper around it, wires camera, click and marker listeners, and sets UI controls. Types 0 and
 * 1 also add a marker clusterer sized to the display. Type 2 and the default branch route camera
 * events to the activity itself. The StopFormActivity branch also fills form fields from the
 * intent, preferences and database. Later steps read fields that earlier steps assign, so the
 * order within each branch matters.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import tr.com.brataro.android.R;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;

import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.PickLocationActivity;
import tr.com.brataro.android.activity.StopFormActivity;

public final class MapReadyHandler implements OnMapReadyCallback {
    /**
     * Selects the branch in onMapReady: 0 is AddStopFromMapActivity, 1 is MapActivity, 2 is
     * PickLocationActivity, and any other value is StopFormActivity. It must match the runtime
     * class of activity, or the cast throws ClassCastException.
     */
    public final int type;
    public final EdgeToEdgeActivity activity;

    public MapReadyHandler(EdgeToEdgeActivity edgeToEdgeActivity, int type) {
        this.type = type;
        this.activity = edgeToEdgeActivity;
    }

    @Override
    public final void onMapReady(GoogleMap wrapper) {
        switch (this.type) {
            case 0 -> {
                AddStopFromMapActivity addStopFromMapActivity = (AddStopFromMapActivity) this.activity;
                // The map is stored first because the clusterer and the listener registrations
                // below read it back from this field rather than from the parameter.
                addStopFromMapActivity.googleMap = wrapper;
                // Here the MapHelper goes into a field named clusterRenderer, while the clusterer
                // goes into markerClusterer.
                addStopFromMapActivity.clusterRenderer = new MapHelper(addStopFromMapActivity, wrapper, AppConstants.httpClient, addStopFromMapActivity.countryCode, 5);
                addStopFromMapActivity.markerClusterer = new MarkerClusterManager(addStopFromMapActivity, addStopFromMapActivity.googleMap);
                // The renderer is given the clusterer it draws for, so it can only be built after
                // the clusterer exists.
                addStopFromMapActivity.markerClusterer.setRenderer(new ClusterRenderer(addStopFromMapActivity, addStopFromMapActivity, addStopFromMapActivity.googleMap, addStopFromMapActivity.markerClusterer));
                // Registering the clusterer as the map's camera-idle and marker-click listener
                // routes those map events to it.
                addStopFromMapActivity.googleMap.setOnCameraIdleListener(addStopFromMapActivity.markerClusterer);
                addStopFromMapActivity.googleMap.setOnMarkerClickListener(addStopFromMapActivity.markerClusterer);
                // The view-based algorithm clusters within the visible area, so it is given the
                // current display size in pixels. For example, a 1080 by 2340 screen passes
                // exactly those two numbers.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                addStopFromMapActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                addStopFromMapActivity.markerClusterer.setAlgorithm(new NonHierarchicalViewBasedAlgorithm<>(displayMetrics.widthPixels, displayMetrics.heightPixels));
                addStopFromMapActivity.markerClusterer.setOnClusterClickListener(new MarkerSource(addStopFromMapActivity));
                addStopFromMapActivity.markerClusterer.setOnClusterItemClickListener(new MarkerSource(addStopFromMapActivity));
                // setMyLocationEnabled throws SecurityException without location permission, so
                // the layer is enabled only after the permission check passes.
                if (AppUtils.hasPermission(addStopFromMapActivity, 4)) {
                    addStopFromMapActivity.googleMap.setMyLocationEnabled(true);
                }
                addStopFromMapActivity.googleMap.getUiSettings().setZoomControlsEnabled(true);
                addStopFromMapActivity.googleMap.getUiSettings().setMapToolbarEnabled(false);
                // The panel is reached as the toggle button's grandparent, so the button must sit
                // exactly two levels inside a LinearLayout or the cast fails.
                addStopFromMapActivity.panelToggleButton = addStopFromMapActivity.findViewById(R.id.panelToggleButton);
                addStopFromMapActivity.panelToggleButton.setOnClickListener(new ActionClickListener2(addStopFromMapActivity, 0));
                addStopFromMapActivity.panelLayout = (LinearLayout) addStopFromMapActivity.panelToggleButton.getParent().getParent();
                // The panel takes half the screen height, and the map gets that much bottom
                // padding plus 5 pixels so its controls stay above the panel. For example, a
                // 2000-pixel screen gives a 1000-pixel panel and 1005 pixels of padding.
                int halfScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
                addStopFromMapActivity.panelLayout.getLayoutParams().height = halfScreenHeight;
                addStopFromMapActivity.googleMap.setPadding(0, 0, 0, halfScreenHeight + 5);
                // Markers are drawn only after the clusterer, renderer and algorithm are all in
                // place.
                addStopFromMapActivity.showStopsOnMap(addStopFromMapActivity.stopList);

            }
            case 1 -> {
                MapActivity mapActivity = (MapActivity) this.activity;
                mapActivity.googleMap = wrapper;
                // In this screen clusterManager holds the MapHelper and clusterRenderer holds the
                // MarkerClusterManager, so the field names run opposite to their contents.
                mapActivity.clusterManager = new MapHelper(mapActivity, wrapper, AppConstants.httpClient, mapActivity.countryCode, 5);
                mapActivity.clusterRenderer = new MarkerClusterManager(mapActivity, mapActivity.googleMap);
                mapActivity.clusterRenderer.setRenderer(new ClusterRenderer(mapActivity, mapActivity, mapActivity.googleMap, mapActivity.clusterRenderer));
                mapActivity.googleMap.setOnCameraIdleListener(mapActivity.clusterRenderer);
                mapActivity.googleMap.setOnMarkerClickListener(mapActivity.clusterRenderer);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mapActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                mapActivity.clusterRenderer.setAlgorithm(new NonHierarchicalViewBasedAlgorithm<>(displayMetrics.widthPixels, displayMetrics.heightPixels));
                // Cluster taps and single-item taps go to two MapActivityListener instances built
                // with different type arguments.
                mapActivity.clusterRenderer.setOnClusterClickListener(new MapActivityListener(mapActivity, 2));
                mapActivity.clusterRenderer.setOnClusterItemClickListener(new MapActivityListener(mapActivity, 3));
                mapActivity.googleMap.getUiSettings().setZoomControlsEnabled(true);
                // Unlike the add-stop screen, this screen keeps the map toolbar enabled.
                mapActivity.googleMap.getUiSettings().setMapToolbarEnabled(true);
                mapActivity.showStopsOnMap(mapActivity.stops);
                // Either fine or coarse location permission is enough here, and the check is made
                // directly instead of through AppUtils.
                if (ContextCompat.checkSelfPermission(mapActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mapActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // Any exception from enabling the location layer is caught, so the map stays
                    // usable without it.
                    try {
                        mapActivity.googleMap.setMyLocationEnabled(true);
                    } catch (Exception ignored) {

                    }
                }
            }
            // This branch uses a single try, so an exception at any step leaves the later
            // listeners and UI settings unset and is only printed.
            case 2 -> {
                PickLocationActivity pickLocationActivity = (PickLocationActivity) this.activity;
                int flag = PickLocationActivity.DEFAULT_FLAG;
                try {
                    pickLocationActivity.mapController = wrapper;
                    pickLocationActivity.locationClient = new MapHelper(pickLocationActivity, wrapper, AppConstants.httpClient, pickLocationActivity.countryCode, 5);
                    // The activity itself receives all four camera callbacks, so it must implement
                    // the move-started, move, move-canceled and idle listener interfaces.
                    pickLocationActivity.mapController.setOnCameraMoveStartedListener(pickLocationActivity);
                    pickLocationActivity.mapController.setOnCameraMoveListener(pickLocationActivity);
                    pickLocationActivity.mapController.setOnCameraMoveCanceledListener(pickLocationActivity);
                    pickLocationActivity.mapController.setOnCameraIdleListener(pickLocationActivity);
                    // Separate PickLocationListener instances handle tap, long press, marker drag
                    // and the my-location button.
                    pickLocationActivity.mapController.setOnMapClickListener(new PickLocationListener(pickLocationActivity));
                    pickLocationActivity.mapController.setOnMapLongClickListener(new PickLocationListener(pickLocationActivity));
                    if (AppUtils.hasPermission(pickLocationActivity, 4)) {
                        pickLocationActivity.mapController.setMyLocationEnabled(true);
                    }
                    pickLocationActivity.mapController.setOnMarkerDragListener(new PickLocationListener(pickLocationActivity));
                    pickLocationActivity.mapController.getUiSettings().setZoomControlsEnabled(true);
                    pickLocationActivity.mapController.getUiSettings().setMapToolbarEnabled(true);
                    pickLocationActivity.mapController.getUiSettings().setCompassEnabled(false);
                    // Rotation gestures follow the global AppConstants.mapRotation value, while
                    // the compass stays hidden.
                    pickLocationActivity.mapController.getUiSettings().setRotateGesturesEnabled(AppConstants.mapRotation);
                    pickLocationActivity.mapController.setOnMyLocationButtonClickListener(new PickLocationListener(pickLocationActivity));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                    }

                }
            }
            default -> {
                // Any type other than 0, 1 or 2 reaches this branch, so the activity must be a
                // StopFormActivity.
                StopFormActivity stopFormActivity = (StopFormActivity) this.activity;
                int status = StopFormActivity.initialStatus;
                try {
                    stopFormActivity.googleMap = wrapper;
                    stopFormActivity.mapHelper = new MapHelper(stopFormActivity, wrapper, AppConstants.httpClient, stopFormActivity.countryCode, 5);
                    stopFormActivity.googleMap.setOnCameraMoveStartedListener(stopFormActivity);
                    stopFormActivity.googleMap.setOnCameraMoveListener(stopFormActivity);
                    stopFormActivity.googleMap.setOnCameraMoveCanceledListener(stopFormActivity);
                    stopFormActivity.googleMap.setOnCameraIdleListener(stopFormActivity);
                    stopFormActivity.googleMap.setOnMapClickListener(new StopFormCallbacks(stopFormActivity, 3));
                    // The form's coordinates are set from the initial values before the camera
                    // moves to them at mapZoom.
                    double lat = stopFormActivity.initialLat;
                    double lon = stopFormActivity.initialLon;
                    float zoom = stopFormActivity.mapZoom;
                    stopFormActivity.updateCoordinates(lat, lon);
                    if (stopFormActivity.mapHelper != null) {
                        stopFormActivity.mapHelper.moveCamera(new LatLng(lat, lon), zoom);
                    }
                    stopFormActivity.saveButton.setVisibility(View.VISIBLE);
                    // This inner try stops a failure while filling form fields from skipping the
                    // listener and UI setup after it.
                    try {
                        // A positive stopId means an existing stop is being edited, so its stored
                        // position gets a marker. Otherwise the form is prepared for a new stop.
                        if (stopFormActivity.stopId > 0) {
                            stopFormActivity.addMarker(stopFormActivity.stop.getLat(), stopFormActivity.stop.getLon());
                        } else {
                            // The geocode button appears unless fromCode is one of three excluded
                            // values. Opening from the route screen hides it again, so
                            // fromRouteActivity takes precedence.
                            if (stopFormActivity.fromCode != 102 && stopFormActivity.fromCode != 400 && stopFormActivity.fromCode != 150) {
                                stopFormActivity.geocodeButton.setVisibility(View.VISIBLE);
                            }
                            if (stopFormActivity.fromRouteActivity) {
                                stopFormActivity.geocodeButton.setVisibility(View.GONE);
                            }
                            // The country code comes from the intent extra when present, otherwise
                            // from the country_code preference with an empty default.
                            stopFormActivity.countryCode = stopFormActivity.getIntent().getStringExtra("countryCode") != null ? stopFormActivity.getIntent().getStringExtra("countryCode") : PrefsHelper.getString2(stopFormActivity, "country_code", "");
                            // -98 is the default returned when there is no routeId extra. When a
                            // route id is given, the country name and code come from that route's
                            // database record, replacing the value set just above.
                            long longExtra = stopFormActivity.getIntent().getLongExtra("routeId", -98L);
                            if (longExtra != -98) {
                                stopFormActivity.countryName = stopFormActivity.db.getRouteDao().getRouteCountryName(longExtra);
                                stopFormActivity.countryCode = stopFormActivity.db.getRouteDao().getRouteCountryCode(longExtra);
                            }
                            // An intent city that is not empty is used as is. Otherwise the last
                            // saved city is reused only when the country matches the last used one
                            // and the trimmed city has at least two characters, so a one-letter
                            // value is ignored.
                            if (TextUtils.isEmpty(stopFormActivity.getIntent().getStringExtra("city"))) {
                                if (stopFormActivity.countryCode.equals(PrefsHelper.getString2(stopFormActivity, "lastCountryCode", "")) && PrefsHelper.getString2(stopFormActivity, "lastCity", "").trim().length() > 1) {
                                    stopFormActivity.cityInput.setText(PrefsHelper.getString2(stopFormActivity, "lastCity", ""));
                                }
                            } else {
                                stopFormActivity.cityInput.setText(stopFormActivity.getIntent().getStringExtra("city"));
                            }
                        }
                        // updateZone and the server-time check run for both new and existing
                        // stops.
                        stopFormActivity.updateZone();
                        AppUtils.checkServerTime(stopFormActivity, new StopFormCallbacks(stopFormActivity, 7));
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                        }
                    }
                    // The long-press and marker-drag listeners are registered after the inner try,
                    // so they are set even when filling the form failed.
                    stopFormActivity.googleMap.setOnMapLongClickListener(new StopFormCallbacks(stopFormActivity, 4));
                    if (AppUtils.hasPermission(stopFormActivity, 4)) {
                        stopFormActivity.googleMap.setMyLocationEnabled(true);
                    }
                    stopFormActivity.googleMap.setOnMarkerDragListener(new StopFormCallbacks(stopFormActivity, 5));
                    // With autoLocate set, the helper refreshes using the activity as callback,
                    // after the initial camera placement.
                    if (stopFormActivity.autoLocate && stopFormActivity.mapHelper != null) {
                        stopFormActivity.mapHelper.refresh(false, stopFormActivity, 12);
                    }
                    stopFormActivity.googleMap.getUiSettings().setZoomControlsEnabled(true);
                    stopFormActivity.googleMap.getUiSettings().setMapToolbarEnabled(true);
                    stopFormActivity.googleMap.getUiSettings().setCompassEnabled(false);
                    stopFormActivity.googleMap.getUiSettings().setRotateGesturesEnabled(AppConstants.mapRotation);
                    stopFormActivity.googleMap.setOnMyLocationButtonClickListener(new StopFormCallbacks(stopFormActivity, 6));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                    }
                }

            }
        }
    }
}
