package unnamed;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * A scanned QR text that holds no coordinates. Mode 0: the text reads as an address, so it goes
 * into the address search field; mode 1: it is not usable, so the user is told so.
 */
public final class QrFallbackRunnable implements Runnable {
    public final RouteStopMarkers2 markers;
    public final String text;
    public final int mode;

    public QrFallbackRunnable(RouteStopMarkers2 markers, String text, int mode) {
        this.markers = markers;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.markers.activity;
        switch (this.mode) {
            case 0:
                activity.addressInput.setText(this.text);
                activity.addressInput.setSelection(this.text.length());
                activity.addressInput.requestFocus();
                return;
            default:
                AppUtils.showErrorToast(activity, R.string.bad_qr_content);
                return;
        }
    }
}
