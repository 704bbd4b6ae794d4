/*
 * Value type that marks a CodedReader group as supported; equality requires the very same reader
 * instance, while hashing delegates to the reader's own hashCode.
 */
package unnamed;

public final class SupportedFeature implements FeatureSupport {
    public final CodedReader resolvedFeatureGroup;

    public SupportedFeature(CodedReader resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportedFeature)) {
            return false;
        }
        SupportedFeature supportedFeature = (SupportedFeature) other;
        // Reference comparison: wrappers around two distinct readers are unequal even if those
        // readers compare equal.
        return this.resolvedFeatureGroup == supportedFeature.resolvedFeatureGroup;
    }

    @Override
    public final int hashCode() {
        return this.resolvedFeatureGroup.hashCode();
    }

    @Override
    public final String toString() {
        return "Supported(resolvedFeatureGroup=" + this.resolvedFeatureGroup + ")";
    }
}
