/*
 * Runs one of five jobs against an AlertWindowService, chosen by the integer given at
 * construction. Job 0 shuts down the service's executor. Job 1 loads the service's route from the
 * database, and also queries the ordered stops when AppConstants.darkTheme is set. Job 2 plays a
 * sound, and job 3 marks the info text view as expandable when its text is cut off. Any other id
 * looks up the stop's country code and posts either the result or the error to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;

import tr.com.brataro.android.service.AlertWindowService;

public final class AlertServiceTask implements Runnable {
    public final int taskId;
    public final AlertWindowService service;

    public AlertServiceTask(AlertWindowService service, int i7) {
        this.taskId = i7;
        this.service = service;
    }

    @Override
    public final void run() {
        AlertWindowService service = this.service;
        boolean z = false;
        // The id picks the job; any value other than 0 to 3 falls through to the stop lookup in
        // the default branch.
        switch (taskId) {
            case 0:
                boolean booleanValue = AlertWindowService.isShowing;
                try {
                    // Any Throwable from shutdownNow is swallowed, so this job always ends
                    // quietly.
                    service.executor.shutdownNow();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 1:
                boolean booleanValue2 = AlertWindowService.isShowing;
                try {
                    // A failure here is only printed, which leaves service.route unchanged.
                    service.route = service.database.getRouteDao().getRoute(service.routeId);
                    if (AppConstants.darkTheme) {
                        service.database.getRouteStopsDao().getAllOrdered(service.routeId);
                    }
                } catch (Exception e) {
                    String[] tags = AppUtils.LOG_TAGS;
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 2:
                boolean booleanValue3 = AlertWindowService.isShowing;
                AppUtils.playSound(service.getApplicationContext(), 2131886084);
                return;
            case 3:
                // TextView.getLayout returns null until the view has been laid out, and in that
                // case nothing is changed.
                Layout layout = service.infoTextView.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    // Text counts as truncated only when the layout has exactly four lines and the
                    // last one is ellipsized. For example, three lines, or a fourth line with an
                    // ellipsis count of 0, leaves the view alone.
                    if (lineCount == 4) {
                        if (layout.getEllipsisCount(lineCount - 1) > 0) {
                            z = true;
                        }
                        if (z) {
                            // The end drawable, the click listener and the "expandable" tag are
                            // set together, and only in the truncated case.
                            service.infoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceDrawables.getDrawable2(service.getApplicationContext(), 2131231077), null);
                            service.infoTextView.setOnClickListener(new ExpandClickListener(service));
                            service.infoTextView.setTag("expandable");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean booleanValue4 = AlertWindowService.isShowing;
                try {
                    // The database read runs on the calling thread, and both the result and any
                    // failure are posted through the main looper, where Android requires view work
                    // to happen.
                    String stopCountryCode = service.database.getStopDao().getStop(service.stopId).getStopCountryCode();
                    new Handler(Looper.getMainLooper()).post(new AlertWindowRunnable(service, stopCountryCode, 2));
                } catch (Exception e10) {
                    new Handler(Looper.getMainLooper()).post(new AlertErrorRunnable(service, e10, 0));
                }
        }
    }
}
