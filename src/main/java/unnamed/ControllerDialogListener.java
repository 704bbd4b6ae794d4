package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * R8-merged button listener of the route map's power-save warning (RouteStopMapRunnable kind 2):
 * kind 6, "go", opens the battery saver settings; kind 8, "no", starts the routing anyway.
 */
public final class ControllerDialogListener implements DialogInterface.OnClickListener {
    public final MapLayerController controller;
    public final int kind;

    public ControllerDialogListener(MapLayerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 6:
                controller.activity.startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
                return;
            default:
                controller.startRouting();
        }
    }
}
