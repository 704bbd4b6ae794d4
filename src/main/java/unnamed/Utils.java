package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.receivers.NotificationReceiver;

/**
 * Helpers of the floating stop window (AlertWindowService) that AppUtils does not hold: the stop
 * notification's actions, the collected log and the package panel's texts. (The window's other
 * helpers are AppUtils's own.)
 */
public abstract class Utils {

    /** A note as shown in the window: trimmed, or "" for none. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The stop notification's buttons, each a broadcast to NotificationReceiver carrying the
     * stop's extras: done, notes and the route's list, and call when the stop has a phone number.
     */
    public static List<NotificationCompat.Action> buildNotificationActions(Context context, Bundle extras, boolean withPhone) {
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        actions.add(new NotificationCompat.Action(0, context.getString(android.R.string.ok), receiverIntent(context, "tr.com.brataro.android.ACTION_DONE", extras, 1)));
        actions.add(new NotificationCompat.Action(0, context.getString(R.string.notes), receiverIntent(context, "tr.com.brataro.android.ACTION_NOTES", extras, 2)));
        if (withPhone) {
            actions.add(new NotificationCompat.Action(0, context.getString(R.string.phone), receiverIntent(context, "tr.com.brataro.android.ACTION_CALL", extras, 3)));
        }
        actions.add(new NotificationCompat.Action(0, context.getString(R.string.stops), receiverIntent(context, "tr.com.brataro.android.ACTION_LIST", extras, 4)));
        return actions;
    }

    public static PendingIntent receiverIntent(Context context, String action, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtras(extras);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /** Keeps the app's recent log lines in AppConstants.logText for a crash report. */
    public static void collectLog(Context context) {
        StringBuilder log = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "200"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    log.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            log.append(e);
        }
        AppConstants.logText = log.toString();
    }

    /** A package size code as shown in the window; -1 (none) shows "-". */
    public static String packageSizeText(Context context, int size) {
        return size < 0 ? "-" : String.valueOf(size);
    }

    /** A package type code as shown in the window; -1 (none) shows "-". */
    public static String packageTypeText(Context context, int type) {
        return type < 0 ? "-" : String.valueOf(type);
    }

    /**
     * The keys of the package location views (see AlertWindowService.findImageViews): the 3 x 3
     * front/back grid and the shelf and floor places.
     */
    public static List<String> defaultPackageLocations(boolean frontBack, boolean shelfFloor) {
        ArrayList<String> keys = new ArrayList<>();
        if (frontBack) {
            keys.addAll(Arrays.asList("iv11", "iv12", "iv13", "iv21", "iv22", "iv23", "iv31", "iv32", "iv33"));
        }
        if (shelfFloor) {
            keys.addAll(Arrays.asList("iv0", "iv1"));
        }
        return keys;
    }
}
