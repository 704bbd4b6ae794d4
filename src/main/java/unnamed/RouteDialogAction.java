package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.RouteStartEndActivity;

/**
 * Buttons of the "make this the default route plan" confirmation. Kind 0 confirms and leaves the
 * box checked; kind 1 declines and unchecks it.
 */
public final class RouteDialogAction implements DialogInterface.OnClickListener {
    public final RouteStartEndActivity activity;
    public final int kind;

    public RouteDialogAction(RouteStartEndActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                this.activity.introCheckBox.setChecked(false);
                dialog.dismiss();
                return;
        }
    }
}
