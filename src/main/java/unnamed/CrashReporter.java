package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Firebase Crashlytics under R8's name: the shared instance records the exceptions the app
 * catches (the stand-in in stubs/android records nothing).
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }
}
