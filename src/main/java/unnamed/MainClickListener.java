package unnamed;

import android.graphics.Color;
import android.view.View;

import tr.com.brataro.android.activity.ReportActivity;

/**
 * Filter controls of the reports screen. Kind 0 picks the start date and kind 1 the end date
 * (written into their text views, which filter() reads); kind 2 picks the route colour to filter
 * by and tints the colour button with it.
 */
public final class MainClickListener implements View.OnClickListener {
    public final ReportActivity activity;
    public final int kind;

    public MainClickListener(ReportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                AppUtils.showDatePicker(activity, activity.startDateView, true, null);
                return;
            case 1:
                AppUtils.showDatePicker(activity, activity.endDateView, true, null);
                return;
            default:
                AppUtils.showColorPicker(activity, activity.colorFilter, color -> {
                    activity.colorFilter = color;
                    activity.colorFilterButton.setColorFilter(Color.parseColor(color));
                });
                return;
        }
    }
}
