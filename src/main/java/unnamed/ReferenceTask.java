/*
 * Runnable that fills a shared AtomicReference for a caller waiting on it. It either reads the
 * startup flag from the measurement config for the app id, or posts a ServiceTask on the connector
 * that is given the reference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fills an AtomicReference. Mode 0 sets it directly and wakes threads waiting on it;
 * any other mode posts a service task that fills it.
 */
public final class ReferenceTask implements Runnable {
    public final AtomicReference target;
    public final TaskScheduler lifecycle;
    public final int mode;

    public ReferenceTask(TaskScheduler lifecycle, AtomicReference target, int mode) {
        this.mode = mode;
        // Both branches store the same fields. Only modes other than 1 reject a null scheduler up
        // front.
        switch (mode) {
            case 1:
                this.lifecycle = lifecycle;
                this.target = target;
                return;
            default:
                this.target = target;
                Objects.requireNonNull(lifecycle);
                this.lifecycle = lifecycle;
                return;
        }
    }

    @Override
    public final void run() {
        if (mode == 0) {
            AtomicReference target = this.target;
            // set and notify run while holding the reference's monitor, as Object.notify requires.
            // The finally block still wakes a waiter if reading the config throws.
            synchronized (target) {
                try {
                    MeasurementApp app = (MeasurementApp) lifecycle.host;
                    target.set(app.config.read(app.ids().appId(), MeasurementFlags.STARTUP_FLAG));
                } finally {
                    this.target.notify();
                }
            }
            return;
        }
        ServiceConnector sgtm = ((MeasurementApp) lifecycle.host).connector();
        zzoo sgtmService = zzoo.b(ClientType.SGTM_CLIENT);
        AtomicReference target2 = target;
        // The worker-thread and initialization checks run before the metadata is built and the
        // task is posted.
        sgtm.checkOnWorker();
        sgtm.checkInitialized();
        zzr somestorage = sgtm.buildMetadata(false);
        // This method does not fill the reference itself; the posted task does that later.
        sgtm.post(new ServiceTask(sgtm, target2, somestorage, sgtmService, 19, false));
        return;
    }
}
