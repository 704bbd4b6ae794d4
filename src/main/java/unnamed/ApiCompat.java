/*
 * Static helpers that mostly pass straight through to newer Android APIs (camera2, text, display
 * cutouts, icons, handlers), plus three pieces with their own logic. isIsolatedProcess and
 * getProcessName compute a per-process fact once and cache it in unsynchronized static fields. The
 * battery-optimization prompt runs in order: shouldShowBatteryOptDialog decides from preferences
 * and power state, then showBatteryOptDialog shows the dialog. recordAnrHandled stores the handled
 * timestamp in the same "batteryOptHelper" preferences, so the same timestamp is not offered
 * again.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import tr.com.brataro.android.R;
import android.app.ActivityManager;
import com.google.android.gms.common.util.IOUtils;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.StrictMode;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import tr.com.brataro.android.activity.MainActivity;

public abstract class ApiCompat {
    public static volatile boolean initialized = false;
    /**
     * Cache for getProcessName; null means not resolved yet, and a lookup that finds nothing
     * leaves it null so the next call tries again.
     */
    public static String sProcessName;
    /**
     * Pid cached by the pre-P branch of getProcessName; 0 means it has not been fetched yet.
     */
    public static int sProcessPid;

    /**
     * The delay j is in milliseconds, and every post shares the token "retry_token", so one
     * removeCallbacksAndMessages call with that token cancels all pending retries on this handler.
     */
    public static boolean postRetryDelayed(Handler handler, Runnable retryTask, long j) {
        return handler.postDelayed(retryTask, "retry_token", j);
    }

    /**
     * The getClass calls act as null checks: a null manager or executor throws
     * NullPointerException before registering, while the callback is passed on unchecked.
     */
    public static final void registerCameraAvailability(CameraManager cameraManager, Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        cameraManager.getClass();
        executor.getClass();
        cameraManager.registerAvailabilityCallback(executor, availabilityCallback);
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        textView.setFirstBaselineToTopHeight(i);
    }

    public static final void setSessionInputConfiguration(SessionConfiguration sessionConfiguration, InputConfiguration inputConfiguration) {
        sessionConfiguration.setInputConfiguration(inputConfiguration);
    }

    public static final void setPhysicalCameraId(OutputConfiguration outputConfiguration, String str) {
        outputConfiguration.setPhysicalCameraId(str);
    }

    /**
     * 0 is Notification.Action.SEMANTIC_ACTION_NONE, so the action is marked as having no semantic
     * meaning.
     */
    public static void setSemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(0);
    }

    public static final void setSessionParameters(SessionConfiguration sessionConfiguration, CaptureRequest captureRequest) {
        // Null check: a null configuration fails here rather than inside the platform call.
        sessionConfiguration.getClass();
        sessionConfiguration.setSessionParameters(captureRequest);
    }

    /**
     * The dialog is wanted only for a fresh, unhandled, positive timestamp j (epoch milliseconds),
     * and only while the app is limited by power saving, battery optimization or, on P and later,
     * background restriction. Any failure while querying system services yields false.
     */
    public static boolean shouldShowBatteryOptDialog(final MainActivity mainActivity, final long j) {
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("batteryOptHelper", Context.MODE_PRIVATE);
        // 1209600000 ms is 14 days (14 × 24 × 3600 × 1000), so a timestamp from 15 days ago is
        // skipped, as is any call after the user chose "dontShow".
        if (sharedPreferences.getBoolean("dontShow", false) || j <= 0 || System.currentTimeMillis() - j > 1209600000) {
            return false;
        }
        // Each timestamp prompts at most once: once recordAnrHandled has stored j, the same or any
        // older value fails this check.
        if (j <= sharedPreferences.getLong("lastHandledAnrTs", 0L)) {
            return false;
        }
        try {
            PowerManager powerManager = (PowerManager) mainActivity.getSystemService("power");
            // A null PowerManager skips straight to the background-restriction check instead of
            // returning.
            if (powerManager != null && (powerManager.isPowerSaveMode() || !powerManager.isIgnoringBatteryOptimizations(mainActivity.getPackageName()))) {
                return true;
            }
            // ActivityManager.isBackgroundRestricted exists only from API 28.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return false;
            }
            ActivityManager activityManager = (ActivityManager) mainActivity.getSystemService("activity");
            if (activityManager != null) {
                return activityManager.isBackgroundRestricted();
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    /**
     * The three buttons share BatteryOptClickListener, told apart by 0, 1 and 2, and the dismiss
     * listener also receives j. If building or showing the dialog throws, the timestamp is
     * recorded anyway, so the same event is not offered again.
     */
    public static void showBatteryOptDialog(final MainActivity mainActivity, final long j) {
        try {
            new AlertDialog.Builder(mainActivity).setTitle(R.string.battery_optimization_title).setMessage(R.string.battery_optimization_message).setCancelable(true)
                    .setPositiveButton(R.string.settings, new BatteryOptClickListener(mainActivity, j, 0))
                    .setNegativeButton(R.string.no_thanks, new BatteryOptClickListener(mainActivity, j, 1))
                    .setNeutralButton(R.string.continue_text, new BatteryOptClickListener(mainActivity, j, 2))
                    .setOnDismissListener(new BatteryOptDismissListener(mainActivity, j))
                    .show();
        } catch (Throwable th) {
            recordAnrHandled(mainActivity, j);
        }
    }

    /**
     * Null until isIsolatedProcess first runs; two threads calling it at once may each compute and
     * store the value.
     */
    public static Boolean isolatedCache;

    public static boolean isIsolatedProcess() {
        Boolean bool = isolatedCache;
        if (bool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Process.isIsolated is public only from API 28.
                bool = Process.isIsolated();
            } else {
                try {
                    // Earlier releases reach the method by reflection; if it cannot be found or
                    // invoked, the process counts as not isolated. A null result throws
                    // NullPointerException, which that catch does not handle.
                    Object invokeStatic = Process.class.getDeclaredMethod("isIsolated", new Class[0]).invoke(null, new Object[0]);
                    if (invokeStatic == null) {
                        throw new NullPointerException(com.google.common.base.Strings.lenientFormat("expected a non-null reference", new Object[0]));
                    }
                    bool = (Boolean) invokeStatic;
                } catch (ReflectiveOperationException e) {
                    bool = false;
                }
            }
            isolatedCache = bool;
        }
        return bool.booleanValue();
    }

    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync (API 28) makes a handler whose messages are asynchronous, so they
        // are not held back by synchronization barriers.
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncHandler2(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncHandler3(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static final void createCaptureSession(CameraDevice cameraDevice, SessionConfiguration sessionConfiguration) throws CameraAccessException {
        cameraDevice.createCaptureSession(sessionConfiguration);
    }

    public static final List<CaptureRequest.Key<?>> getPhysicalRequestKeys(CameraCharacteristics cameraCharacteristics) {
        return cameraCharacteristics.getAvailablePhysicalCameraRequestKeys();
    }

    public static final List<CaptureRequest.Key<?>> getSessionKeys(CameraCharacteristics cameraCharacteristics) {
        return cameraCharacteristics.getAvailableSessionKeys();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        // DecimalFormatSymbols.getDigitStrings returns ten strings for the digits 0 through 9.
        return decimalFormatSymbols.getDigitStrings();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static final int getMaxSharedSurfaceCount(OutputConfiguration outputConfiguration) {
        return outputConfiguration.getMaxSharedSurfaceCount();
    }

    /**
     * Resolves the name once and caches it. From P it asks Application; before that it reads the
     * first line of /proc/<pid>/cmdline. Nothing is cached when the read fails, so a later call
     * retries.
     */
    public static String getProcessName() {
        if (sProcessName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sProcessName = Application.getProcessName();
            } else {
                if (sProcessPid == 0) {
                    sProcessPid = Process.myPid();
                }
                int i = sProcessPid;
                String str = null;
                if (i > 0) {
                    BufferedReader bufferedReader = null;
                    try {
                        String valueOf = String.valueOf(i);
                        int length = valueOf.length();
                        // Disk reads are allowed only while the file is opened; the finally block
                        // restores the previous thread policy even if opening throws.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            // Example: pid 12345 gives "/proc/12345/cmdline", 6 + 5 + 8 = 19
                            // characters, which matches the capacity 5 + 14.
                            bufferedReader = new BufferedReader(new FileReader(new StringBuilder(length + 14).append("/proc/").append(valueOf).append("/cmdline").toString()));
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                    } catch (IOException e) {
                        // The command line could not be opened; the name stays null
                    } catch (Throwable th) {
                        // Any failure other than IOException closes the reader and propagates to
                        // the caller, leaving sProcessName null.
                        IOUtils.closeQuietly(bufferedReader);
                        throw th;
                    }
                    if (bufferedReader != null) {
                        try {
                            // cmdline separates fields with NUL characters, and trim removes every
                            // leading and trailing character at or below U+0020, which strips the
                            // trailing NULs.
                            String readLine = bufferedReader.readLine();
                            // An empty file makes readLine return null; checkNotNull then throws,
                            // and the Throwable branch below closes the reader and rethrows.
                            Preconditions.checkNotNull(readLine);
                            str = readLine.trim();
                        } catch (IOException e2) {
                            // The command line could not be read; the name stays null
                        } catch (Throwable th) {
                            IOUtils.closeQuietly(bufferedReader);
                            throw th;
                        }
                    }
                    // closeQuietly also accepts null, which covers the case where opening failed.
                    IOUtils.closeQuietly(bufferedReader);
                }
                sProcessName = str;
            }
        }
        return sProcessName;
    }

    public static final Set<String> getPhysicalCameraIds(CameraCharacteristics cameraCharacteristics) {
        Set<String> physicalCameraIds = cameraCharacteristics.getPhysicalCameraIds();
        // Null check on the set the platform returns.
        physicalCameraIds.getClass();
        return physicalCameraIds;
    }

    public static final Map getPhysicalCameraResults(TotalCaptureResult totalCaptureResult) {
        return totalCaptureResult.getPhysicalCameraResults();
    }

    public static int getIconResId(Object obj) {
        // obj must be an android.graphics.drawable.Icon, or the cast throws ClassCastException;
        // the three other Icon helpers below follow the same rule.
        return ((Icon) obj).getResId();
    }

    public static String getIconResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView appCompatTextView) {
        return appCompatTextView.getTextMetricsParams();
    }

    public static int getIconType(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getIconUri(Object obj) {
        return ((Icon) obj).getUri();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    /**
     * Keeps only the largest positive timestamp, and ignores any failure. Example: with 500
     * stored, j = 400 changes nothing and j = 600 stores 600. apply() writes asynchronously.
     */
    public static void recordAnrHandled(MainActivity mainActivity, long j) {
        if (j <= 0) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("batteryOptHelper", Context.MODE_PRIVATE);
            if (sharedPreferences.getLong("lastHandledAnrTs", 0L) < j) {
                sharedPreferences.edit().putLong("lastHandledAnrTs", j).apply();
            }
        } catch (Throwable th) {
        }
    }

    public static final void openCamera(CameraManager cameraManager, String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessException {
        // Only the executor is null-checked here; the camera id and callback go to the platform as
        // given.
        executor.getClass();
        cameraManager.openCamera(str, executor, stateCallback);
    }
}
