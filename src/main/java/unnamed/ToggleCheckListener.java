package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Enables a view while a check box is ticked (kind 0), as for the confirm button of the bulk
 * edit confirmation.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final View target;
    public final int kind;

    public ToggleCheckListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.target.setEnabled(isChecked);
    }
}
