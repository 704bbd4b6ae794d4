/*
 * Handles route sharing in two directions: receiving a route from a typed or pasted share code,
 * and picking a local route to share. onCreate reads the intent's action extra to choose which
 * panels are visible and binds listeners by index to RouteSharingClickListener. When sharing, it
 * fills the route spinner and asks the server for the last shared route. receiveRoute checks the
 * code locally before posting it with RouteImportCallback, and loadSelectedRoute refreshes the
 * label for whatever routeId the spinner or intent has set.
 */
package tr.com.brataro.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.model.ReceiveRoute;
import tr.com.brataro.android.model.RouteLastSharedClass;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ApiClient2;
import unnamed.EdgeToEdgeActivity;
import unnamed.JsonRequest;
import unnamed.CallbackDispatcher;
import com.android.volley.DefaultRetryPolicy;
import unnamed.RouteSharingClickListener;
import unnamed.SafeTypeAdapterFactory;
import unnamed.SpinnerSelectionListener;

public class RouteSharingActivity extends EdgeToEdgeActivity {
    /**
     * Exactly twelve ASCII letters or digits: abc123DEF456 matches, while a 13-character code or
     * one containing a hyphen does not.
     */
    public static final Pattern SLUG_PATTERN =
            Pattern.compile("^[A-Za-z0-9]{12}$");

