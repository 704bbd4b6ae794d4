/*
 * Lists saved stops from the database and lets the user search them by text or color, sort them,
 * select some to delete or export, or pick one stop to hand back to the calling screen. loadStops
 * chooses the source list (favorites, stops in the route's country, or all stops) in the stored
 * sort order, and searchStops runs a pattern query instead. Both end in showStops, which builds a
 * fresh StopAdapter that shares the selectedStopIds and selectedStops lists with this fragment.
 * onStopsSelected and updateSearchVisibility switch the search bar, selection bar and select-all
 * checkbox as the shared flags and lists change, and y feeds speech input into the search field.
 */
package tr.com.evrilin.smartrouteplanner.fragment;

import adapter.StopAdapter;

import colorpicker.ActionCallback;
import colorpicker.SnackbarBuilder;

import L0.k_2;

import listener.ActivityCallback;
import listener.CheckedChangeListener;
import listener.ClickListener;

import util.AppConstants;
import util.AppUtils;
import util.Prefs;

import callback.ResponseListenerWrapper;

import watcher.NoteTextWatcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import f.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.MapActivity;
import tr.com.evrilin.smartrouteplanner.activity.SettingsActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.RouteReport;

import u0.i;

public class StopFragment extends Fragment {

    //region <VARIABLES>
    public TextView emptyMessageView;
    public RecyclerView stopRecyclerView;
    public StopAdapter stopAdapter;
    public DB database;

    public EditText searchEditText;
    public FloatingActionButton addStopFab;
    public CheckBox selectAllCheckBox;

    /**
     * Holds the latest unfiltered list; loadStops uses its emptiness to tell a first load from a
     * rerun, and M uses it to decide whether map search is shown.
     */
    public List stops = new ArrayList<>();
    /**
     * Replaced as a whole by onStopsSelected and handed to each new adapter, so the adapter and
     * this fragment see the same selection.
     */
    public ArrayList selectedStops = new ArrayList<>();

    /**
     * Read from the host activity's intent extras; getLong yields 0 when the key is absent, and
     * any value above 0 limits the list to the route's country and hides the export button.
     */
    public long routeId;
    public boolean fromRouteActivity;
    public boolean isStartLocation;

    public boolean fromBottomMenu = false;
    public boolean onlyFavorites = false;

    // View references
    public LinearLayout stopListLayout;
    public LinearLayout emptySelectionLayout;
    public LinearLayout selectionBarLayout;
    public Button primaryActionButton;
    public Button secondaryActionButton;
    public View secondaryActionDivider;

    // Search flag
    public boolean isSearching;
    /**
     * Stays null until searchStops first runs; onStopsSelected compares against its size only
     * while isSearching is true, inside a try.
     */
    public List filteredStops;

    /**
     * A non-null value counts as an active search even when the text box is empty.
     */
    public String colorFilter;
    public ImageButton voiceSearchButton;
    /**
     * Captured by saveScrollState and restored at the start of loadStops, before the data is
     * reloaded.
     */
    public Parcelable layoutState;
    /**
     * Passed to every DAO query so searches and full loads share one order.
     */
    public String sortOrder;

    /**
     * Ids of stops already on the route; filled only when the list was not opened from the bottom
     * menu, and counted toward select-all.
     */
    public List selectedStopIds = new ArrayList<>();
    /**
     * updateReportTitle indexes routeReports with this value inside a try that ignores every
     * failure.
     */
    public int selectedReportIndex = -1;
    public Dialog reportDialog;
    public List<RouteReport> routeReports;

    /**
     * Built during field initialization, so it exists from construction on, before any view is
     * created.
     */
    public final i activityLauncher =
            (i) U(new ResponseListenerWrapper(this, 6), new a_2(2));
    public ImageButton clearSearchButton;
    public ImageButton sortButton;
    public ImageButton filterButton;
    //endregion

    public StopFragment() {}

