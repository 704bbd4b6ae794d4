package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * R8-merged dismiss listeners: as a dialog button (kinds 6-9, 12-16, 19-23, 26, 29) it closes
 * the dialog the button belongs to; as a view click listener (kinds 17, 20, 27, built with the
 * dialog) it closes that dialog.
 */
public final class DismissAction implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissAction(int kind) {
        this.kind = kind;
        this.dialog = null;
    }

    public DismissAction(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
