/*
 * Shows one route's stops both as markers on a Google map and as a list in a bottom sheet, all
 * driven by the single stops list that filtering, selection, reordering and navigation read and
 * replace. onCreate reads the route id, creates helper objects that point back to this activity
 * and queues database work; onMapReady stores the map, and refreshStopList rebuilds the adapter
 * and labels whenever the list or its counts change. State changes are saved on the database
 * thread and mirrored in memory; while the screen is not resumed, changes wait in changedStopIds
 * and removedStops until onResume applies them. EventBus actions from the alert window and
 * location services update id sets and distance caches shared through AppConstants. MapView
 * lifecycle calls pass through flags so each is forwarded at most once.
 */
package tr.com.brataro.android.activity.route;

import android.content.pm.PackageManager;
import tr.com.brataro.android.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.service.AlertWindowService;

import unnamed.ActivityHolder;
import unnamed.ActivityHolder2;
import unnamed.ApiClient2;
import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.AutocompleteCallback;
import unnamed.AutocompleteHandler;
import unnamed.AutocompleteResultHandler;
import unnamed.AutocompleteSelectionListener;
import unnamed.AutocompleteSelection;
import unnamed.ClickDispatcher2;
import unnamed.BackgroundLocationTask;
import unnamed.BatchCallback;
import unnamed.CallbackDispatcher2;
import unnamed.CheckBoxClickListener;
import unnamed.ClickAction;
import unnamed.ClickHandler;
import unnamed.ComparatorKey;
import unnamed.DialogActionListener;
import unnamed.DialogClickHandler2;
import unnamed.DialogUtils;
import unnamed.DismissAction;
import unnamed.DismissOnClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.LatLng2;
import unnamed.MapHelper;
import com.google.android.gms.maps.model.Polyline;
import unnamed.TaskRunnable2;
import unnamed.RouteStopMarkers2;
import unnamed.IntervalEditListener;
import com.google.android.gms.location.LocationServices;
import unnamed.LocationResultListener;
import unnamed.LocationUpdateTask;
import unnamed.MapClickListener;
import unnamed.MapEventListener;
import unnamed.RouteMapTask;
import unnamed.Measurement;
import unnamed.NavigationController;
import unnamed.MapHolder;
import unnamed.MapLayerController;
import unnamed.NextStopResult;
import unnamed.OptimizeActionListener;
import unnamed.OptionClickListener;
import unnamed.PackageInfoTask;
import unnamed.PipelineHelper;
import unnamed.PrefsHelper;
import unnamed.StopColorSelectionListener;
import unnamed.RadioCheckListener;
import unnamed.RouteComparators;
import unnamed.RouteDateTask;
import unnamed.RouteStopMarkerManager;
import unnamed.RouteStopAdapter2;
import unnamed.RouteStopHelper;
import unnamed.RouteStopIdTask;
import unnamed.RouteStopIntExtractor;
import unnamed.RouteStopListTask;
import unnamed.RouteStopLocationListener;
import unnamed.RouteStopMapTask;
import unnamed.RouteStopRemovedListener;
import unnamed.SearchCallback;
import unnamed.SearchRankComparator;
import unnamed.SelectionToolbar;
import unnamed.ActionClickListener3;
import unnamed.RouteTabClickListener;
import unnamed.ShareOptionClickListener;
import unnamed.StopDeleteListener;
import unnamed.IndexedCallback;
import unnamed.StopListCallback;
import unnamed.StopViewTask;

/**
 * Shows the stops of one route on a map together with the stop list.
 */
