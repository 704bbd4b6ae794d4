/*
 * Receives Firebase push messages and processes their data map in a fixed order. A message is
 * dropped if its lang does not match the device or version_lte is below the installed version
 * code. A settings payload is written to Prefs and applied, ending handling with no notification.
 * Otherwise report_data_result may update a stored stop's coordinates and isReload may trigger
 * Prefs.reload; finally a PendingIntent is chosen from uri and passed to showNotification.
 * onNewToken stores a new token and registers it with the server when a user key is set.
 */
package tr.com.evrilin.smartrouteplanner.push;

import listener.ResponseListener;

import mapOverlay.NotificationChannelHelper;

import D.r_2;
import D.s_2;

import network.RequestManager;

import util.AppConstants;
import util.AppUtils;
import util.Prefs;
import util.ActivityCallback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.SessionActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Stop;

public class PushMessagingService extends FirebaseMessagingService {
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Compared with getDisplayLanguage(), the language's display name in the default
            // locale (for example English on an English-language device), not an ISO code; a
            // mismatch ends handling with nothing shown.
            if (remoteMessage.getData().getOrDefault("lang", null) != null) {
                String lang = (String) remoteMessage.getData().getOrDefault("lang", null);
                Objects.requireNonNull(lang);
                if (!lang.equals(Locale.getDefault().getDisplayLanguage())) {
                    return;
                }
            }
            if (remoteMessage.getData().getOrDefault("version_lte", null) != null) {
                try {
                    // Uses the int versionCode: with version_lte 40 and versionCode 41 the message
                    // is dropped, while with versionCode 40 it proceeds. A non-numeric version_lte
                    // makes parseInt throw, which the outer catch swallows, so nothing is shown.
                    int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
                    String maxVersion = (String) remoteMessage.getData().getOrDefault("version_lte", null);
                    Objects.requireNonNull(maxVersion);
                    if (versionCode > Integer.parseInt(maxVersion)) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Only a failed package lookup is caught here; the version check is then
                    // skipped and handling continues.
                    e.printStackTrace();
                }
            }
            if (remoteMessage.getData().getOrDefault("settings", null) != null) {
                String settings = (String) remoteMessage.getData().getOrDefault("settings", null);
                Objects.requireNonNull(settings);
                // An empty settings string skips this block and falls through to the rest of the
                // handling.
                if (!settings.equals("")) {
                    // Format: "key:value:type|key:value:type..."
                    String settingsText = ((String) remoteMessage.getData().getOrDefault("settings", null)).trim();
                    ArrayList settingList = new ArrayList();
                    if (settingsText.contains("|")) {
                        for (String entry : settingsText.split("\\|")) {
                            String[] parts = entry.trim().split(":");
                            JSONObject setting = new JSONObject();
                            setting.put("key", parts[0].trim());
                            setting.put("val", parts[1].trim());
                            setting.put("type", parts[2].trim());
                            settingList.add(setting);
                        }
                    } else {
                        String[] parts = settingsText.split(":");
                        JSONObject setting = new JSONObject();
                        setting.put("key", parts[0].trim());
                        setting.put("val", parts[1].trim());
                        setting.put("type", parts[2].trim());
                        settingList.add(setting);
                    }
                    Log.e("Push", "onMessageReceived: " + settingList);
                    Iterator it = settingList.iterator();
                    while (it.hasNext()) {
                        JSONObject setting = (JSONObject) it.next();
                        try {
                            String type = setting.getString("type");
                            // 65535 marks no match. The hashCode switch picks a case and equals
                            // confirms it; an unknown type such as long keeps 65535, matches no
                            // case below, and is skipped.
                            char typeIndex = 65535;
                            switch (type.hashCode()) {
                                case 104431:
                                    if (type.equals("int")) {
                                        typeIndex = 0;
                                        break;
                                    }
                                    break;
                                case 114225:
                                    if (type.equals("str")) {
                                        typeIndex = 1;
                                        break;
                                    }
                                    break;
                                case 3029738:
                                    if (type.equals("bool")) {
                                        typeIndex = 2;
                                        break;
                                    }
                                    break;
                            }
                            switch (typeIndex) {
                                case 0:
                                    String intKey = setting.getString("key");
                                    // Prefs.putInt takes the value first, then the context and
                                    // key. A non-integer val throws and is swallowed for this
                                    // setting only, so later settings are still stored.
                                    Prefs.putInt(Integer.parseInt(setting.getString("val")), this, intKey);
                                    break;
                                case 1:
                                    String value = setting.getString("val");
                                    // The literal empty is stored as an empty string.
                                    if (value.equals("empty")) {
                                        value = "";
                                    }
                                    Prefs.putString(this, setting.getString("key"), value);
                                    break;
                                case 2:
                                    // Only the exact text true stores true; True or 1 store false.
                                    Prefs.putBoolean(this, setting.getString("key"), setting.getString("val").equals("true"));
                                    break;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Settings are applied once, after all of them are stored, and handling then
                    // returns, so a settings message never shows a notification or reaches the
                    // blocks below.
                    AppUtils.applySettings(this);
                    return;
                }
            }
            try {
                if (remoteMessage.getData().getOrDefault("report_data_result", null) != null) {
                    String reportData = (String) remoteMessage.getData().getOrDefault("report_data_result", null);
                    Objects.requireNonNull(reportData);
                    if (!reportData.equals("")) {
                        // Format: "stopId|lat|lon[|address]"
                        String reportText = ((String) remoteMessage.getData().getOrDefault("report_data_result", null)).trim();
                        long stopId;
                        double lat;
                        double lon;
                        String address;
                        // Expected format is stopId|lat|lon with an optional fourth address part.
                        // Text without | leaves stopId at 0, which fails the check below, so
                        // nothing is updated.
                        if (reportText.contains("|")) {
                            String[] parts = reportText.split("\\|");
                            stopId = Long.parseLong(parts[0].trim());
                            lat = Double.parseDouble(parts[1].trim());
                            lon = Double.parseDouble(parts[2].trim());
                            address = parts.length > 3 ? parts[3].trim() : "";
                        } else {
                            lat = 0.0;
                            address = "";
                            lon = 0.0;
                            stopId = 0L;
                        }
                        DB database = DB.getDatabase(this);
                        // Runs only for a positive id and coordinates accepted by
                        // AppUtils.isValidLocation. The stored stop is fetched, its lat and lon
                        // are overwritten, and its address is replaced only when a non-empty one
                        // was sent. Failures here are caught below, so the reload and notification
                        // steps still run.
                        if (stopId > 0 && AppUtils.isValidLocation(lat, lon)) {
                            Stop stop = database.getStopDao().getStop(stopId);
                            stop.setLat(lat);
                            stop.setLon(lon);
                            if (address.length() > 0) {
                                stop.setAddress(address);
                            }
                            database.getStopDao().updateStop(stop);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (remoteMessage.getData().getOrDefault("isReload", null) != null) {
                    String reload = (String) remoteMessage.getData().getOrDefault("isReload", null);
                    Objects.requireNonNull(reload);
                    // Any non-empty value triggers the reload, including the text false.
                    if (!reload.isEmpty()) {
                        Log.e("PushMessagingService", "onMessageReceived: isReload");
                        Prefs.reloadRequested = false;
                        Prefs.reload(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PendingIntent pendingIntent = null;
            // With no uri or an empty one, a tap opens SessionActivity carrying the push title and
            // body. isUpdate and useLocalMessage are true whenever the key is present at all, so
            // isUpdate=false still passes true.
            if (remoteMessage.getData().getOrDefault("uri", null) == null || ((String) remoteMessage.getData().getOrDefault("uri", null)).equals("")) {
                Intent intent = new Intent(this, SessionActivity.class);
                intent.addFlags(339869696);
                intent.putExtra("showPushMessage", true);
                try {
                    String title = (String) remoteMessage.getData().getOrDefault("title", null);
                    String body = (String) remoteMessage.getData().getOrDefault("body", null);
                    boolean isUpdate = remoteMessage.getData().getOrDefault("isUpdate", null) != null;
                    boolean useLocalMessage = remoteMessage.getData().getOrDefault("useLocalMessage", null) != null;
                    intent.putExtra("title", title);
                    intent.putExtra("body", body);
                    intent.putExtra("isUpdate", isUpdate);
                    intent.putExtra("useLocalMessage", useLocalMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request code comes from the current time cast to int, so each notification
                // gets its own PendingIntent rather than sharing an earlier one's extras. A
                // different flag value is passed on API 31 and later.
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
            } else {
                String uri = (String) remoteMessage.getData().getOrDefault("uri", null);
                Objects.requireNonNull(uri);
                // An activity: prefix names a class to load by reflection; an unknown name leaves
                // pendingIntent null. These intents use the fixed request code 1, unlike the
                // SessionActivity case.
                if (uri.startsWith("activity:")) {
                    Class<?> activityClass;
                    try {
                        activityClass = Class.forName(uri.replace("activity:", ""));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        activityClass = null;
                    }
                    Intent activityIntent = activityClass != null ? new Intent(getApplicationContext(), activityClass) : null;
                    if (activityIntent != null) {
                        activityIntent.addFlags(67108864);
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, activityIntent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
                    }
                } else {
                    // Any other uri becomes a VIEW intent, used only if at least one activity can
                    // handle it; otherwise pendingIntent stays null.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    if (getPackageManager().queryIntentActivities(viewIntent, 0).size() <= 0) {
                        viewIntent = null;
                    }
                    if (viewIntent != null) {
                        viewIntent.addFlags(67108864);
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, viewIntent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
                    }
                }
            }
            // Shown even when pendingIntent is null; the notification then has no tap action.
            showNotification(remoteMessage, pendingIntent);
        } catch (Exception e) {
            // Any exception escaping the steps above ends handling after printing the stack trace,
            // so the message is silently dropped.
            e.printStackTrace();
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        // Saved first, so the token is kept even when no user key exists or registration fails.
        Prefs.putString(this, "firebase_token", token);
        try {
            String userKey = AppConstants.userKey;
            // Registration with the server runs only once a non-empty user key is set; otherwise
            // the token is stored locally only.
            if (userKey != null && !userKey.isEmpty()) {
                RequestManager.getInstance().registerToken(this, token, new ResponseListener(10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs regardless of registration: once with an ActivityCallback built from routin, and
        // once with one built from routin-android, both with 8.
        FirebaseMessaging.getInstance().h.m(new ActivityCallback("routin", 8));
        FirebaseMessaging.getInstance().h.m(new ActivityCallback("routin-android", 8));
    }

    public final void showNotification(RemoteMessage remoteMessage, PendingIntent pendingIntent) {
        // title and body are read again from the data map and are null if the sender omitted them.
        String title = (String) remoteMessage.getData().getOrDefault("title", null);
        String body = (String) remoteMessage.getData().getOrDefault("body", null);
        // Posting with an id already on screen replaces that notification, so the id comes from
        // AppUtils.nextNotificationId() on each call.
        int nextNotificationId = AppUtils.nextNotificationId();
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService("notification");
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        long[] vibratePattern = {500, 500, 500, 500};
        // Notification channels exist only on API 26 and later, so the channel is created only
        // there; it is built and registered again on every message.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannelHelper.create();
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(5).build();
            NotificationChannelHelper.configureLights(channel);
            NotificationChannelHelper.configureVibration(channel);
            channel.setSound(defaultUri, audioAttributes);
            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(channel);
        }
        s_2 notificationBuilder = new s_2(getApplicationContext(), "1");
        Notification notification = notificationBuilder.u;
        notificationBuilder.e(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notification.icon = R.drawable.ic_stat_ic_notification;
        notificationBuilder.e = s_2.b(title);
        notificationBuilder.f = s_2.b(body);
        notificationBuilder.d(16, true);
        notification.sound = defaultUri;
        notification.audioStreamType = -1;
        notification.audioAttributes = r_2.a(r_2.e(r_2.c(r_2.b(), 4), 5));
        notification.vibrate = vibratePattern;
        notificationBuilder.c(7);
        if (pendingIntent != null) {
            notificationBuilder.g = pendingIntent;
        }
        Objects.requireNonNull(notificationManager);
        notificationManager.notify(nextNotificationId, notificationBuilder.a());
    }
}
