/*
 * Keeps a foreground service alive that shows a floating overlay over other apps for one stop of a
 * route, and optionally a notification for it. The flow runs like this: onStartCommand reads the
 * stop's intent extras into the public fields, calls setupOverlay to build the overlay windows
 * once, posts or drops the notification, queues an AlertOverlayTask on the database thread, and
 * then fills the overlay's views. ensureForeground must run before the rest, both in onCreate and
 * on every start. EventBus events then refresh or stop the alert, or group nearby stops into a
 * list with a countdown. Helper classes built with this read and change the shared public fields,
 * so those fields act as the state for the whole alert.
 */
package tr.com.brataro.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.EventBundle;

import unnamed.AlertListClickListener;
import unnamed.AlertOverlayClickListener;
import unnamed.AlertOverlayTask;
import unnamed.AlertStopRefreshTask;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AutoMarkConsumer;
import unnamed.FloatingButtonTouchListener;
import unnamed.ItemListConsumer;
import unnamed.ProgressCountDownTimer;
import unnamed.Prefs;
import unnamed.TapGestureListener;
import unnamed.Utils;

/**
 * Every field is public so the listener, task and timer classes that receive this service can read
 * and change it. Most of the stop fields are overwritten on each onStartCommand.
 */
public class AlertWindowService extends Service {

    /**
     * Static, so other code can check it without binding. onStartCommand sets it to true and
     * onDestroy sets it back to false.
     */
    public static boolean isRunning = false;

    public WindowManager windowManager;
    /**
     * Stays null until setupOverlay inflates it, and removeOverlays sets it back to null.
     * setupOverlay builds windows only while this is null, so null also means the overlay needs
     * building.
     */
    public View overlayView;
    /**
     * Added to the window manager with the bottom-anchored, full-width, 140 dp params. overlayView
     * uses the movable top-left params instead.
     */
    public View bubbleView;
    public LinearLayout listLayout;
    public LinearLayout detailsLayout;
    public ImageView toggleImage;
    public ImageView bubbleImage;
    public ImageButton phoneButton;
    public ImageButton messageButton;
    public GestureDetector gestureDetector;
    /**
     * onStartCommand first sets this from the intent, but setupOverlay then overwrites it with the
     * saved preference. The preference therefore decides the later floating-button branch.
     */
    public boolean floatingButtonEnabled = true;
    /**
     * Chooses START_STICKY or START_NOT_STICKY and whether stopAlert calls stopForeground.
     * createStopIntent also copies it into the next stop's intent.
     */
    public boolean notificationEnabled = true;
    public boolean isEnabled = false;
    public boolean hasTimeWindow = false;
    public boolean hasSubscription = false;
    public boolean hasPhotos;
    public String stopName;
    public String address;
    public String phoneNumber;
    public TextView stopNameView;
    public TextView addressView;
    public TextView noteText;
    public TextView packageIdView;
    public ImageButton noteButton;
    public String notes;
    /**
     * stopId, routeId, routeStopId and sequenceNumber are 0 when the start intent lacks the
     * matching extra.
     */
    public long stopId;
    public long routeId;
    public long routeStopId;
    public long sequenceNumber;
    public Animation animation;
    /**
     * Its x and y come from the saved button position. hideDetails changes its width and pushes it
     * to the window with updateViewLayout.
     */
    public WindowManager.LayoutParams overlayParams;
    public Route route;
    public boolean isAddressLineVisible = false;
    public DB database;

    /**
     * Set to true by showStopList. While it is true, the next showStopList first clicks the
     * previous list's cancel button.
     */
    public boolean isListShown = false;

    /**
     * Raw list whose elements are cast to RouteStopView. The location event scans it in order to
     * find the closest stop and its nearby neighbours.
     */
    public List routeStopViews = new ArrayList();

    /**
     * Holds the boxed rsid values of stops already offered in a list. The shown code only adds to
     * it, so a stop is offered at most once for the life of the service.
     */
    public final ArrayList notifiedRouteStopIds = new ArrayList();
    /**
     * Holds the timer started by the latest showStopList call. onDestroy cancels it so it cannot
     * fire after the windows are gone.
     */
    public CountDownTimer countDownTimer;

    /**
     * Maps each key string to the view with the matching id, or to null when the layout has no
     * such view. Callers build a key as "iv" plus a suffix and skip any null result.
     */
    public static HashMap findImageViews(View container) {

        HashMap m = new HashMap();

        m.put("iv11", container.findViewById(R.id.iv11));
        m.put("iv12", container.findViewById(R.id.iv12));
        m.put("iv13", container.findViewById(R.id.iv13));
        m.put("iv21", container.findViewById(R.id.iv21));
        m.put("iv22", container.findViewById(R.id.iv22));
        m.put("iv23", container.findViewById(R.id.iv23));
        m.put("iv31", container.findViewById(R.id.iv31));
        m.put("iv32", container.findViewById(R.id.iv32));
        m.put("iv33", container.findViewById(R.id.iv33));
        m.put("iv0", container.findViewById(R.id.iv0));
        m.put("iv1", container.findViewById(R.id.iv1));

        return m;
    }

    /**
     * Wraps the bundle in an EventBundle and posts it on the default bus. While registered, this
     * service's own onEventBundle also receives it, but it ignores any action that has no case
     * there.
     */
    public static void postEvent(Bundle bundle) {

        EventBus.getDefault().post(new EventBundle(bundle));
    }

    /**
     * Any exception, such as a missing clipboard service, is shown as a toast with its message
     * instead of escaping the long-click listener. The haptic tick always comes from the stop-name
     * view, even when the address was copied.
     */
    public final void copyToClipboard(final String text) {
        try {
            final String key = "text";
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText(key, text);
            clipboard.setPrimaryClip(clip);
            AppUtils.showToast(AlertWindowService.this, R.string.text_copied);

            stopNameView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        } catch (Exception ex) {
            AppUtils.showToast(getApplicationContext(), ex.getMessage());
        }

    }

