/*
 * One click listener shared by the buttons of RouteStartEndActivity, where the action code fixed
 * at construction picks the behavior. Codes open stop pickers, switch modes, clear or save the
 * default start or end stop in preferences, ask to confirm the default-plan checkbox, or return
 * the chosen stop to the caller. The activity fields it reads, such as isStartLocation,
 * selectedStop and introCheckBox, must be set before a click.
 */
package unnamed;

import tr.com.brataro.android.R;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.RouteStartEndActivity;
import tr.com.brataro.android.model.SpinnerStop;

public final class StartEndClickListener implements View.OnClickListener {
    public final int action;
    public final RouteStartEndActivity activity;

    public StartEndClickListener(RouteStartEndActivity routeStartEndActivity, int i) {
        this.action = i;
        this.activity = routeStartEndActivity;
    }

    @Override
    public final void onClick(View view) {
        RouteStartEndActivity routeStartEndActivity = this.activity;
        // Any action value above 8 takes the default branch, which finishes the activity.
        switch (this.action) {
            case 0:
                int i = RouteStartEndActivity.DEFAULT_MODE;
                // Codes 0 and 1 open the stop picker for start and end respectively.
                routeStartEndActivity.launchStopPicker(0);
                return;
            case 1:
                int i2 = RouteStartEndActivity.DEFAULT_MODE;
                routeStartEndActivity.launchStopPicker(1);
                return;
            case 2:
                // Resets the mode for whichever side is being edited and blanks its saved stop, so
                // no default applies on the next visit.
                if (routeStartEndActivity.isStartLocation) {
                    routeStartEndActivity.selectMode(0);
                    PrefsHelper.putString2(routeStartEndActivity, "routeStartLoc", "");
                } else {
                    routeStartEndActivity.selectMode(1);
                    PrefsHelper.putString2(routeStartEndActivity, "routeEndLoc", "");
                }
                // Both cards are hidden, whatever the side.
                routeStartEndActivity.endCard.setVisibility(View.GONE);
                routeStartEndActivity.startCard.setVisibility(View.GONE);
                return;
            case 3:
                RouteStartEndActivity routeStartEndActivity2 = this.activity;
                // Only a checked box asks for confirmation; the two RouteDialogAction variants, 0
                // and 1, handle the dialog's positive and negative choices.
                if (routeStartEndActivity2.introCheckBox.isChecked()) {
                    AppUtils.showAlertDialog(routeStartEndActivity2, routeStartEndActivity2.getString(R.string.something_emin), routeStartEndActivity2.getString(R.string.setDefaultRoutePlan), true, new RouteDialogAction(routeStartEndActivity2, 0), new RouteDialogAction(routeStartEndActivity2, 1));
                    return;
                } else {
                    // When the box is not checked it is set unchecked and no dialog is shown.
                    routeStartEndActivity2.introCheckBox.setChecked(false);
                    return;
                }
            case 4:
                int i3 = RouteStartEndActivity.DEFAULT_MODE;
                // Codes 4 to 8 select modes 0 to 4 in order.
                routeStartEndActivity.selectMode(0);
                return;
            case 5:
                int i4 = RouteStartEndActivity.DEFAULT_MODE;
                routeStartEndActivity.selectMode(1);
                return;
            case 6:
                int i5 = RouteStartEndActivity.DEFAULT_MODE;
                routeStartEndActivity.selectMode(2);
                return;
            case 7:
                int i6 = RouteStartEndActivity.DEFAULT_MODE;
                routeStartEndActivity.selectMode(3);
                return;
            case 8:
                int i7 = RouteStartEndActivity.DEFAULT_MODE;
                routeStartEndActivity.selectMode(4);
                return;
            default:
                // With the checkbox checked, the chosen stop's tag is saved as the default for the
                // current side, under routeStartLoc or routeEndLoc.
                if (routeStartEndActivity.introCheckBox.isChecked()) {
                    if (routeStartEndActivity.isStartLocation) {
                        PrefsHelper.putString2(routeStartEndActivity, "routeStartLoc", routeStartEndActivity.selectedStop.getTag());
                    } else {
                        PrefsHelper.putString2(routeStartEndActivity, "routeEndLoc", routeStartEndActivity.selectedStop.getTag());
                    }
                }
                // selectedStop must be non-null here, since its tag is read and returned.
                SpinnerStop spinnerStop = routeStartEndActivity.selectedStop;
                spinnerStop.getTag();
                Intent intent = new Intent();
                intent.putExtra("routeStartEnd", routeStartEndActivity.selectedStop.getTag());
                intent.putExtra("isStart", routeStartEndActivity.isStartLocation);
                // -1 is Activity.RESULT_OK; the caller receives the stop tag under routeStartEnd
                // and the side under isStart.
                routeStartEndActivity.setResult(-1, intent);
                routeStartEndActivity.finish();
                return;
        }
    }
}
