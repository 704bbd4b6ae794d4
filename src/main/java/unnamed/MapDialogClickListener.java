package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.MapActivity;

/**
 * Kind 1: "continue" in the map's location notice: the location permission is asked for (request
 * code 888888, as the map's location button does).
 */
public final class MapDialogClickListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;
    public final int kind;

    public MapDialogClickListener(MapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.hasLocationPermission(this.activity, 888888);
    }
}