public class RouteStopMapActivity extends EdgeToEdgeActivity
        implements OnMapReadyCallback, RouteStopRemovedListener, AutocompleteSelectionListener {
    public static final int INITIAL_STATE;
    public ImageButton selectionCloseButton;
    public MapHelper mapOverlay;
    public ImageButton prevAddressButton;
    public Polyline startShape;
    public ImageButton nextAddressButton;
    public Polyline endShape;
    public Button labelButton;
    public PolylineOptions routePolylineOptions;
    /**
     * Position reported with the auto-mark distances event; currentLat and currentLon both 0.0
     * mean no position yet, and getDistanceToStop then returns null instead of computing a
     * distance.
     */
    public volatile double currentLat;
    public Button startRouteButton;
    public View optionsAnchorView;
    public volatile double currentLon;
    public Button navigateButton;
    public boolean firstLoadDone;
    public Button stopCountLabel;
    public Button startDateButton;
    public Button optimizeButton;
    public boolean routeChanged;
    public ArrayList skippedStopsList;
    public LottieAnimationView hintAnimation;
    public boolean shapeRequested;
    public String navigationStatus;
    /**
     * LayoutManager state saved before the list is rebuilt or left (onPause, setStopState, the
     * edit-stop menu item) and handed back by refreshStopList after it swaps in a new adapter, so
     * the list keeps its scroll position.
     */
    public Parcelable listScrollState;
    public boolean markersDrawn;
    public boolean polylineDrawn;
    public LinearLayoutManager layoutManager;
    public boolean listLoaded;
    public View locationButton;
    public boolean navigationStarted;
    public BottomSheetBehavior sheetBehavior;
    public ImageButton mapToggleButton;
    public View pendingAnchorView;
    public GoogleMap googleMap;
    public ImageButton focusAnchorButton;
    public MapView mapView;
    public ImageButton layersButton;
    /**
     * Saved MapView state read from the instance bundle in onCreate and passed to
     * MapView.onCreate; onSaveInstanceState writes it back under the same key.
     */
    public Bundle mapViewBundle;
    public boolean selectionMode;
    /**
     * Chooses what onActivityResult retries for request 999: 1 re-reads the last location, 2 asks
     * the map overlay to refresh, and any other value clicks the location button again.
     */
    public int locationRequestStep;
    public List routeReports;
    public boolean routeReady;
    public Double lastLatitude;
    public ImageView colorIconView;
    public Double lastLongitude;
    public boolean filterActive;
    /**
     * Read from the routeID extra in onCreate; when it is not above 0, none of the map, marker or
     * navigation helpers are created and stopActions.onRouteMissing runs instead.
     */
    public long routeId;
    public Location lastLocation;
    public SegmentedGroup modeSelector;
    public RecyclerView stopRecycler;
    public ProgressBar loadingBar;
    public View navigationPanel;
    public TextView emptyStateText;
    public SelectionToolbar selectionToolbar;
    public TextView distanceLabel;
    public boolean infoButtonPending;
    public TextView routeNameLabel;
    /**
     * Holds the result launchers; registerLaunchers runs in onCreate before any is used.
     * launcher12 serves the stop form and stop details, launcher3 and launcher4 the two scan
     * screens, launcher7 route editing and launcher13 data reports.
     */
    public RouteStopMarkers2 launchers;
    public TextView routeTimeLabel;
    public ActivityHolder2 stopActions;
    public ImageView searchCloseButton;
    public ActivityHolder menuActions;
    public ImageView hintIcon;
    public String pendingAddress;
    public Toolbar toolbar;
    /**
     * Marker manager built in onCreate; its generation and pageIndex counters are incremented in
     * both onPause and onStop.
     */
    public RouteStopMarkerManager mapController;
    public LinearLayout searchPanel;
    /**
     * Color the list is filtered by; null means no color filter, and applyFilter lowercases it
     * before comparing.
     */
    public String colorFilter;
    /**
     * Created on first use by moveToAdjacentStop; onPause removes all of its pending callbacks.
     */
    public Handler uiHandler;
    public MapLayerController locationTracker;
    public MapHolder infoPanelHelper;
    public LinearLayout routeInfoLayout;
    public RouteStopAdapter2 stopAdapter;
    public AutocompleteSelection autocompleteHandler;
    public LinearLayout selectionBar;
    public LatLng lastLatLng;
    public NavigationController navigationController;
    public LinearLayout bottomBar;
    public Stop selectedStop;
    /**
     * Route shape flag saved by setSequenceMode on entering sequence editing and written back on
     * leaving it.
     */
    public int savedShapeValid;
    public LinearLayout navigationLayout;
    public RecyclerView suggestionRecycler;
    /**
     * Copied from AppConstants.subscribed after refreshSubscriptionState in onCreate and again in
     * onResume; gates time windows, arrival offsets, route time and duration display.
     */
    public boolean isSubscribed;
    public TextView creditLabel;
    public EditText addressInput;
    public boolean confirmStateChange;
    public DB database;
    public Menu optionsMenu;
    /**
     * Full stop list kept while a color or text filter is active, with stops holding only the
     * matches; null when no filter applies. setStopState and onRouteStopRemoved update it
     * alongside stops, so clearing the filter restores the current state.
     */
    public ArrayList<RouteStopView> unfilteredStops;
    /**
     * Number of stops with a non-zero state as counted by the last refreshStopList;
     * updateStopCountLabel, updateStartDateButton and moveToAdjacentStop subtract it from
     * stops.size() to get the open count.
     */
    public int completedCount;
    public EditText filterInput;
    public LinearLayout currentStopLayout;
    public TextInputLayout addressInputLayout;
    public TextView currentStopSequence;
    /**
     * Counts RESULT_OK answers to request 999; once it reaches 3, onActivityResult no longer
     * retries.
     */
    public int locationRetryCount;
    public AppCompatDialog activeDialog;
    public TextView currentStopName;
    public int selectedCount;
    public JSONObject routeSettings;
    public TextView currentStopAddress;
    /**
     * When above 0, the notification prompt in startNavigation shows its do-not-show-again
     * checkbox.
     */
    public int pendingStopCount;

    // Views and settings that RouteStopMapTask binds when the screen is built and that the
    // screen's listeners read.
    public ImageButton collapseButton, nextStopButton, prevStopButton, searchButton, expandButton;
    public Button optimizeHintButton, resetButton, sortButton;
    public TextView dateLabel, timeLabel, headerText, completedLabel, navigationStatusText, statusLabel, stopTimeLabel, stopNameLabel;
    public LinearLayout infoCardLayout, sheetHeaderLayout, stopDetailLayout;
    public View locationRetryButton;
    public SegmentedGroup modeSegmentedGroup;
    public ImageView navigationHintIcon, statusIcon, stopIcon;
    public EditText searchInput;
    public boolean activityReady, autoScroll, canNavigate, dataLoading, hasPendingDialog, locationDenied, locationReady,
            menuOpen, optimizeHintDismissed, refreshPending, showAddress, showCompletedStops, showNavigationHint,
            showSkipped, showStopNumbers, showTimeLabel, trackingEnabled;
    public int autocompleteMinChars, scanMode = -1;
    public long lastStopRsid;
    public String mapStyleKey, searchQuery, addressLabel;
    public View headerView;
    public boolean sheetExpanded;
    public Stop currentStop;
    public JSONObject routeJson;
    public TextView currentStopDistance;
    public String lastQuery;
    public TextView currentStopTime;
    public String lastProvider;
    public ImageView currentStopIcon;
    public LinearLayout skippedStopsLayout;
    public Route route;
    public TextView skippedStopsText;
    public Timer refreshTimer;
    public ImageView skippedStopsIcon;
    public TextView skippedStopsCount;
    public ImageButton browseStopsButton;
    public ImageButton selectButton;
    public ImageButton focusButton;
    public FrameLayout mapContainer;
    /**
     * Coordinates by autocomplete result id, stored as a two-element list of latitude then
     * longitude and read back in onAutocompleteSelected; cleared in onTrimMemory.
     */
    public final HashMap geocodeCache = new HashMap<>();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * A single worker thread, so the location tasks queued from EventBus events run one at a time
     * in arrival order; shut down in onDestroy.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ArrayList pendingAddresses = new ArrayList<>();
    /**
     * These three flags track which MapView lifecycle calls have been forwarded, so onStart,
     * onResume, pauseMapView and onDestroy each forward a call once and never after destruction.
     */
    public boolean mapStarted = false;
    public boolean mapResumed = false;
    public boolean mapDestroyed = false;
    public int maxGpsAttempts = 3;
    /**
     * Index in stops of the stop highlighted by the previous and next buttons; -1 means none yet,
     * so the first forward step lands on 0.
     */
    public int currentStopIndex = -1;
    // Reset by the add-stop dialogs before they open the stop form.
    public int pendingIndex = -1;
    public volatile boolean loading = false;
    /**
     * Set when a reload should wait; onResume reloads the stops and clears it once the route is
     * loaded.
     */
    public volatile boolean reloadPending = false;
    /**
     * Stops as currently shown, in display order; applyFilter and loadStops replace the list
     * object rather than edit it, so references taken earlier go stale.
     */
    public List<RouteStopView> stops = new ArrayList<>();
    public boolean bulkMode = false;
    public boolean editMode = false;
    public boolean showTimeWindowHint = false;
    public boolean routeHintShown = false;
    public boolean optimizeHintShown = false;
    public boolean autoZoom = true;
    public boolean showSequence = true;
    public boolean pendingLocationFix = false;
    public String countryCode = "";
    public String regionName = "";
    public String labelText = "";
    public String languageCode = "";
    public String sessionToken = "";
    public String searchFilter = "";
    public double autocompleteDelay = 1.5;
    public int editingPosition = -1;
    public int selectedPosition = -1;
    public int dragFromPosition = -1;
    public String pendingColor = "";
    public int dragToPosition = -1;
    public boolean showAddressLine = false;
    public boolean showMarkers = true;
    public boolean showPolyline = true;
    public boolean mapLoaded = false;
    public boolean routeLoaded = false;
    /**
     * recentTapIds and recentTaps hold tapped ids and the time of each tap in milliseconds;
     * pruneExpiredTaps drops entries from both after 15 seconds.
     */
    public final CopyOnWriteArrayList<Long> recentTapIds = new CopyOnWriteArrayList<>();
    public final ConcurrentHashMap<Long, Long> recentTaps = new ConcurrentHashMap<>();
    /**
     * Set when the whole map must be redrawn on the next onResume instead of applying
     * changedStopIds and removedStops one by one.
     */
    public boolean fullRedrawPending = false;
    /**
     * Ids of stops whose state changed while the screen was not resumed; onResume highlights them
     * and clears the set.
     */
    public final Set changedStopIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Stops removed while the screen was not resumed; onResume removes their markers and clears
     * the list.
     */
    public final List removedStops = Collections.synchronizedList(new ArrayList<>());
    public final StopListCallback stopListCallback = new StopListCallback(this);
    public boolean sequenceMode = false;
    public boolean timeWindowHintShown = false;
    public boolean navigationActive = false;
    public boolean autoMarkEnabled = false;
    public boolean navigating = false;
    public boolean navigationPanelShown = false;
    public String infoButtonPendingTag = null;
    /**
     * Distance per route stop id, shared with AppConstants.autoMarkDistances so every reader of
     * that map sees the same values; Double.MAX_VALUE in it means unknown.
     */
    public final ConcurrentHashMap distanceCache = AppConstants.autoMarkDistances;
    /**
     * Live distances per route stop id from the same event; the current stop panel reads its entry
     * after each update.
     */
    public final ConcurrentHashMap liveDistanceCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap.KeySetView notifiedIds = ConcurrentHashMap.newKeySet();
    /**
     * skippedIds, arrivedIds and autoSkippedIds are the very sets held in AppConstants, so a
     * change made here is seen by everything else that uses them.
     */
    public final ConcurrentHashMap.KeySetView skippedIds = AppConstants.skippedStopIds;
    public final ConcurrentHashMap.KeySetView arrivedIds = AppConstants.arrivedStopIds;
    public final ConcurrentHashMap.KeySetView autoSkippedIds = AppConstants.autoSkippedStopIds;
    public double lastDistance = -1.0;
    public long lastUpdateTime = 0L;
    public final Measurement measurement = new Measurement();
    public int tapCount = 0;
    public int selectedReportIndex = -1;
    /**
     * Positions of further stops that applyStopEdits gives the same values as the edited one;
     * showStopEditDialog clears it and applyStopEdits empties it after use.
     */
    public ArrayList<Integer> pendingPositions = new ArrayList<>();
    public final ArrayList selectedStops = new ArrayList<>();
    public boolean reportsLoaded = false;
    public boolean reportsLoading = false;
    public long lastBackPressTime = 0L;
    /**
     * Route stop ids last sent to the alert window as skipped; also the lock that updateSkippedIds
     * and notifySkippedStopsChanged hold while reading or replacing it.
     */
    public final HashSet<Long> skippedRsids = new HashSet<>();
    public ImageView activeStopIcon;
    public String ocrAddress;
    public boolean resultPending;
    public boolean showAddresses;
    public boolean stateReady;
    public LatLng selectedLocation;
    public ArrayList<Integer> deferredPositions = new ArrayList<>();
    public final Set handledIds = ConcurrentHashMap.newKeySet();
    public boolean showSearchBar;
    public boolean routeCompleted;
    public int declineCount;
    public String pendingCountText;
    public ArrayList stopIds;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Posts an EventBundle with action stop-alert-service on the default EventBus; setStopState
     * and checkSkipNavigation call it when the stop being navigated to is finished or no next stop
     * is left. A failure to post is ignored.
     */
    public static void stopAlertService() {
        try {
            Bundle b = new Bundle();
            b.putString("action", "stop-alert-service");
            EventBus.getDefault().post(new EventBundle(b));
        } catch (Exception ignored) {
        }
    }

    /**
     * Ranks how well a stop text matches a search term: 0 when the whole lowercased, trimmed text
     * starts with it, 1 when any word does, 2 otherwise or for null text. Words split on runs of
     * characters that are neither letters nor digits, and the term must already be lowercase. For
     * text "12 Main Street" and term "main" the whole text fails, the words are 12, main and
     * street, so the rank is 1.
     */
    public static int matchRank(String text, String term) {
        if (text == null) return 2;
        String lower = text.toLowerCase(Locale.getDefault()).trim();
        if (lower.startsWith(term)) return 0;
        for (String word : lower.split("[^\\p{L}\\p{N}]+")) {
            if (word.startsWith(term)) return 1;
        }
        return 2;
    }

    /**
     * Builds the searchable text that applyFilter matches against: sequence number, name, address,
     * phone, package id when AppConstants.showPackageIds is set, the stop note and the route stop
     * note, joined by single spaces and skipping null parts. A stop numbered 3 named Bakery with
     * nothing else gives "3 Bakery".
     */
    public static String describeStop(RouteStopView e) {
        String text = e.getRouteStop().getSequenceNumber() + " ";
        if (e.getStop().getStopName() != null) {
            text = text + e.getStop().getStopName();
        }
        if (e.getStop().getAddress() != null) {
            text = text + " " + e.getStop().getAddress();
        }
        if (e.getStop().getPhoneNumber() != null) {
            text = text + " " + e.getStop().getPhoneNumber();
        }
        if (AppConstants.showPackageIds) {
            text = text + " ID " + e.getRouteStop().getPackageId();
        }
        if (e.getStop().getStopNote() != null) {
            text = text + " " + e.getStop().getStopNote();
        }
        if (e.getRouteStop().getNote() != null) {
            return text + " " + e.getRouteStop().getNote();
        }
        return text;
    }

    /**
     * Joins package id, group name, city, phone, email and address with " // ", skipping a package
     * id of 0 and missing or empty values; the group name is only checked for null. Package id 42
     * and city Ankara with nothing else give "ID: 42 // Ankara".
     */
    public static StringBuilder buildStopSubtitle(RouteStopView e) {
        StringBuilder sb = new StringBuilder();
        if (e.getRouteStop().getPackageId() != 0) {
            sb.append("ID: ").append(e.getRouteStop().getPackageId());
        }
        if (e.getStop().getGroupName() != null) {
            if (sb.length() > 0) sb.append(" // ");
            sb.append(e.getStop().getGroupName());
        }
        if (e.getStop().getCity() != null && !e.getStop().getCity().isEmpty()) {
            if (sb.length() > 0) sb.append(" // ");
            sb.append(e.getStop().getCity());
        }
        if (e.getStop().getPhoneNumber() != null && !e.getStop().getPhoneNumber().isEmpty()) {
            if (sb.length() > 0) sb.append(" // ");
            sb.append(e.getStop().getPhoneNumber());
        }
        if (e.getStop().getEmail() != null && !e.getStop().getEmail().isEmpty()) {
            if (sb.length() > 0) sb.append(" // ");
            sb.append(e.getStop().getEmail());
        }
        if (e.getStop().getAddress() != null && !e.getStop().getAddress().isEmpty()) {
            if (sb.length() > 0) sb.append(" // ");
            sb.append(e.getStop().getAddress());
        }
        return sb;
    }

    /**
     * Opens the dialog for arrival window, service duration and priority of the stop at pos; the
     * time window part is enabled only for subscribers on a route whose time window flag is 1.
     * pendingPositions is cleared first so an edit starts with this stop alone, and the callbacks
     * are given pos.
     */
    public final void showStopEditDialog(int pos) {
        RouteStopView rs = stops.get(pos);
        pendingPositions.clear();
        IndexedCallback indexCallback = new IndexedCallback(pos, menuActions);
        activeDialog = AppUtils.showEditDialog(this, isSubscribed && route.getTimeWindow() == 1,
                rs.getRouteStop().getEarliestArrival(),
                rs.getRouteStop().getLatestArrival(),
                rs.getRouteStop().getServiceDuration(),
                rs.getRouteStop().getPriority(),
                true,
                new IntervalEditListener(this, 1),
                indexCallback,
                new RouteStopMapTask(this, 2),
                route.getRouteTime(),
                new OptimizeActionListener(this, pos));
    }

    /**
     * Starts adding a stop at a map point: refuses when the route already has 300 stops, shows the
     * buy dialog to non-subscribers with fewer than 5 credits, and otherwise requests a reverse
     * geocode in the route's country whose callback receives latLng. Any exception is printed and
     * the point is dropped.
     */
    public final void addStopAtLocation(LatLng latLng) {
        try {
            pendingLocationFix = false;
            if (route.getRouteStopCount() >= 300) {
                AppUtils.showErrorMessage(this, getString(R.string.error_stop_limit, Integer.valueOf(300)));
                return;
            }
            if (!isSubscribed) {
                if (PrefsHelper.getInt(this, "credit_amount") < 5) {
                    AppUtils.showBuyCreditsDialog(this);
                    return;
                }
            }
            ApiClient2.getInstance().reverseGeocode(this, latLng.latitude, latLng.longitude,
                    route.getRouteCountryCode(),
                    new CallbackDispatcher2(20, this, latLng),
                    true
            );
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sorts stops in place with the RouteComparators ordering; setSequenceMode, setStopState,
     * onEventBundle and onResume use it to put the list back in order after it was rearranged.
     */
    public final void sortStopsBySequence() {
        stops.sort(new RouteComparators(16));
    }

    /**
     * Appends the cumulative distance of view and the leg distances to its neighbours, separated
     * from existing text by " // ". The stop is found by route stop id, so view must be in stops;
     * the previous leg shows only for an open stop, the next leg only when both are open and the
     * next has a positive distance. With stop 4 at 1200 and stop 5 at 2000, the text holds "(4->5
     * : " with the formatted 800 and ")".
     */
    public final void appendDistanceInfo(StringBuilder builder, RouteStopView view) {
        if (builder.length() > 0) {
            builder.append(" // ");
        }
        Iterator<RouteStopView> iterator = stops.iterator();
        int index = 0;
        // Stops on the first match without incrementing, so index ends at that stop's position.
        while (iterator.hasNext()
                && iterator.next().getRouteStop().getRsid() != view.getRouteStop().getRsid()) {
            index++;
        }
        RouteStopView current = stops.get(index);
        float distance = route.getDistance();
        RouteStopView next = null;
        RouteStopView previous;
        if (index >= 1) {
            previous = stops.get(index - 1);
        } else {
            previous = null;
        }
        int lastIndex = stops.size() - 1;
        List<RouteStopView> list = this.stops;
        // For the last stop, a route distance of 10000 with the stop at 9200 leaves 800, over 500,
        // so a next entry with sequence 0 and the full route distance is made and the leg is shown
        // ending at the filled circle.
        if (index < lastIndex) {
            next = list.get(index + 1);
        } else if (index + 1 == list.size() && distance - current.getRouteStop().getToDistance() > 500.0F) {
            // the route's way back to its end point
            next = new RouteStopView();
            RouteStop end = new RouteStop();
            end.setSequenceNumber(0);
            end.setToDistance((int) distance);
            next.setRouteStop(end);
        }
        StringBuilder info = new StringBuilder();
        info.append(AppUtils.formatDistance(current.getRouteStop().getToDistance()));
        if (previous != null && current.getRouteStop().getState() == 0) {
            info.append(" (");
            info.append(previous.getRouteStop().getSequenceNumber());
            info.append("->");
            info.append(current.getRouteStop().getSequenceNumber());
            info.append(" : ");
            info.append(AppUtils.formatDistance(current.getRouteStop().getToDistance() - previous.getRouteStop().getToDistance()));
            info.append(")");
        }
        if (next != null && current.getRouteStop().getState() == 0 && next.getRouteStop().getState() == 0
                && next.getRouteStop().getToDistance() > 0) {
            info.append(" (");
            info.append(current.getRouteStop().getSequenceNumber());
            info.append("->");
            info.append(next.getRouteStop().getSequenceNumber() == 0 ? "\u2b24"
                    : (Object) Integer.valueOf(next.getRouteStop().getSequenceNumber()));
            info.append(" : ");
            info.append(AppUtils.formatDistance(next.getRouteStop().getToDistance() - current.getRouteStop().getToDistance()));
            info.append(")");
        }
        builder.append(info);
    }

    /**
     * Starts support for stop s through the alert window service and, when showOptions is set,
     * also opens an external navigation app for it. Before the navigationNotification preference
     * exists, it stores floating button on and notifications off and calls itself again once
     * overlays are allowed. Missing overlay or notification permission stops the call at a prompt
     * instead.
     */
    public final void startNavigation(RouteStopView s, boolean showOptions) {
        // Cleared first so every path that stops at a prompt leaves no stop marked as navigated.
        AppConstants.navigationRsid = 0L;
        boolean prefsExist = PrefsHelper.getPrefs(this).contains("navigationNotification");
        AtomicBoolean showOverlay = new AtomicBoolean(PrefsHelper.getBooleanWithDefault(
                this, "navigationFloatingButton", true));
        boolean showNotification = PrefsHelper.getBooleanWithDefault(this, "navigationNotification", true);
        if (prefsExist) {
            if (showOverlay.get()) {
                // The floating button needs the draw-over-apps permission; without it the
                // controller asks for it and nothing is started.
                if (!Settings.canDrawOverlays(this)) {
                    navigationController.showOverlayPermissionPrompt(s, null);
                    return;
                }
            } else if (showNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                // Notifications chosen without the floating button, on Android 13 or later without
                // POST_NOTIFICATIONS: a confirm dialog is shown whose confirm handler gets s and
                // showOptions, and the method returns without starting the service.
                AppCompatDialog prefDialog = new AppCompatDialog(this);
                prefDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                prefDialog.setContentView(R.layout.dialog_info_confirm);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                DialogUtils.setupWindow(prefDialog, lp);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                CheckBox box = (CheckBox) DialogUtils.findViewFor(prefDialog, lp, R.id.checkbox_do_not_show);
                ((TextView) prefDialog.findViewById(R.id.messageView)).setText(R.string.dont_show_again);
                prefDialog.setCancelable(false);
                prefDialog.findViewById(R.id.confirmButton)
                        .setOnClickListener(new ClickHandler(this, prefDialog, box, s, showOptions));
                prefDialog.findViewById(R.id.btnCancel)
                        .setOnClickListener(new DismissOnClickListener(prefDialog, 21));
                if (pendingStopCount > 0) {
                    box.setVisibility(View.VISIBLE);
                }
                prefDialog.show();
                return;
            }
            // Recorded before the service starts so setStopState and checkSkipNavigation can tell
            // when this stop is finished.
            AppConstants.navigationRsid = s.getRouteStop().getRsid();
            try {
                Intent alertIntent = new Intent(getApplicationContext(), AlertWindowService.class);
                Bundle data = new Bundle();
                data.putLong("stopID", s.getStop().getSid());
                data.putLong("routeID", s.getRouteStop().getRouteId());
                data.putLong("routeStopID", s.getRouteStop().getRsid());
                data.putLong("sequence", s.getRouteStop().getSequenceNumber());
                data.putString("phoneNumber", s.getStop().getPhoneNumber());
                data.putString("stopName", s.getStop().getStopName());
                data.putString("address", s.getStop().getAddress());
                data.putString("notes", s.getRouteStop().getNote());
                data.putBoolean("photos", s.getRouteStop().getImagePaths() != null && !s.getRouteStop().getImagePaths().isEmpty());
                data.putString("color", s.getRouteStop().getColor() != null ? s.getRouteStop().getColor() : AppConstants.defaultStopColor);
                data.putBoolean("showNotification", showNotification);
                data.putBoolean("showFloatingButton", showOverlay.get());
                data.putString("arrivalTime", s.getRouteStop().getArrivalTime());
                data.putInt("waitingTime", s.getRouteStop().getWaitingTime());
                data.putBoolean("timeWindow", route.getTimeWindow() == 1);
                data.putBoolean("subscription", isSubscribed);
                data.putInt("packageID", s.getRouteStop().getPackageId());
                data.putString("packageInfo", s.getRouteStop().getPackageInfo());
                // Sends the blocked stops' count and a preview of their sequence numbers, and
                // records their ids in skippedRsids so notifySkippedStopsChanged later compares
                // against what the service was started with.
                if (AppConstants.showSkippedStops) {
                    ArrayList skippedStops = RouteStopHelper.collectBlockedStops(stops, skippedIds, arrivedIds);
                    data.putInt("skippedCount", skippedStops.size());
                    data.putString("skippedSequences", RouteStopHelper.joinPreview(RouteStopHelper.extractSequenceNumbers(skippedStops)));
                    updateSkippedIds(skippedStops);
                }
                alertIntent.putExtras(data);
                // Notifications count as allowed below Android 13 or when POST_NOTIFICATIONS is
                // granted; only then is the service started in the foreground.
                boolean alertsEnabled = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED);
                if (showNotification && alertsEnabled) {
                    startForegroundService(alertIntent);
                } else {
                    startService(alertIntent);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            // The external app gets the stop plus the route's travel mode and its ferry, toll and
            // highway flags, each true when stored as 1.
            if (showOptions) {
                try {
                    startActivity(AppUtils.createNavigationIntent(this, s.getStop(), null,
                            route.getMode(),
                            route.getUseFerry() == 1,
                            route.getUseTolls() == 1,
                            route.getUseHighways() == 1));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            return;
        }
        // First use: the defaults are stored before retrying; without overlay permission the
        // prompt is shown instead of the retry.
        PrefsHelper.putBoolean(this, "navigationFloatingButton", true);
        PrefsHelper.putBoolean(this, "navigationNotification", false);
        if (Settings.canDrawOverlays(this)) {
            startNavigation(s, showOptions);
            return;
        }
        navigationController.showOverlayPermissionPrompt(s, null);
    }

    /**
     * Gives open stops (state 0) consecutive sequence numbers from 1 in list order, leaving
     * finished stops' numbers as they are; states 0, 1, 0 give 1, unchanged, 2. Because the order
     * changed, the shape is marked invalid, list, map and distance label are redrawn, and
     * RouteStopMapTask 11 is posted on the main looper one second later.
     */
    public final void renumberStops() {
        try {
            int seq = 1;
            for (RouteStopView s : stops) {
                if (s.getRouteStop().getState() == 0) {
                    s.getRouteStop().setSequenceNumber(seq);
                    seq++;
                }
            }
            stopAdapter.notifyDataSetChanged();
            route.setShapeValid(0);
            mapController.redrawMap();
            updateDistanceLabel();
            new Handler(Looper.getMainLooper()).postDelayed(new RouteStopMapTask(this, 11), 1000L);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens the stop form to add a new stop to this route; the from value 152 differs from the 148
     * used for editing, and both results arrive through launcher12.
     */
    public final void openNewStopForm() {
        Intent intent = new Intent(this, StopFormActivity.class);
        intent.putExtra("from", 152);
        intent.putExtra("routeId", routeId);
        launchers.launcher12.launch(intent);
    }

    /**
     * Applies the dialog's values to the stop at pos and to every other valid position in
     * pendingPositions, changing only fields whose flag is set. All changed RouteStop objects go
     * to one database task; the detail panel in pendingAnchorView is refreshed once, the list
     * redrawn, and the toast shown when more than one stop was changed.
     */
    public final void applyStopEdits(int pos,
                                     boolean updateEarliest, boolean updateLatest,
                                     boolean updateDuration, boolean updatePriority,
                                     String earliest, String latest, int duration, int priority) {
        try {
            RouteStopView anchor = stops.get(pos);
            ArrayList<RouteStop> updatedStops = new ArrayList<>();
            if (updateEarliest) anchor.getRouteStop().setEarliestArrival(earliest);
            if (updateLatest) anchor.getRouteStop().setLatestArrival(latest);
            if (updateDuration) anchor.getRouteStop().setServiceDuration(duration);
            if (updatePriority) anchor.getRouteStop().setPriority(priority);
            updatedStops.add(anchor.getRouteStop());
            // Positions equal to pos or outside the list are skipped, so the anchor is never added
            // twice and stale positions cannot throw.
            for (int target : pendingPositions) {
                if (target != pos && target >= 0 && target < stops.size()) {
                    RouteStop copy = stops.get(target).getRouteStop();
                    if (updateEarliest) copy.setEarliestArrival(earliest);
                    if (updateLatest) copy.setLatestArrival(latest);
                    if (updateDuration) copy.setServiceDuration(duration);
                    if (updatePriority) copy.setPriority(priority);
                    updatedStops.add(copy);
                }
            }
            pendingPositions.clear();
            DB.runOnDbThread(new RouteStopListTask(this, updatedStops, 1));
            if (pendingAnchorView != null) {
                bindStopViews(anchor, pendingAnchorView);
                pendingAnchorView = null;
            }
            if (stopAdapter != null) stopAdapter.notifyDataSetChanged();
            if (updatedStops.size() > 1) {
                AppUtils.showToastFromRes(this, R.string.subscription_required);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * When the map returns no fix, lastLocation becomes null, getLatitude fails and the catch
     * leaves it so; the fused provider's last location is then requested and handled by
     * LocationResultListener 13. Otherwise the map is centred on the current location.
     */
    public final void refreshLastLocation() {
        try {
            Location location = lastLocation = getLastKnownLocation();
            lastLatLng = new LatLng(location.getLatitude(), lastLocation.getLongitude());
        } catch (Exception ignored) {
        }
        try {
            if (lastLocation == null) {
                LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(new LocationResultListener(13, this));
            } else {
                mapController.centerOnCurrentLocation(0);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Changes the state of all matched stops in a background batch; scrollBack is passed to
     * BatchCallback with them.
     */
    public final void setStopsState(List matchedStops, int state, boolean scrollBack) {
        AppUtils.runInBackground(this, new BatchCallback(this, matchedStops, state, scrollBack));
    }

    /**
     * Switches the list into sequence editing; the route's shape state is saved
     * on entering and restored on leaving.
     */
    public final void setSequenceMode(boolean on) {
        this.sequenceMode = on;
        try {
            if (on) {
                // Entering: sorts by two long keys in turn and saves the shape flag before
                // clearing it, so the shape counts as invalid while the order is edited.
                stops.sort(Comparator.comparingLong(new ComparatorKey(2)).thenComparingLong(new ComparatorKey(3)));
                savedShapeValid = route.getShapeValid();
                route.setShapeValid(0);
            } else {
                // Leaving: the RouteComparators order and the saved flag come back.
                sortStopsBySequence();
                route.setShapeValid(savedShapeValid);
            }
            RouteStopAdapter2 adapter = this.stopAdapter;
            // The adapter's editing flag follows the mode before it redraws; map and distance
            // label are then redrawn for the new order.
            adapter.editing = on;
            adapter.notifyDataSetChanged();
            mapController.redrawMap();
            updateDistanceLabel();
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces skippedRsids with the ids of the given stops under its lock, so a later
     * notifySkippedStopsChanged with the same set finds no difference and posts nothing.
     */
    public final void updateSkippedIds(ArrayList<RouteStopView> available) {
        synchronized (skippedRsids) {
            skippedRsids.clear();
            for (RouteStopView v : available) {
                skippedRsids.add(v.getRouteStop().getRsid());
            }
        }
    }

    /**
     * Opens the color dialog preset with the stop's current color; StopColorSelectionListener gets
     * the stop, its position and the icon to recolor.
     */
    public final void showColorPicker(int pos, ImageView colorIcon) {
        try {
            RouteStopView rs = stops.get(pos);
            stopActions.showStyledDialog(rs.getRouteStop().getColor(),
                    true, new StopColorSelectionListener(this, rs, pos, colorIcon));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stores package info and id on the stop object at once and writes them on the database thread
     * with PackageInfoTask; the toast is shown on every call.
     */
    public final void setStopPackageInfo(RouteStopView anchor, String value, int packageId) {
        try {
            anchor.getRouteStop().setPackageInfo(value);
            anchor.getRouteStop().setPackageId(packageId);
            DB.runOnDbThread(new PackageInfoTask(this, value, anchor, packageId, 2));
            AppUtils.showToastFromRes(this, R.string.subscription_required);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /** The screen was opened to run the route again: its stops are set open again and reloaded. */
    public final void handleStartExtra() {
        long routeId = route.getRid();
        // Runs on the database thread: the route's stop states are reset first, and only then is
        // reloadStops posted to the UI thread, so the reload reads the reset states. The route id
        // is read before the task is queued.
        DB.runOnDbThread(() -> {
            database.getRouteStopsDao().resetRouteStopStates(routeId);
            runOnUiThread(this::reloadStops);
        });
    }

    /** The route and its stops are shown: the menu follows the route's state. */
    public final void onRouteReady() {
        invalidateOptionsMenu();
    }

    /**
     * Queues RouteStopMapTask 15 on the database thread; onResume, onNewIntent, setStopState and
     * handleStartExtra use this to reload the list.
     */
    public final void reloadStops() {
        stops.size();
        try {
            DB.runOnDbThread(new RouteStopMapTask(this, 15));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the state of the stop at position, saves it, and updates list, map and navigation.
     * State 0 reopens a stop and clears its transaction date; any other state finishes it with the
     * current time.
     */
    public final void setStopState(int position, int state) {
        try {
            RouteStopView rsv = stops.get(position);
            try {
                // For subscribers finishing the first listed stop, the offset from its planned
                // arrival is passed on: arrival 09:30 seen at 09:45 gives about 15 minutes in
                // milliseconds, since the calendar keeps today's date, seconds and milliseconds
                // and only hour and minute are replaced.
                if (rsv.getRouteStop().getArrivalTime() != null && isSubscribed && position == 0) {
                    long currentTime = System.currentTimeMillis();
                    Calendar targetCal = Calendar.getInstance();
                    String[] parts = rsv.getRouteStop().getArrivalTime().split(":");
                    targetCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                    targetCal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
                    long elapsed = currentTime - targetCal.getTimeInMillis();
                    navigationController.setArrivalOffset(elapsed);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            rsv.getRouteStop().setState(state);
            rsv.getRouteStop().setTransactionDate(state == 0 ? null : new Date());
            RouteStop routeStop = rsv.getRouteStop();
            DB.runOnDbThread(new TaskRunnable2(20, this, routeStop));
            // In sequence editing the row keeps its place and only redraws.
            if (sequenceMode) {
                try {
                    RecyclerView.Adapter adapter = stopRecycler.getAdapter();
                    Objects.requireNonNull(adapter);
                    adapter.notifyItemChanged(position);
                } catch (Exception ignored) {
                }
            } else if (state == 0) {
                // Reopened: the list is sorted back and the stop's number is shown.
                sortStopsBySequence();
                AppUtils.showInfoMessage(this,
                        getString(R.string.stop_number, Integer.valueOf(rsv.getRouteStop().getSequenceNumber())));
            } else {
                // a finished stop goes to the end of the list
                stops.remove(position);
                stops.add(rsv);
                // The unfiltered list is reordered the same way, so clearing a filter keeps the
                // finished stop last.
                ArrayList<RouteStopView> unfiltered = this.unfilteredStops;
                if (unfiltered != null) {
                    unfiltered.remove(rsv);
                    this.unfilteredStops.add(rsv);
                }
                showDoneAnimation();
                try {
                    RecyclerView.Adapter adapter = stopRecycler.getAdapter();
                    Objects.requireNonNull(adapter);
                    int last = stops.size() - 1;
                    adapter.notifyItemMoved(position, last);
                } catch (Exception ignored) {
                }
            }
            // Scroll position is taken before refreshStopList replaces the adapter and restores
            // it.
            try {
                RecyclerView.LayoutManager lm = stopRecycler.getLayoutManager();
                Objects.requireNonNull(lm);
                listScrollState = lm.onSaveInstanceState();
            } catch (Exception ignored) {
            }
            // mapLoaded is cleared so refreshStopList skips its full redraw; it is then reset from
            // googleMap and only this stop's marker is updated.
            mapLoaded = false;
            refreshStopList();
            mapLoaded = googleMap != null;
            mapController.highlightStops(Collections.singletonList(rsv.getRouteStop().getRsid()), 0);
            // While routing, the tracker restarts; with navigation active but not routing, the
            // next unblocked stop is shown or, when there is none, a refresh is posted.
            if (navigating) {
                locationTracker.startRouting();
            } else if (navigationActive) {
                try {
                    NextStopResult result = RouteStopHelper.findNextStop(stops, skippedIds);
                    RouteStopView nextStop = (RouteStopView) result.stop;
                    if (nextStop != null && !result.blocked) {
                        showCurrentStop(nextStop);
                    } else {
                        postRefresh();
                    }
                    updateStopListUi();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            reloadStops();
            // Finishing the stop the alert service navigates to ends that service and clears the
            // id.
            if (AppConstants.navigationRsid == rsv.getRouteStop().getRsid()) {
                stopAlertService();
                AppConstants.navigationRsid = 0L;
            }
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
        }
    }

    /**
     * Shows the skipped stops with their distances when the intent asks for it.
     */
    public final void showStopsDialog() {
        try {
            Intent intent = getIntent();
            String key = AppConstants.showSkippedStopsKey;
            // Runs once per request: the extra is removed before the dialog, so recreation with
            // the same intent does not show it again.
            if (intent.getBooleanExtra(key, false)) {
                getIntent().removeExtra(key);
                ArrayList unmarked = RouteStopHelper.collectBlockedStops(stops, skippedIds, arrivedIds);
                unmarked.size();
                if (!unmarked.isEmpty()) {
                    // Sorted by an int key of each stop; at most 10 entries are listed, each with
                    // its distance when getDistanceToStop knows one, and "..." marks more. With 12
                    // blocked stops, 10 lines and the ellipsis follow the count message.
                    unmarked.sort(Comparator.comparingInt(new RouteStopIntExtractor(3)));
                    StringBuilder msg = new StringBuilder(String.format(Locale.getDefault(), getString(R.string.unplaced_stops_message),
                            Integer.valueOf(unmarked.size())));
                    int maxItems = Math.min(unmarked.size(), 10);
                    for (int i = 0; i < maxItems; i++) {
                        RouteStopView r = (RouteStopView) unmarked.get(i);
                        Double distMeters = getDistanceToStop(r.getRouteStop(), r);
                        r.getRouteStop().getRsid();
                        r.getRouteStop().getSequenceNumber();
                        msg.append("\n\n");
                        msg.append(r.getRouteStop().getSequenceNumber());
                        msg.append(") ");
                        msg.append(r.getStop().getStopName());
                        if (distMeters != null) {
                            msg.append(" (");
                            msg.append(AppUtils.formatDistanceShort(distMeters.doubleValue()));
                            msg.append(")");
                        }
                    }
                    if (unmarked.size() > 10) {
                        msg.append("\n\n...");
                    }
                    AppUtils.showAlertDialog(this, getString(R.string.unplaced_stops_title), msg.toString(), false,
                            new ClickAction(6, this, unmarked), new DialogClickHandler2(15, this));
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Recomputes the blocked stops, tells the alert window if their set changed, and updates the
     * skipped stops views through RouteStopListTask 2 on the UI thread; does nothing until both
     * views exist.
     */
    public final void updateStopListUi() {
        try {
            if (skippedStopsLayout != null && skippedStopsText != null) {
                ArrayList unmarked = RouteStopHelper.collectBlockedStops(stops, skippedIds, arrivedIds);
                notifySkippedStopsChanged(unmarked);
                runOnUiThread(new RouteStopListTask(this, unmarked, 2));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records the new position, moves the overlay camera there at the current zoom cut down to a
     * whole level (15.7 becomes 15.0), then starts adding a stop at that point. googleMap must
     * already be set.
     */
    public final void onMapLocationChanged(Location location) {
        lastLatitude = location.getLatitude();
        lastLongitude = location.getLongitude();
        double newLatitude = location.getLatitude();
        double newLongitude = location.getLongitude();
        float zoom = (int) googleMap.getCameraPosition().zoom;
        MapHelper overlay = mapOverlay;
        if (overlay != null) {
            overlay.moveCamera(new LatLng(newLatitude, newLongitude), zoom);
        }
        addStopAtLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Fills the time window, duration and priority views inside container from the stop; on routes
     * without time windows the priority and window texts are hidden, and priority 1 shows the high
     * variant with its badge while any other value hides the badge.
     */
    public final void bindStopViews(RouteStopView view, View container) {
        TextView priorityText = container.findViewById(R.id.priorityText);
        TextView windowText = container.findViewById(R.id.windowText);
        TextView durationText = container.findViewById(R.id.durationText);
        TextView durationValue = container.findViewById(R.id.durationValue);
        TextView priorityBadge = container.findViewById(R.id.priorityBadge);
        if (route.getTimeWindow() == 0) {
            priorityText.setVisibility(View.GONE);
            windowText.setVisibility(View.GONE);
        }
        if (view.getRouteStop().getPriority() == 1) {
            priorityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_high, 0, 0, 0);
            priorityText.setTextColor(getColor(R.color.priority_high_color));
            priorityText.setText(R.string.priority_high);
            priorityBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_high, 0, 0, 0);
            priorityBadge.setTextColor(getColor(R.color.priority_high_color));
            priorityBadge.setVisibility(View.VISIBLE);
        } else {
            priorityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_normal, 0, 0, 0);
            priorityText.setTextColor(getColor(R.color.priority_normal_color));
            priorityText.setText(R.string.priority_normal);
            priorityBadge.setVisibility(View.GONE);
        }
        windowText.setText(AppUtils.formatTime(view.getRouteStop().getEarliestArrival()) + " / "
                + AppUtils.formatTime(view.getRouteStop().getLatestArrival()));
        durationText.setText(view.getRouteStop().getServiceDuration() + " " + getString(R.string.minutes_short));
        durationValue.setText(String.valueOf(view.getRouteStop().getServiceDuration()));
    }

    /**
     * Leaves multi-select: the adapter's flag is cleared and redrawn, and the toolbar, browse
     * button and bottom bar return in place of the selection bar. Each part is skipped when not
     * yet built.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        RouteStopAdapter2 adapter = this.stopAdapter;
        if (adapter != null) {
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
        }
        SelectionToolbar bar = selectionToolbar;
        if (bar != null) {
            RouteStopMapActivity activity = bar.activity;
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.selectionBar.setVisibility(View.GONE);
            activity.browseStopsButton.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns on multi-select in the adapter and shows the selection toolbar; exitSelectionMode
     * undoes both.
     */
    public final void enterSelectionMode() {
        selectionMode = true;
        RouteStopAdapter2 adapter = this.stopAdapter;
        if (adapter != null) {
            adapter.selectionMode = true;
            adapter.notifyDataSetChanged();
        }
        SelectionToolbar bar = selectionToolbar;
        if (bar != null) {
            bar.show(true);
        }
    }

    /**
     * Rebuilds everything that depends on stops: title, count label, empty state, buttons and a
     * new adapter. Does nothing until the route has loaded. The map is redrawn only when mapLoaded
     * is true, which callers clear beforehand when they update single markers instead.
     */
    public final void refreshStopList() {
        if (routeLoaded && route != null) {
            try {
                // Refreshed first because the count label, adapter and button checks below read
                // it.
                this.completedCount = countCompletedStops();
                int remaining = this.stops.size() - this.completedCount;
                setTitle(this.stops.size() + " / " + route.getName());
                updateStopCountLabel();
                optimizeButton.setVisibility(View.GONE);
                List<RouteStopView> list = this.stops;
                // The list is used when there are stops and some are open, or a filter is active.
                if (list != null && !list.isEmpty() && (remaining > 0 || filterActive)) {
                    emptyStateText.setVisibility(View.GONE);
                    if (this.stops.size() > 1) {
                        // With more than one stop, the optimize button shows unless hidden in
                        // preferences.
                        if (!PrefsHelper.getBooleanWithDefault(this, "hideOptimizeButton", false)) {
                            optimizeButton.setVisibility(View.VISIBLE);
                        }
                        startRouteButton.setVisibility(View.VISIBLE);
                        navigateButton.setVisibility(View.VISIBLE);
                        if ((route.getStartLat() != 0.0 && route.getStartLon() != 0.0
                                || route.getEndLat() != 0.0 && route.getEndLon() != 0.0)
                                && AppUtils.distanceBetween(route.getStartLat(), route.getStartLon(), route.getEndLat(), route.getEndLon()) <= 10.0
                                && route.getShapeValid() == 1) {
                            route.getTimeWindow();
                        }
                        showOptimizeHint();
                    }
                } else {
                    // All stops finished: five stops with five done and no filter give remaining 0
                    // and completed 5, so the blue message is used; an active filter replaces the
                    // text in any case.
                    if (remaining == 0 && this.completedCount > 0) {
                        emptyStateText.setText(R.string.no_search_results);
                        emptyStateText.setTextColor(Color.BLUE);
                    } else {
                        emptyStateText.setTextColor(getColor(R.color.text_primary_color));
                        emptyStateText.setText(R.string.no_stops_in_route);
                    }
                    if (filterActive) {
                        emptyStateText.setText(R.string.no_route_selected);
                    }
                    emptyStateText.setVisibility(View.VISIBLE);
                }
                showAddressLine = PrefsHelper.getBooleanWithDefault(this, "showAddressLine", false);
                // A new adapter is made on every call with the current counts and display flags;
                // its editing flag is then copied from sequenceMode before setup.
                RouteStopAdapter2 adapter = this.stopAdapter = new RouteStopAdapter2(this.stops, this.completedCount,
                        showSequence, isSubscribed, route.getTimeWindow() == 1, showAddressLine,
                        AppConstants.showPackageIds, confirmStateChange, route.getDistance(), this, this);
                stopRecycler.setAdapter(adapter);
                stopRecycler.setHasFixedSize(false);
                RouteStopAdapter2 current = this.stopAdapter;
                current.editing = sequenceMode;
                current.setup();
                try {
                    RecyclerView.Adapter listAdapter = stopRecycler.getAdapter();
                    Objects.requireNonNull(listAdapter);
                    // PREVENT_WHEN_EMPTY delays restoring scroll state until the adapter has
                    // items, after which the saved listScrollState is applied.
                    listAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                    if (listScrollState != null) {
                        RecyclerView.LayoutManager lm = stopRecycler.getLayoutManager();
                        Objects.requireNonNull(lm);
                        lm.onRestoreInstanceState(listScrollState);
                    }
                } catch (Exception ignored) {
                }
                // Start and navigate buttons stay only while any stop is open, overriding the
                // visibility set above.
                int pending = this.stops.size() - this.completedCount;
                if (pending > 0) {
                    startRouteButton.setVisibility(View.VISIBLE);
                    navigateButton.setVisibility(View.VISIBLE);
                } else {
                    startRouteButton.setVisibility(View.GONE);
                    navigateButton.setVisibility(View.GONE);
                }
                if (mapLoaded) {
                    mapController.redrawMap();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Filters the stop list by the selected color and the search text.
     */
    public final void applyFilter() {
        String color = this.colorFilter;
        // Color filter set: the original list is kept in unfilteredStops on the first filter only,
        // so repeated filtering always starts from the full list; when search text is also present
        // both must match.
        if (color != null) {
            this.colorFilter = color.toLowerCase(Locale.getDefault());
            filterActive = true;
            if (this.unfilteredStops == null) {
                this.unfilteredStops = new ArrayList<>(stops);
            }
            ArrayList<RouteStopView> matches = new ArrayList<>();
            // searchFilter is compared as given with text lowercased in the default locale, so it
            // must already be lowercase; a capital letter in it finds nothing.
            if (!searchFilter.isEmpty()) {
                for (RouteStopView view : this.unfilteredStops) {
                    if (view.getRouteStop().getColor() != null
                            && view.getRouteStop().getColor().toLowerCase(Locale.getDefault()).equals(this.colorFilter)
                            && describeStop(view).toLowerCase(Locale.getDefault()).contains(searchFilter)) {
                        matches.add(view);
                    }
                }
            } else {
                for (RouteStopView view : this.unfilteredStops) {
                    if (view.getRouteStop().getColor() != null
                            && view.getRouteStop().getColor().toLowerCase().equals(this.colorFilter)) {
                        matches.add(view);
                    }
                }
            }
            stops = new ArrayList<>(matches);
        } else if (searchFilter.isEmpty()) {
            // No filters left: the full list is restored and the kept copy dropped.
            filterActive = false;
            if (this.unfilteredStops != null) {
                stops = new ArrayList<>(this.unfilteredStops);
            }
            this.unfilteredStops = null;
        } else {
            // Text filter only, again starting from the full list.
            filterActive = true;
            if (this.unfilteredStops == null) {
                this.unfilteredStops = new ArrayList<>(stops);
            }
            ArrayList<RouteStopView> matches = new ArrayList<>();
            for (RouteStopView view : this.unfilteredStops) {
                if (describeStop(view).toLowerCase(Locale.getDefault()).contains(searchFilter)) {
                    matches.add(view);
                }
            }
            stops = new ArrayList<>(matches);
        }
        // With search text, matches are ordered by SearchRankComparator with the lowercased term
        // before the list is rebuilt.
        if (!searchFilter.isEmpty()) {
            String term = searchFilter.toLowerCase(Locale.getDefault());
            stops.sort(new SearchRankComparator(1, term));
        }
        refreshStopList();
    }

    /**
     * Moves the highlighted stop to the previous or next open stop.
     */
    public final void moveToAdjacentStop(boolean backwards) {
        int index = this.currentStopIndex;
        try {
            // Backwards: one step down, wrapping below 0 to index size − 1 − completedCount; a
            // wrap that lands on 0 ends the call there. The scan then moves down to the nearest
            // open stop and returns without change when none is found.
            if (backwards) {
                index--;
                this.currentStopIndex = index;
                if (index < 0 && (this.currentStopIndex = stops.size() - 1 - completedCount) == 0) {
                    return;
                }
                int candidate = this.currentStopIndex;
                while (true) {
                    if (candidate < 0) {
                        return;
                    }
                    if (stops.get(candidate).getRouteStop().getState() == 0) {
                        this.currentStopIndex = candidate;
                        break;
                    }
                    candidate--;
                }
            } else {
                // Forwards: one step up, wrapping to 0 at the open count unless the first stop is
                // finished. With 6 stops and 2 completed, index 3 becomes 4, which reaches 6 − 2,
                // so it wraps to 0 when stop 0 is open. The scan then moves up to the nearest open
                // stop.
                index++;
                this.currentStopIndex = index;
                if (index >= stops.size() - completedCount) {
                    if (stops.get(0).getRouteStop().getState() != 0) {
                        return;
                    }
                    this.currentStopIndex = 0;
                }
                int candidate = this.currentStopIndex;
                while (true) {
                    if (candidate >= stops.size()) {
                        return;
                    }
                    if (stops.get(candidate).getRouteStop().getState() == 0) {
                        this.currentStopIndex = candidate;
                        break;
                    }
                    candidate++;
                }
            }
            // TaskRunnable2 25 with the stop runs only when the map is ready; the label shows
            // "sequence) name", browse and select hide, and RouteStopMapTask 10 is posted after 3
            // seconds. Older posts are removed first, so repeated presses restart the 3-second
            // wait.
            Stop stop = stops.get(this.currentStopIndex).getStop();
            runWhenReady(new TaskRunnable2(25, this, stop));
            TextView label = stopCountLabel;
            label.setText(String.format("%d) %s",
                    stops.get(this.currentStopIndex).getRouteStop().getSequenceNumber(), stop.getStopName()));
            Handler handler = this.uiHandler;
            if (handler == null) {
                this.uiHandler = new Handler(Looper.getMainLooper());
            } else {
                handler.removeCallbacksAndMessages(null);
            }
            browseStopsButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
            this.uiHandler.postDelayed(new RouteStopMapTask(this, 10), 3000L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Counts stops whose state is anything but 0, so finished and failed stops both count as
     * completed.
     */
    public final int countCompletedStops() {
        int count = 0;
        for (RouteStopView view : stops) {
            if (view.getRouteStop().getState() != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the map's my-location through the map delegate's binder.
     */
    public final Location getLastKnownLocation() {
        // Before onMapReady googleMap is null and the call throws a NullPointerException, which
        // refreshLastLocation catches; a RemoteException from the map is rethrown unchecked as
        // RuntimeRemoteException.
        GoogleMap map = googleMap;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            return map.getMyLocation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Loads all route stops in order from the DAO on the calling thread, gives stops without a
     * color the default color, then replaces stops; unfilteredStops is left as it was.
     */
    public final void loadStops() {
        List<RouteStopView> list = database.getRouteStopsDao().getAllOrdered(routeId);
        for (RouteStopView stop : list) {
            if (stop.getRouteStop().getColor() == null) {
                stop.getRouteStop().setColor(AppConstants.defaultStopColor);
            }
        }
        stops = list;
    }

    /**
     * Posts RouteStopMapTask 0 to the UI thread; used when no next stop can be shown.
     */
    public final void postRefresh() {
        try {
            runOnUiThread(new RouteStopMapTask(this, 0));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True only while the lifecycle is RESUMED; decides whether changes are drawn now or queued
     * for onResume.
     */
    public final boolean isStateResumed() {
        return getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
    }

    /**
     * Returns false when an open stop with a lower sequence number than the given one
     * is neither the given stop nor skipped.
     */
    public final boolean isNextInSequence(long rsid) {
        // An unknown rsid leaves sequence null and the result is true. If stop 1 is open and not
        // skipped and rsid is stop 2, the result is false; once stop 1 is skipped or finished,
        // true.
        Integer sequence = null;
        for (RouteStopView view : stops) {
            if (view.getRouteStop().getRsid() == rsid) {
                sequence = view.getRouteStop().getSequenceNumber();
                break;
            }
        }
        if (sequence != null) {
            for (RouteStopView view : stops) {
                if (view.getRouteStop().getState() != 0) {
                    continue;
                }
                long id = view.getRouteStop().getRsid();
                if (id != rsid && !skippedIds.contains(id) && view.getRouteStop().getSequenceNumber() < sequence.intValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the delivery list scanner for this route and country; the result comes through
     * launcher4.
     */
    public final void openScanDeliveryList() {
        Intent intent = new Intent(this, ScanDeliveryListActivity.class);
        intent.putExtra("routeID", routeId);
        intent.putExtra("routeCountryCode", route.getRouteCountryCode());
        launchers.launcher4.launch(intent);
    }

    /**
     * Opens the address scanner for this route and country; the result comes through launcher3.
     */
    public final void openScanAddress() {
        Intent intent = new Intent(this, ScanAddressActivity.class);
        intent.putExtra("routeID", routeId);
        intent.putExtra("routeCountryCode", route.getRouteCountryCode());
        launchers.launcher3.launch(intent);
    }

    /**
     * Shows the done animation only while resumed and hides it again after 2 seconds through
     * RouteStopMapTask 8; any error, including a missing view, is ignored.
     */
    public final void showDoneAnimation() {
        try {
            if (isStateResumed()) {
                hintAnimation.setVisibility(View.VISIBLE);
                hintAnimation.postDelayed(new RouteStopMapTask(this, 8), 2000L);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Handles a picked autocomplete entry. Provider -1 shows the entry's message, -2 opens a
     * missing place report, -4 adds suggestions for subscribers only, and any other provider
     * selects the address. owner and ctx are both the handler's activity; pendingLocationFix is
     * set first and addStopAtLocation clears it.
     */
    @Override
    public final void onAutocompleteSelected(Autocomplete.Location result) {
        AutocompleteSelection handler = this.autocompleteHandler;
        RouteStopMapActivity owner = handler.activity;
        RouteStopMapActivity ctx = handler.activity;
        try {
            owner.pendingLocationFix = true;
            if (result.getProvider() == -1) {
                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                    handler.showMessage(result.getMessage().trim(), true);
                }
            } else if (result.getProvider() == -2) {
                ctx.openReportData(result.getMessage(), "", 0.0, 0.0,
                        owner.route.getRouteCountryCode(), true, true, -1L, "");
            } else if (result.getProvider() == -4) {
                AppUtils.refreshSubscriptionState(owner);
                if (!AppConstants.subscribed) {
                    AppUtils.showPaymentDialog(owner, null, null, false);
                    return;
                }
                handler.locator.addSuggestions(ctx.database, ctx, ctx.pendingAddresses, new SearchCallback(handler, 1));
            } else {
                // Outside fast input mode the search panel closes and the keyboard hides; with
                // clearAutocomplete, on by default, the text is also cleared and the panel closed.
                if (!PrefsHelper.getBoolean(owner, "fastAddressInputMode")) {
                    owner.searchCloseButton.performClick();
                    try {
                        AppUtils.hideKeyboard(owner);
                    } catch (Exception ignored) {
                    }
                }
                if (PrefsHelper.getBooleanWithDefault(owner, "clearAutocomplete", true)) {
                    owner.addressInput.setText("");
                    owner.searchCloseButton.performClick();
                }
                // HTML markup in the address is dropped and its spacing normalized before use.
                String address = AppUtils.normalizeSpaces(Html.fromHtml(result.getAddress(), 0).toString());
                if (result.getCoordinates() != null && result.getCoordinates().size() == 2) {
                    // Entries from the local database carry their id as a number and are selected
                    // with it.
                    if (result.isFromDB()) {
                        handler.selectLocation(address,
                                result.getCoordinates().get(0),
                                result.getCoordinates().get(1),
                                Long.parseLong(result.getId()));
                    } else if (result.getCoordinates().get(0).doubleValue() == 0.0
                            && result.getCoordinates().get(1).doubleValue() == 0.0) {
                        // Both coordinates 0.0 mean the lookup failed: error 1026 opens the app's
                        // store listing, falling back to the web page when no app handles the
                        // market link; other errors show the entry's message or a generic retry
                        // text.
                        if (result.getError() == 1026) {
                            String pkg = owner.getPackageName();
                            try {
                                owner.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("market://details?id=" + pkg)));
                            } catch (ActivityNotFoundException e) {
                                owner.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                            }
                        } else {
                            AppUtils.showErrorMessage(owner,
                                    result.getMessage() != null && !result.getMessage().isEmpty()
                                            ? result.getMessage()
                                            : owner.getString(R.string.error_try_again));
                        }
                    } else {
                        // Coordinates known: the location is selected at once, and
                        // autocompleteLocation is also called with them and the session token.
                        handler.selectLocation(address,
                                result.getCoordinates().get(0),
                                result.getCoordinates().get(1),
                                0L);
                        ApiClient2.getInstance().autocompleteLocation(ctx, result.getId(),
                                result.getProvider(), owner.sessionToken, address, owner.countryCode,
                                result.getCoordinates().get(0),
                                result.getCoordinates().get(1),
                                new AutocompleteHandler(handler), false);
                    }
                } else {
                    // No coordinates: a cached pair for this id is used if present; otherwise
                    // lastLatLng, restored from the saved lastLat and lastLon preferences when
                    // missing, is sent as the reference point of the lookup.
                    List cached = (List) owner.geocodeCache.get(result.getId());
                    if (cached != null) {
                        handler.selectLocation(address, (Double) cached.get(0), (Double) cached.get(1), 0L);
                    } else {
                        if (owner.lastLatLng == null) {
                            try {
                                double lat = PrefsHelper.getDouble(owner, "lastLat");
                                double lng = PrefsHelper.getDouble(owner, "lastLon");
                                owner.lastLatLng = new LatLng(lat, lng);
                            } catch (Exception ignored) {
                            }
                        }
                        ApiClient2 client = ApiClient2.getInstance();
                        String id = result.getId();
                        int provider = result.getProvider();
                        String token = owner.sessionToken;
                        String code = owner.countryCode;
                        LatLng near = owner.lastLatLng;
                        client.autocompleteLocation(ctx, id, provider, token, address, code, near.latitude, near.longitude,
                                new AutocompleteCallback(11, handler, result, address), true);
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs menu action itemId on the stop at position and returns whether it was handled; dialog
     * is the open stop dialog or null, and with null the color view is looked up in anchor
     * instead.
     */
    public final boolean onStopMenuItemClick(int position, int itemId, AppCompatDialog dialog, View anchor) {
        ActivityHolder holder = this.menuActions;
        RouteStopMapActivity activity = (RouteStopMapActivity) holder.target;
        RouteStopView s;
        try {
            s = activity.stops.get(position);
            if (itemId == R.id.action_stop_details) {
                // With a dialog open, anchor is kept in pendingAnchorView so applyStopEdits can
                // refresh it after an edit.
                if (dialog != null) {
                    activity.pendingAnchorView = anchor;
                }
                activity.openStopDetails(s.getRouteStop().getRsid(), s.getStop().getStopName());
                return true;
            }
            if (itemId == R.id.action_edit_stop) {
                Intent intent = new Intent(activity, StopFormActivity.class);
                intent.putExtra("stopID", s.getStop().getSid());
                intent.putExtra("routeId", activity.routeId);
                intent.putExtra("from", 148);
                intent.putExtra("routeStopID", s.getRouteStop().getRsid());
                try {
                    RecyclerView.LayoutManager lm = activity.stopRecycler.getLayoutManager();
                    Objects.requireNonNull(lm);
                    activity.listScrollState = lm.onSaveInstanceState();
                } catch (Exception ignored) {
                }
                activity.launchers.launcher12.launch(intent);
                if (dialog != null) {
                    dialog.dismiss();
                }
                return true;
            }
            if (itemId == R.id.action_delete) {
                holder.showEditDialog(position, dialog);
                return true;
            }
            if (itemId == R.id.action_change_color) {
                ImageView colorView;
                // In a dialog, finished stops use colorView and open ones colorView2.
                if (dialog != null) {
                    if (s.getRouteStop().getState() > 0) {
                        colorView = dialog.findViewById(R.id.colorView);
                    } else {
                        colorView = dialog.findViewById(R.id.colorView2);
                    }
                } else {
                    colorView = anchor.findViewById(R.id.colorView);
                }
                activity.colorIconView = colorView;
                activity.showColorPicker(position, colorView);
                return true;
            }
            if (itemId == R.id.action_report_stop) {
                activity.stopActions.showRouteReportDialog(s.getRouteStop().getRsid(), s.getStop().getStopName());
                if (dialog != null) {
                    dialog.dismiss();
                    return true;
                }
                return true;
            }
            if (itemId == R.id.action_report_place) {
                ((RouteStopMapActivity) holder.target)
                        .openReportData(s.getStop().getAddress(), s.getStop().getStopName(),
                                s.getStop().getLat(), s.getStop().getLon(), s.getStop().getStopCountryCode(),
                                s.getStop().isAutocomplete(), false, s.getStop().getSid(),
                                s.getStop().getStopName());
                if (dialog != null) {
                    dialog.dismiss();
                    return true;
                }
                return true;
            }
            // Any id other than delete stop and mark done returns false; delete stop continues
            // below the try.
            if (itemId != R.id.action_delete_stop) {
                if (itemId == R.id.action_mark_done) {
                    holder.applyRouteStop(position, s);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            // Non-subscribers and routes without time windows confirm first; otherwise
            // applyRouteStop runs directly.
            if (!activity.isSubscribed || activity.route.getTimeWindow() != 1) {
                AppUtils.showConfirmDialog(activity, activity.getString(R.string.error), activity.getString(R.string.delete_stop_confirm),
                        new StopDeleteListener(holder, position));
                return true;
            }
            holder.applyRouteStop(position, s);
            if (dialog != null) {
                dialog.dismiss();
                return true;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Opens stop details through launcher12 with reCreate set; an intent carrying reCreate that
     * reaches onNewIntent makes this screen finish and start again.
     */
    public final void openStopDetails(long rsid, String stopName) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("routeStopID", rsid);
        intent.putExtra("stopName", stopName);
        intent.putExtra("reCreate", true);
        launchers.launcher12.launch(intent);
    }

    /**
     * Forwards onPause and then onStop to the MapView only when the flags say they are due, and
     * clears each flag even when its call throws; onPause, onStop and onDestroy all call it, and
     * after the first only a resume makes it do anything again.
     */
    public final void pauseMapView() {
        MapView view = mapView;
        if (view != null && !mapDestroyed) {
            if (mapResumed) {
                try {
                    view.onPause();
                } catch (Throwable ignored) {
                }
                mapResumed = false;
            }
            if (mapStarted) {
                try {
                    mapView.onStop();
                } catch (Throwable ignored) {
                }
                mapStarted = false;
            }
        }
    }

    /**
     * Keeps the map, builds the default marker icon, the country overlay and the listeners,
     * restores the last known position, and redraws markers if the route has already loaded.
     */
    @Override
    public final void onMapReady(GoogleMap map) {
        RouteStopMarkerManager controller = this.mapController;
        RouteStopMapActivity activity = controller.activity;
        activity.googleMap = map;
        activity.mapLoaded = true;
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5F, 0.5F);
        int color = activity.getColor(R.color.marker_default);
        Resources resources = activity.getResources();
        BitmapDescriptor icon = null;
        Drawable drawable = resources.getDrawable(R.drawable.ic_marker_base, null);
        // The icon is a 35 dp square: the base drawable is tinted with marker_default and a white
        // "#" of text size 50 is centred horizontally by its measured width and vertically by its
        // bounds height.
        if (drawable != null) {
            // tinted marker with a "#" drawn in its middle
            int size = AppUtils.dpToPx(35);
            drawable.setBounds(0, 0, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setTint(color);
            drawable.draw(canvas);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(50.0F);
            paint.setAntiAlias(true);
            Rect bounds = new Rect();
            paint.getTextBounds("#", 0, 1, bounds);
            canvas.drawText("#", (size - paint.measureText("#")) / 2.0F, (size + bounds.height()) / 2.0F, paint);
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        options.icon(icon);
        controller.reusableOptions = options;
        activity.googleMap.setOnMarkerClickListener(new MapClickListener(controller));
        try {
            // The country polygon is built once per country and kept in AppConstants, with
            // currentUserToken holding the code it was built for; it is rebuilt only when the code
            // changes or none exists.
            if (!AppConstants.currentUserToken.equals(activity.countryCode) || AppConstants.httpClient == null) {
                PipelineHelper builder = new PipelineHelper(1);
                for (LatLng point : AppUtils.getCountryPolygon(activity.countryCode)) {
                    builder.addPoint(new LatLng2(point.latitude, point.longitude));
                }
                builder.closePolygon();
                AppConstants.httpClient = builder.buildPolygon();
                AppConstants.currentUserToken = activity.countryCode;
            }
            activity.mapOverlay = new MapHelper(activity, activity.googleMap, AppConstants.httpClient, activity.countryCode, 5);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
        activity.googleMap.setOnMapLongClickListener(new MapEventListener(controller));
        // Saved lastLat and lastLon preferences give a starting position when valid; RouteMapTask
        // 8 then runs only if the map is ready and the screen resumed.
        try {
            double lat = PrefsHelper.getDouble(activity, "lastLat");
            double lon = PrefsHelper.getDouble(activity, "lastLon");
            if (AppUtils.isValidCoordinate(lat, lon)) {
                activity.lastLatLng = new LatLng(lat, lon);
            }
        } catch (Exception ignored) {
        }
        if (activity.lastLatLng != null) {
            activity.runWhenReady(new RouteMapTask(controller, 8));
        }
        // Padding of 50 dp at the top and 100 dp at the bottom keeps the map's controls and camera
        // centre out of those strips.
        activity.googleMap.setPadding(0, AppUtils.dpToPx(50), 0, AppUtils.dpToPx(100));
        activity.googleMap.getUiSettings().setMapToolbarEnabled(false);
        activity.googleMap.getUiSettings().setZoomControlsEnabled(AppConstants.zoomControlsEnabled);
        activity.googleMap.setMapType(AppConstants.mapType);
        activity.googleMap.setOnCameraIdleListener(new MapEventListener(controller));
        if (activity.routeLoaded) {
            controller.redrawMap();
        }
        // State 6 is BottomSheetBehavior.STATE_HALF_EXPANDED.
        activity.sheetBehavior.setState(6);
        activity.googleMap.setOnMapClickListener(new RouteStopLocationListener(activity));
        activity.googleMap.setOnCameraMoveStartedListener(new MapEventListener(controller));
        activity.mapOverlay = new MapHelper(activity, activity.googleMap, AppConstants.httpClient, activity.countryCode, 5);
    }

    /**
     * Tells the alert window which skipped stops changed and which were newly added.
     */
    public final void notifySkippedStopsChanged(ArrayList<RouteStopView> list) {
        try {
            // Only while the alert window service runs; an unchanged id set posts nothing.
            if (AlertWindowService.isRunning) {
                ArrayList<RouteStopView> added = new ArrayList<>();
                synchronized (skippedRsids) {
                    HashSet<Long> current = new HashSet<>();
                    for (RouteStopView view : list) {
                        current.add(view.getRouteStop().getRsid());
                    }
                    if (current.equals(skippedRsids)) {
                        return;
                    }
                    // added holds stops new since the last report: if stops 7 and 9 were reported
                    // and now 9 and 12 are blocked, only stop 12 is added, and both sequence
                    // number arrays are then posted.
                    for (RouteStopView view : list) {
                        if (!skippedRsids.contains(view.getRouteStop().getRsid())) {
                            added.add(view);
                        }
                    }
                    skippedRsids.clear();
                    skippedRsids.addAll(current);
                }
                Bundle bundle = new Bundle();
                bundle.putString("action", "skipped-stops-changed");
                bundle.putIntArray("sequences", RouteStopHelper.extractSequenceNumbers(list).stream()
                        .mapToInt(new RouteStopIntExtractor(4)).toArray());
                bundle.putIntArray("added", RouteStopHelper.extractSequenceNumbers(added).stream()
                        .mapToInt(new RouteStopIntExtractor(4)).toArray());
                EventBus.getDefault().post(new EventBundle(bundle));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes taps older than 15 seconds from the duplicate tap set.
     */
    public final void pruneExpiredTaps() {
        // Iterates a copy of recentTaps so entries can be removed from the live map during the
        // loop; a tap made 16 seconds ago is removed from both collections, one made 10 seconds
        // ago stays.
        long now = System.currentTimeMillis();
        ConcurrentHashMap<Long, Long> taps;
        for (Map.Entry<Long, Long> entry : new HashMap<>(taps = recentTaps).entrySet()) {
            if (now - entry.getValue() > 15000L) {
                recentTapIds.remove(entry.getKey());
                taps.remove(entry.getKey());
            }
        }
    }

    /**
     * Posts RouteStopMapTask 4 to the UI thread only while routing or navigation is active.
     */
    public final void scheduleAutoRefresh() {
        try {
            if (navigating || navigationActive) {
                runOnUiThread(new RouteStopMapTask(this, 4));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens the data report screen through launcher13; an empty address is replaced by stopName,
     * so address must not be null.
     */
    public final void openReportData(String address, String stopName, double lat, double lon, String countryCode,
                                     boolean geocodeType, boolean isMissingPlace, long stopId, String reportStopName) {
        String shownAddress = address.isEmpty() ? stopName : address;
        Intent intent = new Intent(this, ReportDataActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", shownAddress);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("geocodeType", geocodeType);
        intent.putExtra("isMissingPlace", isMissingPlace);
        intent.putExtra("stopId", stopId);
        intent.putExtra("stopName", reportStopName);
        launchers.launcher13.launch(intent);
    }

    /**
     * Puts the start date back to the creation date when one is set and no stop is completed,
     * saves it with RouteDateTask 4, and refreshes the button if resumed; updateStartDateButton
     * then sees the two dates less than 10 seconds apart and shows the set start time text.
     */
    public final void resetStartDate() {
        try {
            Route current = this.route;
            if (current != null && current.getStartDate() != null && countCompletedStops() <= 0) {
                Date createdDate = this.route.getCreatedDate();
                this.route.setStartDate(createdDate);
                long id = routeId;
                DB.runOnDbThread(new RouteDateTask(this, createdDate, id, 4));
                Objects.toString(createdDate);
                this.route.getShapeValid();
                if (isStateResumed()) {
                    updateStartDateButton();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes a deleted stop from both lists and runs RouteStopMapTask 9 on the database thread.
     * When resumed, the list is rebuilt without a full map redraw, markers in view refresh, and
     * the stop's marker is removed; otherwise the stop waits in removedStops for onResume.
     */
    @Override
    public final void onRouteStopRemoved(RouteStopView view) {
        try {
            stops.remove(view);
            ArrayList<RouteStopView> unfiltered = this.unfilteredStops;
            if (unfiltered != null) {
                unfiltered.remove(view);
            }
            DB.runOnDbThread(new RouteStopMapTask(this, 9));
            if (isStateResumed()) {
                mapLoaded = false;
                refreshStopList();
                this.mapController.refreshInBounds(false);
                mapLoaded = googleMap != null;
                mapController.removeRouteStops(Collections.singletonList(view));
                return;
            }
            removedStops.add(view);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the cached distance unless it is missing or Double.MAX_VALUE, which means unknown;
     * with no position (both coordinates 0.0) it returns null. Otherwise it computes the distance
     * from the current position to the stop, stores it in the shared cache and returns it.
     */
    public final Double getDistanceToStop(RouteStop stop, RouteStopView s) {
        Double cached = (Double) distanceCache.get(stop.getRsid());
        if (cached != null && cached < Double.MAX_VALUE) return cached;
        if (currentLat == 0.0 && currentLon == 0.0) return null;
        double dist = AppUtils.distanceBetween(currentLat, currentLon, s.getStop().getLat(), s.getStop().getLon());
        distanceCache.put(stop.getRsid(), dist);
        return dist;
    }

    /**
     * When the alert service runs, option 0 is selected and the navigated stop is among
     * changedIds, navigation moves to the next unblocked stop without opening the external app, or
     * ends when there is none. The ids must be Long values for contains to match.
     */
    public final void checkSkipNavigation(ArrayList changedIds) {
        try {
            if (AlertWindowService.isRunning
                    && RouteStopHelper.selectedOption == 0
                    && changedIds.contains(AppConstants.navigationRsid)) {
                NextStopResult result = RouteStopHelper.findNextStop(stops, skippedIds);
                RouteStopView next = (RouteStopView) result.stop;
                if (next != null && !result.blocked) {
                    startNavigation(next, false);
                    return;
                }
                stopAlertService();
                AppConstants.navigationRsid = 0L;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs action at once only if the activity is alive, the map is set and loaded, and the screen
     * is resumed; otherwise the action is dropped, not queued. Errors are recorded or printed,
     * never thrown.
     */
    public final void runWhenReady(Runnable action) {
        try {
            if (!isFinishing() && !isDestroyed() && googleMap != null && mapLoaded && isStateResumed()) {
                action.run();
            }
        } catch (IllegalStateException e) {
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e) {
            e.getMessage();
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Expands the sheet fully (state 3 is STATE_EXPANDED) and puts the stop at pos at the top of
     * the list.
     */
    public final void scrollToStop(int pos) {
        try {
            sheetBehavior.setState(3);
            layoutManager.scrollToPositionWithOffset(pos, 0);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the uppercased stops label with the open count: 10 stops with 4 completed give (6).
     * Browse appears with more than one stop and select once the route is ready; neither is hidden
     * here.
     */
    public final void updateStopCountLabel() {
        stopCountLabel.setText(String.format("%s (%d)", getString(R.string.stops).toUpperCase(),
                Integer.valueOf(stops.size() - completedCount)));
        if (stops.size() > 1) {
            browseStopsButton.setVisibility(View.VISIBLE);
        }
        if (routeReady) {
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999: on success the step in locationRequestStep is retried until
        // locationRetryCount reaches 3; a cancelled request shows a toast. Step 2 needs location
        // permission, checked with request code 888888, and an overlay before the overlay refresh
        // runs.
        if (requestCode == 999) {
            try {
                if (resultCode == RESULT_OK) {
                    if (++locationRetryCount < 3) {
                        int step = locationRequestStep;
                        if (step == 1) {
                            refreshLastLocation();
                            return;
                        }
                        if (step != 2) {
                            locationButton.performClick();
                            return;
                        }
                        if (AppUtils.checkLocationPermission(this, 888888)) {
                            MapHelper overlay = mapOverlay;
                            if (overlay != null) {
                                locationRequestStep = 2;
                                overlay.refresh(false, this, 12);
                                return;
                            }
                        }
                    }
                } else {
                    AppUtils.showToast(this, R.string.action_not_available);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SelectionToolbar bar = selectionToolbar;
        if (bar != null) {
            // Orientation 2 is landscape; devices at least 600 dp wide on their shortest side get
            // setLandscapeMode(false) in any orientation.
            boolean landscape = configuration.orientation == 2;
            boolean tablet = configuration.smallestScreenWidthDp >= 600;
            bar.setLandscapeMode(landscape && !tablet);
        }
    }

    /**
     * Builds the screen in order: saved map state, subscription, database, preferences, back
     * handling, route id, then helpers, the MapView and the database task that loads the route.
     * Helpers are made only for a positive route id. EventBus registration comes last and happens
     * even when the route is missing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_route_stop_map);
        mapViewBundle = bundle != null ? bundle.getBundle("mapViewBundle") : null;
        infoButtonPending = bundle != null && bundle.getBoolean("pendingInfoButtonEnable", false);
        toolbar = findViewById(R.id.toolbar);
        AppUtils.refreshSubscriptionState(this);
        isSubscribed = AppConstants.subscribed;
        try {
            if (database == null) {
                database = DB.getDatabase(this);
            }
        } catch (Exception ignored) {
        }
        // Read as a string preference and parsed; the default is 1.5.
        autocompleteDelay = Double.parseDouble(PrefsHelper.getString(this, "autocompleteDelay", String.valueOf(Double.valueOf(1.5))));
        confirmStateChange = PrefsHelper.getBooleanWithDefault(this, "confirmStopStateChange", false);
        try {
            // Back presses go to ClickDispatcher2 18, tied to this activity's lifecycle.
            getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher2(this, 18));
        } catch (Exception ignored) {
        }
        try {
            if (getIntent().getExtras() != null) {
                routeId = getIntent().getLongExtra("routeID", 0L);
            }
            ActivityHolder2 actions = stopActions = new ActivityHolder2(8, this);
            menuActions = new ActivityHolder(10, this);
            if (routeId > 0L) {
                selectionToolbar = new SelectionToolbar(this);
                mapController = new RouteStopMarkerManager(this);
                (launchers = new RouteStopMarkers2(this)).registerLaunchers();
                locationTracker = new MapLayerController(this);
                infoPanelHelper = new MapHolder(this);
                autocompleteHandler = new AutocompleteSelection(this);
                NavigationController controller = new NavigationController(0);
                controller.owner = this;
                navigationController = controller;
                try {
                    (mapView = findViewById(R.id.mapView)).onCreate(mapViewBundle);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                DB.runOnDbThread(new RouteStopMapTask(this, 1));
            } else {
                actions.onRouteMissing();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the menu and sets the second item's title to the stop limit of the chosen map
     * provider: 25 for map_provider_google, 10 for map_provider_waze; any other provider hides the
     * item.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        RouteStopMapActivity activity = (RouteStopMapActivity) menuActions.target;
        try {
            activity.getMenuInflater().inflate(R.menu.menu_route_stop_map, menu);
            String provider = PrefsHelper.getString(activity, "mapProvider", "");
            int limit;
            if (provider.equals(activity.getString(R.string.map_provider_google))) {
                limit = 25;
            } else if (provider.equals(activity.getString(R.string.map_provider_waze))) {
                limit = 10;
            } else {
                limit = 0;
            }
            if (limit == 0) {
                menu.getItem(1).setVisible(false);
            } else {
                menu.getItem(1).setTitle(activity.getString(R.string.open_in_maps_limit, Integer.valueOf(limit)));
                menu.getItem(1).setVisible(true);
            }
            // Select stops becomes visible once the route is ready and is not hidden again here.
            if (activity.routeReady) {
                menu.findItem(R.id.action_select_stops).setVisible(true);
            }
            // The sequence editing item shows only outside sequence mode; the menu is kept in
            // optionsMenu.
            menu.findItem(R.id.action_sequence_mode_info).setVisible(!activity.sequenceMode);
            activity.optionsMenu = menu;
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Tears down in order: EventBus first so no more events arrive, then the helper timer and
     * dialog held in static fields, the destroyed event, routing, the executor and finally the
     * MapView. Each step has its own catch so one failure does not skip the rest.
     */
    @Override
    public final void onDestroy() {
        isFinishing();
        isStateResumed();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignored) {
        }
        try {
            CountDownTimer timer = RouteStopHelper.timer;
            if (timer != null) {
                timer.cancel();
                RouteStopHelper.timer = null;
            }
        } catch (Throwable ignored) {
        }
        try {
            AppCompatDialog dialog = RouteStopHelper.dialog;
            if (dialog != null) {
                dialog.dismiss();
                RouteStopHelper.dialog = null;
            }
        } catch (Throwable ignored) {
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action", "ROUTE_STOP_ACTIVITY_DESTROYED");
            EventBus.getDefault().post(new EventBundle(bundle));
        } catch (Throwable ignored) {
        }
        try {
            locationTracker.stopRouting();
        } catch (Throwable ignored) {
        }
        try {
            backgroundExecutor.shutdownNow();
        } catch (Throwable ignored) {
        }
        // pauseMapView forwards any pause and stop still due before the single onDestroy.
        pauseMapView();
        MapView view = mapView;
        if (view != null && !mapDestroyed) {
            try {
                view.onDestroy();
            } catch (Throwable ignored) {
            }
            mapDestroyed = true;
        }
        try {
            super.onDestroy();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Receives EventBus actions on the main thread in posting order. Every case returns except a
     * handled distances update, which breaks out so the live distance panel below is refreshed;
     * unknown actions and a missing action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle bundle) {
        try {
            String action = bundle.data.getString("action");
            if (action == null) {
                return;
            }
            try {
                switch (action) {
                    case "stop-background-location-service":
                        locationTracker.stopRouting();
                        return;
                    case "AUTO_MARK_TARGET_DISTANCES_UPDATED": {
                        long[] rsIds = bundle.data.getLongArray("rsIds");
                        double[] distances = bundle.data.getDoubleArray("distances");
                        double[] liveDistances = bundle.data.getDoubleArray("liveDistances");
                        double lat = bundle.data.getDouble("currentLat");
                        double lon = bundle.data.getDouble("currentLon");
                        // A position of exactly 0.0, 0.0 is treated as none and keeps the last
                        // one.
                        if (lat != 0.0 || lon != 0.0) {
                            currentLat = lat;
                            currentLon = lon;
                        }
                        // rsIds and distances are parallel arrays; liveDistances may be shorter,
                        // and ids past its end get no live entry. Each id is also marked as
                        // notified.
                        if (rsIds != null && distances != null) {
                            for (int i = 0; i < rsIds.length; i++) {
                                distanceCache.put(rsIds[i], distances[i]);
                                if (liveDistances != null && i < liveDistances.length) {
                                    liveDistanceCache.put(rsIds[i], liveDistances[i]);
                                }
                                notifiedIds.add(rsIds[i]);
                            }
                            updateStopListUi();
                            // While routing without the alert window, the location update runs on
                            // the background executor; a zero position breaks out without it.
                            if (navigating && !AlertWindowService.isRunning) {
                                double newLat = bundle.data.getDouble("currentLat");
                                double newLon = bundle.data.getDouble("currentLon");
                                if (newLat == 0.0 && newLon == 0.0) {
                                    break;
                                }
                                backgroundExecutor.execute(new LocationUpdateTask(this, newLat, newLon, 0));
                            }
                            break;
                        }
                        return;
                    }
                    case "route-stop-data-changed": {
                        long rsid = bundle.data.getLong("rsid");
                        int state = bundle.data.getInt("state");
                        // Applies a state change made elsewhere to the in-memory stop, with the
                        // same arrival offset rule as setStopState for the first stop. When
                        // resumed the list is re-sorted outside sequence editing and only this
                        // marker changes; otherwise the id waits in changedStopIds.
                        if (rsid > 0L) {
                            int index = navigationController.indexOfStop(rsid);
                            RouteStopView view = navigationController.findRouteStopView(rsid);
                            if (view == null) {
                                return;
                            }
                            view.getRouteStop().setState(state);
                            view.getRouteStop().setTransactionDate(new Date());
                            if (isSubscribed && index == 0) {
                                String arrivalTime = view.getRouteStop().getArrivalTime();
                                if (arrivalTime != null && !arrivalTime.isEmpty()) {
                                    long currentTime = System.currentTimeMillis();
                                    Calendar targetCal = Calendar.getInstance();
                                    String[] parts = arrivalTime.split(":");
                                    targetCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                                    targetCal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
                                    long elapsed = currentTime - targetCal.getTimeInMillis();
                                    navigationController.setArrivalOffset(elapsed);
                                }
                            }
                            if (isStateResumed()) {
                                if (!sequenceMode) {
                                    sortStopsBySequence();
                                }
                                mapLoaded = false;
                                refreshStopList();
                                mapLoaded = googleMap != null;
                                mapController.highlightStops(Collections.singletonList(rsid), 0);
                                return;
                            }
                            changedStopIds.add(rsid);
                            return;
                        }
                        return;
                    }
                    case "route-stop-map-instance":
                        finish();
                        return;
                    case "route-stop-list-state-updated": {
                        long[] rsIds = bundle.data.getLongArray("rsIds");
                        int state = bundle.data.getInt("state");
                        // Ids are mapped to stops in the list; unknown ids are dropped before the
                        // batch state change.
                        ArrayList<RouteStopView> matched = new ArrayList<>();
                        if (rsIds != null) {
                            for (long id : rsIds) {
                                RouteStopView view = navigationController.findRouteStopView(id);
                                if (view != null) {
                                    matched.add(view);
                                }
                            }
                        }
                        setStopsState(matched, state, false);
                        return;
                    }
                    case "AUTO_MARK_TARGET_SKIPPED": {
                        // Marks a stop as auto-skipped. With arcLengthProof only that stop goes
                        // into skippedIds, and nothing happens if sequential mode (on by default)
                        // holds and an earlier open stop is pending, if it has arrived, or if it
                        // was already skipped. Without the proof every pending stop not yet
                        // arrived is added, and one refresh is scheduled if any was new.
                        long rsid = bundle.data.getLong("routeStopId");
                        if (rsid > 0L) {
                            autoSkippedIds.add(rsid);
                            if (bundle.data.getBoolean("arcLengthProof", false)) {
                                // Reads as (sequential mode and not next) or arrived or already
                                // skipped; skippedIds.add runs only when the earlier parts are
                                // false and adds the id while checking.
                                if (PrefsHelper.getBooleanWithDefault(this, "autoMarkSequentialMode", true) && !isNextInSequence(rsid)
                                        || arrivedIds.contains(rsid) || !skippedIds.add(rsid)) {
                                    return;
                                }
                                scheduleAutoRefresh();
                                return;
                            }
                            ArrayList candidates = RouteStopHelper.collectPendingStops(stops, skippedIds, autoSkippedIds);
                            boolean added = false;
                            for (Object o : candidates) {
                                long id = ((RouteStopView) o).getRouteStop().getRsid();
                                if (!arrivedIds.contains(id) && skippedIds.add(id)) {
                                    added = true;
                                }
                            }
                            if (added) {
                                scheduleAutoRefresh();
                            }
                            return;
                        }
                        return;
                    }
                    case "background-location-service-triggered": {
                        if (!AlertWindowService.isRunning) {
                            long rsid = bundle.data.getLong("routeStopId");
                            double lat = bundle.data.getDouble("currentLat");
                            double lon = bundle.data.getDouble("currentLon");
                            // The task gets a copy of stops, so later changes to the list on the
                            // main thread do not reach it.
                            ArrayList<RouteStopView> snapshot = new ArrayList<>(stops);
                            backgroundExecutor.execute(new BackgroundLocationTask(this, snapshot, rsid, lat, lon));
                        }
                        return;
                    }
                    case "route-stop-added": {
                        long id = bundle.data.getLong("routeId");
                        long rsid = bundle.data.getLong("rsid");
                        // Only stops added to this route are loaded, by RouteStopIdTask 1.
                        if (id == route.getRid()) {
                            DB.runOnDbThread(new RouteStopIdTask(this, rsid, 1));
                            return;
                        }
                        return;
                    }
                    case "route-stop-note-changed": {
                        long rsid = bundle.data.getLong("rsid");
                        if (rsid <= 0L) {
                            return;
                        }
                        try {
                            // The database is opened here if onCreate could not, before the note
                            // reload.
                            if (this.database == null) {
                                this.database = DB.getDatabase(this);
                            }
                        } catch (Exception ignored) {
                        }
                        DB.runOnDbThread(new RouteStopIdTask(this, rsid, 0));
                        return;
                    }
                    default:
                        return;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
                return;
            }
            // shows the live distance of the stop that is currently displayed
            try {
                View panel = this.currentStopLayout;
                // Only when the current stop panel is tagged with a Long route stop id; an unknown
                // or Double.MAX_VALUE distance is not shown.
                if (panel != null && currentStopDistance != null && panel.getTag() instanceof Long) {
                    Long tag = (Long) this.currentStopLayout.getTag();
                    Double distance = (Double) liveDistanceCache.get(tag);
                    if (distance != null && distance < Double.MAX_VALUE) {
                        runOnUiThread(new TaskRunnable2(17, this, distance));
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * reCreate restarts this screen with the new intent; the reload extra reloads and redraws the
     * list; the skipped stops extra becomes the current intent so showStopsDialog can read and
     * remove it.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("reCreate", false)) {
            finish();
            startActivity(intent);
            return;
        }
        if (intent.getBooleanExtra(AppConstants.reloadStopsKey, false)) {
            reloadStops();
            try {
                stopAdapter.notifyDataSetChanged();
                return;
            } catch (Exception e) {
                return;
            }
        }
        if (intent.getBooleanExtra(AppConstants.showSkippedStopsKey, false)) {
            setIntent(intent);
            showStopsDialog();
        }
    }

    /**
     * Handles the toolbar menu; branches that do not return early still end in
     * super.onOptionsItemSelected.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ActivityHolder holder = this.menuActions;
        RouteStopMapActivity activity = (RouteStopMapActivity) holder.target;
        int itemId = item.getItemId();
        if (itemId == R.id.action_route_summary) {
            if (activity.stops.isEmpty()) {
                AppUtils.showToast(activity, R.string.no_stops_in_route);
                return true;
            }
            ActivityHolder2 actions = activity.stopActions;
            RouteStopMapActivity owner = (RouteStopMapActivity) actions.target;
            AppCompatDialog dialog = new AppCompatDialog(owner);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_route_export);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogUtils.setupWindow(dialog, params);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            owner.activeDialog = dialog;
            RadioGroup group = dialog.findViewById(R.id.radio_group_export);
            CheckBox notifyBox = dialog.findViewById(R.id.notifyBox);
            LinearLayout optionsLayout = dialog.findViewById(R.id.optionsLayout);
            Button cancelButton = dialog.findViewById(R.id.btnCancel);
            Button okButton = dialog.findViewById(R.id.confirmButton);
            int openCount = 0;
            int doneCount = 0;
            int failedCount = 0;
            // Counts stops by state: 1 done, 2 failed, anything else open. Each checkbox shows its
            // count, hides at 0 and starts checked when its count is positive, the open box also
            // needing to be enabled.
            for (RouteStopView view : owner.stops) {
                if (view.getRouteStop().getState() == 1) {
                    doneCount++;
                    continue;
                }
                if (view.getRouteStop().getState() == 2) {
                    failedCount++;
                    continue;
                }
                openCount++;
            }
            CheckBox openBox = dialog.findViewById(R.id.openBox);
            CheckBox failedBox = dialog.findViewById(R.id.failedBox);
            CheckBox doneBox = dialog.findViewById(R.id.doneBox);
            openBox.setText(String.format(Locale.getDefault(), "%s: %d", openBox.getText(), Integer.valueOf(openCount)));
            openBox.setVisibility(openCount > 0 ? View.VISIBLE : View.GONE);
            openBox.setChecked(openBox.isEnabled() && openCount > 0);
            failedBox.setText(String.format(Locale.getDefault(), "%s: %d", failedBox.getText(), Integer.valueOf(failedCount)));
            failedBox.setVisibility(failedCount > 0 ? View.VISIBLE : View.GONE);
            failedBox.setChecked(failedCount > 0);
            doneBox.setText(String.format(Locale.getDefault(), "%s: %d", doneBox.getText(), Integer.valueOf(doneCount)));
            doneBox.setVisibility(doneCount > 0 ? View.VISIBLE : View.GONE);
            doneBox.setChecked(doneCount > 0);
            // selection starts at markPackageDone, so the notify box starts visible;
            // RadioCheckListener receives selection, the options layout and the box.
            AtomicInteger selection = new AtomicInteger(R.id.markPackageDone);
            if (selection.get() == R.id.markPackageDone) {
                notifyBox.setVisibility(View.VISIBLE);
            } else {
                notifyBox.setVisibility(View.GONE);
            }
            group.setOnCheckedChangeListener(new RadioCheckListener(actions, optionsLayout, notifyBox, selection));
            dialog.findViewById(R.id.countText).setOnClickListener(new ShareOptionClickListener(actions, 1));
            okButton.setOnClickListener(new ActionClickListener3(actions, selection, openBox, failedBox, doneBox, notifyBox, dialog));
            cancelButton.setOnClickListener(new DismissOnClickListener(dialog, 8));
            dialog.show();
        } else if (itemId == R.id.action_share_route) {
            RouteStopMapActivity owner = (RouteStopMapActivity) activity.stopActions.target;
            try {
                if (owner.stops.isEmpty()) {
                    AppUtils.showToast(owner, R.string.no_stops_in_route);
                } else {
                    // The route is read from the DAO if missing; sharing also needs routeReady.
                    if (owner.route == null) {
                        owner.route = owner.database.getRouteDao().getRoute(owner.routeId);
                    }
                    if (owner.routeReady) {
                        AppUtils.shareRoute(owner, owner.database, owner.routeId);
                    } else {
                        AppUtils.showToast(owner, R.string.no_stops_to_optimize);
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (itemId == R.id.action_browse_stops) {
            if (activity.stops.isEmpty()) {
                AppUtils.showToast(activity, R.string.no_stops_in_route);
                return true;
            }
            activity.browseStopsButton.performClick();
        } else if (itemId == R.id.action_select_stops) {
            if (activity.stops.isEmpty()) {
                AppUtils.showToast(activity, R.string.no_stops_in_route);
                return true;
            }
            // Select stops toggles: it closes the selection bar when shown and opens it otherwise,
            // through the same buttons a user would press.
            if (activity.selectionBar.getVisibility() == View.VISIBLE) {
                activity.selectionCloseButton.performClick();
            } else {
                activity.selectButton.performClick();
            }
        } else if (itemId == R.id.action_sequence_mode_info) {
            holder.startSequenceEditing();
        } else if (itemId == R.id.action_export) {
            if (activity.stops.isEmpty()) {
                AppUtils.showToast(activity, R.string.no_stops_in_route);
                return true;
            }
            NavigationController controller = activity.navigationController;
            RouteStopMapActivity owner = (RouteStopMapActivity) controller.owner;
            try {
                // Export type starts at 2; each of the three tab listeners gets the shared
                // exportType, its own index 0 to 2 and the other two tabs.
                AtomicInteger exportType = new AtomicInteger(2);
                AppCompatDialog dialog = new AppCompatDialog(owner);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_navigation_apps);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                Button closeButton = dialog.findViewById(R.id.closeButton);
                LinearLayout firstLayout = dialog.findViewById(R.id.firstLayout);
                LinearLayout secondLayout = dialog.findViewById(R.id.secondLayout);
                LinearLayout thirdLayout = dialog.findViewById(R.id.thirdLayout);
                CheckBox openBox = dialog.findViewById(R.id.openBox);
                CheckBox doneBox = dialog.findViewById(R.id.doneBox);
                CheckBox failedBox = dialog.findViewById(R.id.failedBox);
                LinearLayout optionsLayout = dialog.findViewById(R.id.optionsLayout2);
                LinearLayout shareLayout = dialog.findViewById(R.id.optionsLayout);
                closeButton.setOnClickListener(new DismissAction(dialog, 15));
                firstLayout.setOnClickListener(new RouteTabClickListener(controller, exportType, secondLayout, thirdLayout,
                        firstLayout, optionsLayout, shareLayout, 0));
                secondLayout.setOnClickListener(new RouteTabClickListener(controller, exportType, thirdLayout, firstLayout,
                        secondLayout, optionsLayout, shareLayout, 1));
                thirdLayout.setOnClickListener(new RouteTabClickListener(controller, exportType, secondLayout, firstLayout,
                        thirdLayout, optionsLayout, shareLayout, 2));
                controller.firstOptionBox = dialog.findViewById(R.id.firstOptionBox);
                controller.secondOptionBox = dialog.findViewById(R.id.secondOptionBox);
                controller.thirdOptionBox = dialog.findViewById(R.id.thirdOptionBox);
                controller.fourthOptionBox = dialog.findViewById(R.id.fourthOptionBox);
                controller.fifthOptionBox = dialog.findViewById(R.id.fifthOptionBox);
                controller.sixthOptionBox = dialog.findViewById(R.id.sixthOptionBox);
                // Options are six pipe-separated flags, default 1|0|1|0|0|0; splitting with limit
                // -1 keeps empty trailing fields, so the length check accepts exactly six. A
                // stored value of another length leaves the boxes as inflated.
                String[] savedOptions = PrefsHelper.getString(owner, "sharePdfOptions", "1|0|1|0|0|0").split("\\|", -1);
                if (savedOptions.length == 6) {
                    ((CheckBox) controller.firstOptionBox).setChecked("1".equals(savedOptions[0]));
                    ((CheckBox) controller.secondOptionBox).setChecked("1".equals(savedOptions[1]));
                    ((CheckBox) controller.thirdOptionBox).setChecked("1".equals(savedOptions[2]));
                    ((CheckBox) controller.fourthOptionBox).setChecked("1".equals(savedOptions[3]));
                    AppUtils.refreshSubscriptionState(owner);
                    boolean subscribed = AppConstants.subscribed;
                    CompoundButton fifthBox = (CheckBox) controller.fifthOptionBox;
                    // the last two options need a subscription
                    if (!subscribed) {
                        fifthBox.setChecked(false);
                        ((CheckBox) controller.sixthOptionBox).setChecked(false);
                    } else {
                        fifthBox.setChecked("1".equals(savedOptions[4]));
                        ((CheckBox) controller.sixthOptionBox).setChecked("1".equals(savedOptions[5]));
                    }
                }
                ((CheckBox) controller.fifthOptionBox).setOnClickListener(new CheckBoxClickListener(controller, 1));
                ((CheckBox) controller.sixthOptionBox).setOnClickListener(new CheckBoxClickListener(controller, 2));
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissAction(dialog, 20));
                ((Button) dialog.findViewById(R.id.confirmButton))
                        .setOnClickListener(new OptionClickListener(controller, openBox, doneBox, failedBox, exportType, dialog, 3));
                dialog.show();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        } else if (itemId == R.id.action_route_report) {
            activity.stopActions.showRouteReportDialog(0L, "");
        } else {
            try {
                // Home: while routing it only toggles routing; an open search panel is closed;
                // otherwise the screen finishes.
                if (itemId == android.R.id.home) {
                    if (activity.navigating) {
                        activity.locationTracker.toggleRouting();
                        return true;
                    }
                    View panel = activity.searchPanel;
                    if (panel != null && panel.getVisibility() == View.VISIBLE) {
                        View closeView = activity.searchCloseButton;
                        if (closeView != null) {
                            closeView.performClick();
                        }
                    } else {
                        activity.finish();
                    }
                    return true;
                }
                if (itemId == R.id.action_edit_route) {
                    Intent intent = new Intent(activity, RouteActivity.class);
                    intent.putExtra("action", "edit");
                    intent.putExtra("routeId", activity.routeId);
                    activity.launchers.launcher7.launch(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves scroll state, pauses the map, bumps the marker manager counters, tells the service
     * when routing, and stops the tracker refresh, delayed UI tasks, the done animation and the
     * timer. Each step has its own catch, and super.onPause runs last.
     */
    @Override
    public final void onPause() {
        try {
            RecyclerView recycler = stopRecycler;
            if (recycler != null && recycler.getLayoutManager() != null) {
                listScrollState = stopRecycler.getLayoutManager().onSaveInstanceState();
            }
        } catch (Throwable ignored) {
        }
        pauseMapView();
        try {
            RouteStopMarkerManager controller = this.mapController;
            if (controller != null) {
                controller.generation++;
                controller.pageIndex++;
            }
        } catch (Throwable ignored) {
        }
        try {
            if (navigating) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "ROUTE_STOP_ACTIVITY_PAUSED");
                EventBus.getDefault().post(new EventBundle(bundle));
            }
        } catch (Throwable ignored) {
        }
        try {
            MapLayerController tracker = this.locationTracker;
            if (tracker != null) {
                // The tracker refresh is stopped and its last position forgotten; onResume posts
                // the refresh again when navigation is active.
                tracker.handler.removeCallbacks(tracker.refreshTask);
                tracker.lastLatLng = null;
            }
        } catch (Throwable ignored) {
        }
        try {
            Handler handler = this.uiHandler;
            if (handler != null) {
                // Drops everything queued on uiHandler, including the 3-second restore of the
                // browse and select buttons.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable ignored) {
        }
        try {
            View animationView = hintAnimation;
            if (animationView != null) {
                animationView.removeCallbacks(null);
                // cancels the running animation
                LottieAnimationView animation = hintAnimation;
                animation.cancelAnimation();
                hintAnimation.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
        try {
            Timer timer = this.refreshTimer;
            if (timer != null) {
                // A cancelled java.util.Timer accepts no further tasks, so a new Timer is needed
                // after a pause.
                timer.cancel();
            }
        } catch (Throwable ignored) {
        }
        try {
            super.onPause();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Applies a pending overlay choice, restarts the MapView, re-enables the my-location layer,
     * refreshes subscription state, resumes tracking, and applies work queued while the screen was
     * away.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // A floating button choice waiting on the overlay permission is saved only if the
        // permission is now granted.
        boolean pending = infoButtonPending;
        if (pending) {
            infoButtonPending = false;
            if (Settings.canDrawOverlays(this)) {
                PrefsHelper.putBoolean(this, "navigationFloatingButton", true);
            }
        }
        TextView label = this.creditLabel;
        if (label != null) {
            label.setText(AppUtils.getCreditLabel(this));
        }
        MapView view = mapView;
        // onStart may already have started the MapView; the flags make each call happen once.
        if (view != null && !mapDestroyed && !mapStarted) {
            try {
                view.onStart();
                mapStarted = true;
            } catch (Throwable ignored) {
            }
        }
        MapView resumedView = mapView;
        if (resumedView != null && !mapDestroyed && !mapResumed) {
            try {
                resumedView.onResume();
                mapResumed = true;
            } catch (Throwable ignored) {
            }
        }
        RouteStopMarkerManager controller = this.mapController;
        if (controller != null) {
            RouteStopMapActivity activity = controller.activity;
            // The my-location layer is enabled when fine or coarse location is granted and
            // navigation is not active.
            if (activity.googleMap != null && !activity.navigationActive
                    && (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                try {
                    activity.googleMap.setMyLocationEnabled(true);
                } catch (Exception ignored) {
                }
            }
        }
        AppUtils.refreshSubscriptionState(this);
        isSubscribed = AppConstants.subscribed;
        try {
            AppUtils.hideKeyboard(this);
            View focusView = this.focusButton;
            if (focusView != null) {
                focusView.requestFocus();
            }
        } catch (Exception ignored) {
        }
        if (googleMap == null) {
            mapLoaded = false;
        }
        try {
            if (navigating) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "ROUTE_STOP_ACTIVITY_RESUMED");
                EventBus.getDefault().post(new EventBundle(bundle));
            }
        } catch (Throwable ignored) {
        }
        try {
            MapLayerController tracker = this.locationTracker;
            if (tracker != null && navigationActive) {
                tracker.lastLatLng = null;
                tracker.lastDistance = 0.0F;
                tracker.handler.post(tracker.refreshTask);
            }
        } catch (Throwable ignored) {
        }
        changedStopIds.size();
        removedStops.size();
        if (reloadPending && routeLoaded && route != null) {
            reloadPending = false;
            reloadStops();
        }
        // Queued changes are applied together, and a pending full redraw replaces the per-stop
        // updates. Copies of both collections are passed, and they are cleared afterwards even if
        // applying failed.
        boolean hasChanges = !(changedStopIds.isEmpty() && removedStops.isEmpty());
        // applies the changes that arrived while the activity was in the background
        if ((fullRedrawPending || hasChanges) && routeLoaded && route != null) {
            try {
                if (!sequenceMode) {
                    sortStopsBySequence();
                }
                mapLoaded = false;
                refreshStopList();
                mapLoaded = googleMap != null;
                if (fullRedrawPending) {
                    this.mapController.redrawMap();
                } else {
                    if (!removedStops.isEmpty()) {
                        this.mapController.removeRouteStops(new ArrayList<>(removedStops));
                    }
                    if (!changedStopIds.isEmpty()) {
                        this.mapController.highlightStops(new ArrayList<>(changedStopIds), 0);
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            fullRedrawPending = false;
            changedStopIds.clear();
            removedStops.clear();
        }
        // During navigation the next unblocked stop is shown; with none, routing shows the skipped
        // stops banner and plain navigation posts a refresh.
        if ((navigating || navigationActive) && routeLoaded && route != null) {
            try {
                NextStopResult result = RouteStopHelper.findNextStop(stops, skippedIds);
                RouteStopView nextStop = (RouteStopView) result.stop;
                if (nextStop != null && !result.blocked) {
                    showCurrentStop(nextStop);
                } else if (navigating) {
                    showSkippedStopsBanner();
                } else {
                    postRefresh();
                }
                updateStopListUi();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Saves the pending overlay choice and the MapView's own state under the keys onCreate reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("pendingInfoButtonEnable", infoButtonPending);
        try {
            if (mapView != null) {
                Bundle mapState = new Bundle();
                mapView.onSaveInstanceState(mapState);
                bundle.putBundle("mapViewBundle", mapState);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Starts the MapView unless onResume has already done so or it is destroyed.
     */
    @Override
    public final void onStart() {
        super.onStart();
        MapView view = mapView;
        if (view != null && !mapDestroyed && !mapStarted) {
            try {
                view.onStart();
                mapStarted = true;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Bumps the marker manager counters as onPause does and pauses the MapView if still due.
     */
    @Override
    public final void onStop() {
        try {
            RouteStopMarkerManager controller = this.mapController;
            if (controller != null) {
                controller.generation++;
                controller.pageIndex++;
            }
        } catch (Throwable ignored) {
        }
        pauseMapView();
        try {
            super.onStop();
        } catch (Throwable ignored) {
        }
    }

    /**
     * From level 20 (TRIM_MEMORY_UI_HIDDEN) up the geocode cache is cleared; the suggestion list
     * is cleared directly when it has no adapter, otherwise through TaskRunnable2 18 posted on the
     * suggestion list view.
     */
    @Override
    public final void onTrimMemory(int level) {
        if (level >= 20) {
            HashMap cache = geocodeCache;
            if (cache != null) {
                try {
                    if (!cache.isEmpty()) {
                        cache.clear();
                    }
                } catch (Throwable ignored) {
                }
            }
            ArrayList addresses = pendingAddresses;
            if (addresses != null) {
                try {
                    if (!addresses.isEmpty()) {
                        RecyclerView recycler = this.suggestionRecycler;
                        if (recycler != null && recycler.getAdapter() != null) {
                            RecyclerView.Adapter adapter = this.suggestionRecycler.getAdapter();
                            this.suggestionRecycler.post(new TaskRunnable2(18, this, adapter));
                        } else {
                            addresses.clear();
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Shows the route start time for subscribers when the route has one; the label is never hidden
     * here.
     */
    public final void showRouteTime() {
        if (isSubscribed && route.getRouteTime() != null && !route.getRouteTime().isEmpty()) {
            routeTimeLabel.setVisibility(View.VISIBLE);
            routeTimeLabel.setText(AppUtils.formatTime(route.getRouteTime()));
        }
    }

    /**
     * Sets the address hint as small HTML text: the search label followed by the optional marker
     * in brackets.
     */
    public final void updateAddressHint() {
        addressInputLayout.setHint(Html.fromHtml("<small>" + getString(R.string.search_address) + " (" + getString(R.string.optional) + ")</small>", 0));
    }

    /**
     * Shows in the open dialog the summary of the report at selectedReportIndex; with the index
     * still -1 or no reports the lookup throws and the text stays as it was.
     */
    public final void updateReportRoute() {
        try {
            if (activeDialog != null) {
                RouteReport report = (RouteReport) routeReports.get(selectedReportIndex);
                ((TextView) activeDialog.findViewById(R.id.selfReportDate)).setText(AppUtils.buildRouteSummary(this, report.getRoute(), false));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Updates the share dialog for count selected stops: both option views are hidden, and with
     * count 0 the link view shows when its tag is a positive Long id, otherwise the options. Count
     * 0 with tag 15 shows the link; count 3 shows neither.
     */
    public final void updateShareDialog(int count) {
        try {
            Dialog dialog = this.activeDialog;
            if (dialog != null) {
                TextView countText = dialog.findViewById(R.id.countText);
                if (countText != null) {
                    countText.setText(getString(R.string.selected) + ": " + count);
                }
                View optionsView = this.activeDialog.findViewById(R.id.optionsLayout);
                View linkView = this.activeDialog.findViewById(R.id.linkView);
                if (optionsView != null) {
                    optionsView.setVisibility(View.GONE);
                }
                if (linkView != null) {
                    linkView.setVisibility(View.GONE);
                }
                if (linkView != null) {
                    Object tag = linkView.getTag();
                    long id = tag instanceof Long ? ((Long) tag).longValue() : 0L;
                    if (count == 0) {
                        if (id > 0L) {
                            linkView.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (optionsView != null) {
                            optionsView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else if (count == 0 && optionsView != null) {
                    optionsView.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the banner text from the blocked stops, or null when there are none, and applies it
     * through TaskRunnable2 16 on the UI thread.
     */
    public final void showSkippedStopsBanner() {
        try {
            ArrayList unmarked = RouteStopHelper.collectBlockedStops(stops, skippedIds, arrivedIds);
            String message = unmarked.isEmpty() ? null
                    : RouteStopHelper.formatCountLabel(unmarked.size(), this,
                    RouteStopHelper.joinPreview(RouteStopHelper.extractSequenceNumbers(unmarked)));
            runOnUiThread(new TaskRunnable2(16, this, message));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows view as the current stop through StopViewTask 1 on the UI thread.
     */
    public final void showCurrentStop(RouteStopView view) {
        try {
            runOnUiThread(new StopViewTask(this, view, 1));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the route distance only when it is non-zero and the shape is valid; subscribers also
     * see the duration. Mode 1 picks the driving icon, 2 bicycle, 3 truck and any other walking,
     * drawn at 16 dp.
     */
    public final void updateDistanceLabel() {
        try {
            if (route.getDistance() != 0.0F && route.getShapeValid() != 0) {
                distanceLabel.setVisibility(View.VISIBLE);
                String text = AppUtils.formatDistance(route.getDistance());
                if (isSubscribed && route.getDuration() > 0) {
                    try {
                        text = " " + text + " / " + AppUtils.formatDuration(this, route.getDuration());
                    } catch (Exception ignored) {
                    }
                }
                distanceLabel.setText(text);
                int mode = route.getMode();
                Drawable drawable = getDrawable(mode == 1 ? R.drawable.ic_mode_driving
                        : mode == 2 ? R.drawable.ic_mode_bicycle : mode == 3 ? R.drawable.ic_mode_truck : R.drawable.ic_mode_walking);
                if (drawable != null) {
                    int size = AppUtils.dpToPx(16);
                    drawable.setBounds(0, 0, size, size);
                    distanceLabel.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                distanceLabel.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * When updateText is set the label shows labelText, or a padded question mark when it is
     * empty; RouteStopMapTask 12 runs 300 ms later either way.
     */
    public final void showLabelButton(boolean updateText) {
        if (updateText) {
            labelButton.setText(!labelText.isEmpty() ? labelText : "  ?  ");
        }
        labelButton.postDelayed(new RouteStopMapTask(this, 12), 300L);
    }

    /**
     * Hides the start date button and hint, then shows them step by step: nothing while no stop is
     * open; the time window hint once for subscribers when enabled; nothing more before the route
     * is ready. An invalid shape copies the optimize button's visibility to the hint. Otherwise
     * the button shows, with the set start time text when the start is within 10 seconds of
     * creation and empty text otherwise.
     */
    public final void updateStartDateButton() {
        try {
            startDateButton.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
            if (stops.size() - completedCount <= 0) {
                return;
            }
            if (showTimeWindowHint && isSubscribed) {
                hintIcon.setVisibility(View.VISIBLE);
                if (!timeWindowHintShown) {
                    navigationController.showHint(getString(R.string.hint_navigation), getColor(R.color.hint_text), getColor(R.color.hint_background_accent), hintIcon);
                    timeWindowHintShown = true;
                }
            }
            if (!routeReady) {
                return;
            }
            if (route.getShapeValid() != 1) {
                hintIcon.setVisibility(optimizeButton.getVisibility());
                return;
            }
            Date startDate = route.getStartDate();
            if (startDate == null) {
                startDateButton.setVisibility(View.VISIBLE);
                return;
            }
            startDateButton.setVisibility(View.VISIBLE);
            long difference = Math.abs(route.getStartDate().getTime() - route.getCreatedDate().getTime());
            if (difference < 10000L) {
                startDateButton.setText(R.string.set_start_time);
                return;
            }
            startDateButton.setText("");
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the optimize tooltip once per screen instance, when the route has no shape, at least 4
     * stops and a visible optimize button, and stores optimizeHintDismiss.
     */
    public final void showOptimizeHint() {
        if (!optimizeHintShown) {
            Route current = this.route;
            if (current != null && current.getShape() == null) {
                List<RouteStopView> list = this.stops;
                if (list != null && list.size() >= 4) {
                    View button = optimizeButton;
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        optimizeHintShown = true;
                        PrefsHelper.putBoolean(this, "optimizeHintDismiss", true);
                        navigationController.showHint(getString(R.string.hint_optimize), getColor(R.color.tooltip_text), getColor(R.color.hint_background), optimizeButton);
                    }
                }
            }
        }
    }

    /** Opens the stop sheet fully (manual reorder mode; SheetCallback then sets sheetExpanded). */
    public final void expandMapPanel() {
        try {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception ignored) {
        }
    }

    /** Brings the stop sheet back to half height, as the map first shows it. */
    public final void collapseMapPanel() {
        try {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as showDoneAnimation.
     */
    public final void showLottieHint() {
        showDoneAnimation();
    }

    /** Closes the dialog the screen keeps open (activeDialog), if any. */
    public final void dismissDialogs() {
        try {
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        activeDialog = null;
    }

    /** Redraws the stop list and the route labels (after the route was completed). */
    public final void updateViews() {
        refreshStopList();
        updateStopCountLabel();
        updateDistanceLabel();
    }

    /** Shows in the open dialog how many stops the change applies to. */
    public final void updateStopDialogStatus(int count) {
        try {
            if (activeDialog == null) {
                return;
            }
            TextView status = activeDialog.findViewById(R.id.countText);
            if (status != null) {
                status.setText(getString(R.string.selected) + ": " + count);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks before resetting the route; -1 and -2 are the positive and negative buttons, and the
     * positive handler receives task.
     */
    public final void showConfirmDialog(TaskRunnable2 task) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.reset_route_title));
            dialog.setMessage(getString(R.string.reset_route_message));
            dialog.setButton(-1, getString(R.string.continue_text), new DialogClickHandler2(16, task));
            dialog.setButton(-2, getString(R.string.cancel), new DismissAction(25));
            dialog.show();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
