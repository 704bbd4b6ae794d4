package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * A settings section header (kinds 0 to 6, one per section): a tap opens or closes the section,
 * which is the view that follows the header in its parent.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final TextView header;
    public final int kind;

    public SectionClickListener(SettingsActivity activity, TextView header, int kind) {
        this.activity = activity;
        this.header = header;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (!(this.header.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.header.getParent();
        int index = parent.indexOfChild(this.header);
        if (index < 0 || index + 1 >= parent.getChildCount()) {
            return;
        }
        View section = parent.getChildAt(index + 1);
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
