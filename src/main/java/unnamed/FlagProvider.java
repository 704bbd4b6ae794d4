/*
 * Contract for a source that reports whether it is enabled and ready and supplies AdRequestInfo
 * settings.
 */
package unnamed;

public interface FlagProvider {
    AdRequestInfo getSettings();

    boolean isEnabled();

    boolean isReady();
}
