/*
 * Editor action listener that clicks the given button when the action id is 6 (IME_ACTION_DONE);
 * kind selects a branch, but every branch reacts the same way.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import tr.com.brataro.android.activity.MapActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Button button;

    public EditorActionListener(Button button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                if (actionId == 6) {
                    button.callOnClick();
                }
                // Returning false reports the action as not consumed, so the default handling
                // still runs.
                return false;
            }
            case 1: {
                int i = MapActivity.DEFAULT_MAP_MODE;
                if (actionId == 6) {
                    button.callOnClick();
                }
                return false;
            }
            default: {
                if (actionId == 6) {
                    button.callOnClick();
                }
                return false;
            }
        }
    }
}
