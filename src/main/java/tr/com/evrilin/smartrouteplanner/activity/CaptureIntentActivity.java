/*
 * Turns a location shared from another app into a saved stop. onCreate takes a URL and a name from
 * an ACTION_VIEW or ACTION_SEND intent and hides the form behind a progress view. It passes the
 * URL to UrlResolverTask, or calls resolveUrl directly if starting the task throws. Once a valid
 * coordinate is known, fillFromSharedText shows the form, or showLocationError shows it with a
 * dialog. saveStop then updates a matching stop or inserts a new one with a unique name, and can
 * add it to the chosen route. The latitude, longitude, stopName and sharedUrl fields carry data
 * between these steps.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import listener.ButtonClickListener;
import listener.CheckedChangeListener;
import net.MarkerBundleFactory;
import service.RequestManager;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.BL;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteReport;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;
import ui.DialogLayoutUtils;
import util.AppConstants;
import util.AppUtils;
import util.PreferenceStore;
import util.UrlResolverTask;
import widget.DialogDismissListener;

/**
 * Handles shared intents (ACTION_VIEW, ACTION_SEND) from other apps
 * and saves the shared location as a stop.
 */
public class CaptureIntentActivity extends BaseActivity {

    public ScrollView formScrollView;
    public LinearLayout formLayout, progressLayout;
    public EditText latField, lonField, stopNameField, noteField, phoneField;
    public Spinner routeSpinner;
    public CheckBox addToRouteCheck;
    public ImageView iconView;
    public TextView pickLocationView;

    /**
     * Both start at 0.0. resolveUrl fills the form only when they form a valid coordinate, and
     * saveStop copies them onto each newly inserted stop.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * Copied from AppConstants.lastRouteId in onCreate. loadRouteList uses it to preselect a
     * spinner entry, and finishWithMessage uses it to choose the toast.
     */
    public long preselectedRouteId;
    /**
     * A null stopColor means no colour was picked, and saveStop then leaves an existing stop's
     * colour alone. An empty sharedUrl means nothing usable was shared, which leads onCreate to
     * showLocationError.
     */
    public String stopColor, sharedUrl = "", sharedText = "";
    /**
     * When openStopForm is true, saveStop opens StopFormActivity after saving. chargeGeocode comes
     * from a preference and decides whether saveStop finishes at once or first observes
     * RequestManager.
     */
    public boolean openStopForm,
            chargeGeocode;
    public String stopName = "", address = "";
    public Route selectedRoute;
    public DB database;
    /**
     * Holds RouteReport items in the same order as the spinner entries, so spinner position i
     * matches routeReports.get(i).
     */
    public List routeReports;
    public String country, countryCode;
    public final e.d_2 chooserLauncher;
    public final e.d_2 locationLauncher;
    public int pendingCount = 0;

    /**
     * Both launchers are final fields built at construction time, so they exist before onCreate
     * runs.
     */
    public CaptureIntentActivity() {
        f.a_2 chooserContract = new f.a_2(2);
        chooserLauncher = (e.d_2) u(new CaptureCallback(this, 3), chooserContract);
        f.a_2 locationContract = new f.a_2(2);
        locationLauncher = (e.d_2) u(new CaptureCallback(this, 4), locationContract);
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.fragment_capture_intent);

        pickLocationView = findViewById(R.id.pickLocationButton);
        pickLocationView.setOnClickListener(new CaptureClickListener(this, 5));

        phoneField = findViewById(R.id.phoneEditText);
        noteField = findViewById(R.id.noteEditText);

        ImageButton colorButton = findViewById(R.id.colorPickerButton);
        LinearLayout colorLayout = findViewById(R.id.colorLayout);
        iconView = findViewById(R.id.colorView);
        // A new form starts with no colour chosen.
        stopColor = null;
        colorLayout.setOnClickListener(new CaptureClickListener(this, 7));
        ImageView clearColorView = findViewById(R.id.clearColorView);
        clearColorView.setOnClickListener(new CaptureClickListener(this, 8));
        colorButton.setOnClickListener(new CaptureClickListener(this, 6));
        latField = findViewById(R.id.latEditText);
        lonField = findViewById(R.id.lonEditText);
        stopNameField = findViewById(R.id.nameEditText);
        addToRouteCheck = findViewById(R.id.addToRouteCheckBox);

