package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.refine.RefineActivity;

/**
 * Passes a view's layout changes on; the kind picks the receiver: 3 the refine screen's summary
 * bar, whose height sets the map's bottom padding.
 */
public final class LayoutChangeRelay implements View.OnLayoutChangeListener {
    public final int kind;
    public final RefineActivity activity;

    public LayoutChangeRelay(int kind, RefineActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.updateMapPadding();
    }
}
