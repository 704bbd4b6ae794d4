/*
 * Shows a floating overlay and a foreground notification for the current stop of a route, filled
 * from the extras of each start intent. onCreate builds the two overlay windows once: a draggable
 * button window and a bottom panel. Every onStartCommand then refills their texts, colours and
 * buttons, and rebuilds the notification. Listener objects receive this service, and EventBus
 * events refresh the note or phone buttons or switch the overlay into a countdown. updateStopState
 * saves the stop's result, then either restarts this same service for the next untouched stop
 * through createStopIntent or opens the route map and stops.
 */
package tr.com.evrilin.smartrouteplanner.service;

import D.m_2;
import D.s_2;
import D.u_2;

import G6.EventBus;
import G6.Subscribe;

import H4.d_2;

import L4.p_2;

import O6.ClickActionListener;
import O6.LongPressListener;
import O6.StopCountdownTimer;
import O6.SwipeGestureListener;
import O6.TimerActionListener;
import O6.ToggleTouchListener;

import P6.AppConstants;
import P6.AppUtils;
import P6.Prefs;

import B.ForegroundCompat;
import B1.ChannelHelper;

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
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import b3.DismissCallback;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.RouteStopMapActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;
import tr.com.evrilin.smartrouteplanner.database.RouteStopView;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

public class AlertWindowService extends Service {
    /**
     * Fallback pixel offset for the button window. With TOP|START gravity, 0,0 puts it in the
     * top-left corner.
     */
    public static final int DEFAULT_STATE = 0;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public GestureDetector gestureDetector;
    public View floatingView;
    public View panelView;
    /**
     * Read from preferences in onCreate and overwritten by each start intent. Only the onCreate
     * value decides whether the overlay views exist at all.
     */
    public boolean showFloatingButton = true;
    /**
     * Decides whether a foreground notification is posted, whether onStartCommand returns
     * START_STICKY, and whether stopSelfCleanly calls stopForeground.
     */
    public boolean showNotification = true;
    public ImageView panelIcon;
    public LinearLayout infoLayout;
    public LinearLayout waitingLayout;
    public TextView titleView, noteView;
    public TextView addressView, packageIdView, packageIdAltView;
    public ImageView toggleButton;
    public ImageButton noteButton;
    public ImageButton callButton, smsButton;
    public boolean hasPhotos;
    /**
     * Missing extras leave these at 0. The note event handler ignores an rsid of 0.
     */
    public long stopId, routeId, routeStopId, sequence;
    public String stopName, address, phoneNumber, note, color;
    public DB database;
    public Animation animation;
    public Route route;
    /**
     * timeWindow and subscription are copied from the intent and passed on unchanged by
     * createStopIntent to the next stop.
     */
    public boolean timeWindow = false;
    public boolean subscription = false;
    /**
     * Computed in onCreate from the screen size and button size, in pixels.
     */
    public Point collapsedPosition, expandedPosition;
    public boolean pendingDismiss = false;
    /**
     * Holds the countdown started by the background-location event. Each new event replaces the
     * reference.
     */
    public CountDownTimer countDownTimer;

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The database is opened before the preference check, so onStartCommand and
        // updateStopState can query it even when no overlay is built.
        database = DB.getDatabase(getApplicationContext());
        showFloatingButton = Prefs.getBoolean(this, "navigationFloatingButton", true);
        // With the overlay disabled there is no EventBus registration and no views. floatingView
        // stays null, and onStartCommand checks for that before touching views.
        if (!showFloatingButton) {
            return;
        }

        try {
            // Registration errors are swallowed so the overlay setup below still runs.
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }

