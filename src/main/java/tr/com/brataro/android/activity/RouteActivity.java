/*
 * Screen for adding, copying or editing a route. onCreate loads the Route named by the "routeId"
 * extra, or starts a new one, and fills the color, option, mode, country, start/end, time, name
 * and date views. It then adjusts titles and fields for the "add", "copy" or "edit" action. Clicks
 * are handed to RouteClickListener and ClickHandler2 instances chosen by an integer index, and
 * picker results come back through RouteCallback. The shared `route` object is changed by onCreate
 * and showEndpoints, and selectMode keeps the `mode` field and, for new routes, the stored default
 * mode. applyOptions sets the checkboxes at once and posts the mode change 300 ms later.
 */
package tr.com.brataro.android.activity;

import androidx.core.content.ContextCompat;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.RouteEndpoint;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.DialogRunnable;
import unnamed.DispatchRunnable2;
import unnamed.EdgeToEdgeActivity;
import unnamed.HintFocusListener;
import unnamed.PickerRequestContract;
import unnamed.Prefs;
import unnamed.RadioCheckListener3;
import unnamed.RouteCallback;
import unnamed.RouteClickListener;

public class RouteActivity extends EdgeToEdgeActivity {
    public static final int defaultValue = 0;

    public DB database;

    /**
     * Working copy shown by the screen: the stored row when routeId > 0 and the lookup finds it,
     * otherwise a fresh Route.
     */
    public Route route;
    public Country country;
    /**
     * Chooses the branch of the switch at the end of onCreate; a value other than "add", "copy" or
     * "edit" leaves the date text unset and the titles unchanged.
     */
    public String action = "add";
    public String countryName;
    public String countryCode;
    public String routeColor;

    /**
     * Copied from AppConstants.isDebugBuild after loadSettings, in onCreate and again in onResume.
     * For a new route it decides whether stored defaults are applied and whether the option boxes
     * get click listeners.
     */
    public boolean isEditable;

    /**
     * Read from the extras; a missing key gives 0. Any value <= 0 counts as a new route, which
     * takes the country and start/end from preferences and lets selectMode store the chosen mode
     * as the default.
     */
    public long routeId;

    public EditText nameEdit;
    public TextView timeText;
    public Button saveButton;
    public TextView dateText;
    public CheckBox reverseCheck;
    public CheckBox optionCheck;

    public TextView countryText;

    // Route options
    public CheckBox ferryCheck;
    public CheckBox tollsCheck;
    public CheckBox highwaysCheck;
    public CheckBox uTurnCheck;
    public CheckBox timeWindowCheck;

    // Start/End
    public TextView startText;
    public TextView endText;

    public int selectedIndex;
    public final AtomicBoolean busy = new AtomicBoolean(false);

    // Color
    public ImageView colorIcon;

    // Collapsible parameters
    public LinearLayout paramsLayout;
    public ImageView paramsArrow;

    // Mode (segmented button)
    public SegmentedGroup modeGroup;
    public TextView modeText;
    /**
     * Travel mode index written by selectMode: 0 driving, 1 motorcycle, 2 walking, 3 bicycling.
     */
    public int mode = 0;

    /**
     * Launched by openStartEnd; its result goes to RouteCallback with index 0. It is registered in
     * a field initializer because registerForActivityResult must be called before the activity
     * reaches STARTED.
     */
    public final ActivityResultLauncher startEndLauncher =
            registerForActivityResult(new PickerRequestContract(3), new RouteCallback(this, 0));

