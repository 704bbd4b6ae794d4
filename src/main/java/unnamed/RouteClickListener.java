/*
 * One click listener for many controls of the route editing screen; the action code fixed at
 * construction picks the control. Codes 2 to 5 copy a routing checkbox into a global AppConstants
 * flag and also save it to preferences under a matching key. Code 10 validates the form, copies
 * every field into the activity's route, and queues a RouteSaveTask on the database thread. The
 * remaining codes open pickers, dialogs or screens, and unknown codes show the route-name info
 * dialog.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.database.DB;

public final class RouteClickListener implements View.OnClickListener {
    public final int action;
    public final RouteActivity activity;

    public RouteClickListener(RouteActivity routeActivity, int i) {
        this.action = i;
        this.activity = routeActivity;
    }

    public final void onClick(View view) {
        int i = this.action;
        RouteActivity routeActivity = this.activity;
        switch (i) {
            case 0:
                // The chosen color string is stored and also applied as a tint to the icon.
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                AppUtils.showColorPicker(routeActivity, routeActivity.routeColor, color -> {
                    routeActivity.routeColor = color;
                    routeActivity.colorIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP));
                });
                return;
            case 1:
                int i2 = RouteActivity.defaultValue;
                try {
                    // Building or launching the intent can fail. The catch shows a retry toast
                    // instead of crashing.
                    Intent intent = AppUtils.buildSelectionIntent(routeActivity, routeActivity.selectedIndex);
                    routeActivity.resultLauncher.launch(intent);
                    return;
                } catch (Exception e) {
                    AppUtils.showErrorToast(routeActivity, R.string.error_try_again);
                    // The country list is loaded again, so a later tap can open the chooser.
                    AppUtils.postAction(routeActivity, () -> AppUtils.checkServerTime(routeActivity, new RouteCallback(routeActivity, 2)));
                    return;
                }
            case 2:
                AppConstants.useFerry = routeActivity.ferryCheck.isChecked();
                PrefsHelper.putBoolean(routeActivity, "useFerry", routeActivity.ferryCheck.isChecked());
                return;
            case 3:
                AppConstants.useTolls = routeActivity.tollsCheck.isChecked();
                PrefsHelper.putBoolean(routeActivity, "useTolls", routeActivity.tollsCheck.isChecked());
                return;
            case 4:
                AppConstants.useHighways = routeActivity.highwaysCheck.isChecked();
                PrefsHelper.putBoolean(routeActivity, "useHighways", routeActivity.highwaysCheck.isChecked());
                return;
            case 5:
                AppConstants.allowUTurn = routeActivity.uTurnCheck.isChecked();
                PrefsHelper.putBoolean(routeActivity, "allowUTurn", routeActivity.uTurnCheck.isChecked());
                return;
            case 6:
                int i3 = RouteActivity.defaultValue;
                // Reopens the route screen with the current intent's extras.
                AppUtils.openScreen(routeActivity, routeActivity.getIntent().getExtras(), "RouteActivity", true);
                return;
            case 7:
                int i4 = RouteActivity.defaultValue;
                // Shows a plain information dialog whose only button is an OK button.
                new AlertDialog.Builder(routeActivity).setTitle(R.string.time_window_title).setMessage(R.string.time_window_info).setPositiveButton(R.string.ok, new DismissAction(20)).show();
                return;
            case 8:
                int i5 = RouteActivity.defaultValue;
                // The true/false argument picks which point, start or end, the chooser edits.
                routeActivity.openStartEnd(true);
                return;
            case 9:
                int i6 = RouteActivity.defaultValue;
                routeActivity.openStartEnd(false);
                return;
            case 10:
                RouteActivity routeActivity2 = this.activity;
                AtomicBoolean atomicBoolean = routeActivity2.busy;
                // compareAndSet lets only one save run at a time, so a second tap while busy is
                // ignored. Each validation exit below resets the flag; after a successful handoff
                // it stays set here.
                if (atomicBoolean.compareAndSet(false, true)) {
                    if (routeActivity2.nameEdit.getText().toString().isEmpty()) {
                        // An empty name falls back to the date text. The save is refused only when
                        // both are empty.
                        if (routeActivity2.dateText.getText().length() > 0) {
                            routeActivity2.nameEdit.setText(routeActivity2.dateText.getText().toString());
                        } else {
                            routeActivity2.nameEdit.setError(routeActivity2.getString(R.string.error_name_required));
                            atomicBoolean.set(false);
                            return;
                        }
                    }
                    boolean isEnabled = routeActivity2.countryText.isEnabled();
                    int i7 = R.string.error_connection;
                    // A country is required only while the country field is enabled; a disabled
                    // field skips the check.
                    if (!isEnabled || routeActivity2.country != null) {
                        // Disabled before the handoff to block further taps.
                        routeActivity2.saveButton.setEnabled(false);
                        routeActivity2.route.setMode(routeActivity2.mode);
                        // Checkbox states are stored as 1 or 0.
                        routeActivity2.route.setUseFerry(routeActivity2.ferryCheck.isChecked() ? 1 : 0);
                        routeActivity2.route.setUseTolls(routeActivity2.tollsCheck.isChecked() ? 1 : 0);
                        routeActivity2.route.setUseHighways(routeActivity2.highwaysCheck.isChecked() ? 1 : 0);
                        routeActivity2.route.setAllowUTurn(routeActivity2.uTurnCheck.isChecked() ? 1 : 0);
                        routeActivity2.route.setName(routeActivity2.nameEdit.getText().toString().trim());
                        routeActivity2.route.setRouteDate(AppUtils.parseDateWith(routeActivity2.dateText.getText().toString(), AppUtils.getDateFormat(routeActivity2)));
                        routeActivity2.route.setRouteCountry(routeActivity2.countryName);
                        routeActivity2.route.setRouteCountryCode(routeActivity2.countryCode);
                        routeActivity2.route.setRouteColor(routeActivity2.routeColor);
                        // True only when the time window goes from off to on: the stored value is
                        // 0 and the box is checked. It must be read before the setter overwrites
                        // it.
                        boolean z = routeActivity2.route.getTimeWindow() == 0 && routeActivity2.timeWindowCheck.isChecked();
                        routeActivity2.route.setTimeWindow(routeActivity2.timeWindowCheck.isChecked() ? 1 : 0);
                        try {
                            // Formats now and parses it back with the same format, so the stored
                            // value keeps only what that format shows. A failure is printed and
                            // the save still continues.
                            routeActivity2.route.setMyLocationRouteDate(AppUtils.parseDateWith(AppUtils.getDateFormat(routeActivity2).format(Calendar.getInstance().getTime()), AppUtils.getDateFormat(routeActivity2)));
                        } catch (Exception e2) {
                            try {
                                e2.printStackTrace();
                            } catch (Exception unused2) {
                            }
                        }
                        boolean isChecked = routeActivity2.reverseCheck.isChecked();
                        boolean isChecked2 = routeActivity2.optionCheck.isChecked();
                        String obj = routeActivity2.dateText.getText().toString();
                        // The reverse and option flags, the time-window switch and the raw date
                        // text are passed to the task, not stored on the route.
                        DB.runOnDbThread(new RouteSaveTask(routeActivity2, isChecked, isChecked2, z, obj));
                        return;
                    } else {
                        AppUtils.showErrorToast(routeActivity2, i7);
                        atomicBoolean.set(false);
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                // The picker writes into dateText, which the save step later parses.
                AppUtils.showDatePicker(routeActivity, routeActivity.dateText, true, null);
                return;
            default:
                int i9 = RouteActivity.defaultValue;
                AppUtils.showInfoDialog(routeActivity, routeActivity.getString(R.string.error), routeActivity.getString(R.string.route_name_info), true, null);
                return;
        }
    }
}
