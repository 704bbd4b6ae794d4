/*
 * Runnable that applies an updated route stop view to the route stop map screen, in one of two
 * modes fixed by the constructor used. Mode 0, built from a RouteStopMarkers2, replaces the list
 * entry at position, refreshes that adapter row and refreshes this one stop's marker. Mode 1,
 * built from the activity, updates the note text and icon in the selected stop panel and clears
 * the panel reference. It then either refreshes the visible list row or queues the stop id in
 * pendingStopIds.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopUpdateTask3 implements Runnable {
    /**
     * Set to 0 or 1 by the constructors; run treats any value other than 0 the way it treats 1.
     */
    public final int kind;
    /**
     * Holds a RouteStopMarkers2 in mode 0 and a RouteStopMapActivity in mode 1; run casts it
     * before any try block, so a mismatched host throws.
     */
    public final Object host;
    public final RouteStopView rs;
    public final int position;
    public final long routeStopId;

    public RouteStopUpdateTask3(RouteStopMarkers2 routeStopMarkers2, int position, RouteStopView rs, long routeStopId) {
        this.kind = 0;
        this.host = routeStopMarkers2;
        this.position = position;
        this.rs = rs;
        this.routeStopId = routeStopId;
    }

    public RouteStopUpdateTask3(RouteStopMapActivity routeStopMapActivity, RouteStopView routeStopView, int i, long j) {
        this.kind = 1;
        this.host = routeStopMapActivity;
        this.rs = routeStopView;
        this.position = i;
        this.routeStopId = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RouteStopMapActivity activity = ((RouteStopMarkers2) this.host).activity;
                // A negative position skips the whole update, including the marker refresh.
                if (this.position > -1) {
                    try {
                        activity.routeStopViews.set(this.position, this.rs);
                        RouteStopAdapter adapter = activity.stopAdapter;
                        if (adapter != null) {
                            adapter.refreshItem(this.position);
                        }
                        StopMarkerController markerController = activity.stopMarkerController;
                        ArrayList<Long> ids = new ArrayList<>(1);
                        ids.add(this.routeStopId);
                        // Only this stop's id is passed, wrapped in an unmodifiable one-element
                        // list.
                        markerController.refreshMarkers(Collections.unmodifiableList(ids), 3);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            default: {
                RouteStopMapActivity activity = (RouteStopMapActivity) this.host;
                try {
                    View panel = activity.selectedStopPanel;
                    if (panel != null) {
                        TextView noteView = (TextView) panel.findViewById(2131363280);
                        // Hiding the note first means a stop without a note, or with notes turned
                        // off, shows no stale text.
                        noteView.setVisibility(View.GONE);
                        // An untrimmed check, so a whitespace-only note is shown here, while the
                        // icon check below trims it and counts it as empty.
                        if (activity.notesEnabled && this.rs.getRouteStop().getNote() != null
                                && !this.rs.getRouteStop().getNote().isEmpty()) {
                            noteView.setVisibility(View.VISIBLE);
                            noteView.setText(this.rs.getRouteStop().getNote());
                            if (activity.isListVisible()) {
                                noteView.post(new UiTask(19, activity, noteView));
                            }
                        }
                        ImageView noteButton = (ImageButton) activity.selectedStopPanel.findViewById(2131362394);
                        // A stop with a note or images gets the filled icon
                        if (this.rs.getRouteStop().getNote() != null && !this.rs.getRouteStop().getNote().trim().isEmpty()
                                || this.rs.getRouteStop().getImagePaths() != null
                                && !this.rs.getRouteStop().getImagePaths().isEmpty()) {
                            noteButton.setImageResource(2131231093);
                        } else {
                            noteButton.setImageResource(2131231091);
                        }
                        // Once cleared, later runs skip this panel block until a new panel is
                        // assigned.
                        activity.selectedStopPanel = null;
                    }
                    // With the list visible and an adapter present, the row is refreshed at once
                    // and the id is not queued.
                    if (activity.isListVisible()) {
                        RouteStopAdapter adapter = activity.stopAdapter;
                        if (adapter != null) {
                            adapter.refreshItem(this.position);
                            return;
                        }
                    }
                    // Remember the stop so it can be refreshed later
                    activity.pendingStopIds.add(this.routeStopId);
                } catch (Throwable ignored) {
                }
                return;
            }
        }
    }
}
