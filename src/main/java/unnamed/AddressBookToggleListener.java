/*
 * Listener for one option's checkbox that keeps either that option or a second checkbox enabled.
 * It saves the new state to preferences and to a static flag, shows or hides a container, and then
 * runs a callback.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AddressBookToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final TextView statusText;
    public final Context context;
    public final LinearLayout container;
    public final Runnable callback;

    public AddressBookToggleListener(CheckBox checkBox,
                                     TextView statusText,
                                     Context context,
                                     LinearLayout container,
                                     Runnable callback) {
        this.checkBox = checkBox;
        this.statusText = statusText;
        this.context = context;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When this option turns off while the other checkbox is also off, the other checkbox is
        // forced on and a warning is shown. Otherwise the warning is hidden.
        if (isChecked || checkBox.isChecked()) {
            statusText.setVisibility(View.GONE);
        } else {
            // At least one of the two options has to stay enabled.
            checkBox.setChecked(true);
            statusText.setText(R.string.warning_location_inaccurate);
            statusText.setVisibility(View.VISIBLE);
        }
        // The saved preference and AppConstants.autoSyncEnabled follow this option's new state
        // even when the other checkbox had to be forced on.
        PrefsHelper.putBoolean(context, "searchIncludeAddressBookResults", isChecked);
        AppConstants.autoSyncEnabled = isChecked;
        int visibility;
        if (isChecked) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        container.setVisibility(visibility);
        // The callback runs last, after the preference, the flag and the container have all been
        // updated.
        callback.run();
    }
}
