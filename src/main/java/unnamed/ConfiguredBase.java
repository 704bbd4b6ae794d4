/*
 * Abstract base whose constructor passes only null and zero to all seven superclass parameters.
 */
package unnamed;

public abstract class ConfiguredBase extends ScopedServiceClient {
    protected ConfiguredBase() {
        super(null, null, 0, null, null, null, 0);
    }
}
