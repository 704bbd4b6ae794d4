/*
 * Holds process-wide settings, state shared between screens, key names, column-name tables and
 * polygon strings as static fields of an abstract class with no methods, so each value lives only
 * in memory and starts from the initializers shown here. Any code can read or overwrite the
 * non-final fields directly. None of these fields is volatile or guarded by a lock; only the
 * concurrent key sets and map support updates from several threads. Several final fields point at
 * the very same collection object as another field, so a change made through one name shows
 * through its partner.
 */
package unnamed;

import android.os.ResultReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AppConstants {
   public static boolean autoSyncEnabled = true;
   public static boolean notificationsEnabled = true;
   /**
    * Starts as null, like MAP_STYLE and countryBounds, until some other code assigns it; a read
    * before that point gets null.
    */
   public static CountryPolygon httpClient;

   public static int maxRetryCount = 5;

   // API Configuration
   public static String appBaseUrl = "https://app.example/";
   
   public static String apiBaseUrl = "https://api.example/";
   /**
    * Built once, when the class is initialized, by concatenating apiBaseUrl and "rest/".
    * Reassigning apiBaseUrl later leaves this and baseUrl holding the old combined text.
    * apiBaseUrl must stay declared above these lines, because static initializers run top to
    * bottom.
    */
   public static String apiEndpoint = apiBaseUrl + "rest/";
   /**
    * Holds the same text as apiEndpoint, but as a separate field computed by the same expression.
    */
   public static String baseUrl = apiBaseUrl + "rest/";
   public static long lastSyncTime;
   
   public static int minPollInterval = 0;
   public static int DEFAULT_RETRY_DELAY = 5;
   
   public static int REQUEST_TIMEOUT_SECONDS = 30;
   public static int CONNECT_TIMEOUT_SECONDS = 60;
   public static int MAX_CONCURRENT_REQUESTS = 3;
   
   public static int cacheExpiryHours = 6;
   public static String lastErrorMessage = "";
   
   public static final String EMPTY_STOP_ID = "";
   public static final String EMPTY_STOP_NAME = "";
   public static final String DROPPED_STOP = "";
   /**
    * Fifty entries in a mutable ArrayList. final fixes only the reference, so callers can still
    * add, remove or set elements. stopColors below is this same list object, so any change appears
    * under both names.
    */
   public static final ArrayList<String> emptyStopList = new ArrayList<>(Arrays.asList(
           "", "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "", ""));
   
   public static long lastUpdateTime = 0;
   public static boolean isOfflineMode = false;
   public static boolean isSyncing = false;
   
   public static boolean isLoggedIn = false;
   public static String currentUserToken = "";
   
   // Area polygons in WKT format
   public static final String ROUTE_POLYGON_SAMPLE = "";
   public static final String ROUTE_POLYGON_ALT = "";
   /**
    * A closed ring in Well-Known Text: the first vertex is repeated as the last, as WKT polygons
    * require. Each vertex is an x y pair separated by a space, with commas between vertices.
    */
   public static final String ROUTE_POLYGON_WORLD = "POLYGON((-61.038818359375 9.826638122074677,-57.40234375 15.346277883449822,-67.94921875 22.57201723853357,-76.03515625 27.973638845741345,-50.8984375 46.78396227726344,-20.5322265625 69.93731110516428,-8.7109375 82.82854567103416,-59.51171875 84.50556483439678,-138.61328125 76.99464508128865,-170.25390625 68.6479961334265,-172.20947265625 62.98448069888703,-173.4619140625 55.960639549876596,-172.275390625 50.02086966003713,-161.50826772993437 14.787778981219136,-102.92864483486886 14.695919250877278,-77.98863732598772 5.848566269286697,-76.75913399753307 9.505503700956007,-72.95882988782836 12.86686679889203,-68.75245881786543 11.950454020816956,-61.766546732277504 10.869133992065784,-62.10441494391415 10.049997368534726,-61.038818359375 9.826638122074677))";
   /**
    * Starts at the same vertex as ROUTE_POLYGON_WORLD and ends with the same last six vertices, so
    * both rings share the edges between those vertices.
    */
   public static final String ROUTE_POLYGON_EUROPE = "POLYGON((-61.038818359375 9.826638122074677,-58.1494140625 7.992433469708248,-51.88720703125 6.204560597346271,-47.998046875 1.3826042234601432,-33.73779296875 -4.78600252037844,-37.802734375 -19.995444627734198,-59.1162109375 -55.34251697512553,-76.38671875 -56.523988422215055,-76.07910156250006 -46.72585529758926,-71.81640625 -18.87655890816631,-76.3427734375 -15.052391828589514,-81.72607421875 -7.603633263810357,-92.7783203125 -1.3856811611256645,-91.416015625 1.8658070116228498,-78.12151592861886 3.0809280713295917,-78.76866662286272 7.038489373989351,-76.75913399753307 9.505503700956007,-72.95882988782836 12.86686679889203,-68.75245881786543 11.950454020816956,-61.766546732277504 10.869133992065784,-62.10441494391415 10.049997368534726,-61.038818359375 9.826638122074677))";
   /**
    * Unlike the two polygons above, this one separates vertices with a comma and a space. WKT
    * allows that whitespace, but a parser that splits on the bare comma must trim each vertex.
    */
   public static final String ROUTE_POLYGON_PACIFIC = "POLYGON((-34.01367187500001 38.685509760012025, -25.644634966480808 67.46942464538677, 12.505284767771432 80.97484431790804, 42.5638785177714 81.40550806585027, 90.2005972677714 83.06196386034378, 141.7045035177714 80.28841672497443, 178.3988394552714 71.87970328665386, 178.9701285177714 68.7159179195568, 179.1898550802714 63.40562000483728, 179.0140738302714 60.10246004797224, 170.2689566427714 57.24854001952944, 170.1810660177714 52.55541971667863, 178.4427847677714 47.716161672992996, 179.05801914277143 -4.709297687633905, 177.5638785177714 -77.85372173662972, 177.2123160177714 -84.93330487947168, 63.3060660177714 -84.9642585368623, -54.8189339822286 -84.93330487947168, -56.5767464822286 -76.5299641855932, -24.2329964822286 -0.7595086841660944, -34.01367187500001 38.685509760012025))";
   public static String selectedStopName = "";
   public static String selectedRouteName = "";
   public static String selectedStopNote = "";
   /**
    * Twenty entries, the same count as stopFieldNames, so the two lists line up index for index.
    * Arrays.asList gives a fixed-size list: set works, but add and remove throw
    * UnsupportedOperationException.
    */
   public static final List<String> emptyStopColumns = Arrays.asList("", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "");
   /**
    * Index 0 carries no column name; the named columns run from index 1 "stopName" to index 19
    * "autocomplete", with "lat" at 6 and "lon" at 7.
    */
   public static final List<String> stopFieldNames = Arrays.asList("", "stopName", "phoneNumber", "phoneSecondaryNumber",
           "address", "city", "lat", "lon", "photo", "stopCountry", "stopCountryCode", "email", "groupName", "favorite",
           "createdDate", "stopNote", "stopEarliestArrival", "stopLatestArrival", "stopServiceDuration","autocomplete");
   
   /**
    * Eighteen entries, matching the eighteen names in routeFieldNames.
    */
   public static final List<String> emptyRouteColumns = Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "");
   /**
    * Same layout as stopFieldNames: index 0 holds no name, "name" is at 1 and "routeStopCount" is
    * at 17, the last index.
    */
   public static final List<String> routeFieldNames = Arrays.asList("", "name", "routeDate", "createdDate",
           "myLocationRouteDate", "shape", "routeCountry", "routeCountryCode", "distance", "startLat", "startLon", "endLat", "endLon", "shapeValid", "timeWindow", "startDate", "finishDate","routeStopCount");
   /**
    * Eleven entries, matching routeStopFieldNames.
    */
   public static final List<String> emptyRouteStopColumns = Arrays.asList("", "", "", "", "", "", "", "", "", "", "");

   /**
    * Unlike the stop and route name lists, index 0 here holds a real name, "rsid". All eleven
    * positions are named, ending with "serviceDuration" at 10.
    */
   public static final List<String> routeStopFieldNames = Arrays.asList("rsid","routeId", "stopId", "sequenceNumber", "imagePaths", "state", "note"
           , "transactionDate", "earliestArrival", "latestArrival", "serviceDuration");
   
   public static double currentLatitude = 0.0;
   public static double currentLongitude = 0.0;
   public static int currentZoomLevel = 0;
   
   public static boolean mapRotation = true;
   public static boolean mapBuildingLayer = true;
   public static boolean searchIncludePhoneSecondary = true;
   
   public static boolean isRouting = false;
   public static boolean isDebugBuild = false;

   /**
    * 360 minutes is six hours. Being final, it cannot change at run time, unlike minStopMinutes
    * and defaultStopMinutes below.
    */
   public static final int maxRouteMinutes = 360;
   public static int minStopMinutes = 30;
   public static int defaultStopMinutes = 60;
   public static int defaultHourOffset = 12;
   public static final int maxStopsPerRoute = 50;
   /**
    * Two-digit hours and minutes around a colon, the same five-character shape as emptyTimeText.
    */
   public static String defaultStartTime = "08:00";
   public static final String emptyTimeText = "--:--";
   public static final String tildeMarker = "~";
   /**
    * This marker and the two below it each open and close with the character held in tildeMarker.
    */
   public static final String autoMarker = "~auto~";
   public static final String myLocationMarker = "~my_location~";
   public static final String returnMarker = "~return~";

   public static final String NEWLINE_DELIMITER = "\n";
   
   public static int pendingRequestCount = 0;
   public static String pendingRequestType = "";
   
   public static int defaultServiceDuration = 1;
   // How many saved stops the first page of address suggestions lists.
   public static int DEFAULT_RESULTS_LIMIT = 5;
   // Whether address suggestions from saved stops carry the stop's note.
   public static boolean showStopNotes = false;
   public static int pageIndexOffset = 0;
   
   public static String currentSearchQuery = "";
   public static String currentFilter = "";
   public static String currentSortOrder = "";
   
public static boolean showAds = true;
public static boolean allowExport = true;
public static boolean enableCloudBackup = true;
public static boolean enablePushNotifications = true;

public static boolean smsNotificationsEnabled = true;
public static boolean emailNotificationsEnabled = true;
public static boolean mapNotificationsEnabled = true;
public static boolean routeCountryNotificationsEnabled = true;
public static boolean premiumNotificationEnabled = true;

public static boolean serviceCountryNotificationsEnabled = false;
public static boolean stateCountryNotificationsEnabled = false;
public static boolean voiceNotificationsEnabled = false;

public static boolean globalContactNotificationsEnabled = true;
public static boolean globalNotificationsEnabled = true;
   
   //Key-value data keys
   public static final String tagKey = "tag";
   public static final String titleKey = "title";
   public static final String itemListKey = "itemList";
   public static final String selectedIndexesKey = "selectedIndexes";
   /**
    * The stored key text is "routeCompleted", not the field's name, so readers and writers must go
    * through this constant or that exact string.
    */
   public static final String reloadStopsKey = "routeCompleted";
   public static final String showSkippedStopsKey = "showSkippedStopsDialog";
   public static final String allowMultipleKey = "allowMultiple";
   public static final String preselectedStopIdsKey = "preselectedStopIds";
   public static final String defaultColorKey = "defaultColor";
   public static final String showColorPickerKey = "showColorPicker";
   
   /**
    * Concurrent key sets from ConcurrentHashMap.newKeySet, together with the map below. Each of
    * these three sets and the map is also exposed under a second final name on the next line. For
    * example, adding an id to pendingRequestIds makes skippedStopIds.contains of that id true as
    * well.
    */
   public static final ConcurrentHashMap.KeySetView<Long, Boolean> pendingRequestIds = ConcurrentHashMap.newKeySet();
   /**
    * Same object as pendingRequestIds, not a copy: clearing either name empties both.
    */
   public static final ConcurrentHashMap.KeySetView<Long, Boolean> skippedStopIds = pendingRequestIds;
   public static final ConcurrentHashMap.KeySetView<Long, Boolean> activeRequestIds = ConcurrentHashMap.newKeySet();
   /**
    * Same set as activeRequestIds; both names read and write one collection.
    */
   public static final ConcurrentHashMap.KeySetView<Long, Boolean> autoSkippedStopIds = activeRequestIds;
   public static final ConcurrentHashMap<Long, Double> requestCallbacks = new ConcurrentHashMap<>();
   /**
    * Same map as requestCallbacks. For example, put(7L, 12.5) on autoMarkDistances makes
    * requestCallbacks.get(7L) return 12.5.
    */
   public static final ConcurrentHashMap<Long, Double> autoMarkDistances = requestCallbacks;
   public static final ConcurrentHashMap.KeySetView<Long, Boolean> completedRequestIds = ConcurrentHashMap.newKeySet();
   /**
    * Same set as completedRequestIds; removing an id through either name removes it for both.
    */
   public static final ConcurrentHashMap.KeySetView<Long, Boolean> arrivedStopIds = completedRequestIds;   
   public static int lastScrollPosition = 0;
   
   public static boolean showAddressOnAb = true;
   public static boolean showPhoneOnAb = true;
   public static boolean showNotesOnAb = true;
   public static boolean showGroupOnAb = true;
   public static boolean showPastVisitOnAb = false;
   
   public static boolean enableSwipeGestures = true;
   public static boolean enableLongPress = true;

   // Map
   public static boolean BUILDINGS_ENABLED = true;
   public static boolean COMPASS_ENABLED = true;
   public static boolean zoomControlsEnabled = false;
   public static int mapType = 1;
   public static boolean darkTheme = false;
   public static CountryPolygon MAP_STYLE;
   public static CountryPolygon countryBounds;
   public static String boundsCountryCode = "";
   public static String homeCountryCode = "";
   /**
    * Null until assigned elsewhere; the class is named in full because no import covers it.
    */
   public static com.google.android.gms.maps.model.LatLng homeLocation;

   // Colours
   public static String accentColor = "#1E88E5";
   /**
    * accentColor, defaultColor, defaultStopColor and emptyPlaceholderA all start with the same
    * six-digit hex value. Each is still its own field, so reassigning one leaves the other three
    * unchanged.
    */
   public static String defaultColor = "#1E88E5";
   public static String defaultStopColor = "#1E88E5";
   public static String completedColor = "#43A047";
   public static String notCompletedColor = "#E53935";
   public static String emptyPlaceholderA = "#1E88E5";
   public static String emptyPlaceholderB = "#EEEEEE";
   public static String emptyPlaceholderC = "#424242";
   /**
    * Same ArrayList object as emptyStopList: it starts with that list's 50 entries, and an edit
    * through either name changes both.
    */
   public static final ArrayList<String> stopColors = emptyStopList;

   // Settings read by loadSettings and the settings screen
   public static boolean isPremium = false;
   /**
    * subscribed and isSubscribed are two separate booleans, both false at start; setting one does
    * not touch the other.
    */
   public static boolean subscribed = false;
   public static boolean isSubscribed = false;
   public static String subscriptionType = "";
   /** The app's language tag as last chosen in the settings (also kept in pref "appLanguage"). */
   public static String appLanguage = "";
   /** The recent log lines that go with a crash report (Utils keeps it). */
   public static String logText = "";
   /** Whether the background location service of the navigation overlay is on. */
   public static boolean locationServiceEnabled = false;
   /** A credit check runs unless this is set; nothing sets it. */
   public static boolean skipCreditCheck = false;
   public static boolean amountsEnabled = false;
   public static boolean allowBackgroundSync = false;
   public static boolean enableCollectionTracking = true;
   public static boolean transferNotesFromAb = true;
   public static boolean showPackageIds = false;
   public static boolean showSkippedStops = true;
   public static boolean showPhotoOnAb = true;
   public static boolean copyNotes = true;
   public static boolean searchIncludeName = true;
   public static boolean searchIncludeAddress = true;
   public static boolean searchIncludeGroup = true;
   public static boolean searchIncludePhone = true;
   public static boolean searchIncludeNote = true;
   public static boolean allowUTurn = false;
   public static boolean useFerry = true;
   public static boolean useTolls = true;
   public static boolean useHighways = true;
   public static boolean forceRefresh = false;
   public static int defaultAutoMarkStopDistance = 50;
   public static int maxOptimizeCount = 3;

   // New-route defaults as RouteActivity reads them
   public static boolean showNotifications = true;
   public static boolean vibrateOnAlert = true;
   public static boolean playSounds = true;
   public static boolean autoRefresh = false;
   public static int pendingCount = 0;
   public static String sessionWarningMessage = "";

   // Ads and campaign
   public static int adWaitMinMinutes = 1;
   /**
    * Pairs with adWaitMinMinutes above to give a range of 1 to 3 minutes with the defaults. Both
    * are plain ints, so keeping min at or below max is left to the code that sets them.
    */
   public static int adWaitMaxMinutes = 3;
   public static int adWatchLimit = 5;
   public static String campaignUrl = "";
   public static String campaignMessage = "";
   public static String headerValue = "";

   // State shared between screens
   public static int pendingActionCode = 0;
   public static String restToken = "";
   public static long navigationRsid = 0L;
   public static String selectedAddress = "";
   public static String lastSearchText = "";

   // Intent extras
   public static final String EXTRA_ITEMS = itemListKey;
   /**
    * The EXTRA_ constants reuse the key-value key strings. EXTRA_MULTIPLE equals allowMultipleKey
    * ("allowMultiple"), so a value stored under either name is read back under the other.
    */
   public static final String EXTRA_MULTIPLE = allowMultipleKey;
   public static final String EXTRA_SELECTED_INDEXES = selectedIndexesKey;
   public static final String EXTRA_TITLE = titleKey;
   public static final String RESET_ROUTE_EXTRA = "resetRoute";
   public static final String selectedStopsExtra = "selectedStops";
}
