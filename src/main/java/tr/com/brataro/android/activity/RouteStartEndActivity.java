/*
 * Lets the user pick the start or end point of a route, depending on the isStart extra. The
 * choices are fixed options (current location, optimized, return to start) or a concrete stop.
 * onCreate reads the extras and wires the cards. It then restores the saved endpoint from
 * preferences into startStop and turns the incoming location into either endStop or a fixed mode.
 * Last, it calls selectMode, which keeps selectedCard, selectedStop and the radio icons in step,
 * and refreshStopViews, which reveals the start and end cards. New stops are picked through the
 * two result launchers, which open SearchStopActivity or StopFormActivity.
 */
package tr.com.brataro.android.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.RouteEndpoint;
import tr.com.brataro.android.model.SpinnerStop;

import unnamed.AppConstants;
import unnamed.ClickDispatcher2;
import unnamed.EdgeToEdgeActivity;
import unnamed.LauncherCallback;
import unnamed.PickerRequestContract;
import unnamed.Prefs;
import unnamed.StartEndClickListener;

public class RouteStartEndActivity extends EdgeToEdgeActivity {

    public ClickDispatcher2 backCallback;
    public static final int DEFAULT_MODE = 0;
    private static final String EXTRA_IS_START = "isStart";
    private static final String EXTRA_START_LOCATION = "startLocation";
    private static final String EXTRA_END_LOCATION = "endLocation";
    private static final String EXTRA_FROM_INTRO = "fromIntro";

    /**
     * The launch modes (0 and 1, taken by launchStopPicker) and the card modes (0 to 4, taken by
     * selectMode) are separate numberings, so equal values in the two sets are unrelated.
     */
    private static final int MODE_SEARCH = 0;
    private static final int MODE_ADD = 1;
    private static final int MODE_MY_LOCATION = 0;
    private static final int MODE_AUTO = 1;
    private static final int MODE_RETURN_TO_START = 2;
    private static final int MODE_LAST_STOP = 3;
    private static final int MODE_LAST_STOP_ROUTING = 4;
    /**
     * Stays false when no extras arrive, so the screen then acts as the end-location picker and
     * keeps the optimized and return-to-start cards.
     */
    public boolean isStartLocation;
    public boolean fromIntro = false;
    public String startLocation;
    public String endLocation;
    public TextView startLabel, endLabel, statusText;
    public CheckBox introCheckBox;
    public DB database;
    /**
     * selectedCard is the card that currently shows the filled radio icon; selectMode switches the
     * previous card off before it replaces this field.
     */
    public CardView myLocationCard, autoCard, returnToStartCard, startCard, endCard, selectedCard;
    public SpinnerStop startStop, endStop, selectedStop;


    /**
     * Registered as field initializers, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires. Search results go to
     * LauncherCallback index 0 and form results to index 1.
     */
    public final ActivityResultLauncher searchStopLauncher = registerForActivityResult(new PickerRequestContract(3),
            new LauncherCallback(this, 0));
    public final ActivityResultLauncher stopFormLauncher = registerForActivityResult(new PickerRequestContract(3),
            new LauncherCallback(this, 1));


    /**
     * Any launchMode other than MODE_SEARCH opens the stop form, so 1 and an unexpected value
     * behave alike. Both intents carry fromRouteActivity and isStartLocation.
     */
    public final void launchStopPicker(int launchMode) {
        if (launchMode == MODE_SEARCH) {
            Intent intent = new Intent(this, SearchStopActivity.class);
            intent.putExtra("fromRouteActivity", true);
            intent.putExtra("isStartLocation", isStartLocation);
            searchStopLauncher.launch(intent);
        } else {
            Intent intent = new Intent(this, StopFormActivity.class);
            intent.putExtra("from", 152);
            intent.putExtra("fromRouteActivity", true);
            intent.putExtra("isStartLocation", isStartLocation);
            stopFormLauncher.launch(intent);
        }
    }


