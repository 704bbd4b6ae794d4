/*
 * Descriptor with a fixed configuration that otherwise does nothing: it reports itself enabled
 * with size zero, returns a shared map for extras and null for fallbacks and defaults, and hands
 * each resolve request back unchanged.
 */
package unnamed;

import java.util.Map;

public final class NoOpDescriptor implements Descriptor {

    /**
     * Built once per instance, so every getConfig call on that instance returns the same object.
     */
    public final DescriptorConfig config = new DescriptorConfig(DefaultsA.INSTANCE, null, null, null, null, 62);

    @Override
    public final DescriptorConfig getConfig() {
        return this.config;
    }

    @Override
    public final Map getExtras() {
        return DefaultsB.MAP;
    }

    @Override
    public final Object getFallback(ClassReference parameter) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final long getSize() {
        return 0L;
    }

    @Override
    public final Object resolve(TransformationEngine transformationEngine, ResolveRequest request) {
        return request;
    }

    @Override
    public final Object resolveDefault(TransformationEngine transformationEngine) {
        return null;
    }
}
