package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.brataro.android.activity.DetailsActivity;

/**
 * The collection-tracking box of the details screen's options dialog: stored as the
 * "enableCollectionTracking" setting (as the settings screen does) and applied at once to the
 * screen's note section and its show/hide button.
 */
public final class DetailsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DetailsActivity activity;
    public final LinearLayout layout;
    public final TextView textView;

    public DetailsCheckListener(DetailsActivity activity, LinearLayout layout, TextView textView) {
        this.activity = activity;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.putBoolean(this.activity, "enableCollectionTracking", isChecked);
        AppConstants.enableCollectionTracking = isChecked;
        this.layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        this.textView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
