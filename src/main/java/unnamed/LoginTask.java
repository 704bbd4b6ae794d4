package unnamed;

import tr.com.brataro.android.activity.LoginActivity;

/**
 * Starts the e-mail login (mode 9, the PIN by e-mail) from the login button's thread on the main
 * thread, where attemptLogin checks the blocks and sends the request.
 */
public final class LoginTask implements Runnable {
    public final LoginActivity activity;
    public final String email;
    public final String fullName;
    public final int kind;

    public LoginTask(LoginActivity activity, String email, String fullName, int kind) {
        this.activity = activity;
        this.email = email;
        this.fullName = fullName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        activity.runOnUiThread(() -> activity.attemptLogin(9, this.fullName, this.email, null));
    }
}
