package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The move/copy dialog's destination: kind 0 (an existing route) shows the chosen route (the date
 * view, which updateReportRoute fills and a tap changes), kind 1 (a new route) shows the new
 * route's date and name (the report layout) instead.
 */
public final class ReportModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView dateView;
    public final LinearLayout reportLayout;
    public final int kind;

    public ReportModeCheckListener(TextView dateView, LinearLayout reportLayout, int kind) {
        this.dateView = dateView;
        this.reportLayout = reportLayout;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        if (this.kind == 0) {
            this.reportLayout.setVisibility(View.GONE);
            this.dateView.setVisibility(View.VISIBLE);
        } else {
            this.reportLayout.setVisibility(View.VISIBLE);
            this.dateView.setVisibility(View.GONE);
        }
    }
}
