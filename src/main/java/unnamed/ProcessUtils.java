/*
 * Decides whether the running process is the app's default process. On API 28 and above the name
 * comes from Application.getProcessName. Earlier versions try ActivityThread.currentProcessName by
 * reflection, then scan the running processes for this pid. The name is compared with the
 * Configuration's default process name when one is set, and otherwise with the application's own
 * process name.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.Logger;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {
    static {
        Logger.tagWithPrefix("ProcessUtils");
    }

    public static boolean isMainProcess(Context context, Configuration directExecutor) {
        String processName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try {
                // Loads the class without initialising it.
                Class<?> cls = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader());
                Method declaredMethod = cls.getDeclaredMethod("currentProcessName", new Class[0]);
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null, new Object[0]);
                // A non-String result is treated as an unknown name.
                if (invoke instanceof String) {
                    processName = (String) invoke;
                } else {
                    processName = null;
                }
            } catch (Throwable th) {
                Throwable[] th2 = {th};
                Logger e = Logger.get();
                e.debug("ProcessUtils", "Unable to check ActivityThread for processName", th2[0]);
                processName = null;
            }
            // Fall back to looking up this process id among the running app processes.
            if (processName == null) {
                int myPid = android.os.Process.myPid();
                // "activity" is the ACTIVITY_SERVICE name.
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                            // The first matching pid wins. If none matches, the name stays null
                            // and the comparison below returns false unless the expected name is
                            // also null.
                            if (runningAppProcessInfo.pid == myPid) {
                                processName = runningAppProcessInfo.processName;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // getClass() acts only as a null check on the configuration.
        directExecutor.getClass();
        // A configured default process name takes precedence over the application's process name.
        if (!TextUtils.isEmpty(directExecutor.getDefaultProcessName())) {
            return TextUtils.equals(processName, directExecutor.getDefaultProcessName());
        }
        return TextUtils.equals(processName, context.getApplicationInfo().processName);
    }
}
