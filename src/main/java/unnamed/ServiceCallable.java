/*
 * Runs a single store query for the binder's measurement service when called. Mode 0 or 1 queries
 * records and any other mode queries properties, always with the three strings given at
 * construction. Every path prepares the service and checks that its store is initialized before
 * querying.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final int mode;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final MeasurementBinder owner;

    public ServiceCallable(MeasurementBinder owner, String string, String string2, String string3, int i) {
        this.mode = i;
        this.arg1 = string;
        this.arg2 = string2;
        this.arg3 = string3;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        String string3 = this.arg3;
        String string2 = this.arg2;
        String string = this.arg1;
        MeasurementBinder binder = this.owner;
        // Mode 2 and the path after the switch run the same property query, so only modes 0 and 1
        // behave differently.
        switch (mode) {
            case 0:
            case 1: {
                // The store field is read only after prepare returns.
                binder.service.prepare();
                MeasurementStore store = binder.service.store;
                MeasurementService.requireInitialized(store);
                return store.queryRecords(string, string2, string3);
            }
            case 2: {
                binder.service.prepare();
                MeasurementStore store = binder.service.store;
                MeasurementService.requireInitialized(store);
                return store.queryProperties(string, string2, string3);
            }
        }
        binder.service.prepare();
        MeasurementStore store = binder.service.store;
        MeasurementService.requireInitialized(store);
        return store.queryProperties(string, string2, string3);
    }
}
