/*
 * Click handler for buttons on ScanAddressActivity, with its behaviour picked by the actionType
 * fixed at construction. Type 0 closes the activity with a result that asks the caller to switch
 * scan method. Any other value just closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.regex.Pattern;

import tr.com.brataro.android.activity.ScanAddressActivity;

public final class ScanMethodClickListener implements View.OnClickListener {


    public final int actionType;
    public final ScanAddressActivity activity;

    public ScanMethodClickListener(ScanAddressActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Activity activity = this.activity;
        switch (actionType) {
            case 0:
                Pattern pattern = ScanAddressActivity.postalCodePattern;
                Intent intent = new Intent();
                intent.putExtra("changeScanMethod", true);
                // A result code of -1 is Activity.RESULT_OK, and the caller reads the boolean
                // extra "changeScanMethod".
                activity.setResult(-1, intent);
                activity.finish();
                return;
            default:
                Pattern pattern2 = ScanAddressActivity.postalCodePattern;
                // No result is set here, so the caller gets whatever was set earlier, or
                // RESULT_CANCELED if nothing was.
                activity.finish();
        }
    }


}
