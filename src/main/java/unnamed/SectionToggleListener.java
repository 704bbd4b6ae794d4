package unnamed;

import android.view.View;
import android.widget.TextView;

import tr.com.brataro.android.activity.DetailsActivity;

/**
 * The show/hide button of a route stop's details (kind 0): it folds the section away or opens it
 * again.
 */
public final class SectionToggleListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final boolean amountsEnabled;
    public final View section;
    public final TextView button;
    public final int kind;

    public SectionToggleListener(DetailsActivity activity, boolean amountsEnabled, View section, TextView button, int kind) {
        this.activity = activity;
        this.amountsEnabled = amountsEnabled;
        this.section = section;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.section.setVisibility(this.section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
