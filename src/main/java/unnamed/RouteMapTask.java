/*
 * A Runnable that performs one map action for a route stop screen, chosen by kind and applied
 * through the manager's activity. Kind 2 works out the route polyline's points and style, then
 * posts kind 5, 6 or 7 through runOnUiThreadIfAlive to draw, restyle or remove the line. It keeps
 * the options in routePolylineOptions and the drawn line in startShape. The other kinds move the
 * camera or refresh markers and controls.
 */
package unnamed;

import android.view.View;
import tr.com.brataro.android.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Objects;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;

public final class RouteMapTask implements Runnable {
    public final int kind;
    public final RouteStopMarkerManager manager;

    public RouteMapTask(RouteStopMarkerManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    // Any failure while centering is discarded, so this kind never throws.
                    this.manager.centerOnCurrentLocation(3000);
                } catch (Exception ignored) {
                }

                return;
            }
            case 1: {
                // Zooms to level 16 on the last known position.
                this.manager.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.manager.activity.lastLatLng, 16f));
                return;
            }
            case 2: {
                RouteStopMapActivity activity = this.manager.activity;
                try {
                    Route route = activity.route;
                    if (route != null && route.getShape() != null) {
                        // Style selection defaults to the route color at 4 dp. Navigation mode
                        // overrides this with its own color at 14 dp. Otherwise, a shape flagged
                        // invalid (0) or empty keeps 4 dp but takes the hint color.
                        int color = activity.getColor(R.color.route_line);
                        int width = AppUtils.dpToPx(4);
                        if (activity.navigationActive) {
                            color = activity.getColor(R.color.route_line_navigation);
                            width = AppUtils.dpToPx(14);
                        } else if (activity.route.getShapeValid() == 0 || activity.route.getShape().isEmpty()) {
                            color = activity.getColor(R.color.hint_text);
                        }

                        Objects.toString(activity.startShape);
                        Objects.toString(activity.routePolylineOptions);
                        // With no line drawn yet, the encoded shape is decoded into fresh options,
                        // and kind 5 is posted to draw them.
                        if (activity.startShape == null) {
                            ArrayList points = AppUtils.decodePolyline(activity.route.getShape());
                            PolylineOptions options = new PolylineOptions();
                            int size = points.size();
                            for (int i = 0; i < size; i++) {
                                options.getPoints().add((LatLng) points.get(i));
                            }

                            options.width(width);
                            options.color(color);
                            options.geodesic(true);
                            activity.routePolylineOptions = options;
                            AppUtils.runOnUiThreadIfAlive(activity, new RouteMapTask(this.manager, 5));
                        } else {
                            PolylineOptions options = activity.routePolylineOptions;
                            // An existing line is restyled only when its color or width differs,
                            // so repeated runs with unchanged state post nothing.
                            if (options.getColor() != color || options.getWidth() != width) {
                                options.width(width);
                                options.color(color);
                                AppUtils.runOnUiThreadIfAlive(activity, new RouteMapTask(this.manager, 6));
                            }
                        }
                    } else if (activity.startShape != null) {
                        // When the route has no shape, any line still drawn is removed by posting
                        // kind 7.
                        AppUtils.runOnUiThreadIfAlive(activity, new RouteMapTask(this.manager, 7));
                    }
                } catch (Exception ignored) {
                }

                return;
            }
            case 3: {
                // Kinds 3 and 4 center on the route's start and end coordinates at zoom 12.
                this.manager.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.manager.activity.route.getStartLat(), this.manager.activity.route.getStartLon()), 12f));
                return;
            }
            case 4: {
                this.manager.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.manager.activity.route.getEndLat(), this.manager.activity.route.getEndLon()), 12f));
                return;
            }
            case 5: {
                RouteStopMapActivity activity = this.manager.activity;
                // Draws only when both the map and the options exist. The returned Polyline
                // becomes startShape, which makes later kind 2 runs restyle rather than re-add.
                if (activity.googleMap != null && activity.routePolylineOptions != null) {
                    activity.startShape = activity.googleMap.addPolyline(activity.routePolylineOptions);
                    this.manager.toggleRoutePolyline();
                }

                return;
            }
            case 6: {
                RouteStopMapActivity activity = this.manager.activity;
                if (activity.startShape != null && activity.routePolylineOptions != null) {
                    // Copies the style already written into the options onto the live line.
                    activity.startShape.setColor(activity.routePolylineOptions.getColor());
                    activity.startShape.setWidth(activity.routePolylineOptions.getWidth());
                    this.manager.toggleRoutePolyline();
                }

                return;
            }
            case 7: {
                RouteStopMapActivity activity = this.manager.activity;
                try {
                    // A missing line throws inside the try and is ignored. Clearing startShape
                    // makes the next kind 2 run build new options.
                    activity.startShape.remove();
                    activity.startShape = null;
                } catch (Exception ignored) {
                }

                return;
            }
            case 8: {
                // Pans to the last position without changing the zoom.
                this.manager.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(this.manager.activity.lastLatLng));
                return;
            }
            default: {
                // Every kind outside 0 to 8 lands here. It refreshes the clusters and the start
                // date button, fits the camera only when addresses are shown, then hides the map
                // container.
                this.manager.updateClusters();
                RouteStopMapActivity activity = this.manager.activity;
                activity.updateStartDateButton();
                if (activity.showAddresses) {
                    this.manager.fitCameraToContent();
                }

                activity.mapContainer.setVisibility(View.GONE);
                return;
            }
        }
    }
}
