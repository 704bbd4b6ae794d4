/*
 * Keeps every value type as a string in one private SharedPreferences file named "routinapp",
 * opened on first use and cached in a static field. Typed setters convert with toString and typed
 * getters parse the stored text, falling back to a default string when the key is missing.
 * appendBackupHistory keeps a history log under the "backup_history" key, and several methods only
 * forward to others.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHelper {

    /**
     * Set by the first getPrefs call and reused on every later call, whatever context is passed
     * then; the check and set are not synchronized.
     */
    public static SharedPreferences prefs = null;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("routinapp", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putString2(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so reads
        // right after see the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putString2(context, key, Boolean.toString(value));
    }

    public static void putInt(int value, Context context, String key) {
        putString2(context, key, Integer.toString(value));
    }

    public static void putLong(Context context, String key, long value) {
        putString2(context, key, Long.toString(value));
    }

    public static String getString2(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as "false", and any stored text other than "true", ignoring case,
        // parses to false.
        return Boolean.parseBoolean(getString2(context, key, "false"));
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return Boolean.parseBoolean(getString2(context, key, String.valueOf(defaultValue)));
    }

    public static int getInt(Context context, String key) {
        // A missing key gives -1; text that is not an int, such as "3.5" written by putFloat,
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(getString2(context, key, "-1"));
    }

    public static int getIntWithDefault(int defaultValue, Context context, String key) {
        return Integer.parseInt(getString2(context, key, String.valueOf(defaultValue)));
    }

    public static void appendBackupHistory(Context context, String action, String result, String message) {
        // All entries live in this one string, joined by ";;" with the newest last, and the string
        // grows on every call.
        String history = getString2(context, "backup_history", "");
        long currentTimeMillis = System.currentTimeMillis();
        if (message != null) {
            // Pipes in the message become spaces so the message cannot add fields; a null message
            // is stored as empty, while action and result are stored unchanged.
            message = message.replace("|", " ");
        } else {
            message = "";
        }
        // At time 1000 with action "backup", result "ok" and message "a|b", the entry reads
        // "1000|backup|ok|a b".
        String entry = TextJoin.appendParts(new StringBuilder().append(currentTimeMillis).append("|").append(action).append("|"), result, "|", message);
        if (!history.isEmpty()) {
            entry = MathUtils.joinThree(history, ";;", entry);
        }
        putString2(context, "backup_history", entry);
    }

    public static void putFloat(Context context, String key, float value) {
        putString2(context, key, Float.toString(value));
    }

    public static float getFloat(Context context, String key) {
        // A missing key gives -1.0f.
        return Float.parseFloat(getString2(context, key, "-1"));
    }

    public static void putDouble(Context context, String key, double value) {
        putString2(context, key, Double.toString(value));
    }

    public static double getDouble(Context context, String key) {
        // A missing key gives 0.0, unlike getInt and getFloat, which default to -1.
        return Double.parseDouble(getString2(context, key, "0"));
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveInt(int value, Context context, String key) {
        putInt(value, context, key);
    }

    public static void logEvent(Context context, String action, String result, String message) {
        appendBackupHistory(context, action, result, message);
    }

    public static double getDoubleOrUnset(Context context, String key) {
        // Reads through getFloat, so the text is parsed with float precision and widened to
        // double, and a missing key gives -1.0.
        return getFloat(context, key);
    }
}
