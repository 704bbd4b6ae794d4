/*
 * Binder stub for location callbacks that reads each incoming transaction by code and posts a task
 * to the callback target of its FragmentHost. Code 1 carries a LocationResult, forwarded inside a
 * LocationResultTask. Code 2 reads a LocationAvailability and posts an IndexedTask(15). Code 3 has
 * no payload and posts an OwnerTask via dispatchDone. Other codes return false without posting
 * anything.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackStub extends BinderStub implements LocationCallbackBinder {
    public static final int ZERO_INDEX = 0;
    public final FragmentHost callbackHolder;

    public LocationCallbackStub(FragmentHost callbackHolder) {
        super("com.google.android.gms.location.ILocationCallback", 5);
        this.callbackHolder = callbackHolder;
    }

    public final void dispatchDone() {
        this.callbackHolder.getCallbackTarget().dispatch(new OwnerTask(0, this));
    }

    @Override // unnamed.BinderStub
    public final boolean handleTransaction(Parcel data, int code) {
        FragmentHost holder = this.callbackHolder;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                dispatchDone();
                return true;
            }
            LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readTyped(data, LocationAvailability.CREATOR);
            // The payload is read and passed to ensureConsumed before any task is posted.
            ParcelHelper.ensureConsumed(data);
            holder.getCallbackTarget().dispatch(new IndexedTask(15));
            return true;
        }
        LocationResult locationResult = (LocationResult) ParcelHelper.readTyped(data, LocationResult.CREATOR);
        ParcelHelper.ensureConsumed(data);
        // The callback target is fetched again from the holder for each dispatch rather than kept
        // in a field.
        CacheOptions options = holder.getCallbackTarget();
        LocationResultTask event = new LocationResultTask();
        event.result = locationResult;
        options.dispatch(event);
        return true;
    }
}
