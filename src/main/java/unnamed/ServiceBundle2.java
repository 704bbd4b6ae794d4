/*
 * Unpacks the kind, first and extra slots of a SendEvent into a typed config, client and settings;
 * a wrong type throws ClassCastException.
 */
package unnamed;

public final class ServiceBundle2 {
    public final ServiceConfig config;
    public final ServiceClient client;
    public final SnapshotSettings settings;

    public ServiceBundle2(SendEvent event) {
        this.config = (ServiceConfig) event.kind;
        this.client = (ServiceClient) event.first;
        this.settings = (SnapshotSettings) event.extra;
    }
}
