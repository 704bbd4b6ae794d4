package tr.com.evrilin.smartrouteplanner.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import callback.ActionHandler;
import dialog.ButtonClickListener;
import focus.FocusChangeListener;
import format.AddressFormatter;
import input.NoteTextWatcher;
import listener.AutocompleteListener;
import progress.ProgressUpdater;
import search.LocationCallback;
import search.RequestManager;
import touch.ItemTouchListener;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.control.WrapContentLinearLayoutManager;
import tr.com.evrilin.smartrouteplanner.database.BL;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.Autocomplete;
import tr.com.evrilin.smartrouteplanner.model.ImportFile;
import ui.CancelListener;
import ui.SuggestionAdapter;
import util.AppConstants;
import util.AppUtils;
import util.Prefs;

/**
 * Walks the imported stops one at a time, using a search with suggestions to resolve each stop's
 * location. It then saves every stop whose coordinates are set and links the saved stops to the
 * route.
 */
public class ImportSearchActivity extends BaseActivity implements AutocompleteListener {

    /**
     * Set to 99 once the import summary is shown; onPrepareOptionsMenu hides the close item in
     * that state.
     */
    public int importStep;
    /**
     * Overwritten from the "autocompleteMinChars" preference in onCreate, but only after the first
     * stop has already been searched.
     */
    public int minSearchChars = 3;

    public ArrayList suggestions = new ArrayList<>();
    public String encodedQuery = "";
    public String lastQuery = "";
    public String countryCode = "";
    public String regionCode = "";
    public double autocompleteDelay = 1.5;
    /**
     * Keyed by suggestion id; each value is a two-element list of Double, latitude first, then
     * longitude.
     */
    public final HashMap coordinateCache = new HashMap<>();

    public List invalidStops = new ArrayList<>();
    /**
     * Starts at -1 because showNextStop pre-increments, so its first call shows index 0.
     */
    public int stopIndex = -1;

    public ImportFile.StopModel currentStop;
    public DB database;
    public long routeId;
    public String selectedLabel;

    public e.d_2 pickerLauncher;
    public e.d_2 locationLauncher;

    public TextView statusText;
    public TextView addressText;
    public TextView summaryText;
    public EditText searchInput;
    public LinearLayout resultPanel;
    public RecyclerView suggestionList;
    public LinearLayout selectedPanel;
    public LinearLayout noCoordPanel;
    public LinearLayout searchPanel;
    public LinearLayout donePanel;
    public ProgressBar loadingBar;
    public ProgressBar searchProgress;
    public ImageView searchIcon;
    public TextView skipText;
    public Button optimizeButton;
    public Button fitRouteButton;
    public Button sortButton;
    public CheckBox useCoordinatesBox;
    public TextView stepText;
    public ImageButton clearSearchButton;

    public LatLng lastLatLng;
    public Timer debounceTimer;
    public NoteTextWatcher searchWatcher;
    public SuggestionAdapter suggestionAdapter;
    public Dialog confirmDialog;
    public int invalidCount;

