/*
 * Screen for either sharing a route or receiving a shared one. onCreate reads the "action" extra
 * into actionMode and shows only the containers that mode needs. The sharing side fills a spinner
 * with local routes, or loads the route passed by id, and asks the server for the last shared
 * route. The receiving side posts the entered slug to the server. Results come back through
 * callback and listener objects that are handed this activity, and routeId, selectedRoute and
 * slugInput are the public state the methods set and read.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.util.Log;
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
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import jsonbuilder.JsonBuilder;
import jsonmapper.JsonConverter;
import listeners.ResponseListenerWrapper;
import network.ApiRequest;
import network.RequestManager;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteReport;
import tr.com.evrilin.smartrouteplanner.model.ReceiveRoute;
import tr.com.evrilin.smartrouteplanner.model.RouteLastSharedClass;
import utils.ActivityCallback;
import utils.AppConstants;
import utils.AppUtils;
import utils.DateAdapter;

public class RouteSharingActivity extends BaseActivity  {
    public static final int DEFAULT_VALUE = 0;
    public Route selectedRoute;
    /**
     * 0 when there is no "action" extra, 1 for "share", and 2 for any other value. onCreate uses
     * it to decide which sections to show.
     */
    public int actionMode = 0;
    public LinearLayout receiveContainer;
    public DB database;
    public Spinner routeReportSpinner;
    /**
     * Set to the first listed route by loadRouteReports, or to the "routeId" extra in share mode.
     * loadSelectedRoute does nothing unless it is positive.
     */
    public long routeId;
    public int routeStopCount;
    public TextView selectedRouteText;
    public EditText slugInput;
    public JsonConverter gson;
    public int pendingCount;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_sharing);
        JsonBuilder gsonBuilder = new JsonBuilder();
        gsonBuilder.lenient = true;
        gsonBuilder.dateFormat = "yyyy-MM-dd";
        gsonBuilder.registerTypeAdapter(new DateAdapter(1));
        gson = gsonBuilder.create();
        LinearLayout sharingRouteContainer = (LinearLayout) findViewById(R.id.sharing_route_container);
        LinearLayout selectRouteContainer = (LinearLayout) findViewById(R.id.select_route);
        LinearLayout routeSelectorContainer = (LinearLayout) findViewById(R.id.route_selector_container);
        receiveContainer = (LinearLayout) findViewById(R.id.receive_container);
        LinearLayout shareOptions = (LinearLayout) findViewById(R.id.share_options);
        routeReportSpinner = (Spinner) findViewById(R.id.route_report_spinner);
        Button showRouteSelector = (Button) findViewById(R.id.create_link_button);
        selectedRouteText = (TextView) findViewById(R.id.selected_route_text);
        TextView title = (TextView) findViewById(R.id.title);
        Button submit = (Button) findViewById(R.id.submit);
        slugInput =(EditText) findViewById(R.id.slug);
        // A non-null "pathParam" extra prefills the slug field with its trimmed text.
        if(getIntent().hasExtra("pathParam")) {
            if(getIntent().getStringExtra("pathParam")!=null) {
                slugInput.setText(getIntent().getStringExtra("pathParam").trim());
            }
        }
        if(getIntent().hasExtra("action")) {
            // Objects.equals accepts a null action value, and a null value counts as mode 2.
            actionMode = Objects.equals(getIntent().getStringExtra("action"), "share") ? 1 : 2;
        }
        submit.setOnClickListener(new SharingClickListener(this, 0));
        if (database ==  null) {
            database = DB.getDatabase(this);
        }
        // All three share-related containers start hidden, and each mode below turns on only what
        // it uses.
        sharingRouteContainer.setVisibility(View.GONE);
        selectRouteContainer.setVisibility(View.GONE);
        shareOptions.setVisibility(View.GONE);
        showRouteSelector.setOnClickListener(new SharingClickListener(this, 1));

        if (actionMode == 1) {
            sharingRouteContainer.setVisibility(View.VISIBLE);
            shareOptions.setVisibility(View.VISIBLE);
            routeSelectorContainer.setVisibility(routeId > 0 ? View.GONE : View.VISIBLE);

            // With a route id passed in, the selector stays hidden. The route is loaded first so
            // that routeId and selectedRoute are set, and then the create-link button is clicked
            // in code, which runs the same listener (code 1) as a tap.
            if (getIntent().hasExtra("routeId")) {
                routeId = getIntent().getLongExtra("routeId", 0L);
                routeSelectorContainer.setVisibility(View.GONE);
                title.setText(R.string.sharing_title_route);
                loadSelectedRoute();
                showRouteSelector.performClick();

            } else {
                // Without an id the spinner is filled, and that also picks the first route as
                // routeId.
                loadRouteReports();
            }

            loadLastSharedRoute();

            return;
        }

        // Mode 2 shows only the route-select container and makes no database or network calls.
        if (actionMode==2) {
            selectRouteContainer.setVisibility(View.VISIBLE);
            return;
        }

        // With no action extra, both sections are shown and both the local reports and the last
        // shared route are loaded.
        sharingRouteContainer.setVisibility(View.VISIBLE);
        selectRouteContainer.setVisibility(View.VISIBLE);
        shareOptions.setVisibility(View.VISIBLE);
        loadRouteReports();
        loadLastSharedRoute();

    }

    /**
     * Queues one request to the "route/shared/" endpoint with auth headers and no body, with the
     * reply parsed as RouteLastSharedClass. The response reaches an ActivityCallback (code 19)
     * through a wrapper (code 17), and errors go to the manager's errorListener. An exception
     * while building the request is only printed.
     */
    public final void loadLastSharedRoute() {
        RequestManager requestManager = RequestManager.getInstance();
        ActivityCallback callback = new ActivityCallback(this, 19);
        requestManager.init(this);
        requestManager.context = this;
        try {
            requestManager.addToQueue(new ApiRequest(1, AppConstants.baseUrl + "route/shared/", RouteLastSharedClass.class, null,
                    RequestManager.getAuthHeaders(this), new ResponseListenerWrapper(callback, 17), requestManager.errorListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists routes dated within 3000 days either side of today. The calendar first moves back 3000
     * days, then forward 6000 from there, so it ends 3000 days ahead.
     */
    public final void loadRouteReports() {

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -3000);
        Date date1 = cal.getTime();
        cal.add(Calendar.DATE, 6000);
        Date date2 = cal.getTime();
        List<RouteReport> routeReports = database.getRouteDao().getRouteReport(date1, date2);
        // With no reports the spinner gets no adapter and routeId is left unchanged.
        if (!routeReports.isEmpty()) {
            List<String> reportList = new ArrayList<>();
            for (int i = 0; i < routeReports.size(); i++) {
                Route routeObj = routeReports.get(i).getRoute();
                // Each row reads "date - name (stop count)" in the app's date format, in the order
                // getRouteReport returns.
                reportList.add(AppUtils.getDateFormat(this).format(routeObj.getRouteDate()) + " - " + routeObj.getName() + " (" + routeReports.get(i).getRouteReportStopCount() + ")");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reportList);
            // The first report becomes the selection before the user touches the spinner. The
            // listener receives the same report list and code 0.
            routeId = routeReports.get(0).getRoute().getRid();


            routeReportSpinner.setAdapter(adapter);
            routeReportSpinner.setOnItemSelectedListener(new RouteSpinnerListener(this, routeReports, 0));
        }
    }

    public final void loadSelectedRoute() {
        try {
            if (routeId > 0) {
                selectedRoute = database.getRouteDao().getRoute(routeId);
                routeStopCount = database.getRouteStopsDao().getRouteStopCount(routeId);
                // The label follows the spinner rows' format, "date - name (stop count)", and is
                // made visible only after it has been filled.
                selectedRouteText.setText(AppUtils.getDateFormat(this).format(selectedRoute.getRouteDate()) + " - " + selectedRoute.getName() + " (" + routeStopCount + ")");
                selectedRouteText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // a missing route leaves the selection text hidden
        }
    }

    /**
     * Posts the slug and the given charge_confirm flag to "route/receive/", with the reply parsed
     * as ReceiveRoute and delivered to a ReceiveResponseListener.
     */
    public final void receiveRoute(boolean chargeConfirm) {
        String slugText="";
        // Trimmed input of 10 characters or fewer is sent as an empty slug. Longer input keeps
        // only the text after its last slash, e.g. "share/r/Ab12Cd34Ef56" becomes "Ab12Cd34Ef56".
        // A trailing slash is ignored because split drops trailing empty pieces.
        if (slugInput.getText().toString().trim().length() > 10) {
            slugText = slugInput.getText().toString().trim();
            if (slugText.contains("/")) {
                String[] x = slugText.split("/");
                slugText = x[x.length - 1];
            }
        }

        RequestManager requestManager = RequestManager.getInstance();
        // The listener gets the extracted slug as well as this activity and is wrapped with code
        // 14. Unlike loadLastSharedRoute, no error listener is passed here.
        ReceiveResponseListener listener=new ReceiveResponseListener(this,DEFAULT_VALUE,slugText);
        requestManager.init(this);
        requestManager.context=this;
        final JSONObject sendData = new JSONObject();
        try {
            sendData.put("slug", slugText);
            sendData.put("charge_confirm", chargeConfirm);
            Log.e("charge_confirm", chargeConfirm+"");
            requestManager.addToQueue(new ApiRequest(1, AppConstants.baseUrl + "route/receive/", ReceiveRoute.class, sendData,
                    RequestManager.getAuthHeaders(this), new ResponseListenerWrapper(listener, 14), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
