package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import tr.com.brataro.android.R;
import tr.com.brataro.android.fragment.RouteFragment;

/**
 * Colours the buttons of the route list's confirmations once shown. Kind 0, the shared-route date
 * confirmation: the positive button in the primary colour. Kind 1, the route delete
 * confirmation: the positive button red. The negative button is gray in both.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final RouteFragment fragment;
    public final AlertDialog dialog;
    public final int kind;

    public ShowListener(RouteFragment fragment, AlertDialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Context context = this.fragment.context;
        if (context == null) {
            context = this.dialog.getContext();
        }
        Button positive = this.dialog.getButton(-1);
        if (positive != null) {
            positive.setTextColor(context.getColor(this.kind == 0 ? R.color.colorPrimary : R.color.red));
        }
        Button negative = this.dialog.getButton(-2);
        if (negative != null) {
            negative.setTextColor(context.getColor(R.color.gray));
        }
    }
}
