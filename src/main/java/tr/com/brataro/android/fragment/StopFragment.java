/*
 * Shows the saved stops in a RecyclerView and lets the user search them by text and colour, select
 * several, and, when opened from a route screen, hand one stop back to the calling activity.
 * onCreate reads the fragment arguments and the sort preference. onViewCreated binds the views and
 * listeners, reads the activity's intent extras and opens the database. Each onResume calls
 * loadStops, which hands work to the database thread; queryStops chooses the query; refreshStops,
 * filterStops and showStops rebuild the adapter. These methods share allStops, filteredStops,
 * searchActive, selectedStops, pendingStops and savedLayoutState, so any change to one of those
 * lists must be followed by one of these rebuild methods.
 */
package tr.com.brataro.android.fragment;

import tr.com.brataro.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.Stop;

import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.Logger6;
import unnamed.PickerRequestContract;
import unnamed.PrefsHelper;
import unnamed.StopCheckedListener;
import unnamed.StopClickListener;
import unnamed.StopFavoriteContext;
import unnamed.StopLifecycleObserver;
import unnamed.StopResultCallback;
import unnamed.StopRunnable;
import unnamed.RouteScrollListener;
import unnamed.SwitchingTextWatcher;

public class StopFragment extends Fragment {

    public static final Object sentinel = new Object();
    /**
     * All three launchers use the same contract and differ only in the StopResultCallback mode
     * number (0, 1, 2). They are registered in the constructor because registerForActivityResult
     * must be called before the fragment reaches the CREATED state.
     */
    public final ActivityResultLauncher addStopLauncher;
    public final ActivityResultLauncher pickLocationLauncher;
    public final ActivityResultLauncher speechLauncher;
    /**
     * Kept as a field so setSelectedStops can detach it while it sets the checkbox from code and
     * then attach the same instance again.
     */
    public final StopCheckedListener selectAllListener;
    public TextView emptyView;
    public Button primaryButton;
    public Button secondaryButton;
    public View separatorView;
    public CheckBox selectAllCheckBox;
    public FloatingActionButton addStopFab;
    public LinearLayout defaultToolbar;
    public LinearLayout selectionToolbar;
    public EditText searchEditText;
    public ImageButton voiceSearchButton;
    public ImageButton clearSearchButton;
    public ImageButton optionsButton;
    public ImageButton searchMenuButton;
    public LinearLayout bottomBar;
    public ProgressBar progressBar;
    /**
     * A new adapter is built on every showStops call, so this always refers to the list currently
     * on screen.
     */
    public StopFavoriteContext adapter;
    /**
     * Full result of the last query; filteredStops is derived from it and is never the source for
     * it.
     */
    public List<Stop> allStops = new ArrayList<>();
    /**
     * setSelectedStops replaces this list as a whole, and it is passed by reference to each new
     * adapter.
     */
    public ArrayList selectedStops = new ArrayList<>();
    public RecyclerView recyclerView;
    public DB database;
    public String sortOrder;
    public boolean searchActive;
    public String colorFilter;
    public long routeId;
    public boolean fromRouteActivity;
    public boolean isStartLocation;
    /**
     * Captured by saveLayoutState and reapplied after every adapter rebuild in showStops, so the
     * scroll position survives a reload or a filter change.
     */
    public Parcelable savedLayoutState;
    public boolean fromBottomMenu = false;
    public ArrayList<Stop> filteredStops;
    public boolean onlyFavorites = false;
    /**
     * Passed to the adapter and counted together with selectedStops in the select-all check when
     * neither search nor the bottom menu is active.
     */
    public List pendingStops = new ArrayList<>();
    public List<RouteReport> routeReports;
    /**
     * -1 means no report is selected; updateReportTitle indexes routeReports with this value and
     * swallows the exception it causes.
     */
    public int selectedReportIndex = -1;
    public AppCompatDialog reportDialog;
    /**
     * One-shot flag: the next onResume clears it instead of reloading, and later resumes reload as
     * usual.
     */
    public boolean skipNextReload;

    public StopFragment() {
        super();
        this.addStopLauncher = this.registerForActivityResult(new PickerRequestContract(3), new StopResultCallback(this, 0));
        this.pickLocationLauncher = this.registerForActivityResult(new PickerRequestContract(3), new StopResultCallback(this, 1));
        this.speechLauncher = this.registerForActivityResult(new PickerRequestContract(3), new StopResultCallback(this, 2));
        this.selectAllListener = new StopCheckedListener(this);
    }


