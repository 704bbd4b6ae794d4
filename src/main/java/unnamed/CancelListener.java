package unnamed;

import android.content.DialogInterface;

/**
 * R8-merged dialog-button listeners that only close their dialog: 17 the "no" of the optimize
 * screen's question, 24 the OK of the route sender's info, 28 the cancel of the stop form's
 * dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
