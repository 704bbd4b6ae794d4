/*
 * Lets the user choose either the start or the end of a route, depending on the isStart extra. The
 * choices are the current location, a map pick, a new saved stop, a remembered preference stop and
 * a location passed in by the caller. onCreate reads the extras, wires the card clicks and parses
 * the preference string and the passed location into SpinnerStop objects. It then preselects a
 * card through selectLocationOption and reveals the extra cards through updateSpinnerViews.
 * selectLocationOption keeps selectedCard and selectedStop in step, and launchLocationPicker opens
 * search or the stop form through the two launchers built in the constructor.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.model.SpinnerStop;

public class RouteStartEndActivity extends BaseActivity {

    // Constants
    public static final int DEFAULT_MODE = 0;

    // Boolean variables
    public boolean fromIntro = false;
    /**
     * Decides which end of the route is edited. It picks the title, the preference key and which
     * passed location is read, and in start mode it hides the map-pick and saved-stop cards.
     */
    public boolean isStart;

    // String variables
    public String startLocation;
    public String endLocation;

    // SpinnerStop objects
    public SpinnerStop prefStop;
    /**
     * prefStop is parsed from the stored preference and dbStop from the location in the intent.
     * Either stays null when its string is invalid or fails to parse.
     */
    public SpinnerStop dbStop;
    /**
     * Always set together with selectedCard by selectLocationOption, so it matches the highlighted
     * card.
     */
    public SpinnerStop selectedStop;

    // TextView objects
    public TextView startLabel;
    public TextView endLabel;
    public TextView messageText;

    // CardView objects
    public CardView startCard;
    public CardView endCard;
    public CardView currentLocationCard;
    public CardView mapPickCard;
    public CardView savedStopCard;
    /**
     * The card whose first child shows the front icon, null until the first selection.
     */
    public CardView selectedCard;

    // CheckBox object
    public CheckBox rememberCheckBox;

    // Database object
    public DB database;

    // Activity result launchers
    public final e.d_2 searchLauncher;
    public final e.d_2 stopFormLauncher;

    public RouteStartEndActivity() {
        super();
        // Each launcher gets a ResultHandler with its own index, 0 for the search launcher and 1
        // for the stop form launcher, so the two result paths stay apart.
        this.searchLauncher = (e.d_2) this.u(
                new ResultHandler(this, 0),
                new f.a_2(2)
        );
        this.stopFormLauncher = (e.d_2) this.u(
                new ResultHandler(this, 1),
                new f.a_2(2)
        );
    }

    // Launch location picker
    public final void launchLocationPicker(int pickerType) {
        // pickerType 0 opens SearchStopActivity through searchLauncher, and any other value opens
        // StopFormActivity through stopFormLauncher. Both mark the call with fromRouteActivity and
        // pass isStart as isStartLocation.
        if (pickerType == 0) {
            // Search for a stop
            Intent intent = new Intent(RouteStartEndActivity.this, SearchStopActivity.class);
            intent.putExtra("fromRouteActivity", true);
            intent.putExtra("isStartLocation", isStart);
            searchLauncher.a(intent);
        } else {
            // Launch stop form
            Intent intent = new Intent(RouteStartEndActivity.this, StopFormActivity.class);
            intent.putExtra("from", 152);
            intent.putExtra("fromRouteActivity", true);
            intent.putExtra("isStartLocation", isStart);
            stopFormLauncher.a(intent);
        }
    }

    // Select location option
    public final void selectLocationOption(int optionType) {
        try {
            // Deselect current card
            if (selectedCard != null) {
                // The first child of every option card must be a TextView. If the cast fails, the
                // outer catch stops the method before the switch, so the old selection stays.
                TextView icon = (TextView) selectedCard.getChildAt(0);
                icon.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.view_card_icon_back), null, null, null);
            }

            // Select new card based on option type
            switch (optionType) {
                // Cases 0 to 2 build placeholder stops at 0.0, 0.0 that carry the default tag for
                // that option. Cases 3 and 4 reuse prefStop or dbStop, which may be null. Any
                // other optionType leaves selectedCard unchanged, so the old card is simply
                // highlighted again.
                case 0: // Current location
                    selectedCard = currentLocationCard;
                    selectedStop = new SpinnerStop(getString(R.string.current_location),
                            0.0, 0.0,
                            0, Common.AppConstants.START_DEFAULT, 0);
                    break;
                case 1: // Map pick
                    selectedCard = mapPickCard;
                    selectedStop = new SpinnerStop(getString(R.string.choose_location),
                            0.0, 0.0, -1,
                            Common.AppConstants.END_DEFAULT, 0);
                    break;
                case 2: // New saved stop
                    selectedCard = savedStopCard;
                    selectedStop = new SpinnerStop(getString(R.string.add_name_for_location),
                            0.0, 0.0,
                            0, Common.AppConstants.WAYPOINT_DEFAULT, 0);
                    break;
                case 3: // Previous saved location
                    selectedCard = startCard;
                    selectedStop = prefStop;
                    break;
                case 4: // Location passed with the route
                    selectedCard = endCard;
                    selectedStop = dbStop;
                    break;
            }

            // Highlight new selected card
            if (selectedCard != null) {
                TextView icon = (TextView) selectedCard.getChildAt(0);
                icon.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.view_card_icon_front), null, null, null);
            }

            // Update message based on option type
            try {
                // Options 3, 4 and any unknown value all show the general description text.
                switch (optionType) {
                    case 0:
                        messageText.setText(R.string.used_current_location_message);
                        break;
                    case 1:
                        messageText.setText(R.string.used_choose_location_message);
                        break;
                    case 2:
                        messageText.setText(R.string.used_new_saved_location_message);
                        break;
                    default:
                        messageText.setText(R.string.description_route_start_end);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Update spinner views
    public final void updateSpinnerViews() {
        // Cards are only made visible here. startCard is hidden again only when both labels show
        // the same name.
        try {
            // Update start button if prefStop is not null
            if (prefStop != null) {
                startCard.setVisibility(View.VISIBLE);
                startLabel.setText(prefStop.getName());
                Log.e("prefSpinner", prefStop.getTag() + "xx");
            }

            // Update end button if dbStop is not null
            if (dbStop != null) {
                endCard.setVisibility(View.VISIBLE);
                endLabel.setText(dbStop.getName());
                Log.e("routeDbSpinner", dbStop.getTag() + "xx");
            }

            // Hide start button if end name is same as start name
            if (endLabel.getText().equals(startLabel.getText())) {
                startCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_start_end);

        // The database handle is fetched lazily here, and again in onResume if it is still null.
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }

        // Without extras, isStart stays false and both location strings stay null. The screen then
        // acts as a destination picker and preselects the map pick.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.isStart = extras.getBoolean("isStart");
            this.startLocation = extras.getString("startLocation");
            this.endLocation = extras.getString("endLocation");
            this.fromIntro = extras.getBoolean("fromIntro");
        }

        this.setTitle(this.getString(this.isStart ? R.string.my_location : R.string.my_destination));
        Button nextButton = (Button) this.findViewById(R.id.button_next);

        this.startLabel = (TextView) this.findViewById(R.id.textview_add_name_for_location);
        ((TextView) this.findViewById(R.id.textview_info)).setOnClickListener(new ClickHandler(this, 0));

        this.endLabel = (TextView) this.findViewById(R.id.textview_end_name);
        this.currentLocationCard = (CardView) this.findViewById(R.id.card_view_current_location);
        this.mapPickCard = (CardView) this.findViewById(R.id.card_view_map_pick);
        this.savedStopCard = (CardView) this.findViewById(R.id.card_view_saved_stop);
        this.startCard = (CardView) this.findViewById(R.id.card_view_add_name_for_location);
        this.endCard = (CardView) this.findViewById(R.id.card_view_end_button);

        CardView stopsCard = (CardView) this.findViewById(R.id.card_view_stops);
        CardView advancedSettingsCard = (CardView) this.findViewById(R.id.card_view_advanced_settings);

        this.rememberCheckBox = (CheckBox) this.findViewById(R.id.checkbox_remember);
        rememberCheckBox.setOnClickListener(new ClickHandler(this, 1));
        this.messageText = (TextView) this.findViewById(R.id.text_message);

        // Each view gets a ClickHandler with its own index from 0 to 9, so one handler class can
        // tell the clicked views apart.
        currentLocationCard.setOnClickListener(new ClickHandler(this, 2));
        mapPickCard.setOnClickListener(new ClickHandler(this, 3));
        savedStopCard.setOnClickListener(new ClickHandler(this, 4));
        this.startCard.setOnClickListener(new ClickHandler(this, 5));
        this.endCard.setOnClickListener(new ClickHandler(this, 6));
        nextButton.setOnClickListener(new ClickHandler(this, 7));
        stopsCard.setOnClickListener(new ClickHandler(this, 8));
        advancedSettingsCard.setOnClickListener(new ClickHandler(this, 9));

        // In start mode, current location is the only one of the first three options left.
        if (this.isStart) {
            mapPickCard.setVisibility(View.GONE);
            savedStopCard.setVisibility(View.GONE);
        }

        if (this.fromIntro) {
            this.rememberCheckBox.setVisibility(View.GONE);
        }

        try {
            // The stops card shows only when the database holds at least one stop. If the query
            // throws, the card keeps its layout visibility.
            stopsCard.setVisibility(database.getStopDao().getStopCount() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {}

        try {
            String prefKey = this.isStart ? "routeStartLoc" : "routeEndLoc";
            String defaultValue = this.isStart ? Common.AppConstants.START_DEFAULT : Common.AppConstants.END_DEFAULT;
            // Start and end each have their own preference key and default value, so the two sides
            // remember different places.
            String prefData = Common.PreferenceStore.getString(this, prefKey, defaultValue);
            Log.e("prefData", prefData);

            if (Common.AppUtils.isValid(prefData)) {
                try {
                    // The stored value is split on SEPARATOR, which split treats as a regex, into
                    // name, latitude and longitude. For example, "Home<SEP>41.0<SEP>29.0" gives a
                    // stop named Home at 41.0, 29.0, with the whole string as its tag. Fewer than
                    // three parts or a non-numeric coordinate throws, and prefStop stays null.
                    String[] parts = prefData.split(Common.AppConstants.SEPARATOR);
                    String name = parts[0];
                    double latitude = Double.parseDouble(parts[1]);
                    double longitude = Double.parseDouble(parts[2]);
                    prefStop = new SpinnerStop(name, latitude, longitude, -2, prefData, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only the passed location for the side being edited is read.
            String locationData = this.isStart ? startLocation : endLocation;
            if (locationData != null) {
                Log.e("dbData", locationData);
                // A valid passed location becomes dbStop and is preselected as option 4, so it
                // takes priority over the remembered preference.
                if (Common.AppUtils.isValid(locationData)) {
                    try {
                        String[] parts = locationData.split(Common.AppConstants.SEPARATOR);
                        String name = parts[0];
                        double latitude = Double.parseDouble(parts[1]);
                        double longitude = Double.parseDouble(parts[2]);
                        dbStop = new SpinnerStop(name, latitude, longitude, -2, locationData, 0);
                        this.selectedStop = dbStop;
                        this.selectLocationOption(4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Invalid data in start mode always means current location. For the end, the
                    // string is compared with the default constants to pick option 0 or 1, and
                    // anything else falls to option 2.
                    if (this.isStart) {
                        this.selectedStop = new SpinnerStop(getString(R.string.current_location),
                                0.0, 0.0,
                                0, Common.AppConstants.START_DEFAULT, 0);
                        this.selectLocationOption(0);
                    } else if (locationData.equals(Common.AppConstants.START_DEFAULT)) {
                        this.selectedStop = new SpinnerStop(getString(R.string.current_location),
                                0.0, 0.0,
                                0, Common.AppConstants.START_DEFAULT, 0);
                        this.selectLocationOption(0);
                    } else if (locationData.equals(Common.AppConstants.END_DEFAULT)) {
                        this.selectedStop = new SpinnerStop(getString(R.string.choose_location),
                                0.0, 0.0, -1,
                                Common.AppConstants.END_DEFAULT, 0);
                        this.selectLocationOption(1);
                    } else {
                        this.selectedStop = new SpinnerStop(getString(R.string.add_name_for_location),
                                0.0, 0.0,
                                0, Common.AppConstants.WAYPOINT_DEFAULT, 0);
                        this.selectLocationOption(2);
                    }
                }
            } else if (this.isStart) {
                // With no passed location, start defaults to current location and end to map pick.
                this.selectLocationOption(0);
            } else {
                this.selectLocationOption(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, after prefStop and dbStop have both been parsed, so their cards and labels
        // can be shown.
        this.updateSpinnerViews();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button closes the screen like back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }
    }

}
