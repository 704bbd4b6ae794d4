/*
 * Handles two login-screen clicks: kind 0 opens a link in an outside viewer, and any other kind
 * makes the given view visible.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tr.com.brataro.android.activity.LoginActivity;

/**
 * Kind 0: the session warning's info button opens the link the warning carries. Kind 1: "need
 * help" shows the other sign-in button.
 */
public final class ButtonActionListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final View view;
    public final int kind;

    public ButtonActionListener(LoginActivity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind except 0 takes the default branch, and view is only used there.
        switch (this.kind) {
            case 0:
                // The string is parsed as a URI and sent with ACTION_VIEW; if startActivity
                // throws, for example because no app can open it, the exception is only logged.
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.selectedRouteName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                this.view.setVisibility(View.VISIBLE);
                return;
        }
    }
}
