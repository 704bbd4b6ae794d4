package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Keyboard action of three text fields; kind picks the field. 1: the login e-mail's done key
 * presses the login button. 2: the stop form's search key searches the address. 3: the route
 * map's search key closes the keyboard (its suggestions follow the typing).
 */
public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 0 is IME_ACTION_UNSPECIFIED, sent with the Enter key of a hardware keyboard.
        boolean enter = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        switch (this.kind) {
            case 1: {
                // 6 is IME_ACTION_DONE, 2 IME_ACTION_GO.
                if (actionId != 6 && actionId != 2 && !enter) {
                    return false;
                }
                LoginActivity activity = (LoginActivity) this.target;
                AppUtils.hideKeyboardForView(activity, textView);
                if (activity.loginButton != null && activity.loginButton.isEnabled()) {
                    activity.loginButton.performClick();
                }
                return true;
            }
            case 2: {
                // 3 is IME_ACTION_SEARCH.
                if (actionId != 3 && !enter) {
                    return false;
                }
                StopFormActivity activity = (StopFormActivity) this.target;
                activity.hideKeyboard();
                activity.searchAddress();
                return true;
            }
            default: {
                if (actionId != 3 && !enter) {
                    return false;
                }
                RouteStopMapActivity activity = ((MapHolder) this.target).activity;
                AppUtils.hideKeyboardForView(activity, activity.searchInput);
                return true;
            }
        }
    }
}
