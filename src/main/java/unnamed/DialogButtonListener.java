package unnamed;

import android.content.DialogInterface;

/**
 * R8-merged dialog-button listeners whose button only closes its message: kind 0 the "close" of
 * the route map's "location services are off" message (built with the map's action holder),
 * kind 3 the OK of the support list's "too many open requests" message.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogButtonListener(int kind) {
        this(null, kind);
    }

    public DialogButtonListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
