/*
 * Turns the dialog's action button on the first time the option is checked; unchecking later
 * leaves the button enabled.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** Kind 2: checking the option enables the dialog's action button. */
public final class CheckEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final View button;
    public final int kind;

    public CheckEnableListener(View button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked case acts, so the button stays enabled once turned on.
        if (isChecked) {
            this.button.setEnabled(true);
        }
    }
}
