package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.LoginActivity;

/**
 * Closes the login screen's message dialogs: kind 0 the push message, kind 1 the locked-device
 * notice (the login button is usable again).
 */
public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginDialogListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.kind == 1) {
            this.activity.loginButton.setEnabled(true);
        }
    }
}
