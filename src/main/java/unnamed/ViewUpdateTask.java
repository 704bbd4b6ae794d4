/*
 * A Runnable whose kind picks one of two UI jobs, with its seven constructor objects cast to the
 * types that job expects. Kind 0 takes a latitude,longitude string reported from a WebView, stores
 * the coordinates on the capture activity and tears the WebView down. Any other kind rebuilds the
 * auto spinner on the refine screen from the stop lists and restores its earlier selection.
 */
package unnamed;

import android.view.View;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;

import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.model.RouteEndpoint;
import tr.com.brataro.android.model.SpinnerStop;

public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public ViewUpdateTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final void run() {
        int index = 0;
        switch (this.kind) {
            case 0: {
                CoordsBridge bridge = (CoordsBridge) this.first;
                boolean[] handled = (boolean[]) this.second;
                String info = (String) this.third;
                Handler h = (Handler) this.fourth;
                DispatchRunnable5 timeout = (DispatchRunnable5) this.fifth;
                WebView wv = (WebView) this.sixth;
                LinearLayout preview = (LinearLayout) this.seventh;
                // The flag lives in an array, so a change is visible to every holder of that
                // array. The first accepted result wins, and later deliveries stop here.
                if (handled[0]) {
                    return;
                }

                if (bridge.activity.destroyed) {
                    return;
                }

                try {
                    // Only the first two comma-separated parts are used, each trimmed: "41.0,
                    // 29.0" gives 41.0 and 29.0. With fewer than two parts, an unparsable number
                    // or an invalid coordinate, the method returns with handled still false.
                    String[] parts = info.split(",");
                    if (parts.length < 2) {
                        return;
                    }

                    double latitude = Double.parseDouble(parts[0].trim());
                    double longitude = Double.parseDouble(parts[1].trim());
                    if (!AppUtils.isValidCoordinate(latitude, longitude)) {
                        return;
                    }

                    // The flag is set and the timeout removed before any other work, so the
                    // pending timeout callback no longer runs.
                    handled[0] = true;
                    h.removeCallbacks(timeout);
                    bridge.activity.latitude = latitude;
                    bridge.activity.longitude = longitude;
                    String url = wv.getUrl();
                    // A stop name is derived from the page URL only when none is filled in yet. A
                    // null URL is replaced before extraction.
                    if (bridge.activity.stopName.isEmpty()) {
                        if (url == null) {
                            url = "";
                        }

                        bridge.activity.stopName = CaptureIntentActivity.extractPlaceName(url);
                    }

                    wv.stopLoading();
                    wv.destroy();
                    // The activity's reference is cleared only if it still points at the WebView
                    // just destroyed.
                    if (bridge.activity.webView == wv) {
                        bridge.activity.webView = null;
                    }

                    preview.removeAllViews();
                    preview.setVisibility(View.GONE);
                    bridge.activity.formScroll.setVisibility(View.VISIBLE);
                    bridge.activity.elapsedSinceStart();
                    bridge.activity.showLocation();
                } catch (Exception exception) {
                }

                return;
            }
            // Kind 1 was CameraX's internal image-analysis step; nothing in the app builds it.
            default: {
                RefineActivity activity = (RefineActivity) this.first;
                AdapterView originSpinner = (Spinner) this.second;
                Spinner autoSpinner = (Spinner) this.third;
                CountSupplier returnStops = (CountSupplier) this.fourth;
                CompoundButton returnAutoRadio = (RadioButton) this.fifth;
                ArrayList<SpinnerStop> relatedStops = (ArrayList) this.sixth;
                ArrayList<SpinnerStop> myCaptureStops2 = (ArrayList) this.seventh;
                SpinnerStop selectedOrigin = (SpinnerStop) originSpinner.getSelectedItem();
                SpinnerStop selectedAuto = (SpinnerStop) autoSpinner.getSelectedItem();
                // When there is no selected origin with a positive id, Long.MIN_VALUE is passed to
                // addUniqueStops instead.
                long selectedId = selectedOrigin != null && selectedOrigin.getId() > 0L ? selectedOrigin.getId() : 0x8000000000000000L;
                ArrayList<SpinnerStop> rebuiltAutoItems = new ArrayList<>();
                // The auto endpoint always heads the rebuilt list.
                rebuiltAutoItems.add(RouteEndpoint.auto().toSpinnerStop(activity));
                // When return stops exist and the return auto option is checked, only related
                // stops are added. Otherwise capture stops go in first, then related stops.
                if (returnStops.getAsInt() > 0 && returnAutoRadio.isChecked()) {
                    RefineActivity.addUniqueStops(selectedId, rebuiltAutoItems, relatedStops);
                } else {
                    RefineActivity.addUniqueStops(selectedId, rebuiltAutoItems, myCaptureStops2);
                    RefineActivity.addUniqueStops(selectedId, rebuiltAutoItems, relatedStops);
                }

                ArrayAdapter autoAdapter = new ArrayAdapter(activity, 17367048, rebuiltAutoItems);
                autoAdapter.setDropDownViewResource(17367049);
                // The new adapter replaces the items, so the earlier choice is found again by id
                // below.
                autoSpinner.setAdapter(autoAdapter);
                if (selectedAuto != null) {
                    // The first item whose id matches the old selection is selected. With no
                    // match, or no earlier selection, the spinner keeps the selection the new
                    // adapter gave it.
                    while (index < rebuiltAutoItems.size()) {
                        if (rebuiltAutoItems.get(index).getId() == selectedAuto.getId()) {
                            autoSpinner.setSelection(index);
                            return;
                        }

                        ++index;
                    }
                }

                return;
            }
        }
    }
}