    // Provider -1 carries a suggested query, -3 asks the user to edit the search text
    @Override
    public final void onLocationSelected(Autocomplete.Location item) {
        try {
            if (item.getProvider() == -1) {
                // A suggested query with no text does nothing.
                if (item.getMessage() == null || item.getMessage().length() <= 0) {
                    return;
                }
                String message = item.getMessage().trim();
                searchInput.setText(message);
                searchStops();
                return;
            }
            if (item.getProvider() != -3) {
                String address = AddressFormatter.format(item.getAddress()).toString().trim();
                currentStop.setSelectedAddress(address);
                // The stop's address becomes the text the user searched with, while the chosen
                // suggestion's formatted text goes to selectedAddress.
                currentStop.setAddress(searchInput.getText().toString().trim());
                if (item.isFromDB()) {
                    // Saved-stop suggestions carry the numeric stop id as a string; a non-numeric
                    // id throws and lands in the catch below.
                    currentStop.setId(Long.parseLong(item.getId()));
                    currentStop.setLat(String.valueOf(item.getCoordinates().get(0)));
                    currentStop.setLon(String.valueOf(item.getCoordinates().get(1)));
                    LatLng latLng = new LatLng(Double.parseDouble(String.valueOf(item.getCoordinates().get(0))), Double.parseDouble(String.valueOf(item.getCoordinates().get(1))));
                    this.lastLatLng = latLng;
                    fitRouteButton.performClick();
                } else {
                    // Only a list of exactly two values is taken as latitude and longitude;
                    // otherwise the stop keeps the coordinates it already had.
                    if (item.getCoordinates() != null && item.getCoordinates().size() == 2) {
                        currentStop.setLat(String.valueOf(item.getCoordinates().get(0)));
                        currentStop.setLon(String.valueOf(item.getCoordinates().get(1)));
                    }
                    // The string "0" means no coordinate. Here one non-"0" value is enough, but
                    // finishImport saves a stop only when both values are non-"0".
                    if (!currentStop.getLat().equals("0") || !currentStop.getLon().equals("0")) {
                        applyCoordinates(address, Double.parseDouble(currentStop.getLat()), Double.parseDouble(currentStop.getLon()));
                        if (item.getCoordinates() != null && item.getCoordinates().size() == 2) {
                            RequestManager.getInstance().fetchDetails(this, item.getId(), item.getProvider(), encodedQuery, address, countryCode, Double.parseDouble(String.valueOf(item.getCoordinates().get(0))), Double.parseDouble(String.valueOf(item.getCoordinates().get(1))), new ActionHandler(17), false);
                        }
                    } else {
                        // A cached pair avoids a details request. Without one, the request is
                        // biased by lastLatLng, and a null lastLatLng throws into the catch below.
                        List coordinates = (List) coordinateCache.get(item.getId());
                        if (coordinates != null) {
                            applyCoordinates(address, (Double) coordinates.get(0), (Double) coordinates.get(1));
                        } else {
                            RequestManager.getInstance().fetchDetails(this, item.getId(), item.getProvider(), encodedQuery, address, countryCode, lastLatLng.latitude, lastLatLng.longitude, new LocationCallback(this, item, address, 3), true);
                        }
                    }
                }
                // Returning here skips the keyboard code, which runs only for provider -3.
                return;
            } else {
                searchInput.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are logged and reported, and the return keeps the keyboard from opening after
            // a failed selection.
            H4.d_2.a().b(e);
            return;
        }
        try {
            // The caret moves to the end of the text before the keyboard opens; flag 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            searchInput.setSelection(searchInput.getText().length());
            ((InputMethodManager) getSystemService("input_method")).showSoftInput(searchInput, 1);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // If opening the database fails, the failure is ignored and database stays null.
            if (database == null)
                database = DB.getDatabase(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_search);
        setTitle(R.string.import_advanced_title);
        try {
            if (database == null)
                database = DB.getDatabase(this);
        } catch (Exception ignored) {
        }
        useCoordinatesBox = findViewById(R.id.checkUseCoordinates);
        suggestionList = findViewById(R.id.listAutocompleteResults);
        searchInput = findViewById(R.id.editSearchText);
        searchIcon = findViewById(R.id.imageViewSearch);
        searchProgress = findViewById(R.id.progressBarSearch);
        clearSearchButton = findViewById(R.id.buttonClearSearch);
        resultPanel = findViewById(R.id.layoutSearchResultList);
        loadingBar = findViewById(R.id.loadingProgress);
        statusText = findViewById(R.id.textViewStatus);
        fitRouteButton = findViewById(R.id.btnFitToScreen);
        sortButton = findViewById(R.id.buttonSort);
        stepText = findViewById(R.id.textViewStepTitle);
        selectedPanel = findViewById(R.id.layoutSelectedAddress);
        addressText = findViewById(R.id.textViewAddress);
        skipText = findViewById(R.id.textViewSkip);
        noCoordPanel = findViewById(R.id.layoutNoCoordinate);
        searchPanel = findViewById(R.id.linearLayout1);
        donePanel = findViewById(R.id.linearLayout2);
        summaryText = findViewById(R.id.textViewSummary);
        optimizeButton = findViewById(R.id.buttonOptimize);
        try {
            // If there is no import file, the list stays empty and showNextStop goes straight to
            // finishImport.
            invalidStops = ImportActivity.importFile.getInvalid_stops();
        } catch (Exception e) {
            e.printStackTrace();
        }
        routeId = getIntent().getLongExtra("routeId", -1L);

        // Step 99 skips the stop walk and opens directly on the summary.
        if (getIntent().getIntExtra("step", -1) == 99) {
            finishImport();
        } else {
            int total = invalidStops.size();
            try {
                runOnUiThread(new ProgressUpdater(total, this, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs before the preferences below are read. The first search therefore uses
            // minSearchChars 3, an empty country code and a null lastLatLng.
            showNextStop();
            minSearchChars = Prefs.getInt(3, this, "autocompleteMinChars");
            // The delay is stored as a string and parsed; "1.5" is used when the preference is
            // unset.
            autocompleteDelay = Double.parseDouble(Prefs.getString(this, "autocompleteDelay", String.valueOf(Double.valueOf(1.5))));
            countryCode = Prefs.getString(this, "country_code", "");
            regionCode = AppUtils.getRegionCode(countryCode);
            try {
                // If these reads fail, lastLatLng stays null.
                double lastLat = Prefs.getDouble(this, "lastLat");
                double lastLon = Prefs.getDouble(this, "lastLon");
                lastLatLng = new LatLng(lastLat, lastLon);
            } catch (Exception ignored) {
            }
        }

        optimizeButton.setOnClickListener(new ClickListener(this, 0));
        suggestionList.h(new ItemTouchListener(this));
        suggestionList.setLayoutManager(new WrapContentLinearLayoutManager(1));
        skipText.setOnClickListener(new ClickListener(this, 2));
        fitRouteButton.setOnClickListener(new ClickListener(this, 3));
        sortButton.setOnClickListener(new ClickListener(this, 4));
        searchWatcher = new NoteTextWatcher(this, 6);
        clearSearchButton.setOnClickListener(new ClickListener(this, 5));
        // 3 is EditorInfo.IME_ACTION_SEARCH and 1 is InputType.TYPE_CLASS_TEXT, so the keyboard
        // shows a search action on a plain text field.
        searchInput.setImeOptions(3);
        searchInput.setRawInputType(1);
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        searchInput.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        searchInput.setOnClickListener(new ClickListener(this, 6));
        searchInput.addTextChangedListener(searchWatcher);
        searchIcon.setOnClickListener(new ClickListener(this, 7));
        pickerLauncher = (e.d_2) u(new ResultCallback(this, 0), new f.a_2(2));
        locationLauncher = (e.d_2) u(new ResultCallback(this, 1), new f.a_2(2));
    }

    /**
     * Moves to the next stop, or runs finishImport once the last stop is passed. For stopIndex 0
     * the title reads "1) " followed by the name, or by the address if the name is empty.
     */
    public final void showNextStop() {
        if (stopIndex < invalidStops.size() - 1) {
            if (selectedPanel.getVisibility() == View.VISIBLE) {
                selectedPanel.setVisibility(View.GONE);
            }
            currentStop = (ImportFile.StopModel) invalidStops.get(++stopIndex);
            resultPanel.setVisibility(View.INVISIBLE);
            suggestionList.setAdapter(null);
            String title = (stopIndex + 1) + ") ";
            if (currentStop.getName() != null && !currentStop.getName().isEmpty()) {
                title = title + currentStop.getName();
            } else if (currentStop.getAddress() != null && !currentStop.getAddress().isEmpty()) {
                title = title + currentStop.getAddress();
            }
            stepText.setText(title);
            String query = currentStop.getAddress();
            // An empty address falls back to the stop name as the search text.
            if (query.isEmpty()) {
                query = currentStop.getName();
            }
            // Only a stop with both values "0" is searched; a stop with coordinates shows its
            // chosen address instead.
            if (currentStop.getLat().equals("0") && currentStop.getLon().equals("0")) {
                noCoordPanel.setVisibility(View.VISIBLE);
                fitRouteButton.setEnabled(false);
                searchInput.setText(query);
                searchStops();
            } else {
                resultPanel.setVisibility(View.GONE);
                selectedPanel.setVisibility(View.VISIBLE);
                addressText.setText(currentStop.getSelectedAddress());
                noCoordPanel.setVisibility(View.INVISIBLE);
            }
            try {
                runOnUiThread(new StepRunnable(this, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finishImport();
        }
    }

    /**
     * Saves every stop with both coordinates non-"0", reusing a similar stored stop when one
     * exists. If routeId is positive, it links the stops to that route and then shows the summary.
     */
    public final void finishImport() {
        importStep = 99;
        List validStops = new ArrayList();
        for (ImportFile.StopModel stop : (List<ImportFile.StopModel>) invalidStops) {
            if (!stop.getLat().equals("0") && !stop.getLon().equals("0")) {
                validStops.add(stop);
            }
        }
        for (int i = 0; i < validStops.size(); i++) {
            ImportFile.StopModel model = (ImportFile.StopModel) validStops.get(i);
            String baseName = model.getName();
            String stopName = baseName;
            Stop existingStop = new Stop();
            // Reuse a matching stop, otherwise create one with a unique name
            List nearbyStops = database.getStopDao().findSimilarStops(stopName, Double.parseDouble(model.getLat()), Double.parseDouble(model.getLon()));
            if (nearbyStops != null && nearbyStops.size() > 0) {
                // The first match is reused unchanged; none of the imported fields are copied onto
                // it.
                existingStop = (Stop) nearbyStops.get(0);
            } else {
                int suffix = 1;
                // Adds a suffix until the name is free. For example, "Depot" becomes "Depot - 1",
                // and then "Depot - 2" if that is also taken.
                while (database.getStopDao().getSimilarStopCount(model.getId(), stopName) > 0) {
                    stopName = baseName + " - " + suffix;
                    suffix++;
                }
                existingStop.setStopName(stopName);
                existingStop.setStopNote(model.getNotes());
                existingStop.setAddress(model.getSelectedAddress());
                existingStop.setLat(Double.parseDouble(model.getLat()));
                existingStop.setLon(Double.parseDouble(model.getLon()));
                existingStop.setGroupName(model.getGroup());
                existingStop.setPhoneNumber(model.getPhone());
                existingStop.setEmail(model.getEmail());
                if (model.getStop_color() != null) {
                    existingStop.setStopColor(model.getStop_color());
                }
                if (model.getEarliest_arrival() != null) {
                    existingStop.setStopEarliestArrival(model.getEarliest_arrival());
                }
                if (model.getLatest_arrival() != null) {
                    existingStop.setStopLatestArrival(model.getLatest_arrival());
                }
                existingStop.setStopPriority(model.getPriority());
                // A service duration of 0 falls back to the app default.
                if (model.getService_duration() != 0) {
                    existingStop.setStopServiceDuration(model.getService_duration());
                } else {
                    existingStop.setStopServiceDuration(AppConstants.defaultServiceDuration);
                }
                existingStop.setStopCountry(AppUtils.getCountryName(countryCode));
                existingStop.setStopCountryCode(countryCode);
                existingStop.setAutocomplete(true);
                existingStop.setCreatedDate(new Date());
                // The id returned by the insert becomes the stop's sid, so the route link below
                // refers to the stored row.
                existingStop.setSid(database.getStopDao().insertStop(existingStop));
            }
            if (routeId > 0L) {
                try {
                    BL.addRouteStopToRoute(this, null, existingStop, routeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        searchPanel.setVisibility(View.GONE);
        donePanel.setVisibility(View.GONE);
        donePanel.setVisibility(View.VISIBLE);
        for (ImportFile.StopModel stop : (List<ImportFile.StopModel>) invalidStops) {
            // Counts stops still without coordinates, or with no selected address. invalidCount is
            // a field and is not reset here.
            if ((stop.getLat().equals("0") && stop.getLon().equals("0")) || stop.getSelectedAddress().isEmpty()) {
                invalidCount++;
            }
        }
        ImportFile importFile = ImportActivity.importFile;
        // For example, 50 stops in the file with 4 unresolved gives 46. A missing import file
        // counts as 0.
        int addedCount = (importFile == null ? 0 : importFile.getTotal_stop_count()) - invalidCount;
        String summary = getString(R.string.import_stop_total, addedCount);
        if (routeId > 0L) {
            // Above 300 stops, the summary gets the Pro message with the 300 limit instead of the
            // optimize text.
            if (addedCount > 300) {
                summary = summary + " " + getString(R.string.import_route_planning_pro, 300);
            } else {
                summary = summary + " " + getString(R.string.button_optimize_route);
            }
        }
        summaryText.setText(summary);
    }

    /**
     * Does nothing on the first stop. The title here uses " - " and the search text, not the "n) "
     * form used by showNextStop.
     */
    public final void showPreviousStop() {
        if (stopIndex > 0) {
            if (selectedPanel.getVisibility() == View.VISIBLE) {
                selectedPanel.setVisibility(View.GONE);
            }
            currentStop = (ImportFile.StopModel) invalidStops.get(--stopIndex);
            suggestionList.setAdapter(null);
            String query = currentStop.getAddress();
            if (query.isEmpty()) {
                query = currentStop.getName();
            }
            stepText.setText((stopIndex + 1) + " - " + query);
            if (currentStop.getLat().equals("0") && currentStop.getLon().equals("0")) {
                noCoordPanel.setVisibility(View.VISIBLE);
                sortButton.setEnabled(false);
                searchInput.setText(query);
                searchStops();
            } else {
                resultPanel.setVisibility(View.GONE);
                selectedPanel.setVisibility(View.VISIBLE);
                addressText.setText(currentStop.getSelectedAddress());
                noCoordPanel.setVisibility(View.INVISIBLE);
            }
            try {
                runOnUiThread(new StepRunnable(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hiding the results also hides the soft keyboard.
     */
    public final void setResultsVisible(boolean visible) {
        if (visible) {
            resultPanel.setVisibility(View.VISIBLE);
        } else {
            AppUtils.hideKeyboard(this);
            resultPanel.setVisibility(View.GONE);
        }
    }

    public final void searchStops() {
        try {
            // The minimum length is checked on the untrimmed text, so surrounding spaces count
            // toward it.
            if (searchInput.getText().toString().length() < minSearchChars) {
                return;
            }
            String query = searchInput.getText().toString().trim();
            // Repeating the last query with results already present re-shows the cached adapter
            // and sends no new request.
            if (lastQuery.equals(query) && suggestions.size() > 0) {
                setResultsVisible(true);
                fitRouteButton.setEnabled(true);
                sortButton.setEnabled(true);
                suggestionList.setAdapter(suggestionAdapter);
                return;
            }
            lastQuery = query;
            encodedQuery = AppUtils.normalizeQuery(lastQuery);
            searchIcon.setVisibility(View.GONE);
            setResultsVisible(true);
            searchProgress.setVisibility(View.VISIBLE);
            suggestions.clear();
            suggestionList.setAdapter(null);
            try {
                // Up to 5 saved stops whose name contains the query are listed first, marked
                // fromDB with provider 0.
                for (Stop stop : database.getStopDao().filterStopsLimit("%" + lastQuery + "%", "stopName", 5)) {
                    Autocomplete.Location suggestion = new Autocomplete.Location();
                    suggestion.setId(String.valueOf(stop.getSid()));
                    suggestion.setAddressDB(stop.getAddress());
                    suggestion.setAddress(stop.getStopName());
                    suggestion.setFromDB(true);
                    suggestion.setProvider(0);
                    suggestion.setCoordinates(Arrays.asList(stop.getLat(), stop.getLon()));
                    suggestion.setColor(stop.getStopColor());
                    suggestion.setEarliestArrival(stop.getStopEarliestArrival());
                    suggestion.setLatestArrival(stop.getStopLatestArrival());
                    int duration = stop.getStopServiceDuration();
                    if (duration == 0 && AppConstants.defaultServiceDuration > 0) {
                        duration = AppConstants.defaultServiceDuration;
                    }
                    suggestion.setServiceDuration(duration);
                    suggestion.setPriority(stop.getStopPriority());
                    suggestions.add(suggestion);
                }
            } catch (Exception ignored) {
            }
            // Line breaks become spaces before the query is sent.
            if (encodedQuery.contains("\n")) {
                encodedQuery = encodedQuery.replace("\n", " ");
            }
            if (encodedQuery.contains("\r")) {
                encodedQuery = encodedQuery.replace("\r", " ");
            }
            RequestManager.getInstance().autocomplete(this, encodedQuery, countryCode, regionCode, lastLatLng, new ResultCallback(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            H4.d_2.a().b(e);
        }
    }

    /**
     * Records the point as lastLatLng, which biases the next searches. It then either shows the
     * address label or, when the coordinates box is checked, triggers fitRouteButton's click
     * action.
     */
    public final void applyCoordinates(String address, double latitude, double longitude) {
        try {
            lastLatLng = new LatLng(latitude, longitude);
            if (!useCoordinatesBox.isChecked()) {
                String label = AppUtils.formatAddress(address);
                runOnUiThread(new UiTask(this, 5, label));
            } else {
                fitRouteButton.performClick();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_import_search, menu);
        } catch (Exception ignored) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem closeItem = menu.findItem(R.id.action_close);
        if (importStep == 99) {
            closeItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle(getString(R.string.title_warning));
                dialog.setMessage(getString(R.string.import_close_message));
                // -1 and -2 are the dialog's positive and negative buttons.
                dialog.setButton(-1, getString(R.string.button_yes), new ButtonClickListener(this, 10));
                dialog.setButton(-2, getString(R.string.button_no), new CancelListener(10));
                // No dialog is shown on an activity that is already finishing; the item still
                // counts as handled.
                if (!isFinishing())
                    dialog.show();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
