/*
 * Drives one route's screen: a map with stop markers and a bottom-sheet list of the route's stops.
 * Stops are added by autocomplete, map long-press or forms, filtered by text and color, stepped
 * through, marked done or returned to pending, and handed to an external navigation app while an
 * alert service runs alongside. routeStops is the shared in-memory list that every view reads:
 * methods change it on the main thread, send persistence to DB.runOnDbThread tasks, then call
 * refreshStopList, which rebuilds the adapter and, while isMapReady is true, redraws all markers
 * through markerManager. Callers that change a single stop clear isMapReady around refreshStopList
 * and then update only that marker. onCreate must run first, since it reads routeID, registers the
 * result launchers and queues the loading task; changes that arrive while the screen is not
 * resumed set needsRefresh, and onResume replays them.
 */
package tr.com.evrilin.smartrouteplanner.activity.route;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.CameraPreviewActivity;
import tr.com.evrilin.smartrouteplanner.activity.DetailsActivity;
import tr.com.evrilin.smartrouteplanner.activity.ImportOcrActivity;
import tr.com.evrilin.smartrouteplanner.activity.ReportDataActivity;
import tr.com.evrilin.smartrouteplanner.activity.RouteActivity;
import tr.com.evrilin.smartrouteplanner.activity.StopFormActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteReport;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;
import tr.com.evrilin.smartrouteplanner.database.RouteStopView;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.Autocomplete;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;
import tr.com.evrilin.smartrouteplanner.service.AlertWindowService;

import unnamed.ActivityLaunchers;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppGlobals;
import unnamed.AutocompleteHandler;
import unnamed.AutocompleteListener;
import unnamed.BackPressHandler;
import unnamed.BaseActivity;
import unnamed.BaseListAdapter;
import unnamed.CancelClickListener;
import unnamed.CrashReporter;
import unnamed.DialogButtonListener;
import unnamed.DialogUtils;
import unnamed.DismissClickListener;
import unnamed.EventHandler;
import unnamed.EventHub;
import unnamed.FilterConfirmListener;
import unnamed.GeoPoint;
import unnamed.GeocodeResultCallback;
import unnamed.GeocodingClient;
import unnamed.LifecycleState;
import unnamed.ListLayoutManager;
import unnamed.LocationClient;
import unnamed.LocationHelper;
import unnamed.LocationRequestCallback;
import unnamed.LocationServiceState;
import unnamed.LocationTracker;
import unnamed.MapController;
import unnamed.MapEventHandler;
import unnamed.MapLocationCallback;
import unnamed.MapMarker;
import unnamed.MapReadyCallback;
import unnamed.MapRegionController;
import unnamed.MarkerClickHandler;
import unnamed.MarkerIcon;
import unnamed.MarkerIcons;
import unnamed.MarkerManager;
import unnamed.MarkerTask;
import unnamed.NoteReloadTask;
import unnamed.NotificationPermissionListener;
import unnamed.OptionClickListener;
import unnamed.PackageSaveTask;
import unnamed.PermissionUtils;
import unnamed.PlaceResolvedCallback;
import unnamed.Prefs;
import unnamed.ProximityCheckTask;
import unnamed.RadioChangeListener;
import unnamed.RegionBuilder;
import unnamed.ResourcesHelper;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ReverseGeocodeCallback;
import unnamed.RouteMenuActions;
import unnamed.RouteStopAdapter;
import unnamed.RouteStopHelper;
import unnamed.RouteStopMapAction;
import unnamed.RouteStopMapTask;
import unnamed.SearchResultComparator;
import unnamed.SelectAllListener;
import unnamed.StopColorCallback;
import unnamed.StopComparator;
import unnamed.StopListCallback;
import unnamed.StopMenuHandler;
import unnamed.StopRemovedListener;
import unnamed.StopStateUpdateTask;
import unnamed.TimeWindowCallback;
import unnamed.TimeWindowEnableCallback;
import unnamed.TimeWindowSaveCallback;
import unnamed.TitleClickListener;
import unnamed.Utils;

/**
 * Implements three callbacks: the map becoming ready, an autocomplete row being picked and a stop
 * being removed from the list. Much of the work runs in helper objects built in onCreate that
 * receive this activity and use its public fields directly; for example markerManager.activity,
 * menuHandler.host and menuActions.host are read back as this type.
 */
public class RouteStopMapActivity extends BaseActivity implements MapReadyCallback, AutocompleteListener, StopRemovedListener {
    public static final int DEFAULT_VALUE = 0;
    public Button stopCountButton;
    public boolean isSearching;
    public Button startTimeButton;
    public boolean isImporting;
    public Button optimizeButton;
    public LinearLayoutManager layoutManager;
    public LottieAnimationView loadingAnimation;
    public View locationButton;
    /**
     * Layout-manager state captured before opening the stop editor, before a state change and in
     * onPause; refreshStopList restores it after it replaces the adapter, so the list keeps its
     * scroll position across rebuilds.
     */
    public Parcelable savedLayoutState;
    public ImageButton filterButton;
    public ImageButton sortButton;
    public ImageButton shareButton;
    public boolean isEditing;
    /**
     * Read by onActivityResult for request 999: 1 retries requestCurrentLocation, 2 asks
     * directionsRenderer for a location, and any other value clicks locationButton again.
     */
    public int locationRequestMode;
    public SegmentedGroup viewModeGroup;
    public boolean isRouteLocked;
    public boolean showNavigateButtons;
    /**
     * True while routeStops holds a filtered subset; refreshStopList then keeps the list branch
     * even when no pending stop is visible, and shows the empty-search message when the subset is
     * empty.
     */
    public boolean isSearchFiltered;
    public BottomSheetBehavior bottomSheetBehavior;
    public Toolbar toolbar;
    public MapController googleMap;
    public Handler hintHandler;
    public ProgressBar progressBar;
    public RouteStopAdapter stopListAdapter;
    /**
     * Taken from the routeID extra; a value of 0 or less makes onCreate skip building the helpers
     * and the load task.
     */
    public long routeId;
    public Location lastLocation;
    public boolean isPremium;
    public RecyclerView stopRecyclerView;
    public TextView emptyMessage;
    public TextView distanceLabel;
    public TextView subtitleText;
    public String filterQuery;
    public boolean isSheetCollapsed;
    public TextView routeTimeLabel;
    /**
     * Color filter that applySearchFilter lowercases in place; while it is non-null, only stops
     * whose color equals it, ignoring case, are kept.
     */
    public String colorFilter;
    public View contextMenuAnchor;
    public ImageView clearSearchButton;
    public ImageView timeWarningIcon;
    public LatLng lastLatLng;
    public LinearLayout bottomPanel;
    public Stop selectedStop;
    public List<RouteReport> reportList;
    public LinearLayout toolbarPanel;
    public RecyclerView reportRecyclerView;
    public ImageView activeStopIcon;
    public LinearLayout navigationPanel;
    public LinearLayout emptyStatePanel;
    public boolean confirmStateChange;
    public LinearLayout searchPanel;
    public Menu optionsMenu;
    public EditText searchInput;
    /**
     * Snapshot of the full list taken the first time any filter is applied; it is the source for
     * every later filter pass, and it is copied back and set to null once both filters are
     * cleared.
     */
    public ArrayList<RouteStopView> unfilteredStops;
    public View overlayView;
    public DB database;
    public EditText addressInput;
    public LocationHelper locationHelper;
    public TextInputLayout addressLayout;
    public ActivityLaunchers launcherRegistry;
    /**
     * Number of stops whose state is not 0, recomputed by refreshStopList; several methods
     * subtract it from routeStops.size() to get the count of pending stops.
     */
    public int completedCount;
    public AppCompatDialog bottomDialog;
    public RouteMenuActions menuActions;
    public JSONObject pendingJson;
    public StopMenuHandler menuHandler;
    /**
     * Incremented on each RESULT_OK for request 999; because the check is ++count < 3, at most two
     * retries run (counts 1 and 2), and later successes do nothing.
     */
    public int locationRetryCount;
    public MarkerManager markerManager;
    public int batchSize;
    public LocationTracker locationTracker;
    public int photoAttachCount;
    public AutocompleteHandler autocompleteHandler;
    public RouteStopHelper tutorialHelper;
    public Route route;
    public FrameLayout mapContainer;
    public Timer refreshTimer;
    public MapRegionController directionsRenderer;
    public ImageButton nextButton;
    public MapMarker startMarker;
    public ImageButton previousButton;
    public MapMarker endMarker;
    public ImageButton navigateRouteButton;
    public PolylineOptions routePolyline;
    public ImageButton focusView;
    public View emptyView;
    public ImageButton toggleListButton;
    public boolean isNavigationStarted;
    public ImageButton recenterButton;
    public Button timerButton;
    public Button addStopButton;
    public boolean followLocation;
    public Button routeActionButton;
    public boolean isDragging;
    /**
     * Coordinates by autocomplete place id, as [lat, lon]. onAutocompleteSelected reads it before
     * asking the geocoder, and onTrimMemory empties it.
     */
    public final HashMap<String, List<Double>> geocodeCache = new HashMap<>();
    public final ArrayList emptyList = new ArrayList<>();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * A single worker thread, so ProximityCheckTask runs one at a time and in submission order;
     * onDestroy shuts it down.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ArrayList recycledViews = new ArrayList<>();
    /**
     * Holds the map type saved in onStop while the activity is in the background; onResume applies
     * it and resets the field to -1, which means nothing is pending.
     */
    public int pendingScrollPosition = -1;
    public int sheetState = 3;
    /**
     * Index into routeStops of the stop chosen by selectAdjacentStop; -1 means none, so the first
     * forward step lands on index 0.
     */
    public int selectedIndex = -1;
    /**
     * The list the adapter and markers show; filtering replaces it with a new list instead of
     * editing it, so the unfilteredStops snapshot stays intact.
     */
    public List<RouteStopView> routeStops = new ArrayList<>();
    public boolean isLoaded = false;
    public boolean isRefreshing = false;
    public boolean isTimeWindowActive = false;
    public boolean hasSelectedStop = false;
    public boolean hintShown = false;
    public boolean showMarkers = true;
    public boolean showSequence = true;
    public boolean autoSearchEnabled = false;
    public String countryCode = "";
    public String lastAddress = "";
    public String routeTimeText = "";
    public String geoRegion = "";
    public String routeCountryCode = "";
    public String searchQuery = "";
    /**
     * Fallback value for the autocompleteDelay preference; onCreate parses the stored string into
     * this field.
     */
    public double autocompleteDelay = 1.5;
    public int lastAdapterIndex = -1;
    public String lastQuery = "";
    public int pendingCount = -1;
    public boolean showAddressLine = false;
    public boolean sortAscending = true;
    public boolean autoZoom = true;
    public boolean isMapReady = false;
    public boolean isActive = false;
    public final CopyOnWriteArrayList pendingMarkers = new CopyOnWriteArrayList<>();
    /**
     * Set when stop data changes while the activity is not resumed; onResume then re-sorts,
     * rebuilds the list and refreshes the markers, and clears the flag.
     */
    public boolean needsRefresh = false;
    /**
     * Set in onStop when a finishing activity clears its map; onResume then redraws markers if the
     * activity is still active with a route.
     */
    public boolean wasStopped = false;
    public final StopListCallback adapterListener = new StopListCallback(this);
    /**
     * When true, a state change only redraws the changed row instead of moving the stop or
     * re-sorting the list.
     */
    public boolean isManualOrder = false;
    public boolean hasShownMapHint = false;
    public boolean isSheetExpanded = false;
    /**
     * While true, onPause and onResume broadcast pause and resume events, state changes refresh
     * locationTracker progress, and the Up button ends the session instead of leaving the screen.
     */
    public boolean isSessionActive = false;
    public int reportPage = 0;
    /**
     * Stays -1 until set; refreshReportHeader indexes reportList with it, and the resulting
     * exception is swallowed there.
     */
    public int reportIndex = -1;
    public ArrayList pendingAddresses = new ArrayList<>();
    public boolean isReportLoading = false;
    public boolean isReportLoaded = false;

