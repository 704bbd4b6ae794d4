package unnamed;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Answers the location-settings check of SharedComponentHolder.requestLocationUpdates. When the
 * settings allow the request, the holder's fused client asks for the holder's request (one update)
 * and the fix goes to the callback. When they don't, or the request fails, the holder leaves the
 * cache, as it does on any failure.
 */
public final class ResultListener implements OnCompleteListener<LocationSettingsResponse>, LocationListener {
    public final SharedComponentHolder holder;
    public final LocationResultHandler callback;

    public ResultListener(SharedComponentHolder holder, LocationResultHandler callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        if (!task.isSuccessful()) {
            SharedComponentHolder.clearInstance(holder);
            return;
        }
        try {
            ((FusedLocationProviderClient) holder.secondary).requestLocationUpdates((LocationRequest) holder.tertiary, this, Looper.getMainLooper());
        } catch (Exception e) {
            SharedComponentHolder.clearInstance(holder);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocation(location);
    }
}
