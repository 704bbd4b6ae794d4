package unnamed;

import android.widget.CompoundButton;

/** The colour picker's "use as default" box: the choice is kept in AppConstants.forceRefresh. */
public final class DefaultColorCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        AppConstants.forceRefresh = checked;
    }
}
