package unnamed;

import android.content.DialogInterface;

/**
 * Closes the backup screen's notice dialogs: kind 0 the cloud backup notice, kind 5 the cloud
 * restore notice.
 */
public final class BackupDialogAction implements DialogInterface.OnClickListener {
    public final int kind;

    public BackupDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