    public final void selectMode(int mode) {
        try {
            // Child 0 must be a TextView; otherwise the cast throws and the catch below abandons
            // the rest of the method.
            if (selectedCard != null) {
                ((TextView) selectedCard.getChildAt(0))
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_radio_btn_off), null, null, null);
            }

            // Modes 0 to 2 build a fresh stop from the matching RouteEndpoint factory. Modes 3 and
            // 4 reuse startStop or endStop, which stay null if no such stop was loaded. An unknown
            // mode changes nothing, so the previous card is marked on again below.
            switch (mode) {
                case MODE_MY_LOCATION:
                    selectedCard = myLocationCard;
                    selectedStop = RouteEndpoint.myLocation().toSpinnerStop(this);
                    break;
                case MODE_AUTO:
                    selectedCard = autoCard;
                    selectedStop = RouteEndpoint.auto().toSpinnerStop(this);
                    break;
                case MODE_RETURN_TO_START:
                    selectedCard = returnToStartCard;
                    selectedStop = RouteEndpoint.returnToStart().toSpinnerStop(this);
                    break;
                case MODE_LAST_STOP:
                    selectedCard = startCard;
                    selectedStop = startStop;
                    break;
                case MODE_LAST_STOP_ROUTING:
                    selectedCard = endCard;
                    selectedStop = endStop;
                    break;
            }

