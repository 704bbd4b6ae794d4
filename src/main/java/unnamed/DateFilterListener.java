package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.activity.ReportActivity;

/**
 * Format buttons of the reports share dialog. The clicked button becomes the selected one and the
 * chosen channel goes into the shared holder that the dialog's share button reads (0 CSV, 1 PDF,
 * any other value text): kind 0 is the CSV button, kind 1 the text button, kind 2 the PDF button.
 */
public final class DateFilterListener implements View.OnClickListener {
    public final ReportActivity activity;
    public final AtomicInteger type;
    public final View firstOther;
    public final View secondOther;
    public final View self;
    public final int kind;

    public DateFilterListener(ReportActivity activity, AtomicInteger type, View firstOther, View secondOther, View self, int kind) {
        this.activity = activity;
        this.type = type;
        this.firstOther = firstOther;
        this.secondOther = secondOther;
        this.self = self;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.type.set(0);
                break;
            case 1:
                this.type.set(2);
                break;
            default:
                this.type.set(1);
                break;
        }
        this.self.setSelected(true);
        this.firstOther.setSelected(false);
        this.secondOther.setSelected(false);
    }
}
