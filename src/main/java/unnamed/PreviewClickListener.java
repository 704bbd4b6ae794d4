package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.CameraPreviewActivity;

/**
 * The camera scan screen's two links. Kind 0, the help text shown when scanning times out: asks
 * the caller for another scan method (result OK with "changeScanMethod"), as ScanAddressActivity's
 * hint does. Kind 1, the back button: closes the screen without a result.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final CameraPreviewActivity activity;
    public final int kind;

    public PreviewClickListener(CameraPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CameraPreviewActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("changeScanMethod", true);
                // -1 is RESULT_OK.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            default:
                activity.finish();
        }
    }
}
