package unnamed;

import android.graphics.Color;

import androidx.core.util.Consumer;

import tr.com.brataro.android.activity.ChooserActivity;

/**
 * Takes the colour picked in the chooser's colour dialog (kind 4): the colour becomes the list's
 * colour filter, the filter button is tinted with it and the list is filtered again.
 */
public class ChooserAction implements Consumer<String> {
    public final int kind;
    public final ChooserActivity activity;

    public ChooserAction(int kind, ChooserActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(String color) {
        switch (this.kind) {
            case 4:
            default: {
                ChooserActivity activity = this.activity;
                activity.colorFilter = color;
                activity.clearFilterButton.setColorFilter(Color.parseColor(color));
                ChooserActivity.applyFilter(activity);
                return;
            }
        }
    }
}
