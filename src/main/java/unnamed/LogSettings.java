/*
 * Declares a Boolean flag option named do_not_log_to_logcat.
 */
package unnamed;

public abstract class LogSettings {
    public static final FlagOption DO_NOT_LOG_TO_LOGCAT = new FlagOption("do_not_log_to_logcat", Boolean.class, false, false);
}
