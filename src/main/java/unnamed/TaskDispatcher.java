/*
 * A single Runnable that performs one of several deferred UI or data actions, chosen by the kind
 * given at construction, with first and second holding that action's two inputs. Each case casts
 * first and second to the types it expects, so a kind paired with objects of other types fails
 * with ClassCastException. The cases cover the route stop map screen, the import screen, the home
 * screen's favourite count, Google sign-in, the map screen and camera moves. Case 15 reads the
 * database and hands its result to AppUtils.postIfAttached together with the fragment's view.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.credentials.Credential;
import androidx.credentials.GetCredentialResponse;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.ArrayList;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.fragment.HomeFragment;

// Runnable that performs one of several deferred actions, selected by kind.
public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the branch in run; any value without its own case falls to the default, which
     * updates a route stop.
     */
    public final int kind;
    /**
     * Cast in run to the type its kind needs, such as ActivityHolder2, HomeFragment,
     * ImportActivity or MapActivity.
     */
    public final Object first;
    /**
     * Also cast per kind: a view, Bundle, Uri, credential response, list of stops, point of
     * interest, location or route stop.
     */
    public final Object second;

    public TaskDispatcher(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run() {
        // The kinds the app passes: 9, 10 and 11 (route map screen), 18 (import), 23 (floating
        // navigation button), 24 (Google sign-in), 25 (map screen), 15 (home favourites). 16, 26, 27 and default are kept
        // though no file passes them. R8 had merged library lambdas in as well; these kinds, which
        // no file of the app passes and which name library internals no file holds, were removed:
        // 0-4 (androidx.credentials play-services provider), 5 (thread priority/StrictMode),
        // 6, 7, 12, 13 (CameraX GL rendering), 8, 17 (futures), 14, 20-22 (firebase/protobuf
        // callbacks), 19 (datatransport JobInfoSchedulerService), 28 (MaterialButton layout).
        // Kind 15 counts the favourites for HomeFragment's card (HomeFragmentClickListener kind 1).
        // The first commit holds them all.
        switch (this.kind) {
            // If the text view shows exactly four lines and the last one is cut off, adds a marker
            // icon at its end and a click listener built from the holder and the view.
            case 9: {
                ActivityHolder2 activityHolder = (ActivityHolder2) this.first;
                TextView textView = (TextView) this.second;
                Layout layout = textView.getLayout();
                // getLayout is null until the view has been laid out; in that case nothing
                // changes.
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    // Example: text clipped at four lines has lineCount 4 and getEllipsisCount(3)
                    // > 0, so the icon and listener are added. Three lines, or a fourth line that
                    // is not clipped, leave the view as it is.
                    if (lineCount == 4 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable((RouteStopMapActivity) activityHolder.target, R.drawable.ic_marker_selected), null);
                        TouchListener touchListener = new TouchListener(0, activityHolder, textView);
                        textView.setOnClickListener(touchListener);
                    }
                }
                return;
            }
            // Opens the soft keyboard for the edit text with flag 1, SHOW_IMPLICIT. Any exception,
            // such as a failed cast, is swallowed.
            case 10: {
                ActivityHolder2 activityHolder = (ActivityHolder2) this.first;
                EditText editText = (EditText) this.second;
                try {
                    RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) activityHolder.target;
                    InputMethodManager inputMethodManager = (InputMethodManager) routeStopMapActivity.getSystemService("input_method");
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
            // Shows the stop limit error with 300 filled into the message, then enables the button
            // passed as second again.
            case 11: {
                ActivityHolder2 activityHolder = (ActivityHolder2) this.first;
                View view = (Button) this.second;
                Context context = (RouteStopMapActivity) activityHolder.target;
                String string = context.getString(R.string.error_stop_limit, Integer.valueOf(300));
                AppUtils.showErrorMessage(context, string);
                view.setEnabled(true);
                return;
            }
            // Reads the favourite stop count from the database on whatever thread runs this task.
            // It then wraps the count, the number 4, the fragment and the bundle in a
            // FavoriteCountTask and passes that, with the fragment's view, to
            // AppUtils.postIfAttached.
            case 15: {
                HomeFragment homeFragment = (HomeFragment) this.first;
                Bundle bundle = (Bundle) this.second;
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                int favoriteCount = DB.getDatabase(homeFragment.requireContext()).getStopDao().getFavoriteCount();
                FavoriteCountTask favoriteCountTask = new FavoriteCountTask(favoriteCount, 4, homeFragment, bundle);
                AppUtils.postIfAttached(homeFragment.getView(), favoriteCountTask);
                return;
            }
            // Releases first, which must not be null, then releases second only if it is not null.
            case 16: {
                Releasable releasable = (Releasable) this.first;
                Releasable other = (Releasable) this.second;
                releasable.release();
                if (other != null) {
                    other.release();
                }
                return;
            }
            // Hides all five option layouts, then shows the one that matches the URI's MIME type,
            // checks its radio button and calls showConfirmDialog with a code for that type.
            case 18: {
                ImportActivity importActivity = (ImportActivity) this.first;
                Uri uri = (Uri) this.second;
                importActivity.layoutOptionOne.setVisibility(View.GONE);
                importActivity.layoutOptionThree.setVisibility(View.GONE);
                importActivity.layoutOptionTwo.setVisibility(View.GONE);
                importActivity.layoutOptionFour.setVisibility(View.GONE);
                importActivity.layoutOptionFive.setVisibility(View.GONE);
                String string = AppUtils.getMimeType(importActivity, uri);
                // The type tests run in this order: "kml" gives code 5, then "gpx" or octet-stream
                // give 6, then "openxmlformats" or "excel" give 2, and anything else gives 4.
                // Example: "application/vnd.ms-excel" fails the first two tests and contains
                // "excel", so the list option is shown with code 2.
                if (string.contains("kml")) {
                    importActivity.radioGroupOptions.check(R.id.radio_import_photo);
                    importActivity.layoutOptionOne.setVisibility(View.VISIBLE);
                    importActivity.showConfirmDialog(uri, 5);
                    return;
                }
                if (!string.contains("gpx") && !string.contains("application/octet-stream")) {
                    if (!string.contains("openxmlformats") && !string.contains("excel")) {
                        importActivity.radioGroupOptions.check(R.id.radio_import_file);
                        importActivity.layoutOptionTwo.setVisibility(View.VISIBLE);
                        importActivity.showConfirmDialog(uri, 4);
                        return;
                    }
                    importActivity.radioGroupOptions.check(R.id.radio_import_list);
                    importActivity.layoutOptionFour.setVisibility(View.VISIBLE);
                    string.trim().equals("application/vnd.ms-excel");
                    importActivity.showConfirmDialog(uri, 2);
                    return;
                }
                importActivity.radioGroupOptions.check(R.id.radio_import_text);
                importActivity.layoutOptionThree.setVisibility(View.VISIBLE);
                importActivity.showConfirmDialog(uri, 6);
                return;
            }
            // If the app may draw overlays, saves navigationFloatingButton as true and runs the
            // given runnable at once. Otherwise it sets infoButtonPending on the activity and
            // shows the overlay permission prompt with a RouteStopMapRunnable built from the
            // controller and 7.
            case 23: {
                MapLayerController mapLayerController = (MapLayerController) this.first;
                RouteStopMapRunnable routeStopMapRunnable = (RouteStopMapRunnable) this.second;
                RouteStopMapActivity routeStopMapActivity = mapLayerController.activity;
                if (Settings.canDrawOverlays(routeStopMapActivity)) {
                    Prefs.putBoolean(routeStopMapActivity, "navigationFloatingButton", true);
                    routeStopMapRunnable.run();
                    return;
                }
                routeStopMapActivity.infoButtonPending = true;
                routeStopMapActivity.navigationController.showOverlayPermissionPrompt(null, new RouteStopMapRunnable(mapLayerController, 7));
                return;
            }
            // Dismisses the progress dialog only if it exists, is showing and the activity is
            // neither finishing nor destroyed. It then reads the credential returned by the
            // sign-in request.
            case 24: {
                MappingFunction helper = (MappingFunction) this.first;
                GetCredentialResponse credentialResult = (GetCredentialResponse) this.second;
                LoginActivity loginActivity = (LoginActivity) helper.activity;
                try {
                    Dialog dialog = loginActivity.progressDialog;
                    if (dialog != null && dialog.isShowing() && !loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
                        loginActivity.progressDialog.dismiss();
                    }
                    Credential credential = credentialResult.getCredential();
                    String string = credential.getType();
                    // Only a Google ID token credential leads to a login; any other credential
                    // type returns without doing anything.
                    if (string.equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                        GoogleIdTokenCredential accountData = GoogleIdTokenCredential.createFrom(credential.getData());
                        loginActivity.progressDialog.dismiss();
                        // attemptLogin takes the name, the e-mail (the credential's id) and the
                        // token, in that order.
                        loginActivity.attemptLogin(1, accountData.getDisplayName(), accountData.getId(), accountData.getIdToken());
                        return;
                    }
                    return;
                }
                catch (Exception exception) {
                    // Any failure in this case, including parsing the credential data, shows the
                    // sign-in failed toast.
                    AppUtils.showErrorToast(loginActivity, R.string.sign_in_failed);
                    return;
                }
            }
            // Shows the given stops on the map. If their count differs from the activity's stops
            // list, it shows an info toast such as "<label>:12" for 12 stops. It then hides the
            // progress bar and shows the layer image.
            case 25: {
                MapActivity mapActivity = (MapActivity) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                int n = MapActivity.DEFAULT_MAP_MODE;
                mapActivity.showStopsOnMap(arrayList);
                if (arrayList.size() != mapActivity.stops.size()) {
                    AppUtils.showToastInfo(mapActivity, mapActivity.getString(R.string.imported_stops) + ":" + arrayList.size());
                }
                mapActivity.progressBar.setVisibility(View.INVISIBLE);
                mapActivity.mapLayerImage.setVisibility(View.VISIBLE);
                return;
            }
            // Animates the camera to the point of interest's position and keeps the current zoom.
            case 26: {
                RouteStopMarkerManager routeStopMarkerManager = (RouteStopMarkerManager) this.first;
                PointOfInterest pointOfInterest = (PointOfInterest) this.second;
                GoogleMap googleMapWrapper = routeStopMarkerManager.activity.googleMap;
                LatLng latLng = pointOfInterest.latLng;
                double d = latLng.latitude;
                double d2 = latLng.longitude;
                googleMapWrapper.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(d, d2)));
                return;
            }
            // Moves the camera without animation to the location at zoom level 12.
            case 27: {
                RouteStopMarkerManager routeStopMarkerManager = (RouteStopMarkerManager) this.first;
                Location location = (Location) this.second;
                GoogleMap googleMapWrapper = routeStopMarkerManager.activity.googleMap;
                double d = location.getLatitude();
                double d3 = location.getLongitude();
                googleMapWrapper.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(d, d3), 12.0f));
                return;
            }
            // Writes the route stop through the activity's route stops DAO. A failure only prints
            // its stack trace, and nothing is rethrown.
            default: {
                ActivityHolder2 routeStopHolder = (ActivityHolder2) this.first;
                RouteStop routeStop = (RouteStop) this.second;
                try {
                    ((RouteStopMapActivity) routeStopHolder.target).database.getRouteStopsDao().updateRouteStop(routeStop);
                }
                catch (Exception exception) {
                    String[] values = AppUtils.VALUES;
                    try {
                        exception.printStackTrace();
                    }
                    catch (Exception printException) {
                    }
                }
                return;
            }
        }
    }
}
