/*
 * Builds the screen where a route's stops are optimized or manually reordered, after the route id
 * arrives as an intent extra. onCreate loads the route and its stops from the DB, wires the option
 * views and computes the credits the next optimization costs. Start and end choices come from
 * populateSpinners, which merges pending stops, saved preference locations and the route's stored
 * endpoints. restoreSpinnerSelection later matches those entries against the route's stored tags.
 * Route-type, premium and manual-reorder state decide, through updateRouteType and
 * updateLayoutVisibility, which options are visible and what the button says.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import callbacks.LocationCallback;
import contracts.IntentContract;
import filters.RangeInputFilter;
import handlers.FavoriteClickListener;
import listeners.RouteStopListener;
import resources.ResourceUtils;
import results.RegisteredLauncher;
import results.ResultLauncher;
import services.RequestManager;
import tasks.UpdateRunnable;
import text.HtmlFormatter;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStopView;
import tr.com.evrilin.smartrouteplanner.model.SpinnerStop;
import utils.AppConstants;
import utils.AppUtils;
import utils.LocationHelper;
import utils.PreferenceStore;

public class OptimizeActivity extends BaseActivity implements RouteStopListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Spinner entries for the start choice. populateSpinners rebuilds this list, and the
     * start-spinner selection index refers to it.
     */
    public final ArrayList<SpinnerStop> startStops = new ArrayList<>();
    /**
     * Spinner entries for the end choice. When not in manual reorder it has one extra leading
     * "optimize" entry, so its indices run one ahead of startStops.
     */
    public final ArrayList<SpinnerStop> endStops = new ArrayList<>();
    public Location currentLocation;
    public Spinner startSpinner;
    public Spinner endSpinner;
    public EditText percentEdit;
    public EditText timeLimitEdit;
    public EditText capacityEdit;
    public EditText minutesEdit;
    public Dialog dialog;
    public long routeId;
    public Route route;
    public boolean isPremium = false;
    /**
     * RouteStopView rows for the route in sequence order, completed ones included;
     * onRouteStopRemoved removes rows from it.
     */
    public List routeStops = new ArrayList();
    public DB database;
    public Button optimizeButton;
    public TextView optimizeLinkText;
    public TextView routeTimeText;
    public TextView manualHintText;
    public TextView routeTypeText;
    public SegmentedGroup routeTypeGroup;
    public CheckBox highwaysCheckBox;
    public CheckBox tollsCheckBox;
    public LinearLayout timeWindowLayout;
    public LinearLayout endTimeLayout;
    public LinearLayout startTimeLayout;
    public LinearLayout routeOptionsLayout;
    public LinearLayout paramsLayout;
    public LinearLayout toggleParamsLayout;

    public boolean hasPendingChanges;
    public boolean hasShape;
    public int creditsNeeded;
    public CardView optionsCard;
    public CheckBox sameAsStartCheckBox;

    /**
     * When 1 and GPS is off, onResume skips the location request.
     */
    public int resumeState = 0;
    public int unusedCount = 0;
    /**
     * Only the stops with state 0; populateSpinners rebuilds it, and manual reorder takes its
     * first and last elements.
     */
    public ArrayList visibleStops;

    public boolean manualReorder = false;
    /**
     * Handed the activity with code 6.
     */
    public final UpdateRunnable updateRunnable = new UpdateRunnable(this, 6);
    public CheckBox uTurnCheckBox;
    public CheckBox ferryCheckBox2;
    /**
     * 0 car, 1 moto, 2 the routeTypeMachine button, 3 bicycle; it is set only by updateRouteType
     * and picks the optimize button icon.
     */
    public int routeType = 0;

    /**
     * Takes the checked button id from routeTypeGroup, retints the segment icons, shows the
     * options that fit the type and records routeType. The loop assumes the group holds at least
     * four RadioButton children. Any exception, including a bad cast, is swallowed, so a failure
     * leaves the UI partly updated.
     */
    public final void updateRouteType(int checkedId) {
        try {
            for (int i = 0; i < 4; i++) {
                RadioButton btn = (RadioButton) routeTypeGroup.getChildAt(i);
                // Only the first non-null compound drawable of each button is tinted, because the
                // break ends the inner loop after it.
                for (android.graphics.drawable.Drawable d : btn.getCompoundDrawables()) {
                    if (d == null) continue;
                    if (checkedId == btn.getId()) {
                        d.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    } else {
                        // Unchecked icons are tinted white on the light theme and black otherwise,
                        // so the same color as checked icons in the light case.
                        d.setColorFilter(AppConstants.IS_LIGHT_THEME ? Color.WHITE : Color.BLACK, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                }
            }

            // Hide the route-type specific options; each type shows its own below
            highwaysCheckBox.setVisibility(View.INVISIBLE);
            tollsCheckBox.setVisibility(View.INVISIBLE);
            uTurnCheckBox.setVisibility(View.INVISIBLE);

            // An id matching none of the four branches leaves routeType and the checked button
            // unchanged, with all three option boxes hidden. Car shows highways, tolls and U-turn;
            // moto and machine show highways and tolls; bicycle shows none.
            if (checkedId == R.id.routeTypeCar) {
                ((RadioButton) routeTypeGroup.getChildAt(0)).setChecked(true);
                routeTypeText.setText(getString(R.string.route_type_summary) + " (" + getString(R.string.route_type_car) + ")");
                routeType = 0;
                highwaysCheckBox.setVisibility(View.VISIBLE);
                tollsCheckBox.setVisibility(View.VISIBLE);
                uTurnCheckBox.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.routeTypeMoto) {
                ((RadioButton) routeTypeGroup.getChildAt(1)).setChecked(true);
                routeTypeText.setText(getString(R.string.route_type_summary) + " (" + getString(R.string.route_type_moto) + ")");
                routeType = 1;
                highwaysCheckBox.setVisibility(View.VISIBLE);
                tollsCheckBox.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.routeTypeMachine) {
                ((RadioButton) routeTypeGroup.getChildAt(2)).setChecked(true);
                routeTypeText.setText(getString(R.string.route_type_summary) + " (" + getString(R.string.trucks) + ")");
                routeType = 2;
                highwaysCheckBox.setVisibility(View.VISIBLE);
                tollsCheckBox.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.routeTypeBicycle) {
                ((RadioButton) routeTypeGroup.getChildAt(3)).setChecked(true);
                routeTypeText.setText(getString(R.string.route_type_summary) + " (" + getString(R.string.bicycle) + ")");
                routeType = 3;
            }

            // Car clears the button icon (resource 0); the other types put their preview icon on
            // the left.
            switch (routeType) {
                case 0:
                    optimizeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 1:
                    optimizeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_motorbike_prev, 0, 0, 0);
                    break;
                case 2:
                    optimizeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_truck_prev, 0, 0, 0);
                    break;
                case 3:
                    optimizeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bike_prev, 0, 0, 0);
                    break;
            }

            optimizeButton.getCompoundDrawables()[0].setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);

        } catch (Exception e) {

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The location request is skipped only when GPS is off and resumeState is 1; in every
            // other case the location is refreshed on each resume.
            if (!AppUtils.isGpsEnabled(this) && resumeState == 1) {
                Log.d("TAG", "onResume: ");

                return;
            }
            requestLocation();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);

        database = DB.getDatabase(this);
        // A missing extra gives routeId 0, which then relies on the DAO returning null for an
        // unknown id.
        routeId = getIntent().getLongExtra("routeId", 0);
        manualReorder = getIntent().getBooleanExtra("isManualReorder", false);

        route = database.getRouteDao().getRoute(routeId);
        // With no route the dialog is shown and onCreate returns before any view field is
        // assigned. Other methods read route and those fields without a null check.
        if (route == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(R.string.noCoordinatesFound)
                    .setPositiveButton(R.string.ok, new DialogListener(this, 1))
                    .show();
            return;
        }

        routeStops = database.getRouteStopsDao().getAllBySequence(routeId);
        // Feeds remainingStopsCount in the credit calculation below.
        int completedCount = database.getRouteStopsDao().getCompletedCount(routeId);
        isPremium = AppUtils.isPremiumUser(this);
        AppUtils.setVisible((LinearLayout) findViewById(R.id.routeTypeCard), isPremium);

        routeTypeGroup = findViewById(R.id.segmentedRouteType);
        routeTypeText = findViewById(R.id.routeTypeText);
        ferryCheckBox2 = findViewById(R.id.ferryCheckBox);
        tollsCheckBox = findViewById(R.id.tollsCheckBox);
        highwaysCheckBox = findViewById(R.id.highwaysCheckBox);
        uTurnCheckBox = findViewById(R.id.uTurnCheckBox);

        // Defaults are all options on with car selected; only premium users get them replaced by
        // the route's stored flags, where 1 means on.
        ferryCheckBox2.setChecked(true);
        tollsCheckBox.setChecked(true);
        highwaysCheckBox.setChecked(true);
        uTurnCheckBox.setChecked(true);

        ((RadioButton) routeTypeGroup.getChildAt(0)).setChecked(true);
        routeTypeText.setText(getString(R.string.route_type_summary) + " (" + getString(R.string.route_type_car) + ")");

        try {
            if (isPremium) {
                ferryCheckBox2.setChecked(route.getUseFerry() == 1);
                tollsCheckBox.setChecked(route.getUseTolls() == 1);
                highwaysCheckBox.setChecked(route.getUseHighways() == 1);
                uTurnCheckBox.setChecked(route.getAllowUTurn() == 1);

                // Posted 300 ms later so that it runs after onCreate has finished wiring the rest
                // of the views.
                new Handler().postDelayed(new ActivityRunnable(this, 1), 300);
            }
        } catch (Exception e) {

        }

        // The listener is registered after the initial car selection, so that setChecked call is
        // not delivered to it.
        routeTypeGroup.setOnCheckedChangeListener(new AppThemeListener(this, 1));

        routeTypeText.setOnClickListener(new ActivityClickListener(this, 1));

        startTimeLayout = findViewById(R.id.startTimeLayout);

        routeOptionsLayout = findViewById(R.id.routeOptionsLayout);

        findViewById(R.id.dropStopCard).setOnClickListener(new ActivityClickListener(this, 2));

        CheckBox manualReorderCheckbox = findViewById(R.id.manualReorderCheckbox);
        manualReorderCheckbox.setChecked(manualReorder);

        manualReorderCheckbox.setOnClickListener(new MailClickListener(this, manualReorderCheckbox, 10));

        toggleParamsLayout = findViewById(R.id.toggleParamsLayout);
        ImageView arrowIcon = findViewById(R.id.arrowIcon);
        manualHintText = findViewById(R.id.manualHintText);

        paramsLayout = findViewById(R.id.paramsLayout);

        // Despite its name, true means the parameter panel is shown; it defaults to shown. The
        // AtomicBoolean is handed to the toggle listener so both read and flip the same flag.
        AtomicBoolean isCollapsed = new AtomicBoolean(PreferenceStore.getBoolean(this, "paramsVisible", true));
        paramsLayout.setVisibility(isCollapsed.get() ? View.VISIBLE : View.GONE);
        if (isCollapsed.get())
            arrowIcon.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.ic_arrow_top));

        toggleParamsLayout.setOnClickListener(new FavoriteClickListener(this, isCollapsed, arrowIcon, 9));

        timeWindowLayout = findViewById(R.id.timeWindowLayout);
        endTimeLayout = findViewById(R.id.endTimeLayout);

        // A time-window value of 1 hides the window editor; updateLayoutVisibility later revisits
        // this for premium and manual modes.
        if (route.getTimeWindow() == 1) {
            timeWindowLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.endTimeCloseBtn).setOnClickListener(new ActivityClickListener(this, 3));

        findViewById(R.id.endTimeLayoutEdit).setOnClickListener(new ActivityClickListener(this, 4));
        findViewById(R.id.timeWindowLayoutEdit).setOnClickListener(new ActivityClickListener(this, 5));

        findViewById(R.id.bCloseBtn).setOnClickListener(new ActivityClickListener(this, 6));
        findViewById(R.id.departureTimeLayoutEdit).setOnClickListener(new ActivityClickListener(this, 7));

        routeTimeText = findViewById(R.id.routeTimeSettings);

        String savedRouteTime = route.getRouteTime();
        // Routes without a stored time fall back to the app default before formatting.
        String displayTime = savedRouteTime != null ? savedRouteTime : AppConstants.DEFAULT_ROUTE_TIME;

        routeTimeText.setText(AppUtils.formatRouteTime(displayTime));

        startSpinner = findViewById(R.id.startSpinner);
        endSpinner = findViewById(R.id.endSpinner);

        sameAsStartCheckBox = findViewById(R.id.sameAsStartCheckBox);

        TextView optimizeHintTextView = findViewById(R.id.optimizeHintText);
        TextView optimizeCreditHint = findViewById(R.id.optimizeCreditHint);

        TextView optimizingRemainingText = findViewById(R.id.optimizingRemainingText);
        optimizeLinkText = findViewById(R.id.optimizeLinkText);

        optimizeButton = findViewById(R.id.optimizeBtn);
        optionsCard = findViewById(R.id.optionsCard);

        RadioButton firstOptimizationRadio = findViewById(R.id.radioFirstOptimization);
        RadioButton retryOptimizationRadio = findViewById(R.id.radioRetryOptimization);

        // Each numeric field starts at its app default and gets a RangeInputFilter with bounds 0
        // and 100, 720, 230 and 59. Each field's watcher gets its own index, 0 to 3.
        percentEdit = findViewById(R.id.percentEdit);
        percentEdit.setText(String.valueOf(AppConstants.DEFAULT_PERCENT));
        percentEdit.setFilters(new InputFilter[]{new RangeInputFilter(0, 100)});
        percentEdit.addTextChangedListener(new FieldTextWatcher(this, percentEdit, 0));

        timeLimitEdit = findViewById(R.id.timeEdit);
        timeLimitEdit.setText(String.valueOf(AppConstants.DEFAULT_TIME_LIMIT));
        timeLimitEdit.setFilters(new InputFilter[]{new RangeInputFilter(0, 720)});
        timeLimitEdit.addTextChangedListener(new FieldTextWatcher(this, timeLimitEdit, 1));

        capacityEdit = findViewById(R.id.capacityEdit);
        capacityEdit.setText(String.valueOf(AppConstants.DEFAULT_CAPACITY));
        capacityEdit.setFilters(new InputFilter[]{new RangeInputFilter(0, 230)});
        capacityEdit.addTextChangedListener(new FieldTextWatcher(this, capacityEdit, 2));

        minutesEdit = findViewById(R.id.minutesEdit);
        minutesEdit.setText(String.valueOf(AppConstants.DEFAULT_MINUTES));
        minutesEdit.setFilters(new InputFilter[]{new RangeInputFilter(0, 59)});
        minutesEdit.addTextChangedListener(new FieldTextWatcher(this, minutesEdit, 3));

        hasPendingChanges = false;

        // A stored non-empty shape marks the route as already optimized, which switches the title
        // and button text to re-optimize.
        hasShape = route.getShape() != null && !route.getShape().isEmpty();

        // Premium users skip the options card and the link text and may edit the route time. Other
        // users trigger a fetch whose result arrives through ResultCallback.
        if (isPremium) {
            optionsCard.setVisibility(View.GONE);
            optimizeLinkText.setVisibility(View.GONE);
            routeTimeText.setOnClickListener(new ActivityClickListener(this, 8));

        } else {
            try {
                RequestManager.getInstance().fetch(this, new ResultCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        firstOptimizationRadio.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        retryOptimizationRadio.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        try {
            AppUtils.requestLocationPermission(this, 8888);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Launchers must be registered during onCreate; the launcher is then handed to the link
        // text's listener, which may use it later.
        IntentContract pickerContract = new IntentContract(2);
        RegisteredLauncher launcher = registerForResult(new ResultCallback(this), pickerContract);

        optimizeLinkText.setOnClickListener(new MailClickListener(this, (ResultLauncher) launcher, 12));

        // Spinner lists are filled without a location first. The delayed runnable with code 3 runs
        // 500 ms later, after refreshUi has been queued.
        populateSpinners(true);
        refreshUi();
        new Handler().postDelayed(new ActivityRunnable(this, 3), 500);

        sameAsStartCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));

        creditsNeeded = 0;
        // Example: 12 stops of which 4 are completed gives 8 remaining, so a never-optimized route
        // costs 8 × 10 = 80 credits.
        int remainingStopsCount = routeStops.size() - completedCount;

        Date currentDate = new Date();
        long remainingHours = AppConstants.OPTIMIZE_COOLDOWN_HOURS;

        if (route.getOptimizeDate() == null) {
            creditsNeeded = remainingStopsCount * 10;
        } else {
            // Cooldown hours converted to milliseconds.
            long cooldownMs = AppConstants.OPTIMIZE_COOLDOWN_HOURS * 3600000L;

            // Inside the cooldown window and within the optimize count limit, only pending stops
            // never optimized before cost 10 each. Otherwise every remaining stop is charged and
            // the route's optimization state is reset.
            if (currentDate.getTime() - route.getOptimizeDate().getTime() < cooldownMs && route.getRouteOptimizeCount() <= AppConstants.MAX_OPTIMIZE_COUNT) {

                for (Object o : routeStops) {
                    RouteStopView stopView = (RouteStopView) o;
                    if (stopView.getRouteStop().getState() == 0 && stopView.getRouteStop().getOptimizeCount() == 0) {
                        creditsNeeded += 10;
                    }
                }

                // HOURS.convert truncates, so 5 h 59 min counts as 5. With cooldown H that leaves
                // H − 5 hours; outside the window the full H is reported.
                long hoursSince = TimeUnit.HOURS.convert(new Date().getTime() - route.getOptimizeDate().getTime(), TimeUnit.MILLISECONDS);
                remainingHours = hoursSince < AppConstants.OPTIMIZE_COOLDOWN_HOURS ? AppConstants.OPTIMIZE_COOLDOWN_HOURS - hoursSince : AppConstants.OPTIMIZE_COOLDOWN_HOURS;

            } else {
                creditsNeeded = remainingStopsCount * 10;
                resetOptimization();
            }
        }

        // Replaced by the block further down, which also handles the zero-credit case.
        optimizeCreditHint.setText(
                HtmlFormatter.format(
                        getString(R.string.optimizeLinkHintText,
                                PreferenceStore.getInt(this, "credit_amount"),
                                creditsNeeded
                        )
                )
        );

        optimizeHintTextView.setOnClickListener(new ActivityClickListener(this, 10));

        // Example: with a maximum of M retries and 1 used, M − 1 is shown; the text is hidden once
        // no retries are left.
        int remainingRetries = AppConstants.MAX_OPTIMIZE_COUNT - route.getRouteOptimizeCount();
        if (remainingRetries > 0) {
            String retryText = getString(R.string.optimizeWithErrorsLinkHintText, remainingRetries, remainingHours);
            optimizingRemainingText.setText(HtmlFormatter.format(retryText));
            optimizingRemainingText.setVisibility(View.VISIBLE);
        } else {
            optimizingRemainingText.setVisibility(View.GONE);
        }

        // A zero cost, e.g. every pending stop already optimized inside the window, shows the free
        // text instead of the balance and cost.
        if (creditsNeeded == 0) {
            optimizeCreditHint.setText(R.string.optimizeLinkHintTextFree);
        } else {
            optimizeCreditHint.setText(
                    HtmlFormatter.format(
                            getString(R.string.optimizeLinkHintText,
                                    PreferenceStore.getInt(this, "credit_amount"),
                                    creditsNeeded
                            )
                    )
            );
        }

        optimizeButton.setOnClickListener(new ActivityClickListener(this, 0));

        // Runs last, because it overrides visibilities set earlier in onCreate.
        updateLayoutVisibility();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Stops early only when a location is already held and its coordinates pass isValidCoordinate.
     * Otherwise a new fix is requested through LocationCallback (code 19) with both flags false.
     */
    public final void requestLocation() {
        try {
            if (currentLocation != null) {
                double lat = currentLocation.getLatitude();
                double lon = currentLocation.getLongitude();
                if (AppUtils.isValidCoordinate(lat, lon)) return;
            }
            LocationHelper.getInstance(this).requestLocation(new LocationCallback(this, 19), false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until both a location and a filled start list exist, then posts code 0 to the
     * UI thread.
     */
    public final void updateLocationUi() {
        try {
            if (this.currentLocation == null || this.startStops.isEmpty()) {
                return;
            }
            this.runOnUiThread(new ActivityRunnable(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise, so
     * this is callable from background callbacks.
     */
    public final void refreshUi() {
        try {
            this.runOnUiThread(new ActivityRunnable(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both spinner lists from routeStops. The first row is "no selection" when noLocation
     * is true, otherwise a map selection at the current location, or 0,0 if there is none.
     * Non-manual mode puts an "optimize" row (id -1) first in the end list. Saved preference
     * locations and route endpoints get id -2. Errors are printed and leave the lists partly
     * filled.
     */
    public final void populateSpinners(boolean noLocation) {
        try {
            this.startStops.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            this.endStops.clear();
            visibleStops = new ArrayList();

            for (int i = 0; i < routeStops.size(); i++)
                if (((RouteStopView) routeStops.get(i)).getRouteStop().getState() == 0) {
                    RouteStopView stopView = (RouteStopView) routeStops.get(i);
                    visibleStops.add(stopView);
                }

            // The placeholder row has id 0 and tag DEFAULT_START_LOCATION in both lists, so
            // restoreSpinnerSelection can match it by tag.
            startStops.add(new SpinnerStop(
                    getString(noLocation ? R.string.noSelected : R.string.mapSelection),
                    noLocation || currentLocation == null ? 0 : currentLocation.getLatitude(),
                    noLocation || currentLocation == null ? 0 : currentLocation.getLongitude(),
                    0,
                    AppConstants.DEFAULT_START_LOCATION,
                    0
            ));
            if (!manualReorder) {
                endStops.add(new SpinnerStop(getString(R.string.optimizeOption), 0, 0, -1, AppConstants.DEFAULT_END_LOCATION, 0));
            }

            endStops.add(new SpinnerStop(
                    getString(noLocation ? R.string.noSelected : R.string.mapSelection),
                    noLocation || currentLocation == null ? 0 : currentLocation.getLatitude(),
                    noLocation || currentLocation == null ? 0 : currentLocation.getLongitude(),
                    0,
                    AppConstants.DEFAULT_START_LOCATION,
                    0
            ));

            // Manual reorder offers only the first pending stop as start and the last as end,
            // labelled with their stored sequence numbers. With no pending stops, get(0) throws
            // and the outer catch leaves just the placeholder rows.
            if (manualReorder) {
                RouteStopView firstStop = (RouteStopView) visibleStops.get(0);
                RouteStopView lastStop = (RouteStopView) visibleStops.get(visibleStops.size() - 1);
                String additionalText = firstStop.getStop().getStopName() + AppConstants.LOCATION_SEPARATOR + firstStop.getStop().getLat() + AppConstants.LOCATION_SEPARATOR + firstStop.getStop().getLon();
                String lastData = lastStop.getStop().getStopName() + AppConstants.LOCATION_SEPARATOR + lastStop.getStop().getLat() + AppConstants.LOCATION_SEPARATOR + lastStop.getStop().getLon();

                startStops.add(new SpinnerStop(firstStop.getRouteStop().getSequenceNumber() + ") " + firstStop.getStop().getStopName(), firstStop.getStop().getLat(), firstStop.getStop().getLon(), firstStop.getRouteStop().getRsid(), additionalText, firstStop.getRouteStop().getSequenceNumber()));
                endStops.add(new SpinnerStop(lastStop.getRouteStop().getSequenceNumber() + ") " + lastStop.getStop().getStopName(), lastStop.getStop().getLat(), lastStop.getStop().getLon(), lastStop.getRouteStop().getRsid(), lastData, lastStop.getRouteStop().getSequenceNumber()));
            } else {
                // Labels renumber pending stops only: states [0, 1, 0] for A, B, C give "1) A" and
                // "2) C". Each tag is name, separator, latitude, separator, longitude.
                int stepCount = 1;
                for (int i = 0; i < routeStops.size(); i++) {
                    String additionalText = ((RouteStopView) routeStops.get(i)).getStop().getStopName() + AppConstants.LOCATION_SEPARATOR + ((RouteStopView) routeStops.get(i)).getStop().getLat() + AppConstants.LOCATION_SEPARATOR + ((RouteStopView) routeStops.get(i)).getStop().getLon();
                    if (((RouteStopView) routeStops.get(i)).getRouteStop().getState() == 0) {
                        RouteStopView stopView = (RouteStopView) routeStops.get(i);
                        startStops.add(new SpinnerStop(stepCount + ") " + stopView.getStop().getStopName(), stopView.getStop().getLat(), stopView.getStop().getLon(), stopView.getRouteStop().getRsid(), additionalText, stopView.getRouteStop().getSequenceNumber()));
                        endStops.add(new SpinnerStop(stepCount + ") " + stopView.getStop().getStopName(), stopView.getStop().getLat(), stopView.getStop().getLon(), stopView.getRouteStop().getRsid(), additionalText, stopView.getRouteStop().getSequenceNumber()));
                        stepCount++;
                    }
                }
            }

            try {
                // Saved locations must use the same name, separator, lat, lon layout. A missing
                // part or unparsable number drops only that entry.
                String startPrefLocation = PreferenceStore.getString(this, "routeStartLoc", AppConstants.DEFAULT_START_LOCATION);
                String endPrefLocation = PreferenceStore.getString(this, "routeEndLoc", AppConstants.DEFAULT_END_LOCATION);

                Log.e("startPrefLocation", startPrefLocation);
                Log.e("endPrefLocation", endPrefLocation);

                if (AppUtils.isNotEmpty(startPrefLocation)) {
                    try {
                        String[] parts = startPrefLocation.split(AppConstants.LOCATION_SEPARATOR);
                        String startPrefName = parts[0];
                        double startPrefLat = Double.parseDouble(parts[1]);
                        double startPrefLon = Double.parseDouble(parts[2]);
                        startStops.add(new SpinnerStop(startPrefName, startPrefLat, startPrefLon, -2, startPrefLocation, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (AppUtils.isNotEmpty(endPrefLocation)) {
                    try {
                        String[] parts = endPrefLocation.split(AppConstants.LOCATION_SEPARATOR);
                        String endPrefName = parts[0];
                        double endPrefLat = Double.parseDouble(parts[1]);
                        double endPrefLon = Double.parseDouble(parts[2]);
                        endStops.add(new SpinnerStop(endPrefName, endPrefLat, endPrefLon, -2, endPrefLocation, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A null start or end location throws on split, which skips this whole block,
                // including the end handling.
                String startLocation = route.getStartLocation();
                String endLocation = route.getEndLocation();
                String startLocationName = startLocation.split(AppConstants.LOCATION_SEPARATOR)[0];
                String endLocationName = endLocation.split(AppConstants.LOCATION_SEPARATOR)[0];

                boolean startFound = false;
                boolean endFound = false;

                int index = 0;
                // A name counts as present if it matches any route stop, completed ones included,
                // or any row already in the list, so a location is not added twice.
                while (index < routeStops.size()) {
                    if (Objects.equals(((RouteStopView) routeStops.get(index)).getStop().getStopName(), startLocationName))
                        startFound = true;
                    if (Objects.equals(((RouteStopView) routeStops.get(index)).getStop().getStopName(), endLocationName))
                        endFound = true;
                    index++;
                }

                index = 0;

                while (index < startStops.size()) {
                    if (Objects.equals(startStops.get(index).getName(), startLocationName)) {
                        startFound = true;
                    }
                    index++;
                }

                index = 0;

                while (index < endStops.size()) {
                    if ((Objects.equals(endStops.get(index).getName(), endLocationName))) {
                        endFound = true;
                    }
                    index++;
                }

                if (!startFound && AppUtils.isNotEmpty(route.getStartLocation())) {
                    String locationName = route.getStartLocation().split(AppConstants.LOCATION_SEPARATOR)[0];
                    startStops.add(new SpinnerStop(locationName, route.getStartLat(), route.getStartLon(), -2, route.getStartLocation(), 0));
                }

                // The same-as-start branch is reached only when isNotEmpty rejects the end
                // location. It adds the route start as the end row, ticks the box and hides the
                // end spinner.
                if (!endFound) {
                    if (AppUtils.isNotEmpty(route.getEndLocation())) {
                        String locationName = route.getEndLocation().split(AppConstants.LOCATION_SEPARATOR)[0];
                        endStops.add(new SpinnerStop(locationName, route.getEndLat(), route.getEndLon(), -2, route.getEndLocation(), 0));
                    } else if (route.getEndLocation() != null && route.getEndLocation().equals(AppConstants.SAME_AS_START_TAG)) {
                        String locationName = route.getStartLocation().split(AppConstants.LOCATION_SEPARATOR)[0];
                        endStops.add(new SpinnerStop(locationName, route.getStartLat(), route.getStartLon(), -2, route.getStartLocation(), 0));
                        sameAsStartCheckBox.setChecked(true);
                        endSpinner.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the optimization date, count and slug and saves the route, so the next cost is
     * computed as for a never-optimized route. Database errors are ignored.
     */
    public final void resetOptimization() {
        try {
            route.setOptimizeDate(null);
            route.setRouteOptimizeCount(0);
            route.setRouteSlug(null);

            database.getRouteDao().updateRoute(route);
        } catch (Exception ignored) {
        }
    }

    /**
     * Selects the first row in each list whose tag equals the route's stored start or end string;
     * a value matching no tag leaves that spinner as it was.
     */
    public final void restoreSpinnerSelection() {
        int startIndex = 0;
        try {
            String startTag = route.getStartLocation();
            if (startTag != null) {
                Log.e("startTag", startTag);
                for (int i = 0; i < startStops.size(); i++) {
                    SpinnerStop item = startStops.get(i);
                    if (item.getTag() != null && item.getTag().equals(startTag)) {
                        startSpinner.setSelection(i);
                        startIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            String endTag = route.getEndLocation();
            if (endTag != null) {
                Log.e("endTag", endTag);
                // Same-as-start selects startIndex + 1 because, outside manual mode, the end list
                // has the extra optimize row at index 0. For example, start row 2 corresponds to
                // end row 3.
                if (endTag.equals(AppConstants.SAME_AS_START_TAG)) {
                    sameAsStartCheckBox.setChecked(true);
                    endSpinner.setSelection(startIndex + 1);
                    endSpinner.setVisibility(View.GONE);
                    return;
                }
                for (int i = 0; i < endStops.size(); i++) {
                    SpinnerStop item = endStops.get(i);
                    if (item.getTag() != null && item.getTag().equals(endTag)) {
                        endSpinner.setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Result code 0 is Activity.RESULT_CANCELED.
            setResult(0);
            finish();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onRouteStopRemoved(RouteStopView stopView) {
        try {
            routeStops.remove(stopView);
            populateSpinners(currentLocation == null);
            refreshUi();

            if (dialog != null) {
                dialog.dismiss();
                dialog = null;

                if (!routeStops.isEmpty()) {
                    optimizeButton.performClick();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Requires onCreate to have assigned every layout field and route; it has no null checks. The
     * manualReorder branch runs last and overrides the end-time and time-window visibility chosen
     * in the premium branch.
     */
    public final void updateLayoutVisibility(){
        if (isPremium) {

            AppUtils.setVisible(routeOptionsLayout, true);

            // For premium routes with time window 1 the window and start-time rows are hidden;
            // other premium routes hide the end-time row.
            if (route.getTimeWindow() == 1) {
                timeWindowLayout.setVisibility(View.GONE);
                startTimeLayout.setVisibility(View.GONE);
            } else {
                endTimeLayout.setVisibility(View.GONE);
                timeWindowLayout.setVisibility(View.VISIBLE);
            }

        } else {
            AppUtils.setVisible(routeOptionsLayout, false);

            timeWindowLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        }

        // The title and button text follow from manualReorder first, then from hasShape.
        manualHintText.setVisibility(manualReorder? View.VISIBLE : View.GONE);

        if (manualReorder) {
            AppUtils.setVisible(endTimeLayout, false);
            AppUtils.setVisible(timeWindowLayout, false);
            setTitle(R.string.route_manual_orders_title);
            optimizeButton.setText(R.string.route_manual_orders_title);
        } else {
            AppUtils.setVisible(endTimeLayout, true);
            AppUtils.setVisible(timeWindowLayout, true);
            if (hasShape) {
                setTitle(R.string.reOptimizeRoute);
                optimizeButton.setText(R.string.reOptimizeRoute);
            } else {
                setTitle(R.string.optimizeRoute);
                optimizeButton.setText(R.string.optimizeRoute);
            }
        }
    }
}
