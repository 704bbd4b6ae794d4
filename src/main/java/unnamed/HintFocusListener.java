package unnamed;

import android.text.Html;
import android.view.View;

import tr.com.brataro.android.activity.RouteActivity;

/**
 * The route name field shows today's date as a small hint (the name a route without one gets on
 * saving) only while it does not have the focus.
 */
public final class HintFocusListener implements View.OnFocusChangeListener {
    public final RouteActivity activity;
    public final String dateText;

    public HintFocusListener(RouteActivity activity, String dateText) {
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.nameEdit.setHint("");
        } else {
            this.activity.nameEdit.setHint(Html.fromHtml("<small>" + this.dateText + "</small>", Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
