/*
 * A finishable screen whose overlay type decides how creation goes. Type 4 is rejected: the error
 * is logged, closeState is set to 4 and the activity finishes without running the base onCreate.
 * Every other type gets the normal base creation.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class OverlayActivity extends FinishableScreen {
    public final int overlayType;

    public OverlayActivity(Activity activity, int overlayType) {
        super(activity);

        this.overlayType = overlayType;
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.overlayType) {
            case 4:
                AdLogger.error(
                        "AdOverlayParcel is null or does not contain valid overlay type.");
                super.closeState = 4;
                super.activity.finish();
                break;
            default: super.onCreate(bundle);
        }
    }
}
