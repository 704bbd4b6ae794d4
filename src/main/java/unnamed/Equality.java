package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Equality and comparison helpers R8 outlined from the libraries (Kotlin's Intrinsics, Guava's
 * Objects.equal), and the shared "closed" marker of the coroutine scheduler's delayed tasks.
 */
public final class Equality {
    /** Marks the heap of a delayed task that was disposed of. */
    public static final Marker CLOSED = new Marker() {
        @Override
        public String toString() {
            return "CLOSED_EMPTY";
        }
    };

    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    /** Drops the stack frames from the top down to the last one of the named class. */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        List<StackTraceElement> kept = new ArrayList<>();
        for (int i = last + 1; i < trace.length; i++) {
            kept.add(trace[i]);
        }
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }
}
