/*
 * Takes a shared map link or geo URI, works out coordinates and a place name from it, and lets the
 * user save them as a stop, optionally added to a route. onCreate reads the incoming intent and
 * tries URL patterns in a fixed order; the first valid coordinate pair fills the form through
 * showLocation, while a link that matches none of them goes to fetchRedirect. Saving runs
 * saveStop, which reuses or inserts a Stop, then addStopToRoute, then chargeCreditAndFinish.
 * Static AppConstants fields carry the last route and checkbox state between launches and cache
 * the country polygon used to warn about out-of-area points.
 */
package tr.com.brataro.android.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.CaptureLocationModel;
import tr.com.brataro.android.model.SessionClass;

import unnamed.ApiClient2;
import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.CaptureCallback;
import unnamed.CaptureClickListener;
import unnamed.CheckChangeListener;
import unnamed.ClickDispatcher2;
import unnamed.ClickHandler2;
import unnamed.DataReloader;
import unnamed.DialogClickHandler2;
import unnamed.DialogUtils;
import unnamed.DismissOnClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.LatLng2;
import unnamed.LocationExtractor;
import unnamed.MathUtils;
import unnamed.PipelineHelper;
import unnamed.PrefsHelper;
import unnamed.IndexedCallback;
import unnamed.JsonRequest;
import unnamed.LatLng2;
import unnamed.RedirectRequest;
import unnamed.RedirectResolverTask;
import unnamed.CountryPolygon;
import unnamed.RouteSelectedListener;

public class CaptureIntentActivity extends EdgeToEdgeActivity {
    /**
     * Read from the "charge_geocode" preference in onCreate; when true, saving needs a credit
     * balance of at least 5 outside debug builds.
     */
    public boolean chargeGeocode;
    public DB database;
    /**
     * Set in onDestroy before the handler and web view are released; volatile so a thread other
     * than the main thread sees the change.
     */
    public volatile boolean destroyed;
    public LinearLayout loadingLayout;
    public EditText noteInput;
    public TextView titleView;
    public ImageView iconView;

    public static final int ZERO = 0;
    public LinearLayout optionsLayout;
    public boolean openStopForm;
    /**
     * Both coordinates stay 0.0 until a parser accepts a pair that passes AppUtils.isValidLatLng.
     */
    public double latitude;
    public double longitude;
    /**
     * Filled from shared text or a geo query before the form appears, then replaced by the edited
     * input text in saveStop.
     */
    public String stopName;
    public EditText stopNameInput;
    public String address;
    /**
     * Null means no colour has been chosen; saveStop only writes a colour onto a reused stop when
     * this is non-null.
     */
    public String stopColor;
    public ScrollView formScroll;
    public Route route;
    /**
     * Copied from AppConstants.lastUpdateTime in onCreate; loadRouteChoices uses it to preselect
     * the spinner entry with the same route id.
     */
    public long preselectedRouteId;
    public EditText phoneInput;
    public String countryCode;
    public CheckBox addToRouteCheck;
    public Spinner routeSpinner;
    public EditText latitudeInput;
    public EditText longitudeInput;
    /**
     * The link that gets parsed, which can differ from sourceText: for shared text it is only the
     * first URL found, and for the "sygic" case it is rebuilt.
     */
    public String url;
    /**
     * The raw incoming text or data URI, kept so the not-found dialog can show the user what was
     * received.
     */
    public String sourceText;
    public String country;
    public Handler handler;
    public WebView webView;
    /**
     * Optional package data; addStopToRoute copies it onto the new RouteStop only when it is
     * non-null.
     */
    public JSONObject packageInfo;
    public int packageId;
    public int pendingCount;


    public String redirectUrl;
    public int count;
    /**
     * Zero means no redirect lookup has started; onCreate sets it just before fetchRedirect(0).
     */
    public long startTime;
    /**
     * Built in the constructor because registerForActivityResult must be called before the
     * activity reaches the STARTED state.
     */
    public final ActivityResultLauncher pickPlaceLauncher;
    public final ActivityResultLauncher pickContactLauncher;
    public List routeReports;
    /**
     * True only when saveStop decides to reuse an existing stop; addStopToRoute passes its
     * negation to BL.addRouteStopToRoute.
     */
    public boolean matchesExistingStop;

