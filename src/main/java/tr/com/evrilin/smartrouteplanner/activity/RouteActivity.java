/*
 * Drives the form for adding, editing or copying a route. onCreate loads the route from the
 * database when the intent extras carry a positive routeId. Otherwise it starts from a fresh Route
 * seeded with stored start and end locations. The ferry, tolls, highways and U-turn checkboxes and
 * a segmented transport-mode group hold the route options. updateModeSelection tints the mode
 * icons, shows only the options each mode allows, and for new routes saves the chosen mode to
 * AppConstants and preferences. The "action" extra decides the title, the submit text and the
 * shown date, while route, routeId and database are shared state set up in onCreate and read by
 * the other methods.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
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

import common.IndexedRunnable;
import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.model.Country;
import utils.AppConstants;
import utils.AppUtils;
import utils.PreferenceStore;

public class RouteActivity extends BaseActivity {

    /**
     * Working route; onCreate replaces it with the stored row when routeId > 0, and falls back to
     * a new Route if the lookup returns null.
     */
    public Route route;
    public TextView timeText, dateText, startText, endText, countryText, modeText;
    /**
     * Starts as "add", but onCreate overwrites it with the extras' "action" string whenever the
     * intent has extras.
     */
    public String action = "add";
    public CheckBox timeWindowCheck;
    public EditText nameEdit;
    /**
     * Stays 0 when no extras arrive; a value above 0 marks an existing route, and
     * updateModeSelection and onCreate branch on that test.
     */
    public long routeId;
    public CheckBox ferryCheck, tollsCheck, highwaysCheck, allowUTurnCheck, extraOptionA, extraOptionB;
    public LinearLayout paramsLayout, paramsToggle;
    public ImageView paramsArrow;
    public String countryCode, countryName;
    public int countryId;
    public Country country;
    public SegmentedGroup modeGroup;
    // 0 araba 1 motor 2 bisiklet 3 yürüyüş
    public int modeIndex = 0;
    /**
     * Fetched lazily in both onCreate and onResume, so a null handle is replaced before the DAO is
     * used.
     */
    public DB database;

    /**
     * Recomputed in onResume; in onCreate it decides whether a new route takes its option defaults
     * from AppConstants and gets checkbox listeners.
     */
    public boolean isRegionRestricted;
    /**
     * Base index into modeGroup: mode i is child DEFAULT_MODE + i, so car is child 0 and walk is
     * child 3.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    // Registers the activity result launchers
    public RouteActivity() {
        // Both contracts are built with argument 2 and paired with handlers of index 0 and 1; the
        // results fill the final fields startEndLauncher and countryLauncher, which must be
        // assigned here because they are final.
        f.a_2 startEndContract = new f.a_2(2);
        startEndLauncher = (e.d_2) u(new RouteResultHandler(this, 0), startEndContract);
        f.a_2 countryContract = new f.a_2(2);
        countryLauncher = (e.d_2) u(new RouteResultHandler(this, 1), countryContract);
    }

    /**
     * Applies the four option flags at once, but hands the mode to an IndexedRunnable with index
     * 5, posted 300 ms later on a Handler bound to the calling thread's looper; any exception
     * while posting is swallowed.
     */
    public final void setRouteOptions(boolean ferry, boolean tolls, boolean highways,boolean allow, int mode) {

        Log.e("ferry", ""+ferry);
        Log.e("tolls", ""+tolls);
        Log.e("highways", ""+highways);
        Log.e("allow", ""+allow);
        Log.e("mode", ""+mode);
        ferryCheck.setChecked(ferry);
        tollsCheck.setChecked(tolls);
        highwaysCheck.setChecked(highways);
        allowUTurnCheck.setChecked(allow);
        try {
            Handler h = new Handler();
            h.postDelayed(new IndexedRunnable(mode, this, 5), 300);
        } catch (Exception ignored) {

        }
    }

    /**
     * Asks the DAO how many routes match this id, name and date; any count above zero shows the
     * routeExists toast and returns true, and zero returns false silently.
     */
    public final boolean isDuplicateRoute(long routeId, String name, Date date) {
        int dbCount = database.getRouteDao().getSimilarRouteCount(routeId, name, date);
        if (dbCount > 0) {
            AppUtils.showToast(this, R.string.routeExists);
            return true;
        }
        return false;
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    public final void updateModeSelection(int checkedId) {
        try {
            // With DEFAULT_MODE at 0 this visits children 0 to 3, one per transport mode.
            for (int i = 0; i < DEFAULT_MODE + 4; ++i) {
                RadioButton rb = (RadioButton) modeGroup.getChildAt(i);
                for (Drawable drawable : rb.getCompoundDrawables()) {
                    if (drawable != null) {
                        // Only the first non-null compound drawable of each button is tinted,
                        // because of the break below: white for the checked button, otherwise
                        // white in dark mode and black in light mode.
                        if (checkedId == rb.getId()) {
                            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            int color =
                                    AppConstants.isDarkMode
                                            ? Color.WHITE :
                                            Color.BLACK;
                            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                        break;
                    }
                }
            }

            // All three road options are hidden first, and each branch re-shows only those valid
            // for its mode: car shows all three, motorcycle and bike show highways and tolls, walk
            // shows none; the ferry checkbox is never touched.
            highwaysCheck.setVisibility(View.INVISIBLE);
            tollsCheck.setVisibility(View.INVISIBLE);
            allowUTurnCheck.setVisibility(View.INVISIBLE);

            if (checkedId == R.id.mode_car) {
                ((RadioButton) modeGroup.getChildAt(DEFAULT_MODE)).setChecked(true);
                modeText.setText(getString(R.string.transportMode) + " (" + getString(R.string.modeCar) + ")");
                modeIndex = DEFAULT_MODE;
                highwaysCheck.setVisibility(View.VISIBLE);
                tollsCheck.setVisibility(View.VISIBLE);
                allowUTurnCheck.setVisibility(View.VISIBLE);
                // For an existing route the method returns here, so editing changes modeIndex but
                // not the global default; for example, choosing walk on route 7 sets modeIndex 3
                // and leaves AppConstants.mode and the "mode" preference as they were.
                if (routeId > 0) return;
                AppConstants.mode = DEFAULT_MODE;
                PreferenceStore.putInt(DEFAULT_MODE,this,"mode");
            } else if (checkedId == R.id.mode_motorcycle) {
                ((RadioButton) modeGroup.getChildAt(DEFAULT_MODE + 1)).setChecked(true);
                modeText.setText(getString(R.string.transportMode) + " (" + getString(R.string.modeMotorbike) + ")");
                modeIndex = DEFAULT_MODE + 1;
                highwaysCheck.setVisibility(View.VISIBLE);
                tollsCheck.setVisibility(View.VISIBLE);
                if (routeId > 0) return;
                AppConstants.mode = DEFAULT_MODE + 1;
                PreferenceStore.putInt(DEFAULT_MODE + 1,this,"mode");
            } else if (checkedId == R.id.mode_bike) {
                ((RadioButton) modeGroup.getChildAt(DEFAULT_MODE + 2)).setChecked(true);
                modeText.setText(getString(R.string.transportMode) + " (" + getString(R.string.modeBike) + ")");
                modeIndex = DEFAULT_MODE + 2;
                highwaysCheck.setVisibility(View.VISIBLE);
                tollsCheck.setVisibility(View.VISIBLE);
                if (routeId > 0) return;
                AppConstants.mode = DEFAULT_MODE + 2;
                PreferenceStore.putInt(DEFAULT_MODE + 2,this,"mode");
            } else if (checkedId == R.id.mode_walk) {
                ((RadioButton) modeGroup.getChildAt(DEFAULT_MODE + 3)).setChecked(true);
                modeText.setText(getString(R.string.transportMode) + " (" + getString(R.string.modeWalk) + ")");
                modeIndex = DEFAULT_MODE + 3;
                if (routeId > 0) return;
                AppConstants.mode = DEFAULT_MODE + 3;
                PreferenceStore.putInt(DEFAULT_MODE + 3,this,"mode");
            }

            // Reached only for new routes or for an id that matches no mode branch.
            Log.e("Constants.mode", "" + AppConstants.mode);
        } catch (Exception ignored) {

        }

    }

    @SuppressLint("SetTextI18n")
    public final void updateLocationTexts() {
        try {
            // Defaults are applied only when both ends are missing; if just one is null, it is
            // passed on as null to getLocationText.
            if (route.getStartLocation() == null && route.getEndLocation() == null) {
                route.setStartLocation(AppConstants.defaultStartLocation);
                route.setEndLocation(AppConstants.defaultEndLocation);
            }

            String startLocationText = AppUtils.getLocationText(this, route.getStartLocation(), route.getEndLocation(), true);
            String endLocationText = AppUtils.getLocationText(this, route.getStartLocation(), route.getEndLocation(), false);
            Log.e("startText", startLocationText);
            Log.e("endText", endLocationText);
            // Stored locations hold a label followed by separator-joined fields (onCreate reads
            // latitude at index 1 and longitude at index 2), so only the label before the first
            // separator is displayed.
            if (startLocationText.contains(AppConstants.locationSeparator)) {
                String startTextString = startLocationText.split(AppConstants.locationSeparator)[0];
                startText.setText(startTextString);
            } else {
                startText.setText(startLocationText);
            }

            if (endLocationText.contains(AppConstants.locationSeparator)) {
                String endTextString = endLocationText.split(AppConstants.locationSeparator)[0];
                endText.setText(endTextString);
            } else {
                endText.setText(endLocationText);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public final e.d_2 startEndLauncher;

    /**
     * A null country is ignored, so countryId, countryCode, countryName and the country text keep
     * their earlier values.
     */
    public final void applyCountry(Country.Data country) {
        if (country != null) {
            countryId = country.getId();
            countryCode = country.getCode();
            countryName = country.getNameLocalized();
            countryText.setText(countryName);
        }
    }

    /**
     * Sends both current locations along with the isStart flag, so the picker receives the start
     * and end together whichever one is being chosen.
     */
    public final void openLocationPicker(boolean requestStart) {
        try {
            Intent in = new Intent(RouteActivity.this, RouteStartEndActivity.class);
            in.putExtra("isStart", requestStart);
            in.putExtra("startLocation", route.getStartLocation());
            in.putExtra("endLocation", route.getEndLocation());
            startEndLauncher.a(in);
        } catch (Exception e) {
            e
            .printStackTrace();
        }
    }

    public final e.d_2 countryLauncher;

    @SuppressLint({"ApplySharedPref", "CutPasteId", "RestrictedApi"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route);

        if (database == null) {
            database = DB.getDatabase(this);
        }

        // A blank route is created first so that later code has a route even when no extras arrive
        // or the lookup fails.
        route = new Route();

        isRegionRestricted = AppUtils.isRegionRestricted(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            action = bundle.getString("action");
            routeId = bundle.getLong("routeId");
            if (routeId > 0) {
                route = database.getRouteDao().getRoute(routeId);
                if (route == null) {
                    route = new Route();
                }
            }
        }

        paramsLayout = findViewById(R.id.paramsLayout);
        paramsToggle = findViewById(R.id.paramsToggle);
        paramsArrow = findViewById(R.id.paramsArrow);
        // The flag is passed to the toggle listener as well, so the listener and this setup code
        // share one mutable visibility value; it defaults to visible.
        AtomicBoolean paramsVisible = new AtomicBoolean(PreferenceStore.getBoolean(this, "paramsVisible", true));
        paramsLayout.setVisibility(paramsVisible.get() ? View.VISIBLE : View.GONE);
        // The up arrow is set only when the section starts visible; a collapsed section keeps the
        // layout's own arrow drawable.
        if (paramsVisible.get()) {
            paramsArrow.setImageDrawable(A4.b_2.t(this, R.drawable.ic_arrow_up));
        }
        paramsToggle.setOnClickListener(new MailClickListener(this, paramsVisible, 14));

        ferryCheck = findViewById(R.id.ferry_checkbox);
        tollsCheck = findViewById(R.id.tolls_checkbox);
        highwaysCheck = findViewById(R.id.highways_checkbox);
        allowUTurnCheck = findViewById(R.id.allowUTurnCheck);
        modeText = findViewById(R.id.modeText);
        modeGroup = findViewById(R.id.transport_mode);
        modeText.setOnClickListener(new RouteClickListener(this, 11));

        // Hard defaults of all options on and car mode; setRouteOptions later overrides them for
        // region-restricted new routes and for existing routes.
        ferryCheck.setChecked(true);
        tollsCheck.setChecked(true);
        highwaysCheck.setChecked(true);
        allowUTurnCheck.setChecked(true);
        ((RadioButton) modeGroup.getChildAt(DEFAULT_MODE)).setChecked(true);
        modeText.setText(getString(R.string.transportMode) + " (" + getString(R.string.modeCar) + ")");

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = AppUtils.getDateFormat(this);

        // The listener is attached after the default check on child 0, so that initial selection
        // does not run updateModeSelection and does not save anything.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> updateModeSelection(checkedId));

        countryText = findViewById(R.id.countryText);
        // Preference values are the fallback; if findCountry finds nothing for the stored code,
        // countryName keeps the preference value but countryText is not filled.
        countryName = PreferenceStore.getString(this, "country", "");
        countryCode = PreferenceStore.getString(this, "country_code", "");
        AppUtils.loadCountries(this, new RouteResultHandler(this, 2));
        applyCountry(AppUtils.findCountry(this, countryCode));

        countryText.setOnClickListener(new RouteClickListener(this, 0));

        // A new route without region restriction keeps the hard defaults and gets no checkbox
        // listeners; an existing route reads its flags as ints, where only 1 counts as on, and its
        // country code replaces the preference country.
        if (routeId <= 0) {
            if (isRegionRestricted) {
                setRouteOptions(AppConstants.useFerry, AppConstants.useTolls, AppConstants.useHighways, AppConstants.allowUTurn, AppConstants.mode);
                ferryCheck.setOnClickListener(new RouteClickListener(this, 1));
                tollsCheck.setOnClickListener(new RouteClickListener(this, 2));
                highwaysCheck.setOnClickListener(new RouteClickListener(this, 3));
                allowUTurnCheck.setOnClickListener(new RouteClickListener(this, 4));
            }
        } else {
            setRouteOptions(route.getUseFerry()==1,route.getUseTolls()==1,route.getUseHighways()==1,route.getAllowUTurn()==1,route.getMode());
            applyCountry(AppUtils.findCountry(this, route.getRouteCountryCode()));
        }

        LinearLayout countryParent = findViewById(R.id.countryParent);
        // Shows or hides the country row using a fresh isRegionRestricted call rather than the
        // field set above.
        AppUtils.applyVisibility(countryParent,AppUtils.isRegionRestricted(this));

        TextView volleyLabel = findViewById(R.id.volleyLabel);
        volleyLabel.setOnClickListener(new RouteClickListener(this, 5));


        TextView baseLabel = findViewById(R.id.baseLabel);
        baseLabel.setOnClickListener(new RouteClickListener(this, 6));


        CardView startLocation = findViewById(R.id.startLocation);
        CardView endLocation = findViewById(R.id.endLocation);

        startLocation
                .setOnClickListener(l -> openLocationPicker(true));
        endLocation
                .setOnClickListener(l -> openLocationPicker(false));
        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);

        // New routes are seeded from the saved "routeStartLoc" and "routeEndLoc" strings, where an
        // empty string means none. When coordinates are present, fields 1 and 2 become latitude
        // and longitude; a parse failure is logged and leaves the text set but the coordinates
        // unset.
        if (routeId <= 0) {
            String startLoc = PreferenceStore.getString(this, "routeStartLoc", "");
            String endLoc = PreferenceStore.getString(this, "routeEndLoc", "");

            if (!startLoc.equals("")) {
                route.setStartLocation(startLoc);
                if (AppUtils.hasCoordinates(startLoc)) {
                    try {
                        String[] startLocArr = startLoc.split(AppConstants.locationSeparator);
                        double startLat = Double.parseDouble(startLocArr[1]);
                        double startLon = Double.parseDouble(startLocArr[2]);
                        route.setStartLat(startLat);
                        route.setStartLon(startLon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            if (!endLoc.equals("")) {
                route.setEndLocation(endLoc);
                if (AppUtils.hasCoordinates(endLoc)) {
                    try {
                        String[] endLocArr = endLoc.split(AppConstants.locationSeparator);
                        double endLat = Double.parseDouble(endLocArr[1]);
                        double endLon = Double.parseDouble(endLocArr[2]);
                        route.setEndLat(endLat);
                        route.setEndLon(endLon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.e("init", route.getStartLocation() + "x");
            Log.e("init", route.getEndLocation() + "x");

        }
        // Must come after startText and endText are found and the route's locations are seeded,
        // since it writes to both views and may fill in default locations.
        updateLocationTexts();
        timeWindowCheck = findViewById(R.id.timeWindowCheckbox);
        timeWindowCheck.setEnabled(true);
        // The time window is stored as an int, and only 1 ticks the box.
        timeWindowCheck.setChecked(route.getTimeWindow() == 1);

        nameEdit = findViewById(R.id.nameEdit);
        nameEdit.setSingleLine();
        // The default time is written back into the route, so a new route carries it even if the
        // user never opens the time picker.
        String timeString = AppConstants.defaultRouteTime;
        if (route.getRouteTime() != null) timeString = route.getRouteTime();
        timeText = findViewById(R.id.timeText);
        timeText.setText(AppUtils.formatTime(timeString));
        route.setRouteTime(timeString);
        timeText
                .setOnClickListener(new MailClickListener(this, timeString, 15));

        // Today's date, formatted with the locale-aware format, serves as the name hint and as the
        // date shown for new routes.
        String hintDateString = AppUtils.formatDate(Calendar.getInstance().getTime(), sdf);

        try {
            nameEdit.setHint(Html.fromHtml("<small>" + hintDateString + "</small>"));
            // The hint is cleared while the field has focus and restored when focus leaves.
            nameEdit.setOnFocusChangeListener((v, hasFocus) -> nameEdit.setHint(hasFocus ? "" : Html.fromHtml("<small>" + hintDateString + "</small>")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(new RouteClickListener(this, 9));

        dateText = findViewById(R.id.dateText);
        dateText.setOnClickListener(new RouteClickListener(this, 10));

        LinearLayout entryRepeatLayout = findViewById(R.id.entryRepeatLayout);
        extraOptionA = findViewById(R.id.chk_repeat);
        extraOptionB = findViewById(R.id.weekStartSunday);

        // A null action taken from the extras is not matched by any case here.
        switch (action) {
            case "copy":
                setTitle(getString(R.string.addToCalendar));
                submit.setText(getString(R.string.update));

                if (route.getRouteDate() != null) cal.setTime(route.getRouteDate());
                nameEdit.setText(route.getName() + " (" + getString(R.string.newTitle) + ")");
                nameEdit.setSelection(nameEdit.getText().length());
                // A copy shows today's date, not the copied route's date, while cal still starts
                // from the route's date when it has one.
                dateText.setText(AppUtils.formatDate(Calendar.getInstance().getTime(), sdf));
                entryRepeatLayout.setVisibility(View.VISIBLE);
                break;
            case "add":
                dateText.setText(hintDateString);
                break;
            // An edit with no stored date falls back to now and saves that into the route; the
            // country is locked so an existing route keeps its own country.
            case "edit":
                submit.setText(getString(R.string.update));
                setTitle(getString(R.string.editRoute));
                nameEdit.setText(route.getName());
                nameEdit.setSelection(nameEdit.getText().length());

                if (route.getRouteDate() == null) {
                    route.setRouteDate(Calendar.getInstance().getTime());
                }
                dateText.setText(AppUtils.formatDate(route.getRouteDate(), sdf));
                cal.setTime(route.getRouteDate());
                countryText.setEnabled(false);
                break;
            default:
                break;
        }

    }

    /**
     * Calls finish after the default back handling so the activity closes either way.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the form instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the restriction flag and restores the database handle each time the activity
        // returns to the foreground.
        isRegionRestricted = AppUtils.isRegionRestricted(this);
        if (database == null) {
            database = DB.getDatabase(this);
        }
    }


}
