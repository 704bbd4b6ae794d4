/*
 * Walks the import file's invalid stops one at a time so each can be given coordinates, then saves
 * the resolved ones as stops. For a stop whose latitude and longitude are both the string "0",
 * showNextStop or showPreviousStop puts its address or name into the search field. searchStops
 * then gathers up to five matching saved stops and asks ApiClient2 for address suggestions near
 * lastLatLng. Picking a suggestion in onLocationSelected writes the address and coordinates into
 * currentStop, which is the list element itself, and onLocationResolved moves lastLatLng to that
 * point. Once the index passes the last stop, importValidStops inserts or reuses database stops,
 * links them to routeId when it is positive, and shows a summary; onCreate must load the list and
 * the preferences before the first stop is shown.
 */
package tr.com.brataro.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.ImportFile;
import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AutocompleteCallback;
import unnamed.DialogClickHandler2;
import unnamed.DispatchRunnable2;
import unnamed.EdgeToEdgeActivity;
import unnamed.FocusChangeHandler;
import unnamed.ImportSearchCallback;
import unnamed.ImportSearchClickListener;
import unnamed.LocationSelectListener;
import unnamed.Prefs;
import unnamed.SearchResultsAdapter;
import unnamed.SwitchingTextWatcher;

public class ImportSearchActivity extends EdgeToEdgeActivity implements LocationSelectListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set to 99 by importValidStops, after which onPrepareOptionsMenu hides the close item; 99 is
     * also the "step" extra value that makes onCreate skip the walk entirely.
     */
    public int importStep;
    /**
     * Overwritten from the "autocompleteMinChars" preference in onCreate, before the first stop is
     * searched.
     */
    public int minSearchChars = 3;

    /**
     * Saved-stop matches for lastQuery, built in searchStops; cleared before each new query, and
     * while non-empty it lets a repeat of the same query reuse suggestionAdapter without a new
     * request.
     */
    public ArrayList suggestions = new ArrayList<>();
    /**
     * lastQuery after AppUtils.normalizeQuery, with line feeds and carriage returns turned into
     * spaces; this is the form sent to both ApiClient2 calls.
     */
    public String encodedQuery = "";
    /**
     * Trimmed text of the last search; since suggestions also starts empty, the first search past
     * the length check can never take the reuse branch.
     */
    public String lastQuery = "";
    /**
     * Read from the "country_code" preference; regionCode is derived from it, and importValidStops
     * stores it, with its country name, on every stop it creates.
     */
    public String countryCode = "";
    public String regionCode = "";
    public double searchDelay = 1.5;
    /**
     * Looked up by suggestion id when a picked suggestion has no coordinates; a hit must be a list
     * whose first two entries are Double latitude then longitude, and it spares a remote lookup.
     */
    public final HashMap cachedCoordinates = new HashMap<>();

    /**
     * Stops still to be resolved; currentStop is taken from it by index, so edits made to
     * currentStop land in this list and importValidStops reads them back from here.
     */
    public List invalidStops = new ArrayList<>();
    /**
     * Starts at -1; showNextStop pre-increments, so the first stop shown is index 0, and
     * showPreviousStop never moves below 0.
     */
    public int stopIndex = -1;

    public ImportFile.StopModel currentStop;
    public DB database;
    /**
     * From the "routeId" extra, -1 when absent; stops are linked to a route, and route text is
     * added to the summary, only when it is positive.
     */
    public long routeId;
    public String selectedLabel;

    /**
     * The import file whose invalid stops are walked: the one handed over as "ocrListResponse",
     * or else the one ImportActivity holds.
     */
    public ImportFile importFile;

    public TextView titleText;
    public TextView addressText;
    public TextView summaryText;
    public EditText searchInput;
    public LinearLayout resultPanel;
    public RecyclerView suggestionList;
    public LinearLayout selectedPanel;
    public LinearLayout noCoordPanel;
    public LinearLayout searchPanel;
    public LinearLayout donePanel;
    public ProgressBar mapProgress;
    public ProgressBar loadingLayout;
    public ImageView searchIcon;
    public TextView skipText;
    public Button optimizeButton;
    public Button addStopButton;
    public Button previousStopButton;
    public CheckBox useCoordinatesBox;
    public TextView stepText;
    public ImageButton clearSearchButton;

    /**
     * Bias point for address searches: read from the "lastLat" and "lastLon" preferences, then
     * moved by each resolved pick. It stays null if reading the preferences throws or onCreate
     * took the step-99 path.
     */
    public LatLng lastLatLng;
    public Timer searchTimer;
    public SwitchingTextWatcher searchWatcher;
    public SearchResultsAdapter suggestionAdapter;
    /** The stop-edit dialog while it is open. */
    public Dialog pendingHelper;
    /**
     * Number of stops left unresolved, counted up in importValidStops and subtracted from the
     * file's total stop count to get the added count.
     */
    public int invalidCount;
    /** The colour picked in the stop-edit dialog, or null. */
    public String countryName;
    public String selectedStopColor;
    /** Extra package data gathered in the stop-edit dialog, or null. */
    public JSONObject jsonPayload;
    /** Whether picking an address moves on to the next stop at once. */
    public boolean fastAddressInputMode;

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
                applySearchText(message);
                return;
            }
            if (item.getProvider() != -3) {
                // The suggestion's formatted text becomes the selected address, while the text
                // typed in the search field replaces the stop's own address.
                String address = AppUtils.formatAddress(item.getAddress()).trim();
                currentStop.setSelectedAddress(address);
                currentStop.setAddress(searchInput.getText().toString().trim());
                // A saved-stop suggestion from searchStops carries the stop's sid as its id plus
                // its latitude and longitude, so no lookup is needed; performClick runs
                // addStopButton's listener at once, and onLocationResolved is not called on this
                // path.
                if (item.isFromDB()) {
                    currentStop.setId(Long.parseLong(item.getId()));
                    currentStop.setLat(String.valueOf(item.getCoordinates().get(0)));
                    currentStop.setLon(String.valueOf(item.getCoordinates().get(1)));
                    LatLng latLng = new LatLng(Double.parseDouble(String.valueOf(item.getCoordinates().get(0))), Double.parseDouble(String.valueOf(item.getCoordinates().get(1))));
                    this.lastLatLng = latLng;
                    addStopButton.performClick();
                } else {
                    // Coordinates are copied only when exactly two are present; otherwise the stop
                    // keeps whatever values it had.
                    if (item.getCoordinates() != null && item.getCoordinates().size() == 2) {
                        currentStop.setLat(String.valueOf(item.getCoordinates().get(0)));
                        currentStop.setLon(String.valueOf(item.getCoordinates().get(1)));
                    }
                    // The string "0" means no coordinate. Here one non-"0" value is enough, but
                    // importValidStops saves a stop only when both values are non-"0".
                    if (!currentStop.getLat().equals("0") || !currentStop.getLon().equals("0")) {
                        // Trace: coordinates [41.0, 29.0] become "41.0" and "29.0", neither equals
                        // "0", so the label is resolved for 41.0, 29.0 with stop id 0. A
                        // coordinate of 0.0 arrives as "0.0", which does not count as missing
                        // here.
                        onLocationResolved(address, Double.parseDouble(currentStop.getLat()), Double.parseDouble(currentStop.getLon()), 0L);
                        if (item.getCoordinates() != null && item.getCoordinates().size() == 2) {
                            // Even with coordinates in hand, a further request is still sent for
                            // this suggestion, passing those coordinates and false as the final
                            // flag.
                            ApiClient2.getInstance().autocompleteLocation(this, item.getId(), item.getProvider(), encodedQuery, address, countryCode, Double.parseDouble(String.valueOf(item.getCoordinates().get(0))), Double.parseDouble(String.valueOf(item.getCoordinates().get(1))), new ImportSearchCallback(this, 17), false);
                        }
                    } else {
                        // Both values are still "0": a cached entry for this id is used if
                        // present, otherwise the coordinates are requested near lastLatLng.
                        List coordinates = (List) cachedCoordinates.get(item.getId());
                        if (coordinates != null) {
                            onLocationResolved(address, (Double) coordinates.get(0), (Double) coordinates.get(1), 0L);
                        } else {
                            // AutocompleteCallback receives the item, the stop and the address to
                            // finish the pick; a null lastLatLng throws here and lands in the
                            // catch below.
                            ApiClient2.getInstance().autocompleteLocation(this, item.getId(), item.getProvider(), encodedQuery, address, countryCode, lastLatLng.latitude, lastLatLng.longitude, new AutocompleteCallback(this, item, currentStop, address), true);
                        }
                    }
                }
                // Every pick path returns here, so the keyboard block below runs only for provider
                // -3.
                return;
            } else {
                searchInput.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
        try {
            // The caret moves to the end of the text before the keyboard opens.
            searchInput.setSelection(searchInput.getText().length());
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reopens the database if onCreate could not; a failure here is ignored and leaves it
        // null.
        try {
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
        loadingLayout = findViewById(R.id.progressBarSearch);
        clearSearchButton = findViewById(R.id.buttonClearSearch);
        resultPanel = findViewById(R.id.layoutSearchResultList);
        mapProgress = findViewById(R.id.loadingProgress);
        titleText = findViewById(R.id.textViewStatus);
        addStopButton = findViewById(R.id.btnFitToScreen);
        previousStopButton = findViewById(R.id.buttonSort);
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
            // importValidStops. A list handed over by the scan screen comes first.
            importFile = (ImportFile) getIntent().getSerializableExtra("ocrListResponse");
            if (importFile == null) {
                importFile = ImportActivity.importFile;
            }
            invalidStops = importFile.getInvalid_stops();
        } catch (Exception e) {
            e.printStackTrace();
        }
        routeId = getIntent().getLongExtra("routeId", -1L);

        // Step 99 goes straight to saving and the summary, skipping the preferences and lastLatLng
        // below; the listeners further down are still attached.
        if (getIntent().getIntExtra("step", -1) == 99) {
            importValidStops();
        } else {
            int total = invalidStops.size();
            try {
                // Hands the invalid stop count to DispatchRunnable2 on the UI thread.
                runOnUiThread(new DispatchRunnable2(total, this, 8));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The preferences below are read before the first stop is shown and searched.
            minSearchChars = Prefs.getIntWithDefault(3, this, "autocompleteMinChars");
            // The delay preference is stored as text; with nothing stored, "1.5" is parsed.
            searchDelay = Double.parseDouble(Prefs.getString(this, "autocompleteDelay", String.valueOf(Double.valueOf(1.5))));
            countryCode = Prefs.getString(this, "country_code", "");
            regionCode = AppUtils.getRegionCode(countryCode);
            fastAddressInputMode = Prefs.getBoolean(this, "fastAddressInputMode");
            // If either read throws, lastLatLng stays null and later searches pass null as the
            // bias point.
            try {
                double lastLat = Prefs.getDouble(this, "lastLat");
                double lastLon = Prefs.getDouble(this, "lastLon");
                lastLatLng = new LatLng(lastLat, lastLon);
            } catch (Exception ignored) {
            }
            // Runs before the text watcher is added below, so the first query written into the
            // search field does not reach searchWatcher; showNextStop calls searchStops itself
            // instead.
            showNextStop();
        }

        optimizeButton.setOnClickListener(new ImportSearchClickListener(this, 0));
        suggestionList.setLayoutManager(new LinearLayoutManager(this));
        skipText.setOnClickListener(new ImportSearchClickListener(this, 2));
        addStopButton.setOnClickListener(new ImportSearchClickListener(this, 3));
        previousStopButton.setOnClickListener(new ImportSearchClickListener(this, 4));
        searchWatcher = new SwitchingTextWatcher(4, this);
        clearSearchButton.setOnClickListener(new ImportSearchClickListener(this, 5));
        // The keyboard shows a search action on a plain text field.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setOnEditorActionListener(new ImportSearchClickListener(this, 8));
        searchInput.setOnFocusChangeListener(new FocusChangeHandler(3, this));
        searchInput.setOnClickListener(new ImportSearchClickListener(this, 6));
        // Added last, so any text set from here on, by applySearchText or a later stop change,
        // also reaches the watcher.
        searchInput.addTextChangedListener(searchWatcher);
        searchIcon.setOnClickListener(new ImportSearchClickListener(this, 7));
    }

    /**
     * Moves to the next stop, or runs importValidStops once the last stop is passed. For stopIndex 0
     * the title reads "1) " followed by the name, or by the address if the name is empty.
     */
    public final void showNextStop() {
        // With an empty list the test is -1 < -1, which fails, so the import runs at once; at the
        // last index the same branch ends the walk.
        if (stopIndex < invalidStops.size() - 1) {
            if (selectedPanel.getVisibility() == View.VISIBLE) {
                selectedPanel.setVisibility(View.GONE);
            }
            // The index is advanced before reading, so stopIndex and currentStop agree after this
            // line.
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
            // The search query prefers the address and falls back to the name when the address is
            // empty.
            String query = currentStop.getAddress();
            if (query.isEmpty()) {
                query = currentStop.getName();
            }
            // Only a stop with both coordinates "0" is searched, with its add button disabled
            // until a result arrives; any other stop shows its stored selected address instead.
            if (currentStop.getLat().equals("0") && currentStop.getLon().equals("0")) {
                noCoordPanel.setVisibility(View.VISIBLE);
                addStopButton.setEnabled(false);
                searchInput.setText(query);
                searchStops();
            } else {
                resultPanel.setVisibility(View.GONE);
                selectedPanel.setVisibility(View.VISIBLE);
                addressText.setText(currentStop.getSelectedAddress());
                noCoordPanel.setVisibility(View.INVISIBLE);
            }
            try {
                runOnUiThread(new ImportSearchClickListener(this, 9));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            importValidStops();
        }
    }

    /**
     * Saves each walked stop whose coordinates are both set and shows the totals; reached from
     * step 99 in onCreate or when showNextStop runs past the last stop.
     */
    public final void importValidStops() {
        // Marks the walk as finished, which hides the close item the next time the menu is
        // prepared.
        importStep = 99;
        List validStops = new ArrayList();
        for (ImportFile.StopModel stop : (List<ImportFile.StopModel>) invalidStops) {
            // Both coordinates must differ from "0"; a stop with only one of them set is not
            // saved.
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
                existingStop = (Stop) nearbyStops.get(0);
            } else {
                // Trace: for base name "Depot", if "Depot" is taken the loop tries "Depot - 1",
                // then "Depot - 2", and keeps the first name with no match; the count query also
                // receives the imported stop's id.
                int suffix = 1;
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
                // A zero service duration falls back to the app default.
                if (model.getService_duration() != 0) {
                    existingStop.setStopServiceDuration(model.getService_duration());
                } else {
                    existingStop.setStopServiceDuration(AppConstants.defaultServiceDuration);
                }
                existingStop.setStopCountry(AppUtils.getCountryName(countryCode));
                existingStop.setStopCountryCode(countryCode);
                existingStop.setAutocomplete(true);
                existingStop.setCreatedDate(new Date());
                // The id returned by the insert becomes the sid, so the route link below refers to
                // the stored row.
                existingStop.setSid(database.getStopDao().insertStop(existingStop));
            }
            if (routeId > 0L) {
                // A failure linking one stop is printed and the loop moves on to the next stop.
                try {
                    BL.addRouteStopToRoute(this, null, existingStop, routeId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        searchPanel.setVisibility(View.GONE);
        // The net effect of these three lines is the search panel gone and the done panel visible.
        donePanel.setVisibility(View.GONE);
        donePanel.setVisibility(View.VISIBLE);
        for (ImportFile.StopModel stop : (List<ImportFile.StopModel>) invalidStops) {
            // A stop counts as not added when both coordinates are "0" or its selected address is
            // empty, so a non-null selected address is needed here.
            if ((stop.getLat().equals("0") && stop.getLon().equals("0")) || stop.getSelectedAddress().isEmpty()) {
                invalidCount++;
            }
        }
        ImportFile importFile = this.importFile;
        // Trace: a file total of 40 with 3 unresolved stops reports 37; without an import file the
        // total is taken as 0.
        int addedCount = (importFile == null ? 0 : importFile.getTotal_stop_count()) - invalidCount;
        String summary = getString(R.string.import_stop_total, addedCount);
        if (routeId > 0L) {
            // Above 300 stops the route text names the 300-stop limit; otherwise it shows the
            // optimize label.
            if (addedCount > 300) {
                summary = summary + " " + getString(R.string.import_route_planning_pro, 300);
            } else {
                summary = summary + " " + getString(R.string.button_optimize_route);
            }
        }
        summaryText.setText(summary);
    }

    public final void showPreviousStop() {
        // Does nothing on the first stop or before any stop has been shown.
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
            // Trace: stepping back to index 2 titles the stop "3 - " followed by its address, or
            // by its name when the address is empty.
            stepText.setText((stopIndex + 1) + " - " + query);
            if (currentStop.getLat().equals("0") && currentStop.getLon().equals("0")) {
                noCoordPanel.setVisibility(View.VISIBLE);
                addStopButton.setEnabled(false);
                searchInput.setText(query);
                searchStops();
            } else {
                resultPanel.setVisibility(View.GONE);
                selectedPanel.setVisibility(View.VISIBLE);
                addressText.setText(currentStop.getSelectedAddress());
                noCoordPanel.setVisibility(View.INVISIBLE);
            }
            try {
                runOnUiThread(new ImportSearchClickListener(this, 9));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True shows the result panel; false also hides the keyboard before hiding the panel.
     */
    public final void setSearchMode(boolean visible) {
        if (visible) {
            resultPanel.setVisibility(View.VISIBLE);
        } else {
            AppUtils.hideKeyboard(this);
            resultPanel.setVisibility(View.GONE);
        }
    }

    public final void searchStops() {
        try {
            // The untrimmed length is checked: with minSearchChars 3, "ab " passes and is then
            // searched as "ab".
            if (searchInput.getText().toString().length() < minSearchChars) {
                return;
            }
            String query = searchInput.getText().toString().trim();
            // For the same trimmed query with matches already held, the stored adapter is shown
            // again and both buttons are enabled, with no new request.
            if (lastQuery.equals(query) && suggestions.size() > 0) {
                setSearchMode(true);
                addStopButton.setEnabled(true);
                previousStopButton.setEnabled(true);
                suggestionList.setAdapter(suggestionAdapter);
                return;
            }
            lastQuery = query;
            encodedQuery = AppUtils.normalizeQuery(lastQuery);
            searchIcon.setVisibility(View.GONE);
            setSearchMode(true);
            loadingLayout.setVisibility(View.VISIBLE);
            // Old matches and the list's adapter are cleared before the new lookup.
            suggestions.clear();
            suggestionList.setAdapter(null);
            try {
                // Up to five saved stops whose stopName fits the "%query%" pattern; a database
                // failure keeps whatever matches were already added.
                for (Stop stop : database.getStopDao().filterStopsLimit("%" + lastQuery + "%", "stopName", 5)) {
                    Autocomplete.Location suggestion = new Autocomplete.Location();
                    suggestion.setId(String.valueOf(stop.getSid()));
                    suggestion.setAddressDB(stop.getAddress());
                    suggestion.setAddress(stop.getStopName());
                    // Marked as coming from the database, with the sid as its id, so
                    // onLocationSelected takes its saved-stop branch and parses that id back to a
                    // long.
                    suggestion.setFromDB(true);
                    suggestion.setProvider(0);
                    // Latitude comes first, in the order onLocationSelected reads them.
                    suggestion.setCoordinates(Arrays.asList(stop.getLat(), stop.getLon()));
                    suggestion.setColor(stop.getStopColor());
                    suggestion.setEarliestArrival(stop.getStopEarliestArrival());
                    suggestion.setLatestArrival(stop.getStopLatestArrival());
                    int duration = stop.getStopServiceDuration();
                    // A zero duration is replaced by the default only when the default is
                    // positive.
                    if (duration == 0 && AppConstants.defaultServiceDuration > 0) {
                        duration = AppConstants.defaultServiceDuration;
                    }
                    suggestion.setServiceDuration(duration);
                    suggestion.setPriority(stop.getStopPriority());
                    suggestions.add(suggestion);
                }
            } catch (Exception ignored) {
            }
            if (encodedQuery.contains("\n")) {
                encodedQuery = encodedQuery.replace("\n", " ");
            }
            if (encodedQuery.contains("\r")) {
                encodedQuery = encodedQuery.replace("\r", " ");
            }
            // Sent even when no saved stop matched; the results go to ImportSearchCallback with
            // code 2.
            ApiClient2.getInstance().autocompleteAddress(this, encodedQuery, countryCode, regionCode, lastLatLng, new ImportSearchCallback(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Records the point as lastLatLng, which biases the next searches. It then either shows the
     * address label or, when the coordinates box is checked, triggers addStopButton's click
     * action.
     */
    public final void onLocationResolved(String address, double latitude, double longitude, long stopId) {
        try {
            lastLatLng = new LatLng(latitude, longitude);
            if (!useCoordinatesBox.isChecked()) {
                String label = AppUtils.formatAddress(address);
                runOnUiThread(new ImportSearchClickListener(this, 10, label));
            } else {
                addStopButton.performClick();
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
        // Once importValidStops has run, the close item is hidden, and this method never shows it
        // again.
        if (importStep == 99) {
            closeItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close) {
            showExitConfirmation();
        }
        // Every item is reported as handled, including items other than close.
        return true;
    }

    /**
     * Asks before leaving the walk; yes imports the stops resolved so far and shows the summary.
     */
    public final void showExitConfirmation() {
        {
            try {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle(getString(R.string.title_warning));
                dialog.setMessage(getString(R.string.import_close_message));
                // -1 and -2 are DialogInterface's positive and negative button ids; the negative
                // button has no listener and only dismisses the dialog.
                dialog.setButton(-1, getString(R.string.button_yes), new DialogClickHandler2(8, this));
                dialog.setButton(-2, getString(R.string.button_no), (DialogInterface.OnClickListener) null);
                // No dialog is shown on an activity that is already finishing.
                if (!isFinishing())
                    dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves the finished import for the main screen, closing the screens above it.
     */
    public final void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task is brought forward,
        // the screens above it are closed, and the intent goes to that instance instead of
        // creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Puts text into the search field, with the caret at its end, and searches for it.
     */
    public final void applySearchText(String text) {
        // setText also reaches searchWatcher, which onCreate attached to the field.
        searchInput.setText(text);
        searchInput.setSelection(searchInput.getText().length());
        searchStops();
    }

    /**
     * The clear button shows only while the search field holds text.
     */
    public final void updateEmptyState() {
        clearSearchButton.setVisibility(searchInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