    /**
     * Text fields start as empty strings rather than null, so the later isEmpty checks and string
     * building need no null guard.
     */
    public CaptureIntentActivity() {
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.stopName = "";
        this.address = "";
        this.url = "";
        this.sourceText = "";
        this.redirectUrl = "";
        this.count = 0;
        this.startTime = 0L;
        this.pickPlaceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureCallback(this, 0));
        this.pickContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureCallback(this, 1));
    }


    /**
     * Pulls the place segment after "/maps/place/" and keeps the text before its first comma. For
     * ".../maps/place/Cafe+Name,+Main+St/@..." the group "Cafe+Name,+Main+St" becomes "Cafe Name,
     * Main St", the comma sits at index 9, and the result is "Cafe Name". A comma at index 0 keeps
     * the whole decoded text.
     */
    public static String extractPlaceName(String str) {
        try {
            Matcher matcher = Pattern.compile("/maps/place/([^/@?]+)").matcher(str);
            if (matcher.find()) {
                String group = matcher.group(1);
                if (group != null) {
                    // Plus signs become spaces before Uri.decode, so a literal "+" sent as "%2B"
                    // survives as "+" rather than turning into a space.
                    String decode = Uri.decode(group.replace("+", " "));
                    int indexOf = decode.indexOf(",");
                    return (indexOf > 0 ? decode.substring(0, indexOf).trim() : decode).trim();
                }
            }
        } catch (Throwable ignored) {
        }
        // Both no match and any thrown error end here, so callers always get a non-null string.
        return "";
    }


    /**
     * Returns at most the first i characters, and "" for null input; when i is at least the
     * length, the whole string comes back.
     */
    public static String truncate(int i, String str) {
        return str == null ? "" : str.substring(0, Math.min(i, str.length()));
    }


    /**
     * Returns 0 without touching the database when the checkbox is unchecked, and also when
     * BL.addRouteStopToRoute throws, after showing its message. Otherwise the result is the id
     * that BL.addRouteStopToRoute returns.
     */
    public final long addStopToRoute(long j) {
        if (this.addToRouteCheck.isChecked()) {
            Stop stop = this.database.getStopDao().getStop(j);
            RouteStop routeStop = new RouteStop();
            JSONObject jSONObject = this.packageInfo;
            if (jSONObject != null) {
                routeStop.setPackageInfo(jSONObject.toString());
            }
            if (this.packageId > 0) {
                routeStop.setPackageId(this.packageId);
            }
            try {
                j = BL.addRouteStopToRoute(this, routeStop, stop, this.route.getRid(), !this.matchesExistingStop);
            } catch (Exception e) {
                AppUtils.showErrorMessage(this, e.getMessage());
                j = 0;
            }
            // Saving the route id and the true flag in AppConstants makes the next onCreate
            // preselect this route and tick the checkbox again; the unchecked path below clears
            // the flag.
            AppConstants.lastUpdateTime = this.route.getRid();
            Bundle bundle = new Bundle();
            bundle.putString("action", "route-stop-added");
            bundle.putLong("routeId", this.route.getRid());
            bundle.putLong("rsid", j);
            // The event is posted even after a failure, in which case "rsid" is 0.
            DialogUtils.postEvent(bundle, EventBus.getDefault());
            AppConstants.isOfflineMode = true;
            return j;
        }
        AppConstants.isOfflineMode = false;
        return 0L;
    }

    /**
     * Only fills an empty name, so a name already taken from shared text wins over one from a geo
     * query. A null or blank argument changes nothing.
     */
    public final void setPlaceName(String str) {
        if (this.stopName.isEmpty() && str != null && !str.trim().isEmpty()) {
            this.stopName = Uri.decode(str.replace("+", " ")).trim();
        }
    }


    /**
     * Sends the original URL, its redirect target and the current name (cut to 254 characters) to
     * the capture-location endpoint. An error while building the JSON body is only printed, so no
     * request is sent.
     */
    public final void submitCaptureLocation() {
        elapsedSinceStart();
        ApiClient2 inst = ApiClient2.getInstance();
        String url = this.url;
        String redirectUrl = this.redirectUrl;
        String name = this.stopName;
        CaptureCallback listener = new CaptureCallback(this, 4);
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("url", url);
            requestBody.put("redirect_url", redirectUrl);
            requestBody.put("name", name != null && name.length() > 254 ? name.substring(0, 254) : name);
            inst.enqueue(new JsonRequest(1, AppConstants.apiEndpoint + "capture-location/", CaptureLocationModel.class,
                    requestBody, ApiClient2.getAuthHeaders(this), new CallbackDispatcher(28, listener),
                    inst.fallbackErrorListener));
        } catch (Exception e) {
            try { e.printStackTrace(); }
            catch (Exception ignore) {}
        }
    }



    /**
     * With charging enabled, outside debug builds and a balance of at least 5, a charge request is
     * queued and this method returns without calling finishWithToast. In every other case it
     * finishes at once with a toast.
     */
    public final void chargeCreditAndFinish() {
        if (this.chargeGeocode) {
            AppUtils.loadSettings(this);
            // The same threshold of 5 is checked in saveStop, which stops before saving when the
            // balance is lower, so this request is only sent after that check has passed.
            if (!AppConstants.isDebugBuild && PrefsHelper.getInt(this, "credit_amount") >= 5) {
                ApiClient2 inst = ApiClient2.getInstance();
                CaptureCallback listener = new CaptureCallback(this, 2);
                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("reason", 14);
                    inst.enqueue(new JsonRequest(1, AppConstants.apiEndpoint + "charge-credit/", SessionClass.class, requestBody,
                            ApiClient2.getAuthHeaders(this), new CallbackDispatcher(12, listener),
                            inst.fallbackErrorListener));
                } catch (Exception e) {
                    try { e.printStackTrace(); }
                    catch (Exception ignore) {}
                }
                return;
            }
        }
        finishWithToast();
    }


    /**
     * Milliseconds since the redirect lookup began, or 0 before startTime is set.
     */
    public final long elapsedSinceStart() {
        if (this.startTime == 0) {
            return 0L;
        }
        return System.currentTimeMillis() - this.startTime;
    }


    /**
     * Only https links get a network request. Its retry policy uses a 5000 ms timeout, one retry
     * and a backoff multiplier of 1.0, so a slow host costs about 10 seconds before the error
     * listener runs. Any other string falls back to the coordinates already held.
     */
    public final void resolveUrl(String str) {
        if (str.startsWith("https://")) {
            // A new request queue is created on each call.
            RequestQueue queue = Volley.newRequestQueue(this);
            Request request = new RedirectRequest(str,
                    new LocationExtractor(this, str),
                    new LocationExtractor(this, str),
                    str);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            queue.add(request);
            return;
        }
        // This branch decides between the form and the error dialog from the coordinates already
        // held, since a non-https link cannot be followed.
        if (AppUtils.isValidLatLng(this.latitude, this.longitude)) {
            showLocation();
        } else {
            showNotFoundDialog();
        }
    }

    /**
     * Starts the background redirect lookup for this.url. If creating or starting the task throws,
     * it goes straight to resolveUrl.
     */
    public final void fetchRedirect(int i) {
        elapsedSinceStart();
        try {
            new RedirectResolverTask(this.url, new IndexedCallback(i, this)).execute(new String[0]);
        } catch (Exception e) {
            elapsedSinceStart();
            resolveUrl(this.url);
        }
    }

    /**
     * Fills the route spinner with routes dated within about 8.2 years either side of today. Each
     * label is "date - name (stop count)", for example "01.02.2024 - North (12)", with the date
     * format coming from AppUtils.getDateFormat.
     */
    public final void loadRouteChoices() {
        Calendar calendar = Calendar.getInstance();
        // The window runs from 3000 days before today to 3000 days
        // after: the -3000 is followed by +6000 on the same calendar.
        calendar.add(Calendar.DATE, -3000);
        Date time = calendar.getTime();
        calendar.add(Calendar.DATE, 6000);
        Date time2 = calendar.getTime();
        // Loads the database lazily, because this can run before onResume has set it.
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }
        this.routeReports = this.database.getRouteDao().getRouteReport(time, time2);
        ArrayList arrayList = new ArrayList();
        // Defaults to the first row. If more than one route has the preselected id, the last match
        // is used. With no rows the spinner is simply empty.
        int selected = 0;
        for (int i = 0; i < this.routeReports.size(); i++) {
            Route route = ((RouteReport) this.routeReports.get(i)).getRoute();
            arrayList.add(AppUtils.getDateFormat(this).format(route.getRouteDate()) + " - " + route.getName()
                    + " (" + ((RouteReport) this.routeReports.get(i)).getRouteReportStopCount() + ")");
            if (this.preselectedRouteId > 0 && route.getRid() == this.preselectedRouteId) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arrayList);
        this.routeSpinner.setAdapter(adapter);
        this.routeSpinner.setSelection(selected);
    }



    /**
     * Shows the form behind the dialog so the user can still enter a location by hand. The
     * isFinishing check makes a call after finish() do nothing.
     */
    public final void showNotFoundDialog() {
        if (isFinishing()) return;
        this.formScroll.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        String message = getString(R.string.locationErrorRefreshMap);
        if (!this.sourceText.trim().isEmpty()) {
            message = MathUtils.builderOf(message, "\n\nURL: ").append(this.sourceText.trim()).toString();
        }
        AppUtils.showSimpleDialog(this, getString(R.string.error), message, false, new DialogClickHandler2(2, this));
    }

    /**
     * Saves the form as a stop. It reuses the closest similar stop when name and phone agree, and
     * inserts a new one otherwise. It then adds the stop to a route if the checkbox is on, charges
     * credit, and opens the stop form if openStopForm is set. The database field must already be
     * set, by onResume or loadRouteChoices. Any exception ends in an error toast.
     */
    public final void saveStop() {
        long sid;
        try {
            AppUtils.loadSettings(this);
            if (!AppConstants.isDebugBuild && this.chargeGeocode && PrefsHelper.getInt(this, "credit_amount") < 5) {
                showCreditDialog();
                return;
            }
            Stop stop = new Stop();
            this.stopName = this.stopNameInput.getText().toString().trim();
            if (this.stopName.isEmpty()) {
                AppUtils.showErrorMessage(this, getString(R.string.stopName) + " " + getString(R.string.required));
                this.stopNameInput.requestFocus();
                return;
            }
            // The cap is applied before the trim, so a 300-character name becomes at most 254
            // characters with trailing spaces removed.
            if (this.stopName.length() > 254) {
                this.stopName = this.stopName.substring(0, 254).trim();
            }
            // Similar stops are looked up by the entered name and the current coordinates; only
            // the first result is considered.
            List<Stop> findSimilarStops = this.database.getStopDao().findSimilarStops(this.stopName, this.latitude, this.longitude);
            boolean z2 = false;
            boolean z3 = true;
            boolean z4 = findSimilarStops != null && !findSimilarStops.isEmpty();
            this.matchesExistingStop = false;
            if (z4) {
                try {
                    Stop stop2 = (Stop) findSimilarStops.get(0);
                    String phoneNumber = stop2.getPhoneNumber() != null ? stop2.getPhoneNumber().trim() : "";
                    // A match needs the existing name, with its spaces normalised, to equal the
                    // entered name exactly, and the existing phone to be empty or equal to the
                    // entered phone. The entered name is not normalised here, so "A  B" does not
                    // match a stored "A B".
                    if ((stop2.getStopName() != null ? AppUtils.normalizeSpaces(stop2.getStopName()).trim() : "").equals(this.stopName) && (phoneNumber.equals(this.phoneInput.getText().toString().trim()) || phoneNumber.isEmpty())) {
                        this.matchesExistingStop = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // z2 becomes true when a phone or note is being added to a stop that lacks one. z3,
            // which decides the database write, starts true and falls back to z2 unless the stop
            // has no colour and a new colour was chosen.
            if (z4 && this.matchesExistingStop) {
                stop = (Stop) findSimilarStops.get(0);
                if (stop.getPhoneNumber() == null || stop.getPhoneNumber().isEmpty()) {
                    if (!this.phoneInput.getText().toString().trim().isEmpty()) {
                        z2 = true;
                    }
                }
                if (stop.getStopNote() == null || stop.getStopNote().isEmpty()) {
                    if (!this.noteInput.getText().toString().trim().isEmpty()) {
                        z2 = true;
                    }
                }
                // A new colour for an uncoloured stop always needs an update
                if (stop.getStopColor() != null && !stop.getStopColor().isEmpty() || this.stopColor == null) {
                    z3 = z2;
                }
                String.valueOf(z3);
                // These fields are set on the stop object even when z3 is false, but they reach
                // the database only through updateStop. The phone is always overwritten with the
                // entered text, which can be empty.
                if (this.stopColor != null)
                    stop.setStopColor(this.stopColor);
                if (!this.noteInput.getText().toString().trim().isEmpty())
                    stop.setStopNote(this.noteInput.getText().toString().trim());
                stop.setPhoneNumber(this.phoneInput.getText().toString().trim());
                if (z3) {
                    BL.updateStop(this.database, stop);
                }
            } else {
                try {
                    this.stopName = AppUtils.normalizeSpaces(this.stopName);
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception e3) {
                    }
                }
                // The name is made unique before insert, and the id returned by insertStop is
                // stored so addStopToRoute and the stop form receive the new row.
                stop.setStopName(BL.resolveUniqueStopName(this.database, 0L, this.stopName));
                stop.setLat(this.latitude);
                stop.setLon(this.longitude);
                stop.setStopColor(this.stopColor);
                stop.setStopNote(this.noteInput.getText().toString().trim());
                stop.setPhoneNumber(this.phoneInput.getText().toString().trim());
                stop.setAddress(this.address);
                // For non-empty fields the trimmed values set above are replaced with the raw
                // input, so a note " hi " is stored with its spaces.
                if (this.noteInput.getText().length() > 0) {
                    stop.setStopNote(this.noteInput.getText().toString());
                }
                if (this.phoneInput.getText().length() > 0) {
                    stop.setPhoneNumber(this.phoneInput.getText().toString());
                }
                stop.setStopCountry(this.country);
                stop.setStopCountryCode(this.countryCode);
                stop.setCreatedDate(new Date());
                stop.setSid(BL.insertStop(this.database, stop));
            }
            sid = addStopToRoute(stop.getSid());
            // This runs before the stop form is opened, so the toast and finish() of
            // chargeCreditAndFinish can already have happened when the next activity starts.
            chargeCreditAndFinish();
            if (!this.openStopForm) {
                return;
            }
            try {
                // The stop id and the route-stop id are passed on; the route-stop id is 0 when the
                // stop was not added to a route.
                Intent intent = new Intent(this, StopFormActivity.class);
                intent.putExtra("stopID", stop.getSid());
                intent.putExtra("routeStopID", sid);
                intent.putExtra("from", 166);
                startActivity(intent);
                finish();
            } catch (Exception e5) {
                try { e5.printStackTrace(); }
                catch (Exception ignore) {}
            }
        } catch (Exception e4) {
            try { e4.printStackTrace(); }
            catch (Exception ignore) {}
            AppUtils.showErrorToast(this, R.string.error_occured);
        }
    }

    /**
     * Offers credit when the balance is too low. The OK button is relabelled as "learn more" and
     * handled by ClickHandler2, and cancel only dismisses the dialog.
     */
    public final void showCreditDialog() {
        if (isFinishing()) return;
        AppCompatDialog showDialog = new AppCompatDialog(this);
        // The feature must be requested before setContentView, or Android throws.
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog.setContentView(R.layout.dialog_credit);
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        DialogUtils.copyWindowAttributes(showDialog, dialogLayoutParams);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width and content height.
        dialogLayoutParams.width = -1;
        dialogLayoutParams.height = -2;
        ((TextView) DialogUtils.applyAttributesAndFind(showDialog, dialogLayoutParams, R.id.labelLine2)).setText(getString(R.string.question_use_credit));
        View view = showDialog.findViewById(R.id.cancelButton);
        Button button = showDialog.findViewById(R.id.okButton);
        button.setText(getString(R.string.learnMore));
        button.setOnClickListener(new ClickHandler2(3, this, showDialog));
        view.setOnClickListener(new DismissOnClickListener(showDialog, 4));
        Window window = showDialog.getWindow();
        Objects.requireNonNull(window);
        window.setLayout(-1, -2);
        showDialog.show();
    }

    /**
     * Cleans the name, fills the inputs, shows the form, and warns when the point lies outside the
     * active country polygon. Errors in either part are printed and do not stop the other part
     * from running.
     */
    public final void showLocation() {
        try {
            // Flag 0 is the legacy mode. It strips tags and decodes entities, so "Caf&eacute;
            // <b>X</b>" becomes "Café X".
            this.stopName = Html.fromHtml(this.stopName, 0).toString();
            // Line breaks and runs of whitespace become single spaces, so "Shop\n  Name" becomes
            // "Shop Name". The 254-character cap is applied after this cleanup.
            this.stopName = this.stopName.replace("\n", " ").replaceAll("\\s+", " ").trim();
            if (this.stopName.length() > 254) {
                this.stopName = this.stopName.substring(0, 254);
            }
            this.stopNameInput.setText(this.stopName);
            this.latitudeInput.setText(String.valueOf(this.latitude));
            this.longitudeInput.setText(String.valueOf(this.longitude));
            try {
                // Places the cursor at the end of the name so typing adds to it.
                this.stopNameInput.setSelection(this.stopNameInput.getText().length());
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try { e2.printStackTrace(); }
            catch (Exception ignore) {}
        }
        this.formScroll.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        try {
            String routeCountryCode;
            Route route = this.route;
            // The route's country code is used when it has one; otherwise the code from
            // preferences read in onCreate.
            if (route == null || TextUtils.isEmpty(route.getRouteCountryCode())) {
                routeCountryCode = this.countryCode;
            } else {
                routeCountryCode = this.route.getRouteCountryCode();
            }
            if (routeCountryCode != null && !routeCountryCode.isEmpty() && AppUtils.isValidLatLng(this.latitude, this.longitude)) {
                // Rebuild the country polygon only when the country changed
                if (!routeCountryCode.equals(AppConstants.currentUserToken) || AppConstants.httpClient == null) {
                    // The polygon comes from the points that AppUtils.parseLatLngs returns for the
                    // country code, and the polygon is closed before it is built.
                    PipelineHelper pipelineHelper = new PipelineHelper(1);
                    for (LatLng latLng : AppUtils.parseLatLngs(routeCountryCode)) {
                        pipelineHelper.addPoint(new LatLng2(latLng.latitude, latLng.longitude));
                    }
                    pipelineHelper.closePolygon();
                    AppConstants.httpClient = pipelineHelper.buildPolygon();
                    AppConstants.currentUserToken = routeCountryCode;
                }
                CountryPolygon resourceHolder = AppConstants.httpClient;
                // Nothing is shown when no polygon could be built; the coordinates are inserted
                // into the error text so the user can check them.
                if (resourceHolder != null && !resourceHolder.containsPoint(new LatLng2(this.latitude, this.longitude)) && !isFinishing()) {
                    AppUtils.showSimpleDialog(this, getString(R.string.error), getString(R.string.routePolygonError, new Object[]{String.valueOf(this.latitude), String.valueOf(this.longitude)}), false, null);
                }
            }
        } catch (Exception e3) {
            try { e3.printStackTrace(); }
            catch (Exception ignore) {}
        }
    }

    /**
     * The "added and saved" message needs both the ticked checkbox and a preselected route id
     * above 0; otherwise the plain "saved" message is shown.
     */
    public final void finishWithToast() {
        if (this.addToRouteCheck.isChecked() && this.preselectedRouteId > 0) {
            AppUtils.showWarningFromRes(this, R.string.stopAddedAndSaved);
        } else {
            AppUtils.showWarningFromRes(this, R.string.stopSaved);
        }
        finish();
    }

    public final boolean parseCoordinates(String str) {
        try {
            Matcher matcher = Pattern.compile("/@(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)[,/]").matcher(str);
            if (matcher.find()) {
                String group = matcher.group(1);
                String group2 = matcher.group(2);
                if (group != null && group2 != null) {
                    double parseDouble = Double.parseDouble(group);
                    double parseDouble2 = Double.parseDouble(group2);
                    if (AppUtils.isValidLatLng(parseDouble, parseDouble2)) {
                        this.latitude = parseDouble;
                        this.longitude = parseDouble2;
                        return true;
                    }
                }
            }
            // This form is reached only when the "/@" pattern is missing or gives an invalid pair.
            Matcher matcher2 = Pattern.compile("!8m2!3d(-?\\d+\\.\\d+)!4d(-?\\d+\\.\\d+)").matcher(str);
            if (matcher2.find()) {
                String group3 = matcher2.group(1);
                String group4 = matcher2.group(2);
                if (group3 != null && group4 != null) {
                    double parseDouble3 = Double.parseDouble(group3);
                    double parseDouble4 = Double.parseDouble(group4);
                    if (AppUtils.isValidLatLng(parseDouble3, parseDouble4)) {
                        this.latitude = parseDouble3;
                        this.longitude = parseDouble4;
                        return true;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        // On false the stored coordinates are left as they were.
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String stringExtra;
        Pattern compile;
        super.onCreate(bundle);
        setContentView(R.layout.activity_capture_intent);
        this.titleView = findViewById(R.id.titleTextView);
        this.phoneInput = findViewById(R.id.phoneNumberInput);
        this.noteInput = findViewById(R.id.deliveryInstructionInput);
        findViewById(R.id.stopColorSelector).setOnClickListener(new CaptureClickListener(this, 1));
        LinearLayout linearLayout = findViewById(R.id.colorSelectorLayout);
        this.iconView = findViewById(R.id.iconImageView);
        this.stopColor = null;
        linearLayout.setOnClickListener(new CaptureClickListener(this, 2));
        findViewById(R.id.moveLocationImage).setOnClickListener(new CaptureClickListener(this, 3));
        this.latitudeInput = findViewById(R.id.latitudeInput);
        this.longitudeInput = findViewById(R.id.longitudeInput);
        this.stopNameInput = findViewById(R.id.stopNameInput);
        this.addToRouteCheck = findViewById(R.id.routeAddCheckBox);
        this.optionsLayout = findViewById(R.id.optionsLayout);
        ImageButton newRouteButton = findViewById(R.id.privateStopButton);
        this.routeSpinner = findViewById(R.id.routesSpinner);
        Button saveButton = findViewById(R.id.saveButton);
        Button cancelButton = findViewById(R.id.cancelButton);
        ImageButton clearColorButton = findViewById(R.id.deletePackage);
        TextView sharedTextView = findViewById(R.id.webViewAddressText);
        this.formScroll = findViewById(R.id.formScrollView);
        this.loadingLayout = findViewById(R.id.loadingLayout);
        this.country = PrefsHelper.getString2(this, "country", "");
        this.countryCode = PrefsHelper.getString2(this, "country_code", "");
        this.routeSpinner.setOnItemSelectedListener(new RouteSelectedListener(this, 0));
        this.addToRouteCheck.setOnCheckedChangeListener(new CheckChangeListener(1, this));
        newRouteButton.setOnClickListener(new CaptureClickListener(this, 4));
        cancelButton.setOnClickListener(new CaptureClickListener(this, 5));
        saveButton.setOnClickListener(new CaptureClickListener(this, 6));
        sharedTextView.setOnClickListener(new CaptureClickListener(this, 7));
        clearColorButton.setOnClickListener(new CaptureClickListener(this, 8));
        this.route = new Route();
        this.chargeGeocode = PrefsHelper.getBoolean(this, "charge_geocode");
        // The route id and checkbox state left by the last addStopToRoute carry over into this
        // capture.
        this.preselectedRouteId = AppConstants.lastUpdateTime;
        if (AppConstants.isOfflineMode) {
            this.addToRouteCheck.setChecked(true);
        }
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher2(this, 3));
        // The loading view stays up until showLocation or showNotFoundDialog swaps it for the
        // form.
        this.formScroll.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            if ("android.intent.action.VIEW".equals(action)) {
                // Without a stored rest token the link is ignored, url stays empty, and the
                // not-found dialog appears.
                if (!PrefsHelper.getString2(this, "rest_token", "").isEmpty() && data != null) {
                    this.sourceText = data.toString();
                    this.url = this.sourceText;
                    // A geo link carrying the "fromRoutin" extra closes at once with nothing
                    // captured.
                    if ("geo".equals(data.getScheme()) && intent.getBooleanExtra("fromRoutin", false)) {
                        finish();
                        return;
                    }
                }
            } else if ("android.intent.action.SEND".equals(action) && intent.getType() != null) {
                if ("text/plain".equals(intent.getType())) {
                    String stringExtra2 = intent.getStringExtra("android.intent.extra.TEXT");
                    if (stringExtra2 != null) {
                        this.sourceText = stringExtra2;
                        // First web URL in the shared text that has a path
                        Matcher matcher = Patterns.WEB_URL.matcher(stringExtra2);
                        while (true) {
                            // Uses the first web URL that contains a "/", skipping bare host
                            // names. If none is found url becomes "", which leads to the not-found
                            // dialog.
                            if (!matcher.find()) {
                                stringExtra = "";
                                break;
                            } else if (matcher.group().contains("/")) {
                                stringExtra = matcher.group();
                                break;
                            }
                        }
                        this.url = stringExtra;
                        // A link containing this session address is handed to SessionActivity
                        // instead of being captured.
                        if (!this.url.isEmpty() && this.url.contains("m.deliveryplanner.example/rs")) {
                            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.url), this, SessionActivity.class);
                            startActivity(intent2);
                            finish();
                            return;
                        } else if (!this.url.isEmpty()) {
                            if (this.url.contains("sygic")) {
                                try {
                                    stringExtra2 = stringExtra2.replace(this.url, "");
                                    this.stopName = stringExtra2.split("\n")[0].replaceAll("\\s+", " ").trim();
                                    this.url = "sygic_url://" + stringExtra2.replace("\n", "+").replace("\u00b0", " ").replaceAll("\\s+", "+").trim();
                                } catch (Exception ignored) {
                                }
                            } else {
                                try {
                                    // For other links, everything in the shared text except the
                                    // URL becomes the name, with whitespace runs reduced to single
                                    // spaces.
                                    this.stopName = stringExtra2.replace(this.url, "").replace("\n", " ").replaceAll("\\s+", " ").trim();
                                } catch (Exception e3) {
                                    try { e3.printStackTrace(); }
                                    catch (Exception ignore) {}
                                }
                            }
                        }
                    }
                }
            } else {
                // Any other action opens SessionActivity. No return follows finish(), so the
                // empty-url branch below still runs, and the isFinishing check in
                // showNotFoundDialog turns it into a no-op.
                DataReloader.loaded = false;
                startActivity(new Intent(this, SessionActivity.class));
                finish();
            }
        } catch (Exception e4) {
            try { e4.printStackTrace(); }
            catch (Exception ignore) {}
        }
        if (!this.url.isEmpty()) {
            Matcher matcher2;
            if (this.url.startsWith("geo:")) {
                try {
                    String str2 = this.url;
                    if (str2.startsWith("geo:")) {
                        // Handles a numeric query with an optional name in brackets.
                        // "geo:0,0?q=41.01,28.97(Shop)" gives 41.01 and 28.97 with the name
                        // "Shop", whatever coordinates come before the query.
                        compile = Pattern.compile("[?&]q=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)(?:\\(([^)]*)\\))?");
                        matcher2 = compile.matcher(str2);
                        if (matcher2.find()) {
                            String group = matcher2.group(1);
                            String group2 = matcher2.group(2);
                            if (!(group == null || group2 == null)) {
                                double parseDouble = Double.parseDouble(group);
                                double parseDouble2 = Double.parseDouble(group2);
                                if (AppUtils.isValidLatLng(parseDouble, parseDouble2)) {
                                    this.latitude = parseDouble;
                                    this.longitude = parseDouble2;
                                    setPlaceName(matcher2.group(3));
                                    showLocation();
                                    return;
                                }
                            }
                        }
                        // Falls back to the coordinates in the URI itself; the query text, if any,
                        // then supplies the address and name instead of coordinates.
                        matcher2 = Pattern.compile("^geo:(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)").matcher(str2);
                        if (matcher2.find()) {
                            String group3 = matcher2.group(1);
                            String group4 = matcher2.group(2);
                            if (!(group3 == null || group4 == null)) {
                                double parseDouble3 = Double.parseDouble(group3);
                                double parseDouble4 = Double.parseDouble(group4);
                                if (AppUtils.isValidLatLng(parseDouble3, parseDouble4)) {
                                    this.latitude = parseDouble3;
                                    this.longitude = parseDouble4;
                                    compile = Pattern.compile("[?&]q=([^&]+)");
                                    matcher2 = compile.matcher(str2);
                                    if (matcher2.find() && matcher2.group(1) != null) {
                                        stringExtra = Uri.decode(matcher2.group(1).replace("+", " ")).trim();
                                        // "address (name)" form of the query
                                        matcher2 = Pattern.compile("^(.*)\\(([^()]*)\\)\\s*$").matcher(stringExtra);
                                        if (matcher2.find()) {
                                            if (this.address.isEmpty()) {
                                                this.address = matcher2.group(1).trim();
                                            }
                                            setPlaceName(matcher2.group(2));
                                        } else if (this.address.isEmpty()) {
                                            this.address = stringExtra;
                                        }
                                    }
                                    // Coordinates from the URI are shown even when there is no
                                    // query text.
                                    showLocation();
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception th) {
                    try { th.printStackTrace(); }
                    catch (Exception ignore) {}
                }
            }
            if (this.url.contains("osmand.net")) {
                try {
                    String str3 = this.url;
                    // The pin parameter is read first; "pin=52.37,4.89" gives latitude 52.37 and
                    // longitude 4.89.
                    compile = Pattern.compile("[?&]pin=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
                    matcher2 = compile.matcher(str3);
                    if (matcher2.find()) {
                        String group5 = matcher2.group(1);
                        String group6 = matcher2.group(2);
                        if (!(group5 == null || group6 == null)) {
                            double parseDouble5 = Double.parseDouble(group5);
                            double parseDouble6 = Double.parseDouble(group6);
                            if (AppUtils.isValidLatLng(parseDouble5, parseDouble6)) {
                                this.latitude = parseDouble5;
                                this.longitude = parseDouble6;
                                showLocation();
                                return;
                            }
                        }
                    }
                    // Falls back to the fragment form "#zoom/lat/lon", so "#15/52.37/4.89" gives
                    // 52.37 and 4.89.
                    matcher2 = Pattern.compile("#\\d+(?:\\.\\d+)?/(-?\\d+\\.\\d+)/(-?\\d+\\.\\d+)").matcher(str3);
                    if (matcher2.find()) {
                        String group7 = matcher2.group(1);
                        String group8 = matcher2.group(2);
                        if (!(group7 == null || group8 == null)) {
                            double parseDouble7 = Double.parseDouble(group7);
                            double parseDouble8 = Double.parseDouble(group8);
                            if (AppUtils.isValidLatLng(parseDouble7, parseDouble8)) {
                                this.latitude = parseDouble7;
                                this.longitude = parseDouble8;
                                showLocation();
                                return;
                            }
                        }
                    }
                } catch (Exception e5) {
                    try { e5.printStackTrace(); }
                    catch (Exception ignore) {}
                }
            }
            if (this.url.contains("yandex")) {
                try {
                    String str4 = this.url;
                    // Yandex puts longitude first in whatshere and ll
                    compile = Pattern.compile("[?&]whatshere(?:%5B|\\[)point(?:%5D|])=([\\-\\d.]+)[,%2C]+([\\-\\d.]+)");
                    matcher2 = compile.matcher(str4);
                    if (matcher2.find()) {
                        String group9 = matcher2.group(1);
                        String group10 = matcher2.group(2);
                        if (!(group9 == null || group10 == null)) {
                            double parseDouble9 = Double.parseDouble(group9);
                            double parseDouble10 = Double.parseDouble(group10);
                            if (AppUtils.isValidLatLng(parseDouble10, parseDouble9)) {
                                this.latitude = parseDouble10;
                                this.longitude = parseDouble9;
                                showLocation();
                                return;
                            }
                        }
                    }
                    // rtext is read latitude first, and the optional first "point~" part is
                    // skipped. So "rtext=41.0,29.0~41.1,29.1" gives latitude 41.1 and longitude
                    // 29.1, the last point.
                    matcher2 = Pattern.compile("[?&]rtext=(?:[\\-\\d.]+[,%2C]+[\\-\\d.]+~)?([\\-\\d.]+)[,%2C]+([\\-\\d.]+)").matcher(str4);
                    if (matcher2.find()) {
                        String group11 = matcher2.group(1);
                        String group12 = matcher2.group(2);
                        if (!(group11 == null || group12 == null)) {
                            double parseDouble11 = Double.parseDouble(group11);
                            double parseDouble12 = Double.parseDouble(group12);
                            if (AppUtils.isValidLatLng(parseDouble11, parseDouble12)) {
                                this.latitude = parseDouble11;
                                this.longitude = parseDouble12;
                                showLocation();
                                return;
                            }
                        }
                    }
                    matcher2 = Pattern.compile("[?&]ll=([\\-\\d.]+)[,%2C]+([\\-\\d.]+)").matcher(str4);
                    if (matcher2.find()) {
                        String group13 = matcher2.group(1);
                        String group14 = matcher2.group(2);
                        if (!(group13 == null || group14 == null)) {
                            double parseDouble13 = Double.parseDouble(group13);
                            double parseDouble14 = Double.parseDouble(group14);
                            if (AppUtils.isValidLatLng(parseDouble14, parseDouble13)) {
                                this.latitude = parseDouble14;
                                this.longitude = parseDouble13;
                                showLocation();
                                return;
                            }
                        }
                    }
                } catch (Exception e52) {
                    try { e52.printStackTrace(); }
                    catch (Exception ignore) {}
                }
            }
            // The general coordinate parser is the last local attempt. Only a null result leads to
            // the network lookup.
            LatLng2 coords = LatLng2.parseCoordinates(this.url);
            if (coords == null) {
                this.startTime = System.currentTimeMillis();
                truncate(100, this.url);
                fetchRedirect(0);
                return;
            }
            this.latitude = coords.latitude;
            this.longitude = coords.longitude;
            showLocation();
            return;
        } else {
            showNotFoundDialog();
        }
    }

    @Override
    public final void onDestroy() {
        // The flag is set first, so code that checks it sees the activity as gone before the
        // handler and web view are torn down.
        this.destroyed = true;
        if (this.handler != null) {
            // Passing null removes every pending callback and message, so none of them can run
            // against a destroyed activity.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.webView != null) {
            this.webView.stopLoading();
            // stopLoading comes before destroy, and the field is cleared so onPause and onResume
            // skip a destroyed view.
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.webView != null) {
            // Pausing the timers stops JavaScript timers for every WebView in the process, not
            // just this one; onResume resumes them.
            this.webView.onPause();
            this.webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The database is loaded here when the activity first resumes, which saveStop relies on.
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }
        if (this.webView != null) {
            this.webView.onResume();
            this.webView.resumeTimers();
        }
    }
}
