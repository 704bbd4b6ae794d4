package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The route report dialog's mode: kind 0 (report onto a route) shows the route list, kind 1
 * (self report) shows the date field instead.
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
            this.reportLayout.setVisibility(View.VISIBLE);
            this.dateView.setVisibility(View.GONE);
        } else {
            this.reportLayout.setVisibility(View.GONE);
            this.dateView.setVisibility(View.VISIBLE);
        }
    }
}
