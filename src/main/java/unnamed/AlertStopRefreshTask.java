/*
 * Reads the changed route stop or stop on the calling thread, then posts one UI change to the main
 * thread, where the service's stored note or phone number is set before the window's views are
 * touched. The database read never touches views, and the posted block never reads the database. A
 * missing row or any exception leaves the window as it was.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.service.AlertWindowService;

/**
 * Database-thread refresh of the stop shown in the floating window after it changed elsewhere.
 * Kind 0 reloads the route stop's note (id is a route stop id), kind 1 the stop's phone number
 * (id is a stop id); the window is updated on the main thread.
 */
public final class AlertStopRefreshTask implements Runnable {
    public final AlertWindowService service;
    public final long id;
    public final int kind;

    public AlertStopRefreshTask(AlertWindowService service, long id, int kind) {
        this.service = service;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final AlertWindowService service = this.service;
        try {
            // Any kind other than 0 takes the phone path, not just 1.
            if (this.kind == 0) {
                RouteStop routeStop = service.database.getRouteStopsDao().getRouteStop(this.id);
                if (routeStop == null) {
                    return;
                }
                final String note = routeStop.getNote();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Stored before the view check, so a window whose views are not built yet
                    // still gets the latest note when it builds them.
                    service.notes = note;
                    if (service.noteText == null) {
                        return;
                    }
                    if (note != null && !note.isEmpty()) {
                        service.noteText.setText(note);
                        service.noteText.setVisibility(View.VISIBLE);
                        service.noteButton.setImageResource(R.drawable.ic_note_filled_32dp);
                        // The icon and expansion are only set for a non-empty note; null and ""
                        // both count as no note.
                        service.expandNote();
                    } else {
                        service.noteText.setVisibility(View.GONE);
                        // With no note, the icon stays filled while the stop has photos, since the
                        // note button also stands for them.
                        service.noteButton.setImageResource(service.hasPhotos ? R.drawable.ic_note_filled_32dp : R.drawable.ic_note_outline_32dp);
                    }
                });
            } else {
                Stop stop = service.database.getStopDao().getStop(this.id);
                if (stop == null) {
                    return;
                }
                final String phone = stop.getPhoneNumber();
                new Handler(Looper.getMainLooper()).post(() -> {
                    service.phoneNumber = phone;
                    if (service.phoneButton == null) {
                        return;
                    }
                    // Calling and messaging both need a number, so one empty or null check hides
                    // or shows both buttons together.
                    int visibility = phone != null && !phone.isEmpty() ? View.VISIBLE : View.GONE;
                    service.phoneButton.setVisibility(visibility);
                    service.messageButton.setVisibility(visibility);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
