package unnamed;

/**
 * Message helpers whose log calls the release build stripped: what is left builds the message.
 */
public final class Logger6 {
    /** Returns prefix followed by the value, e.g. "Unsupported image format: 256". */
    public static String logValue(int value, String prefix) {
        return prefix + value;
    }

    /** Returns prefix, the value and suffix joined, e.g. the fragment's "no view" message. */
    public static String warn(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
