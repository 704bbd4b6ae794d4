/*
 * Handles Firebase Cloud Messaging data messages by checking payload keys in a fixed order. A
 * message is dropped when its language or version filter fails. A "settings" message writes
 * preferences and stops there. Otherwise a stop's coordinates may be updated, a data reload
 * started and a pincode event posted. The method then builds a tap action from client_token or
 * uri, posts the shared mainThreadTask to the main thread and shows a notification. On token
 * refresh, the token is stored, sent to the server when a REST token exists, and subscribed to two
 * topics.
 */
package tr.com.brataro.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.SessionActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.EventBundle;

import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.DataReloader;
import unnamed.MultiRoleHandler2;
import unnamed.PrefsHelper;

public class PushMessagingService extends FirebaseMessagingService {

    /**
     * Static and shared by every message; when non-null it is posted to the main looper each time
     * a message reaches the notification step, and it is never cleared here.
     */
    public static Runnable mainThreadTask = null;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        try {
            // The comparison is against getDisplayLanguage, which returns a language name such as
            // "English" rather than a code such as "en", so the payload must carry that name for
            // the message to pass.
            if (message.getData().get("lang") != null) {
                String lang = message.getData().get("lang");
                Objects.requireNonNull(lang);
                if (!lang.equals(Locale.getDefault().getDisplayLanguage())) {
                    return;
                }
            }
            if (message.getData().get("version_lte") != null) {
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int versionCodeTrim = pInfo.versionCode;
                    String serverMin = message.getData().get("version_lte");
                    Objects.requireNonNull(serverMin);
                    // The message is dropped only when the installed versionCode exceeds the
                    // limit: with version_lte "120", version 120 passes and 121 returns here. A
                    // non-numeric value throws into the outer catch, which also drops the message.
                    if (versionCodeTrim > Integer.parseInt(serverMin)) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (message.getData().get("settings") != null) {
                String settings = message.getData().get("settings");
                Objects.requireNonNull(settings);
                // The expected format is "key:val:type" entries joined by "|". For example,
                // "a:5:int|b:empty:str" stores int 5 under "a" and "" under "b". An entry with
                // fewer than three fields throws before anything is stored, and the outer catch
                // then drops the whole message.
                if (!settings.equals("")) {
                    String str = message.getData().get("settings");
                    Objects.requireNonNull(str);
                    String trim = str.trim();
                    ArrayList<JSONObject> settingsPush = new ArrayList<>();
                    if (trim.contains("|")) {
                        String[] split = trim.split("\\|");
                        for (String str2 : split) {
                            String[] split2 = str2.trim().split(":");
                            JSONObject settingObj = new JSONObject();
                            settingObj.put("key", split2[0].trim());
                            settingObj.put("val", split2[1].trim());
                            settingObj.put("type", split2[2].trim());
                            settingsPush.add(settingObj);
                        }
                    } else {
                        String[] split3 = trim.split(":");
                        JSONObject settingObj2 = new JSONObject();
                        settingObj2.put("key", split3[0].trim());
                        settingObj2.put("val", split3[1].trim());
                        settingObj2.put("type", split3[2].trim());
                        settingsPush.add(settingObj2);
                    }
                    settingsPush.toString();
                    Iterator it2 = settingsPush.iterator();
                    while (it2.hasNext()) {
                        // A per-entry catch: an unparsable int or a bad entry skips only that
                        // setting, and the remaining entries are still stored.
                        try {
                            JSONObject settingObj3 = (JSONObject)it2.next();
                            String type = settingObj3.getString("type");
                            switch (type) {
                                case "int":
                                    PrefsHelper.putInt(Integer.parseInt(settingObj3.getString("val")), this, settingObj3.getString("key"));
                                    break;
                                case "str": {
                                    String value = settingObj3.getString("val");
                                    // The literal value "empty" is stored as an empty string.
                                    if (value.equals("empty")) {
                                        value = "";
                                    }
                                    PrefsHelper.putString2(this, settingObj3.getString("key"), value);
                                    break;
                                }
                                case "bool":
                                    // Any value other than exactly "true", including "TRUE", is
                                    // stored as false.
                                    PrefsHelper.putBoolean(this, settingObj3.getString("key"), settingObj3.getString("val").equals("true"));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ignored) { }
                    }
                    // Settings are reloaded after all writes; the return means a settings message
                    // shows no notification and skips every later step.
                    AppUtils.loadSettings(this);
                    return;
                }
            }

            // Reporting data result
            try {
                if (message.getData().get("report_data_result") != null) {
                    String report_data_result = message.getData().get("report_data_result");
                    Objects.requireNonNull(report_data_result);
                    if (!report_data_result.equals("")) {
                        String str = message.getData().get("report_data_result");
                        Objects.requireNonNull(str);
                        // Expected format is "sid|lat|lon" with an optional "|name". For example,
                        // "42|41.01|28.97|Depot" moves stop 42 and sets its address to "Depot".
                        // Without any "|", sid stays 0 and nothing is changed; parse errors land
                        // in this block's own catch, so processing continues.
                        String trim = str.trim();
                        long sid = 0;
                        double newLat = 0.0;
                        double newLon = 0.0;

                        String check_name = "";
                        if (trim.contains("|")) {
                            String[] split = trim.split("\\|");
                            sid = Long.parseLong(split[0].trim());
                            newLat = Double.parseDouble(split[1].trim());
                            newLon = Double.parseDouble(split[2].trim());
                            if (split.length > 3) {
                                check_name = split[3].trim();
                            }
                        }
                        DB db = DB.getDatabase(this);
                        if (sid > 0) {
                            // Coordinates that fail AppUtils.isValidLatLng leave the stop
                            // untouched.
                            if (AppUtils.isValidLatLng(newLat, newLon)) {
                                Stop stop = db.getStopDao().getStop(sid);
                                stop.setLat(newLat);
                                stop.setLon(newLon);
                                if (!check_name.isEmpty()) {
                                    stop.setAddress(check_name);
                                }
                                BL.updateStop(db, stop);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Any non-empty value starts a reload; the content of the value is not read.
                if (message.getData().get("isReload") != null) {
                    String isReload = message.getData().get("isReload");
                    Objects.requireNonNull(isReload);
                    if (!isReload.isEmpty()) {
                        DataReloader.reloadRequired = false;
                        DataReloader.reload(this);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Send event for pincode
            try {
                String category = message.getData().get("category");
                // equalsIgnoreCase returns false for a null category, so a missing key posts
                // nothing.
                if ("verify-pincode".equalsIgnoreCase(category)) {
                    Bundle b = new Bundle();
                    b.putString("action", "verify-pincode");
                    b.putString("title", message.getData().get("title"));
                    b.putString("body", message.getData().get("body"));
                    EventBus.getDefault().post(new EventBundle(b));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The tap action is chosen in order: a support list for client_token, the session
            // screen when uri is absent or empty, and otherwise the target named by uri. It stays
            // null if that target cannot be resolved.
            PendingIntent pendingIntent = null;
            String client_token = message.getData().get("client_token");
            message.getData().toString();
            if (client_token != null && !client_token.isEmpty()) {
                Intent intent = new Intent(this, SupportListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("client_token", client_token);
                int flag = PendingIntent.FLAG_UPDATE_CURRENT;
                // Android 12 and later require an explicit mutability flag on every PendingIntent,
                // so FLAG_IMMUTABLE is added there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flag |= PendingIntent.FLAG_IMMUTABLE;
                }
                // The fixed request code 1 with FLAG_UPDATE_CURRENT means a newer support
                // notification replaces the client_token extra in the PendingIntent of any earlier
                // one still shown.
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1 , intent, flag);
            } else if (message.getData().get("uri") == null || message.getData().get("uri").equals("")) {
                Intent intent = new Intent(this, SessionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("showPushMessage", true);
                try {
                    String pushTitle = message.getData().get("title");
                    String pushBody = message.getData().get("body");
                    // These flags depend only on whether the key is present, so a value of "false"
                    // still yields true.
                    boolean isUpdate = message.getData().get("isUpdate") != null;
                    boolean useLocalMessage = message.getData().get("useLocalMessage") != null;
                    intent.putExtra("title", pushTitle);
                    intent.putExtra("body", pushBody);
                    intent.putExtra("isUpdate", isUpdate);
                    intent.putExtra("useLocalMessage", useLocalMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int flag = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flag |= PendingIntent.FLAG_IMMUTABLE;
                }
                // A unique request code keeps each notification's title and body extras separate
                // instead of overwriting earlier ones.
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), AppUtils.getUniqueTimeId(), intent, flag);
            } else {
                Intent intent = null;
                String uri = message.getData().get("uri");
                Objects.requireNonNull(uri);
                // For example, "activity:com.example.Screen" loads that class by its fully
                // qualified name. An unknown name leaves intent null, so the notification has no
                // tap action.
                if (uri.startsWith("activity:")) {
                    Class<?> activity_class = null;
                    try {
                        String uri2 = message.getData().get("uri");
                        Objects.requireNonNull(uri2);
                        String activity_class_name = uri2.replace("activity:", "");
                        activity_class = Class.forName(activity_class_name);
                    } catch (ClassNotFoundException e3) {
                        e3.printStackTrace();
                    }
                    if (activity_class != null) {
                        intent = new Intent(getApplicationContext(), activity_class);
                    }
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getData().get("uri")));
                    ArrayList<ResolveInfo> list = new ArrayList<>(getPackageManager().queryIntentActivities(intent2, 0));
                    // A view intent is used only if at least one installed activity can handle it;
                    // otherwise tapping the notification opens nothing.
                    if (list.size() > 0) {
                        intent = intent2;
                    }
                }
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    int flag = PendingIntent.FLAG_UPDATE_CURRENT;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        flag |= PendingIntent.FLAG_IMMUTABLE;
                    }
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, flag);
                }
            }
            // This runs before the notification is built, so the posted task cannot assume the
            // notification already exists.
            if (mainThreadTask != null) {
                new Handler(Looper.getMainLooper()).post(mainThreadTask);
            }
            showNotification(message, pendingIntent);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is stored first, so it is kept even if sending it to the server fails.
        PrefsHelper.putString2(this, "firebase_token", token);
        try {
            String restToken = AppConstants.restToken;
            // Without a REST token the token is only stored locally.
            if (restToken != null && !restToken.isEmpty()) {
                ApiClient2.getInstance().sendFirebaseToken(this, token, new MultiRoleHandler2(21));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The token is subscribed to both topics again on every refresh.
        FirebaseMessaging.getInstance().subscribeToTopic("routin");
        FirebaseMessaging.getInstance().subscribeToTopic("routin-android");
    }

    public final void showNotification(RemoteMessage remoteMessage, PendingIntent pendingIntent) {

        String msgTitle = remoteMessage.getData().get("title");
        String msgBody = remoteMessage.getData().get("body");
        String channelId = "routin_channel_01";
        // Using a time-based id gives each notification its own id, so a new one does not replace
        // an earlier one.
        int uniqueId = AppUtils.getUniqueTimeId();

        CharSequence name = "Routin";
        NotificationManager mNotifyManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);


        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel whose id already exists does not change its importance, sound or
        // vibration, so the channel keeps whatever settings it was first created with.
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setSound(sound, audioAttributes);

        Objects.requireNonNull(mNotifyManager);
        mNotifyManager.createNotificationChannel(mChannel);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        notificationBuilder.setLargeIcon(icon);

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification_active);
        notificationBuilder.setContentTitle(msgTitle);
        notificationBuilder.setContentText(msgBody);
        notificationBuilder.setAutoCancel(true);
        // Sets the sound with the default stream and notification/sonification audio attributes.
        notificationBuilder.setSound(sound);
        notificationBuilder.setVibrate(new long[]{500L, 500L, 500L, 500L});
        // On Android 8 and later the channel's settings decide sound, vibration and lights, so
        // these builder calls matter mainly on older releases.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        // With a null intent the notification has no tap action, and auto-cancel only dismisses
        // it.
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }


        mNotifyManager.notify(uniqueId, notificationBuilder.build());



    }
}
