/*
 * Works on the route map screen kept in owner. It looks up stops in the screen's list by route
 * stop id, and shifts the planned arrival times of open stops. It rebuilds or trims the stop list,
 * asks for the overlay permission, shows hint bubbles, and exports chosen stops as a PDF or CSV
 * share. Every method casts owner to RouteStopMapActivity, so owner must be set to that screen
 * before any call. Database work goes through DB.runOnDbThread, and the list rebuild comes back to
 * the UI thread through AppUtils.runOnUiThreadIfAlive.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

/**
 * The route map screen's navigation and tutorial holder (R8 merged it; the callers named it
 * NavigationController, Provider2 or tutorialHelper). owner is the RouteStopMapActivity; the six
 * option boxes are the share dialog's checkboxes, set while that dialog is shown.
 */
public final class NavigationController {
    public final int kind;
    /**
     * Must hold a RouteStopMapActivity before any method is called. Every method casts it, and any
     * other object throws ClassCastException.
     */
    public Object owner;
    public Object firstOptionBox;
    public Object secondOptionBox;
    public Object thirdOptionBox;
    public Object fourthOptionBox;
    public Object fifthOptionBox;
    public Object sixthOptionBox;
    public int generation;
    public int highlightToken;

    public NavigationController(int kind) {
        this.kind = kind;
    }

    /** The stop of the screen's list with this route stop id, or null. */
    public RouteStopView findRouteStopView(long rsid) {
        // Linear scan over the screen's current list. If ids repeat, the first match wins.
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        for (RouteStopView view : activity.stops) {
            if (view.getRouteStop().getRsid() == rsid) {
                return view;
            }
        }
        return null;
    }

