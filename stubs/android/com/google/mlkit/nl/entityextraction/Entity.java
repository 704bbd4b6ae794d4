// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: entity extraction is not available on this device.
// No entity is ever found; the class exists for the callers' success paths.
package com.google.mlkit.nl.entityextraction;

public class Entity {
    public static final int TYPE_ADDRESS = 1;

    private final int type;

    public Entity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
