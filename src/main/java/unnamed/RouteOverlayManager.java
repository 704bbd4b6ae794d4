package unnamed;

import tr.com.brataro.android.R;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

/**
 * @brief Manages multiple routes on the map: polygons for route areas and markers for route stops.
 */
public final class RouteOverlayManager {

    // region Constants

    public static final int[] routeColors = {
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor("")
    };

    /**
     * Labels for route corner markers.
     */
    public final String[] labels = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");

    // endregion

    // region Fields

    public final RefineActivity activity;

    public final BoundingBox helper = new BoundingBox();

    public final ArrayList<RouteOverlay> routes = new ArrayList<>();

    /**
     * Stop marker lookup by route stop id
     */
    public final HashMap<Long, Marker> markersById = new HashMap<>();

    public final HashMap cache = new HashMap<>();

    // endregion

    // region Constructor

    public RouteOverlayManager(RefineActivity activity) {
        this.activity = activity;
    }

    // endregion

    // region Public — add / remove / update

    /**
     * Animates a marker from one position to another.
     */
    public static void animateMarker(Marker marker, LatLng from, LatLng to) {
        marker.setPosition(from);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new MarkerMoveUpdateListener(marker, from, to));
        animator.addListener(new MarkerMoveEndListener(marker, to));
        animator.start();
    }

    /**
     * Adds a route from accumulated screen points, converted to map coordinates.
     */
    public final int addRouteFromPoints(ArrayList<PointF> points, ArrayList<RouteStopView> stops) {
        if (activity.map == null || points.size() < 3 || stops.isEmpty()) {
            return -1;
        }

        try {
            GoogleMap map = activity.map;
            Projection projection = map.getProjection();

            // Convert screen coordinates to LatLng
            ArrayList<LatLng> mapPoints = new ArrayList<>();
            for (PointF pt : points) {
                Point screenPt = new Point((int) pt.x, (int) pt.y);
                LatLng latLng = projection.fromScreenLocation(screenPt);
                mapPoints.add(latLng);
            }

            int color = nextRouteColor();

            int index = addRouteOverlay(mapPoints, stops, color);
            return index;

        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        return -1;
    }

    /**
     * Adds a single route overlay (polygon + label marker) to the map.
     *
     * @param polylinePoints Map coordinates of the route area
     * @param stops          Route stop assignments
     * @param color          Route color (ARGB)
     */
    public final int addRouteOverlay(List<LatLng> polylinePoints, List<RouteStopView> stops, int color) {
        if (routes.size() >= 20) {
            AppUtils.showErrorMessage(
                    activity, activity.getString(R.string.too_many_selected, 20));
            return -1;
        }

        try {
            GoogleMap map = activity.map;

            // Polygon
            PolygonOptions polygonOptions = new PolygonOptions();
            for (LatLng point : polylinePoints) {
                polygonOptions.add(point);
            }
            polygonOptions.strokeWidth(5.0f);
            polygonOptions.zIndex(100.0f);
            polygonOptions.clickable(false);
            Polygon polyline = map.addPolygon(polygonOptions);

            // Label marker at the point with the greatest latitude
            MarkerOptions cornerOptions = new MarkerOptions();
            LatLng top = polylinePoints.get(0);
            for (LatLng point : polylinePoints) {
                if (point.latitude > top.latitude) {
                    top = point;
                }
            }
            cornerOptions.position(top);
            cornerOptions.anchor(0.5f, 1.0f);
            cornerOptions.zIndex(999.0f);
            cornerOptions.flat(true);
            Marker label = map.addMarker(cornerOptions);
            RouteOverlay route = new RouteOverlay(
                    polyline, label, new ArrayList<>(stops), color, new ArrayList<>(polylinePoints));
            routes.add(route);
            // Marker icons
            refreshMarkers(routes.size() - 1);

            int routeIndex = routes.size() - 1;
            return routeIndex;

        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        return -1;
    }

    /**
     * Removes a single route by index: removes polygon and label marker.
     */
    public final void removeRoute(int index) {
        if (index >= 0 && index < routes.size()) {
            try {
                RouteOverlay route = routes.remove(index);
                // Remove polygon and label marker from map
                Polygon polygon = route.polygon;
                polygon.remove();
                if (route.marker != null) {
                    route.marker.remove();
                }
                // Succeeding routes shift down, so their labels are rebuilt
                refreshMarkers(index);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // endregion

    // region Public — queries

    /**
     * The ids of the stops already taken by a route, so a new area leaves them out.
     */
    public final ArrayList<Long> getExisting() {
        ArrayList<Long> ids = new ArrayList<>();
        for (RouteStopView stop : getAllStops()) {
            ids.add(stop.getRouteStop().getRsid());
        }
        return ids;
    }

    /**
     * Adds a route for a drawn area (screen points) holding the activity's stops with the given
     * ids, in the activity's stop order. Returns the new route's index, or -1.
     */
    public final int addArea(ArrayList<PointF> points, ArrayList stopIds) {
        ArrayList<RouteStopView> stops = new ArrayList<>();
        for (RouteStopView stop : activity.routeStops) {
            if (stopIds.contains(stop.getRouteStop().getRsid())) {
                stops.add(stop);
            }
        }
        return addRouteFromPoints(points, stops);
    }

    public final int getTotalStopCount() {
        int count = 0;
        for (RouteOverlay route : routes) {
            count += route.stops.size();
        }
        return count;
    }

    public final ArrayList<RouteStopView> getAllStops() {
        ArrayList<RouteStopView> all = new ArrayList<>();
        for (RouteOverlay route : routes) {
            all.addAll(route.stops);
        }
        return all;
    }

    public final int nextRouteColor() {
        for (int color : routeColors) {
            boolean used = false;

            for (RouteOverlay route : routes) {
                if (route.color == color) {
                    used = true;

                    break;
                }
            }

            if (!used) {
                return color;
            }
        }

        // All colors are in use, cycle by route count
        return routeColors[routes.size() % routeColors.length];
    }

    /**
     * Find map markers for the given route stops by ID.
     */
    public final ArrayList<Marker> findMarkersForStops(List<RouteStopView> stops) {
        ArrayList<Marker> markers = new ArrayList<>();
        for (RouteStopView stop : stops) {
            if (stop.getRouteStop().getState() != 0) {
                continue;
            }

            Long id = stop.getRouteStop().getRsid();
            Marker marker = markersById.get(id);
            if (marker != null) {
                markers.add(marker);
            }
        }
        return markers;
    }

    // endregion

    // region Public — route corner markers

    /**
     * Recolor route polygons and rebuild corner marker icons based on current stop counts.
     *
     * @param index Route index to refresh markers for. Route order
     *              changes after removal so indices shift, and we must
     *              refresh all succeeding routes to keep their colors
     *              and corner marker icons consistent.
     */
    public final void refreshMarkers(int index) {
        for (int x = index; x < routes.size(); x++) {
            // Recolor polygon: stroke in route color, fill in translucent route color
            RouteOverlay route = routes.get(x);
            int routeColor = route.color;
            Polygon delegate = route.polygon;
            int fillColor;
            delegate.setStrokeColor(routeColor);
            fillColor = 0xffffff & routeColor | 0x33000000;
            delegate.setFillColor(fillColor);

            Marker marker = route.marker;  // corner marker
            if (marker == null) {
                continue;
            }

            String label = labels[x % labels.length];
            String content = "";
            int stopCount = route.stops.size();
            int height = Math.round(40 * activity.getResources().getDisplayMetrics().density);

            int textWidth = 0;
            if (stopCount > 0) {
                content = " " + stopCount + " ";

                // Measure text width
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setTextSize(height * 0.20f);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

                textWidth = (int) paint.measureText(content);
                textWidth += Math.round(height * 0.10f);  // right edge padding
            }

            // Canvas
            Bitmap bitmap = Bitmap.createBitmap(height + textWidth, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Draw marker pin
            float centerX = height / 2f;
            float centerY = height / 2f;
            float radius = height * 0.36f;
            float circleY = centerY - (0 * 0.02f);

            Path path = MarkerShapes.pinPath(centerX, circleY, radius);

            // Background
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setStyle(Paint.Style.FILL);
            background.setColor(Color.parseColor(""));
            canvas.drawPath(path, background);

            // Color ring
            float insetRadius = radius - (height * 0.07f);
            Path insetPath = MarkerShapes.pinPath(centerX, circleY, insetRadius);
            Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeJoin(Paint.Join.ROUND);
            ringPaint.setStrokeCap(Paint.Cap.ROUND);
            ringPaint.setStrokeWidth(height * 0.06f);
            ringPaint.setColor(routeColor);
            canvas.drawPath(insetPath, ringPaint);

            // Label text
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(height * 0.34F);

            Paint.FontMetrics pfm = textPaint.getFontMetrics();
            float tty = circleY - (pfm.ascent + pfm.descent) / 2f;

            canvas.drawText(label, centerX, tty, textPaint);

            // Draw corner badge
            if (stopCount > 0) {
                // Background rounded rect
                Paint badgeBg = new Paint(Paint.ANTI_ALIAS_FLAG);
                badgeBg.setStyle(Paint.Style.FILL);
                badgeBg.setColor(Color.parseColor(""));
                float bh = height * 0.35f;
                float by2 = centerY - bh / 2f;
                float cornerX = centerX + radius + (textWidth / 2f);
                RectF rect = new RectF(
                        cornerX - (textWidth * 0.92f / 2f), by2,
                        cornerX + (textWidth * 0.92f / 2f), centerY + bh / 2f);
                canvas.drawRoundRect(rect, height * 0.08f, height * 0.08f, badgeBg);

                // Badge text
                Paint badgeText = new Paint(Paint.ANTI_ALIAS_FLAG);
                badgeText.setColor(Color.WHITE);
                badgeText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                badgeText.setTextAlign(Paint.Align.CENTER);
                badgeText.setTextSize(height * 0.25f);

                Paint.FontMetrics bfm = badgeText.getFontMetrics();
                float textY = centerY - (bfm.ascent + bfm.descent) / 2f;
                canvas.drawText(content, cornerX, textY, badgeText);
            }

            // Apply bitmap icon
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    // endregion

    // region Public — Route highlighting

    /**
     * Highlight a selected route by making its polygon outline wider.
     * Other routes are set back to normal width.
     *
     * @param selectedIndex Index of the route to highlight (-1 to reset all)
     */
    public final void highlightRoute(int selectedIndex) {
        for (int x = 0; x < routes.size(); x++) {
            RouteOverlay route = routes.get(x);
            Polygon polyline = route.polygon;

            float width = (x == selectedIndex) ? 12.0f : 5.0f;
            polyline.setStrokeWidth(width);
        }
    }
    // endregion

    // region Public — Marker creation

    /**
     * Creates a single stop marker.
     */
    public final MarkerOptions createStopMarker(RouteStopView stop) {
        if (stop == null) {
            return null;
        }

        MarkerOptions mo = new MarkerOptions();
        try {
            // Check if database has a color assigned with route stop
            RouteStop routeStop = stop.getRouteStop();
            String color = AppConstants.defaultStopColor;
            switch (routeStop.getState()) {
                case 0 -> {
                    if (!TextUtils.isEmpty(routeStop.getColor())) {
                        color = routeStop.getColor();
                    }
                }
                case 1 ->
                        color = AppConstants.completedColor;
                case 2 ->
                        color = AppConstants.notCompletedColor;
            }

            // Determine type to create map marker
            int type = switch (routeStop.getState()) {
                case 1 -> 2;
                case 2 -> 3;
                default -> 1;
            };

            // Create marker image with BadgeDrawer
            MarkerIcon dr = BadgeDrawer.createBadgeIcon(
                    activity,
                    String.valueOf(routeStop.getSequenceNumber()),
                    Color.parseColor(color),
                    type,
                    false,
                    null);

            mo.icon(dr.icon);
            mo.anchor(dr.anchorU, dr.anchorV);

            mo.visible(true);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
        return mo;
    }

    // endregion

}
