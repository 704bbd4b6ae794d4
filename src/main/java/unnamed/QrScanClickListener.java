package unnamed;

import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.QrScanActivity;

/**
 * The QR scan screen's click listeners, merged into one class; the kind picks the view: 0 the back
 * button closes the screen, 1 the flash button switches the torch, 2 the title closes the screen
 * as the back button does.
 */
public final class QrScanClickListener implements View.OnClickListener {
    public final QrScanActivity activity;
    public final int kind;

    public QrScanClickListener(QrScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        QrScanActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                // Without a bound camera there is no torch to switch.
                if (activity.camera == null) {
                    return;
                }
                activity.torchEnabled = !activity.torchEnabled;
                activity.camera.enableTorch(activity.torchEnabled);
                activity.flashButton.setImageResource(activity.torchEnabled ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                return;
            default:
                activity.finish();
        }
    }
}
