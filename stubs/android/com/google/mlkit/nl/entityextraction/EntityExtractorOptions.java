// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: entity extraction is not available on this device.
package com.google.mlkit.nl.entityextraction;

public final class EntityExtractorOptions {
    private final String modelIdentifier;

    private EntityExtractorOptions(String modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }

    public static final class Builder {
        private final String modelIdentifier;

        public Builder(String modelIdentifier) {
            this.modelIdentifier = modelIdentifier;
        }

        public EntityExtractorOptions build() {
            return new EntityExtractorOptions(modelIdentifier);
        }
    }
}
