/*
 * Runs the subclass's onAction when a dialog button is pressed and ignores an
 * ActivityNotFoundException from it. The finally block dismisses the dialog in every case, even
 * when some other exception propagates.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;

public abstract class SafeDialogClickListener implements DialogInterface.OnClickListener {
    public abstract void onAction();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            onAction();
        }
        catch (ActivityNotFoundException e)
        {
            Build.FINGERPRINT.contains("generic");
        }
        finally {
            dialogInterface.dismiss();
        }
    }
}
