/*
 * Drives the screen where a saved route's optimisation options are chosen before the optimise
 * button is pressed. onCreate loads the route named by the "routeId" intent extra, and its stops
 * in sequence order. It fills the checkboxes, mode buttons and number inputs, builds the start and
 * end choice lists, and works out the credit cost and the anti-spam notice. The route, routeStops,
 * startChoices, endChoices and the selected start and end are shared by the methods.
 * buildStopLists must run before restoreSelectedStops, and setRouteCoordinates writes the chosen
 * endpoints back into the route object.
 */
package tr.com.brataro.android.activity;

import androidx.activity.result.ActivityResultLauncher;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RouteEndpoint;
import tr.com.brataro.android.model.SpinnerStop;

import unnamed.ChooserAction;
import unnamed.LaunchDispatcher;
import unnamed.RetryListener;
import unnamed.RouteStopRemovedListener;
import unnamed.MappingFunction;
import unnamed.PickerRequestContract;
import unnamed.OptimizeTextWatcher;
import unnamed.ActionClickListener;
import unnamed.SharedComponentHolder;
import unnamed.AppConstants;
import unnamed.CheckChangeListener;
import unnamed.ApiClient2;
import unnamed.ClickDispatcher2;
import unnamed.ResourceDrawables;
import unnamed.PrefsHelper;
import unnamed.RadioCheckListener3;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.RangeInputFilter;
import unnamed.EdgeToEdgeActivity;
import unnamed.OptionClickListener;
import unnamed.RouteDialogListener;
import unnamed.OptimizeTask;
import unnamed.OptimizeCheckListener;
import unnamed.OptimizeClickHandler;

public class OptimizeActivity extends EdgeToEdgeActivity implements RouteStopRemovedListener {
    public static int defaultSortOrder;

    public TextView startLocationView;
    public TextView endLocationView;
    public CheckBox returnToStartBox;
    public TextView routeTimeView;
    public TextView optimizeLinkView;
    public CheckBox useFerryBox;
    public CheckBox useTollsBox;
    public CheckBox useHighwaysBox;
    public CheckBox allowUTurnBox;
    public SegmentedGroup modeGroup;
    public TextView modeLabelView;
    public LinearLayout paramsHeader;
    public LinearLayout paramsContent;
    public LinearLayout optionsRow;
    public LinearLayout timeWindowRow;
    public LinearLayout returnRow;
    public LinearLayout tripSettingsRow;
    public TextView reorderHintView;
    public Button optimizeButton;
    public CardView shapeCard;

    public ActivityResultLauncher pickStartLauncher;
    public ActivityResultLauncher pickEndLauncher;

    public DB database;
    public Route route;
    /**
     * Read from the "routeId" intent extra; 0 when the extra is absent, which getRoute is expected
     * not to match.
     */
    public long routeId;
    /**
     * 0 driving, 1 motorcycle, 2 truck, 3 walking, as assigned in selectMode; updateModeIcon and
     * saveRouteSettings read it.
     */
    public int drivingMode = 0;
    /**
     * From the "isManualReorder" intent extra. When true, buildStopLists offers only the first and
     * last pending stops and leaves out the auto-adjust end choice.
     */
    public boolean manualReorder = false;
    /**
     * Cost shown to the user, counted in onCreate at 10 per stop that still needs routing.
     */
    public int optimizeCredits;
    /**
     * Stops whose state is 0, rebuilt from routeStops on every buildStopLists call.
     */
    public ArrayList visibleStops;

    /**
     * onRouteStopRemoved re-presses the optimise button only while this is non-null, and dismisses
     * and clears it first.
     */
    public AppCompatDialog progressDialog;

    /**
     * Choices for the start point; index 0 is always the my-location entry added by
     * buildStopLists.
     */
    public final ArrayList startChoices = new ArrayList<>();
    /**
     * Choices for the end point; index 0 is the auto-adjust entry unless manualReorder is set,
     * then the my-location entry.
     */
    public final ArrayList endChoices = new ArrayList<>();

    /**
     * Set from AppConstants.isDebugBuild in onCreate; switches between the two layouts in
     * updateLayoutVisibility and gates the route-saved options.
     */
    public boolean alreadyOptimized = false;
    /**
     * Stays false through the first buildStopLists call, so the return-to-start box is
     * auto-checked only during that initial build.
     */
    public boolean listsLoaded = false;
    public ClickDispatcher2 backCallback;

    /**
     * True when the route has a non-empty shape string; picks the modify-shape title over the
     * add-shape title.
     */
    public boolean hasShape;
    public boolean routeChanged;

    public List routeStops = new ArrayList<>();

    /**
     * Null until a location arrives; while null, buildStopLists is called with the my-location
     * entries at coordinates 0.
     */
    public Location currentLocation;

    /**
     * When it equals 1 and location services are off, onResume skips asking for a location again.
     */
    public int locationPromptCount = 0;

    public int pendingAction = 0;

    public final MappingFunction refreshTask = new MappingFunction(5, this);

