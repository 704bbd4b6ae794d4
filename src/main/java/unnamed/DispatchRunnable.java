/*
 * Runnable that carries one of several jobs, chosen by kind, with its arguments held in generic
 * slots. Kind 0 opens navigation or the route stop map from the alert window service. Kind 6
 * drives the drawing overlay's edge scroll. Every other kind forwards a lost capture buffer to the
 * holder's callback. Each constructor fills owner, first, second, third and value for its kind,
 * and run casts them back by kind. A kind therefore only works with the constructor that fills
 * those slots with the matching types.
 */
package unnamed;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.refine.DrawingOverlayView;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.service.AlertWindowService;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final long value;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    /**
     * Kind 1 keeps the session, request, surface and frame number for run's default branch, which
     * passes them on unchanged.
     */
    public DispatchRunnable(CaptureCallbackHolder holder, CameraCaptureSession session, CaptureRequest request, Surface surface, long frameNumber) {
        this.kind = 1;
        this.owner = holder;
        this.first = session;
        this.second = request;
        this.third = surface;
        this.value = frameNumber;
    }

    /**
     * Kind 6: the refine drawing overlay's edge scroll, re-posted on every animation frame while
     * the stroke stays in the overlay's 36dp edge zone.
     */
    public DispatchRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.first = null;
        this.second = null;
        this.third = null;
        this.value = 0L;
    }

    /**
     * Kind 0: list supplies the fallback stop, its first entry. list2 is what findNextStop
     * searches when darkTheme is set. routeId goes to the map activity, and route supplies the
     * navigation settings.
     */
    public DispatchRunnable(AlertWindowService service, List list, List list2, long routeId, Route route) {
        this.kind = 0;
        this.owner = service;
        this.first = list;
        this.second = list2;
        this.value = routeId;
        this.third = route;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AlertWindowService alertWindowService = (AlertWindowService) this.owner;
                List list = (List) this.first;
                List list2 = (List) this.second;
                Route route = (Route) this.third;
                boolean running = AlertWindowService.isRunning;
                long j = this.value;
                // Any exception in this branch is printed and recorded through CrashReporter,
                // rather than thrown to the thread running this.
                try {
                    // A null or empty list skips stop selection: the map activity opens for the
                    // route, and the empty state is shown.
                    if (list != null && !list.isEmpty()) {
                        boolean darkTheme = AppConstants.darkTheme;
                        RouteStopView routeStopView = null;
                        // With darkTheme set, the stop comes from searching list2 against
                        // pendingRequestIds. A missing or blocked result dismisses the route, and
                        // nothing is opened.
                        if (darkTheme) {
                            NextStopResult result = RouteStopHelper.findNextStop(list2, AppConstants.pendingRequestIds);
                            RouteStopView nextStop = (RouteStopView) result.stop;
                            if (nextStop == null || result.blocked) {
                                nextStop = null;
                            }
                            if (nextStop == null) {
                                alertWindowService.dismissRoute(j);
                                return;
                            }
                            routeStopView = nextStop;
                        }
                        // Only without darkTheme is the first entry of list used.
                        if (routeStopView == null) {
                            routeStopView = (RouteStopView) list.get(0);
                        }
                        routeStopView.getStop().getStopName();
                        // When the floating button is allowed, navigation starts straight to the
                        // stop with the route's mode. Ferry, tolls and highways are each turned on
                        // by a stored 1. A failure here only shows an error message, and the flow
                        // goes on to the notification.
                        if (AppUtils.canShowFloatingButton(alertWindowService.getApplicationContext())) {
                            try {
                                Intent createNavigationIntent = AppUtils.createNavigationIntent(alertWindowService.getApplicationContext(), routeStopView.getStop(), null, route.getMode(), route.getUseFerry() == 1, route.getUseTolls() == 1, route.getUseHighways() == 1);
                                alertWindowService.startActivity(createNavigationIntent);
                            } catch (Exception e) {
                                AppUtils.showErrorMessage(alertWindowService.getApplicationContext(), e.getMessage());
                            }
                        } else {
                            Intent intent = new Intent(alertWindowService.getApplicationContext(), RouteStopMapActivity.class);
                            intent.putExtra("routeID", j);
                            intent.setFlags(272760832);
                            alertWindowService.startActivity(intent);
                        }
                        // The blocked-stop list is only computed when darkTheme is set; otherwise
                        // an empty list goes to the notification intent.
                        alertWindowService.startService(alertWindowService.buildNotificationIntent(routeStopView, AppConstants.darkTheme ? RouteStopHelper.collectBlockedStops(list2, AppConstants.pendingRequestIds, AppConstants.activeRequestIds) : new ArrayList<>()));
                        AppConstants.lastSyncTime = routeStopView.getRouteStop().getRsid();
                        return;
                    }
                    Intent intent2 = new Intent(alertWindowService.getApplicationContext(), RouteStopMapActivity.class);
                    intent2.putExtra("routeID", j);
                    intent2.setFlags(272760832);
                    alertWindowService.startActivity(intent2);
                    alertWindowService.showEmptyState();
                    return;
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception unused) {
                    }
                    CrashReporter.getInstance().recordException(e2);
                    return;
                }
            case 6: {
                DrawingOverlayView overlay = (DrawingOverlayView) this.owner;
                // Returns without re-posting when scrolling was switched off or no listener is
                // set, which ends the frame loop.
                if (!overlay.edgeScrolling || overlay.edgeScrollListener == null) {
                    return;
                }
                float density = overlay.getResources().getDisplayMetrics().density;
                // At density 2, the zone is 72px and the step 24px. A touch at x = 50 gives dx =
                // -24, and one at x = width - 10 gives dx = 24.
                float edgeZone = 36 * density;
                // The map moves 12dp a frame towards the edge the finger is at.
                float step = 12 * density;
                // Each axis is checked on its own, so a touch in a corner scrolls diagonally. The
                // left and top tests are checked first.
                float dx = overlay.lastTouchX < edgeZone ? -step : overlay.lastTouchX > overlay.getWidth() - edgeZone ? step : 0f;
                float dy = overlay.lastTouchY < edgeZone ? -step : overlay.lastTouchY > overlay.getHeight() - edgeZone ? step : 0f;
                // Once the finger is outside every edge zone, the flag is cleared, so no further
                // frames get scheduled.
                if (dx == 0f && dy == 0f) {
                    overlay.edgeScrolling = false;
                    return;
                }
                overlay.edgeScrollListener.onEdgeScroll(dx, dy);
                // Re-posts this same runnable for the next animation frame, so the scroll
                // continues while the finger stays in the zone.
                overlay.postOnAnimation(this);
                return;
            }
            // Every kind other than 0 and 6, including 1 from the capture constructor, calls
            // onCaptureBufferLost with the saved arguments.
            default:
                ((CaptureCallbackHolder) this.owner).callback.onCaptureBufferLost((CameraCaptureSession) this.first, (CaptureRequest) this.second, (Surface) this.third, this.value);
                return;
        }
    }
}
