/*
 * Sends the app's calls to a REST backend through one shared Volley queue and hands each answer to
 * a callback the caller supplies. Most request methods build a JSON body (some send none), attach
 * headers from getAuthHeaders or getClientHeaders, and wrap the callback in a dispatcher with a
 * numeric kind. The request then goes to enqueue, enqueueWithPolicy or enqueueBackup, which set a
 * tag and retry policy and build the queue on an OkHttp client on first use. Several methods first
 * call showProgress, which keeps one progress dialog tied to activityContext; dismissDialogFor
 * closes that dialog for a given activity. handleError sorts failures: a 401 logs out, 429 and
 * offline show toasts, and other responses trigger a maintenance check; a failure with no response
 * while online switches the static base URL to appBaseUrl and resends once. State lives in the
 * singleton INSTANCE and in static AppConstants fields such as apiEndpoint and restToken.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.AutocompleteLocation;
import tr.com.brataro.android.model.BackupHistoryTimestamps;
import tr.com.brataro.android.model.BackupRestore;
import tr.com.brataro.android.model.ChangeCountry;
import tr.com.brataro.android.model.CheckMaintenanceModel;
import tr.com.brataro.android.model.CloudRestoreModel;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.Credit;
import tr.com.brataro.android.model.GeneralResponse;
import tr.com.brataro.android.model.Geocoding;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.IncreaseCredit;
import tr.com.brataro.android.model.Login;
import tr.com.brataro.android.model.OcrResponse;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.ParseAddressListResponse;
import tr.com.brataro.android.model.ProductList;
import tr.com.brataro.android.model.RecalculateRoute;
import tr.com.brataro.android.model.RouteShareClass;
import tr.com.brataro.android.model.SessionClass;
import tr.com.brataro.android.model.ShareCodeClass;
import tr.com.brataro.android.model.SpinnerStop;

/**
 * Holds the request state for the whole app in one eager singleton, INSTANCE, which owns the
 * queue, the OkHttp client and the progress dialog; all of these fields are public.
 */
public final class ApiClient2 {
    /**
     * Created when the class loads. getInstance returns this same object, and the static
     * dismissDialogFor reads and writes dialog state only through it.
     */
    public static final ApiClient2 INSTANCE = new ApiClient2();
    /**
     * Raised by one in each enqueue helper and in autocompleteAddress; nothing in this class
     * lowers it or reads it.
     */
    public static int requestCount = 0;

    /**
     * Application-level context used by checkMaintenance, handleError and getRequestQueue. This
     * class never assigns it, so it has to hold a context before the first request is queued,
     * because Volley builds its queue and disk cache from it.
     */
    public Context appContext;
    /**
     * The context the current progress dialog was created for. showProgress compares against it to
     * choose between reusing and recreating the dialog, and dismissDialogFor replaces it with the
     * application context so the next showProgress for that activity builds a new dialog.
     */
    public Context activityContext;
    /**
     * At most one dialog exists at a time; dismissDialogFor sets this to null after closing it.
     */
    public ProgressDialog progressDialog;
    /**
     * Created lazily by getRequestQueue and kept for the life of the singleton; go through that
     * method rather than the field, or it may still be null.
     */
    public RequestQueue requestQueue;
    /**
     * Built once in getRequestQueue with a 15 s connect timeout and 30 s read and write timeouts,
     * then handed to HttpClientStack for the queue.
     */
    public OkHttpClient httpClient;

    /**
     * Volley's DefaultRetryPolicy takes the initial timeout in ms, the retry count and the backoff
     * multiplier: here 30 s, one retry and a multiplier of 1. This single instance is given to
     * every request sent through enqueue and to autocompleteAddress.
     */
    public final RetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(30000, 1, 1f);
    /**
     * Registered on the queue once, when getRequestQueue first creates it.
     */
    public final RequestFinishedHandler requestFinishedListener = new RequestFinishedHandler(this);
    /**
     * Shared error listener for most calls. autocompleteLocation picks it when useErrorListener is
     * true, and fetchCountries wraps it together with the caller's onError.
     */
    public final Response.ErrorListener errorListener = new ValueHolder2(14, this);
    /**
     * Second shared error listener. It is used by autocompleteLocation when useErrorListener is
     * false, and by sendFirebaseToken, scanAddressList, parseAddressList and reportWrongLocation.
     */
    public final ActionCallback fallbackErrorListener = new ActionCallback(14, this);

