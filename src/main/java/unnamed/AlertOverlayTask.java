package unnamed;

import android.text.Layout;

import tr.com.brataro.android.service.AlertWindowService;

/**
 * Work of the floating stop window. Kind 0 runs on the database thread and loads the route and,
 * while the location service is on, its ordered stops (used to group nearby stops). Kind 2 runs
 * after layout: a note cut off after four lines becomes expandable with a tap.
 */
public final class AlertOverlayTask implements Runnable {
    public final AlertWindowService service;
    public final int kind;

    public AlertOverlayTask(AlertWindowService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final AlertWindowService service = this.service;
        switch (this.kind) {
            case 0:
                try {
                    service.route = service.database.getRouteDao().getRoute(service.routeId);
                    if (AppConstants.darkTheme) {
                        service.routeStopViews = service.database.getRouteStopsDao().getAllOrdered(service.routeId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default: {
                Layout layout = service.noteText.getLayout();
                if (layout == null) {
                    return;
                }
                int lineCount = layout.getLineCount();
                if (lineCount >= 4 && layout.getEllipsisCount(lineCount - 1) > 0) {
                    service.noteText.setTag("expandable");
                    service.noteText.setOnClickListener(view -> {
                        service.noteText.setMaxLines(Integer.MAX_VALUE);
                        service.noteText.setEllipsize(null);
                    });
                }
            }
        }
    }
}
