package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The notice that the cloud holds no backup to restore (kind 0 when its data was asked for, kind
 * 1 when its counts were): closing it closes the restore screen.
 */
public final class RestoreDialogListener implements DialogInterface.OnClickListener {
    public final RequestState state;
    public final int kind;

    public RestoreDialogListener(RequestState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) this.state.owner).finish();
    }
}
