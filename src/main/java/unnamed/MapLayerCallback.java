package unnamed;

import android.content.DialogInterface;

/**
 * R8-merged dialog button listener of the route map's MapLayerController.
 * Kind 7: the "yes" of the traffic confirmation (MapLayerController.showRationaleDialog) turns the
 * map's traffic layer on.
 */
public final class MapLayerCallback implements DialogInterface.OnClickListener {
    public final MapLayerController controller;
    public final int kind;

    public MapLayerCallback(MapLayerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 7:
                if (controller.activity.googleMap != null) {
                    controller.activity.googleMap.setTrafficEnabled(true);
                }
                return;
            default:
        }
    }
}
