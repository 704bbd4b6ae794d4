package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {

    public static final int UNSET;

    static {
        UNSET = 0;
        // Referencing the class forces it to be resolved when this class initializes.
        Class<Memory> memoryClass = Memory.class;
    }
}
