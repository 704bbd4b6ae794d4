/*
 * Imports a shared route from a Volley response into the local database, or reports why no route
 * came back. When the ReceiveRoute carries data, the JSON is parsed into a Route that is inserted
 * under a fresh id. Each entry of "route_stops" then becomes a Stop and a RouteStop linked to that
 * id, reusing an existing similar stop where one is found, and the server is told the route was
 * received. With no data, the user sees a not-enough-credit dialog when credits are required, or
 * else the server message. Failures outside the per-stop loop go to Crashlytics.
 */
package tr.com.brataro.android.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.ReceiveRoute;

import unnamed.AppConstants;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher2;
import unnamed.DialogClickHandler2;
import unnamed.DismissAction;

/**
 * Built per request, so the request key travels with the response it belongs to.
 */
public final class RouteImportCallback implements com.android.volley.Response.Listener<Object> {
    
    public final RouteSharingActivity activity;
    /**
     * Key under which the server message is stored in slugMessages and which is passed back in
     * notifyRouteReceived.
     */
    public final String requestKey;

    public RouteImportCallback(RouteSharingActivity activity, String requestKey) {
        this.activity = activity;
        this.requestKey = requestKey;
    }

   
    @Override
    public final void onResponse(Object response) {
        Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
        RouteSharingActivity routeSharingActivity = this.activity;
        String requestKey = this.requestKey;
        try{
            // A response of any other type throws ClassCastException here, which the outer catch
            // records.
            ReceiveRoute receiveRoute = (ReceiveRoute) response;
            String data = receiveRoute.getData();
            if (data != null) {
                JSONObject jSONObject = new JSONObject(receiveRoute.getData());
                // The payload must hold a "route" object and a "route_stops" array; a missing key
                // throws and ends the import in the outer catch.
                Route route = (Route) routeSharingActivity.requestQueue.fromJson(jSONObject.getJSONObject("route").toString(),
                        new TypeToken<Route>() { }.getType());
                // The sender's id is dropped so it cannot clash with local rows; the id returned
                // by insertRoute replaces it so route stops can point at the new route.
                route.setRid(0L);
                route.setCreatedDate(new Date());
                route.setStartDate(new Date());
                long insert = routeSharingActivity.database.getRouteDao().insertRoute(route);
                route.setRid(insert);
                JSONArray jSONArray = jSONObject.getJSONArray("route_stops");
                // A stop that fails to import is logged and skipped; the rest of the route is still imported.
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Each stop has its own catch, so one bad entry is printed and skipped without
                    // losing the route or later stops.
                    try{
                        JSONObject jSONObject3 = (JSONObject) jSONArray.get(i);
                        JSONObject jSONObject5 = jSONObject3.getJSONObject("stop");
                        JSONObject jSONObject6 = jSONObject3.getJSONObject("routeStop");
                        
                        
                        AppUtils.loadSettings(routeSharingActivity);
                        // Only when this flag is set are embedded Base64 images turned into saved
                        // files; otherwise they are stripped before Stop and RouteStop are built.
                        if (AppConstants.isDebugBuild) {
                            try {
                                if (jSONObject5.has("photo")) {
                                    // The literal text "null" and the empty string are both
                                    // normalized to "", so no decode is tried on them.
                                    if (jSONObject5.getString("photo") == null
                                            || jSONObject5.getString("photo").equals("null")
                                            || jSONObject5.getString("photo").equals("")) {
                                        jSONObject5.put("photo", "");
                                    } else {
                                        // Flag 0 is Base64.DEFAULT; the decoded bitmap is saved
                                        // and the field then holds what saveBitmapToFile returns
                                        // instead of the Base64 text.
                                        byte[] decode = Base64.decode(jSONObject5.getString("photo"), 0);
                                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                        jSONObject5.put("photo",
                                                AppUtils.saveBitmapToFile(routeSharingActivity, decodeByteArray));
                                    }
                                }
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ignored) {
                                }
                            }
                            try {
                                // The new array replaces "imagePaths" only after every element is
                                // decoded and saved; if any one fails, the catch leaves the
                                // original Base64 array in place.
                                if (jSONObject6.has("imagePaths") && jSONObject6.getJSONArray("imagePaths") != null
                                        && jSONObject6.getJSONArray("imagePaths").length() > 0) {
                                    JSONArray jSONArray2 = jSONObject6.getJSONArray("imagePaths");
                                    JSONArray jSONArray3 = new JSONArray();
                                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                                        byte[] decode2 = Base64.decode(jSONArray2.getString(i2), 0);
                                        Bitmap decodeByteArray2 = BitmapFactory.decodeByteArray(decode2, 0, decode2.length);
                                        jSONArray3.put(AppUtils.saveBitmapToFile(routeSharingActivity, decodeByteArray2));
                                    }
                                    jSONObject6.put("imagePaths", jSONArray3);
                                }
                            } catch (Exception e2) {
                                try {
                                    e2.printStackTrace();
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            if (jSONObject5.has("photo")) {
                                jSONObject5.remove("photo");
                            }
                            if (jSONObject6.has("imagePaths")) {
                                jSONObject6.remove("imagePaths");
                            }
                        }
                        Stop stop = (Stop) routeSharingActivity.requestQueue.fromJson(jSONObject5.toString(),
                                new TypeToken<Stop>() { }.getType());
                        // Matching uses the trimmed name and the coordinates; a stop with no name
                        // throws here and is skipped by the per-stop catch.
                        List<Stop> findSimilarStops = routeSharingActivity.database.getStopDao()
                                .findSimilarStops(stop.getStopName().trim(), stop.getLat(), stop.getLon());
                        if (findSimilarStops == null || findSimilarStops.isEmpty()) {
                            // A new stop gets id 0 before its name is made unique; if that step
                            // throws, the imported name is kept.
                            stop.setSid(0L);
                            try {
                                stop.setStopName(BL.resolveUniqueStopName(routeSharingActivity.database,
                                        stop.getSid(), stop.getStopName()));
                            } catch (Exception ignored) {
                            }
                            stop.setSid(BL.insertStop(routeSharingActivity.database, stop));
                        } else {
                            // The first similar stop is reused, so importing the same route twice
                            // links to existing stops instead of adding copies.
                            stop = findSimilarStops.get(0);
                        }
                        RouteStop routeStop = (RouteStop) routeSharingActivity.requestQueue.fromJson(jSONObject6.toString(),
                                new TypeToken<RouteStop>() { }.getType());
                        // Row id, stop id and route id from the sender are all overwritten with
                        // local ids.
                        routeStop.setRsid(0L);
                        routeStop.setStopId(stop.getSid());
                        routeStop.setRouteId(route.getRid());
                        // A route stop in state 0 keeps no transaction date.
                        if (routeStop.getState() == 0) {
                            routeStop.setTransactionDate(null);
                        }
                        routeSharingActivity.database.getRouteStopsDao().insertRouteStop(routeStop);} catch (Exception e) {
                        try{e.printStackTrace();}catch (Exception ex){} }
                    
                }
                // Called once, after all stops are handled, with the new route's id.
                routeSharingActivity.database.getRouteDao().updateRouteStopCount(insert);
                ApiClient2 apiClient2 = ApiClient2.getInstance();
                apiClient2.notifyRouteReceived(routeSharingActivity, requestKey, new CallbackDispatcher2(19,
                        routeSharingActivity, route));
                // Returns so the credit and message branches below run only when no route data
                // came back.
                return;
            }
            if (receiveRoute.getRequired_credits() > 0) {
                // The required credit count is kept in selectedIndex and formatted into the dialog
                // text.
                routeSharingActivity.selectedIndex = receiveRoute.getRequired_credits();
                // A dialog is shown only while the activity is alive; showing one on a destroyed
                // activity would fail for lack of a window.
                if (!routeSharingActivity.isFinishing() && !routeSharingActivity.isDestroyed()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(routeSharingActivity);
                    builder.setTitle(R.string.export_send_not_enough_credit).setMessage(
                            routeSharingActivity.getString(R.string.count_token_for_receive,
                                    Integer.valueOf(routeSharingActivity.selectedIndex))
                                    + "\n\n" + receiveRoute.getMessage())
                            .setNegativeButton(R.string.cancel,
                                    new DismissAction(23))
                            .setPositiveButton(R.string.menu_credit, new DialogClickHandler2(14, routeSharingActivity))
                            .show();
                }
                return;
            }
            // The message is remembered under the request key and then shown in a dialog titled
            // with aboutText.
            routeSharingActivity.slugMessages.put(requestKey, receiveRoute.getMessage());
            receiveRoute.getMessage();
            AppUtils.showMessageDialog(routeSharingActivity, routeSharingActivity.getString(R.string.aboutText),
                    receiveRoute.getMessage(), false, null);
            
        }catch (Exception e3) {
            // Any failure outside the per-stop loop is recorded to Crashlytics and ends the call
            // without a message to the user.
            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
            Exception exc = e3;
            crashReporter.recordException(exc);
            
            return;
        }
        

    }
}
