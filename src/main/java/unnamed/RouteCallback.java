/*
 * One callback object serving two screens, chosen by the constructor and the kind number. Built
 * with an OptimizeActivity, onResult handles a route recalculation answer for kind 0 and an
 * optimisation answer for any other kind, writing stop and route data through the activity's
 * database and finishing the screen with RESULT_OK. Built with a RouteActivity, onActivityResult
 * applies the endpoint picker or country chooser result, onCountrySelected stores the loaded
 * country list and onTimeSelected stores the start time. The other screen field is null, so each
 * method must only be reached through the constructor that sets its screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import android.view.View;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.RecalculateRoute;

public final class RouteCallback implements ResultObserver, ActivityResultCallback, TimeCallback {
    /**
     * Selects the branch inside each method; what each value means depends on which screen field
     * is set.
     */
    public final int kind;
    /**
     * Set only by the three-argument constructor and used by onResult alone.
     */
    public final OptimizeActivity activity;
    /**
     * Written into the reloaded route by both onResult branches.
     */
    public final String routeTime;
    /**
     * Set instead of activity for the route editor's callbacks: kind 0 the start/end picker's
     * result, kind 1 the country chooser's result, kind 2 the loaded country list, kind 3 the
     * picked start time.
     */
    public final RouteActivity routeActivity;

    public RouteCallback(OptimizeActivity optimizeActivity, String routeTime, int kind) {
        this.kind = kind;
        this.activity = optimizeActivity;
        this.routeTime = routeTime;
        this.routeActivity = null;
    }

    public RouteCallback(RouteActivity routeActivity, int kind) {
        this.kind = kind;
        this.activity = null;
        this.routeTime = null;
        this.routeActivity = routeActivity;
    }

    @Override
    public final void onActivityResult(Object value) {
        // The optimisation screen's recalculation answers through this method too.
        if (this.routeActivity == null) {
            onResult(value);
            return;
        }
        RouteActivity routeActivity = this.routeActivity;
        ActivityResult result = (ActivityResult) value;
        Intent data = result.getData();
        // -1 is RESULT_OK; a cancelled result or one without data leaves the route unchanged.
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        try {
            switch (kind) {
                case 0: {
                    // The picker answers with the chosen endpoint's tag and which end it is.
                    String tag = data.getStringExtra("routeStartEnd");
                    // A missing isStart extra counts as true, so the tag becomes the start
                    // location.
                    if (data.getBooleanExtra("isStart", true)) {
                        routeActivity.route.setStartLocation(tag);
                    } else {
                        routeActivity.route.setEndLocation(tag);
                    }
                    routeActivity.showEndpoints();
                    return;
                }
                default: {
                    // Any kind other than 0 is read as the country chooser's answer; only the
                    // first selected index is used, and it indexes the list that onCountrySelected
                    // stored, so that list must be loaded first.
                    ArrayList<Integer> indexes = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                    if (indexes == null || indexes.isEmpty() || routeActivity.country == null) {
                        return;
                    }
                    int index = indexes.get(0);
                    Country.Data chosen = routeActivity.country.getData().get(index);
                    String name = AppUtils.getCountryLocalizedName(chosen.getCode());
                    routeActivity.selectedIndex = index;
                    routeActivity.countryCode = chosen.getCode();
                    // Falls back to the list's own name when the localized name is empty.
                    routeActivity.countryName = name.isEmpty() ? chosen.getName() : name;
                    routeActivity.countryText.setText(routeActivity.countryName);
                    return;
                }
            }
        } catch (Exception e) {
            // Failures here, such as an index past the end of the country list, are printed and
            // dropped.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCountrySelected(Country country) {
        RouteActivity routeActivity = this.routeActivity;
        // The list is stored even when null, and a null list makes a later chooser result in
        // onActivityResult return early.
        routeActivity.country = country;
        if (country == null || country.getData() == null) {
            return;
        }
        // The chooser opens with the route's current country preselected.
        for (int index = 0; index < country.getData().size(); index++) {
            // Case-insensitive code match; when no entry matches, selectedIndex and the label keep
            // their previous values.
            if (country.getData().get(index).getCode().equalsIgnoreCase(routeActivity.countryCode)) {
                routeActivity.selectedIndex = index;
                routeActivity.countryText.setText(routeActivity.countryName);
                return;
            }
        }
    }

    @Override
    public final void onTimeSelected(String time) {
        RouteActivity routeActivity = this.routeActivity;
        routeActivity.route.setRouteTime(time);
        // The raw time goes into the route, while the label shows its twelve-hour form.
        routeActivity.timeText.setText(AppUtils.toTwelveHour(time));
    }

    @Override
    public final void onResult(Object value) {
        switch (kind) {
            case 0: {
                int sortOrder = OptimizeActivity.defaultSortOrder;
                try {
                    RecalculateRoute recalculateRoute = (RecalculateRoute) value;
                    // A null or unsuccessful answer skips all saving and shows a dialog with the
                    // server's message, or the generic error text when that message is empty.
                    if (recalculateRoute != null && recalculateRoute.isSuccess()) {
                        if (recalculateRoute.getStops() != null && !recalculateRoute.getStops().isEmpty()) {
                            for (int index = 0; index < recalculateRoute.getStops().size(); index++) {
                                try {
                                    RecalculateRoute.Stops stop = (RecalculateRoute.Stops) recalculateRoute.getStops().get(index);
                                    if (stop.getId() > 0) {
                                        RouteStop routeStop = activity.database.getRouteStopsDao().getRouteStop(stop.getId());
                                        routeStop.setArrivalTime(stop.getArrivalTime() != null ? stop.getArrivalTime() : "");
                                        routeStop.setToDistance(stop.getToDistance());
                                        activity.database.getRouteStopsDao().updateRouteStop(routeStop);
                                    }
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // The route is saved and the screen finished only when a line came back; a
                        // successful answer without one leaves the screen open with no message.
                        if (recalculateRoute.getLine() != null) {
                            // The route is reloaded from the database so the new values are
                            // applied to its stored state.
                            activity.route = activity.database.getRouteDao().getRoute(activity.routeId);
                            activity.route.setRouteTime(routeTime);
                            activity.route.setShapeValid(1);
                            activity.route.setShape(recalculateRoute.getLine());
                            activity.route.setDistance(recalculateRoute.getDistance());
                            activity.route.setDuration(recalculateRoute.getDuration());
                            Date time = Calendar.getInstance().getTime();
                            // Formatting the current time and parsing it back with the same format
                            // drops whatever precision the format does not show.
                            String formatted = AppUtils.getDateFormat(activity).format(time);
                            activity.route.setMyLocationRouteDate(AppUtils.parseDateWith(formatted, AppUtils.getDateFormat(activity)));
                            activity.saveRouteSettings();
                            activity.setRouteCoordinates(recalculateRoute.getStart_location().getLat(), recalculateRoute.getStart_location().getLon(),
                                    recalculateRoute.getEnd_location().getLat(), recalculateRoute.getEnd_location().getLon());
                            activity.routeChanged = true;
                            activity.database.getRouteDao().updateRoute(activity.route);
                            // RESULT_OK without data tells the caller the route was recalculated.
                            activity.setResult(-1);
                            activity.finish();
                        }
                    } else {
                        String message = activity.getString(R.string.info_onerror);
                        if (recalculateRoute != null && !recalculateRoute.getMessage().isEmpty()) {
                            message = recalculateRoute.getMessage();
                        }
                        AppUtils.showSimpleDialog(activity, activity.getString(R.string.info_title), message, true, null);
                    }
                } catch (Exception e) {
                    // Any exception in this branch, including a value of another type failing the
                    // cast, ends in the generic error toast.
                    AppUtils.showErrorToast(activity, R.string.info_onerror);
                }
                return;
            }
            default: {
                int sortOrder = OptimizeActivity.defaultSortOrder;
                try {
                    OptimizationResult optimizationResult = (OptimizationResult) value;
                    if (optimizationResult == null || !optimizationResult.getSuccess()) {
                        // The header is clicked only while the content is GONE, so an already
                        // visible parameters panel is left alone.
                        if (activity.paramsContent.getVisibility() == View.GONE) {
                            activity.paramsHeader.performClick();
                        }
                        String message = activity.getString(R.string.info_onerror);
                        if (optimizationResult != null && !optimizationResult.getMessage().isEmpty()) {
                            message = optimizationResult.getMessage();
                        }
                        AppUtils.showSimpleDialog(activity, activity.getString(R.string.info_title), message, true, null);
                        return;
                    }
                    if (optimizationResult.getStops() != null && !optimizationResult.getStops().isEmpty()) {
                        for (int index = 0; index < optimizationResult.getStops().size(); index++) {
                            try {
                                OptimizationResult.Stops stop = (OptimizationResult.Stops) optimizationResult.getStops().get(index);
                                // Each returned stop takes its new sequence, arrival time,
                                // distance and waiting time, loses its transaction date and gets
                                // an optimize count of 1.
                                RouteStop routeStop = activity.database.getRouteStopsDao().getRouteStop(stop.getId());
                                routeStop.setSequenceNumber(stop.getSequence());
                                routeStop.setArrivalTime(stop.getArrivalTime());
                                routeStop.setToDistance(stop.getToDistance());
                                routeStop.setWaitingTime(stop.getWaiting_time() / 60);
                                routeStop.setTransactionDate(null);
                                routeStop.setOptimizeCount(1);
                                activity.database.getRouteStopsDao().updateRouteStop(routeStop);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    ArrayList<String> droppedStopIds = new ArrayList<>();
                    if (optimizationResult.getDropped() != null && !optimizationResult.getDropped().isEmpty()) {
                        // Dropped stops are numbered after the returned ones, e.g. 5 returned and
                        // 2 dropped stops give the dropped ones 6 and 7.
                        int sequence = optimizationResult.getStops().size() + 1;
                        for (int index = 0; index < optimizationResult.getDropped().size(); index++) {
                            try {
                                int stopId = (Integer) optimizationResult.getDropped().get(index);
                                RouteStop routeStop = activity.database.getRouteStopsDao().getRouteStop(stopId);
                                // The id is collected right after the lookup, so it is still
                                // reported when a later setter or the update throws.
                                droppedStopIds.add(String.valueOf(stopId));
                                routeStop.setSequenceNumber(sequence);
                                routeStop.setArrivalTime("-1");
                                routeStop.setWaitingTime(0);
                                routeStop.setToDistance(0);
                                activity.database.getRouteStopsDao().updateRouteStop(routeStop);
                                // The sequence advances only after a successful update, so a
                                // failed stop leaves no gap in the numbering.
                                sequence++;
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // This block has its own catch, so a failure while applying the shape still
                    // lets the save and finish below run; without a shape, activity.route keeps
                    // its current object.
                    if (optimizationResult.getShape() != null) {
                        try {
                            activity.route = activity.database.getRouteDao().getRoute(activity.routeId);
                            activity.route.setRouteTime(routeTime);
                            activity.route.setShape(optimizationResult.getShape());
                            activity.route.setShapeValid(1);
                            activity.route.setDistance(optimizationResult.getDistance());
                            activity.route.setDuration(optimizationResult.getDuration());
                            activity.saveRouteSettings();
                            String formatted = AppUtils.getDateFormat(activity).format(Calendar.getInstance().getTime());
                            activity.route.setMyLocationRouteDate(AppUtils.parseDateWith(formatted, AppUtils.getDateFormat(activity)));
                            activity.setRouteCoordinates(optimizationResult.getStart_location().getLat(), optimizationResult.getStart_location().getLon(),
                                    optimizationResult.getEnd_location().getLat(), optimizationResult.getEnd_location().getLon());
                            // The first optimisation date is kept; later runs do not overwrite it.
                            if (activity.route.getOptimizeDate() == null) {
                                activity.route.setOptimizeDate(new Date());
                            }
                            Route route = activity.route;
                            route.setRouteOptimizeCount(route.getRouteOptimizeCount() + 1);
                            // The count is raised before the check, so with a maximum of 3 the
                            // fourth optimisation triggers resetOptimization.
                            if (activity.route.getRouteOptimizeCount() > AppConstants.maxOptimizeCount) {
                                activity.resetOptimization();
                            }
                            activity.routeChanged = true;
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    try {
                        activity.database.getRouteDao().updateRoute(activity.route);
                        AppUtils.useCredits(activity, optimizationResult.getCredit(), Boolean.TRUE);
                        // Dropped ids are joined by commas, e.g. "12,15", or left empty when none
                        // were dropped.
                        String droppedStops = !droppedStopIds.isEmpty() ? TextUtils.join(",", droppedStopIds) : "";
                        Intent intent = new Intent();
                        intent.putExtra("droppedStops", droppedStops);
                        // The caller receives RESULT_OK with the dropped stop ids in the
                        // droppedStops extra.
                        activity.setResult(-1, intent);
                        activity.finish();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    // Catches failures outside the inner blocks, such as a failed cast of the
                    // value, and shows the generic error toast.
                    AppUtils.showErrorToast(activity, R.string.info_onerror);
                }
                return;
            }
        }
    }
}
