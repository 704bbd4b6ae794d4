/*
 * Handles the buttons of the floating stop window, choosing the action by kind and acting on the
 * shared state of the AlertWindowService: its stop ids, name, phone number, layouts and window
 * manager. Actions that only change views run directly. Navigation and messaging hand work to the
 * database thread, and messaging then returns to the main thread before it starts anything.
 * Several actions end by hiding the details panel.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.service.AlertWindowService;

/**
 * Buttons of the floating stop window. Kind 1 note (opens the route stop's details), 2 collapse,
 * 4 route list (opens the route map), 5 navigate to the stop, 6 the floating button (opens or
 * folds the details panel), 7 call, 8 message the stop's phone number.
 */
public final class AlertOverlayClickListener implements View.OnClickListener {
    public final AlertWindowService service;
    public final int kind;

    public AlertOverlayClickListener(AlertWindowService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final AlertWindowService service = this.service;
        // Any kind not listed, including 8, falls to the default branch and sends a message.
        switch (this.kind) {
            case 1: {
                Intent intent = new Intent(service.getApplicationContext(), DetailsActivity.class);
                intent.putExtra("routeStopID", service.routeStopId);
                intent.putExtra("stopName", service.stopName);
                intent.putExtra("reCreate", true);
                // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP
                // reuses a DetailsActivity already on top instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                service.startActivity(intent);
                service.hideDetails();
                return;
            }
            case 2:
                service.hideDetails();
                return;
            case 4:
                service.openRouteMap();
                return;
            case 5:
                // Navigation needs the stop row, so it is read on the database thread.
                DB.runOnDbThread(new DispatchRunnable4(service, service.route, service.stopId, 0));
                // Runs right after the database task is queued, so the panel closes before that
                // task finishes.
                service.hideDetails();
                return;
            case 6:
                // Without an overlay view there is no window to resize or toggle.
                if (service.overlayView == null) {
                    return;
                }
                if (service.detailsLayout.getVisibility() == View.VISIBLE) {
                    service.hideDetails();
                } else {
                    try {
                        // The window is widened to full width before the panel shows; if
                        // updateViewLayout throws, the exception is swallowed and the panel stays
                        // hidden.
                        service.overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                        service.detailsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {
                    }
                }
                try {
                    // The toggle icon animates on both opening and folding.
                    service.toggleImage.startAnimation(service.animation);
                } catch (Exception ignored) {
                }
                return;
            case 7:
                try {
                    // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                    // needed; the user still has to press call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service.phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intent);
                    service.hideDetails();
                } catch (Exception e) {
                    AppUtils.showErrorMessage(service, e.getMessage());
                }
                return;
            default:
                // The message is formatted with the stop's country code, read from the database.
                DB.runOnDbThread(() -> {
                    // Falls back to an empty code when the stop is missing, has no code, or the
                    // lookup throws.
                    String countryCode = "";
                    try {
                        Stop stop = service.database.getStopDao().getStop(service.stopId);
                        if (stop != null && stop.getStopCountryCode() != null) {
                            countryCode = stop.getStopCountryCode();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copied into a final local so the main-thread lambda can capture it.
                    final String code = countryCode;
                    // Posted to the main looper because sending the message and hiding the details
                    // both touch the UI.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            AppUtils.sendRouteMessage(service.getApplicationContext(), service.phoneNumber, null, code, false);
                            service.hideDetails();
                        } catch (Exception e) {
                            AppUtils.showErrorMessage(service, e.getMessage());
                        }
                    });
                });
        }
    }
}
