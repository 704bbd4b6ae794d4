/*
 * Defers a bundle-processing request to a Callable: when run, it prepares the owner's service and
 * then hands it the stored extras and request, returning whatever processBundle returns.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.Callable;

public final class BundleCallable implements Callable {
    public final int index;
    public final zzr request;
    public final Bundle extras;
    public final MeasurementBinder owner;

    public BundleCallable(final MeasurementBinder owner, final zzr request, final Bundle extras, final int n) {
        super();
        this.owner = owner;
        this.request = request;
        this.extras = extras;
        this.index = n;
    }

    @Override
    public final Object call() {
        // Index 0 and every other index take the same steps, with prepare always running before
        // processBundle on each call.
        switch (this.index) {
            default: {
                final MeasurementBinder owner = this.owner;
                owner.service.prepare();
                return owner.service.processBundle(this.extras, this.request);
            }
            case 0: {
                final MeasurementBinder owner2 = this.owner;
                owner2.service.prepare();
                return owner2.service.processBundle(this.extras, this.request);
            }
        }
    }
}