    public SpinnerStop selectedStart;
    public SpinnerStop selectedEnd;

    public boolean busy;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);

        // Obtain the database before any DAO call below; every later load and the credit logic
        // depend on it.
        database = DB.getDatabase(this);
        routeId = getIntent().getLongExtra("routeId", 0L);
        manualReorder = getIntent().getBooleanExtra("isManualReorder", false);

        route = database.getRouteDao().getRoute(routeId);

        // With no matching route the screen shows only an error dialog and returns before any view
        // or listener is wired.
        if (route == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.errorTitle)
                    .setMessage(R.string.invalidRouteId)
                    .setPositiveButton(R.string.ok,
                            new RetryListener(this, 0))
                    .show();
            return;
        }

        // Stops come in sequence order, which numbers the choice labels. The completed count is
        // subtracted later to get the number of stops still to drive.
        routeStops = database.getRouteStopsDao().getAllBySequence(routeId);
        int completedStopCount = database.getRouteStopsDao().getCompletedCount(routeId);

        AppUtils.loadSettings(this);

        // The enabled state of the optimizeLabels children follows this flag.
        alreadyOptimized = AppConstants.isDebugBuild;
        AppUtils.setChildrenEnabled((LinearLayout) findViewById(R.id.optimizeLabels), alreadyOptimized);

        LinearLayout collapsiblePanel = findViewById(R.id.optimizeBack);
        CheckBox timeWindowCheckBox = findViewById(R.id.chkOptimize);
        
        // The time-window box starts checked and its panel visible only when the flag is set and
        // the route's time window is 1.
        if (alreadyOptimized && route.getTimeWindow() == 1) {
            timeWindowCheckBox.setChecked(true);
            collapsiblePanel.setVisibility(View.VISIBLE);
        }

        timeWindowCheckBox.setOnCheckedChangeListener(new CheckChangeListener(2, this, timeWindowCheckBox));

        modeGroup = findViewById(R.id.lineares1);
        modeLabelView = findViewById(R.id.drivingModeLabel);

        useFerryBox = findViewById(R.id.useFerry);
        useTollsBox = findViewById(R.id.useTolls);
        useHighwaysBox = findViewById(R.id.useHighways);
        allowUTurnBox = findViewById(R.id.allowUTurn);

        // All four road options default to checked; when the flag is set, the try block below
        // overwrites them from the route's 0/1 fields.
        useFerryBox.setChecked(true);
        useTollsBox.setChecked(true);
        useHighwaysBox.setChecked(true);
        allowUTurnBox.setChecked(true);

        ((RadioButton) modeGroup.getChildAt(0)).setChecked(true);
        // Child 0 is the driving button, so the label agrees with the initial drivingMode of 0.
        modeLabelView.setText(getString(R.string.drivingMode) + " (" + getString(R.string.modeDrivingLabel) + ")");

        // A failure reading the route leaves the defaults in place. The delayed task is only
        // posted when the reads succeed.
        try {
            if (alreadyOptimized) {
                useFerryBox.setChecked(route.getUseFerry() == 1);
                useTollsBox.setChecked(route.getUseTolls() == 1);
                useHighwaysBox.setChecked(route.getUseHighways() == 1);
                allowUTurnBox.setChecked(route.getAllowUTurn() == 1);

                new Handler().postDelayed(new OptimizeTask(this, 1), 300);
            }
        } catch (Exception ignored) {
        }

        // Mode selection
        modeGroup.setOnCheckedChangeListener(new RadioCheckListener3(this, 1));
        modeLabelView.setOnClickListener(new OptimizeClickHandler(this, 2));

        // Section titles and headers
        tripSettingsRow = findViewById(R.id.tripSettingsRow);
        optionsRow = findViewById(R.id.optionsRow);
        TextView headerTime = findViewById(R.id.textHeaderTime);
        headerTime.setOnClickListener(new OptimizeClickHandler(this, 3));

        CheckBox manualReorderCheckBox = findViewById(R.id.chkOptimize3);
        manualReorderCheckBox.setChecked(manualReorder);
        manualReorderCheckBox.setOnClickListener(new ClickHandler2(21, this, manualReorderCheckBox));

        // Collapsible params header
        paramsHeader = findViewById(R.id.paramsHeader);
        ImageView arrowIcon = findViewById(R.id.paramsArrow);
        reorderHintView = findViewById(R.id.reorderHint);
        paramsContent = findViewById(R.id.paramsContent);

        // The AtomicBoolean is handed to the header listener so it can flip the expanded state. It
        // starts from the "paramsVisible" preference and defaults to expanded.
        final AtomicBoolean sharedVal = new AtomicBoolean(
                PrefsHelper.getBooleanWithDefault(this, "paramsVisible", true));

        int initialState = sharedVal.get() ? View.VISIBLE : View.GONE;
        paramsContent.setVisibility(initialState);
        // Only the expanded case swaps in the up arrow; collapsed keeps whatever icon the layout
        // declares.
        if (sharedVal.get()) {
            arrowIcon.setImageDrawable(ResourceDrawables.getDrawable2(this, R.drawable.baseline_keyboard_arrow_up_24));
        }

        View.OnClickListener headerClickListener = new ActionClickListener(11,
                this, sharedVal, arrowIcon);

        paramsHeader.setOnClickListener(headerClickListener);

        timeWindowRow = findViewById(R.id.timeWindowRow);
        returnRow = findViewById(R.id.returnRow);

        // A route with time window 1 hides the time-window row from the start;
        // updateLayoutVisibility applies the same rule again.
        if (route.getTimeWindow() == 1) {
            timeWindowRow.setVisibility(View.GONE);
        }

        TextView stopsLink = findViewById(R.id.linkSettingsLabel);
        stopsLink.setVisibility(alreadyOptimized ? View.GONE : View.VISIBLE);
        stopsLink.setOnClickListener(new OptimizeClickHandler(this, 5));

        findViewById(R.id.linkOptimizeLabel).setOnClickListener(new OptimizeClickHandler(this, 6));
        findViewById(R.id.txtBtnSharedText2).setOnClickListener(new OptimizeClickHandler(this, 7));
        findViewById(R.id.textBackSharedText2).setOnClickListener(new OptimizeClickHandler(this, 8));
        findViewById(R.id.linkMapLabel).setOnClickListener(new OptimizeClickHandler(this, 4));

        routeTimeView = findViewById(R.id.routeStartTime);
        // A null route time falls back to the default start time before it is converted to 12-hour
        // text.
        routeTimeView.setText(AppUtils.toTwelveHour(
                route.getRouteTime() != null ? route.getRouteTime() : AppConstants.defaultStartTime));

        startLocationView = findViewById(R.id.startPointEdit);
        endLocationView = findViewById(R.id.finishPointEdit);

        // Both pickers use the same contract and differ only in the listener's second argument, 2
        // for start and 3 for end. Activity-result launchers must be registered during creation,
        // before the activity is started.
        pickStartLauncher = registerForActivityResult(new PickerRequestContract(3), new RouteDialogListener(this, 2));
        pickEndLauncher = registerForActivityResult(new PickerRequestContract(3), new RouteDialogListener(this, 3));

        startLocationView.setOnClickListener(new OptimizeClickHandler(this, 10));
        endLocationView.setOnClickListener(new OptimizeClickHandler(this, 11));

        returnToStartBox = findViewById(R.id.returnToStart);
        TextView startRow = findViewById(R.id.startPointInfo);

        TextView creditLabel = findViewById(R.id.menuLinkLabel);
        TextView antiSpamLabel = findViewById(R.id.menuAntiSpam);

        optimizeLinkView = findViewById(R.id.linkOptimize);
        optimizeButton = findViewById(R.id.btn);
        shapeCard = findViewById(R.id.shapeCard);

        RadioButton shapeColorRadio = findViewById(R.id.shapeColor);
        RadioButton shapeNumberRadio = findViewById(R.id.shapeNumber);
        
        // Each of the four inputs gets a range filter and a watcher numbered 0 to 3. The allowed
        // ranges are 0–100, 0–720, 0–230 and 0–59 in the order they appear.
        EditText stopMinutesInput = findViewById(R.id.edtText1a);
        stopMinutesInput.setText(String.valueOf(AppConstants.minStopMinutes));
        stopMinutesInput.setFilters(new InputFilter[]{new RangeInputFilter(0, 100)});
        stopMinutesInput.addTextChangedListener(new OptimizeTextWatcher(this, stopMinutesInput, 0));

        EditText perStopMinutesInput = findViewById(R.id.edtText0);
        perStopMinutesInput.setText(String.valueOf(AppConstants.defaultStopMinutes));
        perStopMinutesInput.setFilters(new InputFilter[]{new RangeInputFilter(0, 720)});
        perStopMinutesInput.addTextChangedListener(new OptimizeTextWatcher(this, perStopMinutesInput, 1));

        EditText hoursOffsetInput = findViewById(R.id.edtText1);
        hoursOffsetInput.setText(String.valueOf(AppConstants.defaultHourOffset));
        hoursOffsetInput.setFilters(new InputFilter[]{new RangeInputFilter(0, 230)});
        hoursOffsetInput.addTextChangedListener(new OptimizeTextWatcher(this, hoursOffsetInput, 2));

        EditText minutesOffsetInput = findViewById(R.id.edtText2);
        minutesOffsetInput.setText(String.valueOf(AppConstants.pageIndexOffset));
        minutesOffsetInput.setFilters(new InputFilter[]{new RangeInputFilter(0, 59)});
        minutesOffsetInput.addTextChangedListener(new OptimizeTextWatcher(this, minutesOffsetInput, 3));

        busy = false;
        hasShape = route.getShape() != null && !route.getShape().isEmpty();

        // With the flag set the shape card and optimise link are hidden and the start time becomes
        // tappable. Otherwise the last credit figure is fetched and failures are only logged.
        if (alreadyOptimized) {
            shapeCard.setVisibility(View.GONE);
            optimizeLinkView.setVisibility(View.GONE);
            routeTimeView.setOnClickListener(new OptimizeClickHandler(this, 12));
        } else {
            try {
                ApiClient2.getInstance().fetchLastCredit(this, new RouteDialogListener(this, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        shapeColorRadio.setOnCheckedChangeListener(new OptimizeCheckListener(this, 1));
        shapeNumberRadio.setOnCheckedChangeListener(new OptimizeCheckListener(this, 2));

        TextView addStopLink = findViewById(R.id.linkAdd);
        addStopLink.setOnClickListener(new OptionClickListener(this, shapeNumberRadio,
                stopMinutesInput, perStopMinutesInput, hoursOffsetInput, minutesOffsetInput, 0));

        try {
            // Request code 8888 is passed to the permission helper; any exception it throws is
            // logged and ignored.
            AppUtils.hasLocationPermission(this, 8888);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LaunchDispatcher launcher = registerLauncher(
                new RouteDialogListener(this, 0),
                new PickerRequestContract(3));

        optimizeLinkView.setOnClickListener(new ClickHandler2(20, this, launcher));

        // The first build passes true, so the my-location entries carry the "needed" label and
        // zero coordinates. The finally block marks the lists loaded even if the build throws.
        try {
            buildStopLists(true);
        } finally {
            listsLoaded = true;
        }

        new Handler().postDelayed(new OptimizeTask(this, 0), 500);

        // Attached only after buildStopLists, so a setChecked(true) made during the first build
        // does not reach this listener.
        returnToStartBox.setOnCheckedChangeListener(new OptimizeCheckListener(this, 0));

        optimizeCredits = 0;
        // Example: 8 stops with 3 completed gives 5 driving stops, and a route never optimised
        // costs 5 × 10 = 50.
        int drivingStops = routeStops.size() - completedStopCount;
        Date currentDate = new Date();
        long remainingCacheHours = AppConstants.cacheExpiryHours;

        // No optimisation date means full price.
        if (route.getOptimizeDate() == null) {
            optimizeCredits = drivingStops * 10;
        } else {
            long cacheExpiryTime = AppConstants.cacheExpiryHours * 3600000L;
            // The cached result is dropped when it is at least cacheExpiryHours old or the route
            // has exceeded maxRetryCount tries. The price is then the full one and the route's
            // optimisation fields are cleared.
            if (currentDate.getTime() - route.getOptimizeDate().getTime() >= cacheExpiryTime
                    || route.getRouteOptimizeCount() > AppConstants.maxRetryCount) {
                optimizeCredits = drivingStops * 10;
                resetOptimization();
            } else {
                // Inside the cache window only stops still pending (state 0) and never optimised
                // are charged, 10 each.
                for (RouteStopView stopView : (List<RouteStopView>) routeStops) {
                    if (stopView.getRouteStop().getState() == 0
                            && stopView.getRouteStop().getOptimizeCount() == 0) {
                        optimizeCredits += 10;
                    }
                }

                // Elapsed time is whole hours, truncated, so 5h59m counts as 5. With a 24-hour
                // expiry and 5 hours elapsed, 19 hours remain; otherwise the full expiry is shown.
                long elapsedHours = (new Date().getTime() - route.getOptimizeDate().getTime()) / 3600000L;
                remainingCacheHours = elapsedHours < AppConstants.cacheExpiryHours
                        ? AppConstants.cacheExpiryHours - elapsedHours
                        : AppConstants.cacheExpiryHours;
            }
        }

        startRow.setOnClickListener(new OptimizeClickHandler(this, 0));

        // Remaining tries are maxRetryCount minus tries used; the notice is hidden once this
        // reaches 0 or below.
        int remainingAttempts = AppConstants.maxRetryCount - route.getRouteOptimizeCount();
        if (remainingAttempts > 0) {
            antiSpamLabel.setText(
                    Html.fromHtml(
                            getString(R.string.antiSpamUsage,
                                    remainingAttempts,
                                    remainingCacheHours),
                            Html.FROM_HTML_MODE_LEGACY));
            antiSpamLabel.setVisibility(View.VISIBLE);
        } else {
            antiSpamLabel.setVisibility(View.GONE);
        }

        // A zero cost shows a fixed line; otherwise the stored "credit_amount" and the cost are
        // formatted into the usage text.
        if (optimizeCredits == 0) {
            creditLabel.setText(R.string.lineDesc3);
        } else {
            creditLabel.setText(
                    Html.fromHtml(
                            getString(R.string.creditUsage,
                                    PrefsHelper.getInt(this, "credit_amount"),
                                    optimizeCredits),
                            Html.FROM_HTML_MODE_LEGACY));
        }

        optimizeButton.setOnClickListener(new OptimizeClickHandler(this, 1));

        // Runs after every row field above is assigned, since the method touches all of them.
        updateLayoutVisibility();

        // Registered with this activity as owner; the toolbar home button reuses the same
        // callback.
        backCallback = new ClickDispatcher2(this, 12);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through the back callback only while it is enabled, and is reported
        // handled either way.
        if (item.getItemId() == android.R.id.home) {
            if (backCallback.isEnabled()) {
                backCallback.handleOnBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Skip the location request when location is off and the prompt was already shown
            if (!AppUtils.isLocationEnabled(this) && locationPromptCount == 1) {
                return;
            }
            requestLocationUpdate();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRouteStopRemoved(RouteStopView routeStopView) {
        try {
            routeStops.remove(routeStopView);

            boolean needsLocation = currentLocation == null;
            try {
                buildStopLists(needsLocation);
            } finally {
                listsLoaded = true;
            }

            restoreSelectedStops();

            // Only a removal that happens while the progress dialog is up carries on to finish or
            // re-run the optimisation.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            } else {
                return;
            }

            // No stops left ends the screen with RESULT_OK instead of re-optimising an empty
            // route.
            if (routeStops.isEmpty()) {
                setResult(RESULT_OK);
                finish();
                return;
            }

            // Re-runs the optimise button's handler on the reduced stop list.
            optimizeButton.performClick();
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces only the first entry whose tag matches; later duplicates are left alone. The tag
     * must be non-null because equals is called on it, and an entry with a null tag never matches.
     */
    public static void replaceStopByTag(ArrayList stops, String tag, SpinnerStop newStop) {
        for (int i = 0; i < stops.size(); i++) {
            if (tag.equals(((SpinnerStop) stops.get(i)).getTag())) {
                stops.set(i, newStop);
                return;
            }
        }
    }

    /**
     * In the flag layout, time window 1 hides the time-window and trip-settings rows; otherwise
     * the return row is hidden. Without the flag, all three rows are shown and the options row is
     * disabled.
     */
    public final void updateLayoutVisibility() {
        if (alreadyOptimized) {
            AppUtils.setChildrenEnabled(optionsRow, true);

            if (route.getTimeWindow() == 1) {
                timeWindowRow.setVisibility(View.GONE);
                tripSettingsRow.setVisibility(View.GONE);
            } else {
                returnRow.setVisibility(View.GONE);
                timeWindowRow.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.setChildrenEnabled(optionsRow, false);
            timeWindowRow.setVisibility(View.VISIBLE);
            tripSettingsRow.setVisibility(View.VISIBLE);
            returnRow.setVisibility(View.VISIBLE);
        }

        reorderHintView.setVisibility(manualReorder ? View.VISIBLE : View.GONE);

        // Manual reorder disables the return and time-window rows and takes priority over the
        // shape-based title.
        if (manualReorder) {
            AppUtils.setChildrenEnabled(returnRow, false);
            AppUtils.setChildrenEnabled(timeWindowRow, false);
            setTitle(R.string.manualOrder);
            optimizeButton.setText(R.string.manualOrder);
            return;
        }

        AppUtils.setChildrenEnabled(returnRow, true);
        AppUtils.setChildrenEnabled(timeWindowRow, true);

        // With manual reorder off, the title and button text depend on whether the route already
        // has a shape.
        if (hasShape) {
            setTitle(R.string.modifyShape);
            optimizeButton.setText(R.string.modifyShape);
            return;
        }

        setTitle(R.string.addShapeTitle);
        optimizeButton.setText(R.string.addShapeTitle);
    }

    public final void requestLocationUpdate() {
        try {
            // A location is requested only when none is held or its latitude/longitude fail the
            // validity check; failures are logged.
            if (currentLocation == null || !AppUtils.isValidLatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) {
                SharedComponentHolder.getInstance(this).requestLocationUpdates(new ChooserAction(9, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the route's saved start and end into selectedStart and selectedEnd by comparing
     * each choice's tag with the stored tag. The second block then fills any gap with the first
     * entry of each list.
     */
    public final void restoreSelectedStops() {
        try {
            String startLoc = route.getStartLocation();
            // Index of the selected start; the end stop after it is used when returning to start
            int startIndex = 0;
            if (startLoc != null) {
                for (int i = 0; i < startChoices.size(); i++) {
                    SpinnerStop s = (SpinnerStop) startChoices.get(i);
                    if (s.getTag() != null && s.getTag().equals(startLoc)) {
                        selectedStart = s;
                        startLocationView.setText(s.getName());
                        startIndex = i;
                        break;
                    }
                }
            }

            String endLoc = route.getEndLocation();
            if (endLoc != null) {
                // The return marker means the end equals the start. Without manual reorder,
                // endChoices holds the same stops as startChoices shifted one place by the leading
                // auto-adjust entry. For example, a start at index 2 ("2) X") maps to end index 3,
                // which is also "2) X".
                if (endLoc.equals(AppConstants.returnMarker)) {
                    returnToStartBox.setChecked(true);
                    int endIndex = startIndex + 1;
                    if (endIndex < endChoices.size()) {
                        selectedEnd = (SpinnerStop) endChoices.get(endIndex);
                        endLocationView.setText(selectedEnd.getName());
                    }
                    // The end field is hidden while return-to-start is on, even though an end
                    // entry may have been picked.
                    endLocationView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < endChoices.size(); i++) {
                        SpinnerStop s = (SpinnerStop) endChoices.get(i);
                        if (s.getTag() != null && s.getTag().equals(endLoc)) {
                            selectedEnd = s;
                            endLocationView.setText(s.getName());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A start selected before a rebuild is kept only if its tag still appears in the new
            // startChoices, for example after its stop was removed.
            if (selectedStart != null && !hasTag(startChoices, selectedStart.getTag())) {
                selectedStart = null;
            }
            // The start falls back to index 0, the my-location entry. selectedEnd falls back to
            // index 0 only when it is null and is not checked against the new list.
            if (selectedStart == null) {
                selectedStart = (SpinnerStop) startChoices.get(0);
                startLocationView.setText(selectedStart.getName());
            }
            if (selectedEnd == null) {
                selectedEnd = (SpinnerStop) endChoices.get(0);
                endLocationView.setText(selectedEnd.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Objects.equals lets a null tag match an entry whose tag is also null.
     */
    private static boolean hasTag(ArrayList stops, String tag) {
        for (Object o : stops) {
            if (Objects.equals(((SpinnerStop) o).getTag(), tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the optimisation date, try count and slug and writes the route. The next onCreate
     * then treats the route as never optimised and charges full price. Errors are ignored.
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
     * Copies the mode and the four road options into the route object and into preferences.
     * Booleans are stored on the route as 1/0; this method makes no DAO call.
     */
    public final void saveRouteSettings() {
        route.setMode(drivingMode);
        route.setUseFerry(useFerryBox.isChecked() ? 1 : 0);
        route.setUseHighways(useHighwaysBox.isChecked() ? 1 : 0);
        route.setUseTolls(useTollsBox.isChecked() ? 1 : 0);
        route.setAllowUTurn(allowUTurnBox.isChecked() ? 1 : 0);

        PrefsHelper.putInt(drivingMode, this, "drivingMode");
        PrefsHelper.putBoolean(this, "useFerry", useFerryBox.isChecked());
        PrefsHelper.putBoolean(this, "useTolls", useTollsBox.isChecked());
        PrefsHelper.putBoolean(this, "useHighways", useHighwaysBox.isChecked());
        PrefsHelper.putBoolean(this, "allowUTurn", allowUTurnBox.isChecked());
    }

    public final void selectMode(int checkedId) {
        try {
            int activeColor;

            // Only the first four children are treated as mode buttons. Each button's first
            // non-null compound drawable is tinted white when it is the checked one. The others
            // are tinted white or black depending on AppConstants.isSyncing.
            for (int i = 0; i < 4; i++) {
                RadioButton rb = (RadioButton) modeGroup.getChildAt(i);
                Drawable[] drawables = rb.getCompoundDrawables();

                for (Drawable d : drawables) {
                    if (d != null) {
                        Drawable drawable = d;

                        if (checkedId == rb.getId()) {
                            activeColor = Color.WHITE;
                        } else {
                            activeColor = AppConstants.isSyncing
                                    ? Color.WHITE
                                    : Color.BLACK;
                        }

                        drawable.setColorFilter(new PorterDuffColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP));
                        break;
                    }
                }
            }

            // All three road boxes are hidden first, then each mode shows back what applies.
            // Driving shows all three, motorcycle and truck show highways and tolls, and walking
            // shows none; the ferry box is never hidden here.
            useHighwaysBox.setVisibility(View.INVISIBLE);
            useTollsBox.setVisibility(View.INVISIBLE);
            allowUTurnBox.setVisibility(View.INVISIBLE);

            if (checkedId == R.id.modeDriving) {
                ((RadioButton) modeGroup.getChildAt(0)).setChecked(true);
                modeLabelView.setText(getString(R.string.drivingMode) + " (" + getString(R.string.modeDrivingLabel) + ")");
                drivingMode = 0;
                useHighwaysBox.setVisibility(View.VISIBLE);
                useTollsBox.setVisibility(View.VISIBLE);
                allowUTurnBox.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.modeMotorcycle) {
                ((RadioButton) modeGroup.getChildAt(1)).setChecked(true);
                modeLabelView.setText(getString(R.string.drivingMode) + " (" + getString(R.string.modeMotorcycleLabel) + ")");
                drivingMode = 1;
                useHighwaysBox.setVisibility(View.VISIBLE);
                useTollsBox.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.modeTruck) {
                ((RadioButton) modeGroup.getChildAt(2)).setChecked(true);
                modeLabelView.setText(getString(R.string.drivingMode) + " (" + getString(R.string.modeTruckLabel) + ")");
                drivingMode = 2;
                useHighwaysBox.setVisibility(View.VISIBLE);
                useTollsBox.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.modeWalking) {
                ((RadioButton) modeGroup.getChildAt(3)).setChecked(true);
                modeLabelView.setText(getString(R.string.drivingMode) + " (" + getString(R.string.modeWalkingLabel) + ")");
                // An id matching none of the four branches leaves drivingMode unchanged and the
                // three boxes hidden.
                drivingMode = 3;
            }

            updateModeIcon();
        } catch (Exception ignored) {
        }
    }

    public final void updateModeIcon() {
        // Driving clears the button's left icon; the other modes set bike, truck or walk. The
        // white tint below is only applied when a left icon is present.
        switch (drivingMode) {
            case 0:
                optimizeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 1:
                optimizeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bike, 0, 0, 0);
                break;
            case 2:
                optimizeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.truck2, 0, 0, 0);
                break;
            case 3:
                optimizeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.walk, 0, 0, 0);
                break;
        }

        Drawable modeIcon = optimizeButton.getCompoundDrawables()[0];
        if (modeIcon != null) {
            modeIcon.setColorFilter(
                    new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * Rebuilds both choice lists from routeStops. When isMyLocation is true or no location is
     * known, the my-location entries get the "needed" label and zero coordinates. Stop entries use
     * a tag of name, latitude and longitude joined by tildeMarker, which is what
     * restoreSelectedStops and setRouteCoordinates compare.
     */
    public final void buildStopLists(boolean isMyLocation) {
        try {
            startChoices.clear();
            endChoices.clear();
            visibleStops = new ArrayList();

            for (int i = 0; i < routeStops.size(); i++) {
                if (((RouteStopView) routeStops.get(i)).getRouteStop().getState() == 0) {
                    visibleStops.add((RouteStopView) routeStops.get(i));
                }
            }

            String myLocationLabel = getString(isMyLocation ? R.string.myLocationNeeded2 : R.string.myLocation);

            startChoices.add(new SpinnerStop(
                    myLocationLabel,
                    (!isMyLocation && currentLocation != null) ? currentLocation.getLatitude() : 0,
                    (!isMyLocation && currentLocation != null) ? currentLocation.getLongitude() : 0,
                    0L,
                    AppConstants.myLocationMarker, 0, null));

            // The auto-adjust entry, with rsid -1, sits before the my-location end entry so that
            // it is index 0 of endChoices.
            if (!manualReorder) {
                endChoices.add(new SpinnerStop(
                        getString(R.string.autoAdjust),
                        0, 0, -1L,
                        AppConstants.autoMarker, 0, null));
            }

            endChoices.add(new SpinnerStop(
                    getString(isMyLocation ? R.string.myLocationNeeded2 : R.string.myLocation),
                    (!isMyLocation && currentLocation != null) ? currentLocation.getLatitude() : 0,
                    (!isMyLocation && currentLocation != null) ? currentLocation.getLongitude() : 0,
                    0L,
                    AppConstants.myLocationMarker, 0, null));

            // Manual reorder fixes the ends to the first and last pending stops and labels them
            // with their stored sequence numbers. With no pending stop, get(0) throws and the
            // outer catch leaves the lists holding only the entries already added.
            if (manualReorder) {
                RouteStopView firstStop = (RouteStopView) visibleStops.get(0);
                RouteStopView lastStop = (RouteStopView) visibleStops.get(visibleStops.size() - 1);

                String firstSequence = firstStop.getStop().getStopName() + AppConstants.tildeMarker + firstStop.getStop().getLat() + AppConstants.tildeMarker + firstStop.getStop().getLon();
                String lastSequence = lastStop.getStop().getStopName() + AppConstants.tildeMarker + lastStop.getStop().getLat() + AppConstants.tildeMarker + lastStop.getStop().getLon();

                startChoices.add(new SpinnerStop(
                        firstStop.getRouteStop().getSequenceNumber() + ") " + firstStop.getStop().getStopName(),
                        firstStop.getStop().getLat(), firstStop.getStop().getLon(),
                        firstStop.getRouteStop().getRsid(),
                        firstSequence,
                        firstStop.getRouteStop().getSequenceNumber(),
                        firstStop.getRouteStop().getColor()));

                endChoices.add(new SpinnerStop(
                        lastStop.getRouteStop().getSequenceNumber() + ") " + lastStop.getStop().getStopName(),
                        lastStop.getStop().getLat(), lastStop.getStop().getLon(),
                        lastStop.getRouteStop().getRsid(),
                        lastSequence,
                        lastStop.getRouteStop().getSequenceNumber(),
                        lastStop.getRouteStop().getColor()));
            } else {
                // Labels count only pending stops. For example, states [0, 1, 0] for A, B, C give
                // "1) A" and "2) C", while each entry still carries its stored sequence number.
                int index = 1;
                for (int i = 0; i < routeStops.size(); i++) {
                    String stopTag = ((RouteStopView) routeStops.get(i)).getStop().getStopName()
                            + AppConstants.tildeMarker + ((RouteStopView) routeStops.get(i)).getStop().getLat()
                            + AppConstants.tildeMarker + ((RouteStopView) routeStops.get(i)).getStop().getLon();

                    if (((RouteStopView) routeStops.get(i)).getRouteStop().getState() == 0) {
                        RouteStopView currentStop = (RouteStopView) routeStops.get(i);

                        startChoices.add(new SpinnerStop(
                                index + ") " + currentStop.getStop().getStopName(),
                                currentStop.getStop().getLat(), currentStop.getStop().getLon(),
                                currentStop.getRouteStop().getRsid(), stopTag,
                                currentStop.getRouteStop().getSequenceNumber(),
                                currentStop.getRouteStop().getColor()));

                        endChoices.add(new SpinnerStop(
                                index + ") " + currentStop.getStop().getStopName(),
                                currentStop.getStop().getLat(), currentStop.getStop().getLon(),
                                currentStop.getRouteStop().getRsid(), stopTag,
                                currentStop.getRouteStop().getSequenceNumber(),
                                currentStop.getRouteStop().getColor()));
                        index++;
                    }
                }
            }

            // Add saved custom points from preferences
            try {
                // Endpoints remembered in preferences are offered as extra choices. They are added
                // only when the tag resolves to an endpoint with an address, and the defaults are
                // the my-location and auto markers.
                String prefsStart = PrefsHelper.getString2(this, "routeStartLoc", AppConstants.myLocationMarker);
                String prefsEnd = PrefsHelper.getString2(this, "routeEndLoc", AppConstants.autoMarker);

                RouteEndpoint startEndpoint = RouteEndpoint.fromTag(prefsStart, null);
                if (startEndpoint != null && startEndpoint.hasAddress()) {
                    startChoices.add(startEndpoint.toSpinnerStop(this));
                }

                RouteEndpoint prefsEndEndpoint = RouteEndpoint.fromTag(prefsEnd, null);
                if (prefsEndEndpoint != null && prefsEndEndpoint.hasAddress()) {
                    endChoices.add(prefsEndEndpoint.toSpinnerStop(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Parses the route's own endpoints, falling back to my-location and auto. An
                // endpoint without an address yields an empty name, and when both names are empty
                // nothing more is added.
                RouteEndpoint startEndpoint = RouteEndpoint.fromTag(route.getStartLocation(), RouteEndpoint.myLocation());
                RouteEndpoint endEndpoint = RouteEndpoint.fromTag(route.getEndLocation(), RouteEndpoint.auto());

                String customStartName = startEndpoint.hasAddress()
                        ? startEndpoint.getDisplayName(this)
                        : "";

                String customEndName = endEndpoint.hasAddress()
                        ? endEndpoint.getDisplayName(this)
                        : "";

                if (customStartName.isEmpty() && customEndName.isEmpty()) {
                    return;
                }

                boolean customStartExists = false;
                boolean customEndExists = false;

                // A custom endpoint counts as present if any stop name or existing choice name
                // equals it, so it is not listed twice under the same name.
                for (int i = 0; i < routeStops.size(); i++) {
                    if (Objects.equals(((RouteStopView) routeStops.get(i)).getStop().getStopName(), customStartName)) {
                        customStartExists = true;
                    }
                    if (Objects.equals(((RouteStopView) routeStops.get(i)).getStop().getStopName(), customEndName)) {
                        customEndExists = true;
                    }
                }

                for (int i = 0; i < startChoices.size(); i++) {
                    if (Objects.equals(((SpinnerStop) startChoices.get(i)).getName(), customStartName)) {
                        customStartExists = true;
                    }
                }

                for (int i = 0; i < endChoices.size(); i++) {
                    if (Objects.equals(((SpinnerStop) endChoices.get(i)).getName(), customEndName)) {
                        customEndExists = true;
                    }
                }

                if (!customStartExists && startEndpoint.hasAddress()) {
                    startChoices.add(startEndpoint.toSpinnerStop(this));
                }

                if (!customEndExists) {
                    if (endEndpoint.hasAddress()) {
                        endChoices.add(endEndpoint.toSpinnerStop(this));
                    } else if (endEndpoint.getType() == RouteEndpoint.Type.RETURN_TO_START) {
                        String routeStartLoc = route.getStartLocation();
                        for (int i = 0; i < endChoices.size(); i++) {
                            if (((SpinnerStop) endChoices.get(i)).getTag().equals(routeStartLoc)) return;
                        }
                        endChoices.add(new SpinnerStop(customStartName, route.getStartLat(), route.getStartLon(), -2L, route.getStartLocation(), 0, null));
                        if (!listsLoaded) {
                            returnToStartBox.setChecked(true);
                            endLocationView.setVisibility(View.GONE);
                        }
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
     * Equal start and end tags are stored as the return marker rather than as a repeated tag. A
     * failure in that block, such as a null selection, skips the tag update but still writes the
     * four coordinates.
     */
    public final void setRouteCoordinates(double lat1, double lng1, double lat2, double lng2) {
        try {
            route.setStartLocation(selectedStart.getTag());

            if (selectedStart.getTag().equals(selectedEnd.getTag())) {
                route.setEndLocation(AppConstants.returnMarker);
            } else {
                route.setEndLocation(selectedEnd.getTag());
            }
        } catch (Exception ignored) {
        }

        try {
            route.setStartLat(lat1);
            route.setStartLon(lng1);
            route.setEndLat(lat2);
            route.setEndLon(lng2);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored2) {
            }
        }
    }
}
