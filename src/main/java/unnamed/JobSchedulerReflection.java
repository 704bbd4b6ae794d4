/*
 * Looks up two platform methods by reflection once, at class load, and exposes them as static
 * fields. Each field is null when the method is absent.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.UserHandle;

import java.lang.reflect.Method;

public abstract class JobSchedulerReflection {
    public static final Method scheduleAsPackageMethod;
    public static final Method userHandleMethod;

    static {
        Method cached = null;
        Method scheduleAsPackage = null;
        // A missing method only leaves its field null, so callers must check the field before
        // invoking it.
        try {
            scheduleAsPackage = JobScheduler.class.getDeclaredMethod(
                    "scheduleAsPackage", JobInfo.class, String.class, Integer.TYPE, String.class);
        } catch (NoSuchMethodException e) {
            // no-op, the field will be null.
        }
        scheduleAsPackageMethod = scheduleAsPackage;
        try {
            // Looks up a declared UserHandle method that takes no parameters; the null argument
            // means an empty parameter type list.
            cached = UserHandle.class.getDeclaredMethod("", null);
        } catch (NoSuchMethodException e) {
            // no-op, the field will be null.
        }
        userHandleMethod = cached;
    }
}
