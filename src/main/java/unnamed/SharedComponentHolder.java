package unnamed;

import android.app.Activity;
import android.content.Context;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds three untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types its own constructor stored, so a method called on an instance built by a different
 * constructor fails with ClassCastException.
 * <p>
 * The app's part is the location helper: getInstance(context) keeps one holder per context
 * (the first slot, {@code context}) and requestLocationUpdates asks the fused location provider
 * (second slot) for one fix of the request in the third slot. R8 had merged library classes into
 * it; their members, which no file of the app reaches and which name library internals that no
 * file holds, were removed: the interfaces DataHolder, MapListener, ItemSource2, ValueProvider,
 * ResultMapper, DatabaseFunction and FutureLoader; the RetryAction policies; the constructors
 * (int) (ExoPlayer loader / SizedBuffer), (List) (CEA caption reader), (AdCacheSource,
 * ListeningExecutor), (Class) (WorkManager request builder), (AdSignal, StateRegistry, String) and
 * (GoogleMapWrapper) (custom text/image providers); deleteSpanAtCursor (emoji DeletableSpan),
 * fetchCacheEntry, getConfigHolder, load, fallbackValue (ads cache), setupCaptionTracks,
 * handleCeaPacket, getItems (ExoPlayer captions), mapResult, fetchResponse, build, setBackendName,
 * scheduleJob (datatransport uploads), createWorkRequest (WorkManager), getTextProvider,
 * getImageProvider, linkConsumer (CameraX surfaces), get, removeLastSafely, applyTo, getValue,
 * discoverModules, initializeModule (androidx.startup), onConnected (GMS connection),
 * hasGlyphFor, processEmojiSequence (emoji2) and scheduleRunnable (lifecycle dispatcher).
 * The first commit holds them.
 */
public final class SharedComponentHolder {
    public static SharedComponentHolder instance;
    public static final Object instanceLock = new Object();
    public static volatile SharedComponentHolder sharedInstance;

    public Object context;
    public Object secondary;
    public Object tertiary;

    public SharedComponentHolder() {

    }

    public SharedComponentHolder(Object obj, Object obj2, Object obj3) {
        context = obj;
        secondary = obj2;
        tertiary = obj3;
    }

    /**
     * Mode 1 keeps the application context and prepares the module set and result map used by
     * startup initialization. Other modes keep the context as given, which getInstance compares by
     * reference.
     */
    public SharedComponentHolder(Context context, int i) {
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                tertiary = new HashSet();
                secondary = new HashMap();
                break;
            default:
                this.context = context;
        }
    }


    /**
     * Keys are appended as given, while values are UTF-8 form-encoded. A null value yields "key=".
     * Parameter order follows HashMap iteration, not insertion. For example, "/p" with {q="a b"}
     * gives "/p?q=a+b", and "/p?x=1" gives "/p?x=1&q=a+b".
     */
    public static String appendQueryParams(String baseUrl, HashMap queryParams) throws UnsupportedEncodingException {
        if (queryParams.isEmpty()) {
            return baseUrl;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = queryParams.entrySet().iterator();
        // The first pair is written before the loop so that only later pairs get a leading "&".
        Map.Entry entry = (Map.Entry) it.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) entry2.getKey());
            sb.append("=");
            sb.append(entry2.getValue() != null ? URLEncoder.encode((String) entry2.getValue(), "UTF-8") : "");
        }
        String sb2 = sb.toString();
        if (sb2.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                sb2 = "&".concat(sb2);
            }
            return baseUrl.concat(sb2);
        }
        return baseUrl.concat("?").concat(sb2);
    }

    /**
     * The cached instance is replaced whenever the context differs by reference, not by equals.
     * Both locks are the same class monitor.
     */
    public static synchronized SharedComponentHolder getInstance(Context context) {
        synchronized (SharedComponentHolder.class) {
            SharedComponentHolder current = instance;
            if (current == null || ((Context) current.context) != context) {
                instance = new SharedComponentHolder(context, 0);
            }
            instance = instance;
        }
        return instance;
    }

    /**
     * Double-checked locking relies on sharedInstance being volatile. The context argument is
     * ignored once the instance exists.
     */
    public static SharedComponentHolder getSharedInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (instanceLock) {
                if (sharedInstance == null) {
                    sharedInstance = new SharedComponentHolder(context, 1);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Clears only when the given holder is still the cached one, so a stale holder cannot discard
     * a newer instance.
     */
    public static synchronized void clearInstance(SharedComponentHolder holder) {
        synchronized (SharedComponentHolder.class) {
            if (instance == holder) {
                instance = null;
            }
        }
    }

    public void onSuspended(int i) {
    }

    /**
     * Mask 48 selects the platform's night-mode bits, and 32 means night mode is on.
     */
    public boolean isNightMode() {
        Activity activity = (Activity) context;
        return (activity.getResources().getConfiguration().uiMode & 48) == 32;
    }

    public void putParam(String str, String str2) {
        ((HashMap) tertiary).put(str, str2);
    }

    public int size() {
        return ((long[]) tertiary).length;
    }

    /**
     * Needs fine or coarse location permission. Without either, or on any exception, this holder
     * is dropped from the cache, so the next getInstance call builds a new one. When the location
     * settings allow the request, ResultListener asks the fused client for one update and hands
     * the fix to the callback.
     */
    public void requestLocationUpdates(LocationResultHandler mMapCameraListener) {
        try {
            if (ContextCompat.checkSelfPermission((Context) context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission((Context) context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    clearInstance(this);
                    return;
                }
            }
            FusedLocationProviderClient mLocationSource = (FusedLocationProviderClient) secondary;
            if (mLocationSource == null) {
                secondary = LocationServices.getFusedLocationProviderClient((Context) context);
            }
            // The minimum update interval is min(2000, 10000) = 2000 ms and the interval is 10000
            // ms, at balanced power (102); one update ends the request.
            long min = Math.min(2000L, 10000L);
            tertiary = new LocationRequest.Builder(102, 10000L).setMinUpdateIntervalMillis(min).setMaxUpdates(1).build();
            ArrayList locationRequests = new ArrayList();
            LocationRequest locationRequest = (LocationRequest) tertiary;
            if (locationRequest != null) {
                locationRequests.add(locationRequest);
            }
            // The settings check uses a newly created client, not the one kept in secondary.
            SettingsClient settingsClient = LocationServices.getSettingsClient((Context) context);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
            settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(new ResultListener(this, mMapCameraListener));
        } catch (Exception e) {
            clearInstance(this);
        }
    }
}
