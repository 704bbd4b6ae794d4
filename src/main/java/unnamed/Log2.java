package unnamed;

/**
 * The throw helpers R8 outlined from library code: each one throws the exception its call site
 * threw, with the message given (the code after a call is never reached).
 */
public final class Log2 {
    private Log2() {
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warning(String message) {
        throw new NullPointerException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void i(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }
}
