package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Kind 1 (the route map's stop sheet, RouteStopMapTask): keeps the activity's sheetExpanded flag
 * in step with the sheet (state 3 is STATE_EXPANDED); the stop list's drag, row taps and the close
 * button read it.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final MapHolder host;

    public SheetCallback(int kind, MapHolder host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        this.host.activity.sheetExpanded = newState == 3;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
