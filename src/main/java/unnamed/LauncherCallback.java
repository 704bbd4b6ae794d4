package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

import tr.com.brataro.android.activity.RouteStartEndActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.RouteEndpoint;
import tr.com.brataro.android.model.SpinnerStop;

/**
 * Results of the start/end screen's two pickers. Kind 0: the stop search, which returns the picked
 * stops under "selectedStop"; kind 1: the stop form, which returns the saved stop's id under
 * "selectedStop". The picked stop becomes the start or the end (after "isStartLocation") and its
 * card is selected.
 */
public final class LauncherCallback implements ActivityResultCallback<Object> {
    public final RouteStartEndActivity activity;
    public final int kind;

    public LauncherCallback(RouteStartEndActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object value) {
        RouteStartEndActivity activity = this.activity;
        ActivityResult result = (ActivityResult) value;
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        try {
            Object picked;
            switch (this.kind) {
                case 0: {
                    Serializable extra = data.getSerializableExtra("selectedStop");
                    picked = ((List) extra).get(0);
                    break;
                }
                default:
                    picked = data.getLongExtra("selectedStop", 0L);
                    break;
            }
            Stop stop = picked instanceof Stop ? (Stop) picked
                    : activity.database.getStopDao().getStop(((Number) picked).longValue());
            SpinnerStop spinnerStop = RouteEndpoint.address(stop.getStopName(), stop.getLat(), stop.getLon()).toSpinnerStop(activity);
            boolean isStart = data.getBooleanExtra("isStartLocation", activity.isStartLocation);
            if (isStart) {
                activity.startStop = spinnerStop;
            } else {
                activity.endStop = spinnerStop;
            }
            activity.refreshStopViews();
            activity.selectMode(isStart ? 3 : 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
