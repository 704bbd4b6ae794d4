/*
 * Keeps the stop markers, cluster badges, connecting lines, circles, start and end pins and the
 * location marker of a route map in step with the activity's stop list. redrawMap resets all
 * state, draws the endpoint pins and starts refreshAsync, which builds marker options on the
 * activity's background executor. clusterMarkersBatch adds markers on the main thread in posted
 * 50-item steps and groups near-coincident ones by writing a group id into each marker's snippet;
 * updateClusters then lays each group out as a badge or as a ring. The public maps are shared with
 * helper tasks that receive this manager, and the generation counter (bumped by reset) and
 * pageIndex (bumped by refreshInBounds) let queued steps drop out once a newer refresh starts.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * Places and updates the route stop markers, cluster badges, cluster lines and circles on the route stop map.
 */
public final class RouteStopMarkerManager {

    /**
     * Owning screen; supplies the map, display flags, the stop list, the background executor and
     * the navigation controller used for rsid lookups.
     */
    public final RouteStopMapActivity activity;

    public RouteStopMarkerManager(RouteStopMapActivity activity) { this.activity = activity; }

    // Marker -> route stop id
    public final HashMap<Marker, Long> markerRouteStops = new HashMap<>();
    // Group ID -> list of markers in that cluster
    public final HashMap<Integer, ArrayList<Marker>> clusterGroups = new HashMap<>();
    // Cluster badge markers by group ID
    public final HashMap<Integer, Marker> clusterMarkers = new HashMap<>();
    // Polylines connecting cluster members to centroid
    public final HashMap<Long, Polyline> linePolylines = new HashMap<>();
    // Circle boundaries around clusters
    public final HashMap<Integer, Circle> circles = new HashMap<>();
    // Current location marker
    public Marker locationMarker;
    // Monotonically increasing generation counter -- old refreshes discard their results
    public int generation = 0;
    // Reused for the start and end point markers
    public final MarkerOptions endpointOptions = new MarkerOptions();
    /**
     * Continuation steps of clusterMarkersBatch and applyMarkerUpdates are posted here, so each
     * 50-item step runs as its own main-looper message and other UI work can run between steps.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    // Whether labels are drawn on the markers (label setting on and zoom >= 13)
    public boolean labelsEnabled = false;
    // Options for cluster badge markers
    public MarkerOptions reusableOptions;
    /**
     * Incremented by each refreshInBounds; applyMarkerUpdates drops any step whose captured page
     * no longer matches, so only the newest viewport refresh keeps applying icons.
     */
    public int pageIndex = 0;
    // Whether there are markers outside the current bounds left to refresh
    public boolean hasRemainingMarkers = false;
    /**
     * Collects only the start and end points in redrawMap; fitCameraToContent builds from it only
     * when boundsReady is set, because building an empty LatLngBounds.Builder throws. reset
     * replaces it with a fresh builder.
     */
    public LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    // Whether boundsBuilder has any points added
    public boolean boundsReady = false;

    // Extract all RSIDs embedded in a marker (single = [142], cluster = [142, 143, 144])
    public static ArrayList<Long> extractRouteIds(Marker m) {
        // The tag is a single-element list for a stop marker (set in clusterMarkersBatch) or the
        // list of all member rsids for a badge (set in updateClusters). A null or non-list tag
        // gives an empty list, and the copy is new, so callers can edit it without touching the
        // tag.
        ArrayList<Long> rsids = new ArrayList<>();
        Object tag = m.getTag();
        if (tag instanceof List<?>) {
            for (Object item : (List<?>) tag) {
                if (item instanceof Long) rsids.add((Long) item);
                else if (item instanceof Integer) rsids.add(((Integer) item).longValue());
            }
        }
        return rsids;
    }

    // Get the display label for a stop based on markerLabel mode
    public static String getStopLabel(RouteStopView rsv) {
        // Label source is picked by AppConstants.pendingActionCode: 0 stop name, 1 address, 2
        // route stop note, 3 phone number. Any other code, a null field or an exception yields "",
        // and non-null values are trimmed.
        Stop s = rsv.getStop();
        RouteStop rs = rsv.getRouteStop();
        try {
            switch (AppConstants.pendingActionCode) {
                case 0: return s.getStopName() != null ? s.getStopName().trim() : "";
                case 1: return s.getAddress() != null ? s.getAddress().trim() : "";
                case 2: return rs.getNote() != null ? rs.getNote().trim() : "";
                case 3: return s.getPhoneNumber() != null ? s.getPhoneNumber().trim() : "";
            }
        } catch (Exception e) { }
        return "";
    }

    // Check if two lat/lng points are within ~5m of each other using equirectangular approximation
    public static boolean isNearby(double lat1, double lng1, double lat2, double lng2) {
        // Flat-plane approximation: the latitude difference and the longitude difference scaled by
        // the cosine of the mean latitude are treated as x and y in radians, and their squared sum
        // is compared without taking a square root.
        double lat1Rad = Math.toRadians(lat1);
        double lat2Rad = Math.toRadians(lat2);
        double dLat = lat2Rad - lat1Rad;
        double dLng = Math.toRadians(lng2 - lng1);

        // Handle date line crossing
        if (dLng > Math.PI) dLng -= 2 * Math.PI;
        else if (dLng < -Math.PI) dLng += 2 * Math.PI;

        // Longitude degrees shrink toward the poles: at a mean latitude of 60° the cosine is 0.5,
        // so a longitude gap counts half as much as the same latitude gap.
        double x = dLng * Math.cos((lat1Rad + lat2Rad) / 2);
        double distSquared = x * x + dLat * dLat;

        // The limit applies to the squared distance in radians, so it is compared directly with
        // distSquared.
        double threshold = 6.159206975986805e-13;
        return distSquared < threshold;
    }