        formLayout = findViewById(R.id.formLinearLayout);

        ImageButton showRouteListBtn = findViewById(R.id.showRouteListButton);
        routeSpinner = findViewById(R.id.routeListSpinner);

        Button cancelBtn = findViewById(R.id.cancel);
        Button doneButton = findViewById(R.id.doneButton);
        TextView hintTextView = findViewById(R.id.hintTextView);
        ImageButton closeBtn = findViewById(R.id.closeImageButton);
        formScrollView = findViewById(R.id.captureScrollView);
        progressLayout = findViewById(R.id.progressLinearLayout);

        // Read once here and copied onto every stop that saveStop inserts.
        country = PreferenceStore.getString(this, "country", "");
        countryCode = PreferenceStore.getString(this, "country_code", "");

        routeSpinner.setOnItemSelectedListener(new CaptureItemSelectedListener(this, 0));
        addToRouteCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        showRouteListBtn.setOnClickListener(new CaptureClickListener(this, 0));
        cancelBtn.setOnClickListener(new CaptureClickListener(this, 1));
        doneButton.setOnClickListener(new CaptureClickListener(this, 2));
        hintTextView.setOnClickListener(new CaptureClickListener(this, 3));
        closeBtn.setOnClickListener(new CaptureClickListener(this, 4));

        // Starts as an empty Route, and saveStop reads its rid when adding the stop to a route.
        selectedRoute = new Route();
        chargeGeocode = PreferenceStore.getBoolean(this, "charge_geocode");

        // These restore what the previous saveStop left in AppConstants, so consecutive captures
        // keep the same route and checkbox state.
        preselectedRouteId = AppConstants.lastRouteId;
        if (AppConstants.routeStopAdded) {
            addToRouteCheck.setChecked(true);
        }

        // The form stays hidden until fillFromSharedText or showLocationError makes it visible.
        formScrollView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();

