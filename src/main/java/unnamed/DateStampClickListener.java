/*
 * Click handler that writes a formatted date into a text view, calls an optional callback and
 * dismisses the dialog. Mode 0 writes the current date, and any other mode writes tomorrow's date.
 * Both branches use the context's date format.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public final class DateStampClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView textView;
    public final DateSelectCallback callback;
    public final AppCompatDialog dialog;
    public final int mode;

    public DateStampClickListener(Context context, TextView textView, DateSelectCallback dateSelectCallback, AppCompatDialog appDialog, int i) {
        this.mode = i;
        this.context = context;
        this.textView = textView;
        this.callback = dateSelectCallback;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AppCompatDialog appDialog = this.dialog;
        DateSelectCallback dateSelectCallback = this.callback;
        TextView textView = this.textView;
        Context context = this.context;
        switch (i) {
            case 0:
                // Any exception is swallowed. If it happens before dismiss, the dialog stays open
                // and the callback may not run.
                try {
                    textView.setText(AppUtils.getDateFormat(context).format(new Date()));
                    // The callback is optional; a null one is skipped.
                    if (dateSelectCallback != null) {
                        dateSelectCallback.onDateSelected();
                    }
                    appDialog.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    Calendar instance = Calendar.getInstance();
                    // Calendar.add rolls over month and year, so December 31 becomes January 1 of
                    // the next year.
                    instance.add(Calendar.DAY_OF_YEAR, 1);
                    // Uses the same formatter as mode 0, so both buttons produce text in one
                    // format.
                    textView.setText(AppUtils.getDateFormat(context).format(instance.getTime()));
                    if (dateSelectCallback != null) {
                        dateSelectCallback.onDateSelected();
                    }
                    appDialog.dismiss();
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
