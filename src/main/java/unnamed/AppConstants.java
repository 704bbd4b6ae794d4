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
   public static HttpResourceHolder httpClient;

   public static int MAX_RETRY_COUNT = 5;

   // API Configuration
   public static final String APP_BASE_URL = "https://app.example/";
   
   public static String apiBaseUrl = "https://api.example/";
   public static String apiEndpoint = StringBuilding.concat(new StringBuilder(), apiBaseUrl, "rest/");
   public static long lastSyncTime;
   
   public static int MIN_POLL_INTERVAL = 0;
   public static int DEFAULT_RETRY_DELAY = 5;
   
   public static int REQUEST_TIMEOUT_SECONDS = 30;
   public static int CONNECT_TIMEOUT_SECONDS = 60;
   public static int MAX_CONCURRENT_REQUESTS = 3;
   
   public static int CACHE_EXPIRY_HOURS = 6;
   public static String lastErrorMessage = "";
   
   public static final String EMPTY_STOP_ID = "";
   public static final String EMPTY_STOP_NAME = "";
   public static final String DROPPED_STOP = "";
   public static final ArrayList<String> EMPTY_STOP_LIST = new ArrayList<>(Arrays.asList(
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
   public static final String ROUTE_POLYGON_WORLD = "POLYGON((-61.038818359375 9.826638122074677,-57.40234375 15.346277883449822,-67.94921875 22.57201723853357,-76.03515625 27.973638845741345,-50.8984375 46.78396227726344,-20.5322265625 69.93731110516428,-8.7109375 82.82854567103416,-59.51171875 84.50556483439678,-138.61328125 76.99464508128865,-170.25390625 68.6479961334265,-172.20947265625 62.98448069888703,-173.4619140625 55.960639549876596,-172.275390625 50.02086966003713,-161.50826772993437 14.787778981219136,-102.92864483486886 14.695919250877278,-77.98863732598772 5.848566269286697,-76.75913399753307 9.505503700956007,-72.95882988782836 12.86686679889203,-68.75245881786543 11.950454020816956,-61.766546732277504 10.869133992065784,-62.10441494391415 10.049997368534726,-61.038818359375 9.826638122074677))";
   public static final String ROUTE_POLYGON_EUROPE = "POLYGON((-61.038818359375 9.826638122074677,-58.1494140625 7.992433469708248,-51.88720703125 6.204560597346271,-47.998046875 1.3826042234601432,-33.73779296875 -4.78600252037844,-37.802734375 -19.995444627734198,-59.1162109375 -55.34251697512553,-76.38671875 -56.523988422215055,-76.07910156250006 -46.72585529758926,-71.81640625 -18.87655890816631,-76.3427734375 -15.052391828589514,-81.72607421875 -7.603633263810357,-92.7783203125 -1.3856811611256645,-91.416015625 1.8658070116228498,-78.12151592861886 3.0809280713295917,-78.76866662286272 7.038489373989351,-76.75913399753307 9.505503700956007,-72.95882988782836 12.86686679889203,-68.75245881786543 11.950454020816956,-61.766546732277504 10.869133992065784,-62.10441494391415 10.049997368534726,-61.038818359375 9.826638122074677))";
   public static final String ROUTE_POLYGON_PACIFIC = "POLYGON((-34.01367187500001 38.685509760012025, -25.644634966480808 67.46942464538677, 12.505284767771432 80.97484431790804, 42.5638785177714 81.40550806585027, 90.2005972677714 83.06196386034378, 141.7045035177714 80.28841672497443, 178.3988394552714 71.87970328665386, 178.9701285177714 68.7159179195568, 179.1898550802714 63.40562000483728, 179.0140738302714 60.10246004797224, 170.2689566427714 57.24854001952944, 170.1810660177714 52.55541971667863, 178.4427847677714 47.716161672992996, 179.05801914277143 -4.709297687633905, 177.5638785177714 -77.85372173662972, 177.2123160177714 -84.93330487947168, 63.3060660177714 -84.9642585368623, -54.8189339822286 -84.93330487947168, -56.5767464822286 -76.5299641855932, -24.2329964822286 -0.7595086841660944, -34.01367187500001 38.685509760012025))";
   public static String selectedStopName = "";
   public static String selectedRouteName = "";
   public static String selectedStopNote = "";
   public static final List<String> EMPTY_STOP_COLUMNS = Arrays.asList("", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "");
   public static final List<String> STOP_FIELD_NAMES = Arrays.asList("", "stopName", "phoneNumber", "phoneSecondaryNumber",
           "address", "city", "lat", "lon", "photo", "stopCountry", "stopCountryCode", "email", "groupName", "favorite",
           "createdDate", "stopNote", "stopEarliestArrival", "stopLatestArrival", "stopLatestArrival","autocomplete");
   
   public static final List<String> EMPTY_ROUTE_COLUMNS = Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "");
   public static final List<String> ROUTE_FIELD_NAMES = Arrays.asList("", "name", "routeDate", "createdDate",
           "myLocationRouteDate", "shape", "routeCountry", "routeCountryCode", "distance", "startLat", "startLon", "endLat", "endLon", "shapeValid", "timeWindow", "startDate", "finishDate","routeStopCount");
   public static final List<String> EMPTY_ROUTE_STOP_COLUMNS = Arrays.asList("", "", "", "", "", "", "", "", "", "", "");

   public static final List<String> ROUTE_STOP_FIELD_NAMES = Arrays.asList("rsid","routeId", "stopId", "sequenceNumber", "imagePaths", "state", "note"
           , "transactionDate", "earliestArrival", "latestArrival", "serviceDuration");
   
   public static double currentLatitude = 0.0;
   public static double currentLongitude = 0.0;
   public static int currentZoomLevel = 0;
   
   public static boolean showMapLabels = true;
   public static boolean useMetricUnits = true;
   public static boolean showPhotos = true;
   
   public static boolean isRouting = false;
   public static boolean isDebugBuild = false;

   public static final int MAX_ROUTE_MINUTES = 360;
   public static int MIN_STOP_MINUTES = 30;
   public static int DEFAULT_STOP_MINUTES = 60;
   public static int DEFAULT_HOUR_OFFSET = 12;
   public static final int MAX_STOPS_PER_ROUTE = 50;
   public static String DEFAULT_START_TIME = "08:00";
   public static final String EMPTY_TIME = "--:--";
   public static final String TILDA = "~";
   public static final String AUTO_ROUTE = "~auto~";
   public static final String MY_LOCATION = "~my_location~";
   public static final String RETURN_TO_START = "~return~";

   public static final String NEWLINE_DELIMITER = "\n";
   
   public static int pendingRequestCount = 0;
   public static String pendingRequestType = "";
   
   public static int DEFAULT_PAGE_SIZE = 1;
   public static int CURRENT_PAGE_INDEX = 0;
   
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
   public static final String TAG_KEY = "tag";
   public static final String TITLE_KEY = "title";
   public static final String ITEM_LIST_KEY = "itemList";
   public static final String SELECTED_INDEXES_KEY = "selectedIndexes";
   public static final String ROUTE_COMPLETED_KEY = "routeCompleted";
   public static final String SHOW_SKIPPED_STOPS_KEY = "showSkippedStopsDialog";
   public static final String ALLOW_MULTIPLE_KEY = "allowMultiple";
   public static final String PRESELECTED_STOP_IDS_KEY = "preselectedStopIds";
   public static final String DEFAULT_COLOR_KEY = "defaultColor";
   public static final String SHOW_COLOR_PICKER_KEY = "showColorPicker";
   
   public static final ConcurrentHashMap.KeySetView<Integer, Boolean> pendingRequestIds = ConcurrentHashMap.newKeySet();
   public static final ConcurrentHashMap.KeySetView<Integer, Boolean> activeRequestIds = ConcurrentHashMap.newKeySet();
   public static final ConcurrentHashMap<Integer, WeakReference<ResultReceiver>> requestCallbacks = new ConcurrentHashMap<>();
   public static final ConcurrentHashMap.KeySetView<Integer, Boolean> completedRequestIds = ConcurrentHashMap.newKeySet();   
   public static int lastScrollPosition = 0;
   
   public static boolean showHeaders = true;
   public static boolean showFooters = true;
   public static boolean showDividers = true;
   public static boolean enableAnimations = true;
   public static boolean compactMode = false;
   
   public static boolean enableSwipeGestures = true;
   public static boolean enableLongPress = true;
}
