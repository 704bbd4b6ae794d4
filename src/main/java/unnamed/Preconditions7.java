package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The precondition checks the callers reach under this name: play-services' final
 * com.google.android.gms.common.internal.Preconditions, and the message-first checks that R8
 * merged into the same class.
 */
public final class Preconditions7 {
    private Preconditions7() {
    }

    public static void checkMainThread(String message) {
        Preconditions.checkMainThread(message);
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String checkNotEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        return Preconditions.checkNotEmpty(string, errorMessage);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
