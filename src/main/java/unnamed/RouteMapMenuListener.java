/*
 * Handles taps on one option of a route map menu dialog: each listener is built with an action
 * code, and onClick runs the matching step on the RouteStopMapActivity held by the MapHolder, then
 * dismisses the dialog. Codes 0 to 6 cover import, stop search, a new stop form, clipboard
 * coordinates and current location among others; any other code opens the pick-stop-from-map
 * screen with the route's existing stop ids. The clipboard path reads two decimal numbers as
 * latitude and longitude, then centers the map and adds a stop there.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.SearchStopActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteMapMenuListener implements View.OnClickListener {
    public final int action;
    public final MapHolder controller;
    public final AppCompatDialog dialog;

    public RouteMapMenuListener(MapHolder mapHolder, AppCompatDialog appDialog, int action) {
        this.action = action;
        this.controller = mapHolder;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppCompatDialog appDialog = this.dialog;
        MapHolder mapHolder = this.controller;
        switch (i) {
            case 0:
                // getClass() here only throws NullPointerException when the holder is null.
                mapHolder.getClass();
                try {
                    // Any failure is swallowed so the dialog is still dismissed.
                    mapHolder.handleFirstOption();
                } catch (Exception e) {
                }
                appDialog.dismiss();
                return;
            case 1:
                mapHolder.getClass();
                // The dialog closes before the add-stop options are shown.
                appDialog.dismiss();
                mapHolder.activity.stopActions.showAddStopOptions();
                return;
            case 2: {
                mapHolder.getClass();
                RouteStopMapActivity activity = mapHolder.activity;
                Intent intent = new Intent(activity, ImportActivity.class);
                intent.putExtra("routeId", activity.routeId);
                activity.startActivity(intent);
                appDialog.dismiss();
                return;
            }
            case 3: {
                mapHolder.getClass();
                RouteStopMapActivity activity = mapHolder.activity;
                Intent intent = new Intent(activity, SearchStopActivity.class);
                intent.putExtra("routeId", activity.routeId);
                // Launched through an activity result launcher rather than startActivity, so the
                // search screen can hand back a result.
                activity.launchers.launcher10.launch(intent);
                appDialog.dismiss();
                return;
            }
            case 4:
                mapHolder.activity.openNewStopForm();
                appDialog.dismiss();
                return;
            case 5: {
                // Paste coordinates from the clipboard and add a stop there.
                RouteStopMapActivity activity = mapHolder.activity;
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                    // A missing clipboard or an empty primary clip shows the not-found toast and
                    // leaves the dialog open; every failure below does the same.
                    if (clipboardManager == null || clipboardManager.getPrimaryClip() == null) {
                        AppUtils.showErrorToast(activity, R.string.locationNotFound);
                        return;
                    }
                    ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (!clipboardManager.hasPrimaryClip()) {
                        AppUtils.showErrorToast(activity, R.string.locationNotFound);
                        return;
                    } else if (clipboardManager.getPrimaryClipDescription() == null || !clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        AppUtils.showErrorToast(activity, R.string.locationNotFound);
                        return;
                    } else {
                        String text = itemAt.getText().toString().trim();
                        // Short text with more than two commas is read as decimal commas:
                        // "41,0082, 28,9784" becomes "41,0082#28,9784", then "41.0082#28.9784",
                        // then "41.0082,28.9784", so the pair separator survives while decimal
                        // commas turn into dots.
                        if (text.length() < 50 && text.length() - text.replace(",", "").length() > 2) {
                            text = text.replace(", ", "#").replace(",", ".").replace("#", ",");
                        }
                        // Each match is an optional minus, digits, a dot and digits, so integers
                        // without a dot are skipped and a lone "." makes parseDouble throw, which
                        // the catch turns into the toast.
                        Matcher matcher = Pattern.compile("(-?\\d*\\.\\d*)").matcher(text);
                        boolean foundLatitude = false;
                        boolean foundLongitude = false;
                        double latitude = 0.0d;
                        double longitude = 0.0d;
                        // The first match is the latitude and each later one overwrites the
                        // longitude, so for "1.5 2.5 3.5" the longitude is 3.5.
                        while (matcher.find()) {
                            if (!foundLatitude) {
                                String group = matcher.group(0);
                                Objects.requireNonNull(group);
                                latitude = Double.parseDouble(group);
                                foundLatitude = true;
                            } else {
                                String group = matcher.group(0);
                                Objects.requireNonNull(group);
                                longitude = Double.parseDouble(group);
                                foundLongitude = true;
                            }
                        }
                        if (!foundLatitude || !foundLongitude) {
                            AppUtils.showErrorToast(activity, R.string.locationNotFound);
                            return;
                        }
                        appDialog.dismiss();
                        // The current zoom is truncated to a whole level before the camera moves,
                        // so 14.7 becomes 14.
                        int zoom = (int) activity.googleMap.getCameraPosition().zoom;
                        MapHelper googleMapWrapper = activity.mapOverlay;
                        if (googleMapWrapper != null) {
                            googleMapWrapper.moveCamera(new LatLng(latitude, longitude), (float) zoom);
                        }
                        // The stop is added even when mapOverlay is null and the camera did not
                        // move.
                        activity.addStopAtLocation(new LatLng(latitude, longitude));
                        return;
                    }
                } catch (Exception e) {
                    // Printing the trace is itself guarded so the toast always follows.
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                    AppUtils.showErrorToast(activity, R.string.locationNotFound);
                    return;
                }
            }
            case 6: {
                RouteStopMapActivity activity = mapHolder.activity;
                // Location is requested only with permission and a map overlay; the dialog is
                // dismissed either way.
                if (AppUtils.hasLocationPermission(activity, 888888)) {
                    MapHelper googleMapWrapper = activity.mapOverlay;
                    if (googleMapWrapper != null) {
                        activity.locationRequestStep = 2;
                        googleMapWrapper.requestLocation(false, new RouteStopLocationListener(activity), 12);
                    }
                }
                appDialog.dismiss();
                return;
            }
            default: {
                mapHolder.getClass();
                ArrayList arrayList = new ArrayList();
                RouteStopMapActivity activity = mapHolder.activity;
                // Collects the stop id of every stop already on the route, in list order.
                for (RouteStopView routeStopView : (List<RouteStopView>) activity.stops) {
                    arrayList.add(Long.valueOf(routeStopView.getStop().getSid()));
                }
                Intent intent = new Intent(activity, AddStopFromMapActivity.class);
                intent.putExtra("routeID", activity.routeId);
                intent.putExtra("routeStopIds", arrayList);
                activity.launchers.launcher9.launch(intent);
                appDialog.dismiss();
                return;
            }
        }
    }
}
