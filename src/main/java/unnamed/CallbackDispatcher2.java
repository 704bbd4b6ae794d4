/*
 * One callback object serves many app callbacks: the constructor stores a kind number and two
 * untyped references, and each interface method casts those references to the types its kind
 * expects. onResponse and onErrorResponse switch on the kind. The two backup kinds build an event
 * bundle and break to DialogUtils.postBundle after the switch, while every other response kind
 * returns inside its own case. onActivityResult and onMapClick just forward to onResponse and
 * onCameraMove. The methods that ignore the kind (onCameraMove, onCountrySelected, onTimeSelected,
 * onLinkResolved, then) rely on the caller having paired the right target and value, or their
 * casts throw ClassCastException.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import tr.com.brataro.android.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONArray;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.fragment.HomeFragment;
import tr.com.brataro.android.model.AutocompleteLocation;
import tr.com.brataro.android.model.CheckMaintenanceModel;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.model.GeneralResponse;
import tr.com.brataro.android.model.Geocoding;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.ShareCodeClass;

// Generic callback dispatcher used throughout the application.
// This class handles various callback types using the 'tag' to determine logic.
// WARNING: The 'target' and 'value' fields are reused for different callback types.
// The app's kinds are kept: 1, 2, 10, 19, 20, 28 (responses), 11 and 12 (TimeCallback), 13 (a
// resolved link), 17 (camera move), 25, 26, 27 (errors), 6 (dedupe progress: fields only), and
// the address scan's entity recognition step and its failure (then / onFailure).
// Kinds 3, 4, 5, 7, 15 and the other callbacks R8 merged in here were library code (Firebase
// components and transport, CameraX, credentials sign-in, location): nothing in the app
// constructs them, so they are gone.
public final class CallbackDispatcher2 implements TimeCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener, ActivityResultCallback<Object>, com.android.volley.Response.Listener<Object>, com.android.volley.Response.ErrorListener, OnFailureListener, SuccessContinuation<Object, Object> {
    // Primary callback host object.
    public final Object target;
    
    // Callback-specific data.
    public final Object value;
    
    // Identifies callback type and target logic.
    public final int tag;

    /**
     * Nothing checks that the kind matches the interface this object is registered under; the
     * caller must pair kind, target and value so that the casts in the chosen method succeed.
     */
    public CallbackDispatcher2(int i, Object obj, Object obj2) {
        this.tag = i;
        this.target = obj;
        this.value = obj2;
    }

    // Update compass visibility
    @Override
    public final void onCameraMove() {
        RefineActivity refineActivity = (RefineActivity) this.target;
        GoogleMap confirmListener = (GoogleMap) this.value;
        // The compass is shown only when the absolute bearing exceeds 0.5 degrees, so a bearing of
        // 0.3 hides it and a bearing of 45 shows it.
        refineActivity.drawingOverlay.setCompassVisible(Math.abs(confirmListener.getCameraPosition().bearing) > 0.5f);
    }

    // RefineActivity registers kind 17 as the map's click listener: a click updates the compass
    // as a camera move does.
    @Override
    public final void onMapClick(LatLng latLng) {
        // The clicked position is ignored; only the camera's current bearing matters.
        onCameraMove();
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Results go through the same kind switch as network responses, so a kind outside 1, 2,
        // 10, 19 and 20 is cast as an AutocompleteLocation result.
        onResponse(obj);
    }

    // Handle various success results
    @Override
    public final void onResponse(Object obj) {
        Bundle bundle;
        org.greenrobot.eventbus.EventBus eventBus;
        // Cases 1 and 2 break to the event post after the switch; every other case returns, and
        // any kind not listed lands in the autocomplete default.
        switch (this.tag) {
            case 1: { // GeneralResponse: backup batch sent
                BackupSender backupSender = (BackupSender) this.target;
                AtomicReference reference = (AtomicReference) this.value;
                GeneralResponse response = (GeneralResponse) obj;
                response.toString();
                // The shared batch holder gets a fresh empty array so the next batch starts empty,
                // and skipCount counts batches already sent.
                reference.set(new JSONArray());
                backupSender.activity.skipCount++;
                bundle = new Bundle();
                bundle.putString("action", "backup");
                // Ordinal 3 marks a sent batch and ordinal 4 the finished backup; both carry the
                // server's success flag.
                bundle.putInt("ordinal", 3);
                bundle.putBoolean("success", response.isSuccess());
                eventBus = EventBus.getDefault();
                break;
            }
            case 2: // GeneralResponse: backup finished
                List list = (List) this.target;
                AtomicReference atomicReference = (AtomicReference) this.value;
                GeneralResponse generalResponse = (GeneralResponse) obj;
                generalResponse.toString();
                // Clearing the pending list and the batch holder leaves no data behind for a later
                // run.
                list.clear();
                atomicReference.set(new JSONArray());
                bundle = new Bundle();
                bundle.putString("action", "backup");
                bundle.putInt("ordinal", 4);
                bundle.putBoolean("success", generalResponse.isSuccess());
                eventBus = EventBus.getDefault();
                break;
            case 10: // ShareCodeClass: share link
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intent intent = (Intent) this.value;
                try {
                    // Nothing happens unless the fragment's view is attached; requireView throws
                    // when there is no view, which the catch below prints.
                    if (homeFragment.requireView().isAttachedToWindow()) {
                        ShareCodeClass shareCodeClass = (ShareCodeClass) obj;
                        // Success needs both the flag and a non-null, non-empty URL; otherwise the
                        // server message is shown.
                        if (shareCodeClass.isSuccess() && shareCodeClass.getUrl() != null && !shareCodeClass.getUrl().isEmpty()) {
                            String url = shareCodeClass.getUrl();
                            // The link is saved under "shareCodeLink" before the share intent is
                            // launched with it as plain text.
                            PrefsHelper.putString2(homeFragment.getContext(), "shareCodeLink", url);
                            intent.putExtra("android.intent.extra.TEXT", url);
                            intent.setType("text/plain");
                            homeFragment.startActivity(intent);
                        } else {
                            AppUtils.showErrorMessage(homeFragment.getContext(), shareCodeClass.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                    return;
                }
            case 19: // GeneralResponse: route sharing result
                RouteSharingActivity routeSharingActivity = (RouteSharingActivity) this.target;
                Route route = (Route) this.value;
                Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
                try {
                    GeneralResponse generalResponse2 = (GeneralResponse) obj;
                    if (generalResponse2.isSuccess()) {
                        // Credit is deducted only when selectedIndex is positive and the build is
                        // not a debug build, e.g. a stored credit of 10 with selectedIndex 3
                        // becomes 7.
                        if (routeSharingActivity.selectedIndex > 0) {
                            AppUtils.loadSettings(routeSharingActivity);
                            if (!AppConstants.isDebugBuild) {
                                AppUtils.setCreditAmount(routeSharingActivity, PrefsHelper.getInt(routeSharingActivity, "credit_amount") - routeSharingActivity.selectedIndex);
                            }
                        }
                        AppUtils.showWarningFromRes(routeSharingActivity, R.string.status_completed);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("action", "route-stop-map-instance");
                        EventBus.getDefault().post(new EventBundle(bundle2));
                        // After 2000 ms a TaskRunnable2 of kind 15 runs with the activity and the
                        // shared route.
                        new Handler().postDelayed(new TaskRunnable2(15, routeSharingActivity, route), 2000L);
                    } else {
                        AppUtils.showAlertDialog(routeSharingActivity, routeSharingActivity.getString(R.string.route_share_failed), generalResponse2.getMessage(), false, null);
                    }
                    return;
                } catch (Exception e2) {
                    // Any failure, including a cast of an unexpected response, is only reported,
                    // not shown to the user.
                    CrashReporter.getInstance().recordException(e2);
                    return;
                }
            case 20: // Geocoding: reverse geocode location
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.target;
                LatLng latLng = (LatLng) this.value;
                Geocoding geocoding = (Geocoding) obj;
                if (geocoding.isSuccess()) {
                    // Only the first entry of the response data is used, passed through
                    // AppUtils.reverseAddress.
                    String address = AppUtils.reverseAddress((String) geocoding.getData().get(0));
                    try {
                        // The address is split on commas and their surrounding spaces and rebuilt
                        // from the first three parts, e.g. "A , B,C, D" becomes "A, B, C"; with
                        // fewer than three parts the index error is swallowed and the unsplit
                        // address is kept.
                        String[] parts = address.trim().split("\\s*,\\s*");
                        address = TextUtils.join(", ", new String[]{parts[0], parts[1], parts[2]});
                    } catch (Exception e3) {
                    }
                    // The coordinates come from the tapped position held in value, not from the
                    // geocoding response.
                    routeStopMapActivity.autocompleteHandler.setAddress(address, latLng.latitude, latLng.longitude, 0L);
                    routeStopMapActivity.runWhenReady(new TaskRunnable2(24, routeStopMapActivity, latLng));
                    // The credit balance is replaced with the value the response reports.
                    AppUtils.setCreditAmount(routeStopMapActivity, geocoding.getCredit());
                } else if (geocoding.getMessage() != null && !geocoding.getMessage().isEmpty()) {
                    AppUtils.showErrorMessage(routeStopMapActivity, geocoding.getMessage());
                } else {
                    AppUtils.showErrorToast(routeStopMapActivity, R.string.address_not_found);
                }
                return;
            default: // StopFormActivity: select autocompleted address
                StopFormActivity stopFormActivity = (StopFormActivity) this.target;
                String str = (String) this.value;
                AutocompleteLocation autocompleteLocation = (AutocompleteLocation) obj;
                if (autocompleteLocation.isSuccess()) {
                    stopFormActivity.selectLocation(str, autocompleteLocation.getLat(), autocompleteLocation.getLon());
                    AppUtils.setCreditAmount(stopFormActivity, autocompleteLocation.getCredit());
                } else {
                    // On failure the most recently added autocomplete id is dropped before the
                    // error is shown.
                    stopFormActivity.autocompleteIds.remove(stopFormActivity.autocompleteIds.size() - 1);
                    // A null server message falls back to the generic try-again string.
                    AppUtils.showErrorMessage(stopFormActivity, autocompleteLocation.getMessage() != null ? autocompleteLocation.getMessage() : stopFormActivity.getString(R.string.error_try_again));
                }
                return;
        }
        // Reached only from cases 1 and 2, with the bundle and the default EventBus they set.
        DialogUtils.postBundle(bundle, eventBus);
    }

    // ImportActivity: import on the UI thread
    @Override
    public final void onCountrySelected(Country country) {
        // The selected country is not used; the import is handed to a TaskDispatcher of kind 18
        // with the file URI, run on the UI thread.
        ImportActivity importActivity = (ImportActivity) this.target;
        Uri uri = (Uri) this.value;
        ImportFile importFile = ImportActivity.importFile;
        importActivity.runOnUiThread(new TaskDispatcher(18, importActivity, uri));
    }

    // Update route start time
    @Override
    public final void onTimeSelected(String str) {
        IntroActivity introActivity = (IntroActivity) this.target;
        TextView textView = (TextView) this.value;
        int i = IntroActivity.defaultRequestCode;
        // The field shows the 12-hour form, while the raw string is what is stored in AppConstants
        // and in preferences.
        textView.setText(AppUtils.toTwelveHour(str));
        AppConstants.defaultStartTime = str;
        PrefsHelper.putString2(introActivity, "defaultRouteStartTime", str);
    }

    // Resolve link and update markers
    public final void onLinkResolved(String str) {
        // Called directly rather than through an interface; target is the marker helper and value
        // is the original input kept for the fallback.
        RouteStopMarkers2 routeStopMarkers2 = (RouteStopMarkers2) this.target;
        String str2 = (String) this.value;
        // A null, empty or unparseable result falls back to QrFallbackRunnable (mode 2) with the original
        // value. It runs on the UI thread only while the activity is alive.
        if (str == null || str.isEmpty()) {
            AppUtils.runOnUiThreadIfAlive(routeStopMarkers2.activity, new QrFallbackRunnable(routeStopMarkers2, str2, 2));
        } else {
            // A null result means the resolved text holds no coordinates, which also takes the
            // fallback.
            LatLng2 coordinates = LatLng2.parseCoordinates(str);
            if (coordinates != null) {
                routeStopMarkers2.postLocation(coordinates.latitude, coordinates.longitude);
            } else {
                AppUtils.runOnUiThreadIfAlive(routeStopMarkers2.activity, new QrFallbackRunnable(routeStopMarkers2, str2, 2));
            }
        }
    }

    // Handle specific errors
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        switch (this.tag) {
            case 25: // ApiClient2: run the progress callback, then report the error
                ProgressCallback2 progressCallback2 = (ProgressCallback2) this.value;
                ApiClient2 apiClient2 = (ApiClient2) this.target;
                try {
                    // The progress UI is dismissed first and in its own try, so a failure there
                    // does not stop the error report.
                    progressCallback2.dismiss();
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception e4) {
                    }
                }
                try {
                    // A null error or one without a network response skips both status checks and
                    // gets the generic message.
                    com.android.volley.NetworkResponse networkResponse = e != null ? e.networkResponse : null;
                    // 401 logs out and 429 shows the session error; these checks come before the
                    // type checks, so a 401 server error logs out instead of showing a
                    // server-error toast.
                    if (networkResponse != null && networkResponse.statusCode == 401) {
                        ApiClient2.logout(apiClient2.appContext);
                        return;
                    }
                    if (networkResponse != null && networkResponse.statusCode == 429) {
                        AppUtils.showErrorToast(apiClient2.appContext, R.string.error_session);
                        return;
                    }
                    // NoConnectionError maps to the connection message and ServerError to the
                    // server message; any other error, e.g. a timeout, gets the unknown-error
                    // message.
                    AppUtils.showErrorToast(apiClient2.appContext, e instanceof com.android.volley.NoConnectionError ? R.string.error_connection : e instanceof com.android.volley.ServerError ? R.string.error_server : R.string.error_unknown);
                    return;
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception e5) {
                    }
                    return;
                }
            case 26: // ApiClient2: check maintenance request
                ((ApiClient2) this.target).handleError(CheckMaintenanceModel.class, "check-maintenance/", null, (MultiRoleHandler2) this.value, e);
                return;
            default: // Forward the error, then run the task
                ((com.android.volley.Response.ErrorListener) this.target).onErrorResponse(e);
                ((Runnable) this.value).run();
                return;
        }
    }

    // Run the recognizer on the given input: the step after the entity model's download
    // (downloadModelIfNeeded().onSuccessTask); value is the text to annotate.
    @Override
    public final Task then(Object obj) {
        ScanAddressActivity scanAddressActivity = (ScanAddressActivity) this.target;
        String text = (String) this.value;
        Void unused = (Void) obj;
        // The analysis counter is reset before each annotation run.
        scanAddressActivity.analysisCount = 0;
        try {
            // annotate returns the recognition Task; if it throws, the activity handles the error
            // and an already-finished Task with an empty list lets the chain go on with no
            // entities.
            return scanAddressActivity.recognizerHandle.annotate(text);
        } catch (Exception e) {
            scanAddressActivity.handleRecognizerError(e);
            return Tasks.forResult(Collections.EMPTY_LIST);
        }
    }

    // Recognition failure
    @Override
    public final void onFailure(Exception exc) {
        switch (this.tag) {
            default: // Recognition failure
                ScanAddressActivity scanAddressActivity = (ScanAddressActivity) this.target;
                CompletableFuture completableFuture = (CompletableFuture) this.value;
                Pattern pattern = ScanAddressActivity.postalCodePattern;
                // The failure is reported, handed to the activity, and the future completed with
                // null so that anything waiting on it resumes.
                CrashReporter.getInstance().recordException(exc);
                scanAddressActivity.handleRecognizerError(exc);
                completableFuture.complete(null);
                return;
        }
    }
}