            if (selectedCard != null) {
                ((TextView) selectedCard.getChildAt(0))
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_radio_btn_on), null, null, null);
            }
            // Only the three fixed options have their own status text; modes 3, 4 and any other
            // value get the choose-from-search message.
            switch (mode) {
                case MODE_MY_LOCATION:
                    statusText.setText(R.string.my_current_location);
                    break;
                case MODE_AUTO:
                    statusText.setText(R.string.optimized);
                    break;
                case MODE_RETURN_TO_START:
                    statusText.setText(R.string.stop_to_start);
                    break;
                default:
                    statusText.setText(R.string.choose_from_search_stop);
            }
        } catch (Exception x) {
            x.printStackTrace();
        }

    }

    public final void refreshStopViews() {

        try {

            // This method only makes cards visible, apart from the start card below; a null stop
            // leaves its card as it was.
            if (startStop != null) {
                startCard.setVisibility(View.VISIBLE);
                startLabel.setText(startStop.getName());
                String positionString = startStop.getTag();
            }

            if (endStop != null) {
                endCard.setVisibility(View.VISIBLE);
                endLabel.setText(endStop.getName());
                String positionString = endStop.getTag();
            }

            // When the two labels compare equal, for example when the saved stop and the incoming
            // stop have the same name, the start card is hidden and only the end card is offered.
            if (endLabel.getText().equals(startLabel.getText())) {
                startCard.setVisibility(View.GONE);
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_selecton);

        // The database is fetched before the stop count query below needs it.
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            isStartLocation = extras.getBoolean(EXTRA_IS_START);
            startLocation = extras.getString(EXTRA_START_LOCATION);
            endLocation = extras.getString(EXTRA_END_LOCATION);
            fromIntro = extras.getBoolean(EXTRA_FROM_INTRO);
        }

        // The title, like the card set below, depends only on isStartLocation.
        setTitle(getString(isStartLocation ? R.string.choose_start_location : R.string.choose_end_location));

        Button saveButton = findViewById(R.id.saveButton);
        startLabel = findViewById(R.id.startText);
        endLabel = findViewById(R.id.endText);
        TextView returnToHuntingRegion = findViewById(R.id.returnToHuntingRegion);
        returnToHuntingRegion.setOnClickListener(new StartEndClickListener(this, 2));
        myLocationCard = findViewById(R.id.myLocationCard);
        autoCard = findViewById(R.id.autoCard);
        returnToStartCard = findViewById(R.id.returnToStartCard);
        startCard = findViewById(R.id.startCard);
        endCard = findViewById(R.id.endCard);
        CardView routeStopsCard = findViewById(R.id.routeStopsCard);
        CardView addStopCard = findViewById(R.id.addStopCard);

        introCheckBox = findViewById(R.id.introductionCheckBox);
        introCheckBox.setOnClickListener(new StartEndClickListener(this, 3));


        statusText = findViewById(R.id.statusText);

        myLocationCard.setOnClickListener(new StartEndClickListener(this, 4));
        autoCard.setOnClickListener(new StartEndClickListener(this, 5));
        returnToStartCard.setOnClickListener(new StartEndClickListener(this, 6));
        startCard.setOnClickListener(new StartEndClickListener(this, 7));
        endCard.setOnClickListener(new StartEndClickListener(this, 8));
        saveButton.setOnClickListener(new StartEndClickListener(this, 9));
        routeStopsCard.setOnClickListener(new StartEndClickListener(this, 0));
        addStopCard.setOnClickListener(new StartEndClickListener(this, 1));

        // Optimized order and return to start are end-only choices, so the start picker hides both
        // cards.
        if (isStartLocation) {
            autoCard.setVisibility(View.GONE);
            returnToStartCard.setVisibility(View.GONE);
        }

        if (fromIntro)
            introCheckBox.setVisibility(View.GONE);

        // The route stops card is shown only when getStopCount returns at least one; if the query
        // throws, the card keeps its layout visibility.
        try {
            int totalRouteStopsCount = database.getStopDao().getStopCount();
            routeStopsCard.setVisibility(totalRouteStopsCount > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }

        // The saved tag comes from routeStartLoc or routeEndLoc, defaulting to the my-location or
        // auto marker. Only an endpoint with an address becomes startStop. fromTag is given a null
        // fallback here, so a null result is checked.
        try {
            // Open Layout from Selected Start / End Location
            String startTag = isStartLocation
                    ? Prefs.getString2(this, "routeStartLoc", AppConstants.myLocationMarker)
                    : Prefs.getString2(this, "routeEndLoc", AppConstants.autoMarker);
            RouteEndpoint startEndpoint = RouteEndpoint.fromTag(startTag, null);
            if (startEndpoint != null && startEndpoint.hasAddress()) {
                startStop = startEndpoint.toSpinnerStop(this);
            }
        } catch (Exception x) {
            x.printStackTrace();
        }

        try {

            // The caller's location drives the selection. If it has an address, it fills endStop
            // and selects the end card, on the start screen too. Otherwise its type picks a fixed
            // mode, and every type other than RETURN_TO_START and AUTO maps to my location. The
            // fromTag fallback is my location for start and auto for end.
            String incomingLocation = isStartLocation ? startLocation : endLocation;
            if (incomingLocation != null) {

                RouteEndpoint incomingEndpoint = RouteEndpoint.fromTag(
                        incomingLocation,
                        isStartLocation ? RouteEndpoint.myLocation() : RouteEndpoint.auto()
                );

                if (incomingEndpoint.hasAddress()) {
                    endStop = incomingEndpoint.toSpinnerStop(this);
                    selectedStop = endStop;
                    selectMode(MODE_LAST_STOP_ROUTING);
                } else {
                    selectedStop = incomingEndpoint.toSpinnerStop(this);

                    switch (incomingEndpoint.getType()) {
                        case RETURN_TO_START:
                            selectMode(MODE_RETURN_TO_START);
                            break;
                        case AUTO:
                            selectMode(MODE_AUTO);
                            break;
                        default:
                            selectMode(MODE_MY_LOCATION);
                            break;
                    }
                }

            } else {
                // With no incoming location, the start screen defaults to my location and the end
                // screen to optimized.
                selectMode(isStartLocation ? MODE_MY_LOCATION : MODE_AUTO);
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        // Runs after selectMode, so startStop and endStop are final when their cards are revealed.
        refreshStopViews();

        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        backCallback = new ClickDispatcher2(this, 17);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up button reuses the back callback. True is returned even when the callback is
        // disabled, so an up press never reaches super.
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

        // An existing instance is kept; only a null field is filled again.
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }
    }
}
