package unnamed;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.IRouteStopsDao;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.model.History;
import tr.com.brataro.android.model.IncreaseCredit;
import tr.com.brataro.android.receivers.NotificationReceiver;
import tr.com.brataro.android.service.AlertWindowService;

/**
 * Runs one of many small tasks chosen by kind. Each kind reads the three slots with its own casts,
 * so a constructor's kind and slot order must match the case that reads them, or run() throws
 * ClassCastException.
 */
public final class TaskDispatchRunnable implements Runnable {
    private final int kind;

    private final Object first;
    private final Object second;
    private final Object third;

    /**
     * Fills the slots in dispatcher, source, payload order. Kinds 4 and 5 read them in that order
     * and rebuild the key from the source with ListenerKey.of.
     */
    public TaskDispatchRunnable(ListenerDispatcher dispatcher, ListenerKey key, ListenerSource source, Object obj, int i) {
        this.kind = i;
        this.first = dispatcher;
        this.second = source;
        this.third = obj;
    }

    public TaskDispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixed to kind 11, which submits the request to the proxy host's processor.
     */
    public TaskDispatchRunnable(ProxySessionHost sessionHost, SessionRequest request, ResultHolder resultHolder) {
        this.kind = 11;
        Map map = Collections.EMPTY_MAP;
        this.first = sessionHost;
        this.second = request;
        this.third = resultHolder;
    }

    /**
     * The list goes into third and obj2 into second. This is the reverse of the parameter order,
     * and the case that reads this kind expects exactly this layout.
     */
    public TaskDispatchRunnable(Object obj, List list, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.third = list;
        this.second = obj2;
    }

    /**
     * Fixed to kind 10, which submits the request to the direct host's processor.
     */
    public TaskDispatchRunnable(DirectSessionHost sessionHost, SessionRequest request, ResultHolder resultHolder) {
        this.kind = 10;
        Map map = Collections.EMPTY_MAP;
        this.first = sessionHost;
        this.second = request;
        this.third = resultHolder;
    }

    /**
     * Handles a notification button press. It clears every notification first, copies the ids from
     * the extras into the receiver, then branches on the action. Unknown actions do nothing after
     * those two steps.
     */
    private final void handleNotificationAction() {
        NotificationReceiver notificationReceiver = (NotificationReceiver) this.first;
        Context context = (Context) this.second;
        Intent intent = (Intent) this.third;
        int defaultFlags = NotificationReceiver.DEFAULT_FLAGS;
        // A failure to cancel notifications is only logged, so the action itself still runs.
        try {
            ((NotificationManager) context.getSystemService("notification")).cancelAll();
        } catch (Exception e) {
            try {
                String[] discoveryPermissions = AppUtils.discoveryPermissions;
                e.printStackTrace();
            } catch (Exception unused) {
            }
        }
        try {
            String action = intent.getAction();
            DB database = DB.getDatabase(context);
            Intent intent2 = new Intent(context, AlertWindowService.class);
            Bundle extras = intent.getExtras();
            // Without extras the receiver keeps whatever ids it held from an earlier intent.
            if (extras != null) {
                notificationReceiver.routeId = extras.getLong("routeID");
                notificationReceiver.stopId = extras.getLong("stopID");
                notificationReceiver.routeStopId = extras.getLong("routeStopID");
                notificationReceiver.navigationNotification = extras.getBoolean("navigationNotification");
                notificationReceiver.navigationFloatingButton = extras.getBoolean("navigationFloatingButton");
            }
            // Marks the stop as state 1, stamped with the current time in milliseconds. Listeners
            // get the change before the next stop is looked up.
            if ("tr.com.brataro.android.ACTION_DONE".equals(action)) {
                database.getRouteStopsDao().updateRouteStopState(1, notificationReceiver.routeStopId, new Date().getTime());
                Bundle bundle = new Bundle();
                bundle.putString("action", "route-stop-data-changed");
                bundle.putLong("rsid", notificationReceiver.routeStopId);
                bundle.putInt("state", 1);
                AppEventBus.getDefault().post(new EventBundle(bundle));
                // The sequence is read after the update, and the next untouched stop is searched
                // after this position in the route.
                int routeStopSequence = database.getRouteStopsDao().routeStopSequence(notificationReceiver.routeStopId);
                List<RouteStopView> nextUntouched = database.getRouteStopsDao().getNextUntouched(notificationReceiver.routeId, notificationReceiver.routeStopId, routeStopSequence);
                // A null list and an empty list both count as "no stop left". The route map then
                // opens and the alert service is stopped.
                if (nextUntouched != null && !nextUntouched.isEmpty()) {
                    RouteStopView routeStopView = nextUntouched.get(0);
                    Route route = database.getRouteDao().getRoute(notificationReceiver.routeId);
                    NotificationReceiver.openActivity(context, AppUtils.buildNavigationIntent(context, routeStopView.getStop(), null, route.getMode(), route.getUseFerry() == 1, route.getUseTolls() == 1, route.getUseHighways() == 1));
                    // The alert service is restarted with the next stop's extras so its window
                    // follows the new target.
                    intent2.putExtras(notificationReceiver.buildAlertExtras(routeStopView));
                    context.startService(intent2);
                } else {
                    Intent intent3 = new Intent(context, RouteStopMapActivity.class);
                    intent3.putExtra("routeID", notificationReceiver.routeId);
                    intent3.setFlags(272760832);
                    NotificationReceiver.openActivity(context, intent3);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("action", "stop-alert-service");
                    AppEventBus.getDefault().post(new EventBundle(bundle2));
                    context.stopService(intent2);
                }
            } else if ("tr.com.brataro.android.ACTION_NOTES".equals(action)) {
                Intent intent4 = new Intent(context, DetailsActivity.class);
                intent4.putExtra("routeStopID", notificationReceiver.routeStopId);
                intent4.putExtra("stopName", database.getStopDao().getStopName(notificationReceiver.stopId));
                intent4.putExtra("reCreate", true);
                database.getStopDao().getStopName(notificationReceiver.stopId);
                intent4.setFlags(272760832);
                NotificationReceiver.openActivity(context, intent4);
            } else if ("tr.com.brataro.android.ACTION_CALL".equals(action)) {
                try {
                    Intent intent5 = new Intent("android.intent.action.DIAL");
                    // Without extras this throws. The inner catch logs it, so no dialer opens.
                    Objects.requireNonNull(extras);
                    // A missing number gives the bare "tel:" URI.
                    String string = extras.getString("phoneNumber", "");
                    intent5.setData(Uri.parse("tel:" + string));
                    intent5.setFlags(272760832);
                    // The dialer is opened only when some activity can handle the intent. This
                    // keeps startActivity from throwing ActivityNotFoundException.
                    if (intent5.resolveActivity(context.getPackageManager()) != null) {
                        NotificationReceiver.openActivity(context, intent5);
                    }
                } catch (Exception e2) {
                    String[] discoveryPermissions2 = AppUtils.discoveryPermissions;
                    e2.printStackTrace();
                }
            } else if ("tr.com.brataro.android.ACTION_LIST".equals(action)) {
                // The alert service is stopped before the list view opens.
                context.stopService(intent2);
                Intent intent6 = new Intent(context, RouteStopMapActivity.class);
                intent6.putExtra("routeID", notificationReceiver.routeId);
                intent6.setFlags(272760832);
                NotificationReceiver.openActivity(context, intent6);
            }
        } catch (Exception e3) {
            String[] discoveryPermissions3 = AppUtils.discoveryPermissions;
            e3.printStackTrace();
        }
    }