            // For a view intent, the URL comes from the intent data only when a non-empty
            // rest_token is stored. Otherwise sharedUrl stays empty and showLocationError runs
            // below.
            if (Intent.ACTION_VIEW.equals(action)) {
                String sessionToken = PreferenceStore.getString(this, "rest_token", "");
                if (!sessionToken.isEmpty() && data != null) {
                    sharedUrl = data.toString();

                    // A geo URI that carries the extra fromRoutin set to true closes the activity
                    // at once, and nothing is saved.
                    if ("geo".equals(data.getScheme()) && intent.getBooleanExtra("fromRoutin", false)) {
                        finish();
                        return;
                    }
                }
            } else if (Intent.ACTION_SEND.equals(action) && intent.getType() != null) {
                // The first web URL in the text that contains a "/" becomes sharedUrl, and the
                // rest of the text becomes the stop name. For example, "Cafe Name" followed by a
                // line holding such a URL gives stopName "Cafe Name".
                if ("text/plain".equals(intent.getType())) {
                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (text != null) {
                        Matcher urlMatcher = Patterns.WEB_URL.matcher(text);
                        while (urlMatcher.find()) {
                            // Matches without a slash, such as a bare domain, are skipped.
                            if (urlMatcher.group().contains("/")) {
                                sharedUrl = urlMatcher.group();
                                break;
                            }
                        }
                        if (!sharedUrl.isEmpty()) {
                            if (!sharedUrl.contains("sygic")) {
                                stopName = text.replace(sharedUrl, "");
                                stopName = stopName.replaceAll("\n", " ");
                                stopName = stopName.replaceAll("\\s+", " ").trim();
                            } else {
                                try {
                                    String remainder = text.replace(sharedUrl, "");
                                    stopName = remainder.split("\n")[0].replaceAll("\\s+", " ").trim();
                                    sharedUrl = "sygic_url://" + remainder.replaceAll("\n", "+")
                                            .replaceAll("°", " ").replaceAll("\\s+", "+").trim();
                                } catch (Exception ignore) {

                                }
                            }
                        }
                    }
                }
            } else {
                // Not a share or view intent: open the session screen
                PreferenceStore.loggedIn = false;
                startActivity(new Intent(this, SessionActivity.class));
                finish();
                return;
            }
        } catch (Exception e) {
            // A parsing failure is only logged, and the code goes on with whatever sharedUrl holds
            // at that point.
            AppUtils.logError(e);
        }

        // The task gets CaptureCallback code 0 as its callback. If building or starting the task
        // throws, the raw URL goes straight to resolveUrl.
        if (!sharedUrl.isEmpty()) {
            try {
                String queryText = sharedUrl;
                CaptureCallback callback = new CaptureCallback(this, 0);
                UrlResolverTask task = new UrlResolverTask();
                task.url = queryText;
                task.callback = callback;
                task.execute(new String[0]);
            } catch (Exception e) {
                resolveUrl(sharedUrl);
            }
        } else {
            showLocationError();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The database opens lazily. loadRouteList makes the same null check, so either method can
        // open it first.
        if (database == null) {
            database = DB.getDatabase(this);
        }
    }

    /**
     * An https URL is sent as a ShareUrlRequest whose success and error listeners are both
     * StringResponseListener instances bound to the URL. The method returns after queueing the
     * request. Any other URL fills the form only if latitude and longitude are already valid;
     * otherwise the error dialog appears.
     */
    public final void resolveUrl(String url) {
        if (url.startsWith("https://")) {
            E1.l_2 requestQueue = MarkerBundleFactory.getRequestQueue(this);
            E1.k_2 request = new ShareUrlRequest(url,
                    new StringResponseListener(this, url),
                    new StringResponseListener(this, url),
                    url);
            request.H = new E1.e_2(5000);
            requestQueue.a(request);
            return;
        }
        if (AppUtils.isValidCoordinate(latitude, longitude)) {
            fillFromSharedText();
        } else {
            showLocationError();
        }
    }

    /**
     * Loads routes dated from 3000 days before now to 3000 days after. Each entry reads "date -
     * name (stop count)". The spinner selects the entry whose rid equals preselectedRouteId, or
     * entry 0 when none matches.
     */
    public final void loadRouteList() {
        Date fromDate, toDate;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -3000);
        fromDate = cal.getTime();

        // The calendar already sits 3000 days back, so adding 6000 days puts the end 3000 days
        // ahead of now.
        cal.add(Calendar.DATE, 6000);
        toDate = cal.getTime();

        if (database == null) {
            database = DB.getDatabase(this);
        }
        routeReports = database.getRouteDao().getRouteReport(fromDate, toDate);
        ArrayList<String> routeNames = new ArrayList<>();
        int selectedIndex = 0;

        for (int i = 0; i < routeReports.size(); i++) {
            Route route = ((RouteReport) routeReports.get(i)).getRoute();

            String label = AppUtils.getDateFormat(this).format(route.getRouteDate()) + " - "
                    + route.getName() + " (" + ((RouteReport) routeReports.get(i)).getRouteReportStopCount() + ")";

            routeNames.add(label);

            // If more than one route matches, the later one wins. An id of 0 or less keeps the
            // first entry.
            if (preselectedRouteId > 0 && route.getRid() == preselectedRouteId) {
                selectedIndex = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, routeNames);
        routeSpinner.setAdapter(adapter);
        routeSpinner.setSelection(selectedIndex);
    }

    /**
     * Shows the form so the location can be entered by hand, alongside a dialog that uses
     * ButtonClickListener code 7.
     */
    public final void showLocationError() {
        formScrollView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        AppUtils.showConfirmDialog(this, getString(R.string.cannot_detect_location),
                getString(R.string.pick_location_hint), false,
                new ButtonClickListener(this, 7));
    }

    public final void saveStop() {
        // With no credit left and no premium status, only the upgrade dialog appears and nothing
        // is saved.
        if (PreferenceStore.getInt(this, "credit_amount") <= 0 && !AppUtils.isPremium(this)) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
            DialogLayoutUtils.applyLayoutParams(dialog, layoutParams);
            layoutParams.width = -1;
            layoutParams.height = -2;
            TextView bodyText = (TextView) DialogLayoutUtils.findDialogView(dialog, layoutParams, R.id.messageTextView);
            bodyText.setText(getString(R.string.upgrade_to_pro));
            final Button closeButton = dialog.findViewById(R.id.cancel);
            final Button actionButton = dialog.findViewById(R.id.done);
            actionButton.setText(getString(R.string.done));
            actionButton.setOnClickListener(new DialogActionListener(this, dialog, 0));
            closeButton.setOnClickListener(new DialogDismissListener(dialog, 14));
            Window dialogWindow = dialog.getWindow();
            // Throws before show() if the dialog has no window.
            Objects.requireNonNull(dialogWindow);
            dialogWindow.setLayout(-1, -2);
            dialog.show();
            return;
        }

        Stop stop = new Stop();
        stopName = stopNameField.getText().toString().trim();

        // An empty name shows a toast, moves focus to the name field and stops the save.
        if (stopName.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.name) + " " + getString(R.string.cannot_empty));
            stopNameField.requestFocus();
            return;
        }

        // The name is cut to 254 characters and then trimmed, so a space left at the cut is
        // dropped. A 300-character name keeps at most its first 254.
        if (stopName.length() > 254) {
            stopName = stopName.substring(0, 254).trim();
        }

        // Only the first returned stop is checked as a possible duplicate.
        List<Stop> similarStops = database.getStopDao().findSimilarStops(stopName, latitude, longitude);
        boolean foundBySameName = (similarStops != null && !similarStops.isEmpty());
        boolean exactMatch = false;

        if (foundBySameName) {
            Stop existingStop = similarStops.get(0);
            try {
                String existingPhone = existingStop.getPhoneNumber() != null
                        ? existingStop.getPhoneNumber().trim()
                        : "";
                String existingName = existingStop.getStopName() != null
                        ? AppUtils.normalizeName(existingStop.getStopName()).trim()
                        : "";
                // The existing name is normalised but the typed name is not. The phones must be
                // equal, or the existing phone must be empty. For example, an existing "Market"
                // with no phone matches a typed "Market" whatever phone is entered.
                if (existingName.equals(stopName)
                        && (existingPhone.equals(phoneField.getText().toString().trim()) || existingPhone.isEmpty())) {
                    exactMatch = true;
                }
            } catch (Exception e) {
                // If this check throws, exactMatch stays false and a new stop is inserted.
                AppUtils.logError(e);
            }
        }

        // Phone is overwritten in memory in every case; note and colour only when a new value is
        // given. They reach the database only when a field that was empty before now gets a value.
        if (foundBySameName && exactMatch) {
            stop = similarStops.get(0);
            boolean dataChanged = false;

            if ((stop.getPhoneNumber() == null || stop.getPhoneNumber().isEmpty())
                    && !phoneField.getText().toString().trim().isEmpty()) {
                dataChanged = true;
            }

            if ((stop.getStopNote() == null || stop.getStopNote().isEmpty())
                    && !noteField.getText().toString().trim().isEmpty()) {
                dataChanged = true;
            }

            if ((stop.getStopColor() == null || stop.getStopColor().isEmpty()) && stopColor != null) {
                dataChanged = true;
            }
            Log.e("updateRequired", String.valueOf(dataChanged));
            if (stopColor != null) {
                stop.setStopColor(stopColor);
            }
            if (!noteField.getText().toString().trim().isEmpty()) {
                stop.setStopNote(noteField.getText().toString().trim());
            }
            stop.setPhoneNumber(phoneField.getText().toString().trim());

            if (dataChanged) {
                database.getStopDao().updateStop(stop);
            }
        } else {
            // The name is normalised, and the raw name is kept if that throws. Suffixes are then
            // added until no stop has the name. If "Market" and "Market - 1" exist, the loop tries
            // "Market", then "Market - 1", and settles on "Market - 2".
            int similarCount = 1;

            try {
                stopName = AppUtils.normalizeName(stopName);
            } catch (Exception e) {
                AppUtils.logError(e);
            }
            stop.setStopName(stopName);
            String baseName = stop.getStopName();

            while (database.getStopDao().getSimilarStopCount(0, stop.getStopName()) > 0) {
                stop.setStopName(baseName + " - " + similarCount);
                similarCount++;
            }
            stop.setLat(latitude);
            stop.setLon(longitude);
            stop.setStopColor(stopColor);
            stop.setStopNote(noteField.getText().toString().trim());
            stop.setPhoneNumber(phoneField.getText().toString().trim());

            stop.setStopColor(stopColor);
            stop.setAddress(address);

            // When a field holds any characters, its untrimmed text replaces the trimmed value set
            // above.
            if (noteField.getText().length() > 0) {
                stop.setStopNote(noteField.getText().toString());
            }

            if (phoneField.getText().length() > 0) {
                stop.setPhoneNumber(phoneField.getText().toString());
            }

            stop.setStopCountry(country);
            stop.setStopCountryCode(countryCode);
            stop.setCreatedDate(new Date());

            // The id returned by insertStop becomes sid, which later reloads the stop for the
            // route and goes to StopFormActivity.
            stop.setSid(database.getStopDao().insertStop(stop));
        }

        long stopID = stop.getSid();
        long routeStopId = 0;

        // If adding to the route fails, a toast shows the exception message. lastRouteId is still
        // updated, the event is still posted, and routeStopId stays 0.
        if (addToRouteCheck.isChecked()) {
            Stop refreshedStop = database.getStopDao().getStop(stopID);
            try {
                routeStopId = BL.addRouteStopToRoute(this, null, refreshedStop, selectedRoute.getRid());
            } catch (Exception e) {
                AppUtils.showToast(this, e.getMessage());
            }
            // These values persist to the next capture, where onCreate reads them back.
            AppConstants.lastRouteId = selectedRoute.getRid();

            Bundle bundle = new Bundle();
            bundle.putString("action", "route-stop-added");
            bundle.putLong("routeId", selectedRoute.getRid());
            // Posts "route-stop-added" with the route id on the default EventBus.
            EventBus.getDefault().post(new EventBundle(bundle));

            AppConstants.routeStopAdded = true;
        } else {
            AppConstants.routeStopAdded = false;
        }

        // With chargeGeocode set, the activity waits on RequestManager with CaptureCallback code 1
        // instead of finishing here.
        if (chargeGeocode) {
            RequestManager.getInstance().observe(this, new CaptureCallback(this, 1));
        } else {
            finishWithMessage();
        }

        // This runs after the block above, so when chargeGeocode is false, finish has already been
        // requested before StopFormActivity starts.
        if (openStopForm) {
            try {
                Intent stopFormIntent = new Intent(this, StopFormActivity.class);
                stopFormIntent.putExtra("stopID", stop.getSid());
                stopFormIntent.putExtra("routeStopID", routeStopId);
                stopFormIntent.putExtra("from", 166);
                startActivity(stopFormIntent);
                finish();
            } catch (Exception e) {
                AppUtils.logError(e);
            }
        }
    }

    /**
     * Decodes HTML in stopName, turns newlines and whitespace runs into single spaces, and cuts
     * the result to 254 characters without trimming again. For example, "A &amp; B\n  Shop"
     * becomes "A & B Shop". It then writes the name and coordinates into the form.
     */
    public final void fillFromSharedText() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopName = Html.fromHtml(stopName, 0).toString();
            } else {
                stopName = Html.fromHtml(stopName).toString();
            }
            stopName = stopName.replace("\n", " ");
            stopName = stopName.replaceAll("\\s+", " ").trim();

            if (stopName.length() > 254) {
                stopName = stopName.substring(0, 254);
            }

            stopNameField.setText(stopName);
            latField.setText(String.valueOf(latitude));
            lonField.setText(String.valueOf(longitude));

        } catch (Exception e) {
            // On failure the form is still shown, holding whatever fields were set before the
            // error.
            AppUtils.logError(e);
            formScrollView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            return;
        }
        try {
            // Moves the cursor to the end of the name; a failure here is ignored.
            stopNameField.setSelection(stopNameField.getText().length());
        } catch (Exception ignored) {
        }
        formScrollView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    public final void finishWithMessage() {
        // preselectedRouteId holds the value read in onCreate, not the route that was just used,
        // so the route-specific toast depends on that earlier id being greater than 0.
        if (addToRouteCheck.isChecked() && preselectedRouteId > 0) {
            AppUtils.showToastRes(this, R.string.stop_added_selected_route);
        } else {
            AppUtils.showToastRes(CaptureIntentActivity.this, R.string.stop_added);
        }
        finish();
    }

}
