package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tr.com.brataro.android.fragment.RouteFragment;

/**
 * Confirms a date option of the route list's filter dialog: the date filter is set to the span
 * between today and today plus dayOffset days (a past span for a negative offset), the filter row
 * is shown, both dialogs close and the list is filtered again.
 */
public final class PermissionCallback implements DialogInterface.OnClickListener {
    public final RouteFragment fragment;
    public final Button actionButton;
    public final int dayOffset;
    public final AppCompatDialog dialog;

    public PermissionCallback(RouteFragment fragment, Button actionButton, int dayOffset, AppCompatDialog dialog) {
        this.fragment = fragment;
        this.actionButton = actionButton;
        this.dayOffset = dayOffset;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface confirmDialog, int which) {
        RouteFragment fragment = this.fragment;
        confirmDialog.dismiss();
        this.dialog.dismiss();
        if (!fragment.isAdded()) {
            return;
        }
        SimpleDateFormat format = AppUtils.getDateFormat(fragment.requireContext());
        Date today = AppUtils.getTodayStartDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, this.dayOffset);
        Date other = calendar.getTime();
        Date start = this.dayOffset < 0 ? other : today;
        Date end = this.dayOffset < 0 ? today : other;
        fragment.startDateView.setText(format.format(start));
        fragment.endDateView.setText(format.format(end));
        fragment.dateLayout.setVisibility(View.VISIBLE);
        fragment.applyFilters();
    }
}
