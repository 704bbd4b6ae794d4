package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.StopFormActivity;

/**
 * Colours the buttons of a stop's delete confirmation once it is shown: the positive (delete)
 * button red, the negative (cancel) button gray. Kind 0: DedupeStopActivity, 2: StopFormActivity.
 */
public final class ShowAction implements DialogInterface.OnShowListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final int kind;

    public ShowAction(Object owner, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Context context;
        switch (this.kind) {
            case 0:
                context = (DedupeStopActivity) this.owner;
                break;
            default:
                context = (StopFormActivity) this.owner;
                break;
        }
        // -1 and -2 are the positive and negative buttons.
        Button positive = this.dialog.getButton(-1);
        if (positive != null) {
            positive.setTextColor(context.getColor(R.color.red));
        }
        Button negative = this.dialog.getButton(-2);
        if (negative != null) {
            negative.setTextColor(context.getColor(R.color.gray));
        }
    }
}
