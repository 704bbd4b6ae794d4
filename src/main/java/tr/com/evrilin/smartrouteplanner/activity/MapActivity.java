/*
 * Shows saved stops as map markers that can be filtered by keyword and favorites, selected, and
 * opened in a detail dialog with per-stop action buttons. onCreate binds views and listeners and
 * loads every stop ordered by "createdDate" into stops. It then starts the map with a
 * MapReadyCallback and builds the marker manager around a country boundary cached in AppConstants.
 * filterStops builds a filtered copy and posts it to the UI thread, and renderStops replaces the
 * clustering algorithm's items under its lock. The selected stop ids live in selectedIds, and
 * their count drives the selection panel and button labels.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import adapters.DialogDismissListener;
import adapters.FavoriteClickListener;
import callbacks.LocationPermissionCallback;
import camera.MarkerBundleFactory;
import contract.IntentContract;
import dates.DateHelper;
import delegates.MapLifecycleDelegate;
import helpers.ClusterBuilder;
import helpers.LatLngPoint;
import helpers.MarkerBuilder;
import helpers.NoteTextWatcher;
import lifecycle.MapLifecycleHelper;
import mapping.RouteMapHelper;
import result.ResultLauncher;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.RouteReport;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.markercluster.MarkerItem;
import utils.AppConstants;
import utils.AppUtils;
import utils.PreferenceStore;

public class MapActivity extends BaseActivity {

    public MapView mapView;
    public EditText searchEdit;
    public ProgressBar progressBar;
    public ImageButton searchButton;
    public ImageView locateButton;
    public LinearLayout selectionPanel;
    public Button selectAllButton;
    public Button clearSelectionButton;
    public Button exportButton;
    public ImageButton zoomInButton;
    public ImageButton zoomOutButton;
    public ImageButton favoriteButton;
    public di googleMap;

    public RouteMapHelper mapHelper;
    public pc clusterManager;
    public DB database;
    public MarkerItem selectedMarker;

    public int tickCount;
    public Timer timer;
    /**
     * Report list read by updateReportTitle, indexed by selectedIndex.
     */
    public List reports;
    public Dialog reportDialog;
    public long lastTapTime;
    /**
     * Replaced in onCreate by the "country_code" preference, or "" when that is unset, and
     * compared by buildClusters against the cached boundary's code.
     */
    public String countryCode = "";
    public List stops = new ArrayList();
    /**
     * Holds stop ids; the dialog checkboxes read it, and updateSelectionButtons shows its size in
     * the button labels.
     */
    public final ArrayList selectedIds = new ArrayList();
    public static final int defaultMode = 0;
    /**
     * Starts at -1, before any report is picked; updateReportTitle reads it as an index into
     * reports.
     */
    public int selectedIndex = -1;
    public boolean favoritesOnly = false;
    public final ResultLauncher locationLauncher;

    /**
     * Both launchers are registered while the activity is being constructed, before onCreate runs.
     * Each gets a MapResultCallback with its own code, 0 or 4, so one callback class can tell the
     * two results apart.
     */
    public MapActivity() {
        IntentContract intentContract = new IntentContract(2);
        locationLauncher = (ResultLauncher) registerForResult(new MapResultCallback(this, 0), intentContract);

        IntentContract intentContract2 = new IntentContract(2);
        photoLauncher = (ResultLauncher) registerForResult(new MapResultCallback(this, 4), intentContract2);
    }

    public final ResultLauncher photoLauncher;

    /**
     * Must run after setContentView and before bindListeners, which dereferences every button
     * field set here.
     */
    public final void bindViews() {
        mapView = findViewById(R.id.mapView);
        searchEdit = findViewById(R.id.searchEdit);
        progressBar = findViewById(R.id.progressBar);
        searchButton = findViewById(R.id.searchButton);
        locateButton = findViewById(R.id.locateButton);
        selectionPanel = findViewById(R.id.selectionPanel);
        selectAllButton = findViewById(R.id.selectAllButton);
        zoomInButton = findViewById(R.id.zoomInButton);
        clearSelectionButton = findViewById(R.id.clearSelectionButton);
        exportButton = findViewById(R.id.exportButton);
        zoomOutButton = findViewById(R.id.zoomOutButton);
        favoriteButton = findViewById(R.id.favoriteButton);
    }

    /**
     * Each MapClickListener gets its own code (0 and 2 to 8), which selects the action for that
     * view; the search field gets a NoteTextWatcher with code 7.
     */
    public final void bindListeners() {
        favoriteButton.setOnClickListener(new MapClickListener(this, 2));
        zoomOutButton.setOnClickListener(new MapClickListener(this, 3));
        exportButton.setOnClickListener(new MapClickListener(this, 4));
        selectAllButton.setOnClickListener(new MapClickListener(this, 5));
        zoomInButton.setOnClickListener(new MapClickListener(this, 6));
        clearSelectionButton.setOnClickListener(new MapClickListener(this, 7));
        searchEdit.addTextChangedListener(new NoteTextWatcher(this, 7));
        locateButton.setOnClickListener(new MapClickListener(this, 8));
        searchButton.setOnClickListener(new MapClickListener(this, 0));
    }

    /**
     * Matching is a case-insensitive substring test against the stop name, address and group name.
     * For example, keyword "ank" keeps a stop whose address is "Ankara". With favoritesOnly set,
     * only favorite stops are considered, and an empty keyword keeps all of them. Without it, an
     * empty keyword copies every stop. A null keyword throws at isEmpty, and the outer catch drops
     * the call, so nothing is posted.
     */
    public final void filterStops(String keyword) {
        try {
            ArrayList arrayList = new ArrayList();
            if (favoritesOnly) {
                arrayList = new ArrayList();
                Iterator it = stops.iterator();
                while (it.hasNext()) {
                    Stop stopX = (Stop) it.next();
                    if (stopX.isFavorite()) {
                        if (keyword.isEmpty()) {
                            arrayList.add(stopX);
                        } else if ((stopX.getStopName() != null && stopX.getStopName().toLowerCase().contains(keyword.toLowerCase())) || ((stopX.getAddress() != null && stopX.getAddress().toLowerCase().contains(keyword.toLowerCase())) || (stopX.getGroupName() != null && stopX.getGroupName().toLowerCase().contains(keyword.toLowerCase())))) {
                            arrayList.add(stopX);
                        }
                    }
                }
            } else if (keyword.isEmpty()) {
                arrayList = new ArrayList(stops);
            } else {
                arrayList = new ArrayList();
                try {
                    Iterator it2 = stops.iterator();
                    while (it2.hasNext()) {
                        Stop stopX2 = (Stop) it2.next();
                        // A stop that throws during matching is skipped, and the loop continues
                        // with the next one.
                        try {
                            if (stopX2.getStopName().toLowerCase().contains(keyword.toLowerCase()) || ((stopX2.getAddress() != null && stopX2.getAddress().toLowerCase().contains(keyword.toLowerCase())) || (stopX2.getGroupName() != null && stopX2.getGroupName().toLowerCase().contains(keyword.toLowerCase())))) {
                                arrayList.add(stopX2);
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            final ArrayList finalList = arrayList;
            // The result is handed to DelayedRunnable on the UI thread, so the marker rebuild runs
            // there even when filtering is called from elsewhere.
            runOnUiThread(new DelayedRunnable(this, 7, finalList));
        } catch (Exception e3) {
        }
    }

    /**
     * The title shows the list size, e.g. the map string followed by " (12)" for twelve stops.
     * Existing items are cleared and each new item is added under the algorithm's lock, and a
     * bounds builder collects every stop position. After clustering, the bounds become a bundle
     * passed to the map. Any exception ends the method silently, so later steps are skipped.
     */
    public final void renderStops(List list) {
        try {
            setTitle(getString(R.string.map) + " (" + list.size() + ")");
            mapHelper.algorithm.lock();
            try {
                mapHelper.algorithm.clearItems();
            } finally {
                mapHelper.algorithm.unlock();
            }
            MarkerBuilder markerBuilder = new MarkerBuilder();
            for (int i = 0; i < list.size(); i++) {
                Stop stopX = (Stop) list.get(i);
                MarkerItem markerItem = new MarkerItem(stopX.getSid(), stopX.getLat(), stopX.getLon(), stopX.getStopName(), stopX.getAddress(), stopX.getPhoto(), stopX.getStopCountryCode(), stopX.getGroupName(), stopX.getStopColor(), 0.0f);
                // The lock is taken per item, and the finally block releases it even if addItem
                // throws.
                mapHelper.algorithm.lock();
                try {
                    mapHelper.algorithm.addItem(markerItem);
                } finally {
                    mapHelper.algorithm.unlock();
                }
                markerBuilder.include(new LatLng(stopX.getLat(), stopX.getLon()));
            }
            mapHelper.cluster();
            googleMap.i(MarkerBundleFactory.fromBounds(markerBuilder.build()));
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the boundary only when the cached country code differs from countryCode or no
     * boundary is cached. Switching from "TR" to "DE" rebuilds it, while reopening with "TR"
     * reuses it. The boundary is kept in static AppConstants fields, so it survives this activity.
     * A new manager object is created on every call, even when the cached boundary is reused.
     */
    public final void buildClusters() {
        try {
            // The country boundary is cached and only rebuilt when the country changes
            if (!AppConstants.boundaryCountryCode.equals(countryCode) || AppConstants.countryBoundary == null) {
                ClusterBuilder clusterBuilder = new ClusterBuilder(0);
                Iterator it = AppUtils.getCountryBoundary(this.countryCode).iterator();
                while (it.hasNext()) {
                    LatLng latLngX = (LatLng) it.next();
                    clusterBuilder.add(new LatLngPoint(latLngX.w, latLngX.x));
                }
                clusterBuilder.close();
                AppConstants.countryBoundary = clusterBuilder.build();
                AppConstants.boundaryCountryCode = countryCode;
            }
            clusterManager = new pc(this, googleMap, AppConstants.countryBoundary, countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog fills the screen width (-1 is MATCH_PARENT) and wraps its height (-2 is
     * WRAP_CONTENT). The title says "details" for a single stop, and in selection mode it is
     * replaced by the calculate-route text with the count. More than two stops cap the scroll area
     * at 400 dp. Each stop is inflated into its own row inside a per-row try, so a row that
     * throws, for instance on a color string Color.parseColor rejects, is skipped while the others
     * are still added.
     */
    public final void showStopsDialog(List list, boolean isSelected) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_stops);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = -1;
            layoutParams.height = -2;
            dialog.getWindow().setAttributes(layoutParams);
            if (list.size() == 1) {
                ((TextView) dialog.findViewById(R.id.dialogTitleText)).setText(R.string.details);
            }
            if (isSelected)
                ((TextView) dialog.findViewById(R.id.dialogTitleText)).setText(getString(R.string.calculate_route) + " (" + list.size() + ")");
            Button okk = dialog.findViewById(R.id.dialogOk);
            ScrollView scroll = dialog.findViewById(R.id.scroll);
            if (list.size() > 2)
                scroll.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(400)));
            okk.setOnClickListener(new DialogDismissListener(dialog, 16));
            final LinearLayout listLayout = (LinearLayout) dialog.findViewById(R.id.dialogList);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                final Stop stop = (Stop) it.next();
                try {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_detail, null, false);
                    LinearLayout ll = view.findViewById(R.id.colorLayout);
                    ImageView iv = view.findViewById(R.id.stopColorImage);
                    // In selection mode, the color row becomes a padded, clickable item tinted
                    // with the stop color, or AppConstants.defaultStopColor when none is set, and
                    // the standalone color image is hidden. Otherwise the row is hidden, and the
                    // image is shown and tinted only if the stop has a color.
                    if (isSelected) {
                        TypedValue outValue = new TypedValue();
                        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                        ll.setBackgroundResource(outValue.resourceId);

                        final int n = AppUtils.dpToPx(5);
                        ll.setPadding(n, n, n, n);
                        ll.setOnClickListener(new StopDialogClickListener(this, dialog, stop, 0));

                        int parsedColor = Color.parseColor(stop.getStopColor() != null ? stop.getStopColor() : AppConstants.defaultStopColor);

                        Drawable colorCircle = ll.getChildAt(0).getBackground();
                        colorCircle.setColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP);
                        ((ImageView) ll.getChildAt(1)).setColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP);

                        iv.setVisibility(View.GONE);
                    } else {
                        ll.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(stop.getStopColor())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setColorFilter(Color.parseColor(stop.getStopColor()));
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }
                    ((TextView) view.findViewById(R.id.stopNameText)).setText(stop.getStopName());
                    ((TextView) view.findViewById(R.id.addressText)).setText(stop.getAddress());

                    TextView createdDateText = view.findViewById(R.id.createdDateText);
                    // The created-date label appears only for stops created on the current day.
                    if (stop.getCreatedDate() != null && DateHelper.isSameDay(stop.getCreatedDate(), new Date())) {
                        createdDateText.setVisibility(View.VISIBLE);
                    } else {
                        createdDateText.setVisibility(View.GONE);
                    }

                    ImageView pictureButton = (ImageView) view.findViewById(R.id.pictureButton);
                    if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                        pictureButton.setVisibility(View.VISIBLE);
                        Context context = this;
                        // The photo string is treated as a local file path and loaded into the
                        // button with the app's image options.
                        Glide.b(context).c(context).m(Uri.fromFile(new File(stop.getPhoto()))).a(AppUtils.getImageOptions(this)).z(pictureButton);
                    } else {
                        pictureButton.setVisibility(View.GONE);
                    }

                    CompoundButton checkBox = (CheckBox) view.findViewById(R.id.check);
                    // The checkbox starts checked when the stop's id is already in selectedIds, so
                    // reopening the dialog keeps earlier choices.
                    checkBox.setChecked(selectedIds.contains(stop.getSid()));
                    checkBox.setOnCheckedChangeListener(new StopCheckedListener(this, list, dialog, stop));

                    TextView phoneNumberText = (TextView) view.findViewById(R.id.phoneNumberText);
                    if (stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty()) {
                        phoneNumberText.setVisibility(View.VISIBLE);
                        phoneNumberText.setText(stop.getPhoneNumber());
                    } else {
                        phoneNumberText.setVisibility(View.GONE);
                    }

                    TextView groupNameText = (TextView) view.findViewById(R.id.groupNameText);
                    if (stop.getGroupName() != null && !stop.getGroupName().isEmpty()) {
                        groupNameText.setVisibility(View.VISIBLE);
                        groupNameText.setText(stop.getGroupName());
                    } else {
                        groupNameText.setVisibility(View.GONE);
                    }

                    TextView stopNoteText = (TextView) view.findViewById(R.id.stopNoteText);
                    if (stop.getStopNote() != null && !stop.getStopNote().isEmpty()) {
                        stopNoteText.setVisibility(View.VISIBLE);
                        stopNoteText.setText(stop.getStopNote());
                    } else {
                        stopNoteText.setVisibility(View.GONE);
                    }

                    final ImageButton favoriteButton = (ImageButton) view.findViewById(R.id.starButton);
                    favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_border);
                    favoriteButton.setOnClickListener(new FavoriteClickListener(this, stop, favoriteButton, 8));

                    ImageButton imageButton2 = (ImageButton) view.findViewById(R.id.navigationButton);
                    imageButton2.setOnClickListener(new StopActionListener(this, stop, 0));

                    final ImageButton routeStopButton = (ImageButton) view.findViewById(R.id.routeStopButton);
                    // One count query runs per row, and the route-stop button is shown only for
                    // stops that occur in at least one route stop.
                    if (database.getStopDao().getRouteStopCount(stop.getSid()) > 0) {
                        routeStopButton.setVisibility(View.VISIBLE);
                        routeStopButton.setOnClickListener(new StopActionListener(this, stop, 1));
                    } else {
                        routeStopButton.setVisibility(View.GONE);
                    }

                    ImageButton detailsButton = (ImageButton) view.findViewById(R.id.detailsButton);
                    detailsButton.setOnClickListener(new StopDialogClickListener(this, dialog, stop, 1));

                    final ImageButton callButton = (ImageButton) view.findViewById(R.id.callButton);
                    final ImageButton messageButton = (ImageButton) view.findViewById(R.id.messageButton);
                    // Both buttons are hidden first and shown again only when a non-empty phone
                    // number exists, so a row never offers them without a number.
                    callButton.setVisibility(View.GONE);
                    messageButton.setVisibility(View.GONE);
                    if (stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty()) {
                        callButton.setVisibility(View.VISIBLE);
                        messageButton.setVisibility(View.VISIBLE);
                        callButton.setOnClickListener(new StopActionListener(this, stop, 2));
                        messageButton.setOnClickListener(new StopActionListener(this, stop, 3));
                    }

                    ((TextView) view.findViewById(R.id.countryCodeText)).setText(stop.getStopCountryCode());

                    // The row's frame section is hidden in selection mode.
                    if (isSelected) {
                        ((LinearLayout) view.findViewById(R.id.frame)).setVisibility(View.GONE);
                    }
                    listLayout.addView(view);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Window window2 = dialog.getWindow();
            Objects.requireNonNull(window2);
            window2.setLayout(-1, -2);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only re-runs clustering on the items the algorithm already holds; no items are removed here.
     */
    public final void clearMarkers() {
        try {
            this.mapHelper.cluster();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the report dialog title to "<formatted date> - <route name> (<stop count>)". It does
     * nothing when no dialog exists. An index outside reports, such as the initial -1, throws and
     * is swallowed, leaving the title unchanged.
     */
    public final void updateReportTitle() {
        try {
            if (this.reportDialog != null) {
                RouteReport routeReport = (RouteReport) this.reports.get(this.selectedIndex);
                ((TextView) this.reportDialog.findViewById(R.id.titleText)).setText(AppUtils.getDateFormat(this).format(routeReport.getRoute().getRouteDate()) + " - " + routeReport.getRoute().getName() + " (" + routeReport.getRouteReportStopCount() + ")");
            }
        } catch (Exception unused) {
        }
    }

    /**
     * With a non-empty selection, each label gets the count, e.g. "<select all> (3)" for three
     * ids. The map call with (0, 80 dp) is made only when the panel was not yet visible, so it
     * runs once per switch from empty to non-empty. With an empty selection, the plain labels
     * return, the panel is hidden and the map call gets (0, 0).
     */
    public final void updateSelectionButtons() {
        if (!this.selectedIds.isEmpty()) {
            if (this.selectionPanel.getVisibility() != View.VISIBLE) {
                this.googleMap.X(0, AppUtils.dpToPx(80));
            }
            this.selectionPanel.setVisibility(View.VISIBLE);
            this.clearSelectionButton.setText(String.format(Locale.getDefault(), "%s (%d)", getString(R.string.clear_all), Integer.valueOf(this.selectedIds.size())));
            this.selectAllButton.setText(String.format(Locale.getDefault(), "%s (%d)", getString(R.string.select_all), Integer.valueOf(this.selectedIds.size())));
            this.exportButton.setText(String.format(Locale.getDefault(), "%s (%d)", getString(R.string.calculate_route), Integer.valueOf(this.selectedIds.size())));
            return;
        }
        this.clearSelectionButton.setText(R.string.clear_all);
        this.selectAllButton.setText(R.string.select_all);
        this.exportButton.setText(R.string.calculate_route);
        this.selectionPanel.setVisibility(View.GONE);
        this.googleMap.X(0, 0);
    }

    /**
     * Toggles the map value: a read value of 1 writes 4, and any other value writes 1, so repeated
     * calls alternate between 1 and 4. A null map is ignored.
     */
    public void changeMapLayer(View view) {
        di map = this.googleMap;
        if (map != null) {
            map.M(map.t() == 1 ? 4 : 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setTitle(getString(R.string.map));
        // A failure to open the database is swallowed here, and a null database then makes the
        // stop query below throw into the outer catch.
        try {
            if (database == null) {
                database = DB.getDatabase(this);
            }
        } catch (Exception e) {
        }
        try {
            bindViews();
            try {
                this.mapView.b(savedInstanceState);
            } catch (Exception e2) {
            }
            // Listeners are bound before the stops load, so a listener firing early sees the
            // initial empty list.
            bindListeners();
            countryCode = PreferenceStore.getString(this, "country_code", "");
            stops = database.getStopDao().getAll("createdDate");
            try {
                this.mapView.c();
                this.mapView.a(new MapReadyCallback(this, 1));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Clusters are only built when the map setup above succeeded
            try {
                buildClusters();
            } catch (Exception e4) {
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Location permission is requested whether or not the setup above succeeded.
        if (!AppUtils.hasLocationPermission(this)) {
            AppUtils.requestLocationPermission(this, true, "MapActivity", null, new LocationPermissionCallback(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        // The activity's own teardown runs first, and then the map view's delegate is notified.
        super.onDestroy();
        try {
            // Forward to the map's lifecycle delegate, or drop the pending states if it does not exist yet
            MapLifecycleHelper lifecycleHelper = this.mapView.w;
            MapLifecycleDelegate delegate = (MapLifecycleDelegate) lifecycleHelper.delegate;
            if (delegate != null) {
                delegate.onDestroy();
                return;
            }
            lifecycleHelper.dropStatesFrom(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        try {
            // Low memory is forwarded only when the delegate exists; otherwise nothing is done.
            MapLifecycleDelegate delegate = (MapLifecycleDelegate) this.mapView.w.delegate;
            if (delegate != null) {
                delegate.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            MapLifecycleHelper lifecycleHelper = this.mapView.w;
            MapLifecycleDelegate delegate = (MapLifecycleDelegate) lifecycleHelper.delegate;
            if (delegate != null) {
                delegate.onPause();
                return;
            }
            lifecycleHelper.dropStatesFrom(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Repeats on every resume the same map call that onCreate makes right after restoring
            // the map view's state.
            this.mapView.c();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