    /**
     * Fills a history row on the UI thread (posted by kind 21). Views 4 and 8 are INVISIBLE and
     * GONE; INVISIBLE keeps the hidden views' layout space.
     */
    private final void bindHistoryItem() {
        DeleteDialogHolder holder = (DeleteDialogHolder) this.first;
        HistoryViewHolder viewHolder = (HistoryViewHolder) this.second;
        History history = (History) this.third;
        TextView historyText = viewHolder.historyText;
        historyText.setVisibility(0);
        Context mContext = holder.context;
        String text = AppUtils.getDateFormat(mContext).format(history.route.getRouteDate());
        // A transaction date, when present, replaces the route's date and adds the time of day.
        if (history.routeStop.getTransactionDate() != null) {
            text = AppUtils.getDateTimeFormat(mContext).format(history.routeStop.getTransactionDate());
        }
        // States 1 and 2 get their own labels; any other state keeps this default.
        String string = mContext.getString(2131952833);
        if (history.routeStop.getState() == 1) {
            string = mContext.getString(2131951845);
        } else if (history.routeStop.getState() == 2) {
            string = mContext.getString(2131951778);
        }
        historyText.setText(text + " " + string);
        viewHolder.detailView.setVisibility(4);
        viewHolder.actionView.setVisibility(4);
    }

    private final void dispatchMapEntry() {
        ((EntryProcessor) this.first).processEntry((EntryTarget) this.second, (Map.Entry) this.third);
    }

