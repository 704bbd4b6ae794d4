/*
 * Handles taps in the alert window shown by AlertWindowService, choosing one of nine behaviours by
 * the action code fixed at construction. Every branch works on the shared service. It reads the
 * service's phone number, stop, route and record fields, changes its window, layout or alert flag,
 * or starts activities through it. Most branches end by closing or dismissing the window.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.service.AlertWindowService;

public final class AlertWindowClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; values 1 to 8 have their own case and any other value
     * dismisses the alert.
     */
    public final int action;
    public final AlertWindowService service;
    
    public AlertWindowClickListener(final AlertWindowService service, final int action) {
        this.action = action;
        this.service = service;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            // Codes outside 1 to 8 call dismissAlert rather than closeWindow.
            default: {
                final AlertWindowService service = this.service;
                final boolean active = AlertWindowService.isActive;
                service.dismissAlert();
                return;
            }
            case 8: {
                final AlertWindowService service2 = this.service;
                final boolean active = AlertWindowService.isActive;
                // Passed as a task, with the code 4, to DB.runOnDbThread; the window is left open.
                DB.runOnDbThread(new AlertServiceTask(service2, 4));
                return;
            }
            case 7: {
                final AlertWindowService service3 = this.service;
                final boolean active = AlertWindowService.isActive;
                try {
                    final Intent intent2;
                    // The dial URI is the service's phone number turned into a string, so a null
                    // number becomes the text "null".
                    final Intent intent = intent2 = new Intent("android.intent.action.DIAL", Uri.parse("" + service3.phoneNumber));
                    intent2.setFlags(268435456);
                    service3.startActivity(intent);
                    // The window closes only after startActivity returns; if starting fails, the
                    // exception message is shown and the window stays open.
                    service3.closeWindow();
                }
                catch (Exception ex) {
                    AppUtils.showErrorMessage(service3, ex.getMessage());
                }
                return;
            }
            case 6: {
                // Without a root view there is nothing to resize or animate, so the click does
                // nothing.
                if (this.service.rootView == null) {
                    break;
                }
                final AlertWindowService service4 = this.service;
                // Acts as a toggle: if the expanded layout is visible the window is closed;
                // otherwise the window is widened to width -1 (match parent), the expanded layout
                // is shown and details are refreshed.
                if (service4.expandedLayout.getVisibility() == 0) {
                    this.service.closeWindow();
                }
                else {
                    try {
                        final AlertWindowService service5 = this.service;
                        final WindowManager.LayoutParams layoutParams = service5.layoutParams;
                        layoutParams.width = -1;
                        // The changed params must be pushed back through updateViewLayout to
                        // resize the attached view; any exception in this step is ignored.
                        service5.windowManager.updateViewLayout(service5.rootView, layoutParams);
                        this.service.expandedLayout.setVisibility(0);
                        this.service.refreshDetails();
                    }
                    catch (Exception ex2) {}
                }
                try {
                    // The animation runs after either side of the toggle; any exception from it is
                    // swallowed.
                    this.service.animatedView.startAnimation(this.service.expandAnimation);
                }
                catch (Exception ex3) {}
                return;
            }
            case 5: {
                final AlertWindowService service6 = this.service;
                final boolean active = AlertWindowService.isActive;
                final AlertWindowService alertWindowService = service6;
                alertWindowService.closeWindow();
                // recordId and route are read after closeWindow, so the task gets whatever values
                // the service holds once the window is closed.
                final long recordId = alertWindowService.recordId;
                final Route route = alertWindowService.route;
                DB.runOnDbThread(new DispatchRunnable4(service6, route, recordId, 0));
                return;
            }
            case 4: {
                final AlertWindowService service7 = this.service;
                final boolean active = AlertWindowService.isActive;
                service7.closeWindow();
                return;
            }
            // Codes 3 and 2 are a pair: 3 turns the alert on and shows a warning, and 2 turns it
            // off and shows an error toast, each using a string resource.
            case 3: {
                final AlertWindowService service8 = this.service;
                final boolean active = AlertWindowService.isActive;
                service8.setAlertEnabled(true);
                AppUtils.showWarningFromRes(this.service.getApplicationContext(), 2131951845);
                return;
            }
            case 2: {
                final AlertWindowService service9 = this.service;
                final boolean active = AlertWindowService.isActive;
                service9.setAlertEnabled(false);
                AppUtils.showErrorToast(this.service.getApplicationContext(), 2131951778);
                return;
            }
            case 1: {
                final AlertWindowService service10 = this.service;
                final boolean active = AlertWindowService.isActive;
                // Opens the details screen with the service's route stop ID and stop name, plus
                // reCreate set to true, then closes the overlay.
                final Intent intent3 = new Intent(service10.getApplicationContext(), DetailsActivity.class);
                intent3.putExtra("routeStopID", service10.routeStopId);
                intent3.putExtra("stopName", service10.stopName);
                intent3.putExtra("reCreate", true);
                intent3.setFlags(872415232);
                service10.startActivity(intent3);
                service10.closeWindow();
                return;
            }
        }
    }
}
