package unnamed;

import android.view.View;
import android.widget.Button;

/**
 * The route report dialog's "one route" (kind 0) and "by date" (kind 1) choices: the submit
 * button is enabled once a choice is made, and keeps the choice as its tag.
 */
public final class ReportTypeClickListener implements View.OnClickListener {
    public final ActivityHolder2 holder;
    public final Button button;
    public final int kind;

    public ReportTypeClickListener(ActivityHolder2 holder, Button button, int kind) {
        this.holder = holder;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.button.setEnabled(true);
        this.button.setTag(this.kind);
    }
}