    /**
     * The marker is created only once and afterwards only moved; a null lastLatLng leaves
     * everything unchanged. The icon is centred on both axes, drawn flat, and its z-index of 1000
     * puts it above stop markers (1) and endpoint pins (0).
     */
    public final void updateLocationMarker() {
        try {
            Objects.toString(activity.lastLatLng);
            if (activity.lastLatLng == null) return;
            if (locationMarker == null) {
                Bitmap bmp = AppUtils.getDrawableBitmap(activity);
                MarkerOptions o = new MarkerOptions();
                o.position(activity.lastLatLng);
                o.title(activity.getString(R.string.myLocation));
                // Each anchor call sets one axis and re-passes the current value of the other, so
                // the two lines together give (0.5, 0.5).
                o.anchor(0.5f, o.getAnchorV());
                o.anchor(o.getAnchorU(), 0.5f);
                o.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                o.flat(true);
                o.zIndex(1000f);
                locationMarker = activity.googleMap.addMarker(o);
            } else {
                locationMarker.setPosition(activity.lastLatLng);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Batched creation on the main thread, 50 markers per step.
    // Each new marker joins the group of an existing marker at almost the same position, or of its parent candidate.
    public final void clusterMarkersBatch(final ArrayList<MarkerOptions> optionsList, final List<RouteStopView> sourceViews, final int[] parentCandidates, final boolean isClustered, final Marker[] markerResults, final int[] clusterGroupId, final int fromIndex, final Runnable callback, final int gen) {
        // sourceViews, parentCandidates and markerResults are indexed like optionsList;
        // clusterGroupId is a one-element array so the next group id survives across posted steps.
        // The chain stops without running the callback when the activity is gone, the map is
        // missing or gen is stale.
        if (activity.isFinishing() || activity.isDestroyed() || activity.googleMap == null) return;
        if (gen != generation) {
            // A stale generation ends this chain; when the screen is also not resumed, a full
            // redraw is flagged for later.
            if (!activity.isStateResumed()) { activity.fullRedrawPending = true; return; }
        } else {
            // Pausing mid-run stops posting further steps, so the remaining markers and the
            // callback are left to the flagged full redraw.
            if (!activity.isStateResumed()) { activity.fullRedrawPending = true; return; }
            int total = optionsList.size();
            // Steps cover at most 50 items: with 120 options the calls handle 0–49, 50–99 and
            // 100–119.
            int end = Math.min(fromIndex + 50, total);

            for (int i = fromIndex; i < end; i++) {
                try {
                    MarkerOptions opts = optionsList.get(i);
                    // Skipped items leave markerResults[i] null, so a later item whose parent
                    // candidate is i gets no group from it.
                    if (opts == null) continue;
                    RouteStop rs = sourceViews.get(i).getRouteStop();
                    if (rs == null) continue; // stale ref, skip
                    Marker m = activity.googleMap.addMarker(opts);
                    if (m != null) {
                        // Stop markers sit above the endpoint pins (z 0) and below the location
                        // marker (z 1000).
                        m.setZIndex(1.0f);
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(rs.getRsid());
                        // Single-rsid tag that extractRouteIds reads back; badges later receive
                        // the whole member list instead.
                        m.setTag(ids);
                    }
                    // Stored even when addMarker returned null, so the parent lookup below sees
                    // null and skips that slot.
                    markerResults[i] = m;
                    boolean assigned = false;
                    // Check if current marker is near any already-created marker by position
                    if (!isClustered) {
                        // Scans every marker already registered, from earlier steps and earlier
                        // items of this step, since registration happens at the end of each
                        // iteration. The position comes from opts, so the check works even if
                        // addMarker returned null; the first match wins.
                        for (var entry2 : markerRouteStops.keySet()) {
                            if (entry2 == null) continue;
                            LatLng eLoc = entry2.getPosition();
                            LatLng mLoc = opts.getPosition();
                            if (isNearby(mLoc.latitude, mLoc.longitude, eLoc.latitude, eLoc.longitude)) {
                                int nGroup;
                                // Snippet holds the group id as a decimal string, with null or "0"
                                // meaning ungrouped. Example with counter 0: B lands next to
                                // ungrouped A, so group 1 becomes [A, B] and both snippets become
                                // "1"; a later C near A joins group 1 through A's snippet.
                                if (entry2.getSnippet() != null && !entry2.getSnippet().equals("0")) {
                                    nGroup = Integer.parseInt(entry2.getSnippet());
                                    if (m != null) m.setSnippet(entry2.getSnippet());
                                } else {
                                    nGroup = ++clusterGroupId[0];
                                    entry2.setSnippet(String.valueOf(nGroup));
                                    if (m != null) m.setSnippet(String.valueOf(nGroup));
                                    ((ArrayList<Marker>) clusterGroups.computeIfAbsent(nGroup, new ListFactory(2))).add(entry2);
                                }
                                if (m != null) {
                                    ((ArrayList<Marker>) clusterGroups.computeIfAbsent(nGroup, new ListFactory(3))).add(m);
                                }
                                assigned = true;
                                break;
                            }
                        }
                    }
                    // Fallback: check parent candidate
                    if (!assigned) {
                        // parentCandidates holds an index into the same arrays, negative for none;
                        // it only counts once that marker exists. This path also runs for every
                        // item when isClustered is true, since the position scan is then skipped.
                        int pi = parentCandidates[i];
                        if (pi >= 0 && markerResults[pi] != null) {
                            Marker target = markerResults[pi];
                            int gid;
                            if (target.getSnippet() != null && !target.getSnippet().equals("0")) {
                                gid = Integer.parseInt(target.getSnippet());
                                if (m != null) m.setSnippet(target.getSnippet());
                            } else {
                                gid = ++clusterGroupId[0];
                                target.setSnippet(String.valueOf(gid));
                                if (m != null) m.setSnippet(String.valueOf(gid));
                                ((ArrayList<Marker>) clusterGroups.computeIfAbsent(gid, new ListFactory(4))).add(target);
                            }
                            if (m != null) {
                                ((ArrayList<Marker>) clusterGroups.computeIfAbsent(gid, new ListFactory(5))).add(m);
                            }
                        }
                    }
                    // Register marker -> RSID mapping
                    if (m != null) markerRouteStops.put(m, rs.getRsid());
                } catch (Exception ignored) {
                    // A failing item is printed and skipped; the rest of the step continues.
                    ignored.printStackTrace();
                }
            }

            if (end < total) {
                // The continuation reuses the same arrays and gen, so a reset between steps ends
                // the chain at the generation check.
                Runnable cont = () -> clusterMarkersBatch(optionsList, sourceViews, parentCandidates, isClustered, markerResults, clusterGroupId, end, callback, gen);
                mainHandler.post(cont);
            } else {
                // The options list is emptied before the callback, which runs once, on the final
                // step only.
                optionsList.clear();
                callback.run();
            }
        }
    }

    // Applies prepared icons and anchors ({marker, icon, anchorU, anchorV}) in steps of 50,
    // as long as neither the generation nor the page changed
    public final void applyMarkerUpdates(final ArrayList<Object[]> updates, final int fromIndex, final int gen, final int page, final Runnable onComplete) {
        // Each entry is {Marker, BitmapDescriptor, Float anchorU, Float anchorV}. A stale
        // generation or page ends the chain silently and onComplete is then never run.
        if (activity.isFinishing() || activity.isDestroyed() || activity.googleMap == null || gen != generation || page != pageIndex) return;
        int end = Math.min(fromIndex + 50, updates.size());
        for (int i = fromIndex; i < end; i++) {
            try {
                Marker marker = (Marker) updates.get(i)[0];
                marker.setIcon((BitmapDescriptor) updates.get(i)[1]);
                marker.setAnchor((Float) updates.get(i)[2], (Float) updates.get(i)[3]);
            } catch (Exception ignored) { }
        }
        if (end < updates.size()) {
            Runnable cont = () -> applyMarkerUpdates(updates, end, gen, page, onComplete);
            mainHandler.post(cont);
        } else if (onComplete != null) {
            onComplete.run();
        }
    }

    // Sequence number on icon image, color = status
    public final MarkerOptions createStopMarkerOptions(RouteStopView rsv, boolean showLabelOnMarker) {
        // A null view gives null. Colour and visibility come from the state: 0 uses the stop's own
        // colour when set, else the default; 1 uses the completed colour and hides when
        // confirmStateChange is set; 2 uses the not-completed colour and hides when showTimeLabel
        // is set; other states keep the default and stay visible.
        if (rsv == null) return null;
        var options = new MarkerOptions();
        try {
            RouteStop rs = rsv.getRouteStop();
            String color = AppConstants.defaultStopColor;
            boolean showMarker = true;
            switch (rs.getState()) {
                case 0:
                    if (!TextUtils.isEmpty(rs.getColor())) color = rs.getColor();
                    break;
                case 1:
                    color = AppConstants.completedColor;
                    showMarker = !activity.confirmStateChange;
                    break;
                case 2:
                    color = AppConstants.notCompletedColor;
                    showMarker = !activity.showTimeLabel;
                    break;
            }
            // Build label based on markerLabel type and fetch from appropriate source
            String stopName = null;
            boolean hasLabel = false;
            // A label is drawn only for premium users when the caller asks; an empty label counts
            // as no label.
            if (AppConstants.isPremium && showLabelOnMarker) {
                stopName = getStopLabel(rsv);
                hasLabel = !TextUtils.isEmpty(stopName);
            }
            int state = rs.getState();
            // Badge style for BadgeDrawer: state 1 gives 2, state 2 gives 3, anything else gives
            // 1.
            int badgeType = switch(state) {
                case 1 ->
                        // Completed
                        2;
                case 2 ->
                        // Not Completed
                        3;
                default ->
                        // Not Done
                        1;
            };
            // In sequence mode a positive package id replaces the sequence number: sequenceMode
            // true, packageId 0 and sequence 7 still give "7".
            String seqLabel = String.valueOf((activity.sequenceMode && rs.getPackageId() > 0) ? rs.getPackageId() : rs.getSequenceNumber());
            // Color.parseColor throws on a malformed colour string; the catch below then returns
            // the options without an icon.
            int colorInt = Color.parseColor(color);
            MarkerIcon mc = BadgeDrawer.createBadgeIcon(activity, seqLabel, colorInt, badgeType, hasLabel, stopName);

            options.icon(mc.icon);
            float fx = mc.anchorU;
            float fy = mc.anchorV;
            // The anchor comes from the generated icon, whose size depends on whether a label is
            // drawn.
            options.anchor(fx, options.getAnchorV());
            options.anchor(options.getAnchorU(), fy);
            options.visible(showMarker);
            return options;
        } catch (Exception e) { e.printStackTrace(); }
        return options;
    }

    /**
     * The map picture of the stop list export (OptionClickListener): the camera is fitted to the
     * route and the snapshot goes to the share (OnFinishListener). showAddresses is set before
     * fitCameraToContent, which sets it back to false when it ends without an early return or an
     * exception.
     */
    public final void requestMapMarkers(ArrayList rsids, boolean filterByRsids) {
        activity.showAddresses = true;
        fitCameraToContent();
        // The listener receives this manager, the filter flag and the rsid list; map.snapshot
        // delivers the bitmap to it later.
        OnFinishListener listener = new OnFinishListener(this, filterByRsids, rsids);
        GoogleMap map = activity.googleMap;
        // Hands the listener to the map through its remote delegate
        try {
            map.snapshot(listener);
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * Acts only while optimizeHintShown is set. With a map it copies lastLocation into lastLatLng,
     * queues CameraTask mode 1 through runWhenReady and clears the flag so this happens once; a
     * null lastLocation throws and is printed.
     */
    public final void centerOnCurrentLocation(int callCount) {
        try {
            if (activity.optimizeHintShown) {
                if ((activity.googleMap != null)) {
                    activity.lastLatLng = new LatLng(activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude());
                    activity.runWhenReady(new CameraTask(this, 1));
                    activity.optimizeHintShown = false;
                } else if (callCount == 0) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new CameraTask(this, 0), 3000);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Adds the route polyline while navigation is active and removes it once navigation ends.
    public final void toggleRoutePolyline() {
        // Three cases: no line and navigation active adds a white 9 dp line from
        // routePolylineOptions at z 1; a line while navigation is inactive is removed and endShape
        // cleared so a later call can add it again; otherwise nothing changes.
        Polyline routeLine;
        try {
            Objects.toString(activity.endShape);
            routeLine = activity.endShape;
        } catch (Exception e) { return; }

        boolean navigationActive = activity.navigationActive;
        if (routeLine == null) {
            if (navigationActive) {
                try {
                    activity.endShape = activity.googleMap.addPolyline(activity.routePolylineOptions);
                    activity.endShape.setColor(Color.WHITE);
                    activity.endShape.setWidth(AppUtils.dpToPx(9));
                    Polyline line = activity.endShape;
                    try {
                        line.setZIndex(1.0f);
                    } catch (RuntimeException ex) {
                        throw ex;
                    }
                } catch (Exception ignored) { }
            }
        } else {
            try {
                if (!navigationActive) {
                    routeLine.remove();
                    activity.endShape = null;
                }
            } catch (Exception ignored) { }
        }
    }

    /**
     * Bumping the generation first makes background tasks and posted steps that captured the old
     * value discard their results. Forgetting the references in the maps is enough because
     * googleMap.clear() at the end removes every shape from the map.
     */
    public final void reset() {
        try {
            // Invalidate generation FIRST -- so any in-flight background tasks
            // will see gen != generation and discard their results.
            generation++;

            // Immediately remove location marker from map
            if (locationMarker != null) locationMarker.remove();
            locationMarker = null;

            // Forget all clustered markers, circles, and polylines
            markerRouteStops.clear();
            clusterGroups.clear();
            clusterMarkers.clear();
            linePolylines.clear();
            circles.clear();
            boundsBuilder = new LatLngBounds.Builder();
            boundsReady = false;
            // Route line state is dropped with the map contents, so toggleRoutePolyline starts
            // from a null endShape afterwards.
            activity.routePolylineOptions = null;
            activity.startShape = null;
            activity.endShape = null;

            // Clear old markers BEFORE new ones are created
            if (activity.googleMap != null) activity.googleMap.clear();
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Lays out each cluster group: with the menu open, members are hidden behind one badge marker;
    // otherwise members are placed in a circle around the center, joined to it by lines, with a circle drawn at the center.
    public final void updateClusters() {
        // Groups are rebuilt from clusterGroups; with none there is nothing to lay out.
        if (clusterGroups.isEmpty()) return;

        int blackColor = activity.getColor(R.color.black);

        // Process each cluster group independently
        for (var entry : clusterGroups.entrySet()) {
            try {
                ArrayList<Marker> markers = entry.getValue();
                // Satellites are spread evenly: 4 members give 90°, and since index is raised
                // before use they are placed at 90°, 180°, 270° and 360°.
                float angle = 360f / markers.size();
                // Compute cluster center from marker bounds, also across the date line
                LatLngBounds.Builder clusterBuilder = new LatLngBounds.Builder();
                for (Marker m : markers) clusterBuilder.include(m.getPosition());
                LatLngBounds clusterBounds = clusterBuilder.build();
                // Midpoint of the members' bounds. When southwest longitude exceeds northeast, the
                // bounds cross the date line, so 360 is added first: sw 179 and ne -179 give (179
                // + 181) / 2 = 180, which LatLng wraps back into range.
                LatLng centerLatLng = new LatLng((clusterBounds.northeast.latitude + clusterBounds.southwest.latitude) / 2, (clusterBounds.southwest.longitude + (clusterBounds.southwest.longitude <= clusterBounds.northeast.longitude ? clusterBounds.northeast.longitude : clusterBounds.northeast.longitude + 360)) / 2);

                // Collect all RSIDs in this cluster from individual markers
                ArrayList<Long> allRsids = new ArrayList<>();
                int index = 0;

                for (Marker m : markers) {
                    // allRsids grows across the loop, so its last element is the id just added for
                    // this marker and keys its line.
                    allRsids.addAll(extractRouteIds(m));
                    if (activity.menuOpen) {
                        // Menu open: hide all individual markers
                        m.setVisible(false);
                    } else {
                        // Menu closed: arrange circularly, draw individual lines to center
                        if (allRsids.isEmpty()) continue;
                        Long lastRsid = allRsids.get(allRsids.size() - 1);
                        // Position satellites in a circle around the cluster center
                        index++;
                        // DistanceUtils.offset receives the centre and index * angle in degrees;
                        // the marker is moved there.
                        LatLng pos = (DistanceUtils.offset(centerLatLng, index * angle));
                        m.setPosition(pos);
                        // Remove line tied to the same RSID only, keep lines from other members
                        if (linePolylines.containsKey(lastRsid)) {
                            Polyline prevLine = linePolylines.get(lastRsid);
                            if (prevLine != null) prevLine.remove();
                        }

                        // Draw polyline from center to the satellite position
                        PolylineOptions lineOptions = new PolylineOptions();
                        // The two points are added to the list returned by getPoints rather than
                        // through a points call.
                        List<LatLng> points = lineOptions.getPoints();
                        Objects.requireNonNull(points, "point must not be null.");
                        points.add(centerLatLng);
                        LatLng satellitePos = m.getPosition();
                        Objects.requireNonNull(points, "point must not be null.");
                        points.add(satellitePos);
                        lineOptions.width(4.0f);
                        lineOptions.color(blackColor);
                        linePolylines.put(lastRsid, activity.googleMap.addPolyline(lineOptions));
                    }
                }

                // One badge per group: any earlier badge of the group is removed first.
                if (activity.menuOpen) {
                    // Remove old cluster badge before re-creating
                    if (clusterMarkers.containsKey(entry.getKey())) {
                        Marker old = clusterMarkers.get(entry.getKey());
                        if (old != null) old.remove();
                    }
                    // Determine if no stop in the cluster would be shown on its own
                    boolean allDone = true;
                    for (Long rsid : allRsids) {
                        RouteStopView rsv = activity.navigationController.findRouteStopView(rsid);
                        if (rsv == null) continue;
                        RouteStop rs = rsv.getRouteStop();
                        if ((rs.getState() == 1 && !activity.confirmStateChange)
                                || (rs.getState() == 2 && !activity.showTimeLabel)
                                || rs.getState() == 0) {
                            allDone = false;
                            break;
                        }
                    }
                    // Cluster badge marker with tag = all member RSIDs, hidden when allDone
                    reusableOptions.position(centerLatLng);
                    Marker cm = activity.googleMap.addMarker(reusableOptions);
                    if (cm != null) {
                        cm.setTag(allRsids);
                        cm.setVisible(!allDone);
                        updateClusterStyle(allRsids, cm);
                    }

                    clusterMarkers.put(entry.getKey(), cm);
                } else {
                    // Remove the previous circle of this cluster, then draw it again
                    if (circles.containsKey(entry.getKey())) {
                        Circle rc = circles.get(entry.getKey());
                        if (rc != null) {
                            try {
                                rc.remove();
                            } catch (RuntimeException ex) {
                                throw ex;
                            }
                        }
                    }
                    // A 0.5 m circle (CircleOptions radius is in metres) with black fill and a
                    // white stroke (-1 is opaque white as an ARGB int) marks the centre; any
                    // previous circle of the group was removed just above.
                    CircleOptions ch = new CircleOptions();
                    ch.radius(0.5);
                    ch.fillColor(blackColor);
                    ch.strokeWidth(4.0f);
                    ch.strokeColor(-1);
                    ch.zIndex(0.0f);
                    ch.visible(true);
                    ch.clickable(false);
                    ch.strokePattern(null);
                    ch.center(centerLatLng);
                    Circle c = activity.googleMap.addCircle(ch);
                    circles.put(entry.getKey(), c);
                }

            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    // Builds the stop markers on the background executor; labels are only used at zoom 13 or closer
    public final void refreshAsync(final List<RouteStopView> stops, final Runnable onComplete, final boolean allowClear) {
        // Labels are enabled only for premium users at zoom 13 or closer; if reading the camera
        // throws, the markers are built without labels. labelsEnabled records the choice for later
        // refreshes.
        boolean showLabels = false;
        try {
            if (AppConstants.isPremium) {
                GoogleMap map = activity.googleMap;
                if (map != null && map.getCameraPosition().zoom >= 13.0f) {
                    showLabels = true;
                }
            }
        } catch (Exception e) {
            labelsEnabled = false;
            activity.backgroundExecutor.execute(new MarkerBuildTask(this, stops, false, allowClear, onComplete));
            return;
        }
        labelsEnabled = showLabels;
        activity.backgroundExecutor.execute(new MarkerBuildTask(this, stops, showLabels, allowClear, onComplete));
    }

    public final void clearMapAsync() {
        // Runs CameraTask mode 2 on the background executor rather than on the calling thread.
        activity.backgroundExecutor.execute(new CameraTask(this, 2));
    }

    // Refreshes the icons of all markers: those inside the current viewport first,
    // the remaining ones in a deferred callback.
    public final void refreshInBounds(boolean clearOldLines) {
        // Needs a loaded map, a resumed screen and at least one marker. Raising pageIndex makes
        // pending steps of an earlier page stop in applyMarkerUpdates.
        if (!activity.mapLoaded || !activity.isStateResumed() || markerRouteStops.isEmpty()) return;
        int myPage = ++pageIndex;

        hasRemainingMarkers = false;

        // Get current viewport bounds
        LatLngBounds bounds = null;
        // When the projection cannot be read, bounds stays null and every marker goes to the
        // deferred list.
        try {
            bounds = activity.googleMap.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) { /* camera not ready */ }

        // Separate markers into visible and deferred
        ArrayList<Object[]> visible = new ArrayList<>();
        ArrayList<Object[]> deferred = new ArrayList<>();

        // Markers whose rsid no longer resolves to a view are left out of both lists.
        for (var entry : markerRouteStops.entrySet()) {
            try {
                Marker marker = entry.getKey();
                Long rsid = entry.getValue();
                RouteStopView rsv = activity.navigationController.findRouteStopView(rsid);
                if (rsv == null) continue;
                Object[] pair = new Object[]{marker, rsv};
                if (bounds != null && bounds.contains(marker.getPosition())) {
                    visible.add(pair);
                } else {
                    deferred.add(pair);
                }
            } catch (Exception e) { /* skip */ }
        }

        hasRemainingMarkers = !deferred.isEmpty();
        // Visible markers are updated first; BatchCallback carries the deferred list and this page
        // number for the second pass.
        runBatchedUpdate(visible, clearOldLines, generation, myPage, new BatchCallback(this, myPage, deferred, clearOldLines));
    }

    // Viewport-only variant of refreshInBounds: refreshes only the markers inside the current viewport.
    public final void refreshVisibleMarkers(boolean clearOldLines) {
        // Unlike refreshInBounds it does not raise pageIndex or check the resumed state, and it
        // returns when the bounds cannot be read. It captures the current generation and page, so
        // a later reset or refreshInBounds stops its updates.
        if (!activity.mapLoaded || markerRouteStops.isEmpty()) return;
        LatLngBounds bounds;
        try {
            bounds = activity.googleMap.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) { return; }

        int gen = generation;
        int page = pageIndex;
        ArrayList<Object[]> visible = new ArrayList<>();
        for (var entry : markerRouteStops.entrySet()) {
            try {
                Marker marker = entry.getKey();
                if (!bounds.contains(marker.getPosition())) continue;
                Long rsid = entry.getValue();
                RouteStopView rsv = activity.navigationController.findRouteStopView(rsid);
                if (rsv == null) continue;
                visible.add(new Object[]{marker, rsv});
            } catch (Exception e) { /* skip */ }
        }
        runBatchedUpdate(visible, clearOldLines, gen, page, null);
    }

    // Remove the current location marker
    public final void removeLocationMarker() {
        // Once removed the field is null, so repeated calls do nothing.
        try {
            if (locationMarker != null) {
                locationMarker.remove();
                locationMarker = null;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Remove markers, lines, or collapse cluster for the given stops
    public final void removeRouteStops(List<RouteStopView> stops) {
        // Each stop's marker is found by a linear scan of markerRouteStops. An ungrouped marker
        // (snippet null or "0") is simply removed. A grouped one is taken out of its group, and a
        // group left with one member is dissolved.
        try {
            if (!activity.mapLoaded) return;
            for (var rsv : stops) {
                Long rsid = rsv.getRouteStop().getRsid();
                Marker found = null;
                for (var entry : markerRouteStops.entrySet()) {
                    if (entry.getValue().equals(rsid)) {
                        found = entry.getKey();
                        break;
                    }
                }
                if (found == null) continue;
                // Ungrouped markers have no badge, line or circle to maintain.
                if (found.getSnippet() == null || found.getSnippet().equals("0")) {
                    found.remove();
                    markerRouteStops.remove(found);
                    continue;
                }
                int groupId = Integer.parseInt(found.getSnippet());
                String.valueOf(groupId);
                if (activity.menuOpen) {
                    Marker badge = clusterMarkers.get(groupId);
                    if (badge != null) {
                        // The extracted list is a copy; rsid is a Long, so remove drops that
                        // value, not an index.
                        ArrayList<Long> ids = extractRouteIds(badge);
                        ids.remove(rsid);
                        // Example: badge [5, 6] losing 5 leaves [6], so stop 6's marker is shown
                        // again, marked ungrouped and the badge removed.
                        if (ids.size() <= 1) {
                            Long survivor = ids.get(0);
                            Marker fm = null;
                            for (var entry : markerRouteStops.entrySet()) {
                                if (entry.getValue().equals(survivor)) {
                                    fm = entry.getKey();
                                    break;
                                }
                            }
                            if (fm != null) {
                                fm.setVisible(true);
                                fm.setSnippet("0");
                            }
                            clusterMarkers.remove(groupId);
                            badge.remove();
                        } else {
                            // With two or more left, the badge gets the shorter list and is
                            // restyled from the remaining states.
                            badge.setTag(ids);
                            updateClusterStyle(ids, badge);
                            ArrayList<Marker> members = clusterGroups.get(groupId);
                            if (members != null) members.remove(found);
                        }
                    }
                } else {
                    ArrayList<Marker> members = clusterGroups.get(groupId);
                    if (members != null) {
                        // The marker's own line is keyed by its rsid and removed with it.
                        members.remove(found);
                        Polyline line = linePolylines.get(rsid);
                        if (line != null) {
                            line.remove();
                            linePolylines.remove(rsid);
                        }
                        // With one member left the group is dissolved: the survivor is marked
                        // ungrouped and loses its circle and line.
                        if (members.size() <= 1) {
                            Marker survivor = members.get(0);
                            survivor.setSnippet("0");
                            clusterGroups.remove(groupId);
                            Circle c = circles.get(groupId);
                            if (c != null) {
                                try {
                                    c.remove();
                                } catch (RuntimeException ex) {
                                    throw ex;
                                }
                                circles.remove(groupId);
                            }
                            Long survivorRsid = markerRouteStops.get(survivor);
                            Polyline survivorLine = linePolylines.get(survivorRsid);
                            if (survivorLine != null) {
                                survivorLine.remove();
                                linePolylines.remove(survivorRsid);
                            }
                        }
                    }
                    // Map removal and forgetting the rsid mapping happen together, so later scans
                    // cannot find a removed marker.
                    found.remove();
                    markerRouteStops.remove(found);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Entries are {Marker, RouteStopView}. An empty list runs the callback at once on the calling
     * thread; otherwise BatchTask runs on the background executor with the captured generation and
     * page.
     */
    public final void runBatchedUpdate(final ArrayList<Object[]> entries, final boolean reapply, final int gen, final int myPage, final Runnable onBatchComplete) {
        if (entries.isEmpty()) {
            if (onBatchComplete != null) onBatchComplete.run();
            return;
        }
        activity.backgroundExecutor.execute(new BatchTask(this, entries, gen, myPage, reapply, onBatchComplete));
    }

    // Rebuilds the map: clears it, draws the start and end points, then builds the stop markers
    public final void redrawMap() {
        // Without a loaded map, a ready activity or a route, the map container is hidden and
        // nothing is drawn.
        if (!activity.mapLoaded || !activity.activityReady || activity.route == null) {
            activity.mapContainer.setVisibility(View.GONE);
            return;
        }
        try {
            activity.mapContainer.setVisibility(View.VISIBLE);
            // Markers and state are cleared before anything new is added, so old markers cannot
            // end up in the new maps.
            reset();
            clearMapAsync();

            LatLng startLatLng = null, endLatLng = null;
            String date = "";
            // A coordinate of exactly 0.0 on either axis counts as unset: start (0.0, 29.0) gets
            // no pin and is not added to the bounds.
            if (activity.route.getStartLat() != 0.0 && activity.route.getStartLon() != 0.0)
                startLatLng = new LatLng(activity.route.getStartLat(), activity.route.getStartLon());
            if (activity.route.getEndLat() != 0.0 && activity.route.getEndLon() != 0.0)
                endLatLng = new LatLng(activity.route.getEndLat(), activity.route.getEndLon());
            if (activity.route.getMyLocationRouteDate() != null)
                date = AppUtils.formatDate(activity.route.getMyLocationRouteDate(), AppUtils.getDateFormat(activity));

            {
                // One options object serves both pins; every field is set again before each
                // addMarker, and both points go into boundsBuilder.
                MarkerOptions o = this.endpointOptions;
                if (startLatLng != null) {
                    boundsBuilder.include(startLatLng);
                    boundsReady = true;
                    o.title(activity.getString(R.string.startPoint));
                    o.snippet("(" + date + ")");
                    o.anchor(0.5f, o.getAnchorV());
                    o.anchor(o.getAnchorU(), 0.5f);
                    o.position(startLatLng);
                    o.icon(AppUtils.createPinIcon(activity, activity.getColor(R.color.marker_selected)));
                    o.zIndex(0f);
                    activity.googleMap.addMarker(o);
                }
                if (endLatLng != null) {
                    boundsBuilder.include(endLatLng);
                    boundsReady = true;
                    o.title(activity.getString(R.string.endPoint));
                    o.snippet("(" + date + ")");
                    o.anchor(0.5f, o.getAnchorV());
                    o.anchor(o.getAnchorU(), 0.5f);
                    o.position(endLatLng);
                    o.icon(AppUtils.createPinIcon(activity, activity.getColor(R.color.marker_selected)));
                    o.zIndex(0f);
                    activity.googleMap.addMarker(o);
                }
            }

            // While routing runs: restore the navigation marker, or drop the location marker
            if (activity.navigating) {
                if (activity.navigationActive) {
                    activity.mapController.updateLocationMarker();
                } else {
                    removeLocationMarker();
                }
            }

            // Stops are rebuilt with clearing allowed; CameraTask mode 9 runs when the build
            // completes.
            refreshAsync(activity.stops, new CameraTask(this, 9), true);
        } catch (Exception e) {
            // Any failure while redrawing hides the map container.
            activity.mapContainer.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // Collects the markers of the given stops and updates them on the background executor
    public final void highlightStops(final List<Long> targetRsids, final int gen) {
        // Each target rsid is matched at most once: remaining holds unmatched ids and the scan
        // ends when it is empty. Targets [3, 7] stop the scan as soon as markers for both are
        // found.
        if (!activity.mapLoaded) return;
        // Collect affected markers into a snapshot on the calling thread
        ArrayList<Object[]> snapshot = new ArrayList<>();
        ArrayList<Long> remaining = new ArrayList<>(targetRsids);
        for (var entry : markerRouteStops.entrySet()) {
            try {
                Long rsid = entry.getValue();
                if (remaining.contains(rsid)) {
                    snapshot.add(new Object[]{entry.getKey(), rsid, activity.navigationController.findRouteStopView(rsid)});
                    // rsid is a Long, so this removes that value from the list, not an index.
                    remaining.remove(rsid);
                }
                if (remaining.isEmpty()) break;
            } catch (Exception e) { e.printStackTrace(); }
        }
        if (snapshot.isEmpty()) return;
        int captured = generation;
        // Both the current generation and the caller's gen go to the task, with entries {Marker,
        // rsid, RouteStopView}.
        activity.backgroundExecutor.execute(new MarkerUpdateTask(this, snapshot, captured, gen));
    }

    // Cluster badge: "#" label, color matches the state of its stops
    public final void updateClusterStyle(ArrayList<Long> rsids, Marker m) {
        // Counts completed (state 1) and not-completed (state 2) members. Members without a view
        // still count in total, so they block the all-done styles.
        int red = 0, grey = 0, total = rsids.size();
        for (long rsid : rsids) {
            RouteStopView rsv = activity.navigationController.findRouteStopView(rsid);
            if (rsv == null) continue;
            RouteStop rs = rsv.getRouteStop();
            if (rs.getState() == 1) red++;
            else if (rs.getState() == 2) grey++;
        }

        // Example [1, 1, 2]: red 2, grey 1, total 3, so only allDone holds, giving the completed
        // colour and icon state 4. An empty list gives total 0, so allRed holds.
        boolean allRed = (red == total);
        boolean allGrey = (grey == total);
        boolean allDone = (red + grey == total);

        int background = activity.getColor(R.color.black);
        int overlayType = 0; // 0=none, 1=red, 2=grey, 3=done
        if (allRed) {
            background = Color.parseColor(AppConstants.completedColor);
            overlayType = 1;
        } else if (allGrey) {
            background = Color.parseColor(AppConstants.notCompletedColor);
            overlayType = 2;
        } else if (allDone) {
            background = Color.parseColor(AppConstants.completedColor);
            overlayType = 3;
        }

        int stateForIcon = switch (overlayType) {
            case 1 -> 2;  // all completed
            case 2 -> 3;  // all not completed
            case 3 -> 4;  // all done (mixed)
            default -> 1; // mixed
        };

        MarkerIcon mc = BadgeDrawer.createBadgeIcon(activity, "#", background, stateForIcon, false, null);
        m.setIcon(mc.icon);
        m.setAnchor(mc.anchorU, mc.anchorV);
    }

    // Moves the camera to the route content, else to the device location, else to the last saved position
    public final void fitCameraToContent() {
        // With stops present the camera fits the endpoint bounds, or else goes to the start or end
        // point through CameraTask modes 3 or 4. Here a point counts when either coordinate is
        // non-zero, so (0.0, 29.0) reaches mode 3 although redrawMap drew no pin for it.
        try {
            if (!activity.stops.isEmpty()) {
                if (boundsReady) {
                    LatLngBounds bounds = boundsBuilder.build();
                    try {
                        ((GoogleMap) activity.mapOverlay.map).moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.dpToPx(48)));
                    } catch (Exception e) { e.printStackTrace(); }
                } else if (activity.route.getStartLat() != 0.0 || activity.route.getStartLon() != 0.0) {
                    activity.runWhenReady(new CameraTask(this, 3));
                } else if (activity.route.getEndLat() != 0.0 || activity.route.getEndLon() != 0.0) {
                    activity.runWhenReady(new CameraTask(this, 4));
                }
            } else if (AppConstants.homeLocation != null && AppConstants.homeCountryCode.equals(activity.mapStyleKey)
                    && AppUtils.isLocationEnabled(activity)) {
                try {
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager != null) {
                        // Without either location permission it returns early, so showAddresses is
                        // left unchanged.
                        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            return;
                        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastKnownLocation != null) {
                            activity.lastLocation = lastKnownLocation;
                            activity.lastLatLng = new LatLng(lastKnownLocation.getLatitude(), activity.lastLocation.getLongitude());
                            activity.runWhenReady(new TaskDispatcher(27, this, lastKnownLocation));
                        }
                    }
                } catch (Exception ignored) { }
                // If no location is known yet, showSearchBar is set before requesting one, so the
                // request is made at most once while the flag stays set.
                if ((activity.lastLocation == null) && !activity.showSearchBar) {
                    activity.showSearchBar = true;
                    activity.mapOverlay.requestLocation(true, new LastLocationCallback(this), 12);
                }
            } else {
                try {
                    // Saved last position first, if its country matches the style key and the
                    // coordinates are valid.
                    double lat = PrefsHelper.getDouble(activity, "lastLat");
                    double lon = PrefsHelper.getDouble(activity, "lastLon");
                    String lastCountry = PrefsHelper.getString(activity, "lastCountryCode", "");
                    if (activity.mapStyleKey.equals(lastCountry) && AppUtils.isValidLatLng(lat, lon)) {
                        activity.runWhenReady(new LatLngCameraTask(this, lat, lon, 0));
                    } else {
                        lat = PrefsHelper.getDoubleOrUnset(activity, activity.mapStyleKey + "centerLat");
                        lon = PrefsHelper.getDoubleOrUnset(activity, activity.mapStyleKey + "centerLon");
                        // -1 marks an unset value: the per-style centre falls back to the city
                        // centre only when both coordinates are unset, and the camera moves only
                        // when both end up set.
                        if (lat == -1 && lon == -1) {
                            lat = PrefsHelper.getDoubleOrUnset(activity, "city_center_lat");
                            lon = PrefsHelper.getDoubleOrUnset(activity, "city_center_lon");
                        }
                        if (lat != -1 && lon != -1)
                            activity.runWhenReady(new LatLngCameraTask(this, lat, lon, 1));
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            // Reached only when nothing above returned early or threw, which is what
            // requestMapMarkers relies on for resetting showAddresses.
            activity.showAddresses = false;
        } catch (Exception e) { e.printStackTrace(); }
    }

}
