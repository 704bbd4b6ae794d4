/*
 * Updates a route-stop map screen for one stop, with kind choosing what it does. Kind 0 fills the
 * info card with the stop's sequence badge and its colour, the stop name, an optional package
 * line, the cached live distance and the address line. Any other kind first queues a kind-0 task
 * when the card exists. It then hides the address input, expand and search controls and shows the
 * card. Each part of the card runs in its own try block, so a failure in one still leaves the
 * others applied. Failures in the outer steps are printed and swallowed.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import java.text.MessageFormat;
import java.util.Locale;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopUpdateTask2 implements Runnable {
    public final int kind;
    public final RouteStopMapActivity activity;
    public final RouteStopView view;

    public RouteStopUpdateTask2(RouteStopMapActivity activity, RouteStopView view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RouteStopView routeStopView = this.view;
        RouteStopMapActivity routeStopMapActivity = this.activity;
        switch (i) {
            case 0:
                // Fills the info card with the selected stop.
                int i2 = RouteStopMapActivity.INITIAL_STATE;
                try {
                    int sequenceNumber = routeStopView.getRouteStop().getSequenceNumber();
                    long rsid = routeStopView.getRouteStop().getRsid();
                    // Tags the card with the route stop id, as a Long.
                    routeStopMapActivity.infoCardLayout.setTag(Long.valueOf(routeStopView.getRouteStop().getRsid()));
                    // The badge shows the sequence number. The stop name goes to
                    // navigationStatusText further down.
                    routeStopMapActivity.stopNameLabel.setText(String.valueOf(sequenceNumber));
                    String stopName = routeStopView.getStop().getStopName();
                    boolean allowBackgroundSync = AppConstants.allowBackgroundSync;
                    // The package id line is shown only when background sync is allowed. Otherwise
                    // completedLabel is removed from the layout.
                    if (allowBackgroundSync) {
                        routeStopMapActivity.completedLabel.setText(MessageFormat.format("", new Object[]{Integer.valueOf(routeStopView.getRouteStop().getPackageId())}));
                        routeStopMapActivity.completedLabel.setVisibility(View.VISIBLE);
                    } else {
                        routeStopMapActivity.completedLabel.setVisibility(View.GONE);
                    }
                    routeStopMapActivity.navigationStatusText.setText(stopName);
                    try {
                        // The distance is looked up by rsid, and a missing entry comes back null.
                        Double d = (Double) routeStopMapActivity.liveDistanceCache.get(Long.valueOf(routeStopView.getRouteStop().getRsid()));
                        View view = routeStopMapActivity.statusLabel;
                        // The distance is shown only when the label exists and the cached value is
                        // below Double.MAX_VALUE. A missing entry or a Double.MAX_VALUE entry
                        // hides the label. Any exception in this block leaves the label as it was.
                        boolean z2 = view != null && d != null && d < Double.MAX_VALUE;
                        if (z2) {
                            routeStopMapActivity.statusLabel.setText(AppUtils.formatDistanceShort(d));
                            routeStopMapActivity.statusLabel.setVisibility(View.VISIBLE);
                        } else if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        String address = routeStopView.getStop().getAddress();
                        boolean z;
                        // The address line is hidden when it starts like the stop name.
                        if (stopName == null || address == null) {
                            z = false;
                        } else {
                            String lowerCase = stopName.trim().toLowerCase(Locale.getDefault());
                            String lowerCase2 = address.trim().toLowerCase(Locale.getDefault());
                            if (lowerCase.isEmpty() || lowerCase2.isEmpty()) {
                                z = false;
                            } else {
                                // Compares at most the first 15 characters of the trimmed,
                                // lower-cased strings. For example, the name "main depot" and the
                                // address "main depot, gate 2" match over 10 characters, so the
                                // address is hidden.
                                z = lowerCase.regionMatches(false, 0, lowerCase2, 0, Math.min(15, Math.min(lowerCase.length(), lowerCase2.length())));
                            }
                        }
                        // When the address matches, the name may wrap to two lines. Otherwise it
                        // is held to one.
                        routeStopMapActivity.navigationStatusText.setMaxLines(z ? 2 : 1);
                        // The address line is shown only when it is non-empty and does not repeat
                        // the name.
                        if (z || address == null || address.isEmpty()) {
                            routeStopMapActivity.stopTimeLabel.setVisibility(View.GONE);
                        } else {
                            routeStopMapActivity.stopTimeLabel.setText(address);
                            routeStopMapActivity.stopTimeLabel.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any failure while building the address line hides it.
                        routeStopMapActivity.stopTimeLabel.setVisibility(View.GONE);
                    }
                    try {
                        String color = routeStopView.getRouteStop().getColor();
                        // With no colour, the badge tint is cleared and the text is white (-1).
                        if (color == null || color.isEmpty()) {
                            routeStopMapActivity.stopNameLabel.getBackground().setTintList(null);
                            routeStopMapActivity.stopNameLabel.setTextColor(-1);
                            return;
                        }
                        // Color.parseColor throws on a string it cannot parse. The catch below
                        // then returns and leaves the badge as it was.
                        int parseColor = Color.parseColor(color);
                        routeStopMapActivity.stopNameLabel.getBackground().setTint(parseColor);
                        // Dark colours get white text (-1) and others get black (-16777216, that
                        // is 0xFF000000).
                        routeStopMapActivity.stopNameLabel.setTextColor(ColorUtils2.isDark(parseColor) ? -1 : -16777216);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } catch (Exception e) {
                    try {
                        // A failure outside the inner blocks, such as a null stop, is printed and
                        // the rest of the card is left unfilled.
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                    return;
                }
            default:
                // Shows the info card and hides the search controls.
                int i3 = RouteStopMapActivity.INITIAL_STATE;
                // The card refresh is queued only for a non-null stop view, but the controls below
                // are switched either way.
                if (routeStopView != null) {
                    try {
                        if (routeStopMapActivity.infoCardLayout != null) {
                            // runOnUiThread runs the kind-0 task at once when already on the UI
                            // thread, and queues it otherwise.
                            routeStopMapActivity.runOnUiThread(new RouteStopUpdateTask2(routeStopMapActivity, routeStopView, 0));
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }
                try {
                    // expandButton and searchButton may be absent. An exception from
                    // addressInputLayout or infoCardLayout is printed, and the card's visibility
                    // is left as it was.
                    routeStopMapActivity.addressInputLayout.setVisibility(View.GONE);
                    View expandButton = routeStopMapActivity.expandButton;
                    if (expandButton != null) {
                        expandButton.setVisibility(View.GONE);
                    }
                    View searchButton = routeStopMapActivity.searchButton;
                    if (searchButton != null) {
                        searchButton.setVisibility(View.GONE);
                    }
                    routeStopMapActivity.infoCardLayout.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                    return;
                }
        }
    }
}