    /**
     * Casts happen inside each case, so a wrong slot type fails only when that kind runs.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Object secondArg = this.second;
        Object firstArg = this.first;
        Object thirdArg = this.third;
        switch (this.kind) {
            case 0: {
                Throwable th = (Throwable) firstArg;
                ExecutorCallback executorCallback = (ExecutorCallback) secondArg;
                List list = (List) thirdArg;

                // An error wins: the result list reaches onResult only when no throwable was
                // passed.
                if (th != null) {
                    executorCallback.callback.onError(th);
                } else {
                    executorCallback.callback.onResult(list);
                }

                return;
            }
            case 1: {
                TooltipBalloon balloon = (TooltipBalloon) firstArg;
                View view = (View) secondArg;
                TooltipPlacement placement = (TooltipPlacement) thirdArg;
                Integer zero = 0;
                // When the balloon cannot be shown at this view, nothing below runs and no popup
                // opens.
                boolean canShow = balloon.canShowAt(view);
                PopupWindow popupWindow = balloon.overlayWindow;
                PopupWindow popupWindow2 = balloon.bodyWindow;
                TooltipBinding binding = balloon.binding;
                TooltipConfig config = balloon.config;
                if (canShow) {
                    int balloonAnimationStyle = config.balloonAnimationStyle;
                    int directionFactor = config.directionFactor;

                    balloon.isShowing = true;
                    long autoDismissDuration = config.autoDismissDuration;
                    // A duration of -1 means no auto-dismiss. Any other value schedules one
                    // dismiss after that many milliseconds.
                    if (autoDismissDuration != -1L) {
                        ((Handler) balloon.handlerLazy.getValue()).postDelayed((AutoDismissRunnable) balloon.autoDismissLazy.getValue(), autoDismissDuration);
                    }

                    VectorTextView textView = (VectorTextView) binding.balloonText;
                    RadiusLayout radiusLayout = (RadiusLayout) binding.balloonCard;
                    balloon.applyTextSize(textView, radiusLayout);

                    int screenWidth = new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels).x;

                    int width = config.width;
                    int makeMeasureSpec;
                    // Integer.MIN_VALUE marks an unset size. A fixed width is clamped to the
                    // screen and measured EXACTLY; for example, 1500 on a 1080 px screen becomes
                    // exactly 1080. An unset width uses maxWidth, also clamped, as an AT_MOST
                    // bound.
                    if (width != Integer.MIN_VALUE) {
                        if (width > screenWidth) {
                            width = screenWidth;
                        }
                        makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                    } else {
                        int maxWidth = config.maxWidth;
                        if (maxWidth > screenWidth) {
                            maxWidth = screenWidth;
                        }
                        makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
                    }

                    int screenHeight = new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels).y;
                    int height = config.height;
                    // Height is never clamped. An unset height may grow up to the full screen
                    // height.
                    int makeMeasureSpec2 = height != Integer.MIN_VALUE ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);

                    ((FrameLayout) binding.balloonRoot).measure(makeMeasureSpec, makeMeasureSpec2);

                    // The popup is sized only after the root has been measured with the specs
                    // above.
                    popupWindow2.setWidth(balloon.getBalloonWidth());
                    popupWindow2.setHeight(balloon.getBalloonHeight());

                    ((VectorTextView) binding.balloonText).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

                    ImageView imageView = (ImageView) binding.balloonArrow;
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(config.getArrowWidth(), config.getArrowHeight()));
                    imageView.setAlpha(config.arrowAlpha);
                    imageView.setPadding(0, 0, 0, 0);
                    int arrowColor = config.arrowColor;
                    // An unset arrow color falls back to the background color, so the arrow
                    // matches the card.
                    if (arrowColor != Integer.MIN_VALUE) {
                        imageView.setImageTintList(ColorStateList.valueOf(arrowColor));
                    } else {
                        imageView.setImageTintList(ColorStateList.valueOf(config.backgroundColor));
                    }
                    imageView.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                    // Arrow placement needs the laid-out card, so it runs after layout.
                    radiusLayout.post(new TaskDispatchRunnable(2, balloon, view, imageView));

                    balloon.applyArrowBackground();

                    // With no explicit overlay style, one of two styles is picked from
                    // config.overlayAnimation.
                    if (config.overlayAnimationStyle == Integer.MIN_VALUE) {
                        OverlayAnimation overlayAnimation = config.overlayAnimation;
                        switch (TooltipSwitchMaps.$SwitchMap$unnamed$ArrowOrientation[overlayAnimation.ordinal()]) {
                            case 1:
                                popupWindow.setAnimationStyle(2132017169);
                                break;
                            default:
                                popupWindow.setAnimationStyle(2132017171);
                                break;
                        }
                    } else {
                        popupWindow.setAnimationStyle(balloonAnimationStyle);
                    }

                    List subAnchors = placement.subAnchors;
                    // The overlay opens before the body popup. It highlights the anchor alone, or
                    // the anchor plus any sub-anchors.
                    if (config.isVisibleOverlay) {
                        if (subAnchors.isEmpty()) {
                            ((BalloonAnchorOverlayView) balloon.overlayBinding.overlayView).setAnchorView(view);
                        } else {
                            ((BalloonAnchorOverlayView) balloon.overlayBinding.overlayView).setAnchorViewList(CollectionUtils.plus(subAnchors, view));
                        }

                        popupWindow.showAtLocation(view, config.overlayGravity, 0, 0);
                    }

                    // With no explicit balloon style, the style follows config.balloonAnimation.
                    // Ordinal 3 also hides the content and posts a ViewRunnable carrying
                    // circularDuration.
                    if (balloonAnimationStyle == Integer.MIN_VALUE) {
                        int animationOrdinal = config.balloonAnimation.ordinal();
                        if (animationOrdinal == 0) {
                            popupWindow2.setAnimationStyle(2132017170);
                        } else if (animationOrdinal == 1) {
                            popupWindow2.setAnimationStyle(2132017168);
                        } else if (animationOrdinal == 2) {
                            popupWindow2.setAnimationStyle(2132017169);
                        } else if (animationOrdinal == 3) {
                            View contentView3 = popupWindow2.getContentView();
                            long circularDuration = config.circularDuration;
                            contentView3.setVisibility(4);
                            contentView3.post(new ViewRunnable(contentView3, circularDuration, 5));
                            popupWindow2.setAnimationStyle(2132017172);
                        } else if (animationOrdinal == 4) {
                            popupWindow2.setAnimationStyle(2132017173);
                        } else {
                            Throwables.throwNoWhenBranchMatched();
                            return;
                        }
                    } else {
                        popupWindow2.setAnimationStyle(balloonAnimationStyle);
                    }

                    ((FrameLayout) binding.balloonContent).post(new BalloonRunnable(balloon, 1));

                    PlacementType type = placement.type;
                    PlacementAlign align = placement.align;
                    View anchorView = placement.anchor;

                    OffsetPair offset;
                    // showAsDropDown places the popup at the anchor's bottom-left corner plus the
                    // offset, so every y below is measured up from the anchor's bottom edge.
                    // directionFactor scales only x, so a negative factor mirrors the horizontal
                    // offsets.
                    int typeOrdinal = type.ordinal();
                    if (typeOrdinal == 0) {
                        int halfAnchorWidth = RoundingUtils.roundToInt(anchorView.getMeasuredWidth() * 0.5F);
                        int halfAnchorHeight = RoundingUtils.roundToInt(anchorView.getMeasuredHeight() * 0.5F);
                        int halfBalloonWidth = RoundingUtils.roundToInt(balloon.getBalloonWidth() * 0.5F);
                        int halfBalloonHeight = RoundingUtils.roundToInt(balloon.getBalloonHeight() * 0.5F);

                        int alignOrdinal = align.ordinal();
                        if (alignOrdinal == 0) {
                            // Balloon to the left, vertically centered. The y offset -(halfB +
                            // halfA) lines the balloon's center up with the anchor's center.
                            offset = new OffsetPair(-balloon.getBalloonWidth() * directionFactor, -(halfBalloonHeight + halfAnchorHeight));
                        } else if (alignOrdinal == 1) {
                            // Same vertical centering, with the balloon starting at the anchor's
                            // right edge.
                            offset = new OffsetPair(anchorView.getMeasuredWidth() * directionFactor, -(halfBalloonHeight + halfAnchorHeight));
                        } else if (alignOrdinal == 2) {
                            int balloonHeight = balloon.getBalloonHeight();
                            // Balloon above, horizontally centered. Example: a 100x40 anchor and a
                            // 200x60 balloon with factor 1 give (50 - 100, -(40 + 60)) = (-50,
                            // -100).
                            offset = new OffsetPair((halfAnchorWidth - halfBalloonWidth) * directionFactor, -(anchorView.getMeasuredHeight() + balloonHeight));
                        } else if (alignOrdinal == 3) {
                            // Balloon below, horizontally centered. A y of 0 starts it at the
                            // anchor's bottom edge.
                            offset = new OffsetPair((halfAnchorWidth - halfBalloonWidth) * directionFactor, zero);
                        } else {
                            Throwables.throwNoWhenBranchMatched();
                            return;
                        }
                    } else if (typeOrdinal == 1) {
                        // No offset: the balloon drops from the anchor's bottom-left corner.
                        offset = new OffsetPair(zero, zero);
                    } else if (typeOrdinal == 2) {
                        // This type positions relative to the anchor's center point rather than
                        // its edges.
                        int halfAnchorWidth = RoundingUtils.roundToInt(anchorView.getMeasuredWidth() * 0.5F);
                        int halfAnchorHeight = RoundingUtils.roundToInt(anchorView.getMeasuredHeight() * 0.5F);
                        int halfBalloonWidth = RoundingUtils.roundToInt(balloon.getBalloonWidth() * 0.5F);
                        int halfBalloonHeight = RoundingUtils.roundToInt(balloon.getBalloonHeight() * 0.5F);

                        int alignOrdinal = align.ordinal();
                        if (alignOrdinal == 0) {
                            offset = new OffsetPair((halfAnchorWidth - balloon.getBalloonWidth()) * directionFactor, -halfBalloonHeight - halfAnchorHeight);
                        } else if (alignOrdinal == 1) {
                            offset = new OffsetPair(halfAnchorWidth * directionFactor, -halfBalloonHeight - halfAnchorHeight);
                        } else if (alignOrdinal == 2) {
                            // The balloon's bottom sits at the anchor's center. Example: a 40 px
                            // anchor and a 60 px balloon give y = -(60 + 20) = -80.
                            offset = new OffsetPair((halfAnchorWidth - halfBalloonWidth) * directionFactor, -(balloon.getBalloonHeight() + halfAnchorHeight));
                        } else if (alignOrdinal == 3) {
                            // The balloon's top sits at the anchor's center.
                            offset = new OffsetPair((halfAnchorWidth - halfBalloonWidth) * directionFactor, -halfAnchorHeight);
                        } else {
                            Throwables.throwNoWhenBranchMatched();
                            return;
                        }
                    } else {
                        Throwables.throwNoWhenBranchMatched();
                        return;
                    }

                    int offsetX = ((Number) offset.first).intValue();
                    int offsetY = ((Number) offset.second).intValue();
                    // The anchor's translation is added so a moved anchor still gets a balloon
                    // next to where it is drawn.
                    popupWindow2.showAsDropDown(view, offsetX + ((int) view.getTranslationX()), offsetY + ((int) view.getTranslationY()));
                }

                return;
            }
            case 2: {
                ArrowOrientation resolvedOrientation = ArrowOrientation.START;
                TooltipBalloon balloon = (TooltipBalloon) firstArg;
                View anchorView = (View) secondArg;
                ImageView postedArrow = (ImageView) thirdArg;

                ArrowOrientation endOrientation = ArrowOrientation.END;
                ArrowOrientation bottomOrientation = ArrowOrientation.BOTTOM;

                TooltipConfig config = balloon.config;
                // The orientation is corrected only when rules are not ALIGN_FIXED. The flip is
                // written into config, so it persists for later shows of the same balloon.
                if (config.arrowPositionRules != ArrowPositionRules.ALIGN_FIXED) {
                    Rect rect = new Rect();
                    anchorView.getGlobalVisibleRect(rect);

                    int[] location = {0, 0};
                    balloon.bodyWindow.getContentView().getLocationOnScreen(location);
                    ArrowOrientation verticalOrientation = config.arrowOrientation;
                    ArrowOrientation topOrientation = ArrowOrientation.TOP;
                    // location holds the body's screen x and y. An arrow on top whose body begins
                    // above the anchor's bottom flips to bottom, and the reverse.
                    if (verticalOrientation == topOrientation && location[1] < rect.bottom) {
                        config.arrowOrientation = bottomOrientation;
                    } else if (verticalOrientation == bottomOrientation && location[1] > rect.top) {
                        config.arrowOrientation = topOrientation;
                    }

                    ArrowOrientation horizontalOrientation = config.arrowOrientation;
                    // Same correction horizontally. An arrow at start whose body begins left of
                    // the anchor's right edge flips to end, and the reverse.
                    if (horizontalOrientation == resolvedOrientation && location[0] < rect.right) {
                        config.arrowOrientation = endOrientation;
                    } else if (horizontalOrientation == endOrientation && location[0] > rect.left) {
                        config.arrowOrientation = resolvedOrientation;
                    }

                    balloon.applyArrowBackground();
                }
                TooltipBinding binding = balloon.binding;

                ImageView arrowView = (ImageView) binding.balloonArrow;
                RadiusLayout radiusLayout2 = (RadiusLayout) binding.balloonCard;

                ArrowOrientation arrowOrientation = config.arrowOrientation;
                boolean isRtl = config.isRtlLayout;

                // In RTL layouts START and END swap.
                if (isRtl) {
                    int orientationOrdinal = arrowOrientation.ordinal();
                    if (orientationOrdinal == 2) {
                        resolvedOrientation = endOrientation;
                    } else if (orientationOrdinal != 3) {
                        resolvedOrientation = arrowOrientation;
                    }
                } else {
                    resolvedOrientation = arrowOrientation;
                }

                // By ordinal: 0 sits under the card pointing down, 1 above, 2 left and 3 right.
                // Each overlaps the card by 1 px so no gap shows between arrow and card.
                int resolvedOrdinal = resolvedOrientation.ordinal();
                if (resolvedOrdinal == 0) {
                    arrowView.setRotation(180.0f);
                    arrowView.setX(balloon.getArrowX(anchorView));
                    // Placed 1 px above the card's bottom edge so the arrow and card overlap.
                    arrowView.setY(radiusLayout2.getY() + radiusLayout2.getHeight() - 1.0f);

                    WeakHashMap viewTags = ViewCompatHelper.viewTags;

                    arrowView.setElevation(0.0F);

                    arrowView.getX();
                    radiusLayout2.getHeight();
                    arrowView.setForeground(null);

                } else if (resolvedOrdinal != 1) {
                    if (resolvedOrdinal == 2) {
                        arrowView.setRotation(-90.0f);
                        // The arrow's right edge ends 1 px inside the card's left edge.
                        arrowView.setX((radiusLayout2.getX() - config.getArrowWidth()) + 1.0f);
                        arrowView.setY(balloon.getArrowY(anchorView));

                        arrowView.getY();

                        arrowView.setForeground(null);
                    } else {
                        if (resolvedOrdinal != 3) {
                            Throwables.throwNoWhenBranchMatched();
                            return;

                        }
                        arrowView.setRotation(90.0f);
                        // The arrow starts 1 px inside the card's right edge.
                        arrowView.setX((radiusLayout2.getX() + radiusLayout2.getWidth()) - 1.0f);
                        arrowView.setY(balloon.getArrowY(anchorView));

                        radiusLayout2.getWidth();

                        arrowView.getY();

                        arrowView.setForeground(null);
                    }
                } else {
                    arrowView.setRotation(0.0f);
                    arrowView.setX(balloon.getArrowX(anchorView));
                    // The arrow's bottom ends 1 px inside the card's top edge.
                    arrowView.setY(radiusLayout2.getY() - config.getArrowHeight() + 1.0f);

                    arrowView.getX();

                    arrowView.setForeground(null);
                }

                // 0 is VISIBLE and 8 is GONE. A hidden arrow takes no space.
                int visibility = config.isVisibleArrow ? 0 : 8;
                postedArrow.setVisibility(visibility);
                return;
            }
            case 3: {
                BuyActivity buyActivity = (BuyActivity) firstArg;
                IncreaseCredit increaseCredit = (IncreaseCredit) secondArg;
                Purchase purchase = (Purchase) thirdArg;
                int defaultFlag = BuyActivity.DEFAULT_FLAG;

                AppUtils.showMessage(buyActivity, increaseCredit.getMessage());
                // The first string of the list loses its "credit_" prefix; for example,
                // "credit_50" is shown as "+ 50".
                buyActivity.titleText.setText("+ " + ((String) purchase.b().get(0)).replace("credit_", ""));
                ImageView imageView3 = (ImageView) buyActivity.findViewById(2131362475);
                // Credit is added before any animation is scheduled. Its returned count is what
                // the 750 ms task shows.
                int creditCount = AppUtils.addCredit(buyActivity, increaseCredit.getCredit(), Boolean.TRUE);
                try {
                    // Fades in over 750 ms, then fades out from 750 ms to 1500 ms. The 1500 ms
                    // posts below fire as the fade-out ends.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    alphaAnimation.setDuration(750L);

                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation2.setInterpolator(new AccelerateInterpolator());
                    alphaAnimation2.setStartOffset(750L);
                    alphaAnimation2.setDuration(750L);

                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.addAnimation(alphaAnimation2);
                    animationSet.setAnimationListener(new FadeAnimationListener(buyActivity, 0));
                    buyActivity.titleText.setAnimation(animationSet);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception unused) {
                    }
                }

                try {
                    // Each post has its own try, so one failure does not skip the later steps.
                    // Timeline: count at 750 ms, two tasks at 1500 ms, result at 3000 ms.
                    new Handler().postDelayed(new BuyActivityRunnable(buyActivity, 1), 1500L);
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception unused2) {
                    }
                }
                try {
                    new Handler().postDelayed(new ViewTask(6, imageView3), 1500L);
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception unused3) {
                    }
                }
                try {
                    new Handler().postDelayed(new CreditCountRunnable(creditCount, buyActivity, 3), 750L);
                } catch (Exception e4) {
                    try {
                        e4.printStackTrace();
                    } catch (Exception unused4) {
                    }
                }
                try {
                    buyActivity.coinsText.postDelayed(new CreditResultRunnable(buyActivity, increaseCredit, 0), 3000L);
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                    } catch (Exception unused5) {
                    }
                }
                // Cleared once everything is scheduled, not after the delayed tasks have run.
                buyActivity.purchaseInFlight = false;
                return;
            }
            case 4: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) firstArg;
                ListenerSource source = (ListenerSource) secondArg;
                ResultPayload payload = (ResultPayload) thirdArg;

                dispatcher.dispatchResult(ListenerKey.of(source), payload);
                return;
            }
            case 5: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) firstArg;
                ListenerSource source = (ListenerSource) secondArg;
                EventPayload payload = (EventPayload) thirdArg;

                dispatcher.dispatchEvent(ListenerKey.of(source), payload);
                return;
            }
            case 6: {
                ArrayList list3 = (ArrayList) firstArg;
                RequestResult requestResult = (RequestResult) secondArg;
                String str = (String) thirdArg;

                try {
                    Object match = null;
                    int size = list3.size();
                    int index = 0;
                    // Only the first request whose name matches is completed. No match, or a match
                    // without a handle, completes nothing.
                    while (index < size) {
                        Object next = list3.get(index);
                        index++;
                        if (ClosedMarker.areEqual(((PendingRequest) next).getName(), str)) {
                            match = next;
                            break;
                        }
                    }
                    PendingRequest pendingRequest = (PendingRequest) match;
                    if (pendingRequest != null) {
                        CompletionHandle handle = pendingRequest.getHandle();
                        if (handle != null) {
                            handle.complete(requestResult);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException unused6) {
                }
                return;
            }
            case 7: {
                DedupeStopActivity dedupeStopActivity = (DedupeStopActivity) firstArg;
                AtomicBoolean atomicBoolean = (AtomicBoolean) secondArg;
                ArrayList arrayList = (ArrayList) thirdArg;
                int[] dedupeLimits = DedupeStopActivity.DEDUPE_LIMITS;

                // When the flag is set, the results are dropped entirely and the progress dialog
                // stays as it is.
                if (!atomicBoolean.get()) {
                    Dialog dialog = dedupeStopActivity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dedupeStopActivity.progressDialog.dismiss();
                    }
                    ArrayList arrayList2 = dedupeStopActivity.groups;
                    arrayList2.clear();
                    // The groups are replaced, not appended, so a rerun shows only the latest
                    // results.
                    arrayList2.addAll(arrayList);
                    ArrayList arrayList3 = dedupeStopActivity.selectedStops;
                    boolean hasSelection = arrayList3 != null && !arrayList3.isEmpty();
                    // When stops were preselected, every group starts out selected.
                    if (hasSelection) {
                        int size = arrayList2.size();
                        int index = 0;
                        while (index < size) {
                            Object group = arrayList2.get(index);
                            index++;
                            ((StopGroup) group).selected = true;
                        }
                    }

                    dedupeStopActivity.emptyView.setVisibility(8);
                    dedupeStopActivity.contentLayout.setVisibility(0);
                    TextView textView3 = dedupeStopActivity.statusText;
                    if (hasSelection) {
                        textView3.setText(dedupeStopActivity.getString(2131952583, Integer.valueOf(dedupeStopActivity.selectedStops.size())));
                        dedupeStopActivity.statusText.setVisibility(0);
                    } else {
                        textView3.setVisibility(8);
                    }

                    // The mode choice shows only when there are no groups, and the list only when
                    // there are some.
                    dedupeStopActivity.modeGroup.setVisibility(arrayList2.isEmpty() ? 0 : 8);
                    dedupeStopActivity.groupList.setVisibility(!arrayList2.isEmpty() ? 0 : 8);
                    dedupeStopActivity.summaryText.setText(dedupeStopActivity.getString(2131951909, Integer.valueOf(arrayList2.size())));
                    // A new adapter is built on every run and also stored as taskState.
                    dedupeStopActivity.taskState = new DedupeGroupAdapter(arrayList2, dedupeStopActivity, new IndexedCallback(18, dedupeStopActivity), new ActivityRef(6, dedupeStopActivity), dedupeStopActivity.pendingTask.mode);
                    dedupeStopActivity.groupList.setLayoutManager(new LinearLayoutManager(1));
                    dedupeStopActivity.groupList.setAdapter(dedupeStopActivity.taskState);
                    dedupeStopActivity.updateGroupState();
                }
                return;
            }
            case 8: {
                ViewGroup viewGroup = (ViewGroup) firstArg;
                View view3 = (View) secondArg;
                SpecialEffectInfo effectInfo = (SpecialEffectInfo) thirdArg;

                // The view transition is ended before the effect is reported complete.
                viewGroup.endViewTransition(view3);
                ((EffectOperation) effectInfo.effect.operation).completeEffect(effectInfo);
                return;
            }
            case 9: {
                DirectSessionHost sessionHost = (DirectSessionHost) firstArg;
                Runnable runnable = (Runnable) secondArg;
                Runnable onError = (Runnable) thirdArg;
                // The choice uses isOpen at the moment this runs, not when the task was created.
                if (sessionHost.isOpen) {
                    runnable.run();
                } else {
                    onError.run();
                }
                return;
            }
            case 10: {
                DirectSessionHost mTransitionInternal = (DirectSessionHost) firstArg;
                SessionRequest request = (SessionRequest) secondArg;
                Map<String, Object> map = Collections.EMPTY_MAP;
                ResultHolder resultHolder = (ResultHolder) thirdArg;

                // On success the holder gets null. Only a RuntimeException goes to the holder; an
                // Error escapes run().
                try {
                    mTransitionInternal.requestProcessor.submit(request);
                    resultHolder.setResult(null);
                } catch (RuntimeException e6) {
                    resultHolder.setException(e6);
                }
                return;
            }
            case 11: {
                ProxySessionHost sessionHost = (ProxySessionHost) firstArg;
                SessionRequest request2 = (SessionRequest) secondArg;
                Map<String, Object> map2 = Collections.EMPTY_MAP;
                ResultHolder resultHolder2 = (ResultHolder) thirdArg;

                // Same contract as kind 10, but for the proxy host's processor.
                try {
                    sessionHost.requestProcessor.submit(request2);
                    resultHolder2.setResult(null);
                } catch (RuntimeException e7) {
                    resultHolder2.setException(e7);
                }
                return;
            }
            case 12: {
                ProxySessionHost sessionHost2 = (ProxySessionHost) firstArg;
                Runnable runnable2 = (Runnable) secondArg;
                Runnable runnable3 = (Runnable) thirdArg;
                if (sessionHost2.isOpen) {
                    runnable2.run();
                } else {
                    runnable3.run();
                }
                return;
            }
            case 13: {
                EmojiConfigLoader configLoader = (EmojiConfigLoader) firstArg;
                LoaderCallback loaderCallback = (LoaderCallback) secondArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) thirdArg;

                try {
                    EmojiConfig emojiConfig = EmojiConfigFactory.create(configLoader.context);
                    // Throwing here routes a missing provider into the catch below: the callback
                    // is told and the executor shut down.
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) (MetadataLoader) emojiConfig.metadataLoader;
                    // The executor is set under the loader's lock before load() starts, so the
                    // load sees it.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) emojiConfig.metadataLoader).load(new LoaderCallbackWrapper(loaderCallback, threadPoolExecutor));
                } catch (Throwable th2) {
                    // Any failure, including load() throwing, reports to the callback and shuts
                    // the executor down.
                    loaderCallback.onFailed(th2);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 14: {
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) firstArg;
                Intent intent = (Intent) secondArg;
                CompletionSignal completionSignal = (CompletionSignal) thirdArg;

                try {
                    firebaseMessagingService.b(intent);
                } finally {
                    // The signal is set even when message handling throws; the exception still
                    // leaves run().
                    completionSignal.setResult(null);
                }
                return;
            }
            case 15: {
                ImportSearchActivity importSearchActivity = (ImportSearchActivity) firstArg;
                Stop stop = (Stop) secondArg;
                String address = (String) thirdArg;

                importSearchActivity.searchInput.clearFocus();
                Dialog2 dialog2 = new Dialog2(importSearchActivity);
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(2131558503);

                WindowManager.LayoutParams layoutParams3 = new WindowManager.LayoutParams();
                DialogUtils.copyWindowAttributes(dialog2, layoutParams3);
                layoutParams3.width = -1;
                layoutParams3.height = -2;
                dialog2.getWindow().setAttributes(layoutParams3);
                importSearchActivity.pendingHelper = dialog2;
                CheckBox checkBox = (CheckBox) dialog2.findViewById(2131362140);
                // The box is hidden and checked only for a new stop, when stop is null.
                checkBox.setVisibility(8);
                checkBox.setChecked(false);
                if (stop == null) {
                    checkBox.setChecked(true);
                }

                View stopNoteOption = dialog2.findViewById(2131362632);
                stopNoteOption.setVisibility(8);
                if (AppConfig.showStopNoteOption) {
                    dialog2.findViewById(2131363290).setVisibility(8);
                    dialog2.findViewById(2131363458).setVisibility(8);
                    stopNoteOption.setVisibility(0);
                    stopNoteOption.setOnClickListener(new IndexClickListener(importSearchActivity, 4));
                }
                dialog2.findViewById(2131361972).setVisibility(8);

                ((CheckBox) dialog2.findViewById(2131362083)).setOnCheckedChangeListener(new CheckChangeListener(3, importSearchActivity));

                EditText inputAddressName = (EditText) dialog2.findViewById(2131362304);
                // Name source, in order: the saved stop's name, then currentStop's name, then a
                // name built from the address.
                if (stop != null && stop.getStopName() != null) {
                    inputAddressName.setText(stop.getStopName());
                } else {
                    inputAddressName.setText(importSearchActivity.currentStop.getName());
                    if (importSearchActivity.currentStop.getName().isEmpty()) {
                        // Use the first three comma-separated parts of the address as the name.
                        try {
                            // Example: "12 Main St , Springfield, IL, 62701" becomes "12 Main St,
                            // Springfield, IL". With fewer than three parts the index throws.
                            String[] nameParts = new String[3];
                            String[] addressParts = address.trim().split("\\s*,\\s*");
                            nameParts[0] = addressParts[0];
                            nameParts[1] = addressParts[1];
                            nameParts[2] = addressParts[2];
                            inputAddressName.setText(TextUtils.join(", ", nameParts));
                        } catch (Exception unused9) {
                            // The full address is stored on currentStop only; the text field keeps
                            // the name set above.
                            importSearchActivity.currentStop.setName(address);
                        }
                    }
                }

                try {
                    // Puts the cursor after any prefilled name.
                    inputAddressName.setSelection(inputAddressName.getText().length());
                } catch (Exception unused10) {
                }

                ((TextView) dialog2.findViewById(2131363155)).setText(address);

                EditText inputNote = (EditText) dialog2.findViewById(2131362305);

                // A saved stop's note is used only when useSavedStopNote is on. Otherwise a
                // non-empty note from currentStop is used.
                if (stop != null && stop.getStopNote() != null && AppConfig.useSavedStopNote) {
                    inputNote.setText(stop.getStopNote());
                } else if (importSearchActivity.currentStop.getNotes() != null && !importSearchActivity.currentStop.getNotes().isEmpty()) {
                    inputNote.setText(importSearchActivity.currentStop.getNotes());
                }
                EditText inputPhone = (EditText) dialog2.findViewById(2131362297);
                if (stop != null && stop.getPhoneNumber() != null) {
                    inputPhone.setText(stop.getPhoneNumber());
                } else if (importSearchActivity.currentStop.getPhone() != null && !importSearchActivity.currentStop.getPhone().isEmpty()) {
                    inputPhone.setText(importSearchActivity.currentStop.getPhone());
                }

                ImageButton clearNameButton = (ImageButton) dialog2.findViewById(2131362381);
                ImageButton clearNoteButton = (ImageButton) dialog2.findViewById(2131362384);

                // Clear buttons show only for fields that start filled; the watchers handle later
                // edits.
                if (!inputAddressName.getText().toString().isEmpty()) {
                    clearNameButton.setVisibility(0);
                }
                if (!inputNote.getText().toString().isEmpty()) {
                    clearNoteButton.setVisibility(0);
                }

                inputAddressName.addTextChangedListener(new StopFieldWatcher(inputAddressName, clearNameButton, stop, inputNote, checkBox, 0));
                inputNote.addTextChangedListener(new StopFieldWatcher(inputNote, clearNoteButton, stop, inputAddressName, checkBox, 1));

                ImageView iconContainer = (ImageView) dialog2.findViewById(2131362486);
                ImageView iconView = (ImageView) dialog2.findViewById(2131362477);

                // Reset on every dialog so a color picked for an earlier stop does not carry over.
                importSearchActivity.selectedStopColor = null;
                if (stop != null && stop.getStopColor() != null) {
                    importSearchActivity.selectedStopColor = stop.getStopColor();
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    iconView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(stop.getStopColor()), PorterDuff.Mode.SRC_ATOP));
                }
                LinearLayout iconButton = (LinearLayout) dialog2.findViewById(2131362542);
                clearNameButton.setOnClickListener(new ReplyClickListener(importSearchActivity, inputAddressName, dialog2, 8));
                clearNoteButton.setOnClickListener(new ClearTextClickListener(inputNote, 1));

                iconContainer.setOnClickListener(new IndexClickListener(importSearchActivity, 5));
                iconButton.setOnClickListener(new DetailClickListener(11, importSearchActivity, iconView));
                dialog2.findViewById(2131361945).setOnClickListener(new DetailClickListener(12, importSearchActivity, dialog2));
                dialog2.setOnDismissListener(new ImportDismissListener(0, importSearchActivity));
                Dialog2 shownDialog = dialog2;

                ((Button) dialog2.findViewById(2131361940)).setOnClickListener(new SaveStopClickListener(importSearchActivity, shownDialog, inputAddressName, address, stop, inputPhone, inputNote, checkBox));
                shownDialog.show();

                return;
            }
            case 16: {
                RouteStopMarkers2 markers = (RouteStopMarkers2) firstArg;
                String colorHex = (String) secondArg;
                ArrayList routeStopIds = (ArrayList) thirdArg;

                IRouteStopsDao routeStopsDao = markers.activity.database.getRouteStopsDao();
                // Each element must be a Number; for example, [3, 7] becomes {3L, 7L}. A null
                // element throws NullPointerException.
                Object[] idObjects = routeStopIds.toArray();
                int length = idObjects.length;
                long[] ids = new long[length];
                for (int index = 0; index < length; index++) {
                    ids[index] = ((Number) idObjects[index]).longValue();
                }
                routeStopsDao.updateRouteStopsColor(colorHex, ids);
                return;
            }
            case 17: {
                MarkerLoader markerLoader = (MarkerLoader) firstArg;
                List list4 = (List) thirdArg;
                ErrorDialogTask setMarkersTask = (ErrorDialogTask) secondArg;

                try {
                    // One entry per stop, with null for stops that give no marker or that fail.
                    // Indexes stay aligned with list4 for the UI-thread step.
                    ArrayList markerOptionsList = new ArrayList<>();
                    for (RouteStopView routeStopView : (List<RouteStopView>) list4) {
                        try {
                            MarkerOptions markerOptions = markerLoader.createMarkerOptions(routeStopView);
                            if (markerOptions == null) {
                                markerOptionsList.add(null);
                                continue;
                            }
                            LatLng position = markerOptions.X = new LatLng(routeStopView.getStop().getLat(), routeStopView.getStop().getLon());
                            // Only stops that produce a marker widen the bounds.
                            markerLoader.boundsBuilder.include(position);
                            markerOptions.Z = "0";
                            markerOptionsList.add(markerOptions);
                        } catch (Exception unused12) {
                            markerOptionsList.add(null);
                        }
                    }

                    // The built options are handed to the UI thread.
                    AppUtils.runOnUiThread(markerLoader.activity, new MarkerResultRunnable(markerLoader, list4, markerOptionsList, setMarkersTask, 8));
                } catch (Exception e8) {
                    String[] discoveryPermissions4 = AppUtils.discoveryPermissions;
                    try {
                        e8.printStackTrace();
                    } catch (Exception unused14) {
                    }
                }
                return;
            }
            case 18:
                handleNotificationAction();
                return;
            case 19: {
                ScanAddressActivity scanAddressActivity = (ScanAddressActivity) firstArg;
                List list5 = (List) thirdArg;

                scanAddressActivity.languageSpinner.setOnItemSelectedListener(new LanguageSelectionListener(scanAddressActivity, list5, (List) secondArg));
                return;
            }
            case 20: {
                DeleteDialogHolder holder = (DeleteDialogHolder) this.first;
                Stop stop3 = (Stop) this.second;
                HistoryViewHolder viewHolder = (HistoryViewHolder) this.third;

                // A failed lookup is only logged, and the row is left untouched.
                try {
                    stop3.getSid();
                    History lastHistory = DB.getDatabase(holder.context).getHistoryDao().getLastHistory(stop3.getSid());
                    if (lastHistory != null) {
                        stop3.getSid();
                        lastHistory.route.getRid();
                        Objects.toString(lastHistory.route.getRouteDate());
                        // Binding is posted to the row's view so it runs on the UI thread. With no
                        // history the text is not changed.
                        viewHolder.historyText.post(new TaskDispatchRunnable(21, holder, viewHolder, lastHistory));
                    } else {
                        stop3.getSid();
                    }
                } catch (Exception e9) {
                    String[] discoveryPermissions5 = AppUtils.discoveryPermissions;
                    try {
                        e9.printStackTrace();
                    } catch (Exception unused15) {
                    }
                }
                return;
            }
            case 21:
                bindHistoryItem();
                return;

            case 22:
                dispatchMapEntry();
                return;

            default: {
                SurfacePreview surfacePreview = (SurfacePreview) firstArg;
                PreviewSurfaceRequest surfaceRequest = (PreviewSurfaceRequest) secondArg;
                SurfaceListener surfaceListener = (SurfaceListener) thirdArg;
                SurfaceRequestCallback requestCallback = surfacePreview.requestCallback;
                PreviewSurfaceRequest currentRequest = requestCallback.surfaceRequest;

                // A held request that reports it will not provide a surface has its pending
                // listener cancelled.
                if (currentRequest != null) {
                    Objects.toString(currentRequest);
                    if (requestCallback.surfaceRequest.willNotProvideSurface()) {
                        SurfaceListener pendingListener = requestCallback.pendingListener;
                        if (pendingListener != null) {
                            pendingListener.cancel();
                        }
                    }
                }

                // A pending cancel consumes this request. The flag is cleared, the request is
                // declined and its completer gets null, so the next request is handled normally.
                if (requestCallback.isCancelled) {
                    requestCallback.isCancelled = false;
                    surfaceRequest.willNotProvideSurface();
                    surfaceRequest.completer.setResult(null);
                } else {
                    // Replaces the held request, listener and size, and marks no surface as given
                    // yet.
                    requestCallback.surfaceRequest = surfaceRequest;
                    requestCallback.pendingListener = surfaceListener;
                    Size size = surfaceRequest.resolution;
                    requestCallback.targetSize = size;
                    requestCallback.wasSurfaceProvided = false;

                    // When the request cannot be completed now, the SurfaceView holder is fixed to
                    // the requested resolution.
                    if (!requestCallback.tryToComplete()) {
                        requestCallback.implementation.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                return;
            }
        }
    }
}
