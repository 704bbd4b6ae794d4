/*
 * Contract for a source that exposes an enabled flag, a config value, a threshold, and a resolve
 * step taking a ContinuationHandle.
 */
package unnamed;

public interface ValueProvider2 {
    Boolean getEnabled();

    Object resolve(ContinuationHandle continuation);

    ConfigValue getConfig();

    Double getThreshold();
}