    /**
     * 0 when the intent has no action extra, 1 for action "share", 2 for any other action.
     */
    public int mode = 0;
    public EditText slugInput;
    public TextView routeLabel;
    public LinearLayout sharePanel;
    public Spinner routeSpinner;
    public DB database;
    public int selectedIndex;
    public long routeId;
    public Route route;
    public int stopCount;
    public Gson requestQueue;
    /**
     * Checked before any receive request: a slug found here gets its stored message in a dialog
     * instead of a server call.
     */
    public final HashMap<String, String> slugMessages = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_sharing);
        GsonBuilder config = new GsonBuilder();
        config.serializeNulls();
        config.disableInnerClassSerialization();
        config.setExclusionStrategies(new SafeTypeAdapterFactory());
        requestQueue = config.create();

        LinearLayout qrRoutePanel = findViewById(R.id.RSL_sqr_layout);
        LinearLayout routeSharePanel = findViewById(R.id.RSL_share_by_link_layout);
        LinearLayout routeSelectPanel = findViewById(R.id.RSL_copylink_layout);
        sharePanel = findViewById(R.id.RSL_share_layout);
        LinearLayout shareRoutePanel = findViewById(R.id.RSL_share_route_layout);
        routeSpinner = findViewById(R.id.RSL_route_spinner);
        Button shareRouteButton = findViewById(R.id.CCL_create_link_btn);
        routeLabel = findViewById(R.id.RCL_route_name);
        TextView panelHeading = findViewById(R.id.sharing_route_tv);
        Button clipboardButton = findViewById(R.id.RSL_clipboard_btn);
        slugInput = findViewById(R.id.RSL_copylink_slug);
        // A pathParam extra fills the code field, trimmed, so receiveRoute reads it like typed
        // input.
        if (getIntent().hasExtra("pathParam") && getIntent().getStringExtra("pathParam") != null)
            slugInput.setText(getIntent().getStringExtra("pathParam").trim());
        if (getIntent().hasExtra("action")) {
            if (Objects.equals(getIntent().getStringExtra("action"), "share")) {
                mode = 1;
            } else {
                mode = 2;
            }
        }

        clipboardButton.setOnClickListener(new RouteSharingClickListener(this, 0));

        if (database == null) {
            database = DB.getDatabase(this);
        }

        // All three optional panels start hidden, and each mode below turns on its own set.
        qrRoutePanel.setVisibility(View.GONE);
        routeSharePanel.setVisibility(View.GONE);
        shareRoutePanel.setVisibility(View.GONE);
        shareRouteButton.setOnClickListener(new RouteSharingClickListener(this, 1));

        if (mode == 1) {
            qrRoutePanel.setVisibility(View.VISIBLE);
            shareRoutePanel.setVisibility(View.VISIBLE);
            routeSelectPanel.setVisibility(routeId > 0L ? View.GONE : View.VISIBLE);
            // With a routeId extra the picker stays hidden, the route is loaded, and the share
            // button is clicked in code, so creation starts without user input.
            if (getIntent().hasExtra("routeId")) {
                routeId = getIntent().getLongExtra("routeId", 0L);
                routeSelectPanel.setVisibility(View.GONE);
                panelHeading.setText(R.string.create_link);
                loadSelectedRoute();
                shareRouteButton.performClick();
            } else {
                populateRouteReports();
            }

            fetchLastSharedRoute();
        } else if (mode == 2) {
            // Mode 2 shows only the link-entry panel, with no spinner fill and no server fetch.
            routeSharePanel.setVisibility(View.VISIBLE);
        } else {
            qrRoutePanel.setVisibility(View.VISIBLE);
            routeSharePanel.setVisibility(View.VISIBLE);
            shareRoutePanel.setVisibility(View.VISIBLE);
            populateRouteReports();
            fetchLastSharedRoute();
        }

    }

    /**
     * Requests the user's last shared route with the auth headers; the response goes through a
     * CallbackDispatcher tagged 6 that wraps another, tagged 3, which holds this activity. A
     * failure to enqueue is only printed.
     */
    public final void fetchLastSharedRoute() {
        ApiClient2 apiClient = ApiClient2.getInstance();
        CallbackDispatcher responseHandler = new CallbackDispatcher(3, this);
        apiClient.showProgress(this);

        try {
            apiClient.enqueue(new JsonRequest(1, AppConstants.apiEndpoint + "route/shared/", RouteLastSharedClass.class, null, ApiClient2.getAuthHeaders(this), new CallbackDispatcher(6, responseHandler), apiClient.errorListener));
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e1) {
                return;
            }

        }

    }


    /**
     * Lists routes dated within 3000 days either side of now: the calendar moves back 3000 days,
     * then forward 6000, ending 3000 days ahead. Each entry reads as formatted date, name, and
     * stop count in parentheses.
     */
    public final void populateRouteReports() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -3000);
        Date startDate = calendar.getTime();
        calendar.add(Calendar.DATE, 6000);
        Date endDate = calendar.getTime();
        List<RouteReport> reports = this.database.getRouteDao().getRouteReport(startDate, endDate);
        if (!reports.isEmpty()) {
            ArrayList<String> options = new ArrayList<>();

            for (int i = 0; i < reports.size(); ++i) {
                Route route = reports.get(i).getRoute();
                options.add(AppUtils.getDateFormat(this).format(route.getRouteDate()) + " - " + route.getName() + " (" + reports.get(i).getRouteReportStopCount() + ")");
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options);
            // routeId is preset to the first report's route, so a selection exists before the
            // spinner listener fires; an empty report list leaves both routeId and the spinner
            // unchanged.
            this.routeId = ((RouteReport) reports.get(0)).getRoute().getRid();
            this.routeSpinner.setAdapter(adapter);
            this.routeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, reports, 1));
        }

    }

    /**
     * Does nothing while routeId is 0 or negative; any failure, including getRoute returning null,
     * is swallowed and leaves the label as it was.
     */
    public final void loadSelectedRoute() {
        try {
            if (routeId > 0) {
                route = database.getRouteDao().getRoute(routeId);
                stopCount = route.getRouteStopCount();
                routeLabel.setText(AppUtils.getDateFormat(this).format(route.getRouteDate()) + " - " + route.getName() + " (" + stopCount + ")");
                routeLabel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * chargeConfirm is passed on unchanged as charge_confirm in the request body.
     */
    public final void receiveRoute(boolean chargeConfirm) {
        String code_or_url = slugInput.getText().toString().trim();
        String slug = null;
        // Accepts either a bare 12-character share code or a share link of the form https://host/rs/<code>
        if (code_or_url.length() >= 12) {
            if (code_or_url.contains("://")) {
                Uri uri = Uri.parse(code_or_url);
                if ("https".equalsIgnoreCase(uri.getScheme()) && "m.sharelinks.example".equalsIgnoreCase(uri.getHost())) {
                    List<String> segments = uri.getPathSegments();
                    if (segments.size() == 2 && "rs".equals(segments.get(0))) {
                        slug = segments.get(1);
                        if (!SLUG_PATTERN.matcher(slug).matches()) {
                            slug = null;
                        }
                    }
                }
            } else {
                if (SLUG_PATTERN.matcher(code_or_url).matches()) {
                    slug = code_or_url;
                }
            }
        }

        // A null slug means the check failed: the bad-content dialog is shown and no request is
        // sent.
        if (slug == null) {
            AppUtils.showSimpleDialog(this, this.getString(R.string.bad_qr_content), this.getString(R.string.bad_qr_error), false, null);
        } else if (slugMessages.containsKey(slug)) {
            AppUtils.showSimpleDialog(this, this.getString(R.string.bad_qr_content), slugMessages.get(slug), false, null);
        } else {
            ApiClient2 apiClient = ApiClient2.getInstance();
            RouteImportCallback callback = new RouteImportCallback(this, slug);
            apiClient.showProgress(this);
            JSONObject jsonParams = new JSONObject();

            try {
                jsonParams.put("slug", slug);
                jsonParams.put("charge_confirm", chargeConfirm);
                CallbackDispatcher responseHandler = new CallbackDispatcher(5, callback);
                // Volley's retry policy: a 60000 ms first timeout, at most one retry, and a
                // backoff multiplier of 1, so the retry waits 120 seconds; errors go to the
                // fallback listener.
                apiClient.enqueueWithPolicy(new JsonRequest(1, AppConstants.apiEndpoint + "route/receive/", ReceiveRoute.class, jsonParams, ApiClient2.getAuthHeaders(this), responseHandler, apiClient.fallbackErrorListener), new DefaultRetryPolicy(60000, 1, 1f));
            } catch (Exception e) {

                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                }
            }

        }
    }

}