        try {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // The window type depends on the API level: TYPE_PHONE before Android O,
            // TYPE_APPLICATION_OVERLAY from O on. FLAG_NOT_FOCUSABLE leaves input focus with the
            // app underneath. NOT_TOUCH_MODAL lets touches outside this window reach other
            // windows, and WATCH_OUTSIDE_TOUCH still reports them here as outside events.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            // TOP|START gravity makes x and y offsets from the top-left corner, which is how the
            // saved button coordinates are applied below.
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            // The panel window spans the full width and is 140dp high. It uses the same type and
            // flags as the button window.
            WindowManager.LayoutParams panelLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    AppUtils.dp(140),
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
            );
            // Anchored to the bottom-left, so the panel sits along the bottom edge of the screen.
            panelLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            gestureDetector = new GestureDetector(this, new SwipeGestureListener());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Screen size in pixels, used only for the collapsed and expanded positions.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            Point screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            try {
                // If loading fails, animation stays null.
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
            } catch (Exception ignored) {
            }
            // Without an inflater no views are created, and onStartCommand then skips all view
            // updates.
            if (layoutInflater == null) {
                return;
            }
            floatingView = layoutInflater.inflate(R.layout.floating_view, null);
            panelView = layoutInflater.inflate(R.layout.floating_view_panel, null);
            waitingLayout = floatingView.findViewById(R.id.stopWaiting);
            // The waiting layout and both package-ID fields start hidden. Later code shows
            // whichever applies.
            waitingLayout.setVisibility(View.GONE);
            packageIdView = floatingView.findViewById(R.id.packageId);
            packageIdAltView = floatingView.findViewById(R.id.packageIdAlt);
            packageIdView.setVisibility(View.GONE);
            packageIdAltView.setVisibility(View.GONE);
            // The alternate ID field replaces the main one whenever a phone number is present.
            // onStartCommand repeats this choice and also sets the ID text.
            if (AppConstants.showPackageIds) {
                packageIdView.setVisibility(View.VISIBLE);
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    packageIdView.setVisibility(View.GONE);
                    packageIdAltView.setVisibility(View.VISIBLE);
                }
            }
            toggleButton = floatingView.findViewById(R.id.toggleButton);
            panelIcon = panelView.findViewById(R.id.navigationIcon);
            infoLayout = floatingView.findViewById(R.id.layoutInfo);
            titleView = floatingView.findViewById(R.id.title);
            addressView = floatingView.findViewById(R.id.address);
            noteView = floatingView.findViewById(R.id.note);
            TextView sheetIcon = floatingView.findViewById(R.id.sheetIcon);
            sheetIcon.setVisibility(View.GONE);

            // The index given to each long-press listener tells the title view and the address
            // view apart.
            titleView.setOnLongClickListener(new LongPressListener(this, 0));

            addressView.setOnLongClickListener(new LongPressListener(this, 1));

            //Positions of the collapsed and expanded floating button
            int buttonDiameter = AppUtils.dp(60);
            int bottomMarginInPixels = AppUtils.dp(20);
            // Worked example: on a 1080×2340 screen, if dp(60) is 180 px and dp(20) is 60 px,
            // collapsed = (540−270, 2340−240×2) = (270, 1860) and expanded = (540+90, 2340−60) =
            // (630, 2280).
            collapsedPosition = new Point((screenSize.x / 2) - (int) (buttonDiameter * 1.5), screenSize.y - (buttonDiameter + bottomMarginInPixels) * 2);
            expandedPosition = new Point((screenSize.x / 2) + buttonDiameter / 2, screenSize.y - (bottomMarginInPixels));
            Button routeMapButton = floatingView.findViewById(R.id.routeMap);
            // Each ClickActionListener index selects one action: 3 to 8 for these buttons, 0 for
            // the toggle, and 1 and 2 for call and SMS, which are set in onStartCommand.
            routeMapButton.setOnClickListener(new ClickActionListener(this, 3));
            noteButton = floatingView.findViewById(R.id.noteButton);
            noteButton.setOnClickListener(new ClickActionListener(this, 4));
            ImageButton callToStopButton = floatingView.findViewById(R.id.callButton);
            callToStopButton.setOnClickListener(new ClickActionListener(this, 5));
            ImageButton mapsButton = floatingView.findViewById(R.id.mapsButton);
            mapsButton.setOnClickListener(new ClickActionListener(this, 6));
            ImageButton expandButton = floatingView.findViewById(R.id.expandButton);
            expandButton.setOnClickListener(new ClickActionListener(this, 7));
            ImageButton closeButton = floatingView.findViewById(R.id.closeButton);
            closeButton.setOnClickListener(new ClickActionListener(this, 8));

            //toggle floating button
            toggleButton.setClickable(true);
            // The toggle carries both a touch listener and a click listener. The
            // background-location event reaches the click path through performClick.
            toggleButton.setOnTouchListener(new ToggleTouchListener(this));
            toggleButton.setOnClickListener(new ClickActionListener(this, 0));

            //Set the position of floating widget on screen.
            try {
                // The saved position defaults to 0. A negative stored coordinate on either axis
                // resets both axes to DEFAULT_STATE.
                int currentWidgetX = Prefs.getInt(0, this, "alert_window_button_x");
                int currentWidgetY = Prefs.getInt(0, this, "alert_window_button_y");
                Point currentWidgetPosition = new Point(currentWidgetX, currentWidgetY);
                if (currentWidgetPosition.x < 0 || currentWidgetPosition.y < 0) {
                    layoutParams.x = DEFAULT_STATE;
                    layoutParams.y = DEFAULT_STATE;
                } else {
                    layoutParams.x = currentWidgetPosition.x;
                    layoutParams.y = currentWidgetPosition.y;
                }

                //Add the view to the window.
                windowManager.addView(panelView, panelLayoutParams);
                windowManager.addView(floatingView, layoutParams);
            } catch (Exception e) {
                // This inner catch takes any exception from addView. The outer BadTokenException
                // toast therefore covers only failures before this block.
                e.printStackTrace();
            }
        } catch (WindowManager.BadTokenException e) {
            // The window manager refused the overlay window, so the user is told through a toast.
            AppUtils.showErrorToast(getApplicationContext(), R.string.alert_floating_message);
        } catch (Exception e) {
            e.printStackTrace();
            d_2.a().b(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent, as when the system restarts a sticky service, skips all data updates
            // and only posts the notification with whatever the fields already hold.
            if (intent != null && intent.getExtras() != null) {
                stopId = intent.getLongExtra("stopID", 0);
                routeId = intent.getLongExtra("routeID", 0);
                routeStopId = intent.getLongExtra("routeStopID", 0);
                sequence = intent.getLongExtra("sequence", 0);
                stopName = intent.getStringExtra("stopName");
                address = intent.getStringExtra("address");
                intent.getStringExtra("arrivalTime");
                intent.getIntExtra("waitingTime", 0);
                timeWindow = intent.getBooleanExtra("timeWindow", false);
                subscription = intent.getBooleanExtra("subscription", false);
                note = intent.getStringExtra("notes");
                hasPhotos = intent.getBooleanExtra("photos", false);
                phoneNumber = intent.getStringExtra("phoneNumber");
                color = intent.getStringExtra("color");
                showNotification = intent.getBooleanExtra("showNotification", true);
                showFloatingButton = intent.getBooleanExtra("showFloatingButton", true);
                // The route is kept for updateStopState, which reads its mode and ferry, toll and
                // highway options when navigating on.
                route = database.getRouteDao().getRoute(routeId);

                // stopName is made non-null because replaceAll and string concatenation below use
                // it. color gets a default so Color.parseColor always receives a value.
                if (stopName == null) stopName = "";
                if (color == null || color.isEmpty()) color = AppConstants.DEFAULT_COLOR;

                //Add data to panel
                if (showFloatingButton && floatingView != null) {
                    TextView routeStopIndex = floatingView.findViewById(R.id.sequenceNumber);
                    TextView dragHint = floatingView.findViewById(R.id.dragHint);
                    ImageView toggleIcon = floatingView.findViewById(R.id.toggleIcon);
                    packageIdView = floatingView.findViewById(R.id.packageId);
                    packageIdAltView = floatingView.findViewById(R.id.packageIdAlt);

                    packageIdView.setVisibility(View.GONE);
                    packageIdAltView.setVisibility(View.GONE);
                    if (AppConstants.showPackageIds) {
                        packageIdView.setVisibility(View.VISIBLE);
                        // The route stop is loaded only when package IDs are shown. A missing row
                        // throws, and the outer catch shows the no-route-info toast.
                        RouteStop rs = database.getRouteStopsDao().getRouteStop(routeStopId);
                        packageIdView.setText("ID " + rs.getPackageId());
                        if (phoneNumber != null && !phoneNumber.isEmpty()) {
                            packageIdView.setVisibility(View.GONE);
                            packageIdAltView.setVisibility(View.VISIBLE);
                            packageIdAltView.setText("ID " + rs.getPackageId());
                        }
                    }

                    titleView.setText(stopName);
                    // The address is hidden when it merely repeats the name. Example: name "Main
                    // St 5", address "Main St 5, Town" gives "MainSt5" and "MainSt5,Town", which
                    // starts with the name, so it stays hidden. An empty name always shows the
                    // address.
                    addressView.setVisibility(View.GONE);
                    if (address != null && !address.isEmpty()) {
                        addressView.setText(address);
                        String tempName = stopName.replaceAll("\\s", "");
                        String tempAddress = address.replaceAll("\\s", "");
                        if (tempName.isEmpty() || !tempAddress.startsWith(tempName)) {
                            addressView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The note view and icon are reset first, so a note from the previous stop
                    // does not survive when this running instance is restarted for a new stop.
                    noteView.setVisibility(View.GONE);
                    noteButton.setImageResource(R.drawable.note_add);
                    if (note != null && !note.isEmpty()) {
                        note = AppUtils.formatNote(note);
                        noteView.setText(note);
                        noteView.setVisibility(View.VISIBLE);
                        noteButton.setImageResource(R.drawable.note);
                    } else if (hasPhotos) {
                        noteButton.setImageResource(R.drawable.note);
                    }

                    dragHint.setText(String.valueOf(sequence));
                    // parseColor throws on a malformed colour string. The outer catch then skips
                    // the call and SMS setup and shows the error toast.
                    routeStopIndex.getBackground().setTint(Color.parseColor(color));
                    dragHint.getBackground().setTint(Color.parseColor(color));
                    toggleIcon.getDrawable().setTint(Color.parseColor(color));

                    routeStopIndex.setText(String.valueOf(sequence));

                    //  Call and SMS buttons
                    callButton = floatingView.findViewById(R.id.stopCall);
                    smsButton = floatingView.findViewById(R.id.stopSMS);
                    callButton.setVisibility(View.GONE);
                    smsButton.setVisibility(View.GONE);
                    callButton.setOnClickListener(new ClickActionListener(this, 1));
                    smsButton.setOnClickListener(new ClickActionListener(this, 2));

                    if (phoneNumber != null && !phoneNumber.isEmpty()) {
                        callButton.setVisibility(View.VISIBLE);
                        smsButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            d_2.a().b(e);
            AppUtils.showErrorToast(getApplicationContext(), R.string.error_no_route_info);
        }

        //Push the notification on the notification drawer
        if (showNotification) {
            ((NotificationManager) getApplicationContext().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            int notificationId = AppUtils.notificationId();
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // From Android O on, the channel must exist before a notification is posted to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = ChannelHelper.create();
                ChannelHelper.register(channel);
                Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
            }

            // If any build step throws, mBuilder becomes null. The try below then posts nothing;
            // the fallback runs only when posting itself throws.
            s_2 mBuilder = null;
            RemoteViews contentView = null;
            try {
                contentView = new RemoteViews(getPackageName(), R.layout.expanded_alert);
                contentView.setTextViewText(R.id.stopName, stopName);
                mBuilder = new s_2(getApplicationContext(), "1");
                mBuilder.u.icon = R.drawable.ic_notification;
                // The title is the sequence followed by the name: sequence 4 with name "Bakery"
                // gives "4) Bakery".
                mBuilder.e = s_2.b(sequence + ") " + stopName);
                mBuilder.f = s_2.b(address);
                mBuilder.p = 1;
                mBuilder.q = contentView;
                mBuilder.r = contentView;
                mBuilder.u.when = System.currentTimeMillis();
                mBuilder.d(2, true);
                mBuilder.j = 2;
                mBuilder.c(3);
            } catch (Exception e) {
                mBuilder = null;
            }

            if (mBuilder != null) {
                try {
                    mBuilder.f(new u_2(0));
                } catch (Exception ignored) {
                }

                //Action buttons
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("stopID", stopId);
                    bundle.putLong("routeID", routeId);
                    bundle.putLong("routeStopID", routeStopId);
                    bundle.putString("phoneNumber", phoneNumber);
                    bundle.putBoolean("navigationNotification", showNotification);
                    bundle.putBoolean("navigationFloatingButton", showFloatingButton);

                    // The flag is true only for a non-empty phone number. The same stop ids and
                    // overlay flags travel in the bundle.
                    List<m_2> action = AppUtils.buildNotificationActions(getApplicationContext(), bundle, !(this.phoneNumber == null || this.phoneNumber.length() <= 0));
                    if (!action.isEmpty()) {
                        for (m_2 actionItem : action) {
                            int actionIcon = actionItem.f;
                            PendingIntent actionIntent = actionItem.h;
                            // Each returned action is matched to a button in the custom layout by
                            // its icon resource. Actions with any other icon are ignored.
                            if (actionIcon == R.drawable.navigation) {
                                contentView.setOnClickPendingIntent(R.id.actionOk, actionIntent);
                            } else if (actionIcon == R.drawable.map) {
                                contentView.setOnClickPendingIntent(R.id.actionView, actionIntent);
                            } else if (actionIcon == R.drawable.smiley_sad) {
                                contentView.setOnClickPendingIntent(R.id.actionFailed, actionIntent);
                            }
                        }
                        // With fewer than three actions, for example two, the failed button is
                        // hidden.
                        if (action.size() < 3)
                            contentView.setViewVisibility(R.id.actionFailed, View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }

            //Push the notification
            try {
                if (mBuilder != null) {
                    // From API 34 on, the notification goes through ForegroundCompat.start; below
                    // that, startForeground is called directly. Both receive the same id.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundCompat.start(this, notificationId, mBuilder.a());
                    } else {
                        startForeground(notificationId, mBuilder.a());
                    }
                }
            } catch (Exception e) {
                // Fallback notification without custom layouts
                try {
                    // The fallback repeats the same settings but has no custom RemoteViews
                    // layouts.
                    s_2 fallbackBuilder = new s_2(getApplicationContext(), "1");
                    fallbackBuilder.u.icon = R.drawable.ic_notification;
                    fallbackBuilder.e = s_2.b(sequence + ") " + stopName);
                    fallbackBuilder.f = s_2.b(address);
                    fallbackBuilder.p = 1;
                    fallbackBuilder.u.when = System.currentTimeMillis();
                    fallbackBuilder.d(2, true);
                    fallbackBuilder.j = 2;
                    fallbackBuilder.c(3);
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundCompat.start(this, notificationId, fallbackBuilder.a());
                    } else {
                        startForeground(notificationId, fallbackBuilder.a());
                    }
                } catch (Exception fallbackException) {
                    // The message joins the exception message, its cause and the device info,
                    // separated by blank lines.
                    String errorMessage = fallbackException.getMessage() + "\n\n" +
                            fallbackException.getCause() + "\n\n" +
                            AppUtils.deviceInfo(this);
                    // Write the message to the crash log
                    L4.s_2 core = d_2.a().a;
                    long timestamp = System.currentTimeMillis() - core.d;
                    p_2 controller = core.g;
                    controller.e.j(new L4.m_2(controller, timestamp, errorMessage));
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, and that later
        // call may bring a null intent.
        return showNotification ? Service.START_STICKY : Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Views are removed before unregistering. removeViews tolerates views that were never
        // created.
        removeViews();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread because every branch touches overlay views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBundle(EventBundle event) {
        String action = event.data.getString("action");
        // Events without an action string are ignored.
        if (action == null) return;
        if (action.equals("route-stop-note-changed")) {
            long routeStopId = event.data.getLong("rsid");
            // Only events for the stop currently shown count. A missing rsid reads as 0 and is
            // ignored.
            if (routeStopId > 0 && this.routeStopId == routeStopId) {
                try {
                    RouteStop db = database.getRouteStopsDao().getRouteStop(routeStopId);
                    // The note is reloaded from the database rather than taken from the event,
                    // then formatted and shown with the same rules as onStartCommand.
                    note = db.getNote();
                    noteView.setVisibility(View.GONE);
                    noteButton.setImageResource(R.drawable.note_add);
                    if (note != null && !note.isEmpty()) {
                        note = AppUtils.formatNote(note);
                        noteView.setText(note);
                        noteView.setVisibility(View.VISIBLE);
                        noteButton.setImageResource(R.drawable.note);
                    } else if (hasPhotos) {
                        noteButton.setImageResource(R.drawable.note);
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (action.equals("route-stop-pNumber-changed")) {
            long routeStopId = event.data.getLong("rsid");
            long stopId = event.data.getLong("sid");
            Log.e("tag", "route-stop-pNumber-changed " + routeStopId + " " + stopId);
            // Matches on the route stop id, but loads the phone number through the stop id from
            // the event.
            if (this.routeStopId == routeStopId) {
                try {
                    phoneNumber = database.getStopDao().getStop(stopId).getPhoneNumber();
                    Log.e("tag", "route-stop-pNumber-changed " + phoneNumber);
                    // The buttons are only ever shown here. An emptied number leaves them as they
                    // were.
                    if (phoneNumber != null && !phoneNumber.isEmpty()) {
                        callButton.setVisibility(View.VISIBLE);
                        smsButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals("background-location-service-triggered")) {
            //Triggered by the background location service
            if (infoLayout.getVisibility() == View.GONE) {
                toggleButton.performClick();
            }
            // One callback is shared by the OK button, the cancel button and the countdown timer.
            DismissCallback callback = new DismissCallback(this, 13);
            infoLayout.setVisibility(View.GONE);
            waitingLayout.setVisibility(View.VISIBLE);
            TextView waitingIndex = floatingView.findViewById(R.id.stopIndex);
            waitingIndex.setText(String.valueOf(sequence));
            TextView waitingTitle = floatingView.findViewById(R.id.stopTitle);
            waitingTitle.setText(stopName);
            ProgressBar progressBar = floatingView.findViewById(R.id.stopProgress);
            // The progress bar starts full, at 3 of 3, and the timer is given that bar and the
            // text view to update.
            progressBar.setMax(3);
            progressBar.setProgress(3);
            TextView progressMinutes = floatingView.findViewById(R.id.stopProgressText);
            Button photoOK = floatingView.findViewById(R.id.stopOK);
            photoOK.setOnClickListener(new TimerActionListener(this, callback, 0));
            Button photoCancel = floatingView.findViewById(R.id.stopCancel);
            photoCancel.setOnClickListener(new TimerActionListener(this, callback, 1));
            try {
                countDownTimer = new StopCountdownTimer(this, 3000, progressBar, progressMinutes, callback).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the text to the clipboard under the label "text", shows a toast and vibrates through
     * the title view. Any failure, including a missing title view when the overlay was never
     * built, goes to showErrorMessage.
     */
    public final void copyText(String mText) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", mText);
            clipboard.setPrimaryClip(clip);
            AppUtils.showToast(this, R.string.text_copied);
            titleView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        } catch (Exception e) {
            AppUtils.showErrorMessage(getApplicationContext(), e.getMessage());
        }
    }

    //Methods
    public final Intent createStopIntent(RouteStopView currentRouteStopView) {
        Bundle bundle = new Bundle();
        bundle.putLong("stopID", currentRouteStopView.getStop().getSid());
        bundle.putLong("routeID", currentRouteStopView.getRouteStop().getRouteId());
        bundle.putLong("routeStopID", currentRouteStopView.getRouteStop().getRsid());
        bundle.putLong("sequence", currentRouteStopView.getRouteStop().getSequenceNumber());
        bundle.putString("phoneNumber", currentRouteStopView.getStop().getPhoneNumber());
        bundle.putString("stopName", currentRouteStopView.getStop().getStopName());
        bundle.putString("address", currentRouteStopView.getStop().getAddress());
        bundle.putString("notes", currentRouteStopView.getRouteStop().getNote());
        bundle.putBoolean("photos", currentRouteStopView.getRouteStop().getImagePaths() != null && !currentRouteStopView.getRouteStop().getImagePaths().isEmpty());
        bundle.putString("color", currentRouteStopView.getRouteStop().getColor() != null ? currentRouteStopView.getRouteStop().getColor() : AppConstants.DEFAULT_COLOR);
        bundle.putBoolean("showNotification", showNotification);
        bundle.putBoolean("showFloatingButton", showFloatingButton);
        bundle.putString("arrivalTime", currentRouteStopView.getRouteStop().getArrivalTime());
        bundle.putInt("waitingTime", currentRouteStopView.getRouteStop().getWaitingTime());
        bundle.putBoolean("timeWindow", timeWindow);
        bundle.putBoolean("subscription", subscription);

        Intent intent = new Intent(getApplicationContext(), AlertWindowService.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Saves state 1 for success or 2 for failure with the current time in milliseconds. It then
     * posts a change event and moves on to the next untouched stop, or ends the route.
     */
    public final void updateStopState(boolean successResult) {
        try {
            database.getRouteStopsDao().updateRouteStopState(successResult ? 1 : 2, routeStopId, new Date().getTime());
            //Send event bundle
            Bundle eventData = new Bundle();
            eventData.putString("action", "route-stop-data-changed");
            eventData.putLong("rsid", routeStopId);
            eventData.putInt("state", successResult ? 1 : 2);
            try {
                String mapProvider = Prefs.getString(this, "mapProvider", "");
                // Example: on a 2000 px high screen the band is 200 to 1200. A saved button y of
                // 800 collapses the window; a y of 1500 does not. This check happens only for the
                // Google map provider.
                if (mapProvider.equals(getString(R.string.map_provider_google))) {
                    int buttonY = Prefs.getInt(0, this, "alert_window_button_y");
                    int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                    double lowerBound = screenHeight * 0.1;
                    double upperBound = screenHeight * 0.6;

                    if (buttonY >= lowerBound && buttonY <= upperBound) {
                        collapseWindow();
                    }
                }
            } catch (Exception ignored) {
            }

            // The change event is posted after the collapse check and before the next stop is
            // looked up.
            EventBus.getDefault().post(new EventBundle(eventData));
            //Check if has next untouched stop
            int sequenceNumber = database.getRouteStopsDao().routeStopSequence(routeStopId);
            List<RouteStopView> untouched = database.getRouteStopsDao().getNextUntouched(routeId, routeStopId, sequenceNumber);
            if (untouched != null && !untouched.isEmpty()) {
                //Navigate to the next untouched stop
                RouteStopView currentRouteStopView = untouched.get(0);
                try {
                    // A null route throws here. The catch shows the message, and the service
                    // restart below still happens.
                    startActivity(AppUtils.createNavigationIntent(getApplicationContext(),
                            currentRouteStopView.getStop(),
                            null,
                            route.getMode(),
                            route.getUseFerry() == 1,
                            route.getUseTolls() == 1,
                            route.getUseHighways() == 1
                    ));
                } catch (Exception e) {
                    AppUtils.showErrorMessage(getApplicationContext(), e.getMessage());
                }

                //Restart the alert window service for the next stop
                Intent service = createStopIntent(currentRouteStopView);
                startService(service);

                //Mark the next stop as pending
                AppConstants.pendingRouteStopId = currentRouteStopView.getRouteStop().getRsid();
                AppConstants.hasPendingRouteStop = true;

                //Update location service
                if (AppConstants.locationTrackingEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "UPDATE_LOCATION_SERVICE");
                    bundle.putDouble("latitude", currentRouteStopView.getStop().getLat());
                    bundle.putDouble("longitude", currentRouteStopView.getStop().getLon());
                    bundle.putLong("routeStopId", currentRouteStopView.getRouteStop().getRsid());
                    EventBus.getDefault().post(new EventBundle(bundle));
                }
            } else {
                //No stops left - show the route map
                Intent mapIntent = new Intent(getApplicationContext(), RouteStopMapActivity.class);
                mapIntent.putExtra("routeID", routeId);
                mapIntent.putExtra(AppConstants.EXTRA_OPEN_ROUTE_MAP, true);
                mapIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mapIntent);
                stopSelfCleanly();
            }
        } catch (Exception e) {
            d_2.a().b(e);
        }
    }

    /**
     * Hides the info section and shrinks the button window back to its content width. Failures,
     * such as views that were never attached, are ignored.
     */
    public final void collapseWindow() {
        try {
            infoLayout.setVisibility(View.GONE);
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.updateViewLayout(floatingView, layoutParams);
        } catch (Exception ignored) {
        }
    }

    /**
     * Each removal has its own guard, so a failure on one view does not skip the other.
     */
    public final void removeViews() {
        try {
            if (floatingView != null) windowManager.removeView(floatingView);
        } catch (Exception ignored) {
        }
        try {
            if (panelView != null) windowManager.removeView(panelView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the route map with SINGLE_TOP so an existing top instance is reused, passing an empty
     * route name. The service stops even if the activity fails to start.
     */
    public final void openRouteMap() {
        try {
            Intent detailsViewIntent = new Intent(getApplicationContext(), RouteStopMapActivity.class);
            detailsViewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            detailsViewIntent.putExtra("routeID", routeId);
            detailsViewIntent.putExtra("routeName", "");
            startActivity(detailsViewIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelfCleanly();
    }

    /**
     * Removes the overlay, then stops the service. On Android O and above, stopForeground(true)
     * first removes the notification when one was shown.
     */
    public final void stopSelfCleanly() {
        try {
            removeViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (showNotification) stopForeground(true);
                stopSelf();
            } else stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
