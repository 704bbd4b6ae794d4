/*
 * Single static holder for the Boolean flag keyed do_not_log_to_logcat.
 */
package unnamed;

public abstract class LogFlags {
    public static final Flag doNotLogToLogcat = new Flag("do_not_log_to_logcat", Boolean.class, false, false);
}
