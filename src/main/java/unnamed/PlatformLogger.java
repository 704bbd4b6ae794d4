/*
 * Routes logging to Android's Log. tagNames maps logger names to logcat tags, and logMessage
 * writes a message under its tag, split at newlines and into bounded chunks. configureLogger
 * attaches AndroidLogHandler to a java.util.logging Logger once, choosing the level from the tag's
 * loggability.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class PlatformLogger {
    /**
     * Holding each configured Logger here keeps a strong reference; java.util.logging keeps only
     * weak ones and could otherwise drop the level and handler settings.
     */
    public static final CopyOnWriteArraySet configuredLoggers = new CopyOnWriteArraySet<>();
    public static final Map tagNames;

    static {
        Map linkedHashMap = new LinkedHashMap<>();
        // getPackage can return null, and in that case no package entry is added.
        Package clientPackage = HttpClientCore.class.getPackage();
        String packageName;
        if (clientPackage != null) {
            packageName = clientPackage.getName();
        } else {
            packageName = null;
        }
        if (packageName != null) {
            linkedHashMap.put(packageName, "OkHttp");
        }
        linkedHashMap.put(HttpClientCore.class.getName(), "");
        linkedHashMap.put(ConnectionCore.class.getName(), "");
        linkedHashMap.put(TaskRunnerCore.class.getName(), "okhttp.TaskRunner");
        linkedHashMap.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");
        tagNames = MapUtils.immutableCopy(linkedHashMap);
    }

    public static void logMessage(String loggerName, int logLevel, String message, Throwable throwable) {
        String tag = (String) tagNames.get(loggerName);
        // Unmapped names fall back to StringUtils2.take with a limit of 23, the tag length that
        // Log.isLoggable accepts before API 26.
        if (tag == null) {
            tag = StringUtils2.take(23, loggerName);
        }
        if (Log.isLoggable(tag, logLevel)) {
            // The stack trace is appended after a newline, so it is split and chunked together
            // with the message.
            if (throwable != null) {
                message = message + "\n" + Log.getStackTraceString(throwable);
            }
            int length = message.length();
            int start = 0;
            // Logcat truncates long entries, so each line is written in chunks of at most 4000 characters.
            while (start < length) {
                int lineEnd = StringUtils2.indexOf(message, '\n', start, 4);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    // For example, a 9000-character line ending in a newline at index 9000 is
                    // written as chunks of 4000, 4000 and 1000 characters, after which start
                    // becomes 9001.
                    int end = Math.min(lineEnd, start + 4000);
                    Log.println(logLevel, tag, message.substring(start, end));
                    if (end >= lineEnd) {
                        // Moving one past lineEnd skips the newline itself, whereas a mid-line
                        // chunk continues exactly at end.
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }

    public static void configureLogger(String loggerName, String tag) {
        Level level;
        Logger logger = Logger.getLogger(loggerName);
        // add returns false for a logger that is already configured, so each Logger is set up only
        // once.
        if (configuredLoggers.add(logger)) {
            logger.setUseParentHandlers(false);
            // Android levels 3 and 4 are DEBUG and INFO and map to FINE and INFO; otherwise only
            // WARNING and above pass.
            if (Log.isLoggable(tag, 3)) {
                level = Level.FINE;
            } else if (Log.isLoggable(tag, 4)) {
                level = Level.INFO;
            } else {
                level = Level.WARNING;
            }
            logger.setLevel(level);
            logger.addHandler(AndroidLogHandler.INSTANCE);
        }
    }
}
