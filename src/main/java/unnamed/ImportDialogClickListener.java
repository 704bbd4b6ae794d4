package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;

/**
 * The import credit dialog's buttons, merged into one class; the kind picks the button: 0 cancel
 * and 2 close drop the import and return the screen to its idle state; 1 top up closes the dialog
 * and opens the credits screen.
 */
public final class ImportDialogClickListener implements View.OnClickListener {
    public final ImportActivity activity;
    public final AppCompatDialog dialog;
    public final int kind;

    public ImportDialogClickListener(ImportActivity activity, AppCompatDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (this.kind == 1) {
            activity.startActivity(new Intent(activity, SubAndCreditsActivity.class));
            return;
        }
        activity.showProgress(1);
    }
}