    /**
     * Same contract as startEndLauncher, but results go to RouteCallback with index 1.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new PickerRequestContract(3), new RouteCallback(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);

        // The same lazy lookup appears in onResume, so whichever method runs first creates the
        // reference.
        if (database == null) {
            database = DB.getDatabase(this);
        }

        // Created before the extras are read so that later getters work even when no extras are
        // given.
        route = new Route();
        AppUtils.loadSettings(this);
        isEditable = AppConstants.isDebugBuild;

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            action = extras.getString("action");
            routeId = extras.getLong("routeId");

            if (routeId > 0) {
                route = database.getRouteDao().getRoute(routeId);
                // The lookup found nothing, so fall back to a blank route; the rest of onCreate
                // never has to handle a null route.
                if (route == null) {
                    route = new Route();
                }
            }
        }

        // Route Color
        colorIcon = findViewById(R.id.ivColorPic);
        routeColor = null;
        // A stored color must be a string Color.parseColor accepts, such as "#FF8800", or parsing
        // throws and onCreate fails. With no color, routeColor stays null and the icon keeps its
        // layout tint.
        if (route.getRouteColor() != null && !route.getRouteColor().isEmpty()) {
            routeColor = route.getRouteColor();
            colorIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(routeColor), PorterDuff.Mode.SRC_ATOP));
        }

        LinearLayout colorButton = findViewById(R.id.btnRouteColor);

        colorButton.setOnClickListener(new RouteClickListener(this, 0));

        // Collapsible parameters section
        paramsLayout = findViewById(R.id.paramsLayout);
        LinearLayout paramsToggle = findViewById(R.id.paramsToggle);
        paramsArrow = findViewById(R.id.arrowParams);

        // Read saved state (default: expanded)
        final AtomicBoolean paramsExpanded = new AtomicBoolean(Prefs.getBooleanWithDefault(this, "paramsVisible", true));
        paramsLayout.setVisibility(paramsExpanded.get() ? View.VISIBLE : View.GONE);
        // Only the expanded state swaps the arrow; when collapsed, the layout's default arrow
        // drawable stays.
        if (paramsExpanded.get()) {
            paramsArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_triangle_point_up));
        }

        paramsToggle.setOnClickListener(new ClickHandler2(24, this, paramsExpanded));

        // Route Options
        ferryCheck = findViewById(R.id.ferryCheck);
        tollsCheck = findViewById(R.id.tollsCheck);
        highwaysCheck = findViewById(R.id.highwaysCheck);
        uTurnCheck = findViewById(R.id.uTurnCheck);

        modeGroup = findViewById(R.id.radioGroup);
        modeText = findViewById(R.id.txtMode);
        modeText.setOnClickListener(new RouteClickListener(this, 12));

        // Default options
        ferryCheck.setChecked(true);
        tollsCheck.setChecked(true);
        highwaysCheck.setChecked(true);
        uTurnCheck.setChecked(true);
        ((RadioButton) modeGroup.getChildAt(0)).setChecked(true);
        modeText.setText(getString(R.string.mode) + " (" + getString(R.string.mode_driving) + ")");

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = AppUtils.getDateFormat(this);

        modeGroup.setOnCheckedChangeListener(new RadioCheckListener3(this, 3));

        // Country name and code from the route or from preferences
        countryText = findViewById(R.id.txtCountry);
        // An existing route shows its own country, while a new route uses the last country saved
        // in preferences, with "" when none is stored.
        if (routeId > 0) {
            countryName = route.getRouteCountry();
            countryCode = route.getRouteCountryCode();
        } else {
            countryName = Prefs.getString2(this, "country", "");
            countryCode = Prefs.getString2(this, "country_code", "");
        }

        AppUtils.checkServerTime(this, new RouteCallback(this, 2));

        countryText.setOnClickListener(new RouteClickListener(this, 1));

        // New route: apply the stored default options
        if (routeId <= 0) {
            // When not editable, a new route keeps the all-checked, driving baseline set above.
            if (isEditable) {
                applyOptions(
                        AppConstants.showNotifications,
                        AppConstants.vibrateOnAlert,
                        AppConstants.playSounds,
                        AppConstants.autoRefresh,
                        AppConstants.pendingCount
                );
            }
        }
        // Existing route: load options from route object
        else {
            // Each stored flag counts as on only when it equals 1, so 0 or any other value
            // unchecks its box.
            applyOptions(
                    route.getUseFerry() == 1,
                    route.getUseTolls() == 1,
                    route.getUseHighways() == 1,
                    route.getAllowUTurn() == 1,
                    route.getMode()
            );
        }

        // Set up listeners for options
        if (routeId <= 0) {
            // Click listeners on the option boxes exist only for a new route when isEditable;
            // existing routes get none.
            if (isEditable) {
                ferryCheck.setOnClickListener(new RouteClickListener(this, 2));
                tollsCheck.setOnClickListener(new RouteClickListener(this, 3));
                highwaysCheck.setOnClickListener(new RouteClickListener(this, 4));
                uTurnCheck.setOnClickListener(new RouteClickListener(this, 5));
            }
        }

        LinearLayout layoutOptions = findViewById(R.id.layoutOptions);
        // Settings are reloaded before each read of AppConstants.isDebugBuild. The options stay
        // enabled and the premium link hidden only when it is true.
        AppUtils.loadSettings(this);
        AppUtils.setChildrenEnabled(layoutOptions, AppConstants.isDebugBuild);

        TextView btnPremiumFeatures = findViewById(R.id.txtPremiumFeatures);
        AppUtils.loadSettings(this);
        btnPremiumFeatures.setVisibility(AppConstants.isDebugBuild ? View.GONE : View.VISIBLE);
        btnPremiumFeatures.setOnClickListener(new RouteClickListener(this, 6));

        TextView txtStartFromCurrentLocation = findViewById(R.id.txtStartFromCurrentLocation);
        txtStartFromCurrentLocation.setOnClickListener(new RouteClickListener(this, 7));

        // Start/End card views
        CardView startCardView = findViewById(R.id.cardStart);
        CardView endCardView = findViewById(R.id.cardEnd);

        startCardView.setOnClickListener(new RouteClickListener(this, 8));
        endCardView.setOnClickListener(new RouteClickListener(this, 9));

        startText = findViewById(R.id.txtRouteStart);
        endText = findViewById(R.id.txtRouteEnd);

        // New route: load saved start/end from preferences
        if (routeId <= 0) {
            String savedStart = Prefs.getString2(this, "routeStartLoc", "");
            String savedEnd = Prefs.getString2(this, "routeEndLoc", "");
            if (!savedStart.isEmpty()) {
                route.setStartLocation(savedStart);
                try {
                    RouteEndpoint startEp = RouteEndpoint.fromTag(savedStart, RouteEndpoint.myLocation());
                    if (startEp.hasAddress()) {
                        route.setStartLat(startEp.getLat());
                        route.setStartLon(startEp.getLon());
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) { }
                }
            }
            if (!savedEnd.isEmpty()) {
                route.setEndLocation(savedEnd);
                try {
                    RouteEndpoint endEp = RouteEndpoint.fromTag(savedEnd, RouteEndpoint.auto());
                    if (endEp.hasAddress()) {
                        route.setEndLat(endEp.getLat());
                        route.setEndLon(endEp.getLon());
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) { }
                }
            }
        }

        // Runs after the saved tags are restored so the cards show them; it also fills in default
        // markers when neither end is set.
        showEndpoints();

        timeWindowCheck = findViewById(R.id.timeWindowCheck);
        // The box can be changed only when isDebugBuild is true, but it always shows the route's
        // stored state, checked when timeWindow == 1.
        timeWindowCheck.setEnabled(AppConstants.isDebugBuild);
        timeWindowCheck.setChecked(route.getTimeWindow() == 1);

        // Name edit text setup
        nameEdit = findViewById(R.id.txtRouteName);
        nameEdit.setSingleLine();

        // Time Picker Setup
        String routeDefaultStartTime;
        // Falls back to AppConstants.defaultStartTime, and the chosen value is written back into
        // the route, so the route has a time even if the picker is never opened.
        if (route.getRouteTime() != null) {
            routeDefaultStartTime = route.getRouteTime();
        } else {
            routeDefaultStartTime = AppConstants.defaultStartTime;
        }

        timeText = findViewById(R.id.timeText);
        // The stored time string is converted by AppUtils.toTwelveHour for display, while the
        // route keeps the original string.
        timeText.setText(AppUtils.toTwelveHour(routeDefaultStartTime));
        route.setRouteTime(routeDefaultStartTime);

        timeText.setOnClickListener(new ClickHandler2(23, this, routeDefaultStartTime));

        // Date view
        String dateStr = AppUtils.formatDate(Calendar.getInstance().getTime(), format);

        try {
            // The hint is wrapped in <small> so it renders smaller than typed text;
            // HintFocusListener gets the same string.
            nameEdit.setHint(Html.fromHtml("<small>" + dateStr + "</small>", Html.FROM_HTML_MODE_LEGACY));
            nameEdit.setOnFocusChangeListener(new HintFocusListener(this, dateStr));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        saveButton = findViewById(R.id.btnSaveRoute);
        saveButton.setOnClickListener(new RouteClickListener(this, 10));

        dateText = findViewById(R.id.txtRouteDate);
        dateText.setOnClickListener(new RouteClickListener(this, 11));

        LinearLayout copyLayout = findViewById(R.id.copyLayout);
        reverseCheck = findViewById(R.id.reverseCheck);
        optionCheck = findViewById(R.id.optionCheck);

        // Only "copy" and "edit" change the title and the save-button label; "add" keeps the
        // layout defaults.
        switch (action) {
            case "add":
                dateText.setText(dateStr);
                break;

            // For example, a route named "Depot" becomes "Depot (" + word_copy + ")", with the
            // cursor at the end. The date text shows today rather than the original route date,
            // and copyLayout becomes visible only in this branch.
            case "copy":
                setTitle(getString(R.string.title_copy));
                saveButton.setText(getString(R.string.title_route_save));
                if (route.getRouteDate() != null) {
                    calendar.setTime(route.getRouteDate());
                }

                nameEdit.setText(route.getName() + " (" + getString(R.string.word_copy) + ")");
                nameEdit.setSelection(nameEdit.getText().length());

                dateText.setText(AppUtils.formatDate(Calendar.getInstance().getTime(), format));

                copyLayout.setVisibility(View.VISIBLE);

                break;

            // Edit keeps the route's name and date. A missing date is set to now first, so
            // formatDate and calendar.setTime get a non-null value. The country is locked in this
            // mode.
            case "edit":
                saveButton.setText(getString(R.string.title_route_save));
                setTitle(getString(R.string.title_edit));

                nameEdit.setText(route.getName());
                nameEdit.setSelection(nameEdit.getText().length());

                if (route.getRouteDate() == null) {
                    route.setRouteDate(Calendar.getInstance().getTime());
                }

                dateText.setText(AppUtils.formatDate(route.getRouteDate(), format));

                calendar.setTime(route.getRouteDate());
                countryText.setEnabled(false);

                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Settings may have changed while the screen was in the background, so the flag is read
        // again. Listeners already attached in onCreate are not added or removed here.
        AppUtils.loadSettings(this);
        isEditable = AppConstants.isDebugBuild;

        if (database == null) {
            database = DB.getDatabase(this);
        }
    }

    /**
     * Sets the start and end card texts from the route's tags. When both are null it first stores
     * the my-location and auto markers in the route. Any exception is printed and leaves both
     * texts as they were.
     */
    public final void showEndpoints() {
        try {
            // No start/end set: use the default endpoints
            if (route.getStartLocation() == null && route.getEndLocation() == null) {
                route.setStartLocation(AppConstants.myLocationMarker);
                route.setEndLocation(AppConstants.autoMarker);
            }

            String sText;
            String eText;

            // The second argument is the endpoint used as the fallback for this side, matching the
            // fallbacks used when restoring saved tags in onCreate.
            RouteEndpoint start = RouteEndpoint.fromTag(route.getStartLocation(), RouteEndpoint.myLocation());
            sText = start.getDisplayName(this);

            RouteEndpoint end = RouteEndpoint.fromTag(route.getEndLocation(), RouteEndpoint.auto());
            eText = end.getDisplayName(this);

            startText.setText(sText);
            endText.setText(eText);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) { }
        }
    }

    /**
     * Opens the start/end picker with both current tags and a flag for which side was tapped; the
     * result returns through startEndLauncher's callback.
     */
    public final void openStartEnd(boolean isStart) {
        try {
            Intent intent = new Intent(RouteActivity.this, RouteStartEndActivity.class);
            intent.putExtra("isStart", isStart);
            intent.putExtra("startLocation", route.getStartLocation());
            intent.putExtra("endLocation", route.getEndLocation());
            startEndLauncher.launch(intent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) { }
        }
    }

    /**
     * Takes a radio button view id, not the 0–3 index. It expects modeGroup to have at least four
     * RadioButton children in the order driving, motorcycle, walking, bicycling. Any exception,
     * such as a missing child, is swallowed silently.
     */
    public final void selectMode(int id) {
        try {
            // Tint the selected mode's icon white, the others black (or white when the flag is set)
            for (int i = 0; i < 4; i++) {
                RadioButton rb = (RadioButton) modeGroup.getChildAt(i);
                // Only the first non-null compound drawable of each button is tinted; the break
                // stops the loop after it. The selected button gets white, and the others get
                // black, or white when AppConstants.isSyncing is true.
                for (Drawable d : rb.getCompoundDrawables()) {
                    if (d != null) {
                        if (id == rb.getId()) {
                            d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
                        } else {
                            int tintValue = !AppConstants.isSyncing ? Color.BLACK : Color.WHITE;
                            d.setColorFilter(new PorterDuffColorFilter(tintValue, PorterDuff.Mode.SRC_ATOP));
                        }

                        break;
                    }
                }
            }

            // All three options are hidden first, then shown per mode. Driving shows highways,
            // tolls and U-turn, motorcycle and walking show highways and tolls, and bicycling
            // shows none. The ferry box is never hidden. An id matching no branch leaves all three
            // hidden and `mode` unchanged.
            highwaysCheck.setVisibility(View.INVISIBLE);
            tollsCheck.setVisibility(View.INVISIBLE);
            uTurnCheck.setVisibility(View.INVISIBLE);

            if (id == R.id.btnModeDriving) {
                ((RadioButton) modeGroup.getChildAt(0)).setChecked(true);
                modeText.setText(getString(R.string.mode) + " (" + getString(R.string.mode_driving) + ")");

                mode = 0;
                highwaysCheck.setVisibility(View.VISIBLE);
                tollsCheck.setVisibility(View.VISIBLE);
                uTurnCheck.setVisibility(View.VISIBLE);

                // Only a new route stores the chosen mode as the default, both in
                // AppConstants.pendingCount and in the "mode" preference.
                if (routeId <= 0) {
                    AppConstants.pendingCount = 0;
                    Prefs.putInt(0, this, "mode");
                }
            } else if (id == R.id.btnModeMotorcycle) {
                ((RadioButton) modeGroup.getChildAt(1)).setChecked(true);
                modeText.setText(getString(R.string.mode) + " (" + getString(R.string.mode_motorcycle) + ")");

                mode = 1;
                highwaysCheck.setVisibility(View.VISIBLE);
                tollsCheck.setVisibility(View.VISIBLE);

                if (routeId <= 0) {
                    AppConstants.pendingCount = 1;
                    Prefs.putInt(1, this, "mode");
                }
            } else if (id == R.id.btnModeWalking) {
                ((RadioButton) modeGroup.getChildAt(2)).setChecked(true);
                modeText.setText(getString(R.string.mode) + " (" + getString(R.string.mode_walking) + ")");

                mode = 2;
                highwaysCheck.setVisibility(View.VISIBLE);
                tollsCheck.setVisibility(View.VISIBLE);

                if (routeId <= 0) {
                    AppConstants.pendingCount = 2;
                    Prefs.putInt(2, this, "mode");
                }
            } else if (id == R.id.btnModeBicycling) {
                ((RadioButton) modeGroup.getChildAt(3)).setChecked(true);
                modeText.setText(getString(R.string.mode) + " (" + getString(R.string.mode_bicycling) + ")");

                mode = 3;

                if (routeId <= 0) {
                    AppConstants.pendingCount = 3;
                    Prefs.putInt(3, this, "mode");
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the four checkboxes at once. The mode int goes to a DispatchRunnable2 posted 300 ms
     * later on a Handler bound to the calling thread's looper, so onCreate must be on a thread
     * with a looper, which the main thread has. A failure to post is swallowed.
     */
    public final void applyOptions(boolean ferry, boolean tolls, boolean highways, boolean uTurn, int mode) {
        ferryCheck.setChecked(ferry);
        tollsCheck.setChecked(tolls);
        highwaysCheck.setChecked(highways);
        uTurnCheck.setChecked(uTurn);

        try {
            new Handler().postDelayed(new DispatchRunnable2(mode, this, 14), 300L);
        } catch (Exception ignored) {
        }
    }

    // Returns true (and notifies on the UI thread) if the DAO reports a similar route
    public final boolean hasSimilarRoute(long routeIgnore, String routeName, Date routeDate) {
        if (database.getRouteDao().getSimilarRouteCount(routeIgnore, routeName, routeDate) > 0) {
            runOnUiThread(new DialogRunnable(this, 0));
            return true;
        }

        return false;
    }
}