    /**
     * Builds the single line of text that the search filter matches against: the sequence number
     * and a space, then the name and the address, phone, package id (only when the global flag is
     * on), stop note and route-stop note, each after a space. Null parts are skipped. Example:
     * sequence 3, name "Bakery", no address, phone "555", no notes, flag off → "3 Bakery 555".
     */
    public static String describeStop(RouteStopView rv) {
        String stopLine = rv.getRouteStop().getSequenceNumber() + " ";
        if (rv.getStop().getStopName() != null)
            stopLine += rv.getStop().getStopName();
        if (rv.getStop().getAddress() != null)
            stopLine += " " + rv.getStop().getAddress();
        if (rv.getStop().getPhoneNumber() != null)
            stopLine += " " + rv.getStop().getPhoneNumber();
        if (AppGlobals.showPackageIds)
            stopLine += " ID " + rv.getRouteStop().getPackageId();
        if (rv.getStop().getStopNote() != null)
            stopLine += " " + rv.getStop().getStopNote();
        if (rv.getRouteStop().getNote() != null)
            stopLine += " " + rv.getRouteStop().getNote();
        return stopLine;
    }

    /**
     * Joins the non-empty details with " // ", adding the separator only once something has been
     * written. The package id appears only when it is non-zero, and the group name is only checked
     * for null. Example: id 42, no group, city "Izmir", empty phone, no email or address → "ID: 42
     * // Izmir".
     */
    public static StringBuilder buildSummary(RouteStopView rv) {
        StringBuilder summary = new StringBuilder();
        if (rv.getRouteStop().getPackageId() != 0)
            summary.append("ID: ").append(rv.getRouteStop().getPackageId());
        if (rv.getStop().getGroupName() != null)
            summary.append(summary.length() > 0 ? " // " : "").append(rv.getStop().getGroupName());
        if (rv.getStop().getCity() != null && !rv.getStop().getCity().isEmpty())
            summary.append(summary.length() > 0 ? " // " : "").append(rv.getStop().getCity());
        if (rv.getStop().getPhoneNumber() != null && !rv.getStop().getPhoneNumber().isEmpty())
            summary.append(summary.length() > 0 ? " // " : "").append(rv.getStop().getPhoneNumber());
        if (rv.getStop().getEmail() != null && !rv.getStop().getEmail().isEmpty())
            summary.append(summary.length() > 0 ? " // " : "").append(rv.getStop().getEmail());
        if (rv.getStop().getAddress() != null && !rv.getStop().getAddress().isEmpty())
            summary.append(summary.length() > 0 ? " // " : "").append(rv.getStop().getAddress());
        return summary;
    }

