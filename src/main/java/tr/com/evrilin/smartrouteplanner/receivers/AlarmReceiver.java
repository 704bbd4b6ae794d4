/*
 * Responds to any broadcast it receives by posting a single notification that reopens
 * MainActivity. The tap target is a PendingIntent built from a TaskStackBuilder, so MainActivity
 * opens on top of its declared parent stack and can tell from the isFromNotification extra that it
 * came from the notification. On Android 8.0 and later a channel is registered first, then the
 * notification is assembled through NotificationBuilder and posted under id 0. Any exception along
 * the way goes to AnalyticsTracker and is printed instead of propagating.
 */
package tr.com.evrilin.smartrouteplanner.receivers;

import notifications.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import helpers.NotificationHelper;

import analytics.AnalyticsTracker;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent inIntent) {
        try {
            final Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra("isFromNotification", true);

            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(notificationIntent);

            // Android 12 (S) and later reject PendingIntents with no explicit mutability flag, so
            // FLAG_IMMUTABLE is added only there; FLAG_UPDATE_CURRENT keeps an existing matching
            // PendingIntent and refreshes its extras.
            int flag =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT;

            // Request code 100 together with the intent identifies this PendingIntent, so repeated
            // broadcasts reuse the same one.
            final PendingIntent pendingIntent = stackBuilder.getPendingIntent(100, flag);

            NotificationManager notificationManager =
                    (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android 8.0 (O); registering the same channel again only
            // updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelName = context.getString(R.string.channel_name);
                final String channelDescription =
                        context.getString(R.string.channel_description);

                NotificationHelper.init();
                final NotificationChannel notificationChannel =
                        NotificationHelper.createChannel(channelName);
                notificationChannel.setDescription(channelDescription);

                Log.e("Fused", "AlarmReceiver: notificationCreatedForX");

                notificationManager.createNotificationChannel(notificationChannel);
            }

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationBuilder notificationBuilder =
                    new NotificationBuilder(context, "INTERVAL_DAY");

            Notification notification = notificationBuilder.notification;

            notificationBuilder.setTitle(context.getString(R.string.ticker_message));
            notificationBuilder.setContentText(context.getString(R.string.content_text));
            notification.tickerText =
                    NotificationBuilder.formatTicker(context.getString(R.string.ticker_message));
            notificationBuilder.setSound(uri);
            // The pattern alternates off and on in milliseconds: wait 500, vibrate 500, pause 500,
            // vibrate 500.
            notification.vibrate = new long[] {500, 500, 500, 500};
            notification.icon = R.drawable.ic_notify;
            notificationBuilder.priority = 0;
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            notificationBuilder.contentIntent = pendingIntent;

            // The fixed id 0 means each new broadcast replaces the notification already shown
            // instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (final Exception e) {
            // Catching Exception keeps a failure from escaping onReceive; it is only reported and
            // logged, so no notification appears in that case.
            AnalyticsTracker.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
