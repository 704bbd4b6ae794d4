/*
 * Dialog button handler for the refine screen: kind 0 closes the screen, any other kind discards
 * every drawn route shape and returns to drawing mode.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;

import android.content.DialogInterface;
import android.os.RemoteException;

import java.util.ArrayList;

import tr.com.brataro.android.activity.refine.RefineActivity;

public final class RefineDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final RefineActivity activity;

    public RefineDialogClickListener2(RefineActivity refineActivity, int kind) {
        this.kind = kind;
        this.activity = refineActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RefineActivity refineActivity = this.activity;
        int i2 = this.kind;
        switch (i2) {
            case 0:
                int i3 = RefineActivity.DEFAULT_MODE;
                refineActivity.finish();
                return;
            default:
                int i4 = RefineActivity.DEFAULT_MODE;
                // Selection is cleared before the shapes are removed, then chips are rebuilt from
                // the now empty route list and drawing mode is turned on again.
                refineActivity.clearSelection();

                ArrayList arrayList = refineActivity.refineState.routes;
                // Size is read once and the list is only cleared after the loop, so removal from
                // the map never changes the list while it is walked; a null marker is skipped.
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    RouteOverlay drawnShape = (RouteOverlay) arrayList.get(index);
                    index++;
                    // Removes the shape from the map
                    drawnShape.polygon.remove();
                    Marker marker2 = drawnShape.marker;
                    if (marker2 != null) {
                        marker2.remove();
                    }
                }
                arrayList.clear();
                refineActivity.rebuildStopChips();
                refineActivity.setDrawingMode(true);
                return;
        }
    }
}
