/*
 * Runs one UI update chosen by kind. The first two branches show a caption block ending with the
 * current time in HH:mm:ss, or hide it. The third branch redraws the route map, may warn about low
 * credit, may open the keyboard for fast address input, adjusts the sheet, shows a search hint,
 * and then moves or fits the camera.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.text.Html;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/**
 * Kind 0 updates a BuyActivity, kind 1 a SubscriptionActivity. Any other kind refreshes the
 * RouteStopMapActivity owned by a NavigationController. The flag means something different in each branch.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public UiTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.target;
        switch (i) {
            case 0:
                BuyActivity activity = (BuyActivity) obj;
                if (z) {
                    int i2 = BuyActivity.DEFAULT_FLAG;
                    activity.getClass();
                    // A new formatter per run, in the device locale, stamps the moment the task
                    // runs.
                    String formatted = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                    StringBuilder sb = new StringBuilder();
                    sb.append(activity.getString(tr.com.brataro.android.R.string.captionLocationTimeOf));
                    // The inner builder holds the two captions separated by a blank line;
                    // appendAll is given ': ' and the time to go after them.
                    activity.footerText.setText(MathUtils.appendAll(new StringBuilder().append(sb).append("\n\n").append(activity.getString(tr.com.brataro.android.R.string.captionUpdateTime)), ": ", formatted));
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.contentLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Same steps as kind 0, but it writes to statusText and toggles emptyPanel.
                SubscriptionActivity activity2 = (SubscriptionActivity) obj;
                if (z) {
                    int i3 = SubscriptionActivity.initialMode;
                    activity2.getClass();
                    String formatted2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(activity2.getString(tr.com.brataro.android.R.string.captionLocationTimeOf));
                    activity2.statusText.setText(MathUtils.appendAll(new StringBuilder().append(sb2).append("\n\n").append(activity2.getString(tr.com.brataro.android.R.string.captionUpdateTime)), ": ", formatted2));
                    activity2.emptyPanel.setVisibility(View.VISIBLE);
                } else {
                    activity2.emptyPanel.setVisibility(View.GONE);
                }
                break;
            default:
                NavigationController provider2 = (NavigationController) obj;
                // The owner must be a RouteStopMapActivity, or this cast throws
                // ClassCastException.
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) provider2.owner;
                routeStopMapActivity.mapController.clearMapAsync();
                routeStopMapActivity.updateStartDateButton();
                routeStopMapActivity.mapController.redrawMap();
                // The warning needs tracking on, no subscription and at least 5 credits; credit is
                // read fresh from preferences.
                if (routeStopMapActivity.trackingEnabled && !routeStopMapActivity.isSubscribed) {
                    if (PrefsHelper.getInt(routeStopMapActivity, "credit_amount") >= 5) {
                        // When this preference is set, the dialog is built but never shown.
                        boolean z2 = PrefsHelper.getBoolean(routeStopMapActivity, "chargeGeocodeCreditWarning");
                        AppCompatDialog dialog = new AppCompatDialog(routeStopMapActivity);
                        // Width -1 fills the parent and height -2 wraps the content.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(tr.com.brataro.android.R.layout.dialog_message_warning);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        DialogUtils.copyWindowAttributes(dialog, layoutParams);
                        layoutParams.width = -1;
                        layoutParams.height = -2;
                        // The checkbox is looked up only after the layout params are applied to
                        // the dialog.
                        CheckBox checkBox = (CheckBox) DialogUtils.applyAttributesAndFind(dialog, layoutParams, tr.com.brataro.android.R.id.checkboxDoNotShowToday);
                        ((TextView) dialog.findViewById(tr.com.brataro.android.R.id.warningTextView)).setText(Html.fromHtml(routeStopMapActivity.getString(tr.com.brataro.android.R.string.geocodeCreditIsRunningOut, 5, Integer.valueOf(PrefsHelper.getInt(routeStopMapActivity, "credit_amount") + 5)), 0));
                        // The dialog cannot be cancelled and No is hidden, so Yes, handled by
                        // listener 13 with the activity, dialog and checkbox, is the only way to
                        // close it. INVISIBLE keeps No's space in the layout.
                        dialog.setCancelable(false);
                        dialog.findViewById(tr.com.brataro.android.R.id.actionNo).setVisibility(View.INVISIBLE);
                        dialog.findViewById(tr.com.brataro.android.R.id.actionYes).setOnClickListener(new ActionClickListener(13, routeStopMapActivity, dialog, checkBox));
                        if (!z2) {
                            // Any exception from showing is swallowed, so the rest of the refresh
                            // still runs.
                            try {
                                checkBox.setVisibility(View.VISIBLE);
                                dialog.show();
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
                // Fast input needs both a pending location fix and the preference. It focuses the
                // search box and marks the state ready before trying to open the keyboard.
                if (routeStopMapActivity.pendingLocationFix && PrefsHelper.getBoolean(routeStopMapActivity, "fastAddressInputMode")) {
                    routeStopMapActivity.searchInput.requestFocus();
                    routeStopMapActivity.stateReady = true;
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    try {
                        ((InputMethodManager) routeStopMapActivity.getSystemService("input_method")).showSoftInput(routeStopMapActivity.searchInput, 1);
                    } catch (Exception unused2) {
                    }
                }
                // Cleared in every case, so fast input triggers at most once per pending fix.
                routeStopMapActivity.pendingLocationFix = false;
                // stateReady may already be true from before this run, not only from the block
                // above.
                if (routeStopMapActivity.stateReady) {
                    try {
                        routeStopMapActivity.routeInfoLayout.setVisibility(View.VISIBLE);
                        routeStopMapActivity.headerText.setText(AppUtils.buildAddressSearchHint(routeStopMapActivity));
                        ((TextView) routeStopMapActivity.findViewById(tr.com.brataro.android.R.id.actionChooseAddress)).setOnClickListener(new RouteStopClickListener3(provider2, 0));
                    } catch (Exception unused3) {
                    }
                }
                if (routeStopMapActivity.sheetBehavior.getState() == 3) {
                    // Target index is size minus one minus completedCount; for example, 10 stops
                    // with 3 completed scroll to index 6.
                    routeStopMapActivity.scrollToStop((routeStopMapActivity.stops.size() - 1) - routeStopMapActivity.completedCount);
                } else {
                    routeStopMapActivity.showLottieHint();
                }
                AppUtils.showInfoMessage(routeStopMapActivity, routeStopMapActivity.getString(tr.com.brataro.android.R.string.hintSearchAddressByTap));
                try {
                    // With the flag set, the camera goes to a chosen stop at the current zoom.
                    // Otherwise it fits to the content only when addresses are shown.
                    if (z) {
                        // Last stop still in state 0, else the last stop of the route
                        RouteStopView routeStopView = null;
                        for (int size = routeStopMapActivity.stops.size() - 1; size >= 0; size--) {
                            if (((RouteStopView) routeStopMapActivity.stops.get(size)).getRouteStop().getState() == 0) {
                                routeStopView = (RouteStopView) routeStopMapActivity.stops.get(size);
                                break;
                            }
                        }
                        // Falls back to the last stop only when the list is not empty.
                        if (routeStopView == null && !routeStopMapActivity.stops.isEmpty()) {
                            routeStopView = (RouteStopView) routeStopMapActivity.stops.get(routeStopMapActivity.stops.size() - 1);
                        }
                        if (routeStopView == null) {
                            // With no stops there is no location, so the switch ends here.
                            break;
                        } else {
                            LatLng latLng = new LatLng(routeStopView.getStop().getLat(), routeStopView.getStop().getLon());
                            // selectedLocation is stored even when mapOverlay is null and the
                            // camera does not move.
                            routeStopMapActivity.selectedLocation = latLng;
                            double latitude = latLng.latitude;
                            double longitude = latLng.longitude;
                            float zoom = routeStopMapActivity.googleMap.getCameraPosition().zoom;
                            MapHelper animator = routeStopMapActivity.mapOverlay;
                            if (animator != null) {
                                animator.moveCamera(new LatLng(latitude, longitude), zoom);
                            }
                        }
                    } else if (routeStopMapActivity.showAddresses) {
                        routeStopMapActivity.mapController.fitCameraToContent();
                    }
                } catch (Exception unused4) {
                }
                break;
        }
    }
}
