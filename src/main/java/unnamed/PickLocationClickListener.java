package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.PickLocationActivity;

/**
 * Buttons of the location picker. Kind 0 confirms: the picked point (or, before the camera has
 * settled, the start position) goes back as the "lat" and "lon" extras. Kind 1 asks for the
 * device location and moves the map there; request code 4 enables it once granted.
 */
public final class PickLocationClickListener implements View.OnClickListener {
    public final PickLocationActivity activity;
    public final int kind;

    public PickLocationClickListener(PickLocationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PickLocationActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                double lat = activity.latitude;
                double lon = activity.longitude;
                if (activity.selectedLocation != null) {
                    lat = activity.selectedLocation.latitude;
                    lon = activity.selectedLocation.longitude;
                }
                Intent data = new Intent();
                data.putExtra("lat", lat);
                data.putExtra("lon", lon);
                data.putExtra("countryCode", activity.countryCode);
                activity.setResult(-1, data);
                activity.finish();
                return;
            }
            default:
                if (AppUtils.hasLocationPermission(activity, 4) && activity.locationClient != null) {
                    activity.locationClient.refresh(false, activity, 12);
                }
        }
    }
}