    /**
     * Checks limits before any network call: a route that already has 300 stops is refused, and so
     * is a non-premium user with fewer than 5 in the credit_amount preference. Otherwise the
     * tapped point is reverse-geocoded in the route's country, and ReverseGeocodeCallback (code
     * 18) receives the point to add the stop. autoSearchEnabled is cleared here and set by
     * onAutocompleteSelected, so it is false after a map addition and true after an autocomplete
     * one.
     */
    public final void addStopAtLocation(LatLng latLng) {
        try {
            autoSearchEnabled = false;
            // Example: at 300 stops the limit message is formatted with 300 and nothing is
            // geocoded; at 299 the check passes.
            if (route.getRouteStopCount() >= 300) {
                Utils.showErrorMessage(this, getString(R.string.error_stop_limit, 300));
                return;
            }
            if (!isPremium && Prefs.getInt(this, "credit_amount") < 5) {
                Utils.showInsufficientCredits(this);
                return;
            }
            GeocodingClient.getInstance().reverseGeocode(this, latLng.latitude, latLng.longitude, route.getRouteCountryCode(),
                    new ReverseGeocodeCallback(18, this, latLng), true);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Appends the stop's distance from the route start, after a " // " separator when sb already
     * holds text, followed by the legs to its neighbours. toDistance is cumulative, so each leg is
     * the difference between two toDistance values.
     */
    public final void appendDistanceInfo(StringBuilder sb, RouteStopView rv) {
        sb.append(sb.length() > 0 ? " // " : "");
        // Linear search by rsid. If rv is not in routeStops, stopIndex ends at size() and the get
        // below throws IndexOutOfBoundsException out of this method, which has no catch.
        int stopIndex = 0;
        long rsid = rv.getRouteStop().getRsid();
        for (RouteStopView item : routeStops) {
            if (item.getRouteStop().getRsid() != rsid)
                stopIndex++;
            else
                break;
        }
        RouteStopView stopAfterDeleted = routeStops.get(stopIndex);
        float totalDistance = route.getDistance();
        RouteStopView stopBefore = null;
        RouteStopView stopAfter = null;
        int lastIndex = routeStops.size() - 1;
        // The first stop has no previous neighbour; only the last stop can get the virtual end
        // neighbour built below.
        if (stopIndex >= 1)
            stopBefore = routeStops.get(stopIndex - 1);
        if (stopIndex < lastIndex) {
            stopAfter = routeStops.get(stopIndex + 1);
        } else if (routeStops.size() == stopIndex + 1) {
            // Route end point is shown as a virtual stop with sequence 0
            if (totalDistance - stopAfterDeleted.getRouteStop().getToDistance() > 500) {
                stopAfter = new RouteStopView();
                RouteStop endStop = new RouteStop();
                endStop.setSequenceNumber(0);
                endStop.setToDistance((int) totalDistance);
                stopAfter.setRouteStop(endStop);
            }
        }
        StringBuilder dist = new StringBuilder();
        dist.append(Utils.formatDistance(stopAfterDeleted.getRouteStop().getToDistance()));
        // The backward leg is shown only for a pending stop. Example: previous stop sequence 2 at
        // 1200 and this stop sequence 3 at 3400 → " (2->3 : " + formatDistance(2200) + ")".
        if (stopBefore != null && stopAfterDeleted.getRouteStop().getState() == 0)
            dist.append(" (").append(stopBefore.getRouteStop().getSequenceNumber()).append("->").append(stopAfterDeleted.getRouteStop().getSequenceNumber())
                    .append(" : ").append(Utils.formatDistance(stopAfterDeleted.getRouteStop().getToDistance() - stopBefore.getRouteStop().getToDistance())).append(")");
        // The forward leg also needs the next stop to be pending with a positive toDistance. The
        // virtual end stop has sequence 0, and a symbol is printed in place of its number.
        if (stopAfter != null && stopAfterDeleted.getRouteStop().getState() == 0 && stopAfter.getRouteStop().getState() == 0 &&
                stopAfter.getRouteStop().getToDistance() > 0)
            dist.append(" (").append(stopAfterDeleted.getRouteStop().getSequenceNumber()).append("->").append(stopAfter.getRouteStop().getSequenceNumber() == 0 ? "\u2b24" : (Object) stopAfter.getRouteStop().getSequenceNumber())
                    .append(" : ").append(Utils.formatDistance(stopAfter.getRouteStop().getToDistance() - stopAfterDeleted.getRouteStop().getToDistance())).append(")");
        sb.append(dist);
    }

    /**
     * Numbers the leading run of pending stops 1, 2, 3… and stops at the first stop that is not
     * pending, so every stop after it keeps its old number. Example: states [0, 0, 1, 0] →
     * sequences 1 and 2 are set and the last two entries are untouched. Clearing shapeValid makes
     * updateDistanceLabel hide the label and keeps refreshStopList from showing the navigate-route
     * button. Afterwards the adapter, the markers and the label are refreshed, and
     * RouteStopMapTask 3 is posted on the main looper 1 second later.
     */
    public final void renumberAndRefresh() {
        try {
            int seq = 0;
            while (seq < routeStops.size() && routeStops.get(seq).getRouteStop().getState() == 0) {
                RouteStop rs = routeStops.get(seq).getRouteStop();
                rs.setSequenceNumber(++seq);
            }
            stopListAdapter.refreshItems();
            route.setShapeValid(0);
            markerManager.refreshMarkers();
            updateDistanceLabel();
            new Handler(Looper.getMainLooper()).postDelayed(new RouteStopMapTask(this, 3), 1000);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * The state change runs only through Utils.confirmAndRun, which hands StopStateUpdateTask the
     * stops, the new state and the animation flag; the event handler passes false for the
     * animation.
     */
    public final void applyStateToStops(List affectedStops, int newState, boolean showAnim) {
        Utils.confirmAndRun(this, new StopStateUpdateTask(this, affectedStops, newState, showAnim));
    }

    /**
     * The field is set before sorting, so it stays set even when the sort or the adapter refresh
     * throws into the empty catch. Manual order sorts with StopComparator(10); leaving it goes
     * back to sortByStopOrder (StopComparator(9)). The adapter's own manualOrder is kept equal to
     * the field.
     */
    public final void setManualOrder(boolean manual) {
        isManualOrder = manual;
        try {
            if (manual)
                routeStops.sort(new StopComparator(10));
            else
                sortByStopOrder();
            RouteStopAdapter adapter = stopListAdapter;
            adapter.manualOrder = manual;
            adapter.refreshItems();
        } catch (Exception e) {}
    }

    /**
     * Opens the color picker with the stop's current color; StopColorCallback is given the stop,
     * its list position and the image view the caller chose. An invalid position ends up in the
     * catch, and no picker appears.
     */
    public final void loadStopIcon(int position, ImageView imageView) {
        try {
            RouteStopView item = routeStops.get(position);
            menuActions.showColorPicker(item.getRouteStop().getColor(), true,
                    new StopColorCallback(this, item, position, imageView));
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Recomputes the counts and toggles the buttons and the empty message, then replaces the
     * adapter with one built from current values. Markers are refreshed at the end only while
     * isMapReady is true, which is why callers that update a single marker clear that flag before
     * calling. It does nothing before the activity is active or before a route is loaded.
     */
    public final void refreshStopList() {
        if (!isActive || route == null)
            return;
        try {
            // Any state other than 0 counts as completed. Example: states [0, 1, 2, 0] →
            // completedCount 2 and activeCount 2.
            int completed = 0;
            for (RouteStopView stop : routeStops)
                if (stop.getRouteStop().getState() != 0)
                    completed++;
            completedCount = completed;
            int activeCount = routeStops.size() - completedCount;
            // The title shows the number of listed stops, which is the filtered count while a
            // filter is active, followed by the route name.
            setTitle(routeStops.size() + " / " + route.getName());
            updateStopCount();
            // Both buttons are hidden first and shown again only when their conditions below hold,
            // so a change that breaks a condition also hides the button.
            optimizeButton.setVisibility(View.GONE);
            navigateRouteButton.setVisibility(View.GONE);
            // The list branch needs at least one pending stop, or an active filter; a route whose
            // stops are all completed falls through to the empty message.
            if (routeStops != null && !routeStops.isEmpty() && (activeCount > 0 || isSearchFiltered)) {
                emptyMessage.setVisibility(View.GONE);
                if (routeStops.size() > 1) {
                    optimizeButton.setVisibility(View.VISIBLE);
                    addStopButton.setVisibility(View.VISIBLE);
                    routeActionButton.setVisibility(View.VISIBLE);
                    // At least one endpoint must be set, with 0.0 meaning unset. The start-to-end
                    // distance must then be at most 500, the route shape must be valid, and a
                    // premium route with time windows enabled is excluded.
                    boolean hasEndpoints = (route.getStartLat() != 0.0 && route.getStartLon() != 0.0) || (route.getEndLat() != 0.0 && route.getEndLon() != 0.0);
                    if (hasEndpoints) {
                        double endpointDist = Utils.distanceBetween(route.getStartLat(), route.getStartLon(), route.getEndLat(), route.getEndLon());
                        // Example: start and end 300 apart with shapeValid 1 for a non-premium
                        // user → the button is shown; with a 600 gap, or with shapeValid 0, it
                        // stays hidden.
                        if (endpointDist <= 500.0 && route.getShapeValid() == 1 && (!isPremium || route.getTimeWindow() != 1))
                            navigateRouteButton.setVisibility(View.VISIBLE);
                    }
                    // The optimize tooltip is shown at most once per activity instance and only
                    // while the route has no shape; the preference records that it was shown.
                    if (!hintShown && route.getShape() == null) {
                        tutorialHelper.showTooltip(getString(R.string.tutorial_optimize_hint),
                                getColor(R.color.primaryLightColor), getColor(R.color.purple), optimizeButton);
                        hintShown = true;
                        Prefs.putBoolean(this, "optimizeHintDismiss", true);
                    }
                }
            } else {
                // Every stop completed gives the all-completed text in blue; otherwise the plain
                // empty-route text. An active filter replaces either one with the empty-search
                // text.
                if (activeCount == 0 && completedCount > 0) {
                    emptyMessage.setText(R.string.empty_route_all_completed);
                    emptyMessage.setTextColor(Color.BLUE);
                } else {
                    emptyMessage.setTextColor(getColor(R.color.primaryTextColor));
                    emptyMessage.setText(R.string.empty_route_stops);
                }
                if (isSearchFiltered)
                    emptyMessage.setText(R.string.empty_search_results);
                emptyMessage.setVisibility(View.VISIBLE);
            }
            // A new adapter is created on every call, so settings read here (the address line,
            // package ids, confirmation, time windows) take effect on the next refresh.
            showAddressLine = Prefs.getBoolean(this, "showAddressLine", false);
            stopListAdapter = new RouteStopAdapter(routeStops, completedCount, showSequence,
                    isPremium, route.getTimeWindow() == 1, showAddressLine,
                    AppGlobals.showPackageIds, confirmStateChange, route.getDistance(), this, this);
            stopRecyclerView.setAdapter(stopListAdapter);
            stopRecyclerView.setHasFixedSize(false);
            stopListAdapter.manualOrder = isManualOrder;
            stopListAdapter.setupItems();
            try {
                BaseListAdapter adapter = stopRecyclerView.getAdapter();
                Objects.requireNonNull(adapter);
                // The restoration mode is set on the new adapter before the saved layout state is
                // applied; failures in this block are ignored and the list simply starts at the
                // top.
                adapter.stateRestorationMode = 2;
                adapter.observers.notifyModeChanged();
                if (savedLayoutState != null) {
                    ListLayoutManager manager = stopRecyclerView.getLayoutManager();
                    Objects.requireNonNull(manager);
                    manager.restoreState(savedLayoutState);
                }
            } catch (Exception ignored) {}
            // This overrides the visibility set in the branch above: adding stops and the route
            // action are offered only while some stop is pending.
            if (routeStops.size() - completedCount > 0) {
                addStopButton.setVisibility(View.VISIBLE);
                routeActionButton.setVisibility(View.VISIBLE);
            } else {
                addStopButton.setVisibility(View.GONE);
                routeActionButton.setVisibility(View.GONE);
            }
            if (isMapReady)
                markerManager.refreshMarkers();
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Applies two optional filters to the unfiltered snapshot: colorFilter for an exact color
     * match and searchQuery as a substring of describeStop. The snapshot is taken on the first
     * pass so filters can be changed without losing stops. describeStop output is lowercased but
     * searchQuery is used as stored, so it has to be lowercase already to match.
     */
    public final void applySearchFilter() {
        String query = colorFilter;
        // A color filter, alone or together with text. Example: 5 stops of which 2 are red,
        // colorFilter "RED" and an empty query → "red" is stored, routeStops holds the 2 red
        // stops, and isSearchFiltered is true. Stops with no color never match.
        if (query != null) {
            query = query.toLowerCase(Locale.getDefault());
            colorFilter = query;
            isSearchFiltered = true;
            if (unfilteredStops == null)
                unfilteredStops = new ArrayList<>(routeStops);
            ArrayList<RouteStopView> filtered = new ArrayList<>();
            if (!searchQuery.isEmpty()) {
                for (RouteStopView rv : unfilteredStops)
                    if (rv.getRouteStop().getColor() != null &&
                            rv.getRouteStop().getColor().toLowerCase(Locale.getDefault()).equals(colorFilter) &&
                            describeStop(rv).toLowerCase(Locale.getDefault()).contains(searchQuery))
                        filtered.add(rv);
            } else {
                for (RouteStopView rv : unfilteredStops)
                    if (rv.getRouteStop().getColor() != null &&
                            rv.getRouteStop().getColor().toLowerCase().equals(colorFilter))
                        filtered.add(rv);
            }
            routeStops = new ArrayList<>(filtered);
        } else if (searchQuery.isEmpty()) {
            // No filter remains, so the full list comes back from the snapshot and the snapshot is
            // dropped; if no snapshot was ever taken, routeStops is left as it is.
            isSearchFiltered = false;
            if (unfilteredStops != null)
                routeStops = new ArrayList<>(unfilteredStops);
            unfilteredStops = null;
        } else {
            // Text-only search over the snapshot. Results are then re-ordered by
            // SearchResultComparator instead of the route order.
            isSearchFiltered = true;
            if (unfilteredStops == null)
                unfilteredStops = new ArrayList<>(routeStops);
            ArrayList<RouteStopView> filtered = new ArrayList<>();
            for (RouteStopView rv : unfilteredStops)
                if (describeStop(rv).toLowerCase(Locale.getDefault()).contains(searchQuery))
                    filtered.add(rv);
            routeStops = new ArrayList<>(filtered);
        }
        if (!searchQuery.isEmpty())
            routeStops.sort(new SearchResultComparator(1, this));
        refreshStopList();
    }

    /**
     * Moves the selection to the previous or next pending stop and wraps around at the ends. It
     * assumes pending stops come first, so size() - completedCount is the end of the pending
     * block. Out-of-range indexes throw into the empty catch and nothing further happens; a return
     * can leave selectedIndex changed while the label stays as it was.
     */
    public final void selectAdjacentStop(boolean goPrevious) {
        int idx = selectedIndex;
        try {
            // Going back from index 0 wraps to the last pending index; when that index is 0, only
            // one stop is pending and there is nowhere to move.
            if (goPrevious) {
                selectedIndex = idx - 1;
                if (selectedIndex < 0) {
                    selectedIndex = routeStops.size() - 1 - completedCount;
                    if (selectedIndex == 0)
                        return;
                }
                int i = selectedIndex;
                // Scans backwards past stops that are not pending; reaching -1 leaves without
                // selecting anything.
                while (true) {
                    if (i < 0)
                        return;
                    if (routeStops.get(i).getRouteStop().getState() == 0) {
                        selectedIndex = i;
                        break;
                    }
                    i--;
                }
            } else {
                selectedIndex = idx + 1;
                // Example: 5 stops with 2 completed and selectedIndex 2 → 3 is not below 3, so the
                // selection wraps to 0. If the first stop is itself completed, nothing is pending
                // and the method returns.
                if (selectedIndex >= routeStops.size() - completedCount) {
                    if (routeStops.get(0).getRouteStop().getState() != 0)
                        return;
                    selectedIndex = 0;
                }
                int i = selectedIndex;
                while (true) {
                    if (i >= routeStops.size())
                        return;
                    if (routeStops.get(i).getRouteStop().getState() == 0) {
                        selectedIndex = i;
                        break;
                    }
                    i++;
                }
            }
            // The map action runs only when runWhenActive's conditions hold, but the button label
            // is updated in any case, using the form "sequence) name".
            Stop selectedStop = routeStops.get(selectedIndex).getStop();
            runWhenActive(new RouteStopMapAction(17, this, selectedStop));
            stopCountButton.setText(String.format("%d) %s",
                    routeStops.get(selectedIndex).getRouteStop().getSequenceNumber(),
                    selectedStop.getStopName()));
            // Removing earlier posts restarts the 3-second delay on every tap, so repeated taps
            // keep the next and previous buttons hidden until 3 seconds after the last one.
            if (hintHandler == null)
                hintHandler = new Handler(Looper.getMainLooper());
            else
                hintHandler.removeCallbacksAndMessages(null);
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            hintHandler.postDelayed(new RouteStopMapTask(this, 7), 3000);
        } catch (Exception e) {}
    }

    /**
     * Replaces routeStops with a fresh ordered query from the DAO and gives stops without a color
     * the global default color on the loaded objects.
     */
    public final void assignDefaultColors() {
        routeStops = database.getRouteStopsDao().getAllOrdered(routeId);
        for (RouteStopView stop : routeStops)
            if (stop.getRouteStop().getColor() == null)
                stop.getRouteStop().setColor(AppGlobals.defaultStopColor);
    }

    /**
     * Lifecycle states are ordered, so compareTo >= 0 holds for RESUMED and nothing else above it.
     */
    public final boolean isInResumedState() {
        return lifecycleRegistry.state.compareTo(LifecycleState.RESUMED) >= 0;
    }

    /**
     * The result comes back through the OCR launcher registered in onCreate; route id and country
     * code let the import screen geocode for this route.
     */
    public final void openOcrImport() {
        Intent intent = new Intent(RouteStopMapActivity.this, ImportOcrActivity.class);
        intent.putExtra("routeID", routeId);
        intent.putExtra("routeCountryCode", route.getRouteCountryCode());
        ((ActivityResultLauncher) launcherRegistry.ocrImportLauncher).launch(intent);
    }

    public final void openCameraPreview() {
        Intent intent = new Intent(RouteStopMapActivity.this, CameraPreviewActivity.class);
        intent.putExtra("routeID", routeId);
        intent.putExtra("routeCountryCode", route.getRouteCountryCode());
        ((ActivityResultLauncher) launcherRegistry.cameraLauncher).launch(intent);
    }

    /**
     * Shown only while resumed; RouteStopMapTask 5 is scheduled on the animation view 2 seconds
     * later, and any throwable is ignored.
     */
    public final void showLoadingAnimation() {
        try {
            if (isInResumedState()) {
                loadingAnimation.setVisibility(View.VISIBLE);
                loadingAnimation.postDelayed(new RouteStopMapTask(this, 5), 2000);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Handles a context-menu or dialog action for the stop at position. It returns true when the
     * id is handled, and false for an unknown id or when reading the stop fails. host and
     * reportHost are the same object, the menu handler's host.
     */
    public final boolean handleStopAction(int position, int clickedId, AppCompatDialog dialog, View contextView) {
        StopMenuHandler handler = menuHandler;
        RouteStopMapActivity host = (RouteStopMapActivity) handler.host;
        RouteStopMapActivity reportHost = (RouteStopMapActivity) handler.host;
        RouteStopView rv;
        try {
            rv = host.routeStops.get(position);
            // The anchor view is remembered only when the action came from a dialog.
            if (clickedId == R.id.getDetails) {
                if (dialog != null)
                    host.contextMenuAnchor = contextView;
                host.openStopDetails(rv.getRouteStop().getRsid(), rv.getStop().getStopName());
                return true;
            }
            // The scroll position is saved before the editor opens so the rebuilt list can return
            // to it; the "from" extra tells the form which screen opened it.
            if (clickedId == R.id.stopEditor) {
                Intent intent = new Intent(host, StopFormActivity.class);
                intent.putExtra("stopID", rv.getStop().getSid());
                intent.putExtra("routeId", host.routeId);
                intent.putExtra("from", 148);
                intent.putExtra("routeStopID", rv.getRouteStop().getRsid());
                try {
                    ListLayoutManager manager = host.stopRecyclerView.getLayoutManager();
                    Objects.requireNonNull(manager);
                    host.savedLayoutState = manager.saveState();
                } catch (Exception ignored) {}
                ((ActivityResultLauncher) host.launcherRegistry.stopFormLauncher).launch(intent);
                if (dialog != null)
                    dialog.dismiss();
                return true;
            }
            if (clickedId == R.id.copyToClipboard) {
                handler.copyStopInfo(position, dialog);
                return true;
            }
            if (clickedId == R.id.changeColor) {
                // In a dialog the image to recolor depends on state: completed stops (state > 0)
                // use colorIndicator and pending ones circleImageView. Without a dialog the row's
                // colorIndicator is used. The choice is kept in activeStopIcon before the picker
                // opens.
                ImageView target;
                if (dialog != null)
                    target = rv.getRouteStop().getState() > 0 ? (ImageView) dialog.findViewById(R.id.colorIndicator)
                            : (ImageView) dialog.findViewById(R.id.circleImageView);
                else
                    target = (ImageView) contextView.findViewById(R.id.colorIndicator);
                host.activeStopIcon = target;
                host.loadStopIcon(position, target);
                return true;
            }
            if (clickedId == R.id.more) {
                host.menuActions.openStopGroups(rv.getRouteStop().getRsid(), rv.getStop().getStopName());
                if (dialog != null)
                    dialog.dismiss();
                return true;
            }
            // Opens the report screen for the stop's stored geocode: the stop name serves as the
            // address when the address is empty, and isMissingPlace is false.
            if (clickedId == R.id.setAddressRegion) {
                reportHost.openReportData(rv.getStop().getAddress(), rv.getStop().getStopName(),
                        rv.getStop().getLat(), rv.getStop().getLon(),
                        rv.getStop().getStopCountryCode(), rv.getStop().isAutocomplete(),
                        false, rv.getStop().getSid(), rv.getStop().getStopName());
                if (dialog != null)
                    dialog.dismiss();
                return true;
            }
            // Any id not matched above ends here with false; only the time-window id continues.
            if (clickedId != R.id.timeWindow)
                return false;
        } catch (Exception ignored) {
            return false;
        }
        // Time windows need premium. With time windows enabled the edit dialog opens with the
        // stop's current values; when they are disabled, a dialog offers to activate them;
        // non-premium users are sent to the subscription screen. Failures are ignored and the
        // action still counts as handled.
        try {
            if (host.isPremium) {
                if (host.route.getTimeWindow() == 1) {
                    Utils.showTimeWindowDialog(reportHost,
                            reportHost.isPremium && reportHost.route.getTimeWindow() == 1,
                            rv.getRouteStop().getEarliestArrival(),
                            rv.getRouteStop().getLatestArrival(),
                            rv.getRouteStop().getServiceDuration(),
                            rv.getRouteStop().getPriority(),
                            new TimeWindowSaveCallback(handler, rv, 0));
                } else
                    Utils.showActionDialog(reportHost, reportHost.getString(R.string.alert_time_window_disabled),
                            host.getString(R.string.activate), new TimeWindowEnableCallback(handler, position));
            } else
                Utils.openSubscription(host, host.getIntent().getExtras(), "RouteStopMapActivity", true);
        } catch (Exception ignored) {}
        return true;
    }

    /**
     * reCreate is the same extra that onNewIntent checks to finish and restart this activity when
     * an intent carrying it arrives.
     */
    public final void openStopDetails(long rsid, String stopName) {
        Intent intent = new Intent(RouteStopMapActivity.this, DetailsActivity.class);
        intent.putExtra("routeStopID", rsid);
        intent.putExtra("stopName", stopName);
        intent.putExtra("reCreate", true);
        ((ActivityResultLauncher) launcherRegistry.detailsLauncher).launch(intent);
    }

    /**
     * Opens the geocode report screen. addToReportList is sent as isMissingPlace and
     * autocompleteFlag as geocodeType. address must not be null, because isEmpty is called on it
     * first.
     */
    public final void openReportData(String address, String stopName, double lat, double lon,
                                     String rowCountryCode, boolean autocompleteFlag,
                                     boolean addToReportList, long sid, String stopDescription) {
        // Example: address "" and stopName "Depot" → "Depot" is sent as the address.
        address = address.isEmpty() ? stopName : address;
        Intent intent = new Intent(RouteStopMapActivity.this, ReportDataActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        intent.putExtra("countryCode", rowCountryCode);
        intent.putExtra("geocodeType", autocompleteFlag);
        intent.putExtra("isMissingPlace", addToReportList);
        intent.putExtra("stopId", sid);
        intent.putExtra("stopName", stopDescription);
        ((ActivityResultLauncher) launcherRegistry.reportDataLauncher).launch(intent);
    }

    /**
     * Runs map work only when the activity is alive, resumed and has a ready map; otherwise the
     * task is dropped, not queued. IllegalStateException goes to the crash reporter, and other
     * exceptions are only printed.
     */
    public final void runWhenActive(Runnable task) {
        try {
            if (!isFinishing() && !isDestroyed() && googleMap != null && isMapReady && isInResumedState())
                task.run();
        } catch (IllegalStateException e) {
            e.getMessage();
            CrashReporter.getInstance().recordException(e);
        } catch (Exception e) {
            e.getMessage();
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * The sheet is expanded first so the list is visible; an offset of 0 puts the stop's row at
     * the top.
     */
    public final void scrollToStop(int position) {
        try {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            layoutManager.scrollToPositionWithOffset(position, 0);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * The label shows the uppercased next-stop text with the pending count, such as "… (4)". This
     * method only shows the two buttons and never hides them.
     */
    public final void updateStopCount() {
        stopCountButton.setText(String.format("%s (%d)", getString(R.string.next_stop).toUpperCase(), routeStops.size() - completedCount));
        if (routeStops.size() > 1)
            nextButton.setVisibility(View.VISIBLE);
        if (showNavigateButtons)
            previousButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only shows the label; when the conditions fail it leaves the visibility unchanged.
     */
    public final void updateRouteTime() {
        if (isPremium && route.getRouteTime() != null && !route.getRouteTime().isEmpty()) {
            routeTimeLabel.setVisibility(View.VISIBLE);
            routeTimeLabel.setText(Utils.formatTime(route.getRouteTime()));
        }
    }

    public final void updateAddressHint() {
        addressLayout.setHint(Html.fromHtml("<small>" + getString(R.string.stop_address) + " ("
                + getString(R.string.optional) + ")</small>", Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Shows the route description of the current report in the open dialog; an invalid reportIndex
     * or a missing view throws into the empty catch.
     */
    public final void refreshReportHeader() {
        try {
            if (bottomDialog != null) {
                RouteReport report = reportList.get(reportIndex);
                TextView routeView = (TextView) bottomDialog.findViewById(R.id.stopName);
                routeView.setText(Utils.describeRoute(this, report.getRoute(), false));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Writes the total into the report dialog title and hides both the info and no-data views,
     * then shows one of them only when count is 0.
     */
    public final void updateReportDialog(int count) {
        try {
            if (bottomDialog != null) {
                TextView title = (TextView) bottomDialog.findViewById(R.id.reportTitle);
                if (title != null)
                    title.setText(getString(R.string.total_report) + ": " + count);
                View info = bottomDialog.findViewById(R.id.info);
                View notFound = bottomDialog.findViewById(R.id.noDataFound);
                if (info != null) info.setVisibility(View.GONE);
                if (notFound != null) notFound.setVisibility(View.GONE);
                // The no-data view's tag carries an id as a Long. Example: tag 7L and count 0 →
                // noDataFound becomes visible; no tag (0) with count 0 → info becomes visible; any
                // count above 0 leaves both hidden.
                if (notFound != null) {
                    Object tag = notFound.getTag();
                    long rid = tag instanceof Long ? (Long) tag : 0L;
                    if (count == 0) {
                        if (rid > 0L)
                            notFound.setVisibility(View.VISIBLE);
                        else if (info != null)
                            info.setVisibility(View.VISIBLE);
                    }
                } else if (count == 0 && info != null)
                    info.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    @Override
    public final void onMapReady(MapController gmap) {
        // Map setup works through markerManager: host is the manager's activity, and the click,
        // long-press, camera and map-click handlers are all bound to that manager.
        MarkerManager manager = this.markerManager;
        RouteStopMapActivity host = manager.activity;
        host.googleMap = gmap;
        host.isMapReady = true;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.m0 = 0.5f;
        markerOptions.n0 = 0.5f;
        int color = host.getColor(R.color.color_marker);
        Resources resources = host.getResources();
        ThreadLocal typedValueCache = ResourcesHelper.typedValueCache;
        MarkerIcon icon = null;
        // Builds the default stop icon: the pin drawable on a 35 dp square, tinted with
        // color_marker using SRC_IN so the pin keeps its shape but takes that color, with a white
        // "#" drawn on it. If the drawable is missing, the icon stays null.
        Drawable drawable = resources.getDrawable(R.drawable.pin, null);
        if (drawable != null) {
            int size = Utils.dpToPx(35);
            drawable.setBounds(0, 0, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.draw(canvas);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(50);
            paint.setAntiAlias(true);
            Rect textBounds = new Rect();
            String marker = "#";
            paint.getTextBounds(marker, 0, marker.length(), textBounds);
            // x is (size - textWidth) / 2, and the baseline is (size + textHeight) / 2, which
            // centres the glyph because text is drawn up from its baseline. Example: size 100 px
            // and text height 36 → baseline 68, so the glyph spans about 32 to 68.
            canvas.drawText(marker, (size - paint.measureText(marker)) / 2f,
                    (size + textBounds.height()) / 2f, paint);
            icon = MarkerIcons.fromBitmap(bitmap);
        }
        markerOptions.l0 = icon;
        manager.stopMarkerOptions = markerOptions;
        host.googleMap.setMarkerClickHandler(new MarkerClickHandler(manager));
        try {
            // Region bounds are cached globally per country code
            if (!AppGlobals.regionCountryCode.equals(host.countryCode) || AppGlobals.countryRegion == null) {
                // Rebuilt only when the cached code differs from this screen's country or nothing
                // is cached; the bounds points are added in order and the ring is closed before
                // build.
                RegionBuilder region = new RegionBuilder(1);
                for (LatLng latLng : Utils.getCountryBounds(host.countryCode))
                    region.add(new GeoPoint(latLng.latitude, latLng.longitude));
                region.close();
                AppGlobals.countryRegion = region.build();
                AppGlobals.regionCountryCode = host.countryCode;
            }
            // The controller uses the shared region. If any step above throws, it is printed and
            // directionsRenderer keeps its earlier value.
            host.directionsRenderer = new MapRegionController(host, host.googleMap, AppGlobals.countryRegion, host.countryCode);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
        host.googleMap.setLongClickHandler(new MapEventHandler(manager));
        try {
            // The saved lastLat/lastLon preferences set lastLatLng only if Utils.isValidLocation
            // accepts them. MarkerTask 6 then goes through runWhenActive, so it is dropped unless
            // the activity is resumed right now.
            double lat = Prefs.getDouble(host, "lastLat");
            double lon = Prefs.getDouble(host, "lastLon");
            if (Utils.isValidLocation(lat, lon))
                host.lastLatLng = new LatLng(lat, lon);
        } catch (Exception ignored) {}
        if (host.lastLatLng != null)
            host.runWhenActive(new MarkerTask(manager, 6));
        host.googleMap.setMapPadding(Utils.dpToPx(50), Utils.dpToPx(100));
        host.googleMap.getUiSettings().setToolbarEnabled(false);
        host.googleMap.getUiSettings().setCompassEnabled(AppGlobals.compassEnabled);
        host.googleMap.setTrafficEnabled(AppGlobals.trafficEnabled);
        host.googleMap.setCameraHandler(new MapEventHandler(manager));

        // Markers are drawn here only if isActive is already set; refreshStopList also draws them
        // when the map is ready, so whichever of the two runs last puts them on the map.
        if (host.isActive)
            manager.refreshMarkers();

        // Opens the sheet halfway so both the map and part of the list are visible.
        host.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        host.googleMap.setInfoWindowHandler(new MapLocationCallback(host));
        host.googleMap.setClickHandler(new MapEventHandler(manager));
        // 0 is PackageManager.PERMISSION_GRANTED. Either fine or coarse location turns on the
        // map's location layer while its own button stays hidden, and the region controller is
        // created again after the layer is on.
        if (PermissionUtils.checkSelfPermission(host, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                PermissionUtils.checkSelfPermission(host, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            host.googleMap.setLocationEnabled(true);
            host.googleMap.getUiSettings().setLocationButtonEnabled(false);
            host.directionsRenderer = new MapRegionController(host, host.googleMap, AppGlobals.countryRegion, host.countryCode);
        }
    }

    public final void updateDistanceLabel() {
        try {
            // A distance of 0 or an invalidated shape (shapeValid 0, as set by renumberAndRefresh)
            // hides the label.
            if (route.getDistance() == 0f || route.getShapeValid() == 0) {
                distanceLabel.setVisibility(View.GONE);
                return;
            }
            distanceLabel.setVisibility(View.VISIBLE);
            String distanceText = Utils.formatDistance(route.getDistance());
            // Premium routes with a known duration show "distance / duration" with a leading
            // space; a formatting failure leaves the distance alone.
            if (isPremium && route.getDuration() > 0)
                try { distanceText = " " + distanceText + " / " + Utils.formatDuration(this, route.getDuration()); } catch (Exception ignored) {}
            distanceLabel.setText(distanceText);
            int transportMode = route.getMode();
            // Mode 1 uses the motorcycle icon, 2 walking, 3 bicycle, and any other value the car
            // icon, drawn at 16 dp to the left of the text.
            int iconRes = transportMode == 1 ? R.drawable.ic_motorcycle :
                    transportMode == 2 ? R.drawable.ic_walking :
                            transportMode == 3 ? R.drawable.ic_bicycle :
                                    R.drawable.ic_car;
            Drawable drawable = getDrawable(iconRes);
            if (drawable != null) {
                int size = Utils.dpToPx(16);
                drawable.setBounds(0, 0, size, size);
                distanceLabel.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {}
    }

    @Override
    public final void onAutocompleteSelected(Autocomplete.Location selectedLocation) {
        // Handles a picked suggestion through autocompleteHandler, whose activity is host; stops
        // are added with handler.addStopAt or addExistingStop. Provider codes -1 and -2 mark rows
        // that are not places, and their message carries the text.
        AutocompleteHandler handler = autocompleteHandler;
        RouteStopMapActivity host = handler.activity;
        try {
            host.autoSearchEnabled = true;
            // -1: a blank message is ignored; otherwise the trimmed message is passed on to
            // handleMessage.
            if (selectedLocation.getProvider() == -1) {
                if (selectedLocation.getMessage() == null || selectedLocation.getMessage().isEmpty())
                    return;
                handler.handleMessage(selectedLocation.getMessage().trim(), true);
                return;
            }
            // -2: opens ReportDataActivity with zero coordinates and isMissingPlace true, using
            // the message as the address.
            if (selectedLocation.getProvider() == -2) {
                host.openReportData(selectedLocation.getMessage(), "", 0.0, 0.0,
                        host.route.getRouteCountryCode(), true, true, -1L, "");
                return;
            }
            // Unless fast address input is on, the search is closed and the keyboard hidden after
            // a pick; clearAutocomplete (true by default) also empties the text field.
            if (!Prefs.isEnabled(host, "fastAddressInputMode")) {
                host.clearSearchButton.performClick();
                try { Utils.hideKeyboard(host); } catch (Exception ignored) {}
            }
            if (Prefs.getBoolean(host, "clearAutocomplete", true)) {
                host.searchInput.setText("");
                host.clearSearchButton.performClick();
            }
            // Suggestion addresses can contain HTML markup, so the stop gets the plain text.
            String addr = Html.fromHtml(selectedLocation.getAddress(), Html.FROM_HTML_MODE_LEGACY).toString().trim();
            if (selectedLocation.getCoordinates() != null && selectedLocation.getCoordinates().size() == 2) {
                // Database rows carry their stop id in getId, which is parsed as a long; a
                // non-numeric id throws NumberFormatException into the outer catch, which records
                // it.
                if (selectedLocation.isFromDB()) {
                    handler.addStopAt(addr, (Double) selectedLocation.getCoordinates().get(0),
                            (Double) selectedLocation.getCoordinates().get(1), Long.parseLong(selectedLocation.getId()));
                } else if (((Double) selectedLocation.getCoordinates().get(0)).doubleValue() == 0.0 &&
                        ((Double) selectedLocation.getCoordinates().get(1)).doubleValue() == 0.0) {
                    // Coordinates of exactly (0, 0) never become a stop. Error 1026 opens this
                    // app's store listing, trying the market: scheme first and then the web page
                    // when no app handles it; any other error shows the row's message, or the
                    // invalid-address text when the message is empty.
                    if (selectedLocation.getError() == 1026) {
                        String packageName = host.getPackageName();
                        try {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            host.startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            host.startActivity(webIntent);
                        }
                    } else {
                        String err = selectedLocation.getMessage() != null && !selectedLocation.getMessage().isEmpty() ?
                                selectedLocation.getMessage() : host.getString(R.string.invalid_address);
                        Utils.showErrorMessage(host, err);
                    }
                } else {
                    // With usable coordinates the stop is added at once, and resolvePlace is still
                    // called for the same place with GeocodeResultCallback(2).
                    handler.addStopAt(addr, (Double) selectedLocation.getCoordinates().get(0),
                            (Double) selectedLocation.getCoordinates().get(1), 0L);
                    GeocodingClient.getInstance().resolvePlace(host, selectedLocation.getId(), selectedLocation.getProvider(),
                            host.routeCountryCode, addr, host.countryCode,
                            (Double) selectedLocation.getCoordinates().get(0),
                            (Double) selectedLocation.getCoordinates().get(1),
                            new GeocodeResultCallback(2), false);
                }
            } else {
                // Without coordinates, a stored stop with the same address, raw or normalized, is
                // reused before any geocoding; after that the geocodeCache entry for the place id
                // is tried, and only then a resolvePlace request near the last known position.
                Stop cachedStop = host.database.getStopDao().findStopByAddress(addr);
                if (cachedStop == null) {
                    cachedStop = host.database.getStopDao().findStopByAddress(Utils.normalizeAddress(addr));
                }
                if (cachedStop != null) {
                    handler.addExistingStop(cachedStop, false);
                } else {
                    List<Double> cachedCoords = host.geocodeCache.get(selectedLocation.getId());
                    if (cachedCoords != null) {
                        handler.addStopAt(addr, cachedCoords.get(0), cachedCoords.get(1), 0L);
                    } else {
                        // When no position has been set yet, the saved preference values are used.
                        if (host.lastLatLng == null)
                            try {
                                double lat = Prefs.getDouble(host, "lastLat");
                                double lon = Prefs.getDouble(host, "lastLon");
                                host.lastLatLng = new LatLng(lat, lon);
                            } catch (Exception ignored) {}
                        GeocodingClient client = GeocodingClient.getInstance();
                        String placeId = selectedLocation.getId();
                        int provider = selectedLocation.getProvider();
                        String routeCc = host.routeCountryCode;
                        String userCc = host.countryCode;
                        LatLng position = host.lastLatLng;
                        client.resolvePlace(host, placeId, provider, routeCc, addr, userCc, position.latitude, position.longitude,
                                new PlaceResolvedCallback(handler, selectedLocation, addr, 12), true);
                    }
                }
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * An empty route time shows "  ?  ". RouteStopMapTask 4 is posted 300 ms later whatever the
     * value of show.
     */
    public final void updateTimerButton(boolean show) {
        if (show)
            timerButton.setText(!routeTimeText.isEmpty() ? routeTimeText : "  ?  ");
        timerButton.postDelayed(new RouteStopMapTask(this, 4), 300);
    }

    /**
     * Starts with both views hidden and returns early when no stop is pending. The warning icon
     * marks premium time windows (the tooltip is shown once per instance) and, in navigation mode,
     * an invalid route shape. The start button appears only in navigation mode with a valid shape
     * and a start date.
     */
    public final void updateTimeWindowLabel() {
        try {
            startTimeButton.setVisibility(View.GONE);
            timeWarningIcon.setVisibility(View.GONE);
            if (routeStops.size() - completedCount <= 0)
                return;
            if (isTimeWindowActive && isPremium) {
                timeWarningIcon.setVisibility(View.VISIBLE);
                if (!hasShownMapHint) {
                    tutorialHelper.showTooltip(getString(R.string.tutorial_map_filter_hint),
                            getColor(R.color.warningColor), getColor(R.color.black), timeWarningIcon);
                    hasShownMapHint = true;
                }
            }
            if (!showNavigateButtons)
                return;
            if (route.getShapeValid() != 1) {
                timeWarningIcon.setVisibility(View.VISIBLE);
                return;
            }
            if (route.getStartDate() == null)
                return;
            startTimeButton.setVisibility(View.VISIBLE);
            // The start label appears when the start date is within 10 seconds of the creation
            // date. Example: created 08:00:00 and started 08:00:05 → 5000 < 10000, so the start
            // text is shown; a start 2 minutes later shows an empty button.
            long startOffset = Math.abs(route.getStartDate().getTime() - route.getCreatedDate().getTime());
            if (startOffset < 10000L)
                startTimeButton.setText(R.string.start);
            else
                startTimeButton.setText("");
        } catch (Exception e) {}
    }

    /**
     * The dialog opens with the stop's current arrival bounds, service duration and priority, and
     * is editable as enabled only for premium routes with time windows on; TimeWindowCallback gets
     * the stop and its position.
     */
    public final void editTimeWindow(int position) {
        RouteStopView stop = routeStops.get(position);
        boolean timeWindowEnabled = isPremium && route.getTimeWindow() == 1;
        Utils.showTimeWindowDialog(this, timeWindowEnabled,
                stop.getRouteStop().getEarliestArrival(),
                stop.getRouteStop().getLatestArrival(),
                stop.getRouteStop().getServiceDuration(),
                stop.getRouteStop().getPriority(),
                new TimeWindowCallback(this, stop, position, 3));
    }

    /**
     * The default route order, used whenever manual order is off and after returning a stop to
     * pending.
     */
    public final void sortByStopOrder() {
        routeStops.sort(new StopComparator(9));
    }

    /**
     * Starts external navigation to rv and the AlertWindowService, which shows a floating button,
     * a notification or both. The required permissions are checked first, and any missing one is
     * requested and the method returns without launching. navigatingRouteStopId is cleared at the
     * start, so an early return leaves no stop marked as being navigated.
     */
    public final void startNavigation(RouteStopView rv) {
        AppGlobals.navigatingRouteStopId = 0L;
        // contains() tells a first run apart from a stored false: only when the key has never been
        // written is the default pair saved (floating button on, notification off).
        boolean hasNotifSetting = Prefs.getPreferences(this).contains("navigationNotification");
        AtomicBoolean useFloatingBtn = new AtomicBoolean(Prefs.getBoolean(this, "navigationFloatingButton", true));
        boolean useNavNotification = Prefs.getBoolean(this, "navigationNotification", true);
        if (!hasNotifSetting) {
            Prefs.putBoolean(this, "navigationFloatingButton", true);
            Prefs.putBoolean(this, "navigationNotification", false);
            // After the defaults are saved the key exists, so the recursive call skips this block
            // and, with overlay permission, reaches the launch; without that permission the helper
            // asks for it.
            if (Settings.canDrawOverlays(this))
                startNavigation(rv);
            else
                tutorialHelper.requestOverlayPermission(rv);
            return;
        }
        // The floating button needs permission to draw over other apps; without it nothing
        // launches and the helper requests it.
        if (useFloatingBtn.get()) {
            if (!Settings.canDrawOverlays(this)) {
                tutorialHelper.requestOverlayPermission(rv);
                return;
            }
        } else if (useNavNotification && Build.VERSION.SDK_INT >= 33 &&
                PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            // From API 33 a notification needs POST_NOTIFICATIONS, so a dialog explains the
            // request and NotificationPermissionListener continues with rv; no navigation starts
            // from here.
            AppCompatDialog dialog = new AppCompatDialog(this);
            // Feature 1 is Window.FEATURE_NO_TITLE; width -1 and height -2 are MATCH_PARENT and
            // WRAP_CONTENT.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.open_external_app_request_dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            DialogUtils.copyWindowAttributes(dialog, layoutParams);
            layoutParams.width = -1;
            layoutParams.height = -2;
            CheckBox dontAskCheckBox = (CheckBox) DialogUtils.applyAttributesAndFind(dialog, layoutParams, R.id.dontAskAgain);
            TextView permText = (TextView) dialog.findViewById(R.id.permissionText);
            permText.setText(R.string.notification_permission);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.continue_button).setOnClickListener(
                    new NotificationPermissionListener(this, dialog, dontAskCheckBox, rv));
            dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 18));
            // The don't-ask-again box is offered only when photoAttachCount is above zero.
            if (photoAttachCount > 0)
                dontAskCheckBox.setVisibility(View.VISIBLE);
            dialog.show();
            return;
        }
        // The service for any earlier stop is stopped before the new rsid is recorded;
        // changeStopState and the event handler compare against this rsid to stop the service once
        // the stop is finished.
        stopAlertService();
        AppGlobals.navigatingRouteStopId = rv.getRouteStop().getRsid();
        try {
            // Navigation uses the route's travel mode and its ferry, toll and highway flags; if
            // launching fails, the error is printed and the alert service below still starts.
            Intent navIntent = Utils.createNavigationIntent(this, rv.getStop(), null, route.getMode(),
                    route.getUseFerry() == 1, route.getUseTolls() == 1, route.getUseHighways() == 1);
            startActivity(navIntent);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
        try {
            Intent serviceIntent = new Intent(getApplicationContext(), AlertWindowService.class);
            Bundle serviceBundle = new Bundle();
            serviceBundle.putLong("stopID", rv.getStop().getSid());
            serviceBundle.putLong("routeID", rv.getRouteStop().getRouteId());
            serviceBundle.putLong("routeStopID", rv.getRouteStop().getRsid());
            serviceBundle.putLong("sequence", rv.getRouteStop().getSequenceNumber());
            serviceBundle.putString("phoneNumber", rv.getStop().getPhoneNumber());
            serviceBundle.putString("stopName", rv.getStop().getStopName());
            serviceBundle.putString("address", rv.getStop().getAddress());
            serviceBundle.putString("notes", rv.getRouteStop().getNote());
            serviceBundle.putBoolean("photos", rv.getRouteStop().getImagePaths() != null &&
                    !rv.getRouteStop().getImagePaths().isEmpty());
            serviceBundle.putString("color", rv.getRouteStop().getColor() != null ?
                    rv.getRouteStop().getColor() : AppGlobals.defaultStopColor);
            serviceBundle.putBoolean("showNotification", useNavNotification);
            serviceBundle.putBoolean("showFloatingButton", useFloatingBtn.get());
            serviceBundle.putString("arrivalTime", rv.getRouteStop().getArrivalTime());
            serviceBundle.putInt("waitingTime", rv.getRouteStop().getWaitingTime());
            serviceBundle.putBoolean("timeWindow", route.getTimeWindow() == 1);
            serviceBundle.putBoolean("subscription", isPremium);
            serviceBundle.putInt("packageID", rv.getRouteStop().getPackageId());
            serviceBundle.putString("packageInfo", rv.getRouteStop().getPackageInfo());
            serviceIntent.putExtras(serviceBundle);
            // startForegroundService is used only when a notification is wanted and allowed,
            // because a service started that way must post a foreground notification soon after;
            // otherwise the service starts as a normal service.
            boolean canPostNotification = Build.VERSION.SDK_INT < 33 ||
                    PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
            if (useNavNotification && canPostNotification)
                startForegroundService(serviceIntent);
            else
                startService(serviceIntent);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * The "from" value differs from the one used for editing a stop, which lets the form tell a
     * new stop from an edited one.
     */
    public final void openNewStopForm() {
        Intent intent = new Intent(RouteStopMapActivity.this, StopFormActivity.class);
        intent.putExtra("from", 152);
        intent.putExtra("routeId", routeId);
        ((ActivityResultLauncher) launcherRegistry.stopFormLauncher).launch(intent);
    }

    /**
     * Prefers the map's own location. If getMyLocation returns null, reading its latitude throws
     * into the empty catch and lastLocation stays null. A null lastLocation falls back to
     * LocationClient with LocationRequestCallback(15); otherwise the camera is focused.
     */
    public final void requestCurrentLocation() {
        try {
            lastLocation = googleMap.getMyLocation();
            lastLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } catch (Exception ignored) {}
        try {
            if (lastLocation == null) {
                LocationClient.of(this).fetchLocation(new LocationRequestCallback(15, this));
            } else {
                markerManager.focusCamera(0);
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * The stop event and stopService are tried separately, so a failure posting the event still
     * lets the service be stopped.
     */
    public final void stopAlertService() {
        try {
            Bundle stopBundle = new Bundle();
            stopBundle.putString("action", "stop-alert-service");
            EventHub.getDefault().post(new EventBundle(stopBundle));
        } catch (Exception ignored) {}
        try {
            stopService(new Intent(getApplicationContext(), AlertWindowService.class));
        } catch (Exception ignored) {}
    }

    @Override
    public final void onStopRemoved(RouteStopView rv) {
        try {
            // Removed from the in-memory list first; RouteStopMapTask 8 then does its work on the
            // database thread.
            routeStops.remove(rv);
            DB.runOnDbThread(new RouteStopMapTask(this, 8));
            if (isInResumedState()) {
                // The rebuilt list skips the full marker redraw; isMapReady is then restored from
                // whether a map exists, and only the removed stop's marker is taken off.
                isMapReady = false;
                refreshStopList();
                markerManager.clearSelection();
                isMapReady = googleMap != null;
                markerManager.removeMarkers(List.of(rv));
            } else
                needsRefresh = true;
        } catch (Exception ignored) {}
    }

    public final void saveStopPackage(RouteStopView rv, String packageName, int packageId) {
        try {
            rv.getRouteStop().setPackageInfo(packageName);
            rv.getRouteStop().setPackageId(packageId);
            DB.runOnDbThread(new PackageSaveTask(packageId, 2, this, packageName, rv));
            Utils.showSuccessMessage(this, R.string.alert_package_saved);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Sets a stop's state (0 means pending) and its transaction date, persists it in the
     * background and updates the list and that one marker. An invalid position, or any later
     * failure, lands in the outer catch and leaves the screen as it was.
     */
    public final void changeStopState(int position, int newState) {
        try {
            RouteStopView stop = routeStops.get(position);
            try {
                // For the first listed stop of a premium route with an arrival time, the gap
                // between now and that time today goes to applyDelay. Only the hour and minute are
                // replaced, so seconds and milliseconds come from now and cancel out. Example:
                // arrival "14:30" marked at 14:45 → 900000 ms; marking it at 14:20 gives a
                // negative value.
                if (stop.getRouteStop().getArrivalTime() != null && isPremium && position == 0) {
                    long nowTime = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    String[] timeParts = stop.getRouteStop().getArrivalTime().split(":");
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
                    long timeDiff = nowTime - calendar.getTimeInMillis();
                    tutorialHelper.applyDelay(timeDiff);
                }
            } catch (Exception e) {
                try { e.printStackTrace(); } catch (Exception ignored) {}
            }
            stop.getRouteStop().setState(newState);
            // Returning to pending clears the transaction date; any other state stamps the current
            // time.
            stop.getRouteStop().setTransactionDate(newState == 0 ? null : new Date());
            RouteStop updatedRs = stop.getRouteStop();
            DB.runOnDbThread(new RouteStopMapAction(14, this, updatedRs));
            // In manual order the row is only redrawn in place and the list order stays as it is.
            if (isManualOrder) {
                try {
                    BaseListAdapter adapter = stopRecyclerView.getAdapter();
                    Objects.requireNonNull(adapter);
                    adapter.notifyItemChanged(position);
                } catch (Exception ignored) {}
            } else if (newState == 0) {
                // A stop returned to pending goes back to its place in the route order, and its
                // sequence number is shown in the confirmation.
                sortByStopOrder();
                Utils.showInfoMessage(this, getString(R.string.stop_return_success, stop.getRouteStop().getSequenceNumber()));
            } else {
                // A finished stop moves to the end of the list, which keeps pending stops first
                // for selectAdjacentStop and updateStopCount.
                routeStops.remove(position);
                routeStops.add(stop);
                showLoadingAnimation();
                try {
                    BaseListAdapter adapter = stopRecyclerView.getAdapter();
                    Objects.requireNonNull(adapter);
                    adapter.observers.notifyItemMoved(position, routeStops.size() - 1);
                } catch (Exception ignored) {}
            }
            // The scroll position is saved before refreshStopList replaces the adapter, so the
            // list comes back where it was.
            try {
                ListLayoutManager manager = stopRecyclerView.getLayoutManager();
                Objects.requireNonNull(manager);
                savedLayoutState = manager.saveState();
            } catch (Exception ignored) {}
            // The full marker redraw is skipped, and only this stop's marker is updated
            // afterwards.
            isMapReady = false;
            refreshStopList();
            isMapReady = googleMap != null;
            markerManager.updateMarkers(List.of(stop.getRouteStop().getRsid()), 0);

            if (isSessionActive)
                locationTracker.refreshProgress();

            try { DB.runOnDbThread(new RouteStopMapTask(this, 0)); } catch (Exception ignored) {}

            // When the finished stop is the one being navigated to, the alert service is stopped
            // and the global id cleared.
            if (AppGlobals.navigatingRouteStopId == stop.getRouteStop().getRsid()) {
                stopAlertService();
                AppGlobals.navigatingRouteStopId = 0L;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fills a row's time-window views. When the route has time windows off, the priority and
     * window texts are hidden but still filled in; the service duration is always shown, both with
     * the minutes unit and as a plain number.
     */
    public final void bindTimeWindowViews(RouteStopView rv, View itemView) {
        TextView priorityView = (TextView) itemView.findViewById(R.id.serviceTimeWindowPriority);
        TextView timeWindowView = (TextView) itemView.findViewById(R.id.serviceTimeWindowText);
        TextView serviceDurationView = (TextView) itemView.findViewById(R.id.serviceDurationText);
        TextView serviceDurationValueView = (TextView) itemView.findViewById(R.id.serviceDurationValue);
        if (route.getTimeWindow() == 0) {
            priorityView.setVisibility(View.GONE);
            timeWindowView.setVisibility(View.GONE);
        }
        if (rv.getRouteStop().getPriority() == 1) {
            priorityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_on, 0, 0, 0);
            priorityView.setText(2131951974);
        } else {
            priorityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_off, 0, 0, 0);
            priorityView.setText(R.string.normal);
        }
        String timeWindow = Utils.formatTime(rv.getRouteStop().getEarliestArrival()) + " / " +
                Utils.formatTime(rv.getRouteStop().getLatestArrival());
        timeWindowView.setText(timeWindow);
        serviceDurationView.setText(rv.getRouteStop().getServiceDuration() + " " + getString(R.string.minutes));
        serviceDurationValueView.setText(String.valueOf(rv.getRouteStop().getServiceDuration()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 returns from the location-settings prompt; -1 is Activity.RESULT_OK.
        if (requestCode == 999) {
            try {
                if (resultCode == -1) {
                    // Retry the pending location request a limited number of times
                    if (++locationRetryCount < 3) {
                        // The mode chooses how the location request that triggered the prompt is
                        // repeated.
                        int mode = locationRequestMode;
                        if (mode == 1) {
                            requestCurrentLocation();
                            return;
                        }
                        if (mode != 2) {
                            locationButton.performClick();
                            return;
                        }
                        // Mode 2 asks the region controller directly, but only when the
                        // location-permission check with request code 888888 passes and a
                        // controller exists.
                        if (Utils.hasLocationPermission(this, 888888)) {
                            MapRegionController controller = directionsRenderer;
                            if (controller != null) {
                                locationRequestMode = 2;
                                controller.requestLocation(false, new MapLocationCallback(this), 12);
                            }
                        }
                    }
                } else {
                    Utils.showMessage(this, 2131951669);
                }
            } catch (Exception ignored) {}
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_stop_map_activity);
        try {
            toolbar = findViewById(R.id.toolbar);
            // The toolbar's overflow icon is tinted blue; a missing icon is ignored.
            Drawable overflowIcon = toolbar.getOverflowIcon();
            Objects.requireNonNull(overflowIcon).setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {}
        Utils.setupActivity(this);
        // Premium status is copied from the global flag here and again in onResume, so a change
        // made on another screen takes effect when the user returns.
        isPremium = AppGlobals.isSubscribed;
        try {
            if (database == null)
                database = DB.getDatabase(this);
        } catch (Exception ignored) {}

        autocompleteDelay = Double.parseDouble(Prefs.getString(this, "autocompleteDelay", String.valueOf(1.5)));
        confirmStateChange = Prefs.getBoolean(this, "confirmStopStateChange", false);

        try {
            getBackHandler().addCallback(new BackPressHandler(this, 13), this);
        } catch (Exception ignored) {}

        try {
            if (getIntent().getExtras() != null)
                routeId = getIntent().getLongExtra("routeID", 0L);
            menuActions = new RouteMenuActions(4, this);
            menuHandler = new StopMenuHandler(11, this);
            // A route id of 0, the default when the extra is missing, leaves the map, location and
            // autocomplete helpers unbuilt and passes control to handleMissingRoute.
            if (routeId > 0L) {
                locationHelper = new LocationHelper(this);
                markerManager = new MarkerManager(this);
                launcherRegistry = new ActivityLaunchers(this);
                // Registered here because the activity-result API requires registration before the
                // activity is started; every launcher used in this class comes from this registry.
                launcherRegistry.register();
                locationTracker = new LocationTracker(this);
                autocompleteHandler = new AutocompleteHandler(this);
                tutorialHelper = new RouteStopHelper(this);
                // Route and stops are loaded on the database thread by RouteStopMapTask 10; until
                // it finishes route may be null, which refreshStopList checks for.
                DB.runOnDbThread(new RouteStopMapTask(this, 10));
            } else {
                menuActions.handleMissingRoute();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
        // Registration comes last, and onDestroy unregisters.
        try { EventHub.getDefault().register(this); } catch (Exception ignored) {}
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The options menu is built on the menu handler's host activity.
        RouteStopMapActivity host = (RouteStopMapActivity) menuHandler.host;
        try {
            host.getMenuInflater().inflate(R.menu.menu_alternate_stop, menu);
            String mapProvider = Prefs.getString(host, "mapProvider", "");
            // The saved map-provider name picks the number that is formatted into the second
            // item's title; any other provider hides that item.
            int provider = mapProvider.equals(host.getString(R.string.baidu)) ? 25
                    : mapProvider.equals(host.getString(R.string.tomtom)) ? 10 : 0;
            if (provider == 0) {
                menu.getItem(1).setVisible(false);
            } else {
                menu.getItem(1).setTitle(host.getString(R.string.amap_setting, provider));
                menu.getItem(1).setVisible(true);
            }
            // The sequence item is added only in navigation mode, and the menu is kept in
            // optionsMenu.
            if (host.showNavigateButtons)
                menu.findItem(R.id.actionSequence).setVisible(true);
            host.optionsMenu = menu;
        } catch (Exception ignored) {}
        return true;
    }

    @Override
    public final void onDestroy() {
        isFinishing();
        isInResumedState();
        try { EventHub.getDefault().unregister(this); } catch (Throwable ignored) {}
        try {
            Bundle destroyBundle = new Bundle();
            destroyBundle.putString("action", "ROUTE_STOP_ACTIVITY_DESTROYED");
            EventHub.getDefault().post(new EventBundle(destroyBundle));
        } catch (Throwable ignored) {}
        try { locationTracker.release(); } catch (Throwable ignored) {}
        // shutdown stops new tasks but lets tasks already queued on the executor finish; each
        // cleanup step has its own catch, so one failure does not skip the rest.
        try { backgroundExecutor.shutdown(); } catch (Throwable ignored) {}
        try { super.onDestroy(); } catch (Throwable ignored) {}
    }

    /**
     * Receives bus events on the main thread, queued and in posting order, so no handler here runs
     * at the same time as other UI code. Each action keeps the rule used elsewhere: update the
     * in-memory stop, then rebuild the list and one marker when resumed, or set needsRefresh when
     * not.
     */
    @EventHandler(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventData) {
        try {
            String action = eventData.data.getString("action");
            if (action == null) return;
            try {
                switch (action) {
                    // Stops the location tracker's background updates.
                    case "stop-background-location-service":
                        locationTracker.stopBackgroundUpdates();
                        break;
                    // A state change made outside this screen, for example from the alert service.
                    // The transaction date is stamped even for state 0, and the delay for the
                    // first stop is computed as in changeStopState.
                    case "route-stop-data-changed": {
                        long rsid = eventData.data.getLong("rsid");
                        int state = eventData.data.getInt("state");
                        if (rsid > 0L) {
                            int stopIndex = tutorialHelper.findStopIndex(rsid);
                            RouteStopView updated = tutorialHelper.findStopView(rsid);
                            updated.getRouteStop().setState(state);
                            updated.getRouteStop().setTransactionDate(new Date());

                            if (isPremium && stopIndex == 0) {
                                String arrivalTime = updated.getRouteStop().getArrivalTime();
                                if (arrivalTime != null && !arrivalTime.isEmpty()) {
                                    long nowTime = System.currentTimeMillis();
                                    Calendar calendar = Calendar.getInstance();
                                    String[] timeParts = arrivalTime.split(":");
                                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
                                    calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
                                    long timeDiff = nowTime - calendar.getTimeInMillis();
                                    tutorialHelper.applyDelay(timeDiff);
                                }
                            }

                            // Always re-sorted, even in manual order, then rebuilt without a full
                            // marker redraw so that only this rsid's marker changes.
                            if (isInResumedState()) {
                                sortByStopOrder();
                                isMapReady = false;
                                refreshStopList();
                                isMapReady = googleMap != null;
                                markerManager.updateMarkers(List.of(rsid), 0);
                            } else
                                needsRefresh = true;
                        }
                        break;
                    }
                    // Another screen's instance of this map asks this one to close.
                    case "route-stop-map-instance":
                        finish();
                        break;
                    // Ids with no matching stop are skipped; the rest go through the same
                    // confirmation path as applyStateToStops, with animation off.
                    case "route-stop-list-state-updated": {
                        long[] stopIds = eventData.data.getLongArray("rsIds");
                        int newState = eventData.data.getInt("state");
                        ArrayList<RouteStopView> affected = new ArrayList<>();
                        if (stopIds != null) {
                            for (long id : stopIds) {
                                RouteStopView found = tutorialHelper.findStopView(id);
                                if (found != null)
                                    affected.add(found);
                            }
                        }
                        applyStateToStops(affected, newState, false);
                        break;
                    }
                    case "background-location-service-triggered": {
                        // Nothing happens while the location service is running and the alert
                        // window is already showing.
                        if (LocationServiceState.runningCount != 0 && AlertWindowService.isShowing)
                            break;
                        long stopId = eventData.data.getLong("routeStopId");
                        RouteStopView stop = tutorialHelper.findStopView(stopId);
                        // The background task gets a copy of the list, so later changes to
                        // routeStops on the main thread do not change the list it walks; the stop
                        // objects themselves are still shared.
                        ArrayList<RouteStopView> allStops = new ArrayList<>(routeStops);
                        backgroundExecutor.execute(new ProximityCheckTask(this, stop, stopId, allStops, 3));
                        break;
                    }
                    // Only additions to this activity's route trigger RouteStopMapTask 6.
                    case "route-stop-added":
                        if (eventData.data.getLong("routeId") == route.getRid())
                            DB.runOnDbThread(new RouteStopMapTask(this, 6));
                        break;
                    // The note is reloaded by NoteReloadTask on the database thread; when the
                    // screen is not resumed, needsRefresh is set first so onResume also rebuilds
                    // the list.
                    case "route-stop-note-changed": {
                        long rsid = eventData.data.getLong("rsid");
                        if (rsid > 0L) {
                            if (!isInResumedState())
                                needsRefresh = true;
                            try {
                                if (database == null)
                                    database = DB.getDatabase(this);
                            } catch (Exception ignored) {}
                            DB.runOnDbThread(new NoteReloadTask(this, rsid, 1));
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                try { e.printStackTrace(); } catch (Exception ignored) {}
            }
        } catch (Throwable ignored) {}
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // reCreate replaces this instance with a fresh one started from the same intent instead of
        // reusing it.
        if (intent.getBooleanExtra("reCreate", false)) {
            finish();
            startActivity(intent);
            return;
        }
        // The refresh extra reloads data with RouteStopMapTask 0 and redraws the current adapter's
        // items.
        if (intent.getBooleanExtra(AppGlobals.refreshExtraKey, false)) {
            try { DB.runOnDbThread(new RouteStopMapTask(this, 0)); } catch (Exception ignored) {}
            try { stopListAdapter.refreshItems(); } catch (Exception ignored) {}
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions run on the menu handler's host; every branch that needs stops first shows
        // the empty-route message when there are none.
        RouteStopMapActivity host = (RouteStopMapActivity) menuHandler.host;
        int itemId = item.getItemId();
        // Builds a dialog for the stops grouped by state: state 1 is counted as done, 2 as skipped
        // and anything else as waiting. The dialog is kept in bottomDialog so updateReportDialog
        // and refreshReportHeader can reach its views.
        if (itemId == 2131362002) {
            if (host.routeStops.isEmpty()) {
                Utils.showMessage(host, R.string.empty_route_stops);
                return true;
            }
            RouteMenuActions actions = host.menuActions;
            RouteStopMapActivity dialogHost = (RouteStopMapActivity) actions.host;
            AppCompatDialog dialog = new AppCompatDialog(dialogHost);
            dialog.requestWindowFeature(1);
            dialog.setContentView(2131558503);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            DialogUtils.copyWindowAttributes(dialog, layoutParams);
            layoutParams.width = -1;
            layoutParams.height = -2;
            dialog.getWindow().setAttributes(layoutParams);
            dialogHost.bottomDialog = dialog;
            RadioGroup group = (RadioGroup) dialog.findViewById(2131362802);
            CheckBox optionBox = (CheckBox) dialog.findViewById(2131362069);
            LinearLayout infoLayout = (LinearLayout) dialog.findViewById(R.id.info);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
            Button continueButton = (Button) dialog.findViewById(R.id.continue_button);
            int waitingCount = 0;
            int doneCount = 0;
            int skippedCount = 0;
            for (RouteStopView stop : dialogHost.routeStops) {
                if (stop.getRouteStop().getState() == 1) {
                    doneCount++;
                    continue;
                }
                if (stop.getRouteStop().getState() == 2) {
                    skippedCount++;
                    continue;
                }
                waitingCount++;
            }
            CheckBox waitingBox = (CheckBox) dialog.findViewById(2131362095);
            CheckBox skippedBox = (CheckBox) dialog.findViewById(2131362040);
            CheckBox doneBox = (CheckBox) dialog.findViewById(2131362049);
            // Each checkbox label gets its count, such as "…: 3", and a box is visible and
            // pre-checked only when its count is above zero.
            waitingBox.setText(String.format(Locale.getDefault(), "%s: %d", waitingBox.getText(), waitingCount));
            waitingBox.setVisibility(waitingCount > 0 ? View.VISIBLE : View.GONE);
            waitingBox.setChecked(waitingCount > 0);
            skippedBox.setText(String.format(Locale.getDefault(), "%s: %d", skippedBox.getText(), skippedCount));
            skippedBox.setVisibility(skippedCount > 0 ? View.VISIBLE : View.GONE);
            skippedBox.setChecked(skippedCount > 0);
            doneBox.setText(String.format(Locale.getDefault(), "%s: %d", doneBox.getText(), doneCount));
            doneBox.setVisibility(doneCount > 0 ? View.VISIBLE : View.GONE);
            doneBox.setChecked(doneCount > 0);
            AtomicInteger selectedOption = new AtomicInteger(2131362772);
            if (selectedOption.get() == 2131362772) {
                optionBox.setVisibility(View.VISIBLE);
            } else {
                optionBox.setVisibility(View.GONE);
            }
            // selectedOption is shared by the radio listener, which updates it and toggles
            // optionBox, and the continue listener, which reads it together with the three boxes.
            group.setOnCheckedChangeListener(new RadioChangeListener(actions, infoLayout, optionBox, selectedOption));
            ((TextView) dialog.findViewById(R.id.reportTitle)).setOnClickListener(new TitleClickListener(actions, 0));
            continueButton.setOnClickListener(new OptionClickListener(actions, selectedOption, waitingBox, skippedBox, doneBox, optionBox, dialog, 3));
            cancelButton.setOnClickListener(new DismissClickListener(dialog, 4));
            dialog.show();
        } else if (itemId == R.id.progress) {
            // Progress is shown only in navigation mode; a missing route is loaded from the DAO
            // first.
            RouteStopMapActivity actionsHost = (RouteStopMapActivity) host.menuActions.host;
            try {
                if (actionsHost.routeStops.isEmpty()) {
                    Utils.showMessage(actionsHost, R.string.empty_route_stops);
                } else {
                    if (actionsHost.route == null)
                        actionsHost.route = actionsHost.database.getRouteDao().getRoute(actionsHost.routeId);
                    if (actionsHost.showNavigateButtons)
                        Utils.showRouteProgress(actionsHost, actionsHost.database, actionsHost.routeId);
                    else
                        Utils.showMessage(actionsHost, R.string.completed_not_found);
                }
            } catch (Exception ignored) {}
        } else if (itemId == R.id.completed) {
            if (host.routeStops.isEmpty()) {
                Utils.showMessage(host, R.string.empty_route_stops);
                return true;
            }
            // Acts as a tap on the next button.
            host.nextButton.performClick();
        } else if (itemId == R.id.actionSequence) {
            if (host.routeStops.isEmpty()) {
                Utils.showMessage(host, R.string.empty_route_stops);
                return true;
            }
            // Acts as a tap on the list toggle while the navigation panel is visible, and
            // otherwise as a tap on the previous button.
            if (host.navigationPanel.getVisibility() == View.VISIBLE) {
                host.toggleListButton.performClick();
            } else {
                host.previousButton.performClick();
            }
        } else if (itemId == R.id.drive) {
            if (host.routeStops.isEmpty()) {
                Utils.showMessage(host, R.string.empty_route_stops);
                return true;
            }
            // Flips the lock flag: locking calls lockRoute, while unlocking only shows a warning.
            boolean wasLocked = host.isRouteLocked;
            host.isRouteLocked = !wasLocked;
            if (!wasLocked)
                host.menuActions.lockRoute();
            else
                Utils.showWarningMessage(host, host.getString(R.string.route_unlock));
        } else if (itemId == 2131361870) {
            // Builds a dialog with three tabs and state checkboxes; selectedTab starts at 2 and is
            // shared by the tab listeners and the confirm listener.
            if (host.routeStops.isEmpty()) {
                Utils.showMessage(host, R.string.empty_route_stops);
                return true;
            }
            RouteStopHelper helper = host.tutorialHelper;
            try {
                AtomicInteger selectedTab = new AtomicInteger(2);
                RouteStopMapActivity helperHost = (RouteStopMapActivity) helper.host;
                AppCompatDialog dialog = new AppCompatDialog(helperHost);
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131558529);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = -1;
                layoutParams.height = -2;
                dialog.getWindow().setAttributes(layoutParams);
                Button closeButton = (Button) dialog.findViewById(2131361992);
                LinearLayout firstTab = (LinearLayout) dialog.findViewById(2131361998);
                LinearLayout secondTab = (LinearLayout) dialog.findViewById(2131361969);
                LinearLayout thirdTab = (LinearLayout) dialog.findViewById(2131361973);
                CheckBox waitingBox = (CheckBox) dialog.findViewById(2131362095);
                CheckBox doneBox = (CheckBox) dialog.findViewById(2131362049);
                CheckBox skippedBox = (CheckBox) dialog.findViewById(2131362040);
                LinearLayout optionsLayout = (LinearLayout) dialog.findViewById(2131362529);
                LinearLayout infoLayout = (LinearLayout) dialog.findViewById(R.id.info);
                closeButton.setOnClickListener(new DialogButtonListener(helper, dialog, 1));
                // Each tab listener gets the other two tabs and then its own, plus its index, so a
                // click can mark itself as selected and clear the others.
                firstTab.setOnClickListener(new OptionClickListener(helper, selectedTab, secondTab, thirdTab, firstTab, optionsLayout, infoLayout, 0));
                secondTab.setOnClickListener(new OptionClickListener(helper, selectedTab, thirdTab, firstTab, secondTab, optionsLayout, infoLayout, 1));
                thirdTab.setOnClickListener(new OptionClickListener(helper, selectedTab, secondTab, firstTab, thirdTab, optionsLayout, infoLayout, 2));
                // The field checkboxes are stored on the helper, where the select-all listener and
                // the confirm listener read them.
                helper.nameBox = (CheckBox) dialog.findViewById(2131362030);
                helper.addressBox = (CheckBox) dialog.findViewById(2131362033);
                helper.phoneBox = (CheckBox) dialog.findViewById(2131362031);
                helper.noteBox = (CheckBox) dialog.findViewById(2131362032);
                CheckBox selectAllBox = (CheckBox) dialog.findViewById(2131362029);
                helper.selectAllBox = selectAllBox;
                selectAllBox.setOnClickListener(new SelectAllListener(helper, 1));
                ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener(dialog, 11));
                ((Button) dialog.findViewById(R.id.continue_button))
                        .setOnClickListener(new FilterConfirmListener(helper, waitingBox, doneBox, skippedBox, selectedTab, dialog));
                dialog.show();
            } catch (Exception e) {
                try { e.printStackTrace(); } catch (Exception ignored) {}
            }
        } else if (itemId != R.id.addStopFromGroup) {
            try {
                if (itemId == android.R.id.home) {
                    // Up first ends an active session; otherwise it closes an open search panel,
                    // and only with no panel open does it leave the screen.
                    if (host.isSessionActive) {
                        host.locationTracker.finishSession();
                        return true;
                    }
                    if (host.bottomPanel != null && host.bottomPanel.getVisibility() == View.VISIBLE) {
                        if (host.clearSearchButton != null)
                            host.clearSearchButton.performClick();
                    } else {
                        host.finish();
                    }
                    return true;
                }
                // Route editing returns through routeEditLauncher.
                if (itemId == R.id.edit) {
                    Intent editIntent = new Intent(host, RouteActivity.class);
                    editIntent.putExtra("action", "edit");
                    editIntent.putExtra("routeId", host.routeId);
                    ((ActivityResultLauncher) host.launcherRegistry.routeEditLauncher).launch(editIntent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        } else {
            // Opens the stop groups with no stop selected (id 0, empty name).
            host.menuActions.openStopGroups(0L, "");
        }
        // Items not handled above, and the dialog items that do not return early, are passed on to
        // the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        try {
            // Saved so the list can be restored after the activity returns.
            if (stopRecyclerView != null && stopRecyclerView.getLayoutManager() != null)
                savedLayoutState = stopRecyclerView.getLayoutManager().saveState();
        } catch (Throwable ignored) {}
        try {
            // Only an active session broadcasts the pause.
            if (isSessionActive) {
                Bundle pauseBundle = new Bundle();
                pauseBundle.putString("action", "ROUTE_STOP_ACTIVITY_PAUSED");
                EventHub.getDefault().post(new EventBundle(pauseBundle));
            }
        } catch (Throwable ignored) {}
        try {
            // Stops the tracker's periodic update and clears its last position, so the first
            // update after resuming does not measure from a stale point.
            if (locationTracker != null) {
                locationTracker.handler.removeCallbacks(locationTracker.updateTask);
                locationTracker.lastPosition = null;
            }
        } catch (Throwable ignored) {}
        // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, which frees image memory while
        // the screen is hidden.
        try { Glide.get(this).trimMemory(20); } catch (Throwable ignored) {}
        try { if (hintHandler != null) hintHandler.removeCallbacksAndMessages(null); } catch (Throwable ignored) {}
        // Pending hint posts and the refresh timer are cancelled so none of them touch the views
        // while the activity is paused.
        try { if (refreshTimer != null) refreshTimer.cancel(); } catch (Throwable ignored) {}
        try { super.onPause(); } catch (Throwable ignored) {}
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Activity setup and premium status are applied again in case either changed while another
        // screen was in front.
        Utils.setupActivity(this);
        isPremium = AppGlobals.isSubscribed;
        try {
            Utils.hideKeyboard(this);
            if (focusView != null) focusView.requestFocus();
        } catch (Exception ignored) {}
        // The ready flag follows whether a map object exists, so map work done through
        // runWhenActive waits for onMapReady.
        if (googleMap == null) isMapReady = false;
        if (googleMap != null) {
            try {
                // Brings back the map type that onStop saved, then marks it as applied.
                if (pendingScrollPosition != -1) {
                    googleMap.setMapType(pendingScrollPosition);
                    pendingScrollPosition = -1;
                }
            } catch (Throwable ignored) {}
        }
        try {
            if (isSessionActive) {
                Bundle resumeBundle = new Bundle();
                resumeBundle.putString("action", "ROUTE_STOP_ACTIVITY_RESUMED");
                EventHub.getDefault().post(new EventBundle(resumeBundle));
            }
        } catch (Exception ignored) {}
        try {
            if (database == null)
                database = DB.getDatabase(this);
        } catch (Exception ignored) {}
        // Tracker updates restart only while the sheet is expanded, with distance and position
        // reset so travel is counted from now.
        try {
            if (locationTracker != null && isSheetExpanded) {
                locationTracker.lastPosition = null;
                locationTracker.travelledDistance = 0f;
                locationTracker.handler.post(locationTracker.updateTask);
            }
        } catch (Throwable ignored) {}
        // Replays changes made while away: needsRefresh rebuilds the list without a full redraw,
        // and then one marker refresh covers both cases.
        if ((needsRefresh || wasStopped) && isActive && route != null) {
            try {
                if (needsRefresh) {
                    sortByStopOrder();
                    isMapReady = false;
                    refreshStopList();
                    isMapReady = googleMap != null;
                }
                markerManager.refreshMarkers();
            } catch (Exception e) {
                try { e.printStackTrace(); } catch (Exception ignored) {}
            }
            needsRefresh = false;
            wasStopped = false;
        }
    }

    @Override
    public final void onStop() {
        boolean finishing = isFinishing();
        if (finishing) {
            // A finishing activity clears the map; wasStopped lets onResume redraw the markers if
            // the activity is brought back before it is destroyed.
            try {
                if (googleMap != null) {
                    googleMap.clear();
                    wasStopped = true;
                }
            } catch (Throwable ignored) {}
        } else {
            try {
                if (googleMap != null) {
                    // Remember the map type and switch the map off while in background
                    pendingScrollPosition = googleMap.getMapType();
                    googleMap.setMapType(0);
                }
            } catch (Throwable ignored) {}
        }
        try { super.onStop(); } catch (Throwable ignored) {}
    }

    @Override
    public final void onTrimMemory(int level) {
        // Level 20 (TRIM_MEMORY_UI_HIDDEN) and above drops data that can be rebuilt: cached
        // geocodes and the report list's views.
        if (level >= 20) {
            try {
                if (geocodeCache != null && !geocodeCache.isEmpty())
                    geocodeCache.clear();
            } catch (Throwable ignored) {}
            try {
                // The report adapter is detached before the list is cleared, so the RecyclerView
                // no longer refers to the cleared views.
                if (recycledViews != null && !recycledViews.isEmpty()) {
                    if (reportRecyclerView != null) reportRecyclerView.setAdapter(null);
                    recycledViews.clear();
                }
            } catch (Throwable ignored) {}
        }
    }
}
