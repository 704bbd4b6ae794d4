/*
 * Performs one of three OptimizeActivity UI updates, picked by an action number. Action 0 restores
 * the selected stops and action 1 selects the mode view matching the route; both run only while
 * the activity is neither finishing nor destroyed. Any other action refreshes the my-position
 * entries from the current location.
 */
package unnamed;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.model.SpinnerStop;

public final class OptimizeTask implements Runnable {
    public final int action;
    public final OptimizeActivity activity;
    public OptimizeTask(OptimizeActivity optimizeActivity, int i) {
        this.action = i;
        this.activity = optimizeActivity;
    }

    public final void run() {
        int action = this.action;
        OptimizeActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = OptimizeActivity.defaultSortOrder;
                if(!activity.isFinishing() && !activity.isDestroyed())
                    activity.restoreSelectedStops();
                break;
            case 1:
                int i2 = OptimizeActivity.defaultSortOrder;
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    // Route modes 0 to 3 map to driving, motorcycle, truck and walking; any other
                    // mode leaves the selection unchanged.
                    switch (activity.route.getMode()) {
                        case 0:
                            activity.selectMode((int) R.id.modeDriving);
                            break;
                        case 1:
                            activity.selectMode((int) R.id.modeMotorcycle);
                            break;
                        case 2:
                            activity.selectMode((int) R.id.modeTruck);
                            break;
                        case 3:
                            activity.selectMode((int) R.id.modeWalking);
                            break;
                    }
                }
                break;
            default:
                // This branch skips the finishing check and reads currentLocation directly. A null
                // location throws inside the try, and the exception is only printed.
                int i3 = OptimizeActivity.defaultSortOrder;
                try {
                    SpinnerStop myStop = new SpinnerStop(activity.getString((int) R.string.myposition), activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude(), 0, AppConstants.myLocationMarker, 0, null);
                    // Two separate stops are built, so the start and end lists never hold the same
                    // object.
                    SpinnerStop myStop2 = new SpinnerStop(activity.getString((int) R.string.myposition), activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude(), 0, AppConstants.myLocationMarker, 0, null);
                    OptimizeActivity.replaceStopByTag(activity.startChoices, AppConstants.myLocationMarker, myStop);
                    OptimizeActivity.replaceStopByTag(activity.endChoices, AppConstants.myLocationMarker, myStop2);
                    SpinnerStop spinnerStop = activity.selectedStart;
                    // A selection is replaced only when it is the my-position marker. A stop the
                    // user chose stays selected, while the marker entry follows the new
                    // coordinates.
                    if (spinnerStop != null && spinnerStop.getTag().equals(AppConstants.myLocationMarker)) {
                        activity.selectedStart = myStop;
                        activity.startLocationView.setText(myStop.getName());
                    }
                    SpinnerStop spinnerStop2 = activity.selectedEnd;
                    if (spinnerStop2 != null && spinnerStop2.getTag().equals(AppConstants.myLocationMarker)) {
                        activity.selectedEnd = myStop2;
                        activity.endLocationView.setText(myStop2.getName());
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception unused) {
                    }
                }
                break;
        }
    }
}
