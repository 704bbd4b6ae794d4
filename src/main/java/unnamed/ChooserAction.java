package unnamed;

import android.graphics.Color;
import android.location.Location;

import androidx.core.util.Consumer;

import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.OptimizeActivity;

/**
 * Two callbacks, by kind. Kind 4 (a ChooserActivity): the colour picked in the chooser's colour
 * dialog becomes the list's colour filter, the filter button is tinted with it and the list is
 * filtered again. Kind 9 (an OptimizeActivity): the device location that SharedComponentHolder
 * delivered becomes the screen's current location, and the "my position" start and end choices
 * are rebuilt from it.
 */
public class ChooserAction implements Consumer<String>, LocationResultHandler {
    public final int kind;
    public final Object target;

    public ChooserAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(String color) {
        ChooserActivity activity = (ChooserActivity) this.target;
        activity.colorFilter = color;
        activity.clearFilterButton.setColorFilter(Color.parseColor(color));
        ChooserActivity.applyFilter(activity);
    }

    @Override
    public void onLocation(Location location) {
        OptimizeActivity activity = (OptimizeActivity) this.target;
        activity.currentLocation = location;
        activity.runOnUiThread(new OptimizeTask(activity, 2));
    }
}
