/*
 * Check-change handler for the optimize screen: type 0 ties the end stop to the start stop, and
 * the other types record which pending action a checked box selects. It writes directly into the
 * activity's public fields and views.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.model.SpinnerStop;

public final class OptimizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final OptimizeActivity activity;

    public OptimizeCheckListener(OptimizeActivity optimizeActivity, int i) {
        this.type = i;
        this.activity = optimizeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        OptimizeActivity optimizeActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = OptimizeActivity.defaultSortOrder;
                try {
                    View view = optimizeActivity.endLocationView;
                    int i3 = 0;
                    // Checked hides the end location view (8 is View.GONE) and unchecked shows it
                    // (0 is View.VISIBLE); either way the end stop is set equal to the start.
                    if (isChecked) {
                        i3 = 8;
                    }
                    view.setVisibility(i3);
                    SpinnerStop spinnerStop = optimizeActivity.selectedStart;
                    optimizeActivity.selectedEnd = spinnerStop;
                    optimizeActivity.endLocationView.setText(spinnerStop.getName());
                    return;
                } catch (Exception unused) {
                    // When the first attempt throws, a missing start is filled with the first
                    // entry of startChoices and the same steps run again; an empty startChoices or
                    // a second failure is not caught.
                    if (optimizeActivity.selectedStart == null) {
                        SpinnerStop spinnerStop2 = (SpinnerStop) optimizeActivity.startChoices.get(0);
                        optimizeActivity.selectedStart = spinnerStop2;
                        optimizeActivity.startLocationView.setText(spinnerStop2.getName());
                    }
                    View view2 = optimizeActivity.endLocationView;
                    int i4 = 0;
                    if (isChecked) {
                        i4 = 8;
                    }
                    view2.setVisibility(i4);
                    SpinnerStop spinnerStop3 = optimizeActivity.selectedStart;
                    optimizeActivity.selectedEnd = spinnerStop3;
                    optimizeActivity.endLocationView.setText(spinnerStop3.getName());
                    return;
                }
            case 1:
                int i5 = OptimizeActivity.defaultSortOrder;
                if (isChecked) {
                    // Only a check sets pendingAction to 1, and unchecking leaves it as it was, so
                    // it holds the choice of the last box checked.
                    optimizeActivity.pendingAction = 1;
                }
                return;
            default:
                int i6 = OptimizeActivity.defaultSortOrder;
                if (isChecked) {
                    // Counterpart of type 1: a check here sets pendingAction to 0.
                    optimizeActivity.pendingAction = 0;
                }
                return;
        }
    }
}