    /**
     * Works in three stages. The first prepares the channel, the extras and the content intent,
     * and it returns without going to the foreground if anything fails. The second builds the full
     * notification with style and actions, or leaves builder null on failure. The third starts the
     * foreground. If the full notification fails to build or to start, a plain notification
     * without style or actions is tried, and a failure there is only logged to Crashlytics.
     */
    public final void showForegroundNotification() {

        boolean bottomRouteStopButtons;
        int notificationId;

        List<NotificationCompat.Action> actions;
        NotificationCompat.Builder builder;
        PendingIntent contentIntent;
        Bundle bundle;

        try {

            ((NotificationManager) getApplicationContext().getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();

            // A fresh id is taken on each call, so each stop's notification is posted under its
            // own id.
            notificationId = AppUtils.getUniqueTimeId();

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager == null) {
                return;
            }

            // Channel "1" is the same id that ensureForeground uses, so both notifications share
            // one channel.
            NotificationChannel channel = new NotificationChannel("1", "Stopline", NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(channel);

            bundle = new Bundle();
            bundle.putLong("stopID", stopId);
            bundle.putLong("routeID", routeId);
            bundle.putLong("routeStopID", routeStopId);
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putBoolean("navigationNotification", notificationEnabled);
            bundle.putBoolean("navigationFloatingButton", floatingButtonEnabled);

            // Is true only for a non-null, non-empty phone number. Utils.buildNotificationActions
            // receives it together with the bundle to decide the actions.
            bottomRouteStopButtons = phoneNumber != null && !phoneNumber.isEmpty();
            actions = Utils.buildNotificationActions(getApplicationContext(), bundle, bottomRouteStopButtons);

            Intent intent = new Intent(getApplicationContext(), RouteStopMapActivity.class);
            // A service has no activity task of its own, so NEW_TASK is needed to start an
            // activity. SINGLE_TOP and REORDER_TO_FRONT reuse an existing map activity and bring
            // it forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("routeID", routeId);
            intent.putExtra("routeName", "");
            // The bundle adds the stop ids, the phone number and both navigation flags on top of
            // routeID and routeName. routeID ends up with the same value both ways.
            intent.putExtras(bundle);
            // The fixed request code 1001 together with FLAG_UPDATE_CURRENT makes every call reuse
            // one PendingIntent and replace its extras. FLAG_IMMUTABLE is required for
            // PendingIntents on Android 12 and later.
            contentIntent = PendingIntent.getActivity(this, 1001, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } catch (Exception ex) {

            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
            return;
        }

        try {

            builder = new NotificationCompat.Builder(getApplicationContext(), "1");
            builder.setSmallIcon(R.drawable.ic_launcher_monochrome_logo);
            // For sequenceNumber 12 and stopName "Bakery" the title reads "12) Bakery".
            builder.setContentTitle(sequenceNumber + ") " + stopName);
            builder.setContentText(address);

            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationStyle.bigText(address);
            builder.setStyle(notificationStyle);

            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(true);
            builder.setPriority(1);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

            builder.setDefaults(2);

            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }

            // Null entries in the list from Utils.buildNotificationActions are skipped.
            if (!actions.isEmpty()) {
                for (NotificationCompat.Action action : actions) {
                    if (action != null) {
                        builder.addAction(action);
                    }
                }
            }


        } catch (Exception ex) {

            // A null builder sends control past the start attempt and into the plain fallback
            // build.
            builder = null;

        }

        if (builder != null) {

            try {

                // On Android 14 and later, the three-argument overload passes the platform's
                // special-use foreground service type. Each successful branch returns, so the
                // fallback below runs only after an exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    final int STARTFOREGROUND_USE_SPECIAL_USE = 1073741824;  // Integer.MIN_VALUE >>> 1;
                    startForeground(notificationId, builder.build(), STARTFOREGROUND_USE_SPECIAL_USE);
                    return;
                }
                startForeground(notificationId, builder.build());
                return;

            } catch (Exception ex) {

            }
        }

        // Reached when the full notification could not be built or started. It drops the style,
        // the actions and the defaults, but it keeps the title, the text and the tap intent.
        try {

            // simpler notification without style and actions
            builder = new NotificationCompat.Builder(getApplicationContext(), "1");
            builder.setSmallIcon(R.drawable.ic_launcher_monochrome_logo);
            builder.setContentTitle(sequenceNumber + ") " + stopName);
            builder.setContentText(address);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(true);
            builder.setPriority(1);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                final int STARTFOREGROUND_USE_SPECIAL_USE = 1073741824;  // Integer.MIN_VALUE >>> 1;
                startForeground(notificationId, builder.build(), STARTFOREGROUND_USE_SPECIAL_USE);
                return;
            }
            startForeground(notificationId, builder.build());

        } catch (Exception ex) {

            try {
                String message = ex.getMessage();
                String description = String.valueOf(ex);
                // The Crashlytics log combines the message, the exception's string form and
                // AppConstants.logText, read after Utils.collectLog runs.
                Utils.collectLog(this);
                String stackTrace = message + "\n\n" + description + "\n\n" + AppConstants.logText;
                FirebaseCrashlytics.getInstance().log(stackTrace);
            } catch (Exception reportException) {
                try {
                    reportException.printStackTrace();
                } catch (Exception ignored) {

                }
            }
        }
    }

    // Builds the foreground notification with several fallbacks so startForeground is always attempted.
    public final void ensureForeground() {
        // Uses the fixed id 1, so the calls from onCreate and from each onStartCommand update one
        // notification instead of adding new ones. The channel is created with low importance and
        // the notification gets low priority. Each later builder is simpler than the one before
        // it, and each is tried only if every earlier one produced no notification.
        final int id = 1;
        final String channelId = "1";
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(
                        channelId, "Stopline", NotificationManager.IMPORTANCE_LOW));
            }
        } catch (Exception ex) {
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }

        Notification notification = null;

        try {
            NotificationCompat.Builder b = new NotificationCompat.Builder(this, channelId);
            b.setSmallIcon(R.drawable.ic_launcher_monochrome_logo);
            b.setContentTitle(getString(R.string.app_name));
            b.setPriority(-1);
            b.setOngoing(true);
            notification = b.build();
        } catch (Exception ex) {
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }

        // The second attempt keeps only a platform icon, in case the app's own icon or title
        // string caused the failure.
        if (notification == null) {
            try {
                NotificationCompat.Builder b = new NotificationCompat.Builder(this, channelId);
                b.setSmallIcon(android.R.drawable.ic_dialog_info);
                notification = b.build();
            } catch (Exception ignored) {}
        }

        // The third and fourth attempts use the framework Notification.Builder instead of
        // NotificationCompat and catch Throwable. The last one sets no icon at all.
        if (notification == null) {
            try {
                notification = new android.app.Notification.Builder(this, channelId)
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .build();
            } catch (Throwable ignored) {}
        }
        if (notification == null) {
            try {
                notification = new android.app.Notification.Builder(this, channelId).build();
            } catch (Throwable ignored) {}
        }

        // When all four builds fail, startForeground is never called. Only a Crashlytics log with
        // the API level and device model records it.
        if (notification == null) {
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                String message = "ensureForeground: all notification builds failed — startForeground() cannot be called. "
                        + "API=" + android.os.Build.VERSION.SDK_INT + " device=" + android.os.Build.MODEL;
                crashlytics.log(message);
            } catch (Throwable ignored) {}
            return;
        }

        // Typed startForeground with specialUse on Android 14+, falling back to the untyped variant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                final int STARTFOREGROUND_USE_SPECIAL_USE = 1073741824;  // Integer.MIN_VALUE >>> 1;
                startForeground(id, notification, STARTFOREGROUND_USE_SPECIAL_USE);
                return;
            } catch (Exception ex) {
                try {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    String message = "ensureForeground: typed startForeground failed: " + ex.getClass().getSimpleName() + ": " + ex.getMessage();
                    crashlytics.log(message);
                } catch (Throwable ignored) {}
                try { ex.printStackTrace(); } catch (Exception ignored) {}
            }
        }

        try {
            startForeground(id, notification);
        } catch (Exception ex) {
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                String message = "ensureForeground: untyped startForeground failed: " + ex.getClass().getSimpleName() + ": " + ex.getMessage();
                crashlytics.log(message);
            } catch (Throwable ignored) {}
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Extra keys must match the ones read in onStartCommand. A null route stop colour is replaced
     * by AppConstants.defaultColor.
     */
    public final Intent createStopIntent(RouteStopView routeStopView) {

        // The boolean extras copy the service's current settings, so the alert for the next stop
        // keeps the same notification, button and address-line choices. The "photos" extra is true
        // only for a non-null, non-empty image path list.
        Bundle args = new Bundle();
        args.putLong("stopID", routeStopView.getStop().getSid());
        args.putLong("routeID", routeStopView.getRouteStop().getRouteId());
        args.putLong("routeStopID", routeStopView.getRouteStop().getRsid());
        args.putLong("sequence", routeStopView.getRouteStop().getSequenceNumber());
        args.putString("phoneNumber", routeStopView.getStop().getPhoneNumber());
        args.putString("stopName", routeStopView.getStop().getStopName());
        args.putString("address", routeStopView.getStop().getAddress());
        args.putString("notes", routeStopView.getRouteStop().getNote());
        args.putBoolean("photos", routeStopView.getRouteStop().getImagePaths() != null && !routeStopView.getRouteStop().getImagePaths().isEmpty());
        args.putString("color", routeStopView.getRouteStop().getColor() != null ? routeStopView.getRouteStop().getColor() : AppConstants.defaultColor);
        args.putBoolean("showNotification", notificationEnabled);
        args.putBoolean("showFloatingButton", floatingButtonEnabled);
        args.putBoolean("isAddressLineVisible", isAddressLineVisible);
        args.putString("arrivalTime", routeStopView.getRouteStop().getArrivalTime());
        args.putInt("waitingTime", routeStopView.getRouteStop().getWaitingTime());
        args.putBoolean("timeWindow", hasTimeWindow);
        args.putBoolean("subscription", hasSubscription);
        args.putInt("packageID", routeStopView.getRouteStop().getPackageId());
        args.putString("packageInfo", routeStopView.getRouteStop().getPackageInfo());

        // An explicit intent for this service. Starting the service with it enters onStartCommand
        // again on the running instance.
        Intent intent = new Intent(getApplicationContext(), AlertWindowService.class);
        intent.putExtras(args);

        return intent;
    }

    /**
     * The start intent of this service for the route's next stop (DispatchRunnable kind 0). The
     * window reads only the stop's own extras (see createStopIntent); the list of further
     * available stops is not passed on.
     */
    public final Intent buildNotificationIntent(RouteStopView routeStopView, List availableStops) {
        return createStopIntent(routeStopView);
    }

    /** No stop of the route is left to open: the route's map is shown and the alert ends. */
    public final void dismissRoute(long routeId) {
        // Stores the route id first, because openRouteMap reads the field and then calls
        // stopAlert.
        this.routeId = routeId;
        openRouteMap();
    }

    /** The route has no stops: the caller has opened the route's map, and the alert ends. */
    public final void showEmptyState() {
        stopAlert();
    }

    public final void setupOverlay() {


        // The windows are built only while no overlay exists. When the floating-button preference
        // is off, nothing is built, overlayView stays null, and onStartCommand skips filling the
        // views.
        if (overlayView == null) {

            database = DB.getDatabase(getApplicationContext());

            // Read from preferences with true as the default, and it replaces the value taken from
            // the intent just before.
            floatingButtonEnabled = Prefs.getBooleanWithDefault(this, "navigationFloatingButton", true);

            if (floatingButtonEnabled) {

                // Registration happens only on the floating-button path, so with the button off
                // this service receives no EventBus events. A second registration throws, and the
                // empty catch absorbs it.
                try {
                    EventBus.getDefault().register(this);
                } catch (Exception ex) {
                }

                try {

                    LayoutInflater inflater;
                    int buttonSize;
                    int expandedWidth;
                    int expandedHeight;
                    int buttonCoordinateX;
                    int buttonCoordinateY;
                    Point point;
                    Rect allowedRect;
                    Rect bottomRect;
                    int statusBarHeight;
                    int navigationBarHeight;

                    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

                    try {
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                    } catch (Throwable ignored) {
                    }

                    // TYPE_APPLICATION_OVERLAY draws over other apps. NOT_FOCUSABLE leaves key
                    // input with the app underneath, NOT_TOUCH_MODAL lets touches outside the
                    // window pass through, and WATCH_OUTSIDE_TOUCH still reports those outside
                    // touches to the window.
                    overlayParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT
                    );
                    overlayParams.gravity = Gravity.TOP | Gravity.START;

                    // These params go to bubbleView. They give a full-width strip 140 dp high,
                    // pinned to the bottom edge.
                    WindowManager.LayoutParams detailsParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            AppUtils.dpToPx(140),
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT
                    );
                    detailsParams.gravity = Gravity.BOTTOM | Gravity.START;

                    gestureDetector = new GestureDetector(this, new TapGestureListener());

                    // getRealMetrics includes the system bars, so point holds the full physical
                    // screen size in pixels.
                    DisplayMetrics metrics = new DisplayMetrics();
                    Display display = windowManager.getDefaultDisplay();
                    display.getRealMetrics(metrics);
                    point = new Point();
                    point.x = metrics.widthPixels;
                    point.y = metrics.heightPixels;

                    inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                    try {
                        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alert_window_service_zoom_in_zoom_out);
                    } catch (Exception ex) {
                    }

                    if (inflater != null) {

                        FrameLayout rootView = new FrameLayout(this);

                        // Passing rootView with attachToRoot false lets the inflater apply the
                        // layouts' own root parameters without adding the views to any parent.
                        // This matters because addView below requires views that have no parent.
                        overlayView = inflater.inflate(R.layout.alert_window_service_layout, rootView, false);       // info overlay view
                        bubbleView = inflater.inflate(R.layout.alert_window_service_toggle_button_layout, rootView, false);    // bubble view

                        listLayout = overlayView.findViewById(R.id.listLayout);
                        listLayout.setVisibility(View.GONE);

                        toggleImage = overlayView.findViewById(R.id.toggleImage);
                        bubbleImage = bubbleView.findViewById(R.id.bubbleImage);
                        detailsLayout = overlayView.findViewById(R.id.detailsLayout);
                        stopNameView = overlayView.findViewById(R.id.stopName);
                        addressView = overlayView.findViewById(R.id.address);
                        noteText = overlayView.findViewById(R.id.note);

                        // The stop-time view is hidden for every stop, since nothing later makes
                        // it visible.
                        overlayView.findViewById(R.id.stopTime).setVisibility(View.GONE);


                        stopNameView.setOnLongClickListener(view -> {
                            copyToClipboard(stopName);
                            return true;
                        });


                        addressView.setOnLongClickListener(view2 -> {
                            copyToClipboard(address);
                            return true;
                        });


                        // For example, at density 3, buttonSize is 180 px and expandedWidth is 300
                        // px.
                        buttonSize = AppUtils.dpToPx(60);

                        expandedWidth = AppUtils.dpToPx(100);

                        int result = 0;
                        // Reads the platform's status bar height dimension by name, and falls back
                        // to 0 when the system does not define it. The navigation bar lookup below
                        // works the same way.
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            result = getResources().getDimensionPixelSize(resourceId);
                        }
                        statusBarHeight = result;

                        int resultNavigationBarHeight = 0;
                        Resources resources = getResources();
                        int resourceIdNavigationBarHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                        if (resourceIdNavigationBarHeight > 0) {
                            resultNavigationBarHeight = resources.getDimensionPixelSize(resourceIdNavigationBarHeight);
                        }
                        navigationBarHeight = resultNavigationBarHeight;

                        // Example on a 1080 x 2400 screen with expandedWidth 300, status bar 72
                        // and navigation bar 144: x = 540 - 150 = 390 and y = 2400 - (300 + 144 +
                        // 72) = 1884.
                        buttonCoordinateX = point.x / 2 - expandedWidth / 2;
                        buttonCoordinateY = point.y - (expandedWidth + navigationBarHeight + statusBarHeight);

                        // The terms cancel with buttonCoordinateY's formula, so expandedHeight
                        // always equals point.y: 1884 + 300 + 72 + 144 = 2400 in the example.
                        // bottomRect therefore reaches the bottom edge of the screen.
                        expandedHeight = buttonCoordinateY + expandedWidth + statusBarHeight + navigationBarHeight;

                        // allowedRect is a button-sized square at the origin. Both rectangles go
                        // to FloatingButtonTouchListener.
                        allowedRect = new Rect(
                                0,
                                0,
                                buttonSize,
                                buttonSize
                        );

                        bottomRect = new Rect(
                                buttonCoordinateX,
                                buttonCoordinateY,
                                buttonCoordinateX + expandedWidth,
                                expandedHeight
                        );

                        overlayView.findViewById(R.id.openMapButton).setOnClickListener((view) -> openRouteMap());
                        noteButton = overlayView.findViewById(R.id.noteButton);
                        // AlertOverlayClickListener gets this service and an int kind, which is 1,
                        // 2, 4, 5, 6, 7 or 8 depending on the button.
                        noteButton.setOnClickListener(new AlertOverlayClickListener(this, 1));

                        overlayView.findViewById(R.id.collapseButton).setOnClickListener(new AlertOverlayClickListener(this, 2));
                        ImageButton cancelAlertButton = overlayView.findViewById(R.id.cancelAlertButton);
                        cancelAlertButton.setOnClickListener((view) -> stopAlert());
                        ImageButton routeListButton = overlayView.findViewById(R.id.routeListButton);
                        routeListButton.setOnClickListener(new AlertOverlayClickListener(this, 4));
                        ImageButton settingsButton = overlayView.findViewById(R.id.settingsButton);
                        settingsButton.setOnClickListener(new AlertOverlayClickListener(this, 5));

                        toggleImage.setClickable(true);
                        toggleImage.setOnTouchListener(new FloatingButtonTouchListener(this, allowedRect, bottomRect));
                        toggleImage.setOnClickListener(new AlertOverlayClickListener(this, 6));

                        // The centred coordinates computed above are overwritten here, so they
                        // survive only inside bottomRect. A saved position with either coordinate
                        // negative resets both to 0.
                        try {
                            // restore the saved button position
                            buttonCoordinateX = Prefs.getIntWithDefault(0, this, "alert_window_button_x");
                            buttonCoordinateY = Prefs.getIntWithDefault(0, this, "alert_window_button_y");
                            point = new Point(buttonCoordinateX, buttonCoordinateY);

                            if (point.x >= 0 && point.y >= 0) {
                                overlayParams.x = point.x;
                                overlayParams.y = point.y;
                            } else {
                                overlayParams.x = 0;
                                overlayParams.y = 0;
                            }

                            // Adds each view only while it has no window token and no parent.
                            // Adding a view that is already attached would throw.
                            if (bubbleView.getWindowToken() == null && bubbleView.getParent() == null) {
                                windowManager.addView(bubbleView, detailsParams);
                            }

                            if (overlayView.getWindowToken() == null && overlayView.getParent() == null) {
                                windowManager.addView(overlayView, overlayParams);
                            }

                            // Returning here skips the outer catch blocks. That leaves them only
                            // for exceptions thrown before this inner try, because this block's
                            // own catch takes every Exception, including those from addView.
                            return;

                        } catch (Exception ex) {
                            try {
                                ex.printStackTrace();
                            } catch (Exception exception) {

                            }
                        }
                    }
                } catch (WindowManager.BadTokenException ex) {

                    // Shows a warning asking the user to enable the required setting first,
                    // instead of failing silently.
                    AppUtils.showWarningFromRes(getApplicationContext(), R.string.alertWindowServiceNotificationEnableFirst);

                } catch (Exception ex) {

                    try {
                        ex.printStackTrace();
                    } catch (Exception exception) {

                    }

                    // Sends the exception to Crashlytics as a non-fatal report.
                    FirebaseCrashlytics.getInstance().recordException(ex);

                }

            }

        }

    }

    public final void expandNote() {

        // A note tagged "expandable" has already been handled, so nothing is posted again.
        if (noteText.getTag() != null && noteText.getTag().equals("expandable")) {
            return;
        }

        // View.post runs the task on the UI thread after the pending layout pass, so the task sees
        // the note's measured size.
        noteText.post(new AlertOverlayTask(this, 2));
    }

    public final void reloadRoute(boolean showStopNumber) {

        try {

            // Only when the map provider preference equals the mapboxNavigation string. A saved
            // button y between 10% and 60% of the screen height then hides the details. With a
            // 2400 px screen that range is 240 to 1440, so y 1000 hides them and y 1884 does not.
            if (Prefs.getString(this, "mapProvider", "").equals(getString(R.string.mapboxNavigation))) {
                int buttonY = Prefs.getIntWithDefault(0, this, "alert_window_button_y");
                double screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                double y = buttonY;
                if (y >= 0.1 * screenHeight && y <= screenHeight * 0.6) {
                    hideDetails();
                }
            }

        } catch (Exception exception) {

        }

        Runnable runnable = new AlertOverlayTask(this, 0);

        // Queues the same kind-0 AlertOverlayTask that onStartCommand uses, on the database
        // thread.
        DB.runOnDbThread(runnable);
    }

    public final void hideDetails() {

        try {

            // Collapses to the button alone. Setting the window width back to WRAP_CONTENT and
            // calling updateViewLayout shrinks the window itself, not just its content. If the
            // overlay was never built, the resulting exception is ignored.
            detailsLayout.setVisibility(View.GONE);
            overlayParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.updateViewLayout(overlayView, overlayParams);

        } catch (Exception ex) {
        }

    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes the service startable only, never bindable.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A service launched with startForegroundService must call startForeground soon after it
        // starts, so this call comes before anything else can fail.
        ensureForeground();
        try {
            getSystemService(InputMethodManager.class);
        } catch (Throwable ignored) {}
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // Set before any work, so isRunning reads true even when the intent turns out to be empty.
        isRunning = true;

        // promote to foreground before anything else
        ensureForeground();

        // For a START_STICKY service that the system restarted, the intent is null, so the service
        // only stays in the foreground with its current fields.
        if (intent != null) {

            try {

                if (intent.getExtras() == null) {
                    // The return value repeats the rule at the end of the method: sticky only
                    // while the notification is enabled.
                    return notificationEnabled ? START_STICKY : START_NOT_STICKY;
                }

                stopId = intent.getLongExtra("stopID", 0);
                routeId = intent.getLongExtra("routeID", 0);
                routeStopId = intent.getLongExtra("routeStopID", 0);
                // The missing-extra defaults are 0 for the ids and the sequence, false for the
                // feature flags, and true for the three display flags.
                sequenceNumber = intent.getLongExtra("sequence", 0);
                stopName = intent.getStringExtra("stopName");
                address = intent.getStringExtra("address");
                hasTimeWindow = intent.getBooleanExtra("timeWindow", false);
                hasSubscription = intent.getBooleanExtra("subscription", false);
                notes = intent.getStringExtra("notes");
                hasPhotos = intent.getBooleanExtra("photos", false);
                phoneNumber = intent.getStringExtra("phoneNumber");
                int packageId = intent.getIntExtra("packageID", 0);
                String packageInfo = intent.getStringExtra("packageInfo");
                final String color = intent.getStringExtra("color");
                notificationEnabled = intent.getBooleanExtra("showNotification", true);
                floatingButtonEnabled = intent.getBooleanExtra("showFloatingButton", true);
                isAddressLineVisible = intent.getBooleanExtra("isAddressLineVisible", true);
                // Must run before the views are filled below, because it inflates them. It also
                // replaces floatingButtonEnabled with the saved preference.
                setupOverlay();

                if (notificationEnabled) {
                    showForegroundNotification();
                } else {
                    // Drops the foreground notification that ensureForeground posted, since the
                    // user turned the notification off.
                    stopForeground(true);
                }

                Runnable runnable = new AlertOverlayTask(this, 0);
                // Queued on the database thread while the views below are filled on this thread,
                // so the two run without waiting for each other.
                DB.runOnDbThread(runnable);

                // Replaces a null stop name with "" so the whitespace stripping further down
                // cannot fail on null.
                stopName = (stopName == null) ? "" : stopName;

                // A null or empty color falls back to AppConstants.defaultColor. Color.parseColor
                // below throws on any other unreadable value, and the outer catch then shows the
                // error warning.
                final String col = (color == null || color.isEmpty()) ? AppConstants.defaultColor : color;

                if (floatingButtonEnabled) {

                    // overlayView is null when the button preference is off or setupOverlay
                    // failed, so no view is touched.
                    if (overlayView == null) {
                        return notificationEnabled ? START_STICKY : START_NOT_STICKY;
                    }

                    // Hidden first so that a stop shown earlier cannot leave the package button
                    // visible when AppConstants.showPackageIds is off.
                    overlayView.findViewById(R.id.packageButton).setVisibility(View.GONE);
                    if (AppConstants.showPackageIds) {

                        try {

                            overlayView.findViewById(R.id.packageButton).setVisibility(View.VISIBLE);

                            packageIdView = overlayView.findViewById(R.id.packageID);
                            TextView packageCountView = overlayView.findViewById(R.id.packageCount);
                            TextView packageTypeView = overlayView.findViewById(R.id.packageType);
                            TextView packageSizeView = overlayView.findViewById(R.id.packageSize);

                            // A missing packageID extra shows as "ID 0".
                            packageIdView.setText("ID " + packageId);

                            JSONObject jsonPackageInfo = null;

                            if (packageInfo != null && !packageInfo.isEmpty()) {
                                try {
                                    jsonPackageInfo = new JSONObject(packageInfo);
                                } catch (Exception ex2) {
                                    try {
                                        ex2.printStackTrace();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            HashMap imageViews = findImageViews(overlayView);

                            // Without parseable package info, the count shows 1, size and type get
                            // -1 for Utils to describe, and the default locations from
                            // Utils.defaultPackageLocations get the outline icon.
                            if (jsonPackageInfo == null) {

                                packageCountView.setText(String.valueOf(1));
                                packageSizeView.setText(Utils.packageSizeText(this, -1));
                                packageTypeView.setText(Utils.packageTypeText(this, -1));

                                List imagesToDisplay = Utils.defaultPackageLocations(true, true);

                                for (Object viewTag : imagesToDisplay) {
                                    ImageView imageView = (ImageView) imageViews.get((String) viewTag);

                                    if (imageView != null) {
                                        imageView.setBackgroundResource(R.drawable.ic_add_24dp);
                                    }
                                }

                            } else {

                                try {

                                    // getInt throws when a key is missing or not a number. The
                                    // catch below then leaves the remaining views as they are.
                                    int packageSize = jsonPackageInfo.getInt("package_size");
                                    int packageType = jsonPackageInfo.getInt("package_type");

                                    packageCountView.setText(String.valueOf(jsonPackageInfo.getInt("package_count")));
                                    packageSizeView.setText(Utils.packageSizeText(this, packageSize));
                                    packageTypeView.setText(Utils.packageTypeText(this, packageType));

                                    // Each entry of front_back and shelf_floor is a string
                                    // appended to "iv", so "12" selects the "iv12" view and marks
                                    // it with the filled icon. Unknown keys return null and are
                                    // skipped, and one bad entry is caught on its own without
                                    // ending the loop.
                                    if (jsonPackageInfo.has("package_location")) {

                                        JSONObject jsonPackageLocation = jsonPackageInfo.getJSONObject("package_location");
                                        JSONArray jsonFrontBackArr = jsonPackageLocation.getJSONArray("front_back");
                                        JSONArray jsonShelfFloorArr = jsonPackageLocation.getJSONArray("shelf_floor");

                                        if (jsonFrontBackArr.length() > 0) {

                                            for (int i = 0; i < jsonFrontBackArr.length(); i++) {

                                                try {

                                                    ImageView imageView = (ImageView) imageViews.get("iv" + jsonFrontBackArr.getString(i));

                                                    if (imageView != null) {
                                                        imageView.setBackgroundResource(R.drawable.ic_add_filled_24dp);
                                                    }

                                                } catch (JSONException ex2) {
                                                    try {
                                                        ex2.printStackTrace();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                        }

                                        if (jsonShelfFloorArr.length() > 0) {

                                            for (int i = 0; i < jsonShelfFloorArr.length(); i++) {

                                                try {

                                                    ImageView imageView = (ImageView) imageViews.get("iv" + jsonShelfFloorArr.getString(i));

                                                    if (imageView != null) {
                                                        imageView.setBackgroundResource(R.drawable.ic_add_filled_24dp);
                                                    }

                                                } catch (JSONException ex2) {
                                                    try {
                                                        ex2.printStackTrace();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception ex2) {
                                    try {
                                        ex2.printStackTrace();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                        } catch (Exception ignored) {
                        }
                    }

                    TextView sequenceNumberView = overlayView.findViewById(R.id.sequenceNumber);
                    TextView timeView = overlayView.findViewById(R.id.time);
                    ImageView timeImage = overlayView.findViewById(R.id.timeImage);

                    stopNameView.setText(stopName);
                    addressView.setVisibility(View.GONE);
                    // The address line starts hidden and is considered only when the setting
                    // allows it and the address is non-empty.
                    if (isAddressLineVisible && address != null && !address.isEmpty()) {

                        addressView.setText(address);

                        String stopNameTrimmed = stopName.replaceAll("\\s", "");
                        String addressTrimmed = address.replaceAll("\\s", "");

                        // Whitespace is ignored when comparing. For example, stop "Main St 5" with
                        // address "Main St 5, City" hides the address line because it would repeat
                        // the name. An empty stop name hides nothing.
                        if (stopNameTrimmed.isEmpty() || !addressTrimmed.startsWith(stopNameTrimmed)) {
                            addressView.setVisibility(View.VISIBLE);
                        }
                    }

                    noteText.setVisibility(View.GONE);
                    noteButton.setImageResource(R.drawable.ic_note_outline_32dp);

                    if (notes != null && !notes.isEmpty()) {
                        // The formatted text is stored back into notes, so later readers of the
                        // field see the formatted form.
                        notes = Utils.formatText(notes);
                        noteText.setText(notes);
                        noteText.setVisibility(View.VISIBLE);
                        noteButton.setImageResource(R.drawable.ic_note_filled_32dp);
                    } else if (hasPhotos) {
                        noteButton.setImageResource(R.drawable.ic_note_filled_32dp);
                    }

                    timeView.setText(String.valueOf(sequenceNumber));
                    // The sequence badge, the time badge and the time icon are all tinted with the
                    // stop's color. The time view also shows the sequence number.
                    sequenceNumberView.getBackground().setTint(Color.parseColor(col));
                    timeView.getBackground().setTint(Color.parseColor(col));
                    timeImage.getDrawable().setTint(Color.parseColor(col));

                    sequenceNumberView.setText(String.valueOf(sequenceNumber));

                    phoneButton = overlayView.findViewById(R.id.phoneButton);
                    messageButton = overlayView.findViewById(R.id.messageButton);
                    phoneButton.setVisibility(View.GONE);
                    messageButton.setVisibility(View.GONE);

                    // The listeners are bound again on every start, and both buttons stay hidden
                    // unless the phone number is non-empty.
                    phoneButton.setOnClickListener(new AlertOverlayClickListener(this, 7));

                    messageButton.setOnClickListener(new AlertOverlayClickListener(this, 8));

                    if (phoneNumber != null && !phoneNumber.isEmpty()) {
                        phoneButton.setVisibility(View.VISIBLE);
                        messageButton.setVisibility(View.VISIBLE);
                    }
                }


            } catch (Exception ex) {

                try {
                    ex.printStackTrace();
                } catch (Exception ignored) {
                }

                // A failure here leaves the rest of the views unfilled. It is reported to
                // Crashlytics and shown to the user as a generic error.
                FirebaseCrashlytics.getInstance().recordException(ex);

                AppUtils.showWarningFromRes(getApplicationContext(), R.string.error_unknown);
            }
        }

        // START_STICKY lets the system restart the service with a null intent while the
        // notification is enabled. START_NOT_STICKY does not.
        return notificationEnabled ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {

        isRunning = false;

        try {
            // Unregistering runs even if registration never happened, and the catch absorbs
            // whatever error that raises.
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignored) {
        }

        try {

            // Cancelling the timer first keeps it from firing on the windows that removeOverlays
            // is about to remove.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        } catch (Throwable ignored) {
        }

        // Removes the windows before super.onDestroy, because the window manager still holds
        // references to the views.
        removeOverlays();

        super.onDestroy();
    }

    public final void removeOverlays() {

        try {
            // Animations are cleared before the views are removed. Each step sits in its own try
            // so one failure does not skip the rest.
            if (toggleImage != null) toggleImage.clearAnimation();
        } catch (Throwable ignored) {}

        try {
            if (overlayView != null) overlayView.clearAnimation();
        } catch (Throwable ignored) {}

        try {
            if (bubbleView != null) bubbleView.clearAnimation();
        } catch (Throwable ignored) {}

        try {
            if (overlayView != null && windowManager != null) {
                try {
                    // Removes the view only while it is attached, and treats an
                    // IllegalArgumentException as already removed.
                    if (overlayView.isAttachedToWindow()) windowManager.removeView(overlayView);
                } catch (IllegalArgumentException ignored) {
                    // view was already removed/dead
                }
                // The field is cleared even when removal failed, so a later setupOverlay builds a
                // new window instead of reusing a detached one. A second call to this method then
                // does nothing.
                overlayView = null;
            }
        } catch (Throwable ignored) {
            overlayView = null;
        }

        try {
            // The bubble is handled in its own block, so a failure while removing the overlay does
            // not leave the bubble on screen.
            if (bubbleView != null && windowManager != null) {
                try {
                    if (bubbleView.isAttachedToWindow()) windowManager.removeView(bubbleView);
                } catch (IllegalArgumentException ignored) {
                }
                bubbleView = null;
            }
        } catch (Throwable ignored) {
            bubbleView = null;
        }
    }

    public final void openRouteMap() {

        try {

            // Uses the same flags and extras as the notification's tap intent, so a running map
            // activity is brought forward rather than stacked again.
            Intent intent = new Intent(getApplicationContext(), RouteStopMapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("routeID", routeId);
            intent.putExtra("routeName", "");
            startActivity(intent);

        } catch (Exception ex) {

            try {
                ex.printStackTrace();
            } catch (Exception ignored) {

            }

        }

        // Runs even when starting the activity failed, so opening the map always ends the alert.
        stopAlert();
    }

    public final void showStopList(final ArrayList routeStopViews, final ItemListConsumer onChooseListener) {

        if (isListShown) {

            // performClick runs the cancel listener from the previous call at once, with that
            // call's list, before the new list replaces it.
            overlayView.findViewById(R.id.cancelButton).performClick();

        }

        // copy of the list; null entries are rejected
        ArrayList routeStopViewsList = new ArrayList(routeStopViews.size());
        for (Object routeStopView : routeStopViews) {
            // A null element throws NullPointerException here, before any view changes. The
            // location event handler catches it.
            Objects.requireNonNull(routeStopView);
            routeStopViewsList.add(routeStopView);
        }
        // The listeners and the timer get a read-only list. Later changes to the caller's list do
        // not reach them.
        final List filteredRouteStopViews = Collections.unmodifiableList(routeStopViewsList);

        isListShown = true;

        detailsLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);

        TextView listSequenceNumberView = overlayView.findViewById(R.id.listSequenceNumber);
        TextView listNumberView = overlayView.findViewById(R.id.listNumber);
        Drawable numberDrawable = listSequenceNumberView.getBackground();

        // A single stop shows its own sequence number and name, plus " - ID: " and the package id
        // when AppConstants.showPackageIds is on. It is tinted only when its color is non-empty
        // and parses.
        if (filteredRouteStopViews.size() == 1) {

            RouteStopView routeStopView = (RouteStopView) filteredRouteStopViews.get(0);
            String sn = routeStopView.getStop().getStopName();
            int seqno = routeStopView.getRouteStop().getSequenceNumber();
            int packageID = routeStopView.getRouteStop().getPackageId();

            listSequenceNumberView.setText(String.valueOf(seqno));
            listNumberView.setText(AppConstants.showPackageIds ? sn + " - ID: " + packageID : sn);

            final String c = routeStopView.getRouteStop().getColor();

            if (c != null && !c.isEmpty()) {

                try {
                    numberDrawable.setTint(Color.parseColor(c));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {

                    }
                }

            }

        } else {

            // Several stops become one line each. Stops 4 "Bakery" (package 17) and 5 "Cafe"
            // (package 18) give "4) Bakery - ID: 17" and "5) Cafe - ID: 18" on two lines, with the
            // ID shown whatever showPackageIds says. An empty list also takes this branch and
            // shows "#" with no text.
            StringBuilder allStopNames = new StringBuilder();

            for (int i = 0; i < filteredRouteStopViews.size(); i++) {

                RouteStopView routeStopView = (RouteStopView) filteredRouteStopViews.get(i);
                allStopNames.append(routeStopView.getRouteStop().getSequenceNumber())
                        .append(") ")
                        .append(routeStopView.getStop().getStopName())
                        .append(" - ID: ")
                        .append(routeStopView.getRouteStop().getPackageId());

                if (i < filteredRouteStopViews.size() - 1) {
                    allStopNames.append("\n");
                }

            }

            listNumberView.setText(allStopNames);

            listSequenceNumberView.setText("#");

            try {
                numberDrawable.setTint(getApplicationContext().getResources().getColor(R.color.blue, null));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {

                }
            }

        }

        ProgressBar listProgressBar = overlayView.findViewById(R.id.listProgressbar);
        // The bar starts full at 5 of 5. ProgressCountDownTimer receives it together with the
        // countdown text, the consumer and the list.
        listProgressBar.setMax(5);
        listProgressBar.setProgress(5);
        TextView countdownTextView = overlayView.findViewById(R.id.countdownText);

        // The show button's listener gets kind 0 and no list, and the cancel button's listener
        // gets kind 1 and the list.
        overlayView.findViewById(R.id.showButton).setOnClickListener(new AlertListClickListener(this, onChooseListener, null, 0));

        overlayView.findViewById(R.id.cancelButton).setOnClickListener(new AlertListClickListener(this, onChooseListener, filteredRouteStopViews, 1));

        try {

            // start returns the timer itself, so the field holds the running timer for onDestroy
            // to cancel.
            countDownTimer = new ProgressCountDownTimer(this, listProgressBar, countdownTextView, onChooseListener, filteredRouteStopViews).start();

        } catch (Exception ex) {

            try {
                ex.printStackTrace();
            } catch (Exception e) {

            }
        }

    }

    public final void stopAlert() {

        try {

            // Removes the windows first. stopForeground runs only when the notification is
            // enabled, because onStartCommand already dropped it otherwise. stopSelf then leads to
            // onDestroy, whose own removeOverlays finds the fields null and does nothing.
            removeOverlays();

            if (notificationEnabled) {
                stopForeground(true);
            }

            stopSelf();

        } catch (Throwable ignored) {
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through the queue, never inline. A postEvent made
     * inside this handler therefore runs after it returns instead of re-entering it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {

        // An alias for the field, so the ids added below stay recorded after this event.
        final ArrayList receivedRouteStopIds = notifiedRouteStopIds;
        final Bundle args = eventBundle.data;
        final String action = args.getString("action");

        if (action != null) {
            switch (action) {

                case "stop-alert-service":

                    stopAlert();

                    break;

                case "route-stop-pNumber-changed": {

                    final long routeStopID = args.getLong("rsid");
                    final long stopID = args.getLong("sid");

                    // The phone number is refreshed only when the event concerns the stop on
                    // display. The task receives the stop id and kind 1.
                    if (routeStopId == routeStopID) {

                        Runnable runnable = new AlertStopRefreshTask(this, stopID, 1);
                        DB.runOnDbThread(runnable);

                    }

                    break;
                }

                case "route-stop-note-changed": {

                    final long routeStopID = args.getLong("rsid");

                    // A missing rsid reads as 0, and the > 0 check keeps it from matching a
                    // routeStopId that also defaulted to 0.
                    if (routeStopID > 0 && routeStopId == routeStopID) {

                        Runnable runnable = new AlertStopRefreshTask(this, routeStopID, 0);
                        DB.runOnDbThread(runnable);

                    }

                    break;
                }

                case "background-location-service-triggered": {

                    try {

                        // Opens the details through the toggle's click listener when they are
                        // hidden. With no overlay built, toggleImage is null and the catch below
                        // absorbs the exception.
                        if (detailsLayout.getVisibility() == View.GONE) {
                            toggleImage.performClick();
                        }

                        final long routeStopIdOfClosestStop = args.getLong("routeStopId");
                        final ArrayList<RouteStopView> newRouteStopViews = new ArrayList();
                        RouteStopView closestRouteStopView = null;

                        for (Object routeStopView : routeStopViews) {
                            if (((RouteStopView) routeStopView).getRouteStop().getRsid() == routeStopIdOfClosestStop) {
                                closestRouteStopView = (RouteStopView) routeStopView;
                                break;
                            }
                        }

                        // A closest stop that is not in routeStopViews ends the event without
                        // showing anything.
                        if (closestRouteStopView == null) {
                            return;
                        }

                        final double lat1 = closestRouteStopView.getStop().getLat();
                        final double lon1 = closestRouteStopView.getStop().getLon();

                        // The closest stop is listed only the first time it is reported. A repeat
                        // report adds nothing from it.
                        if (!receivedRouteStopIds.contains(routeStopIdOfClosestStop)) {

                            newRouteStopViews.add(closestRouteStopView);
                            receivedRouteStopIds.add(routeStopIdOfClosestStop);

                        }

                        // A closest stop at exactly 0,0 skips grouping, so only that stop can be
                        // offered. Example: offered {1}, closest B (rsid 2) in [A 1, B 2, C 3, D
                        // 4]. B is added, then A and B are skipped as offered, and C, 3 away from
                        // B, is added. D, 40 away, ends the scan. Distances are measured from the
                        // closest stop, not from the previous one.
                        if (lat1 != 0 || lon1 != 0) {

                            // The scan follows routeStopViews order and stops at the first stop
                            // that was not yet offered and lies farther than 5 in the units of
                            // AppUtils.calculateDistanceMeters. So only a run of nearby stops that follows one
                            // another in the list is grouped. Stops already offered are skipped
                            // and do not end the run.
                            for (Object routeStopView : routeStopViews) {

                                if (receivedRouteStopIds.contains(((RouteStopView) routeStopView).getRouteStop().getRsid())) {
                                    continue;
                                }

                                final double lat2 = ((RouteStopView) routeStopView).getStop().getLat();
                                final double lon2 = ((RouteStopView) routeStopView).getStop().getLon();

                                double distance = AppUtils.calculateDistanceMeters(lat1, lon1, lat2, lon2);

                                if (distance <= 5) {

                                    newRouteStopViews.add((RouteStopView) routeStopView);
                                    receivedRouteStopIds.add(((RouteStopView) routeStopView).getRouteStop().getRsid());

                                } else {

                                    // With the location service enabled, the first stop beyond the
                                    // range is posted as the next point for it to watch, with its
                                    // coordinates and rsid.
                                    if (AppConstants.locationServiceEnabled) {
                                        final Bundle eventArgs = new Bundle();
                                        eventArgs.putString("action", "UPDATE_LOCATION_SERVICE");
                                        eventArgs.putDouble("latitude", lat2);
                                        eventArgs.putDouble("longitude", lon2);
                                        eventArgs.putLong("routeStopId", ((RouteStopView) routeStopView).getRouteStop().getRsid());
                                        postEvent(eventArgs);
                                    }
                                    break;
                                }

                            }

                        }

                        ArrayList<RouteStopView> finalNewRouteStopViews = newRouteStopViews;
                        final long size = finalNewRouteStopViews.size();

                        // Empty when the closest stop and its neighbours were all offered before,
                        // so a repeated trigger shows no list.
                        if (finalNewRouteStopViews.isEmpty()) {
                            return;
                        }

                        // AutoMarkConsumer gets kind 2 and this service, and showStopList passes
                        // it to the list's listeners and timer.
                        showStopList(finalNewRouteStopViews, new AutoMarkConsumer(2, this));

                    } catch (Exception ex) {
                        // Exceptions, including the NullPointerException when the overlay views
                        // were never built, are only printed, and the event is dropped.
                        try {
                            ex.printStackTrace();
                        } catch (Exception ignored) {

                        }
                    }

                }
            }
        }
    }
}
