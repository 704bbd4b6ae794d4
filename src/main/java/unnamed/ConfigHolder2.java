/*
 * Mutable holder that exposes one public AdConfig field through the ConfigProvider2 interface.
 */
package unnamed;

public final class ConfigHolder2 implements ConfigProvider2 {
    public AdConfig config;
}