    // ---------------- Lifecycle -----------------
    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);

        // Both flags default to false when B is null or a key is absent.
        if (B != null) {
            fromBottomMenu = B.getBoolean("fromBottomMenu", false);
            onlyFavorites = B.getBoolean("onlyFavorites", false);
        }

        // Enable the options menu when opened from the bottom menu
        if (fromBottomMenu && !X) {
            X = true;
            if (u() && !v())
                O.R.invalidateOptionsMenu();
        }

        // Read here, before any load runs, so the first query already uses the stored order;
        // "createdDate" is used when nothing is stored.
        sortOrder = Prefs.getString(j(), "stopSort", "createdDate");
    }

    @Override
    public final void C(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        V().getMenuInflater().inflate(R.menu.menu_address_book, menu);
    }

    @Override
    public final View D(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_book, container, false);
    }

    @Override
    public final boolean K(@NonNull MenuItem item) {
        // Every branch returns false, including the ones that start an activity.
        if (item.getItemId() == R.id.importGoogle) {
            Intent intent = new Intent(j(), SettingsActivity.class);
            intent.putExtra("from", "fromAddressBook");
            a0(intent);
        } else if (item.getItemId() == R.id.mapSearch) {
            a0(new Intent(j(), MapActivity.class));
        }
        return false;
    }
    @Override
    public final void M(@NonNull Menu menu) {
        menu.findItem(R.id.more).setVisible(false);
        // Checks the unfiltered stops list, so the item stays visible while a search shows no
        // matches.
        menu.findItem(R.id.mapSearch).setVisible(!stops.isEmpty());
        menu.findItem(R.id.importGoogle).setVisible(true);
    }

    @Override
    public final void N() {
        // Reloads every time N runs, so stops changed on other screens appear when the list is
        // shown again.
        Z = true;
        loadStops();
    }

    // ---------------- UI & Events -----------------
    @Override
    public final void R(View view) {
        V().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        stopRecyclerView = view.findViewById(R.id.stopRv);
        primaryActionButton = view.findViewById(R.id.btnDelete);
        secondaryActionButton = view.findViewById(R.id.btnExport);
        secondaryActionDivider = view.findViewById(R.id.divider);
        Button editStopButton = view.findViewById(R.id.btnEdit);
        searchEditText = view.findViewById(R.id.searchText);

        stopListLayout = view.findViewById(R.id.stopsLayout);
        emptySelectionLayout = view.findViewById(R.id.ac_options_layout);
        selectionBarLayout = view.findViewById(R.id.bottomOptionsLayout);
        FrameLayout searchBarContainer = view.findViewById(R.id.searchBar);
        emptyMessageView = view.findViewById(R.id.emptyView);
        addStopFab = view.findViewById(R.id.add);
        selectAllCheckBox = view.findViewById(R.id.selectAllCheckbox);
        filterButton = view.findViewById(R.id.filter);
        clearSearchButton = view.findViewById(R.id.clearSearch);
        // The integer picks which action the shared ClickListener runs; each control gets its own
        // code, so a new button needs a code of its own.
        clearSearchButton.setOnClickListener(new ClickListener(this, 0));
        sortButton = view.findViewById(R.id.sort);
        sortButton.setOnClickListener(new ClickListener(this, 4));
        voiceSearchButton = view.findViewById(R.id.voiceSearch);
        if (onlyFavorites) {
            voiceSearchButton.setImageResource(R.drawable.ic_star_selected);
        }

        // Route data comes from the host activity's intent, not from B; without extras the three
        // fields keep 0 and false. database is set only when j() is non-null, and later queries
        // rely on it.
        if (j() != null) {
            if (j().getIntent().getExtras() != null) {
                routeId = j().getIntent().getExtras().getLong("routeId");
                fromRouteActivity = j().getIntent().getExtras().getBoolean("fromRouteActivity");
                isStartLocation = j().getIntent().getExtras().getBoolean("isStartLocation");
            }
            database = DB.getDatabase(j());
        }

        voiceSearchButton.setOnClickListener(new ClickListener(this, 5));

        searchEditText.addTextChangedListener(new NoteTextWatcher(this, 2));

        searchBarContainer.setOnClickListener(new ClickListener(this, 6));

        addStopFab.setOnClickListener(new ClickListener(this, 7));

        primaryActionButton.setOnClickListener(new ClickListener(this, 8));
        secondaryActionButton.setOnClickListener(new ClickListener(this, 9));
        editStopButton.setOnClickListener(new ClickListener(this, 10));

        // openMicrophone wins over openSearch; the speech result comes back to y under the same
        // request code 99.
        if (B != null) {
            if (B.getBoolean("openMicrophone", false)) {
                try {
                    Intent intent = AppUtils.getSpeechIntent(j(), false);
                    // 99: speech recognition request
                    c(99, intent);
                } catch (Exception ex) {
                    AppUtils.showMessage(j(), R.string.error_while_speech_input);
                }
            } else if (B.getBoolean("openSearch", false)) {
                searchEditText.requestFocus();
                // The 100 ms delay runs ActivityCallback code 2 after the focus request has been
                // queued.
                searchEditText.postDelayed(new ActivityCallback(this, 2), 100);
            }
        }

        view.findViewById(R.id.filterEmpty).setOnClickListener(new ClickListener(this, 1));
        view.findViewById(R.id.filter).setOnClickListener(new ClickListener(this, 3));

        // selectAllListener is declared further down but is already non-null here, because field
        // initializers run during construction, before R.
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);

        stopRecyclerView.setHasFixedSize(true);
        stopRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the RecyclerView's own one-letter method, passing k_2 with code 2.
        stopRecyclerView.i(new k_2(this, 2));
    }

    /**
     * Kept as a field so onStopsSelected can detach and reattach this same instance.
     */
    public final CheckedChangeListener selectAllListener = new CheckedChangeListener(this);
    // Opens the color picker with the given color preselected
    public final void showColorDialog(String currentColor, ActionCallback callback) {
        SnackbarBuilder bar = new SnackbarBuilder(j());
        bar.setCallback(callback);
        bar.setColors(AppConstants.COLORS);
        // A null or empty color falls back to AppConstants.DEFAULT_COLOR; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        bar.defaultColor = Color.parseColor(TextUtils.isEmpty(currentColor) ? AppConstants.DEFAULT_COLOR : currentColor);
        bar.columns = 5;
        bar.positiveButtonText = r(R.string.apply);
        bar.autoDismiss = true;
        bar.show();
    }

    // ---------------- Data Binding -----------------
    public final void showStops(List stopList) {
        // While searching, the empty message follows the given list; otherwise it follows stops.
        // Example: a search with 0 matches shows the message even when stops holds 40 entries.
        if (isSearching) {
            if (stopList.isEmpty()) emptyMessageView.setVisibility(View.VISIBLE);
            else emptyMessageView.setVisibility(View.GONE);
        } else {
            if (stops == null || stops.isEmpty()) emptyMessageView.setVisibility(View.VISIBLE);
            else emptyMessageView.setVisibility(View.GONE);
        }
        try {
            // The title gets the shown count in parentheses, e.g. 12 matches appends " (12)"; a
            // failure here is ignored so the list is still bound.
            V().setTitle(r(R.string.address_book) + " (" + stopList.size() + ")");
        } catch (Exception ignored) {}

        // The adapter works on a copy, so changes inside it never alter stops or filteredStops,
        // yet it receives the live selection lists.
        ArrayList displayStops = new ArrayList<>(stopList);
        stopAdapter = new StopAdapter(displayStops, V(), fromBottomMenu, StopFragment.this, selectedStopIds, selectedStops);
        stopRecyclerView.setAdapter(null);
        stopRecyclerView.setAdapter(stopAdapter);
    }

    public final void searchStops(String searchQuery) {
        // The query is wrapped in percent signs, e.g. "ist" becomes "%ist%"; an empty query
        // becomes "%%".
        String formattedQuery = "%" + searchQuery + "%";
        if (colorFilter != null) {
            filteredStops = database.getStopDao().filterStopsByColor(formattedQuery, sortOrder, colorFilter);
        } else {
            filteredStops = database.getStopDao().filterStops(formattedQuery, sortOrder);
        }
        showStops(filteredStops);
    }

    public final void loadStops() {
        try {
            // Scroll state is restored before the reload; errors are only printed so loading
            // continues.
            if (layoutState != null)
                stopRecyclerView.getLayoutManager().j0(layoutState);
        }catch (Exception e) {e.printStackTrace();}
        // A search is re-run only when there is query text and stops were already loaded. On the
        // first load stops is still empty, so the full list is fetched first. A color filter with
        // empty text is re-run the same way.
        if ((!searchEditText.getText().toString().isEmpty() || colorFilter != null) && !stops.isEmpty()) {
            searchStops(searchEditText.getText().toString());
        } else {
            // Favorites take priority over a route filter; with a route, only stops matching the
            // route's country code are loaded.
            if (onlyFavorites) {
                stops = database.getStopDao().getFavorites(sortOrder);
            } else if (routeId > 0) {
                stops = database.getStopDao().getCountryList(database.getRouteDao().getRouteCountryCode(routeId), sortOrder);
            } else {
                stops = database.getStopDao().getAll(sortOrder);
            }
            if (!fromBottomMenu)
                selectedStopIds = database.getRouteStopsDao().getAllStopIds(routeId);
            if (!stops.isEmpty()) stopListLayout.setVisibility(View.VISIBLE);
            else stopListLayout.setVisibility(View.GONE);
            showStops(stops);
        }
    }

    /**
     * Pair with loadStops: the saved state is applied on the next load; a missing layout manager
     * is only logged.
     */
    public final void saveScrollState() {
        try {
            layoutState = stopRecyclerView.getLayoutManager().k0();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateReportTitle() {
        try {
            if (reportDialog != null) {
                RouteReport routeReport = routeReports.get(selectedReportIndex);
                TextView reportSummary = reportDialog.findViewById(R.id.reportSummaryText);
                // The title reads "date - route name (stop count)"; a missing view, null route or
                // bad index is swallowed.
                reportSummary.setText(AppUtils.getDateFormat(j()).format(routeReport .getRoute().getRouteDate()) + " - " + routeReport .getRoute().getName() + " (" + routeReport.getRouteReportStopCount() + ")");
            }
        }catch (Exception ignored){}
    }

    public final void onStopsSelected(ArrayList stopList) {
        this.selectedStops = stopList;
        // Picking exactly one stop when opened from a route screen returns it as "selectedStop"
        // with isStartLocation and finishes the activity; the code after this still updates the
        // views.
        if (fromRouteActivity && selectedStops.size() == 1) {
            Intent result = new Intent();
            result.putExtra("selectedStop", selectedStops);
            result.putExtra("isStartLocation", isStartLocation);
            V().setResult(Activity.RESULT_OK, result);
            V().finish();
        }
        if (!selectedStops.isEmpty()) {
            // Hide search bar elements in selection mode
            filterButton.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.VISIBLE);
            emptySelectionLayout.setVisibility(View.GONE);
            selectionBarLayout.setVisibility(View.VISIBLE);
            // Both buttons show the label with the selection count, e.g. three selected stops
            // append " (3)".
            primaryActionButton.setText(String.format(Locale.getDefault(), "%s (%d)",
                    r(R.string.delete), selectedStops.size()));
            secondaryActionButton.setText(String.format(Locale.getDefault(), "%s (%d)",
                    r(R.string.stop_export), selectedStops.size()));
            if (routeId > 0) {
                secondaryActionButton.setVisibility(View.GONE);
                secondaryActionDivider.setVisibility(View.GONE);
            } else {
                secondaryActionButton.setVisibility(View.VISIBLE);
                secondaryActionDivider.setVisibility(View.VISIBLE);
            }
            // Delete is hidden above 300 selected stops: 300 keeps it visible, 301 hides it.
            if (selectedStops.size() > 300)
                primaryActionButton.setVisibility(View.GONE);
            else
                primaryActionButton.setVisibility(View.VISIBLE);
        } else {
            selectionBarLayout.setVisibility(View.GONE);
            primaryActionButton.setText(R.string.delete);
            secondaryActionButton.setText(R.string.stop_export);
            emptySelectionLayout.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.VISIBLE);
            selectAllCheckBox.setVisibility(View.GONE);
        }

        try {
            // The listener is removed so the setChecked below does not trigger the select-all
            // action, and is restored right after.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            // Select-all is checked when counts match: search results while searching, all stops
            // from the bottom menu, and otherwise selected plus already-added ids, e.g. 2 selected
            // and 3 on the route with 5 stops.
            if (isSearching)
                selectAllCheckBox.setChecked(selectedStops.size() == filteredStops.size());
            else if (fromBottomMenu)
                selectAllCheckBox.setChecked(selectedStops.size() == stops.size());
            else
                selectAllCheckBox.setChecked((selectedStops.size() + selectedStopIds.size()) == stops.size());
            selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Static helper: isSearching is recomputed from the text and color filter, then the full list
     * or a fresh search is shown, and the search bar buttons are switched to match.
     */
    public static void updateSearchVisibility(StopFragment fragment) {
        // check text and colorFilter
        fragment.isSearching = !fragment.searchEditText.getText().toString().isEmpty() || fragment.colorFilter != null;
        if (!fragment.isSearching) {
            fragment.voiceSearchButton.setVisibility(View.VISIBLE);
            fragment.filterButton.setVisibility(View.VISIBLE);
            fragment.clearSearchButton.setVisibility(View.GONE); // hide clear search when not searching
            fragment.showStops(fragment.stops);
        } else {
            fragment.voiceSearchButton.setVisibility(View.GONE);
            fragment.filterButton.setVisibility(View.GONE);
            fragment.clearSearchButton.setVisibility(View.VISIBLE);
            fragment.searchStops(fragment.searchEditText.getText().toString());
        }
    }

    @Override
    public final void y(int requestCode, int resultCode, Intent data) {
        super.y(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 99: speech recognition request
            if (requestCode == 99) {
                if (data != null) {
                    ArrayList<String> resultList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (resultList != null && !resultList.isEmpty()) {
                        // Only the first, trimmed recognition result is used; ActivityCallback
                        // code 0 runs 500 ms later.
                        searchEditText.setText(resultList.get(0).trim());
                        new Handler().postDelayed(new ActivityCallback(this, 0), 500);
                    } else
                        AppUtils.showMessage(j(), R.string.could_not_recognize_speech);
                }
            } else {
                try {
                    // For any other request code, an "again" extra set to true simulates a tap on
                    // the add button; a null data Intent throws here and is only logged.
                    if (data.getBooleanExtra("again", false))
                        addStopFab.performClick();
                } catch (Exception e) {e.printStackTrace();}
            }
        }
    }
}
