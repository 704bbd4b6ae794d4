package unnamed;

import android.content.Context;
import android.location.Location;

/**
 * R8-merged callback; the app passes kind 9 only: LoginActivity's location request through
 * SharedComponentHolder.requestLocationUpdates, the same case as LoginCallback's ActivityTask(9).
 * The fix is kept as the last known position ("lastLat"/"lastLon") that the map and form screens
 * open at. The library kinds other files name (7, 24 and the writer, insets and sign-in members)
 * are not written: only library pieces outside the build use them.
 */
public final class Writer2 implements LocationResultHandler {
    public final int kind;
    public final Object owner;

    public Writer2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onLocation(Location location) {
        switch (this.kind) {
            case 9:
            default:
                if (location == null) {
                    return;
                }
                Context context = (Context) this.owner;
                PrefsHelper.putDouble(context, "lastLat", location.getLatitude());
                PrefsHelper.putDouble(context, "lastLon", location.getLongitude());
                return;
        }
    }
}
