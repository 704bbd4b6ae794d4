/*
 * Handles every click on the optimize screen, with the action code choosing what happens. Most
 * codes open a web page, a note dialog, the payment dialog, a time picker or a start or end stop
 * chooser. Action 1 runs the optimize flow. It checks that there are stops and enough credits or
 * an earlier optimization, rejects stops outside the region or with bad coordinates, and warns
 * about stops far from the start. It then makes sure the route has a slug, works out a start time
 * and asks ApiClient2 to recalculate or optimize the route, with RouteCallback handling the reply.
 * The invalid-stop dialog is kept in activity.progressDialog so that action 9 can dismiss it
 * later.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.SpinnerStop;

/**
 * One instance is made for each control, with its action code. onClick reads and changes the
 * activity's public fields directly, so every branch depends on the state the activity holds at
 * click time.
 */
public final class OptimizeClickHandler implements View.OnClickListener {
    public final int action;
    public final OptimizeActivity activity;

    public OptimizeClickHandler(OptimizeActivity activity, int intParam) {
        this.action = intParam;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final int intParam = this.action;
        final OptimizeActivity activity = this.activity;
        switch (intParam) {
            case 0:
                // The page address is the base path joined by DialogUtils.concat to the device
                // locale's language code, so each language gets its own credit usage table.
                String url = DialogUtils.concat("https://www.app-host.example/mobile/credit-usage-table/", activity.getResources().getConfiguration().locale.getLanguage());
                Intent intent1 = new Intent(activity, WebViewActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("title", activity.getString(R.string.credit_usage_table));
                activity.startActivity(intent1);
                return;

            case 1:
                // Only an empty stop list is rejected here; the message text receives the number 2
                // as its format argument.
                if (activity.routeStops.isEmpty()) {
                    AppUtils.showErrorMessage(activity, activity.getString(R.string.please_add_at_least_stops, 2));
                    return;
                }

                // Resets the activity's location prompt counter at the start of every optimize
                // attempt.
                activity.locationPromptCount = 0;
                // A route that is manually reordered but not yet optimized sends the user to the
                // payment dialog instead of optimizing.
                if (activity.manualReorder && !activity.alreadyOptimized) {
                    AppUtils.showPaymentDialog(activity, null, null, false);
                    return;
                } else if (activity.alreadyOptimized || Prefs.getInt(activity, "credit_amount") >= activity.optimizeCredits) {
                    try {
                        Prefs.putBoolean(activity, "optimizeHintDismiss", true);

                        // Set the end stop as the start stop if the return box is checked
                        if (activity.returnToStartBox.isChecked()) {
                            activity.selectedEnd = activity.selectedStart;
                            activity.endLocationView.setText(activity.selectedEnd.getName());
                        }
                        // && binds tighter than ||, so this passes when the current location is
                        // valid, or when both the start id and the end id are nonzero even with no
                        // location fix.
                        if (activity.currentLocation != null && AppUtils.isValidLatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude())
                                || (activity.selectedStart.getId() != 0 && activity.selectedEnd.getId() != 0)) {
                            List<RouteStopView> invalidStopList = new ArrayList<>();
                            // A stop is invalid when httpClient.containsPoint rejects its
                            // coordinates or AppUtils.isValidLatLng fails; because of the else-if,
                            // each stop is added at most once.
                            for (RouteStopView stopRow : (List<RouteStopView>) activity.routeStops) {
                                if (!AppConstants.httpClient.containsPoint(new LatLng2(stopRow.getStop().getLat(), stopRow.getStop().getLon()))) {
                                    invalidStopList.add(stopRow);
                                } else if (!AppUtils.isValidLatLng(stopRow.getStop().getLat(), stopRow.getStop().getLon())) {
                                    invalidStopList.add(stopRow);
                                }
                            }
                            // Any invalid stop stops optimization and shows a list of those stops,
                            // so the user has to fix them before trying again.
                            if (!invalidStopList.isEmpty()) {
                                MappingFunction helper = activity.refreshTask;
                                // The dialog's context is the activity held by refreshTask, and
                                // the dialog is stored in progressDialog so that action 9 can
                                // dismiss it.
                                final AppCompatDialog dialog = new AppCompatDialog((OptimizeActivity) helper.activity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_optimize_options);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                DialogUtils.copyAttributes(dialog, params);
                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialog.getWindow().setAttributes(params);
                                activity.progressDialog = dialog;
                                RecyclerView stopList = dialog.findViewById(R.id.invalidStopList);
                                // More than 4 invalid stops caps the list at 400dp tall so it
                                // scrolls instead of growing the dialog past the screen.
                                if (invalidStopList.size() > 4) {
                                    stopList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(400)));
                                }
                                stopList.setAdapter(new InvalidStopAdapter(invalidStopList, activity, activity));
                                stopList.setLayoutManager(new LinearLayoutManager(activity));
                                activity.progressDialog.findViewById(R.id.okButton).setOnClickListener(new OptimizeClickHandler(activity, 9));
                                activity.progressDialog.show();
                                return;
                            }

                            try {
                                // Warn about stops far away from the start unless the check is skipped
                                if (!activity.busy) {
                                    List<RouteStopView> stopList = new ArrayList<>(activity.routeStops); // Create a copy of the routeStops list for local manipulation
                                    SpinnerStop startStop = activity.selectedStart; // Get the selected start stop

                                    int startIndex = -1;
                                    // Find the index of the start stop in the stopList
                                    if (startStop.getId() > 0) {
                                        for (int j = 0; j < stopList.size(); j++) {
                                            if (stopList.get(j).getRouteStop().getRsid() == startStop.getId()) {
                                                startIndex = j;
                                                break;
                                            }
                                        }
                                    }
                                    // If the start stop is in the list, remove it
                                    if (startIndex != -1) {
                                        // Taking out the start stop keeps its zero distance from
                                        // pulling the mean and deviation down.
                                        stopList.remove(startIndex);
                                    }

                                    StringBuilder message = new StringBuilder("\n\n");
                                    List<Integer> outlierIndices = new ArrayList<>();

                                    // Calculate distances from the start stop to each stop in the list
                                    double[] distances = new double[stopList.size()];
                                    Location startLocation = new Location("locationA");
                                    startLocation.setLatitude(startStop.getLat());
                                    startLocation.setLongitude(startStop.getLon());

                                    for (int i = 0; i < stopList.size(); i++) {
                                        Stop stop = stopList.get(i).getStop();
                                        Location stopLocation = new Location("locationA");
                                        stopLocation.setLatitude(stop.getLat());
                                        stopLocation.setLongitude(stop.getLon());
                                        distances[i] = startLocation.distanceTo(stopLocation);
                                    }

                                    // Calculate the mean of distances
                                    double distanceSum = 0;
                                    for (int i = 0; i < distances.length; i++) {
                                        distanceSum += distances[i];
                                    }
                                    // With no stops left the mean is 0/0, which is NaN, but the
                                    // outlier loop then runs zero times, so no warning follows.
                                    double distanceMean = distanceSum / distances.length;

                                    // Calculate the standard deviation of distances
                                    double varianceSum = 0;
                                    for (int i = 0; i < distances.length; i++) {
                                        varianceSum += Math.pow(distances[i] - distanceMean, 2);
                                    }
                                    // This is the population deviation, dividing by n and not by
                                    // n−1.
                                    double distanceStdDev = Math.sqrt(varianceSum / distances.length);

                                    // Identify stops that are statistical outliers
                                    for (int i = 0; i < distances.length; i++) {
                                        // zScore holds the raw distance in metres, not a
                                        // normalised score.
                                        double zScore = distances[i];
                                        // With a population deviation, one value can lie at most
                                        // (n−1)/√n deviations above the mean, so the 3.8σ test can
                                        // only fire with 17 or more distances. Example: 1000,
                                        // 1200, 1100 and 50000 m give a mean of 13325 and σ≈21174,
                                        // so the threshold is about 93786 and 50000 isn't flagged.
                                        // On small routes only the 3,000,000 m cap (3000 km)
                                        // catches outliers.
                                        if (zScore > distanceMean + (3.8*distanceStdDev) || zScore > 3000000) {
                                            outlierIndices.add(i);
                                        }
                                    }

                                    // Display a dialog with information about potential outliers
                                    if (!outlierIndices.isEmpty()) {
                                        // A stored unitOfLength of -1 is treated as 0, which falls
                                        // into the kilometre branch.
                                        int unitOfLength = Prefs.getInt(activity, "unitOfLength") == -1 ? 0 : Prefs.getInt(activity, "unitOfLength");
                                        for (int i : outlierIndices) {
                                            String distanceString = "";
                                            switch (unitOfLength) {
                                                case 1: // Meters
                                                    distanceString += String.format("", distances[i]);
                                                    distanceString += "";
                                                    break;
                                                case 2: // Miles
                                                    // The distances are in metres, so the miles branch
                                                    // scales by 0.000621371192 and the kilometre branch
                                                    // by 0.001.
                                                    distanceString += String.format("", distances[i] * 0.000621371192);
                                                    distanceString += "";
                                                    break;
                                                default: // Kilometers
                                                    distanceString += String.format("", distances[i] * 0.001);
                                                    distanceString += "";
                                                    break;
                                            }
                                            try {
                                                // Each outlier adds its sequence number and name,
                                                // then its address only when the trimmed address
                                                // differs from the trimmed name, then the distance
                                                // in parentheses.
                                                message.append(stopList.get(i).getRouteStop().getSequenceNumber()).append(") ").append(stopList.get(i).getStop().getStopName());
                                                message.append("\n");
                                                if (stopList.get(i).getStop().getAddress() != null && !stopList.get(i).getStop().getAddress().isEmpty()) {
                                                    if (!stopList.get(i).getStop().getStopName().trim().equals(stopList.get(i).getStop().getAddress().trim())) {
                                                        message.append(stopList.get(i).getStop().getAddress()).append("\n");
                                                    }
                                                }
                                                message.append("(").append(distanceString).append(") \n");
                                            } catch (Exception e) {
                                                try {
                                                    e.printStackTrace();
                                                } catch (Exception ignored) {}
                                            }
                                        }

                                        // Optimization stops here. What the No button's
                                        // CancelListener and the Yes button's RetryListener do
                                        // next is decided by those listeners.
                                        new AlertDialog.Builder(activity)
                                                .setTitle(R.string.warning)
                                                .setMessage(activity.getString(R.string.found_stops_which_are_distant_from_each_other) + message)
                                                .setNegativeButton(android.R.string.no, new CancelListener(17))
                                                .setPositiveButton(android.R.string.yes, new RetryListener(activity, 1))
                                                .show();
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ignored) {

                                }
                            }

                            // A slug is created only once, the first time it is null, and is
                            // written to the database at once so that later calls reuse the same
                            // value.
                            if (activity.route.getRouteSlug() == null) {
                                activity.route.setRouteSlug(UUID.randomUUID().toString());
                                activity.database.getRouteDao().updateRoute(activity.route);
                            }
                            String startTimeString;
                            try {
                                // Use the current time when the route time is the empty time text
                                startTimeString = activity.route.getRouteTime() != null ? activity.route.getRouteTime() : AppConstants.defaultStartTime;
                                if (startTimeString.equals(AppConstants.emptyTimeText)) {
                                    startTimeString = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
                                }
                            } catch (Exception e) {
                                startTimeString = AppConstants.defaultStartTime;
                            }

                            // pageSize is pageIndexOffset plus defaultHourOffset multiplied by 60;
                            // it is passed only to optimizeRoute.
                            int pageSize = AppConstants.pageIndexOffset;
                            pageSize += (AppConstants.defaultHourOffset * 60);
                            // Manually reordered routes are recalculated in their given order with
                            // RouteCallback mode 0; all other routes go to optimizeRoute with mode
                            // 1.
                            if (activity.manualReorder) {
                                ApiClient2 manager = ApiClient2.getInstance();
                                String countryCode = activity.route.getRouteCountryCode();
                                boolean useHeavyVehicle = activity.alreadyOptimized;
                                // timeMode is minStopMinutes when the route was optimized before,
                                // and 0 otherwise.
                                int timeMode = useHeavyVehicle ? AppConstants.minStopMinutes : 0;
                                manager.recalculateRoute(activity, activity.route.getRid(), countryCode, startTimeString, timeMode, activity.visibleStops, activity.selectedStart,
                                        activity.selectedEnd, false, activity.drivingMode, activity.useFerryBox.isChecked(), activity.useTollsBox.isChecked(),
                                        activity.useHighwaysBox.isChecked(), activity.allowUTurnBox.isChecked(), activity.route.getName(),
                                        new RouteCallback(activity, startTimeString, 0));
                            } else {
                                ApiClient2 manager = ApiClient2.getInstance();
                                String routeSlug = activity.route.getRouteSlug();
                                // This branch reads the country code from the database by routeId,
                                // while the recalculate branch takes it from the route object.
                                String countryCode = activity.database.getRouteDao().getRouteCountryCode(activity.routeId);
                                boolean useHeavyVehicle = activity.alreadyOptimized;
                                boolean hasTimeWindow = activity.route.getTimeWindow() == 1;
                                int timeMode = useHeavyVehicle ? AppConstants.minStopMinutes : 0;
                                manager.optimizeRoute(activity, routeSlug, countryCode, activity.optimizeCredits, activity.visibleStops, useHeavyVehicle, hasTimeWindow, activity.pendingAction, timeMode,
                                        AppConstants.defaultStopMinutes, pageSize, startTimeString, activity.selectedStart, activity.selectedEnd, activity.drivingMode,
                                        activity.useFerryBox.isChecked(), activity.useTollsBox.isChecked(), activity.useHighwaysBox.isChecked(), activity.allowUTurnBox.isChecked(), activity.route.getName(),
                                        new RouteCallback(activity, startTimeString, 1));
                            }
                            return;
                        }
                        // Without a valid location or two chosen end points, the handler asks for
                        // a new location fix and tells the user to enter a start point.
                        activity.requestLocationUpdate();
                        AppUtils.showErrorMessageRes(activity, R.string.enter_start_point);
                        return;
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {}
                        return;
                    }
                } else {
                    AppCompatDialog creditDialog = new AppCompatDialog(activity);
                    creditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    creditDialog.setContentView(R.layout.dialog_optimize_credit);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    DialogUtils.copyAttributes(creditDialog, params);
                    // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the dialog is as
                    // wide as the screen and as tall as its content.
                    params.width = -1;
                    params.height = -2;
                    TextView label = (TextView) DialogUtils.applyAttributesAndFindView(creditDialog, params, R.id.labelTextView);
                    label.setText(activity.getString(R.string.optimize_permission_warning));
                    Button buyButton = creditDialog.findViewById(R.id.okButton);
                    buyButton.setText(activity.getString(R.string.upgrade));
                    // Upgrade closes this dialog first, then opens the payment dialog with the
                    // activity's extras and its name.
                    buyButton.setOnClickListener(clicked -> {
                        creditDialog.dismiss();
                        AppUtils.showPaymentDialog(activity, activity.getIntent().getExtras(), "OptimizeActivity", true);
                    });
                    Button cancelButton = creditDialog.findViewById(R.id.cancelButton);
                    cancelButton.setOnClickListener(new DismissOnClickListener(creditDialog, 10));
                    Window window = creditDialog.getWindow();
                    Objects.requireNonNull(window);
                    // The window is set to full width and wrap height once more, right before
                    // showing.
                    window.setLayout(-1, -2);
                    creditDialog.show();
                }
                break;
            case 6:
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.notes), activity.getString(R.string.setting_visit_order_info), true, null);
                return;
            case 5:
                AppUtils.showPaymentDialog(activity, activity.getIntent().getExtras(), "OptimizeActivity", true);
                return;
            case 3:
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.notes), activity.getString(R.string.optimize_credits_info), true, null);
                return;
            case 2:
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.notes), activity.getString(R.string.alert_time_title), true, null);
                return;
            case 4:
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.notes), activity.getString(R.string.optimize_note), true, null);
                return;
            case 7:
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.notes), activity.getString(R.string.arrival_time_note), true, null);
                return;
            case 8:
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.notes), activity.getString(R.string.end_note), true, null);
                return;
            // Any action code not listed, including 12 and above, opens a time picker starting at
            // the route's time or at defaultStartTime, and passes the result to
            // RouteDialogListener.
            default:
                String timeStringInfo = activity.route.getRouteTime() != null ? activity.route.getRouteTime() : AppConstants.defaultStartTime;
                AppUtils.showTimePickerDialog(activity, null, timeStringInfo, new RouteDialogListener(activity, 1));

                return;
            case 9:
                // progressDialog is only set by the invalid-stop branch of action 1, so this code
                // is meant for that dialog's OK button.
                activity.progressDialog.dismiss();
                return;

            case 10:
                // The current start stop is found by tag, and at most one index is preselected
                // because the loop breaks on the first match.
                List<SpinnerStop> list = activity.startChoices;
                ArrayList preSelections = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SpinnerStop stop = list.get(i);
                    if (activity.selectedStart != null && activity.selectedStart.getTag().equals(stop.getTag())) {
                        preSelections.add(i);
                        break;
                    }
                }
                // The start chooser gets a null key, while the end chooser below gets "endStop";
                // their results come back through separate launchers.
                Intent intent = AppUtils.createSpinnerStopChooserIntent(activity, list, null, preSelections, activity.getString(R.string.choose_start_point));
                activity.pickStartLauncher.launch(intent);
                return;

            case 11:
                List<SpinnerStop> list2 = activity.endChoices;
                ArrayList<Integer> preSelections2 = new ArrayList<>();
                for (int i = 0; i < list2.size(); i++) {
                    SpinnerStop stop = list2.get(i);
                    // selectedEnd is checked for null first, so with no end chosen nothing is
                    // preselected.
                    if (activity.selectedEnd != null && activity.selectedEnd.getTag().equals(stop.getTag())) {
                        preSelections2.add(i);
                        break;
                    }
                }
                Intent intent2 = AppUtils.createSpinnerStopChooserIntent(activity, list2, "endStop", preSelections2, activity.getString(R.string.choose_end_point));
                activity.pickEndLauncher.launch(intent2);
                return;
        }
    }
}
