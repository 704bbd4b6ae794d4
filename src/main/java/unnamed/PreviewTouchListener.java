package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;

/**
 * The camera previews' touch listeners, merged into one class; the kind picks the screen: 0 the
 * text-scan preview, 1 the QR scan, 2 the address scan. A tap focuses: the QR scan focuses and
 * meters at the touched point, the address scan runs its own throttled centre focus, and the
 * text-scan preview, which keeps no camera control, lets the tap through as a click.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object activity;

    public PreviewTouchListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the end of a tap acts; the rest of the gesture is consumed.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        switch (this.kind) {
            case 1: {
                QrScanActivity qrScanActivity = (QrScanActivity) this.activity;
                CameraControl control = qrScanActivity.camera;
                if (control != null) {
                    MeteringPoint point = qrScanActivity.previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                    control.startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
                }
                return true;
            }
            case 2:
                ((ScanAddressActivity) this.activity).triggerAutoFocus();
                return true;
            default:
                ((CameraPreviewActivity) this.activity).previewView.performClick();
                return true;
        }
    }
}
