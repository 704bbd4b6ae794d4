// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: entity extraction is not available on this device.
// No annotation is ever made; the class exists for the callers' success paths.
package com.google.mlkit.nl.entityextraction;

import java.util.List;

public final class EntityAnnotation {
    private final String annotatedText;
    private final List<Entity> entities;

    public EntityAnnotation(String annotatedText, List<Entity> entities) {
        this.annotatedText = annotatedText;
        this.entities = entities;
    }

    public String getAnnotatedText() {
        return annotatedText;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