    /**
     * Search counts as active when the raw, untrimmed text is non-empty or a colour filter is set.
     * The visible buttons are then swapped: the clear button shows during a search, and the menu
     * and voice buttons show otherwise. When search is inactive the full list is shown directly,
     * without filtering.
     */
    public static void updateSearchState(final StopFragment stopFragment) {
        stopFragment.searchActive = (!stopFragment.searchEditText.getText().toString().isEmpty() || stopFragment.colorFilter != null);
        final boolean searchActive = stopFragment.searchActive;
        View searchMenuButton = stopFragment.searchMenuButton;
        if (!searchActive) {
            searchMenuButton.setVisibility(View.VISIBLE);
            stopFragment.voiceSearchButton.setVisibility(View.VISIBLE);
            stopFragment.clearSearchButton.setVisibility(View.GONE);
            stopFragment.showStops(stopFragment.allStops);
        } else {
            searchMenuButton.setVisibility(View.GONE);
            stopFragment.voiceSearchButton.setVisibility(View.GONE);
            stopFragment.clearSearchButton.setVisibility(View.VISIBLE);
            stopFragment.filterStops();
        }
    }

    /**
     * Linear scan by sid that returns the first match, so with duplicate ids the earliest index
     * wins. It returns -1 for a null list or when no stop matches.
     */
    public static int indexOfStop(List<Stop> stops, long stopId) {
        if (stops != null) {
            for (int i = 0; i < stops.size(); ++i) {
                if (stops.get(i).getSid() == stopId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to false when getArguments() is null or lacks the key. The sort order falls back
        // to "createdDate" when the preference is unset.
        if (this.getArguments() != null) {
            this.fromBottomMenu = this.getArguments().getBoolean("fromBottomMenu", false);
            this.onlyFavorites = this.getArguments().getBoolean("onlyFavorites", false);
        }
        this.sortOrder = PrefsHelper.getString2(this.requireActivity(), "stopSort", "createdDate");
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_stop, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Dismisses the dialog so it does not outlive the view it was shown over. The field is
        // cleared so that updateReportTitle skips the dialog from then on.
        if (this.reportDialog != null) {
            this.reportDialog.dismiss();
            this.reportDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One resume is skipped per set flag; otherwise every return to the fragment reloads from
        // the database.
        if (this.skipNextReload) {
            this.skipNextReload = false;
        } else {
            this.loadStops();
        }
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // The back callback is registered against the view's lifecycle owner, so the dispatcher
        // drops it when this view is destroyed and it cannot fire for a dead view.
        if (this.fromBottomMenu) {
            final FragmentActivity aPPCompatActivity = this.requireActivity();
            final StopLifecycleObserver stopObserver = new StopLifecycleObserver(this);
            final LifecycleOwner lifecycleOwner = getView() == null ? null : getViewLifecycleOwner();
            // This early return also skips all the view binding below, so the fields stay null in
            // that case.
            if (lifecycleOwner == null) {
                Logger6.warn(this, "Can't access the Fragment View's LifecycleOwner for ", " when getView() is null i.e., before onCreateView() or after onDestroyView()");
                return;
            }
            aPPCompatActivity.getOnBackPressedDispatcher().addCallback(lifecycleOwner, stopObserver);
        }
        this.requireActivity().getWindow().setSoftInputMode(3);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.primaryButton = view.findViewById(R.id.primaryButton);
        this.secondaryButton = view.findViewById(R.id.secondaryButton);
        this.separatorView = view.findViewById(R.id.separatorView);
        final View viewById = view.findViewById(R.id.btnCancel);
        this.searchEditText = view.findViewById(R.id.searchEditText);
        this.bottomBar = view.findViewById(R.id.bottomBar);
        this.defaultToolbar = view.findViewById(R.id.defaultToolbar);
        this.selectionToolbar = view.findViewById(R.id.selectionToolbar);
        final View viewById2 = view.findViewById(R.id.item_extra_view);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.progressBar = view.findViewById(R.id.progressBar2);
        this.addStopFab = view.findViewById(R.id.addStopFab);
        this.selectAllCheckBox = view.findViewById(R.id.selectAllCheckBox);
        this.voiceSearchButton = view.findViewById(R.id.voiceSearchButton);
        (this.clearSearchButton = view.findViewById(R.id.clearSearchButton)).setOnClickListener(new StopClickListener(this, 5));
        (this.optionsButton = view.findViewById(R.id.optionsButton)).setOnClickListener(new StopClickListener(this, 7));
        this.searchMenuButton = view.findViewById(R.id.searchMenuButton);
        if (this.onlyFavorites) {
            this.searchMenuButton.setImageResource(R.drawable.ic_favorite_on);
        }
        if (this.getContext() != null) {
            if (this.requireActivity().getIntent().getExtras() != null) {
                // getLong and getBoolean default to 0 and false for missing keys; a routeId of 0
                // makes queryStops list all stops instead of filtering by route country.
                this.routeId = Objects.requireNonNull(this.requireActivity().getIntent().getExtras()).getLong("routeId");
                this.fromRouteActivity = Objects.requireNonNull(this.requireActivity().getIntent().getExtras()).getBoolean("fromRouteActivity");
                this.isStartLocation = Objects.requireNonNull(this.requireActivity().getIntent().getExtras()).getBoolean("isStartLocation");
            }
            // database stays null when getContext() returns null.
            this.database = DB.getDatabase(this.requireActivity());
        }
        this.searchMenuButton.setOnClickListener(new StopClickListener(this, 8));
        this.searchEditText.addTextChangedListener(new SwitchingTextWatcher(8, this));
        viewById2.setOnClickListener(new StopClickListener(this, 9));
        this.addStopFab.setOnClickListener(new StopClickListener(this, 10));
        this.primaryButton.setOnClickListener(new StopClickListener(this, 0));
        this.secondaryButton.setOnClickListener(new StopClickListener(this, 1));
        viewById.setOnClickListener(new StopClickListener(this, 2));
        if (this.getArguments() != null) {
            // The microphone request takes precedence over openSearch. A launch that throws, for
            // example when no activity can handle the intent, only shows an error toast.
            if (this.getArguments().getBoolean("openMicrophone", false)) {
                try {
                    this.speechLauncher.launch(AppUtils.createVoiceIntent(this.requireActivity(), false));
                } catch (Exception ex) {
                    AppUtils.showErrorToast(this.requireActivity(), R.string.error_try_again);
                }
            } else if (this.getArguments().getBoolean("openSearch", false)) {
                this.searchEditText.requestFocus();
                // Focus is requested at once, and StopRunnable mode 1 runs 100 ms later on the
                // view's message queue.
                this.searchEditText.postDelayed(new StopRunnable(this, 1), 100L);
            }
        }
        view.findViewById(R.id.btn_stop_menu).setOnClickListener(new StopClickListener(this, 3));
        view.findViewById(R.id.voiceSearchButton).setOnClickListener(new StopClickListener(this, 6));
        this.selectAllCheckBox.setOnCheckedChangeListener(this.selectAllListener);
        this.recyclerView.setHasFixedSize(true);
        this.requireActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        // Scroll events go to RouteScrollListener in mode 2 with a reference to this fragment.
        this.recyclerView.addOnScrollListener(new RouteScrollListener(2, this));
    }

    public final void showStops(List stops) {
        // During a search the empty view follows the list passed in; otherwise it follows
        // allStops, even when a different list is passed.
        if (this.searchActive) {
            if (stops.isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        } else if (this.allStops == null || this.allStops.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        try {
            // requireActivity throws when the fragment is detached, so a failed title update is
            // ignored rather than interrupting the refresh.
            this.requireActivity().setTitle(this.getString(R.string.address_book) + " (" + stops.size() + ")");
        } catch (final Exception ex2) {
        }
        // The adapter gets its own copy, so later edits to allStops or filteredStops do not change
        // its items until the next rebuild.
        final ArrayList list = new ArrayList(stops);
        this.adapter = new StopFavoriteContext(list, this.requireActivity(), this.fromBottomMenu, this, this.pendingStops, this.selectedStops);
        this.recyclerView.setAdapter(null);
        this.recyclerView.setAdapter(this.adapter);
        try {
            if (this.savedLayoutState != null) {
                // Reapplies the last saved scroll state to the fresh adapter; failures are only
                // printed.
                Objects.requireNonNull(this.recyclerView.getLayoutManager()).onRestoreInstanceState(this.savedLayoutState);
            }
        } catch (final Exception v) {
            try {
                v.printStackTrace();
            } catch (final Exception ex3) {
            }
        }
    }

    /**
     * The text is trimmed and normalized before matching. There are four cases: with no text and
     * no colour, filteredStops becomes a copy of allStops; otherwise the loops apply colour only,
     * text only, or both. For example, with colorFilter "red" and text "ist", a stop is kept only
     * if its colour equals "red" and its normalized search text contains "ist". A stop with a null
     * colour or a null normalized text never passes the check that uses that value.
     */
    public final void filterStops() {
        final String normalizeSearchText = AppUtils.normalizeSearchText(this.searchEditText.getText().toString().trim());
        if (normalizeSearchText.isEmpty() && this.colorFilter == null) {
            this.filteredStops = new ArrayList<>(this.allStops);
            this.showStops(this.allStops);
            return;
        }
        this.filteredStops = new ArrayList<>();
        if (!normalizeSearchText.isEmpty() && this.colorFilter != null) {
            for (final Stop stop : this.allStops) {
                if (stop.getStopColor() != null && stop.getStopColor().equals(this.colorFilter)) {
                    final String searchTextNormalized = stop.getSearchTextNormalized();
                    if (searchTextNormalized == null || !searchTextNormalized.contains(normalizeSearchText)) {
                        continue;
                    }
                    this.filteredStops.add(stop);
                }
            }
        } else if (!normalizeSearchText.isEmpty()) {
            for (final Stop stop2 : this.allStops) {
                final String searchTextNormalized2 = stop2.getSearchTextNormalized();
                if (searchTextNormalized2 == null || !searchTextNormalized2.contains(normalizeSearchText)) {
                    continue;
                }
                this.filteredStops.add(stop2);
            }
        } else {
            for (final Stop stop3 : this.allStops) {
                if (stop3.getStopColor() != null && stop3.getStopColor().equals(this.colorFilter)) {
                    this.filteredStops.add(stop3);
                }
            }
        }
        this.showStops(this.filteredStops);
    }

    public final void loadStops() {
        // The progress bar is shown before the work is handed to the database thread through
        // StopRunnable mode 0.
        this.progressBar.setVisibility(View.VISIBLE);
        DB.runOnDbThread(new StopRunnable(this, 0));
    }

    /**
     * The choice runs in priority order: the favourites flag first, then a positive routeId (stops
     * in that route's country), then all stops. Each query is ordered by sortOrder, and database
     * must already have been set in onViewCreated.
     */
    public final List queryStops() {
        if (this.onlyFavorites) {
            return this.database.getStopDao().getFavorites(this.sortOrder);
        }
        if (this.routeId > 0L) {
            final DB database = this.database;
            return database.getStopDao().getCountryList(database.getRouteDao().getRouteCountryCode(this.routeId), this.sortOrder);
        }
        return this.database.getStopDao().getAll(this.sortOrder);
    }

    public final void refreshStops() {
        // The bottom bar follows the full list, not the filtered one, so it stays visible during a
        // search that matches nothing.
        this.bottomBar.setVisibility(this.allStops.isEmpty() ? View.GONE : View.VISIBLE);
        if (this.searchActive) {
            this.filterStops();
        } else {
            this.showStops(this.allStops);
        }
    }

    /**
     * Removes the row from the adapter only, not from allStops or filteredStops, so the empty view
     * and title count reflect whatever those lists already hold. An index past the end triggers a
     * full refresh; for example, with 5 items and n = 5 refreshStops runs. A negative index or a
     * missing adapter only updates the bottom bar.
     */
    public final void removeStopAt(final int n) {
        if (this.adapter != null && n >= 0) {
            if (n >= this.adapter.getItemCount()) {
                this.refreshStops();
                return;
            }
            final StopFavoriteContext adapter = this.adapter;
            adapter.items.remove(n);
            adapter.notifier.notifyItemRemoved(n);
            final List stops = this.searchActive ? this.filteredStops : this.allStops;
            this.emptyView.setVisibility(stops.isEmpty() ? View.VISIBLE : View.GONE);
            try {
                this.requireActivity().setTitle(this.getString(R.string.address_book) + " (" + stops.size() + ")");
            } catch (final Exception ex) {}
        }
        this.bottomBar.setVisibility(this.allStops.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void saveLayoutState() {
        try {
            // Exceptions here, including a null layout manager caught through requireNonNull, are
            // only printed, and savedLayoutState keeps its previous value.
            this.savedLayoutState = Objects.requireNonNull(this.recyclerView.getLayoutManager()).onSaveInstanceState();
        } catch (final Exception v) {
            try {
                v.printStackTrace();
            } catch (final Exception ex) {
            }
        }
    }

    public final void updateReportTitle() {
        try {
            if (this.reportDialog != null) {
                // The title shows the formatted route date, the route name and the report's stop
                // count in brackets. Any failure, such as an index of -1, leaves the title
                // unchanged.
                final RouteReport routeReport = this.routeReports.get(this.selectedReportIndex);
                ((TextView)this.reportDialog.findViewById(R.id.selfReportDate)).setText( AppUtils.getDateFormat(this.requireActivity()).format(routeReport.getRoute().getRouteDate()) + " - " + routeReport.getRoute().getName() + " (" + routeReport.getRouteReportStopCount() + ")" );
            }
        } catch (final Exception ex) {}
    }

    public final void setSelectedStops(final ArrayList selectedStops) {
        this.selectedStops = selectedStops;
        // When opened from a route screen, exactly one selected stop is returned as the result and
        // the activity finishes. The rest of this method still runs on the finishing activity.
        if (this.fromRouteActivity && selectedStops.size() == 1) {
            final Intent intent = new Intent();
            intent.putExtra("selectedStop", this.selectedStops);
            intent.putExtra("isStartLocation", this.isStartLocation);
            this.requireActivity().setResult(Activity.RESULT_OK, intent);
            this.requireActivity().finish();
        }
        if (!this.selectedStops.isEmpty()) {
            this.voiceSearchButton.setVisibility(View.GONE);
            this.selectAllCheckBox.setVisibility(View.VISIBLE);
            this.defaultToolbar.setVisibility(View.GONE);
            this.selectionToolbar.setVisibility(View.VISIBLE);
            this.primaryButton.setText( String.format(Locale.getDefault(), "%s (%d)", this.getString(R.string.add_to_route), this.selectedStops.size()));
            this.secondaryButton.setText( String.format(Locale.getDefault(), "%s (%d)", this.getString(R.string.delete), this.selectedStops.size()));
            // Delete and its separator are hidden while a route id is present, so only the
            // add-to-route action is offered.
            if (this.routeId > 0L) {
                this.secondaryButton.setVisibility(View.GONE);
                this.separatorView.setVisibility(View.GONE);
            } else {
                this.secondaryButton.setVisibility(View.VISIBLE);
                this.separatorView.setVisibility(View.VISIBLE);
            }
            // More than 300 selected stops hides the add-to-route button: 300 keeps it visible,
            // 301 hides it.
            if (this.selectedStops.size() > 300) {
                this.primaryButton.setVisibility(View.GONE);
            } else {
                this.primaryButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.selectionToolbar.setVisibility(View.GONE);
            this.primaryButton.setText(R.string.add_to_route);
            this.secondaryButton.setText(R.string.delete);
            this.defaultToolbar.setVisibility(View.VISIBLE);
            if (!this.searchActive) {
                this.voiceSearchButton.setVisibility(View.VISIBLE);
            }
            this.selectAllCheckBox.setVisibility(View.GONE);
        }
        try {
            // The listener is detached so that setting the checked state from code does not fire
            // the select-all logic and change the selection again.
            this.selectAllCheckBox.setOnCheckedChangeListener(null);
            if (this.searchActive) {
                this.selectAllCheckBox.setChecked(this.selectedStops.size() == this.filteredStops.size());
            }
            else if (this.fromBottomMenu) {
                this.selectAllCheckBox.setChecked(this.selectedStops.size() == this.allStops.size());
            }
            else {
                // Pending stops count as covered, so 3 selected plus 2 pending out of 5 stops
                // checks the box.
                final int size = this.selectedStops.size();
                final int size2 = this.pendingStops.size();
                final int size3 = this.allStops.size();
                final CheckBox selectAllCheckBox = this.selectAllCheckBox;
                boolean checked = false;
                if (size + size2 == size3) {
                    checked = true;
                }
                selectAllCheckBox.setChecked(checked);
            }
            this.selectAllCheckBox.setOnCheckedChangeListener(this.selectAllListener);
        }
        catch (final Exception v) {
            try {
                v.printStackTrace();
            }
            catch (final Exception ex) {}
        }
    }
}
