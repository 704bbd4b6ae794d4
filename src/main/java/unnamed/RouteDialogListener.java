package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.model.Credit;
import tr.com.brataro.android.model.SpinnerStop;

/**
 * The optimisation screen's answers, by kind. 0: the subscription screen came back with a
 * purchase, so the screen is built again for the new plan. 1: the route's start time picked in
 * the time dialog is stored and shown. 2 and 3: the start and the end point picked in the chooser
 * (the chosen index into startChoices or endChoices). 4: the credit balance from last-credit/
 * is stored.
 */
public final class RouteDialogListener implements ActivityResultCallback<Object>, TimeCallback {
    public final OptimizeActivity activity;
    public final int kind;

    public RouteDialogListener(OptimizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTimeSelected(String time) {
        OptimizeActivity activity = this.activity;
        try {
            activity.route.setRouteTime(time);
            activity.database.getRouteDao().updateRoute(activity.route);
            activity.routeTimeView.setText(AppUtils.toTwelveHour(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        OptimizeActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0: {
                    // -1 is RESULT_OK.
                    if (((ActivityResult) result).getResultCode() == -1) {
                        activity.recreate();
                    }
                    return;
                }
                case 2:
                case 3: {
                    ActivityResult activityResult = (ActivityResult) result;
                    Intent data = activityResult.getData();
                    if (activityResult.getResultCode() != -1 || data == null) {
                        return;
                    }
                    ArrayList<Integer> indexes = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                    if (indexes == null || indexes.isEmpty()) {
                        return;
                    }
                    int index = indexes.get(0);
                    if (this.kind == 2) {
                        SpinnerStop stop = (SpinnerStop) activity.startChoices.get(index);
                        activity.selectedStart = stop;
                        activity.startLocationView.setText(stop.getName());
                        // With "return to start" the end follows the start.
                        if (activity.returnToStartBox.isChecked()) {
                            activity.selectedEnd = stop;
                            activity.endLocationView.setText(stop.getName());
                        }
                    } else {
                        SpinnerStop stop = (SpinnerStop) activity.endChoices.get(index);
                        activity.selectedEnd = stop;
                        activity.endLocationView.setText(stop.getName());
                    }
                    return;
                }
                case 4: {
                    Credit credit = (Credit) result;
                    if (credit != null && credit.isSuccess()) {
                        AppUtils.setCreditAmount(activity, credit.getCredit());
                    }
                    return;
                }
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