    /**
     * Closes the progress dialog only if it was opened for targetActivity, either directly or
     * through a chain of ContextWrapper base contexts, so one screen cannot close a dialog another
     * screen opened. It is synchronized on the class, like getInstance.
     */
    public static synchronized void dismissDialogFor(EdgeToEdgeActivity targetActivity) {
        boolean matches;

        // Starts from the context the dialog belongs to; every comparison is by identity, not
        // equals.
        Context current = INSTANCE.activityContext;
        if (current != targetActivity) {
            boolean found = false;
            int depth = 0;
            // Unwraps at most 10 levels of getBaseContext, and a context that is not a
            // ContextWrapper ends the search with no match. Example: if activityContext is a
            // wrapper whose base is targetActivity, the first step sets found and the loop stops
            // after one level.
            while (!found && depth < 10) {
                if (!(current instanceof ContextWrapper)) {
                    break;
                }
                current = ((ContextWrapper) current).getBaseContext();
                if (current == targetActivity) {
                    found = true;
                }
                ++depth;
            }
            matches = found;
        } else {
            matches = true;
        }

        if (!matches) {
            return;
        }

        ApiClient2 instance = INSTANCE;
        // activityContext is pointed at the application context rather than null, so a later
        // showProgress with this activity sees a different context and builds a fresh dialog
        // instead of reshowing the dismissed one.
        instance.activityContext = targetActivity.getApplicationContext();
        if (instance.progressDialog != null) {
            try {
                // Any exception from dismiss is ignored, and the field is cleared either way.
                instance.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            INSTANCE.progressDialog = null;
        }
    }

    /**
     * Posts the search text to address-autocomplete-v4, adding the language, an optional location
     * bias and country codes, and sends the Autocomplete result to the callback through
     * ApiResponseListener kind 9. Unlike the other calls, it queues the request itself under its
     * own tag instead of using enqueue.
     */
    public final void autocompleteAddress(Context context, String query, String countryCode, String countryCode3, LatLng latLng, final ActivityResultCallback callback) {
        JSONObject object = new JSONObject();
        // The language is put in its own try, so a failure here leaves the rest of the body
        // intact.
        try {
            object.put("lang", Locale.getDefault().getLanguage());
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // A location bias is sent only when both coordinates are non-zero, so a point with
        // latitude 0.0 or longitude 0.0 is left out. JSONObject.put rejects NaN and infinite
        // doubles with a JSONException, which is caught here. As a result, lat can be added
        // without lon when only lon is invalid.
        if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            try {
                object.put("lat", latLng.latitude);
                object.put("lon", latLng.longitude);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }

        // The query and the country codes share a try with the queueing, so a failure here means
        // no request is sent. JSONObject.put with a null query removes the key instead of sending
        // null.
        try {
            object.put("q", query);
            // Country codes are filtered by length only: "de" passes as country_code and "deu" as
            // country_code3, while a value of any other length, or null, is dropped.
            if (countryCode != null && countryCode.length() == 2) {
                object.put("country_code", countryCode);
            }
            if (countryCode3 != null && countryCode3.length() == 3) {
                object.put("country_code3", countryCode3);
            }

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "address-autocomplete-v4/",
                    Autocomplete.class,
                    object,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 9),
                    this.errorListener);

            // only the latest autocomplete request is kept in flight
            getRequestQueue().cancelAll("autocomplete_request");
            // Tagging after the cancel keeps this request out of the cancelAll just above and
            // makes it the one the next call cancels.
            request.setTag("autocomplete_request");
            // Uses the shared 30 s, one-retry policy, the same one enqueue applies.
            request.setRetryPolicy(this.defaultRetryPolicy);
            getRequestQueue().add(request);
            // Counted here by hand, because this path bypasses the enqueue helpers that normally
            // raise the counter.
            ++ApiClient2.requestCount;
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a picked autocomplete entry's id, provider, keyword, address, country code and
     * coordinates to address-autocomplete-location, and returns the AutocompleteLocation answer
     * through ApiResponseListener kind 7.
     */
    public final void autocompleteLocation(Context context, String placeId, int providerId, String q, String address, String countryCode, double lat, double lon, final ActivityResultCallback callback, boolean useErrorListener) {
        JSONObject object = new JSONObject();

        try {
            // Unlike lang, these fields share the outer try with the queueing. A NaN lat or lon,
            // which JSONObject rejects, therefore cancels the whole request.
            object.put("id", placeId);
            object.put("provider_id", providerId);
            object.put("country_code", countryCode);
            object.put("keyword", q);
            object.put("address", address);
            object.put("lat", lat);
            object.put("lon", lon);

            try {
                object.put("lang", Locale.getDefault().getLanguage());
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            ApiResponseListener responseListener = new ApiResponseListener(callback, 7);
            // useErrorListener chooses between the two shared listeners, so the caller decides
            // which one reports failures.
            Response.ErrorListener requestErrorListener = useErrorListener ? this.errorListener : this.fallbackErrorListener;
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "address-autocomplete-location/",
                    AutocompleteLocation.class,
                    object,
                    getAuthHeaders(context),
                    responseListener,
                    requestErrorListener);

            // Sent with the default tag and the shared 30 s, one-retry policy.
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uploads a file's data, name, extension and type to import-file together with the device's
     * Android ID, and hands the ImportFile answer to importCallback through TaskCallbackAdapter
     * kind 2.
     */
    public final void importFile(ImportActivity context, String data, String name, String ext, int type, ActivityResultCallback importCallback) {
        JSONObject file = new JSONObject();
        JSONObject root = new JSONObject();

        try {
            // The file fields are nested under "file" beside a fixed version of 2, giving a body
            // of the form {version, file:{data, name, ext, type}, device_id}.
            root.put("version", 2);
            file.put("data", data);
            file.put("name", name);
            file.put("ext", ext);
            file.put("type", type);
            root.put("file", file);

            // Reads Settings.Secure's Android ID by its key string.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            root.put("device_id", deviceId);

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "import-file/",
                    ImportFile.class,
                    root,
                    getAuthHeaders(context),
                    new TaskCallbackAdapter(2, importCallback),
                    this.errorListener);

            // A fresh policy is created for each call: a 60 s first timeout and one retry. With a
            // backoff of 1, Volley lengthens the retry's timeout by 60 s, to 120 s.
            enqueueWithPolicy(request, new DefaultRetryPolicy(60000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends a batch of files with a country code to scan/list. The ImportFile answer goes through
     * CallbackDispatcher kind 15, and failures go to the fallback listener.
     */
    public final void scanAddressList(Context context, JSONArray files, String countryCode, ScanResultHandler onScanSuccess) {
        JSONObject root = new JSONObject();
        try {
            root.put("country_code", countryCode);
            root.put("files", files);
            root.toString();

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "scan/list/",
                    ImportFile.class,
                    root,
                    getAuthHeaders(context),
                    new CallbackDispatcher(15, onScanSuccess),
                    this.fallbackErrorListener);

            // 120 s for the first attempt and, after one retry with a backoff of 1, 240 s for the
            // second.
            enqueueWithPolicy(request, new DefaultRetryPolicy(120000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The texts the text-scan preview recognised go to scan/single/ as scanSingleAddress sends
     * them; the answer goes to the callback (ApiResponseListener kind 12).
     */
    public final void sendRecognizedTexts(CameraPreviewActivity activity, ArrayList<String> texts, String countryCode, RecognitionResultCallback callback) {
        // The dialog opens before the body is built and is tied to this activity, so
        // dismissDialogFor can later match it.
        showProgress(activity);
        JSONObject root = new JSONObject();
        JSONArray addresses = new JSONArray();

        try {
            // Each recognised text becomes one entry in scanned_address_list, in list order.
            for (String text : texts) {
                addresses.put(text);
            }

            root.put("scanned_address_list", addresses);
            root.put("country_code", countryCode);

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "scan/single/",
                    OcrResponse.class,
                    root,
                    getAuthHeaders(activity),
                    new ApiResponseListener(callback, 12),
                    this.errorListener);

            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uses the same endpoint and body shape as sendRecognizedTexts, but the OcrResponse goes to
     * scanCallback through TaskCallbackAdapter kind 4 instead of ApiResponseListener.
     */
    public final void scanSingleAddress(ScanAddressActivity activity, ArrayList dataPoints, String countryCode, ScanAddressCallback scanCallback) {
        showProgress(activity);
        JSONObject root = new JSONObject();
        JSONArray addresses = new JSONArray();

        try {
            // The raw list is cast element by element. A non-String element throws a
            // ClassCastException, which the catch swallows, so no request is queued.
            for (Object address : dataPoints) {
                addresses.put((String) address);
            }

            root.put("scanned_address_list", addresses);
            root.put("country_code", countryCode);
            root.toString();

            TaskCallbackAdapter callback = new TaskCallbackAdapter(4, scanCallback);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "scan/single/",
                    OcrResponse.class,
                    root,
                    getAuthHeaders(activity),
                    callback,
                    this.errorListener);

            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the progress dialog, builds the body with buildRouteOptimizeJson and posts it to
     * optimize-route-v6, returning OptimizationResult through CallbackDispatcher kind 13.
     */
    public final void optimizeRoute(Context context, String routeSlug, String code, int requiredCredits, ArrayList stops, boolean stopConstraintsEnabled, boolean timeWindowEnabled, int optimizationMethod, int trafficDensity, int maxWaitingTime, int workingMinutes, String routeStartTime, SpinnerStop startStop, SpinnerStop endStop, int travelMode, boolean useFerry, boolean useTolls, boolean useHighways, boolean allowUTurn, String routeName, RouteCallback onOptimizationSuccess) {
        showProgress(context);

        try {
            // The int requiredCredits is boxed into the Integer parameter, so it is never null on
            // this path and required_credits is always in the body.
            JSONObject root = buildRouteOptimizeJson(routeSlug, code, requiredCredits, stops, stopConstraintsEnabled, timeWindowEnabled, optimizationMethod, trafficDensity, maxWaitingTime, workingMinutes, routeStartTime, startStop, endStop, travelMode, useFerry, useTolls, useHighways, allowUTurn, routeName);

            JsonRequest request = new JsonRequest(1, AppConstants.apiEndpoint + "optimize-route-v6/", OptimizationResult.class, root, getAuthHeaders(context), new CallbackDispatcher(13, onOptimizationSuccess), this.errorListener);
            // Zero retries, so a request that times out after 120 s is not sent a second time.
            enqueueWithPolicy(request, new DefaultRetryPolicy(120000, 0, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts the stops for routeId, each with its stored sequence, to route/recalculate-v4 together
     * with trip options and start and end locations. The RecalculateRoute answer reaches
     * onRouteRecalculated through ApiResponseListener kind 2.
     */
    public final void recalculateRoute(Context context, long routeId, String code, String routeStartTime, int trafficDensity, ArrayList stops, SpinnerStop startStop, SpinnerStop endStop, boolean reverse, int mode, boolean useFerry, boolean useTolls, boolean useHighways, boolean allowUTurn, String routeName, ActivityResultCallback onRouteRecalculated) {
        showProgress(context);
        JSONArray dataPoints = new JSONArray();
        JSONObject root = new JSONObject();

        try {
            for (int i = 0; i < stops.size(); i++) {
                // Every element must be a RouteStopView; any other type throws, and no request is
                // queued.
                RouteStopView stopView = (RouteStopView) stops.get(i);
                JSONObject point = new JSONObject();
                // Settings are reloaded on every iteration so that isDebugBuild and
                // defaultServiceDuration reflect the stored settings.
                AppUtils.loadSettings(context);
                int serviceDuration = 0;
                // A service duration is sent only when isDebugBuild is true; otherwise every stop
                // sends 0. A stored duration of 0 or less is replaced by defaultServiceDuration.
                if (AppConstants.isDebugBuild) {
                    serviceDuration = stopView.getRouteStop().getServiceDuration() > 0 ? stopView.getRouteStop().getServiceDuration() : AppConstants.defaultServiceDuration;
                }
                point.put("name", stopView.getStop().getStopName());
                point.put("id", stopView.getRouteStop().getRsid());
                // Coordinates are sent as text with eight decimals in Locale.ENGLISH, so the
                // separator is a dot on every device: 41.0082 becomes "41.00820000".
                point.put("lat", String.format(Locale.ENGLISH, "%.8f", stopView.getStop().getLat()));
                point.put("lon", String.format(Locale.ENGLISH, "%.8f", stopView.getStop().getLon()));
                point.put("service_duration", serviceDuration);
                // When the start stop has id 0, the stored sequence is shifted up by one, so a
                // stored 0 becomes 1. With any other start id, the sequence is sent unchanged.
                int sequenceNumber = stopView.getRouteStop().getSequenceNumber() + (startStop.getId() == 0 ? 1 : 0);
                point.put("sequence", sequenceNumber);
                dataPoints.put(point);
            }

            // Unlike buildRouteOptimizeJson, this body carries route_id and reverse, and it keeps
            // each stop's stored sequence instead of its list index.
            root.put("route_id", routeId);
            root.put("code", code);
            root.put("route_start_time", routeStartTime);
            root.put("data_points", dataPoints);
            root.put("traffic_density", trafficDensity);
            root.put("reverse", reverse);
            root.put("mode", mode);
            root.put("use_ferry", useFerry);
            root.put("use_tolls", useTolls);
            root.put("use_highways", useHighways);
            root.put("allow_u_turn", allowUTurn);
            root.put("route_name", routeName);

            JSONObject start = new JSONObject();
            JSONObject end = new JSONObject();

            // Start and end coordinates are put as plain numbers, not as the formatted text used
            // for the stops.
            start.put("name", startStop.getName());
            start.put("tag", startStop.getTag());
            start.put("lat", startStop.getLat());
            start.put("lon", startStop.getLon());
            start.put("id", startStop.getId());
            // The start is fixed at sequence 0 and the end at one past the stop count, so 3 stops
            // give the end sequence 4.
            start.put("sequence", 0);
            start.put("service_duration", 0);

            end.put("name", endStop.getName());
            end.put("tag", endStop.getTag());
            end.put("lat", endStop.getLat());
            end.put("lon", endStop.getLon());
            end.put("id", endStop.getId());
            end.put("sequence", stops.size() + 1);
            end.put("service_duration", 0);

            root.put("start_location", start);
            root.put("end_location", end);
            root.toString();

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "route/recalculate-v4/",
                    RecalculateRoute.class,
                    root,
                    getAuthHeaders(context),
                    new ApiResponseListener(onRouteRecalculated, 2),
                    this.errorListener);

            // A 60 s first timeout and one retry, which the backoff of 1 lengthens to 120 s.
            enqueueWithPolicy(request, new DefaultRetryPolicy(60000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts the given Firebase token to firebase-token. The answer is parsed as Login and goes
     * through ApiResponseListener kind 5, the same kind userLogin uses.
     */
    public final void sendFirebaseToken(Context context, String token, final ActivityResultCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("firebase_token", token);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "firebase-token/",
                    Login.class,
                    object,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 5),
                    this.fallbackErrorListener);

            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends a request with no headers and no body to a fixed check-maintenance address for the
     * device language. The CheckMaintenanceModel answer goes to a CallbackDispatcher kind 29
     * wrapping ApiErrorHandler mode 1. handleError calls this for server responses other than 401
     * and 429, and for missing responses once the base URL is already appBaseUrl.
     */
    public final void checkMaintenance() {
        ApiErrorHandler maintenanceListener = new ApiErrorHandler(this, 1);
        try {
            // The address is fixed rather than built from apiEndpoint, so a base URL switch in
            // handleError does not change it.
            String url = "https://www.app-service.example/mobile/check-maintenance/" + Locale.getDefault().getLanguage() + "/";

            String uniqueId = AppUtils.getUniqueId(this.appContext);
            // The id query parameter is added only for a non-null, non-empty unique id; otherwise
            // the bare URL is used.
            String requestUrl = uniqueId != null && !uniqueId.isEmpty() ? url + "?id=" + uniqueId : url;

            // The error listener receives the final URL, the same string the request uses.
            JsonRequest request = new JsonRequest(
                    0,
                    requestUrl,
                    CheckMaintenanceModel.class,
                    null,
                    null,
                    new CallbackDispatcher(29, maintenanceListener),
                    new ApiErrorHandler(this, requestUrl));

            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts coordinates and a country code to geocode-reverse and returns Geocoding through
     * ApiResponseListener kind 3. With showDialog false, the lookup runs without the progress
     * dialog.
     */
    public final void reverseGeocode(EdgeToEdgeActivity activity, double lat, double lon, String countryCode, ActivityResultCallback handler, boolean showDialog) {
        if (showDialog) {
            showProgress(activity);
        }
        JSONObject props = new JSONObject();
        try {
            props.put("lang", Locale.getDefault().getLanguage());
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
        try {
            // These fields share the try with the queueing, so a NaN coordinate, which
            // JSONObject.put rejects, means no request is sent.
            props.put("lat", lat);
            props.put("lon", lon);
            props.put("code", countryCode);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "geocode-reverse/",
                    Geocoding.class,
                    props,
                    getAuthHeaders(activity),
                    new ApiResponseListener(handler, 3),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the dialog, posts with no body to share/code/create, and returns ShareCodeClass
     * through ApiResponseListener kind 11.
     */
    public final void createShareCode(Context context, final ActivityResultCallback callback) {
        showProgress(context);
        try {
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "share/code/create/",
                    ShareCodeClass.class,
                    null,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 11),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends a caller-built body unchanged to route/share/create, returning RouteShareClass through
     * CallbackDispatcher kind 27, with a 60 s timeout and one retry.
     */
    public final void createRouteShareLink(RouteShareCreateLinkActivity activity, JSONObject props, final RouteShareCallback callback) {
        showProgress(activity);
        try {
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "route/share/create/",
                    RouteShareClass.class,
                    props,
                    getAuthHeaders(activity),
                    new CallbackDispatcher(27, callback),
                    this.errorListener);
            enqueueWithPolicy(request, new DefaultRetryPolicy(60000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a route slug to route/received and passes the GeneralResponse to callback through
     * CallbackDispatcher kind 24.
     */
    public final void notifyRouteReceived(Context context, String slug, final CallbackDispatcher2 callback) {
        showProgress(context);
        JSONObject object = new JSONObject();

        try {
            object.put("slug", slug);

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "route/received/",
                    GeneralResponse.class,
                    object,
                    getAuthHeaders(context),
                    new CallbackDispatcher(24, callback),
                    this.errorListener);

            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fetches the country list with client headers only, so no user token is attached. The Country
     * answer goes through CallbackDispatcher kind 25.
     */
    public final void fetchCountries(CountryCallback callback, TaskRunnable3 onError) {
        try {
            // Failures go to a CallbackDispatcher2 built from the shared errorListener and
            // onError.
            CallbackDispatcher2 countriesErrorListener = new CallbackDispatcher2(27, this.errorListener, onError);
            JsonRequest request = new JsonRequest(
                    0,
                    AppConstants.apiEndpoint + "countries/",
                    Country.class,
                    null,
                    getClientHeaders(),
                    new CallbackDispatcher(25, callback),
                    countriesErrorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Requests backup-key with auth headers and no body; BackupRestore comes back through
     * ApiResponseListener kind 4.
     */
    public final void fetchBackupKey(Context context, final ActivityResultCallback callback) {
        try {
            JsonRequest request = new JsonRequest(
                    0,
                    AppConstants.apiEndpoint + "backup-key/",
                    BackupRestore.class,
                    null,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 4),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Requests last-credit with auth headers and no body; Credit comes back through
     * ApiResponseListener kind 0.
     */
    public final void fetchLastCredit(Context context, final ActivityResultCallback callback) {
        try {
            JsonRequest request = new JsonRequest(
                    0,
                    AppConstants.apiEndpoint + "last-credit/",
                    Credit.class,
                    null,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 0),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts the backup key, type and index to cloud-restore and returns CloudRestoreModel through
     * ApiResponseListener kind 1. Failures go to the shared errorListener.
     */
    public final void cloudRestore(Context context, String backupKey, int backupType, int backupIndex, ActivityResultCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("backup_key", backupKey);
            body.put("backup_type", backupType);
            body.put("backup_index", backupIndex);

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "cloud-restore/",
                    CloudRestoreModel.class,
                    body,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 1),
                    this.errorListener);
            // Backup calls use their own tag, so Volley's cancelAll can target them without
            // touching requests tagged "o33". The first attempt has 120 s, and the single retry
            // has 240 s.
            enqueueBackup(request, new DefaultRetryPolicy(120000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends the same request as cloudRestore, except that failures go to the caller's listener
     * instead of the shared one.
     */
    public final void cloudRestoreWithListener(Context context, String backupKey, int backupType, int backupIndex, ActivityResultCallback callback, RestoreCallback listener) {
        try {
            JSONObject params = new JSONObject();
            params.put("backup_key", backupKey);
            params.put("backup_type", backupType);
            params.put("backup_index", backupIndex);

            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "cloud-restore/",
                    CloudRestoreModel.class,
                    params,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 1),
                    listener);
            enqueueBackup(request, new DefaultRetryPolicy(120000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends a caller-built body unchanged to cloud-process under the default tag and policy. The
     * GeneralResponse goes through ApiResponseListener kind 10, as it does for cloudBackup and
     * fetchCloudProcessLimit.
     */
    public final void cloudProcess(Context context, JSONObject backupData, ActivityResultCallback callback) {
        try {
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "cloud-process/",
                    GeneralResponse.class,
                    backupData,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 10),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uploads backup_data with its key, type and index to cloud-backup under the backup tag, with
     * 120 s and one retry.
     */
    public final void cloudBackup(Context context, JSONArray backupData, String backupKey, int backupType, int backupIndex, ActivityResultCallback callback, Response.ErrorListener errorListener) {
        try {
            JSONObject body = new JSONObject();
            body.put("backup_data", backupData);
            body.put("backup_key", backupKey);
            body.put("backup_type", backupType);
            body.put("backup_index", backupIndex);

            // The errorListener used here is the parameter, which hides the field of the same
            // name, so failures go to the caller's listener rather than the shared one.
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "cloud-backup/",
                    GeneralResponse.class,
                    body,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 10),
                    errorListener);
            enqueueBackup(request, new DefaultRetryPolicy(120000, 1, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a product code with its transaction id and token to buy-credit. IncreaseCredit goes
     * through CallbackDispatcher kind 23, under the default 30 s, one-retry policy.
     */
    public final void buyCredit(BuyActivity activity, String productCode, String transactionId, String transactionToken, final IncreaseCreditCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("product_code", productCode);
            object.put("transaction_id", transactionId);
            object.put("transaction_token", transactionToken);
            // reason_type and os_type are fixed at 1, and os_type is 1 in every body in this class
            // that carries it.
            object.put("reason_type", 1);
            object.put("os_type", 1);
            object.toString();
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "buy-credit/",
                    IncreaseCredit.class,
                    object,
                    getAuthHeaders(activity),
                    new CallbackDispatcher(23, callback),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the dialog, posts the country id to change-country and returns ChangeCountry through
     * CallbackDispatcher kind 18.
     */
    public final void changeCountry(Context context, int countryId, final SettingsCallbacks callback) {
        showProgress(context);
        JSONObject object = new JSONObject();
        try {
            object.put("country_id", countryId);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "change-country/",
                    ChangeCountry.class,
                    object,
                    getAuthHeaders(context),
                    new CallbackDispatcher(18, callback),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a limit type to cloud-process-limit; the answer shares ApiResponseListener kind 10
     * with the other cloud calls.
     */
    public final void fetchCloudProcessLimit(Context context, int limitType, final ActivityResultCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("type", limitType);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "cloud-process-limit/",
                    GeneralResponse.class,
                    body,
                    getAuthHeaders(context),
                    new ApiResponseListener(callback, 10),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a session report to start-session: the app version, language and device info, plus
     * app_info with general, stats, autocomplete, navigation, routeStopMap, ocr, search and backup
     * sections read from preferences. Each section is filled in its own try, so a failing read
     * keeps that section's earlier entries and every other section.
     */
    public final void startSession(Context context, String languageCode, int routeNumber, int stopNumber, boolean isRooted, SessionCallback callback) {
        String installSource;
        String backupTime;
        String lastRestoreTime;
        JSONObject root = new JSONObject();

        // Version name and version code are optional; a failure drops only that key.
        try {
            root.put("app_version", AppUtils.getAppVersionName(context));
        } catch (Exception ex) {
            // ignore
        }

        try {
            root.put("version_code", AppUtils.getAppVersionCode(context));
        } catch (Exception ex) {
            // ignore
        }

        try {
            root.put("language_code", languageCode);
            JSONObject info = new JSONObject();
            try {
                // "os" is the literal text Android; the remaining fields come from
                // android.os.Build, the emulator check, the isRooted flag and the secure Android
                // ID.
                info.put("os", "Android");
                info.put("manufacturer", Build.BRAND);
                info.put("model", Build.MODEL);
                info.put("version", Build.VERSION.RELEASE);
                info.put("emulator", AppUtils.isEmulator());
                info.put("isRooted", isRooted);
                info.put("emulator", AppUtils.isEmulator());
                info.put("deviceId", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            root.put("device_info", info);

            JSONObject app = new JSONObject();
            try {
                JSONObject general = new JSONObject();
                try {
                    general.put("appLanguage", PrefsHelper.getString2(context, "appLanguage", ""));
                    general.put("appTheme", PrefsHelper.getIntWithDefault(0, context, "appTheme"));
                    general.put("initialScreen", PrefsHelper.getInt(context, "initialScreen"));
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                // API 30 and above use getInstallSourceInfo, while older releases use
                // getInstallerPackageName. Any exception here leaves installer out of general.
                try {
                    if (Build.VERSION.SDK_INT >= 30) {
                        InstallSourceInfo source = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                        installSource = source.getInstallingPackageName();
                    } else {
                        installSource = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    }
                    // A null installer name is sent as "unknown" rather than omitted.
                    if (installSource == null) {
                        installSource = "unknown";
                    }
                    general.put("installer", installSource);
                } catch (Exception ex) {
                    // ignore
                }

                app.put("general", general);
                JSONObject stats = new JSONObject();
                try {
                    stats.put("routeCount", routeNumber);
                    stats.put("stopCount", stopNumber);
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                app.put("stats", stats);
                JSONObject autocomplete = new JSONObject();
                try {
                    autocomplete.put("clearAutocomplete", PrefsHelper.getBoolean(context, "clearAutocomplete"));
                    // The delay is stored as text with a default of "1.5" and parsed here. A
                    // stored value that is not a number throws NumberFormatException, which drops
                    // delay and every autocomplete key after it but keeps clearAutocomplete.
                    String delayStr = PrefsHelper.getString2(context, "autocompleteDelay", String.valueOf(Double.valueOf(1.5)));
                    double delay = Double.parseDouble(delayStr);
                    autocomplete.put("delay", delay);
                    autocomplete.put("fastAddressInputMode", PrefsHelper.getBoolean(context, "fastAddressInputMode"));
                    String lastCity = PrefsHelper.getString2(context, "lastCity", "");
                    // lastCity is trimmed before sending, so "  Paris " goes as "Paris".
                    autocomplete.put("lastCity", lastCity.trim());
                    autocomplete.put("minChars", PrefsHelper.getIntWithDefault(3, context, "autocompleteMinChars"));
                    autocomplete.put("useCityInAC", PrefsHelper.getBooleanWithDefault(context, "useCityInAC", false));
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                app.put("autocomplete", autocomplete);
                JSONObject navigation = new JSONObject();
                try {
                    navigation.put("allowUTurn", PrefsHelper.getBooleanWithDefault(context, "allowUTurn", true));
                    navigation.put("mode", PrefsHelper.getIntWithDefault(0, context, "mode"));
                    navigation.put("navigationFloatingButton", PrefsHelper.getBooleanWithDefault(context, "navigationFloatingButton", true));
                    navigation.put("navigationNotification", PrefsHelper.getBooleanWithDefault(context, "navigationNotification", true));
                    navigation.put("startNavigationAppByAddress", PrefsHelper.getBoolean(context, "startNavigationAppByAddress"));
                    navigation.put("useFerry", PrefsHelper.getBooleanWithDefault(context, "useFerry", true));
                    navigation.put("useHighways", PrefsHelper.getBooleanWithDefault(context, "useHighways", true));
                    navigation.put("useTolls", PrefsHelper.getBooleanWithDefault(context, "useTolls", true));
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                app.put("navigation", navigation);
                JSONObject routeStopMap = new JSONObject();
                try {
                    // When unset, autoMarkStopDistance defaults to AppConstants.maxStopsPerRoute.
                    routeStopMap.put("autoMarkStopDistance", PrefsHelper.getIntWithDefault(AppConstants.maxStopsPerRoute, context, "autoMarkStopDistance"));
                    routeStopMap.put("combineSameLocationStops", PrefsHelper.getBooleanWithDefault(context, "combineSameLocationStops", true));
                    routeStopMap.put("confirmStopStateChange", PrefsHelper.getBooleanWithDefault(context, "confirmStopStateChange", false));
                    routeStopMap.put("hideCanceledStops", PrefsHelper.getBooleanWithDefault(context, "hideCanceledStops", false));
                    routeStopMap.put("hideCompletedStops", PrefsHelper.getBooleanWithDefault(context, "hideCompletedStops", false));
                    routeStopMap.put("hideManualReorderDialog", PrefsHelper.getBooleanWithDefault(context, "hideManualReorderDialog", false));
                    routeStopMap.put("hideOptimizeButton", PrefsHelper.getBooleanWithDefault(context, "hideOptimizeButton", false));
                    routeStopMap.put("mapBuildingLayer", PrefsHelper.getBooleanWithDefault(context, "mapBuildingLayer", true));
                    routeStopMap.put("mapUseLegacyRenderer", PrefsHelper.getBooleanWithDefault(context, "mapUseLegacyRenderer", false));
                    routeStopMap.put("mapProvider", PrefsHelper.getString2(context, "mapProvider", ""));
                    routeStopMap.put("mapRotation", PrefsHelper.getBooleanWithDefault(context, "mapRotation", true));
                    routeStopMap.put("notePreview", PrefsHelper.getBooleanWithDefault(context, "notePreview", true));
                    routeStopMap.put("sendMessageAsIndex", PrefsHelper.getIntWithDefault(0, context, "sendMessageAsIndex"));
                    // serviceDuration defaults to 1 when unset.
                    routeStopMap.put("serviceDuration", PrefsHelper.getIntWithDefault(1, context, "serviceDuration"));
                    routeStopMap.put("showAddressLine", PrefsHelper.getBooleanWithDefault(context, "showAddressLine", false));
                    routeStopMap.put("showLabelOnMarker", PrefsHelper.getBooleanWithDefault(context, "showLabelOnMarker", false));
                    routeStopMap.put("showPackageId", PrefsHelper.getBooleanWithDefault(context, "showPackageId", true));
                    routeStopMap.put("transferNotesFromAb", PrefsHelper.getBooleanWithDefault(context, "transferNotesFromAb", true));
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                app.put("routeStopMap", routeStopMap);
                JSONObject ocr = new JSONObject();

                try {
                    // The default is the four-letter text "null", not a JSON null.
                    ocr.put("ocrLanguage", PrefsHelper.getString2(context, "ocrLanguage", "null"));
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                app.put("ocr", ocr);
                JSONObject searchSettings = new JSONObject();
                try {
                    searchSettings.put("dbResultPageSize", PrefsHelper.getIntWithDefault(5, context, "searchDbResultPageSize"));
                    searchSettings.put("includeAddress", PrefsHelper.getBooleanWithDefault(context, "searchIncludeAddress", true));
                    searchSettings.put("includeAddressBookResults", PrefsHelper.getBooleanWithDefault(context, "searchIncludeAddressBookResults", true));
                    searchSettings.put("includeGeocodeResults", PrefsHelper.getBooleanWithDefault(context, "searchIncludeGeocodeResults", true));
                    searchSettings.put("includeGroup", PrefsHelper.getBooleanWithDefault(context, "searchIncludeGroup", true));
                    searchSettings.put("includeName", PrefsHelper.getBooleanWithDefault(context, "searchIncludeName", true));
                    searchSettings.put("includeNote", PrefsHelper.getBooleanWithDefault(context, "searchIncludeNote", true));
                    searchSettings.put("includePhone", PrefsHelper.getBooleanWithDefault(context, "searchIncludePhone", true));
                    searchSettings.put("includePhoneSecondary", PrefsHelper.getBooleanWithDefault(context, "searchIncludePhoneSecondary", true));
                    searchSettings.put("scopeNeedsReindex", PrefsHelper.getBooleanWithDefault(context, "searchScopeNeedsReindex", false));
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                app.put("search", searchSettings);
                JSONObject backup = new JSONObject();
                try {
                    backup.put("hideBackupConfirmation", PrefsHelper.getBooleanWithDefault(context, "hide_backup_confirmation", false));
                    // Backup times are formatted as yyyy-MM-dd HH:mm:ss in the device locale and
                    // time zone. A timestamp of 0 or less is sent as an empty string.
                    BackupHistoryTimestamps timestamps = BackupHistoryReader.read(context);
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    if (timestamps.latestLocalBackup > 0) {
                        backupTime = sdf.format(new Date(timestamps.latestLocalBackup));
                    } else {
                        backupTime = "";
                    }
                    backup.put("lastLocalBackup", backupTime);
                    if (timestamps.latestLocalRestore > 0) {
                        lastRestoreTime = sdf.format(new Date(timestamps.latestLocalRestore));
                    } else {
                        lastRestoreTime = "";
                    }
                    backup.put("lastLocalRestore", lastRestoreTime);
                } catch (Exception ex) {
                    // ignore
                }

                app.put("backup", backup);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            root.put("app_info", app);
            root.toString();

            // The error listener is a ScrollListener built with kind 12, this client, the body and
            // the callback, so the failure path has the request body at hand. handleError treats
            // the start-session path specially when it resends.
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "start-session/",
                    SessionClass.class,
                    root,
                    getAuthHeaders(context),
                    new CallbackDispatcher(7, callback),
                    new ScrollListener(12, this, root, callback));
            // 5 s and no retry, the shortest budget in this class.
            enqueueWithPolicy(request, new DefaultRetryPolicy(5000, 0, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the dialog and posts account and device details to user-login with client headers, so
     * no Authorization header is sent. Login comes back through ApiResponseListener kind 5, and
     * failures go to a CallbackDispatcher2 built with errorCallback.
     */
    public final void userLogin(Context context, String fullName, String mail, String deviceId, String accountToken, int countryId, int locationId, int mailType, final ActivityResultCallback callback, ProgressCallback2 errorCallback) {
        showProgress(context);
        JSONObject root = new JSONObject();
        try {
            root.put("country_id", countryId);
            root.put("location_id", locationId);
            root.put("mail", mail);
            root.put("full_name", fullName);
            root.put("mail_type", mailType);
            root.put("os_type", 1);
            root.put("device_id", deviceId);
            root.put("account_token", accountToken);

            // Language, versions, device info and IPv6 are each optional; a failure drops only
            // that part.
            try {
                root.put("language_code", Locale.getDefault().getLanguage());
            } catch (Exception ex) {
                // ignore
            }

            try {
                root.put("app_version", AppUtils.getAppVersionName(context));
            } catch (Exception ex) {
                // ignore
            }

            try {
                root.put("version_code", AppUtils.getAppVersionCode(context));
            } catch (Exception ex) {
                // ignore
            }

            try {
                JSONObject info = new JSONObject();
                info.put("os", "Android");
                info.put("manufacturer", Build.BRAND);
                info.put("model", Build.MODEL);
                info.put("version", Build.VERSION.RELEASE);
                info.put("emulator", AppUtils.isEmulator());
                root.put("device_info", info);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            try {
                // A non-empty IPv6 address is sent and an empty one is omitted. A null return
                // throws in isEmpty and is caught, which also leaves the field out.
                String ipv6Address = AppUtils.getIpv6Address();
                if (!ipv6Address.isEmpty()) {
                    root.put("ipv6", ipv6Address);
                }
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            CallbackDispatcher2 loginErrorListener = new CallbackDispatcher2(25, this, errorCallback);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "user-login/",
                    Login.class,
                    root,
                    getClientHeaders(),
                    new ApiResponseListener(callback, 5),
                    loginErrorListener);
            // 30 s and no retry.
            enqueueWithPolicy(request, new DefaultRetryPolicy(30000, 0, 1f));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a Play Billing purchase for productCode to subscribe, with its token, purchase time in
     * ms and order id. The GeneralResponse goes to googlePurchase through CallbackDispatcher kind
     * 17.
     */
    public final void subscribe(SubscriptionActivity activity, Purchase purchase, String productCode, PurchaseVerificationCallback googlePurchase) {
        JSONObject object = new JSONObject();
        try {
            object.put("product_code", productCode);
            object.put("transaction_token", purchase.getPurchaseToken());
            object.put("purchase_time", purchase.getPurchaseTime());
            object.put("transaction_id", purchase.getOrderId());
            object.put("os_type", 1);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "subscribe/",
                    GeneralResponse.class,
                    object,
                    getAuthHeaders(activity),
                    new CallbackDispatcher(17, googlePurchase),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts a list of address strings with a country code to parse/address-list.
     * ParseAddressListResponse goes to callback through TaskCallbackAdapter kind 3, and failures
     * go to the fallback listener.
     */
    public final void parseAddressList(Context context, ArrayList addressList, String countryCode, ScanResultHandler callback) {
        JSONObject root = new JSONObject();

        try {
            root.put("country_code", countryCode);
            JSONArray addresses = new JSONArray();
            // Elements are cast to String; any other type aborts the request in the catch.
            for (Object address : addressList) {
                addresses.put((String) address);
            }
            root.put("address_list", addresses);

            root.toString();
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "parse/address-list/",
                    ParseAddressListResponse.class,
                    root,
                    getAuthHeaders(context),
                    new TaskCallbackAdapter(3, callback),
                    this.fallbackErrorListener
            );
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts the product type to product-list and returns ProductList through ApiResponseListener
     * kind 6.
     */
    public final void fetchProductList(EdgeToEdgeActivity activity, int productType, ActivityResultCallback callback) {
        JSONObject object = new JSONObject();

        try {
            object.put("os_type", 1);
            object.put("product_type", productType);
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "product-list/",
                    ProductList.class,
                    object,
                    getAuthHeaders(activity),
                    new ApiResponseListener(callback, 6),
                    this.errorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The default queueing path: tag "o33", the shared 30 s one-retry policy, the lazily built
     * queue and the request counter.
     */
    public final void enqueue(JsonRequest request) {
        request.setTag("o33");
        request.setRetryPolicy(this.defaultRetryPolicy);
        getRequestQueue().add(request);
        ++ApiClient2.requestCount;
    }

    /**
     * Works like enqueue but takes the caller's policy; it is used where an endpoint needs a
     * longer timeout or no retry.
     */
    public final void enqueueWithPolicy(JsonRequest request, RetryPolicy retryPolicy) {
        request.setTag("o33");
        request.setRetryPolicy(retryPolicy);
        getRequestQueue().add(request);
        ++ApiClient2.requestCount;
    }

    /**
     * Works like enqueueWithPolicy but tags the request "backup_restore_request"; cloudRestore,
     * cloudRestoreWithListener and cloudBackup use it.
     */
    public final void enqueueBackup(JsonRequest request, RetryPolicy retryPolicy) {
        request.setTag("backup_restore_request");
        request.setRetryPolicy(retryPolicy);
        getRequestQueue().add(request);
        ++ApiClient2.requestCount;
    }

    /**
     * Posts caller-built report data to wrong-location. The GeneralResponse goes to onSuccess
     * through CallbackDispatcher kind 16, and failures go to the fallback listener.
     */
    public final void reportWrongLocation(ReportDataActivity context, JSONObject data, ReportDataCallback onSuccess) {
        try {
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "wrong-location/",
                    GeneralResponse.class,
                    data,
                    getAuthHeaders(context),
                    new CallbackDispatcher(16, onSuccess),
                    this.fallbackErrorListener);
            enqueue(request);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Keeps one dialog per context. The same context reshows the existing dialog, while a
     * different context, or no dialog at all, dismisses the old one and builds a new one. The
     * loading animation is started in both cases.
     */
    public final void showProgress(Context context) {
        try {
            if (this.progressDialog == null || this.activityContext != context) {
                if (this.progressDialog != null) {
                    try {
                        this.progressDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }

                // activityContext is set before the dialog is built, so dismissDialogFor matches
                // this context even if building fails below.
                this.activityContext = context;

                try {
                    this.progressDialog = AppUtils.createProgressDialog(context);
                    // The cancel listener is a DialogCancelListener2 holding this client, and the
                    // custom layout replaces the dialog's content after show.
                    this.progressDialog.setOnCancelListener(new DialogCancelListener2(3, this));
                    this.progressDialog.show();
                    this.progressDialog.setContentView(R.layout.layout_progress);
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Same context and an existing dialog: the dialog is shown again instead of
                // building another.
                this.progressDialog.show();
            }

            AppUtils.startLoadingAnimation(this.progressDialog);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Central failure handler for a request, described by its response class, its path after
     * apiEndpoint, its body and its callback. The cases are checked in order: 401, no response
     * while offline, 429, any other response, and finally no response while online.
     */
    public final void handleError(Class responseClass, String path, JSONObject requestBody, final ActivityResultCallback activityCallback, VolleyError error) {
        try {
            if (error != null) {
                error.getMessage();
            }
            // A null error is treated the same as one without a network response.
            NetworkResponse response = error != null ? error.networkResponse : null;
            // A 401 clears the token and opens the login screen through logout.
            if (response != null && response.statusCode == 401) {
                logout(this.appContext);
            } else if (response == null && !AppUtils.isNetworkAvailable(this.appContext)) {
                AppUtils.showErrorToast(this.appContext, R.string.error_connection);
            } else if (response != null && response.statusCode == 429) {
                AppUtils.showErrorToast(this.appContext, R.string.error_session);
            } else {
                // Any other status, for example 500, only triggers checkMaintenance.
                if (response != null) {
                    this.checkMaintenance();
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // The lock time is stored as text in ms, and the default "0" means unlocked. An
                // unparsable value throws and ends in the catch with nothing done.
                long lockUntil = Long.parseLong(PrefsHelper.getString2(this.appContext, "api_backup_lock_until_ms", "0"));
                boolean isLocked = lockUntil > currentTime;

                // Already on appBaseUrl: the switch has been made before, so only the maintenance
                // check runs.
                if (AppConstants.apiBaseUrl != null && AppConstants.apiBaseUrl.equals(AppConstants.appBaseUrl)) {
                    this.checkMaintenance();
                } else {
                    // no response at all: switch the API base URL and retry the request once
                    String newBaseUrl = AppConstants.appBaseUrl;
                    // The lock is written only when none is active. With now at 1,000,000 ms and
                    // no lock, the stored value becomes 2,800,000, which is 30 minutes ahead;
                    // during an active lock the old expiry stays. The switch below happens either
                    // way.
                    if (!isLocked) {
                        PrefsHelper.putString2(this.appContext, "api_backup_lock_until_ms", String.valueOf(currentTime + 1800000L));
                    }

                    // Changes the static base URL and endpoint, so every later request from any
                    // method goes to the new address, not just this resend.
                    AppConstants.apiBaseUrl = newBaseUrl;
                    AppConstants.apiEndpoint = AppConstants.apiBaseUrl + "rest/";

                    // The start-session path is resent with the auth token, and every other path
                    // with client headers only.
                    HashMap headers = "start-session/".equals(path) ? getAuthHeaders(this.appContext) : getClientHeaders();

                    // The callback is rewrapped as ApiResponseListener kind 8, whatever kind the
                    // original request used, and the method code passed to JsonRequest is fixed at
                    // 1.
                    ApiResponseListener callback = new ApiResponseListener(activityCallback, 8);
                    JsonRequest jsonRequest = new JsonRequest(1, AppConstants.apiEndpoint + path, responseClass, requestBody, headers, callback, new ApiErrorHandler(this, 0));
                    // A single 10 s attempt with no retry; its failure goes to ApiErrorHandler
                    // mode 0.
                    RetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 1f);
                    enqueueWithPolicy(jsonRequest, retryPolicy);
                }
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the queue on first use from appContext and the OkHttp client, then returns that same
     * queue on every later call.
     */
    public final RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            Context context = this.appContext;
            // The client is built once. retryOnConnectionFailure lets OkHttp retry a failed
            // connection on its own, separately from Volley's retry policy.
            if (this.httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(15L, unit);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                builder.retryOnConnectionFailure(true);
                this.httpClient = builder.build();
            }

            OkHttpClient client = this.httpClient;
            // Volley's newRequestQueue starts the queue's dispatch threads before returning, so
            // requests can be added at once.
            RequestQueue queue = Volley.newRequestQueue(context, new HttpClientStack(client));
            this.requestQueue = queue;
            RequestFinishedHandler listener = this.requestFinishedListener;
            // The finished listener is added only when the queue is first created, so it is
            // registered once.
            queue.addRequestFinishedListener(listener);
        }

        return this.requestQueue;
    }

    /**
     * Builds the optimize-route body. It is static and writes no state, so it can be called
     * without the singleton, and a JSONException from any put reaches the caller.
     */
    public static JSONObject buildRouteOptimizeJson(String routeSlug, String code, Integer requiredCredits, List stops, boolean stopConstraintsEnabled, boolean timeWindowEnabled, int optimizationMethod, int trafficDensity, int maxWaitingTime, int workingMinutes, String routeStartTime, SpinnerStop startStop, SpinnerStop endStop, int mode, boolean useFerry, boolean useTolls, boolean useHighways, boolean allowUTurn, String routeName) throws JSONException {
        JSONArray dataPoints = new JSONArray();
        JSONObject root = new JSONObject();

        // Time windows are sent only when both flags are true. Example: with
        // stopConstraintsEnabled true and timeWindowEnabled false, priority and service duration
        // are still sent, but the times are emptyTimeText and time_window is false.
        boolean timeWindow = stopConstraintsEnabled && timeWindowEnabled;

        for (int index = 0; index < stops.size(); index++) {
            // Stops must be RouteStopView instances, or the cast throws a ClassCastException out
            // of this method.
            RouteStopView stopView = (RouteStopView) stops.get(index);
            String start = timeWindow ? stopView.getRouteStop().getEarliestArrival() : AppConstants.emptyTimeText;
            String end = timeWindow ? stopView.getRouteStop().getLatestArrival() : AppConstants.emptyTimeText;
            JSONObject point = new JSONObject();
            point.put("name", stopView.getStop().getStopName());
            // The sequence is the list index starting at 0, so the stops are sent in the order
            // given.
            point.put("sequence", index);
            point.put("lat", String.format(Locale.ENGLISH, "%.8f", stopView.getStop().getLat()));
            point.put("lon", String.format(Locale.ENGLISH, "%.8f", stopView.getStop().getLon()));
            point.put("address", stopView.getStop().getAddress());
            point.put("id", stopView.getRouteStop().getRsid());
            point.put("earliest_arrival", start);
            point.put("latest_arrival", end);
            point.put("priority", stopConstraintsEnabled
                    ? stopView.getRouteStop().getPriority()
                    : 0);
            // Without constraints, priority and service duration are 0 for every stop.
            point.put("service_duration", stopConstraintsEnabled ? stopView.getRouteStop().getServiceDuration() : 0);
            dataPoints.put(point);
        }

        root.put("points", dataPoints);
        root.put("code", code);
        // A null requiredCredits drops required_credits from the body; optimizeRoute never passes
        // null.
        if (requiredCredits != null) {
            root.put("required_credits", requiredCredits);
        }

        root.put("route_slug", routeSlug);
        root.put("time_window", timeWindow);
        root.put("optimization_method", optimizationMethod);
        root.put("traffic_density", trafficDensity);
        root.put("route_start_time", routeStartTime);
        root.put("max_waiting_time", maxWaitingTime);
        // vehicle_speed is fixed at 0.
        root.put("vehicle_speed", 0);
        root.put("working_minutes", workingMinutes);
        root.put("mode", mode);
        root.put("use_ferry", useFerry);
        root.put("use_tolls", useTolls);
        root.put("use_highways", useHighways);
        root.put("allow_u_turn", allowUTurn);
        root.put("route_name", routeName);

        JSONObject startPoint = new JSONObject();
        JSONObject endPoint = new JSONObject();

        startPoint.put("name", startStop.getName());
        startPoint.put("lat", startStop.getLat());
        startPoint.put("lon", startStop.getLon());
        startPoint.put("id", startStop.getId());
        // The start and end get placeholder times "--:--" and zero priority and duration only in
        // time-window mode; otherwise they carry just name, coordinates and id.
        if (timeWindow) {
            startPoint.put("earliest_arrival", "--:--");
            startPoint.put("latest_arrival", "--:--");
            startPoint.put("priority", 0);
            startPoint.put("service_duration", 0);
        }

        endPoint.put("name", endStop.getName());
        endPoint.put("lat", endStop.getLat());
        endPoint.put("lon", endStop.getLon());
        endPoint.put("id", endStop.getId());
        if (timeWindow) {
            endPoint.put("earliest_arrival", "--:--");
            endPoint.put("latest_arrival", "--:--");
            endPoint.put("priority", 0);
            endPoint.put("service_duration", 0);
        }

        root.put("start_location", startPoint);
        root.put("end_location", endPoint);

        return root;
    }

    /**
     * Returns a new map holding the MobileClient header and "Token " followed by
     * AppConstants.restToken. loadSettings runs first; a failure there is ignored, and the current
     * restToken is used.
     */
    public static HashMap getAuthHeaders(Context context) {
        try {
            AppUtils.loadSettings(context);
        } catch (Exception ex) {
            // ignore
        }

        HashMap headers = new HashMap<>();
        headers.put("MobileClient", "YOUR_MOBILE_CLIENT_ID");
        headers.put("Authorization", "Token " + AppConstants.restToken);
        return headers;
    }

    /**
     * Holds only the MobileClient header. It is used by fetchCountries, userLogin and
     * handleError's resends of paths other than start-session.
     */
    public static HashMap getClientHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("MobileClient", "YOUR_MOBILE_CLIENT_ID");
        return headers;
    }

    /**
     * Returns the eagerly created INSTANCE and never creates another client.
     */
    public static synchronized ApiClient2 getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the stored and in-memory token. Then, given a non-null context, it shows the
     * request-error toast and opens LoginActivity; handleError calls it on a 401.
     */
    public static void logout(Context context) {
        try {
            PrefsHelper.putString2(context, "rest_token", "");
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // The in-memory token is cleared even if the preference write above failed.
        AppConstants.restToken = "";
        if (context != null) {
            try {
                AppUtils.showErrorToast(context, R.string.error_request);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(268468224);
                context.startActivity(intent);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
