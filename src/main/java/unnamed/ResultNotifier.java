package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import tr.com.brataro.android.activity.ImportSearchActivity;

/**
 * Colour answers of the colour picker, by kind. 12: the stop colour picked in the import search's
 * stop-edit dialog (ClickHandler2 kind 11) is kept in countryName as "#RRGGBB" and tints the
 * colour icon. The flag is kept as the callers pass it.
 */
public final class ResultNotifier implements ColorSelectionListener {
    public final int kind;
    public final ImportSearchActivity activity;
    public final ImageView iconView;
    public final boolean flag;

    public ResultNotifier(int kind, ImportSearchActivity activity, ImageView iconView, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.iconView = iconView;
        this.flag = flag;
    }

    @Override
    public void onChooseColor(int position, int color) {
        String chosen = position >= 0 && position < AppConstants.emptyStopList.size() ? AppConstants.emptyStopList.get(position) : "";
        // An empty palette entry keeps the colour that was picked.
        this.activity.countryName = chosen == null || chosen.isEmpty() ? String.format("#%06X", 0xFFFFFF & color) : chosen;
        this.iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public void onCancel() {
    }
}
