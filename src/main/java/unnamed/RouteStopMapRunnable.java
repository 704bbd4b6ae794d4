/*
 * Runnable whose opcode picks one map-screen action on the controller's activity: moving the
 * camera, switching the previous or next address button between active and plain styles, showing
 * or hiding the current-location label, resetting tracking and starting location updates, or
 * starting routing after a power-save check. Each instance performs one fixed action, so the class
 * can be posted for different steps.
 */
package unnamed;

import android.view.View;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import tr.com.brataro.android.R;

public final class RouteStopMapRunnable implements Runnable {
    /**
     * Selects the branch in run; it is fixed per instance.
     */
    public final int opcode;
    public final MapLayerController controller;

    public RouteStopMapRunnable(MapLayerController controller, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 9:
                // The camera jumps without animation to lastLatLng at zoom 13, with no tilt or
                // bearing.
                controller.activity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(controller.activity.lastLatLng, 13.0f, 0.0f, 0.0f)));
                return;
            case 8:
                // Restores the plain style of the previous-address button, undoing what case 3
                // applies.
                controller.activity.prevAddressButton.setBackgroundResource(R.color.rounded_white_frame);
                controller.activity.prevAddressButton.clearColorFilter();
                try {
                    // The lookup is wrapped, so a missing view or any other failure is ignored.
                    controller.activity.findViewById(R.id.current_location_text_view).setVisibility(View.GONE);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 7:
                // The pending flag is cleared before routing starts.
                controller.activity.infoButtonPending = false;
                controller.startRouting();
                return;
            case 6:
                try {
                    controller.activity.findViewById(R.id.current_location_text_view).setVisibility(View.VISIBLE);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 5:
                // A missing permission only shows a message; the reset and the location
                // subscription below still run.
                if (!AppUtils.hasLocationPermission(controller.activity, 1)) {
                    AppUtils.showErrorMessage(controller.activity, controller.activity.getString(R.string.location_permission_required));
                }
                // Tracking state is reset, with a fresh HandlerController at progress 0, no last
                // position and zero distance, before the refresh task is posted.
                HandlerController hc = new HandlerController();
                hc.progress = 0.0f;
                controller.mapController = hc;
                controller.lastLatLng = null;
                controller.lastDistance = 0.0f;
                controller.handler.post(controller.refreshTask);
                controller.locationSubscription = new TaggedHolder(controller.activity.getApplicationContext());
                // Updates are delivered on the main looper to a ControllerCallback with opcode 7.
                controller.locationSubscription.startLocationUpdates(new ControllerCallback(7, controller), Looper.getMainLooper());
                return;
            case 4:
                GoogleMap googleMap = controller.activity.googleMap;
                // Animates around the current camera target to zoom 18, tilt 45 and bearing 15,
                // keeping the centre.
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(googleMap.getCameraPosition().target, 18.0f, 45.0f, 15.0f)));
                return;
            case 3:
                controller.activity.prevAddressButton.setBackgroundResource(R.drawable.rounded_active_frame);
                // -1 is the ARGB int for opaque white, the same value as Color.WHITE in the
                // default branch; SRC_ATOP tints the button's drawn content.
                controller.activity.prevAddressButton.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                try {
                    // The sheet behaviour is set to state 4, and any failure doing so is ignored.
                    controller.activity.sheetBehavior.setState(4);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 2:
                try {
                    // In power-save mode a non-cancelable dialog asks the user to connect a
                    // charger, with its two buttons wired to ControllerDialogListener opcodes 6
                    // and 8. Otherwise routing starts immediately, the dark theme flag is set and
                    // a message is shown.
                    PowerManager powerManager = (PowerManager) controller.activity.getSystemService("power");
                    if (powerManager != null && powerManager.isPowerSaveMode()) {
                        new AlertDialog.Builder(controller.activity).setTitle(controller.activity.getString(R.string.important)).setMessage(controller.activity.getString(R.string.connect_to_charging)).setCancelable(false).setPositiveButton(R.string.go, new ControllerDialogListener(controller, 6)).setNegativeButton(R.string.no, new ControllerDialogListener(controller, 8)).show();
                    } else {
                        controller.startRouting();
                        AppConstants.darkTheme = true;
                        AppUtils.showInfoMessage(controller.activity, controller.activity.getString(R.string.dark_theme_active));
                    }
                } catch (Exception exception) {
                    // If the power check or dialog throws, the error is printed and the direct
                    // routing path is retried, with its own failure printed and dropped.
                    try {
                        exception.printStackTrace();
                    } catch (Exception printException) {
                    }
                    try {
                        controller.startRouting();
                        AppConstants.darkTheme = true;
                        AppUtils.showInfoMessage(controller.activity, controller.activity.getString(R.string.dark_theme_active));
                    } catch (Exception retryException) {
                        try {
                            retryException.printStackTrace();
                        } catch (Exception printException) {
                        }
                    }
                }
                // Runs on every path of case 2, after either the dialog or routing.
                controller.activity.navigationController.setActive(false);
                return;
            case 1:
                try {
                    controller.activity.findViewById(R.id.current_location_text_view).setVisibility(View.GONE);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 0:
                // Plain style for the next-address button, the counterpart of the default branch.
                controller.activity.nextAddressButton.setBackgroundResource(R.color.rounded_white_frame);
                controller.activity.nextAddressButton.clearColorFilter();
                return;
            default:
                // Any opcode outside 0 to 9 lands here: it highlights the next-address button and
                // sets sheet state 4, as case 3 does for the previous button.
                controller.activity.nextAddressButton.setBackgroundResource(R.drawable.rounded_active_frame);
                controller.activity.nextAddressButton.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
                try {
                    controller.activity.sheetBehavior.setState(4);
                    return;
                } catch (Exception exception) {
                    return;
                }
        }
    }
}