    /** The position in the screen's list of the stop with this route stop id, or -1. */
    public int indexOfStop(long rsid) {
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        for (int i = 0; i < activity.stops.size(); i++) {
            if (((RouteStopView) activity.stops.get(i)).getRouteStop().getRsid() == rsid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first stop was reached elapsedMillis after (or, when negative, before) its planned
     * arrival: the planned arrival times ("HH:mm") of the open stops move by that many minutes.
     */
    public void setArrivalOffset(long elapsedMillis) {
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        // Integer division truncates toward zero: 90 000 ms is 1 minute, and −59 999 ms is 0. So
        // any offset under a full minute, in either direction, changes nothing.
        int minutes = (int) (elapsedMillis / 60000L);
        if (minutes == 0) {
            return;
        }
        // A single format is built for this call and used for every stop. It is local, so no other
        // thread uses it.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ArrayList changed = new ArrayList();
        for (RouteStopView view : activity.stops) {
            RouteStop routeStop = view.getRouteStop();
            String arrival = routeStop.getArrivalTime();
            // Only open stops (state 0) that have a real time are moved. Null, empty and "-1"
            // arrivals are left as they are.
            if (routeStop.getState() != 0 || arrival == null || arrival.isEmpty() || arrival.equals("-1")) {
                continue;
            }
            try {
                String[] parts = arrival.split(":");
                // The calendar starts from the current moment, so only hour and minute come from
                // the stored time. Adding minutes rolls over midnight, so 23:50 plus 20 minutes
                // formats as 00:10.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
                calendar.add(Calendar.MINUTE, minutes);
                routeStop.setArrivalTime(format.format(calendar.getTime()));
                changed.add(routeStop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!changed.isEmpty()) {
            // Only the changed stops are handed to the database thread. Nothing is queued when no
            // stop changed.
            DB.runOnDbThread(new TaskRunnable3(19, this, changed));
        }
    }

    /**
     * Navigation with the floating button needs the overlay permission: this dialog sends the user
     * to the permission screen, or (checkbox) to the notification instead. onContinue, when given,
     * runs if the user declines.
     */
    public void showOverlayPermissionPrompt(RouteStopView stopView, Runnable onContinue) {
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        try {
            AppCompatDialog dialog = new AppCompatDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_warning);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            DialogUtils.copyWindowAttributes(dialog, layoutParams);
            // The dialog takes the full screen width and is as tall as its content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            CheckBox checkBox = (CheckBox) DialogUtils.applyAttributesAndFind(dialog, layoutParams, R.id.checkboxDoNotShowToday);
            ((TextView) dialog.findViewById(R.id.warningTextView)).setText(R.string.overlay_permission_message);
            // The manufacturer check is only passed on to the yes button's listener, which decides
            // what it changes.
            boolean miui = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
            // The checkbox shows only when a stop is given, and stays hidden otherwise.
            checkBox.setVisibility(stopView != null ? View.VISIBLE : View.GONE);
            dialog.findViewById(R.id.actionYes).setOnClickListener(new NavigationButtonListener(this, dialog, onContinue != null, checkBox, stopView, miui));
            // With onContinue, the no button runs it. Without one, it runs a RouteStopMapTask of
            // kind 0 on the screen, and the boolean passed to DialogClickListener matches the
            // case.
            if (onContinue != null) {
                dialog.findViewById(R.id.actionNo).setOnClickListener(new DialogClickListener(this, true, onContinue, dialog, 3));
            } else {
                dialog.findViewById(R.id.actionNo).setOnClickListener(new DialogClickListener(this, false, new RouteStopMapTask(activity, 0), dialog, 3));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A one-time hint bubble under anchor. */
    public void showHint(String text, int textColor, int backgroundColor, View anchor) {
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        try {
            Balloon.Builder builder = new Balloon.Builder(activity);
            builder.setText(text);
            builder.setTextColor(textColor);
            builder.setBackgroundColor(backgroundColor);
            builder.setArrowOrientation(ArrowOrientation.TOP);
            // The arrow sits on the bubble's top edge at half its width, pointing up at the anchor
            // it is aligned under.
            builder.setArrowPosition(0.5f);
            builder.setPadding(8);
            // The bubble closes on its own after 5000 ms. It is also tied to the screen's
            // lifecycle through the library's lifecycle owner.
            builder.setAutoDismissDuration(5000L);
            builder.setLifecycleOwner(activity);
            builder.build().showAlignBottom(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These stops changed in the database: the stops are read again and the list rebuilt. With
     * keepScroll the list comes back at its saved scroll position (listScrollState).
     */
    public void updateStops(List ids, boolean keepScroll) {
        // Declared final so the lambda below can capture it.
        final RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        if (!keepScroll) {
            // Without keepScroll, the saved scroll state is dropped before the reload starts.
            activity.listScrollState = null;
        }
        // Every stop of the screen is reloaded on the database thread, not only the given ids. The
        // list is then rebuilt on the UI thread, but only if the screen is still alive.
        DB.runOnDbThread(() -> {
            activity.loadStops();
            AppUtils.runOnUiThreadIfAlive(activity, activity::refreshStopList);
        });
    }

    /** Takes the stops at these list positions off the screen. */
    public void removeStops(List positions) {
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        // Sorts a copy, so the caller's list keeps its order. Each element must be an Integer.
        ArrayList sorted = new ArrayList(positions);
        // Positions are removed highest first, so a removal never shifts a position still waiting.
        // For [1, 3], the stop at 3 goes before the stop at 1.
        Collections.sort(sorted, Collections.reverseOrder());
        for (Object position : sorted) {
            int index = (Integer) position;
            // Positions outside the current list are skipped instead of throwing.
            if (index >= 0 && index < activity.stops.size()) {
                activity.onRouteStopRemoved((RouteStopView) activity.stops.get(index));
            }
        }
    }

    /**
     * Shares the stops whose state (0 open, 1 delivered, 2 failed) is in states: a PDF (with the
     * map picture on top when one is given), or with secondFormat a CSV sheet. Each stop gives its
     * sequence number, name, address, state and, once handled, the time.
     */
    public void shareStops(Bitmap mapPicture, boolean secondFormat, List states) {
        RouteStopMapActivity activity = (RouteStopMapActivity) owner;
        try {
            ArrayList<RouteStopView> chosen = new ArrayList<>();
            for (RouteStopView view : activity.stops) {
                if (states.contains(view.getRouteStop().getState())) {
                    chosen.add(view);
                }
            }
            // If no stop has a chosen state, a message is shown and nothing is shared.
            if (chosen.isEmpty()) {
                AppUtils.showToast(activity, R.string.no_stops_in_route);
                return;
            }
            // The route name, or "route" when there is no route or no name, names the shared file,
            // as in route.pdf or route.csv.
            String name = activity.route != null && activity.route.getName() != null ? activity.route.getName() : "route";
            ArrayList<String[]> rows = new ArrayList<>();
            for (RouteStopView view : chosen) {
                RouteStop routeStop = view.getRouteStop();
                // Open stops, and handled stops that have no transaction date, get an empty time.
                String time = routeStop.getState() != 0 && routeStop.getTransactionDate() != null
                        ? AppUtils.getDateTimeFormat(activity).format(routeStop.getTransactionDate()) : "";
                // Each row holds sequence, name, address (empty when null), state and time. The
                // code below reads them by index 0 to 4.
                rows.add(new String[]{String.valueOf(routeStop.getSequenceNumber()), view.getStop().getStopName(),
                        view.getStop().getAddress() == null ? "" : view.getStop().getAddress(),
                        String.valueOf(routeStop.getState()), time});
            }
            if (secondFormat) {
                StringBuilder csv = new StringBuilder("sequence,name,address,state,time\n");
                for (String[] row : rows) {
                    for (int i = 0; i < row.length; i++) {
                        if (i > 0) {
                            csv.append(',');
                        }
                        // Every field is quoted and any inner quote is doubled, so commas and
                        // quotes survive. A name ab"c is written as "ab""c".
                        csv.append('"').append(row[i].replace("\"", "\"\"")).append('"');
                    }
                    csv.append('\n');
                }
                // On the CSV path the map picture is not used, and the method ends here.
                AppUtils.shareFile(activity, csv.toString().getBytes(StandardCharsets.UTF_8), name + ".csv", "text/csv");
                return;
            }
            PdfDocument document = new PdfDocument();
            Paint paint = new Paint();
            paint.setTextSize(10f);
            int pageNumber = 1;
            // Pages are 595 by 842 points, which is A4 in PDF units, and are numbered from 1.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber).create());
            Canvas canvas = page.getCanvas();
            float y = 40f;
            canvas.drawText(name, 40f, y, paint);
            y += 20f;
            if (mapPicture != null) {
                // Fits the picture into a 515 by 400 box and keeps its aspect ratio. 515 is the
                // page width less the 40-point margin on each side. Example: a 1030 by 600 picture
                // gives min(0.5, 0.667) = 0.5 and is drawn 515 by 300.
                float scale = Math.min(515f / mapPicture.getWidth(), 400f / mapPicture.getHeight());
                Rect target = new Rect(40, (int) y, 40 + (int) (mapPicture.getWidth() * scale), (int) (y + mapPicture.getHeight() * scale));
                canvas.drawBitmap(mapPicture, null, target, paint);
                // The first stop line starts 20 points below the picture.
                y = target.bottom + 20f;
            }
            for (String[] row : rows) {
                // A new page starts once the line position passes 800. Lines already placed above
                // that mark keep their page.
                if (y > 800f) {
                    document.finishPage(page);
                    page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create());
                    canvas = page.getCanvas();
                    y = 40f;
                }
                // Draws a line such as "3) Name - 14:05". The dash and time appear only for
                // handled stops.
                canvas.drawText(row[0] + ") " + row[1] + (row[4].isEmpty() ? "" : " - " + row[4]), 40f, y, paint);
                y += 14f;
                if (!row[2].isEmpty()) {
                    // The address goes on its own line, indented 16 points more than the stop
                    // line.
                    canvas.drawText(row[2], 56f, y, paint);
                    y += 14f;
                }
            }
            // The open page must be finished before writeTo. The document is closed after writing.
            document.finishPage(page);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.writeTo(out);
            document.close();
            AppUtils.shareFile(activity, out.toByteArray(), name + ".pdf", "application/pdf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the screen's navigationActive flag. Nothing else happens here.
     */
    public void setActive(boolean active) {
        ((RouteStopMapActivity) owner).navigationActive = active;
    }
}
